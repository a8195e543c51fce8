/*
 * A text view capped at two lines until expand lifts the cap; collapse restores it, and the
 * expanded flag follows whichever of the two was called last.
 */
package com.lanrotor.lansatra.base_view.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * Text that shows its first lines only until it is expanded.
 */
public class ExpandableTextView extends AppCompatTextView {
    private static final int COLLAPSED_LINES = 2;
    private boolean expanded;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Starts collapsed, which matches the flag's initial false.
        setMaxLines(COLLAPSED_LINES);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void expand() {
        expanded = true;
        // Integer.MAX_VALUE works as no line limit.
        setMaxLines(Integer.MAX_VALUE);
    }

    public void collapse() {
        expanded = false;
        setMaxLines(COLLAPSED_LINES);
    }
}
