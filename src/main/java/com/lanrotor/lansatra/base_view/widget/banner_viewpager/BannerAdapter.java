/*
 * Keeps the pages that the pager removes and hands the oldest kept one to getView as convertView,
 * or null when none is kept, so subclasses can refill a view instead of inflating a new one. Each
 * page's tap goes to the owning BannerViewPager, which links itself in setAdapter; under any other
 * pager the link stays null and taps are ignored.
 */
package com.lanrotor.lansatra.base_view.widget.banner_viewpager;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of a BannerViewPager: getView builds (or refills a recycled) page view for a position.
 */
public abstract class BannerAdapter extends PagerAdapter {
    private final List<View> recycled = new ArrayList<>();
    BannerViewPager pager;

    public abstract View getView(int position, View convertView);

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        View view = getView(position, recycled.isEmpty() ? null : recycled.remove(0));
        // Set anew on every instantiate, so a recycled view reports its current position rather
        // than the one it had before.
        view.setOnClickListener(v -> {
            if (pager != null) {
                pager.onItemClick(v, position);
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
        recycled.add((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
