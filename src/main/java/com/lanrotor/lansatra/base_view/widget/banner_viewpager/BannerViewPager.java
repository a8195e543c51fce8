/*
 * Auto-play is one Runnable posted on this view: startAutoPlay posts it only if
 * setAutoPlayEnable(true) was called, and each run advances one page and posts itself again while
 * playing stays true. stopAutoPlay clears the flag and removes any pending post, and detaching
 * from the window calls it. setAdapter links a BannerAdapter back to this pager so page taps reach
 * the listener, and setScrollerDuration swaps the private scroller to fix how long page changes
 * take.
 */
package com.lanrotor.lansatra.base_view.widget.banner_viewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * A ViewPager of banners that can move on to the next page by itself (wrapping to the first) and
 * reports taps on a page.
 */
public class BannerViewPager extends ViewPager {
    private boolean autoPlayEnable;
    private int autoPlayDuration = 3000;
    private boolean playing;
    private OnItemClickListener onItemClickListener;

    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            // A missing adapter or fewer than two pages ends the chain without reposting, so
            // startAutoPlay must be called again once there are enough pages.
            if (!playing || adapter == null || adapter.getCount() < 2) return;
            // Wraps to the first page: with 3 pages, item 2 moves to (2 + 1) % 3 = 0.
            setCurrentItem((getCurrentItem() + 1) % adapter.getCount(), true);
            // A duration changed with setAutoPlayDuration applies from the next post.
            postDelayed(this, autoPlayDuration);
        }
    };

    public BannerViewPager(Context context) {
        super(context);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        if (adapter instanceof BannerAdapter) {
            ((BannerAdapter) adapter).pager = this;
        }
        super.setAdapter(adapter);
    }

    /**
     * Time in ms one page change takes.
     */
    public void setScrollerDuration(final int duration) {
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(this, new Scroller(getContext(), new DecelerateInterpolator()) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int ignored) {
                    // The requested duration is replaced by the fixed one for every scroll this
                    // scroller runs, swipes settling included.
                    super.startScroll(startX, startY, dx, dy, duration);
                }
            });
        } catch (Exception e) {
            // The default duration stays.
        }
    }

    public void setAutoPlayEnable(boolean autoPlayEnable) {
        this.autoPlayEnable = autoPlayEnable;
    }

    public void setAutoPlayDuration(int autoPlayDuration) {
        this.autoPlayDuration = autoPlayDuration;
    }

    public void startAutoPlay() {
        // Clearing any pending post first keeps repeated calls from running two chains at once.
        stopAutoPlay();
        if (autoPlayEnable) {
            playing = true;
            postDelayed(nextPage, autoPlayDuration);
        }
    }

    public void stopAutoPlay() {
        playing = false;
        removeCallbacks(nextPage);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoPlay();
        super.onDetachedFromWindow();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    void onItemClick(View view, int position) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(this, view, position);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(BannerViewPager bannerViewPager, View view, int position);
    }
}
