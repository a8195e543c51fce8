/*
 * An AppCompatEditText with no behaviour of its own; its constructors pass straight to the parent,
 * so it can be built in code or inflated from layouts, with or without a style attribute.
 */
package com.lanrotor.lansatra.base_view.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * The app's text input field.
 */
public class XEditText extends AppCompatEditText {

    public XEditText(Context context) {
        super(context);
    }

    public XEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
