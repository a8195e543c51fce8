/*
 * Draws the 26 letters in equal slices of the view's height and maps a touch's y position to a
 * slice, reporting a letter to the listener only when the touched slice changes.
 */
package com.lanrotor.lansatra.base_view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The A-Z bar beside a list: touching or sliding over a letter reports it to the listener.
 */
public class RightSideLetterBar extends View {
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 means no letter is held; it is reset on lift, so touching the same letter again is
     * reported again.
     */
    private int choose = -1;
    private OnTouchingLetterChangedListener listener;

    public RightSideLetterBar(Context context) {
        this(context, null);
    }

    public RightSideLetterBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.GRAY);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getHeight() / (float) LETTERS.length;
        // The text size fits both the slice and the width: a 520 px tall, 40 px wide bar gives 20
        // px slices and 16 px text.
        paint.setTextSize(Math.min(cell * 0.8f, getWidth() * 0.8f));
        for (int i = 0; i < LETTERS.length; i++) {
            // The baseline sits 20% of a slice above the slice's bottom edge, e.g. at 16 px for A
            // in a 20 px slice.
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * (i + 1) - cell * 0.2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // y 250 in a 520 px bar gives 250 / 520 * 26 = 12.5, truncated to 12, which is M; a finger
        // dragged past the bottom gives 26 or more and is ignored below.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                choose = -1;
                return true;
            default:
                if (index != choose && index >= 0 && index < LETTERS.length) {
                    choose = index;
                    if (listener != null) {
                        listener.onTouchingLetterChanged(LETTERS[index]);
                    }
                }
                // Returning true for down and move events keeps the following move and up events
                // coming to this view.
                return true;
        }
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String letter);
    }
}
