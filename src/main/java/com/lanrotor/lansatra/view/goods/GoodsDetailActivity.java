/*
 * Hosts the goods detail screen: startActivity passes a GoodVo in the intent, and onCreate sets
 * the layout, binds views, styles the status bar and toolbar, and then creates and starts a
 * GoodDetailPresenter. The presenter calls back through GoodsDetailContact.View to swap in its
 * content fragment, show the total price and set the header image. The buy button takes the GoodVo
 * and quantity from the presenter to open the order payment screen. An app bar offset listener
 * switches between light and dark icons as the header collapses, and onDestroy removes it and
 * destroys the presenter.
 */
package com.lanrotor.lansatra.view.goods;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.ixvonia.glocalmesdk.business_app.appmodol.GoodVo;
import com.ixvonia.utils.utilcode.LogUtils;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.util.statusbar.StatusNavUtils;
import com.lanrotor.lansatra.base_view.view.BaseSupportActivity;
import com.lanrotor.lansatra.util.AndroidWorkaround;
import com.lanrotor.lansatra.util.GoodsUtil;
import com.lanrotor.lansatra.view.pay.OrderPayActivity;

public class GoodsDetailActivity extends BaseSupportActivity implements GoodsDetailContact.View {

    private static final String TAG = "GoodsDetailActivity";

    /**
     * Intent key under which startActivity stores the GoodVo.
     */
    public static final String EXTRA_GOOD = "extra_good";

    private static final int REQUEST_CODE = 10002;

    @BindView(R.id.fl_fragment_container)
    FrameLayout fragmentContainer;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.btn_buy)
    Button btnBuy;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.iv_region)
    ImageView ivRegion;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.nested_scrollview)
    NestedScrollView scrollView;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    GoodsDetailContact.Presenter presenter;

    private AppBarLayout.OnOffsetChangedListener mOnOffsetChangedListener;

    public static void startActivity(Context context, GoodVo good) {
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        intent.putExtra(EXTRA_GOOD, good);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_goods);
        // Runs after setContentView because it wraps the content view; the later steps need the
        // views bound first, and the presenter starts last so its callbacks find every view ready.
        initviewListener();
        ButterKnife.bind(this);
        StatusBarUtil.setTranslucent(this, 0);
        StatusNavUtils.setStatusIconColor(this, false);
        initView();
        initAppListener();
        presenter = new GoodDetailPresenter(this);
        presenter.start();
    }

    private AndroidWorkaround mAndroidWorkaround;

    private void initviewListener() {
        if (AndroidWorkaround.checkNavigationBarShow(this)) {
            //导航栏显示时直接初始化
            mAndroidWorkaround = new AndroidWorkaround(findViewById(android.R.id.content));
        }
        // If the navigation bar was hidden at start, the workaround is created on the first system
        // UI visibility change; the null check keeps it to one instance.
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener((i) -> {
            LogUtils.d("visibility:" + i);
            if (null == mAndroidWorkaround){
                mAndroidWorkaround = new AndroidWorkaround(findViewById(android.R.id.content));
            }
        });
    }

    private void initView() {
        //滑动顶部区域初始化
        intHeaderView();
        // The cast assumes the layout gives the scroll view a GradientDrawable background; any
        // other drawable type throws ClassCastException here.
        GradientDrawable nestedScrollViewBackground = (GradientDrawable) scrollView.getBackground();
        nestedScrollViewBackground.setColor(Color.parseColor("#FFF7F7F7"));
    }

    private void intHeaderView() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because the toolbar was installed on the line
        // above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @OnClick(R.id.btn_buy)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_buy:
                //购买按钮
                OrderPayActivity.startForResult(this, presenter.getGoodVo(), "BUYPKG", presenter.getBuyCount());
                break;
        }
    }

    private void initAppListener() {
        mOnOffsetChangedListener = new AppBarLayout.OnOffsetChangedListener() {
            //默认白色 标志
            boolean isDark = false;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The offset runs from 0 down to negative values as the bar collapses; e.g. a 56
                // px action bar and a 256 px app bar give a trigger of -100, so -120 picks dark
                // icons and -80 light ones.
                int trigger = (getSupportActionBar().getHeight() - appBarLayout.getHeight()) / 2;
                // Acts only when the state flips, so scroll frames on the same side of the trigger
                // do not reapply the icons and colours.
                if (isDark != verticalOffset < trigger) {
                    isDark = verticalOffset < trigger;
                    if (isDark) {
                        StatusNavUtils.setStatusIconColor(GoodsDetailActivity.this, true);
                        toolbar.setNavigationIcon(R.mipmap.icon_left_black);
                        toolbarTitle.setTextColor(Color.BLACK);
                    } else {
                        StatusNavUtils.setStatusIconColor(GoodsDetailActivity.this, false);
                        toolbar.setNavigationIcon(R.mipmap.icon_left_white);
                        toolbarTitle.setTextColor(Color.WHITE);
                    }
                }
            }
        };

        appBar.addOnOffsetChangedListener(mOnOffsetChangedListener);

    }

    @Override
    public void updateGoodDetail(GoodVo good) {
        logGoodDetailStr(good);

        //显示fragment
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_fragment_container, presenter.getContentFragment())
                .commit();
    }


    @Override
    public void updateGoodTotalMoney(GoodVo goodVo, int totalCount) {
        // Quantity times unit price, e.g. 2 units at 10.5 give 21.0, shown after the currency
        // type.
        double totalMoney = totalCount * goodVo.getGoodsPrice();
        tvTotalMoney.setText(String.format("%s %s",  goodVo.getCurrencyType(), GoodsUtil.parseCommMoney(totalMoney)));
    }

    @Override
    public void updateGoodDetailHeadImg(int resource) {
        ivRegion.setImageResource(resource);
    }

    @NonNull
    private void logGoodDetailStr(GoodVo good) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the listener releases the anonymous class that holds this activity.
        appBar.removeOnOffsetChangedListener(mOnOffsetChangedListener);
        presenter.onDestroy();
    }
}
