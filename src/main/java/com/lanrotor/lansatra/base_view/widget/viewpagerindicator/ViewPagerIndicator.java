/*
 * setViewPager rebuilds the row with one round dot per page and then follows the pager through a
 * page change listener, mapping each pager position onto a dot with position % count.
 */
package com.lanrotor.lansatra.base_view.widget.viewpagerindicator;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of dots under a ViewPager; the dot of the current page is highlighted.
 */
public class ViewPagerIndicator extends LinearLayout {

    private ViewPager pager;
    private ViewPager.OnPageChangeListener pageListener;

    public ViewPagerIndicator(Context context) {
        this(context, null);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /**
     * @param count pages (the pager may show more when it loops; positions wrap around count)
     * @param loop  whether the pager loops through its pages
     */
    public void setViewPager(ViewPager viewPager, final int count, boolean loop) {
        // Unhooks the previous pager first, so an old pager can no longer change these dots.
        if (pager != null) pager.removeOnPageChangeListener(pageListener);
        pager = null;
        removeAllViews();
        // With no pages the row stays empty and no pager is followed.
        if (count <= 0) return;
        // Each dot is 6 dp square with half that as a margin on each side, so neighbouring dots
        // sit 6 dp apart.
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams lp = new LayoutParams(size, size);
            lp.setMargins(size / 2, 0, size / 2, 0);
            addView(dot, lp);
        }
        select(viewPager.getCurrentItem() % count);
        pageListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // For a looping pager at position 7 with 3 pages, dot 1 lights up.
                select(position % count);
            }
        };
        viewPager.addOnPageChangeListener(pageListener);
        pager = viewPager;
    }

    private void select(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            // Every call gives each dot a new oval drawable: white for the chosen index, gray for
            // the rest.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == index ? Color.WHITE : Color.GRAY);
            getChildAt(i).setBackground(dot);
        }
    }
}
