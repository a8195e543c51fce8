/*
 * Replaces the picker's selection divider with a plain colour by writing a private NumberPicker
 * field through reflection, then redraws.
 */
package com.lanrotor.lansatra.base_view.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.lang.reflect.Field;

/**
 * A NumberPicker whose selection divider colour can be set.
 */
public class MyNumberPicker extends NumberPicker {

    public MyNumberPicker(Context context) {
        super(context);
    }

    public MyNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNumberPickerDividerColor(int color) {
        try {
            // Depends on the private field name mSelectionDivider; any exception from looking it
            // up or setting it is caught below.
            Field field = NumberPicker.class.getDeclaredField("mSelectionDivider");
            field.setAccessible(true);
            field.set(this, new ColorDrawable(color));
            invalidate();
        } catch (Exception e) {
            // The platform keeps its own divider.
        }
    }
}
