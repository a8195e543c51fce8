/*
 * Shows a two-page swipeable intro with a two-dot indicator, then sends the user to the login or
 * registration screen. initView builds the page list and the matching indicator list, then
 * attaches the adapter and this activity as page listener so onPageSelected can recolor the dots
 * by position. It also writes false to the Hawk key "ISFIRSTGUID", which SplashPresenter reads to
 * decide whether to show this screen. The nested adapter serves the pre-inflated views directly as
 * its page objects.
 */
package com.lanrotor.lansatra.view.splash;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.hawk.Hawk;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.view.BaseButterKnifeActivity;
import com.lanrotor.lansatra.view.login.LoginActivity;
import com.lanrotor.lansatra.view.register.RegisterActivity;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseButterKnifeActivity implements  ViewPager.OnPageChangeListener{
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.iv_guid_point1)
    ImageView ivGuidPoint1;
    @BindView(R.id.iv_guid_point2)
    ImageView ivGuidPoint2;
    /**
     * Indicator views in page order; index i must match page i of the adapter, because
     * onPageSelected compares the loop index with the page position.
     */
    private ArrayList<ImageView> guidPoints;


    @Override
    public int tellMeLayout() {
        return R.layout.activity_guide;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(this);
        List<View> views = new ArrayList<>();
        guidPoints = new ArrayList<>();
        guidPoints.add(ivGuidPoint1);
        guidPoints.add(ivGuidPoint2);
        // Inflated without a parent because the adapter adds each view to the ViewPager itself in
        // instantiateItem.
        views.add(inflater.inflate(R.layout.guide_image_1, null));
        views.add(inflater.inflate(R.layout.guide_image_2, null));
        ViewPagerAdapter adapter = new ViewPagerAdapter(views,this);
        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(this);
        // Written as soon as the guide is built rather than when the user leaves it, so later
        // launches skip the guide even if the app is closed on this screen.
        Hawk.put("ISFIRSTGUID", false);
    }



    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Exactly one dot turns green for a valid position; for example, position 1 makes dot 0
        // gray and dot 1 green. A position outside the list leaves every dot gray.
        int indicatorNum = guidPoints.size();
        for (int i = 0; i < indicatorNum; i++) {
            if (i == position) {
                guidPoints.get(i).setBackgroundResource(R.drawable.guide_index_green);
            } else {
                guidPoints.get(i).setBackgroundResource(R.drawable.guide_index_gray);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Both buttons share this handler, and the next activity is picked by the clicked view's id.
     */
    @OnClick({R.id.btn_login, R.id.btn_register})
    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.btn_login:
                intent = new Intent(this,LoginActivity.class);
                break;
            case R.id.btn_register:
                intent = new Intent(this,RegisterActivity.class);
                break;
        }
        startActivity(intent);
        //如果不结束掉，页面就会回到这里了,不在存在
        finish();
    }

    /**
     * Adapter over a fixed list of views where each page's key object is the view itself, which is
     * why isViewFromObject compares by identity.
     */
    class ViewPagerAdapter extends PagerAdapter {

        private List<View> views;
        private Context context;

        public ViewPagerAdapter (List<View> views, Context context){
            this.views = views;
            this.context = context;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public int getCount() {
            // A null list yields zero pages instead of failing.
            if (views != null){
                return views.size();
            }
            return 0;
        }

        /**
         * Removes the same view that instantiateItem added; the view stays in the list, so the
         * page can be added again when it scrolls back into range.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(views.get(position));
        }

        /**
         * Inserts the page view at child index 0 and returns that view as the key that
         * isViewFromObject later matches.
         */
        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(views.get(position), 0);
            return views.get(position);
        }

        /**
         * Returning null means this adapter keeps no state of its own across saves.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }
    }
}
