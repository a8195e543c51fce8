package com.lanrotor.lansatra.view.home;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.util.Pair;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.stx.xhb.xbanner.transformers.ZoomPageTransformer;
import com.ixvonia.glocalmesdk.business_app.appmodol.BalanceInfo;
import com.ixvonia.glocalmesdk.business_app.appmodol.GoodVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.GroupLowPriceData;
import com.ixvonia.glocalmesdk.business_app.appmodol.OrderRelationVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.QueryUsingGoodsInfoVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.TerminalActivationVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.UserInfo;
import com.ixvonia.glocalmesdk.common.mina.msg.G2DeviceInfoRsp;
import com.ixvonia.glocalmesdk.common.mina.msg.G2SimCardStateRsp;
import com.ixvonia.utils.utilcode.AppUtils;
import com.ixvonia.utils.utilcode.LogUtils;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.account.MyAccountActivity;
import com.lanrotor.lansatra.base_view.util.DialogUtil;
import com.lanrotor.lansatra.base_view.util.ToastUtil;
import com.lanrotor.lansatra.base_view.view.BaseButterKnifeActivity;
import com.lanrotor.lansatra.base_view.widget.DonutProgress;
import com.lanrotor.lansatra.base_view.widget.banner_viewpager.BannerAdapter;
import com.lanrotor.lansatra.base_view.widget.banner_viewpager.BannerViewPager;
import com.lanrotor.lansatra.base_view.widget.flexibledivider.HorizontalDividerItemDecoration;
import com.lanrotor.lansatra.model.beans.BannerUrlBean;
import com.lanrotor.lansatra.model.beans.CountryModel;
import com.lanrotor.lansatra.model.util.ContextKeeper;
import com.lanrotor.lansatra.model.util.UserDataManager;
import com.lanrotor.lansatra.util.CurrencyUtil;
import com.lanrotor.lansatra.util.GoodsUtil;
import com.lanrotor.lansatra.util.UIUtils;
import com.lanrotor.lansatra.view.adapter.HomeAcrossRegionAdapter;
import com.lanrotor.lansatra.view.adapter.HomeLocationAdapter;
import com.lanrotor.lansatra.view.adapter.HomeRecommendAdapter;
import com.lanrotor.lansatra.view.adapter.RegionGridAdapter;
import com.lanrotor.lansatra.view.country.CountryListActivity;
import com.lanrotor.lansatra.view.device.UserDeviceActivity;
import com.lanrotor.lansatra.view.diy_package.DiyPackageActivity;
import com.lanrotor.lansatra.view.new_guidelines.NewGuidelinesActivity;
import com.lanrotor.lansatra.view.newscenter.NewsCenterActivity;
import com.lanrotor.lansatra.view.recharge.RechargeActivity;
import com.lanrotor.lansatra.view.region_search.RegionSearchActivity;
import com.lanrotor.lansatra.view.scan.ZbarScanPage;
import com.lanrotor.lansatra.view.traffic.MyTrafficActivity;
import com.lanrotor.lansatra.view.util.SmartRefreshLayoutUtil;
import com.lanrotor.lansatra.view.webview.BannerUrlViewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity that renders whatever HomePresenter reports. All presenter access assumes that initView
 * has run, because that is where the presenter is assigned.
 */
public class HomeActivity extends BaseButterKnifeActivity implements HomeContact.View {
    private static final String TAG = HomeActivity.class.getSimpleName();
    @BindView(R.id.tv_home_title)
    TextView tvHomeTitle;
    @BindView(R.id.scrollview_content)
    NestedScrollView scrollViewContent;
    @BindView(R.id.vp_banner)
    BannerViewPager bannerViewPager;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.img_power)
    ImageView imgPower;
    @BindView(R.id.tv_device_type)
    TextView tvDeviceType;
    @BindView(R.id.tv_device_status)
    TextView tvDeviceStatus;
    @BindView(R.id.img_sign)
    ImageView imgSign;
    @BindView(R.id.tv_curr_flow_size)
    TextView tvCurrFlowSize;
    @BindView(R.id.loading_pb)
    ProgressBar loadingPb;
    @BindView(R.id.tv_flow_size)
    TextView tvFlowSize;
    @BindView(R.id.dp_package_using_progress)
    DonutProgress dpPackageUsingProgress;
    @BindView(R.id.layout_package_info)
    RelativeLayout layoutPackageInfo;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.img_speed_limit)
    ImageView imgSpeedLimit;
    @BindView(R.id.tv_balance_currencyType)
    TextView tvBalanceCurrencyType;
    @BindView(R.id.tv_balance_value)
    TextView tvBalanceValue;
    @BindView(R.id.tv_package_count)
    TextView tvPackageCount;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.rv_destination)
    RecyclerView destinationRV;
    @BindView(R.id.rv_recommend)
    RecyclerView recommendRV;
    @BindView(R.id.rv_location)
    RecyclerView rvLocation;
    @BindView(R.id.rv_across_region)
    RecyclerView acrossRegionRV;
    @BindView(R.id.rl_recommend)
    RelativeLayout rlRecommend;
    @BindView(R.id.rl_location)
    RelativeLayout rlLocation;
    @BindView(R.id.ll_across_region)
    LinearLayout llAcrossRegion;
    @BindView(R.id.rl_banner)
    RelativeLayout rlBanner;
    @BindView(R.id.iv_news_circle)
    ImageView ivNewsCircle;
    @BindView(R.id.iv_user_circle)
    ImageView ivUserCircle;
    @BindView(R.id.tv_unread)
    TextView tvUnread;
    @BindView(R.id.rl_guideline)
    RelativeLayout rlGuideline;
    @BindView(R.id.rl_user)
    RelativeLayout rlUser;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.layout_balance_info)
    RelativeLayout layoutBalanceInfo;
    @BindView(R.id.layout_device_info)
    RelativeLayout layoutDeviceInfo;
    @BindView(R.id.layout_sim_card)
    RelativeLayout layoutSimCard;
    @BindView(R.id.layout_sim_card_state)
    LinearLayout layoutSimCardState;
    @BindView(R.id.space_divider)
    View spaceDivider;
    @BindView(R.id.layout_diy_package)
    RelativeLayout layoutDiY;
    @BindView(R.id.layout_no_device)
    LinearLayout layoutNoDevice;
    @BindView(R.id.tv_sim_name)
    TextView tvSimName;
    @BindView(R.id.iv_close_guidelines)
    ImageView ivCloseGuidelines;
    @BindView(R.id.tv_sim)
    TextView tvSim;

    @BindView(R.id.tv_device_offline)
    TextView tvDeviceOffline;
    @BindView(R.id.layout_flow)
    RelativeLayout layoutFlow;
    @BindView(R.id.layout_head)
    RelativeLayout layoutHead;
    /**
     * Assigned in initView and used by every lifecycle override below it. onRestart,
     * onActivityResult and onDestroy would hit null if they ran before initView.
     */
    private HomeContact.Presenter presenter;
    private RegionGridAdapter regionAdapter;
    private HomeRecommendAdapter homeRecommendAdapter;
    private HomeAcrossRegionAdapter homeAcrossRegionAdapter;
    private HomeLocationAdapter homeLocationAdapter;
    /**
     * Holds the select-country dialog so that dismissSelectCountryDialog can close it. It is
     * replaced each time showSelectCountry runs.
     */
    private Dialog dialog;

    /**
     * Becomes true only when showSimCardState gets a non-null response. showUnbindDevice,
     * showUnconnectedDevice and a null SIM response set it back to false. The SIM card click reads
     * it to choose between the switch dialog and a toast.
     */
    private boolean supportSwitchSim = false;

    /**
     * Last online flag passed to updateUsingInfo. showUnconnectedDevice picks its online or
     * offline text from this value, so its output depends on whether updateUsingInfo has run
     * before it.
     */
    private boolean deviceIsOnline = false;

    @Override
    public int tellMeLayout() {
        return R.layout.page_home;
    }

    @Override
    public void initView(Bundle bundle) {
        // Every view and adapter is configured before the presenter is created. The update
        // callbacks call straight into regionAdapter and the other adapters, so those adapters
        // must exist before any callback can arrive.
        setStatusBarColor();
        initCardView();
        initDragScrollDetailsLayout();
        initBannerViewPager();
        initRecommendView();
        initLocationListView();
        initRegionChooseView();
        initAcrossRegionPackageView();
        // Only after this point can the presenter drive the screen. start() is called once per
        // activity creation.
        presenter = new HomePresenter(this);
        presenter.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Auto-play is started here and stopped in onStop, so the banner only advances while the
        // screen is visible.
        bannerViewPager.startAutoPlay();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning from another screen lets the presenter decide what to reload.
        presenter.onRestart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        bannerViewPager.stopAutoPlay();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent() calls see the newest launch data
        // instead of the one that created the activity.
        setIntent(intent);
    }

    /**
     * Applies the typeface from ContextKeeper to the numeric and SIM-name text views on the
     * account card. It needs the bound views, so it runs inside initView.
     */
    private void initCardView() {
        tvPackageCount.setTypeface(ContextKeeper.getTypefaceDIN());
        tvBalanceCurrencyType.setTypeface(ContextKeeper.getTypefaceDIN());
        tvBalanceValue.setTypeface(ContextKeeper.getTypefaceDIN());
        tvCurrFlowSize.setTypeface(ContextKeeper.getTypefaceDIN());
        tvFlowSize.setTypeface(ContextKeeper.getTypefaceDIN());
        tvSimName.setTypeface(ContextKeeper.getTypefaceDIN());
    }

    private void initDragScrollDetailsLayout() {
        SmartRefreshLayoutUtil.initSrlString(this);
        // 主动开启下拉刷新功能
        smartRefreshLayout.setEnableRefresh(true);
        // 禁用自动加载
        smartRefreshLayout.setEnableAutoLoadMore(false);
        // 禁止刷新过程中继续刷新和加载
        smartRefreshLayout.setDisableContentWhenRefresh(true);

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Each pull asks the presenter for fresh data. The spinner ends only when the
                // presenter calls updateRequestResult.
                presenter.refreshData();
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Nothing is paged on this screen. A load-more gesture is finished at once with
                // success so the footer does not stay in its loading state.
                smartRefreshLayout.finishLoadMore(true);
            }
        });

        // Maps the scroll offset to a header progress value between 100 (fully expanded) and 0
        // (collapsed), across the first half of dp_192 past the scroll view's top.
        scrollViewContent.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            // Caches the last progress so the header is only re-laid out when the value changes.
            // It starts at 0, so the first scroll event near the top (progress 100) already
            // triggers an update.
            private int headTitelProgress;
            // Read once when the listener is created. Only half of this height is used as the
            // collapse distance.
            private int measuredHeight = UIUtils.getDimens(R.dimen.dp_192);
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The scroll view's top edge in its parent is used as the offset where collapsing
                // begins.
                int hideBottomHeight = scrollViewContent.getTop();
                int bottom = measuredHeight / 2 + hideBottomHeight;

                int progress;
                // Up to the top offset the header stays at 100. Past top plus half the height it
                // is 0. In between it falls linearly.
                if (scrollY > hideBottomHeight) {
                    if (scrollY < bottom) {
                        // With top 0 and a measured height of 192 px (half is 96), scrollY 48
                        // gives 100 - 48*100/96 = 50. scrollY 95 gives 100 - 9500/96 = 100 - 98 =
                        // 2, using integer division.
                        progress = 100 - (scrollY - hideBottomHeight) * 100 / (measuredHeight / 2);
                    } else {
                        progress = 0;
                    }
                } else {
                    progress = 100;
                }

                if (progress != headTitelProgress) {
                    headTitelProgress = progress;
                    performHeadAnimation(progress);
                }
            }
        });
        // Turns off the overscroll glow or stretch, so pulling past the top is left to the refresh
        // layout.
        scrollViewContent.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    private void initBannerViewPager() {
        // Sets the scroller duration, auto-play and auto-play interval ahead of time. No adapter
        // is attached until updateBanner receives a non-empty list.
        bannerViewPager.setScrollerDuration(1000);
        bannerViewPager.setAutoPlayEnable(true);
        bannerViewPager.setAutoPlayDuration(3000);
    }

    private void initRegionChooseView() {
        // A four-column grid with vertical scrolling turned off lays every cell out at full
        // height, so the outer NestedScrollView does all the scrolling.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        // Horizontal gap in pixels, shared across the columns by the decoration below.
        int spacing = UIUtils.getDimens(R.dimen.dp_13);
        destinationRV.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                // Assumes the layout manager is a GridLayoutManager, which initRegionChooseView
                // sets just below.
                int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
                int column = position % spanCount;
                // 每个item分到的总间距
                int eachSpace = (spanCount - 1) * spacing / spanCount;
                // Continuing that example, column 0 gets left 0 and right 9, column 1 gets left 4
                // and right 5, and column 2 gets left 8 and right 1. Vertical offsets stay 0.
                int left = column * (spacing - eachSpace);
                outRect.set(left, 0, eachSpace - left, 0);
            }
        });


        // Fixed size tells RecyclerView that adapter changes do not resize the view itself, so it
        // can skip a full relayout.
        destinationRV.setHasFixedSize(true);
        destinationRV.setLayoutManager(gridLayoutManager);
        regionAdapter = new RegionGridAdapter(mContext);
        destinationRV.setAdapter(regionAdapter);
    }

    /**
     * 初始化跨国礼包列表View
     */
    private void initAcrossRegionPackageView() {
        // Vertical list with scrolling disabled so that it expands inside the NestedScrollView, as
        // the region grid does.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        acrossRegionRV.setLayoutManager(linearLayoutManager);
        acrossRegionRV.setHasFixedSize(true);
        // Draws 1-pixel dividers in R.color.line, inset by dp_16 on both sides.
        acrossRegionRV.addItemDecoration(new HorizontalDividerItemDecoration.Builder(HomeActivity.this)
                .margin(UIUtils.getDimens(R.dimen.dp_16), UIUtils.getDimens(R.dimen.dp_16))
                .size(1)
                .colorResId(R.color.line)
                .build());
        homeAcrossRegionAdapter = new HomeAcrossRegionAdapter(mContext);
        ((SimpleItemAnimator) acrossRegionRV.getItemAnimator()).setSupportsChangeAnimations(false);
        acrossRegionRV.setAdapter(homeAcrossRegionAdapter);
    }


    /**
     * 初始化当地推荐View
     */
    private void initRecommendView() {
        // Unlike the other lists, this one keeps its own horizontal scrolling.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recommendRV.setLayoutManager(linearLayoutManager);
        recommendRV.setHasFixedSize(true);
        // Inset that puts padding at the two outer ends of the strip only.
        final int mEdgeSpacePixels = UIUtils.getDimens(R.dimen.dp_12);
        recommendRV.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                RecyclerView.LayoutManager lm = parent.getLayoutManager();
                int position = parent.getChildAdapterPosition(view);
                // The count is read at layout time, so the last item is identified by the
                // adapter's current size.
                int count = parent.getAdapter().getItemCount();
                if (lm instanceof LinearLayoutManager) {
                    int orientation = ((LinearLayoutManager) lm).getOrientation();
                    if (orientation == RecyclerView.HORIZONTAL) {
                        // The first item gets left padding, the last gets right padding, and
                        // middle items get none. With a single item, position 0 matches first, so
                        // it only gets left padding.
                        if (position == 0) {
                            outRect.set(mEdgeSpacePixels, 0, 0, 0);
                        } else if (position == count - 1) {
                            outRect.set(0, 0, mEdgeSpacePixels, 0);
                        } else {
                            outRect.set(0, 0, 0, 0);
                        }
                    }
                }
            }
        });
        homeRecommendAdapter = new HomeRecommendAdapter(mContext);
        ((SimpleItemAnimator) recommendRV.getItemAnimator()).setSupportsChangeAnimations(false);
        recommendRV.setAdapter(homeRecommendAdapter);
    }

    /**
     * 初始化当地推荐View
     */
    private void initLocationListView() {
        // Despite the variable name, this is a two-column grid with scrolling disabled.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(mContext, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvLocation.setLayoutManager(linearLayoutManager);
        rvLocation.setHasFixedSize(true);
        final int mEdgeSpacePixels = UIUtils.getDimens(R.dimen.dp_12);
        rvLocation.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                // Even positions sit in the left column and odd positions in the right, so only
                // the outer edges get dp_12 and the gap between columns stays 0.
                if (position % 2 == 0) {
                    outRect.set(mEdgeSpacePixels, 0, 0, 0);
                } else {
                    outRect.set(0, 0, mEdgeSpacePixels, 0);
                }
            }
        });
        homeLocationAdapter = new HomeLocationAdapter(mContext);
        ((SimpleItemAnimator) rvLocation.getItemAnimator()).setSupportsChangeAnimations(false);
        rvLocation.setAdapter(homeLocationAdapter);
    }

    /**
     * Bind, see more, and SIM switching go through the presenter. The other targets open screens
     * directly through redirectActivity.
     */
    @OnClick({R.id.btn_bind_now, R.id.rl_search, R.id.rl_guideline, R.id.tv_location_more, R.id.rl_user, R.id.rl_news, R.id.iv_close_guidelines,
            R.id.layout_balance_info, R.id.layout_package_info, R.id.layout_sim_card, R.id.layout_diy_package, R.id.layout_device_info, R.id.layout_no_device})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_bind_now:
                presenter.bindDevice();
                break;
            case R.id.rl_search:
                toRegionChoosePage();
                break;
            case R.id.tv_location_more:
                presenter.toRegionTrafficPage();
                break;
            case R.id.rl_user:
                toMyAccountPage();
                break;
            case R.id.rl_guideline:
                toGuidelinePage();
                break;
            case R.id.rl_news:
                redirectActivity(NewsCenterActivity.class);
                break;
            case R.id.iv_close_guidelines:
                closeGuidelines();
                break;
            case R.id.layout_balance_info:
                redirectActivity(RechargeActivity.class);
                break;
            case R.id.layout_package_info:
                redirectActivity(MyTrafficActivity.class);
                break;
            case R.id.layout_sim_card:
                // The click is only delivered while layoutSimCard is enabled. When it is enabled
                // but switching is unsupported, a tip toast is shown instead of the dialog.
                if (supportSwitchSim){
                    presenter.showSwitchSimCardDialog();
                }else {
                    ToastUtil.showTipsDefault(getApplication(),R.string.home_connect_device_tips);
                }
                break;
            case R.id.layout_diy_package:
                redirectActivity(DiyPackageActivity.class);
                break;
            case R.id.layout_no_device:
            // No-device and device-info layouts open the same device screen.
            case R.id.layout_device_info:
                redirectActivity(UserDeviceActivity.class);
                break;
        }
    }

    private void toMyAccountPage() {
        redirectActivity(MyAccountActivity.class);
    }

    private void toGuidelinePage() {
        NewGuidelinesActivity.startActivity(this);
    }

    private void closeGuidelines() {
        // Hides the banner at once and then tells the presenter that the guideline view was
        // closed.
        rlGuideline.setVisibility(View.GONE);
        presenter.onNewGuidelinesViewClose();
    }

    /**
     * Turns a 0..100 header progress into title text size, icon size and icon alpha. The
     * onScrollChange listener calls it only when the progress changes.
     */
    private void performHeadAnimation(int progress) {
        // 标题大小
        int to_title_size = UIUtils.getDimens(R.dimen.sp_24);
        int from_title_size = UIUtils.getDimens(R.dimen.sp_22);
        // The title text size runs from sp_22 at progress 0 to sp_24 at 100. The product is
        // integer math, so the step is truncated before it becomes a float.
        tvHomeTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, from_title_size + (to_title_size - from_title_size) * progress / 100);

        // The same LayoutParams object is later given to ivNewsCircle, so both icons always end up
        // the same size.
        ViewGroup.LayoutParams curramtParams = ivUserCircle.getLayoutParams();
        // 关于图标大小
        int to_icon_size = UIUtils.getDimens(R.dimen.dp_54);
        int from_icon_size = UIUtils.getDimens(R.dimen.dp_27);
        // Width and height move from dp_27 to dp_54. With 27 px and 54 px at progress 50,
        // 27*50/100 = 13 in integer math, then 27 + 13 + 0.5f = 40.5, which casts to 40.
        curramtParams.width = curramtParams.height = (int) (from_icon_size + (to_icon_size - from_icon_size) * progress / 100 + 0.5f);
        ivUserCircle.setLayoutParams(curramtParams);
        // Alpha 1.0 at full expansion and 0.0 when collapsed, so the icons fade out as the header
        // shrinks.
        ivUserCircle.setAlpha(progress / 100.0f);

        ivNewsCircle.setLayoutParams(curramtParams);
        ivNewsCircle.setAlpha(progress / 100.0f);
    }

    private void setStatusBarColor() {
        // Clears the translucent bars and lays content out behind the status bar, so the screen
        // draws under it. The window then paints the bar background itself.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23 (M). There, the bar stays transparent
        // with dark icons, and older versions get a solid colour instead.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            // ORs the flag into the current value so the fullscreen and stable flags set just
            // above are kept.
            getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            getWindow().setStatusBarColor(UIUtils.getColor(R.color.lollipop_status_bar_color));
        }
    }

    private void toRegionChoosePage() {
        RegionSearchActivity.startActivity(this, true);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void updateUsingInfo(OrderRelationVo orderRelationVo, QueryUsingGoodsInfoVo queryUsingGoodsInfoVo, boolean hasUsingPackage, int orderCount, int invalidSoonCount, boolean deviceIsOnline) {
        this.deviceIsOnline = deviceIsOnline;
        // The balance comes from the cached account data in UserDataManager, not from the
        // presenter arguments. When no balance is cached, the balance texts keep their old values.
        BalanceInfo balanceInfo = UserDataManager.getInstance().getBalanceInfo();
        if (null != balanceInfo) {
            // The currency symbol is taken from queryUsingGoodsInfoVo while the amount comes from
            // balanceInfo, so this line reads queryUsingGoodsInfoVo even when the balance branch
            // is the only one taken.
            tvBalanceCurrencyType.setText(CurrencyUtil.getSymbol(queryUsingGoodsInfoVo.getCurrencyType()));
            tvBalanceValue.setText(GoodsUtil.parseCommMoney(balanceInfo.getBalance()));
        }
        // The order count is written on every call, whatever state the package has.
        tvPackageCount.setText(String.valueOf(orderCount));
        if (orderRelationVo != null || queryUsingGoodsInfoVo != null) {
            // An active package on an online device is drawn by its goods type. Any other case
            // falls through to the pay-per-use or empty display.
            if (hasUsingPackage && deviceIsOnline) {
                String goodsType = orderRelationVo.getGoodsType();
                // "DISC" goes to updateDISCView and "PKAG" goes to updateLLTCView. For any other
                // type, the package area keeps what it showed before.
                if ("DISC".equals(goodsType)) {
                    updateDISCView(orderRelationVo, queryUsingGoodsInfoVo);
                } else if ("PKAG".equals(goodsType)) {
                    updateLLTCView(orderRelationVo);
                }
            } else {
                UserInfo userInfo = UserDataManager.getInstance().getUserInfo();
                // Defaults to true, so when there is no cached user info the pay-per-use display
                // is still allowed.
                boolean basePayFlag = true;
                if (null != userInfo) {
                    basePayFlag = userInfo.isBasePayFlag();
                }
                if (deviceIsOnline && basePayFlag && queryUsingGoodsInfoVo != null) {
                    imgSpeedLimit.setVisibility(View.GONE);
                    dpPackageUsingProgress.setVisibility(View.GONE);
                    tvGoodsName.setText(R.string.traffic_accounting);
                    // Both values are divided by 100 only for the validity check. The displayed
                    // price passes the raw getPrice() value to parseCommMoney.
                    double balance = queryUsingGoodsInfoVo.getBalance() / 100d;
                    double flowPrice = queryUsingGoodsInfoVo.getPrice() / 100d;
                    // A zero price, a negative balance or a NaN returns here after the goods name
                    // has already been set. The price texts are left unchanged in that case.
                    if (Double.isNaN(flowPrice) || Double.isNaN(balance) || flowPrice == 0 || balance < 0) {
                        return;
                    }
                    tvCurrFlowSize.setText(String.format("%s%s", CurrencyUtil.getSymbol(queryUsingGoodsInfoVo.getCurrencyType()),
                            GoodsUtil.parseCommMoney(queryUsingGoodsInfoVo.getPrice())));
                    // Price is shown per MB, for example symbol + price in tvCurrFlowSize followed
                    // by "/MB".
                    tvFlowSize.setText(String.format("%s", "/MB"));
                } else {
                    // Offline, no pay-per-use, or no query data hides both the progress ring and
                    // the speed-limit icon without touching the texts.
                    imgSpeedLimit.setVisibility(View.GONE);
                    dpPackageUsingProgress.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 流量包更新流量显示
     */
    private void updateLLTCView(OrderRelationVo orderRelationVo) {
        LogUtils.d(TAG, "updateLLTCView");
        // A flow package shows the remaining-share ring. The speed-limit icon is used only by the
        // daily package path.
        dpPackageUsingProgress.setVisibility(View.VISIBLE);
        imgSpeedLimit.setVisibility(View.GONE);
        tvGoodsName.setText(orderRelationVo.getGoodsName());
        // Remaining and total amounts from the order, fed in the same unit to the GoodsUtil
        // helpers.
        double surplusFlowByte = orderRelationVo.getSurplusFlowbyte();
        double flowByte = orderRelationVo.getFlowByte();
        // Guards the division. A total of 0 or less shows an empty ring. With 250 remaining of
        // 1000, the ring animates to 25.
        if (flowByte > 0) {
            double percent = surplusFlowByte / flowByte;
            setProgressWithAnim((float) (percent * 100));
        } else {
            setProgressWithAnim(0);
        }
        // The unit is chosen from the remaining amount, and the total is then shown in that same
        // unit so that both numbers compare directly.
        String unit = GoodsUtil.getMbsHurmanUnit(surplusFlowByte);
        setPackageFlowNumDueToUnit(GoodsUtil.computeByte(surplusFlowByte), unit);
        // Produces "/" + total + unit, shown after the remaining number in tvCurrFlowSize.
        tvFlowSize.setText(String.format("%s%s%s", "/", getCommonSurplusFlowByte(unit, flowByte), unit));
    }

    /**
     * In MB the number is truncated to an integer, so 512.7 shows as "512". Other units go through
     * GoodsUtil.killZero.
     */
    private void setPackageFlowNumDueToUnit(double surplusFlowByte, String unit) {
        if (unit.equalsIgnoreCase("MB")) {
            tvCurrFlowSize.setText(String.format("%s", (int) surplusFlowByte));
        } else {
            tvCurrFlowSize.setText(String.format("%s", GoodsUtil.killZero(surplusFlowByte)));
        }
    }

    private String getCommonSurplusFlowByte(String unit, double flowByte) {
        // Only GB and TB rescale the total through computeByte. For any other unit, the total is
        // formatted as it was passed in.
        if (unit.equalsIgnoreCase("GB") || unit.equalsIgnoreCase("TB")) {
            flowByte = GoodsUtil.computeByte(flowByte);
        }
        // Uses this class's killZero, not GoodsUtil's, to format the total.
        return killZero(flowByte);
    }

    public String killZero(double value) {
        // Whole values print without a decimal part: 2.0 gives "2" and 2.5 gives "2.5". A value
        // beyond int range does not equal its saturated cast, so it prints as
        // String.valueOf(double), for example "3.0E9".
        int valueInt = (int) value;
        if (value == valueInt) {
            return String.valueOf(valueInt);
        }
        return String.valueOf(value);
    }

    private void setProgressWithAnim(float percent) {
        // The final value is set first, and the animation then sweeps from 100 down to it.
        dpPackageUsingProgress.setProgress(percent);
        // Always starts at 100 (full), so the ring visibly drains to the remaining share.
        ValueAnimator progressAnim = ValueAnimator.ofFloat(100, percent);

        // 设置播放时长（毫秒）
        progressAnim.setDuration((long) (1200 * (100 - percent) / 100));
        progressAnim.setInterpolator(new DecelerateInterpolator());
        progressAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float progress = (float) valueAnimator.getAnimatedValue();
                dpPackageUsingProgress.setProgress(progress);
            }
        });
        progressAnim.start();
    }

    /**
     * 每日流量包更新流量显示
     */
    private void updateDISCView(OrderRelationVo orderRelationVo, QueryUsingGoodsInfoVo queryUsingGoodsInfoVo) {
        // Logs the whole order as JSON through fastjson before drawing the daily package.
        LogUtils.json(TAG, "orderRelationVo:" + JSON.toJSONString(orderRelationVo));
        tvGoodsName.setText(orderRelationVo.getGoodsName());
        // With accumulated-flow data, remaining and used amounts are computed. Without it, the
        // else branch shows the total alone.
        if (queryUsingGoodsInfoVo.getAccumulatedFlowList() != null && queryUsingGoodsInfoVo.getAccumulatedFlowList().size() > 0) {
            // The total is the largest of several candidates: the first accumulated-list total
            // from both objects, the order's flowByte, and both attrMap flow sizes.
            double goodsFlow = queryUsingGoodsInfoVo.getAccumulatedFlowList().get(0).getTotalFlow();
            goodsFlow = Math.max(goodsFlow, ((orderRelationVo.getAccumulatedFlowList() != null &&
                    orderRelationVo.getAccumulatedFlowList().size() > 0) ? orderRelationVo.getAccumulatedFlowList().get(0).getTotalFlow() : 0));
            goodsFlow = Math.max(goodsFlow, orderRelationVo.getFlowByte());
            if (queryUsingGoodsInfoVo.getAttrMap() != null) {
                // attrMap sizes are divided by 1024*1024 before comparison, so 1073741824 becomes
                // 1024.
                goodsFlow = Math.max(goodsFlow, queryUsingGoodsInfoVo.getAttrMap().getFlowSize() / (1024d * 1024d));
            }
            if (orderRelationVo.getAttrMap() != null) {
                goodsFlow = Math.max(goodsFlow, orderRelationVo.getAttrMap().getFlowSize() / (1024d * 1024d));
            }

            if (queryUsingGoodsInfoVo.getAccumulatedFlowList().get(0).isLimitFlag()) {//已限速
                // When limited, the ring gives way to the speed-limit icon, and the number is
                // blanked in favour of the tip text.
                dpPackageUsingProgress.setVisibility(View.INVISIBLE);
                imgSpeedLimit.setVisibility(View.VISIBLE);
                tvCurrFlowSize.setText("");
                tvFlowSize.setText(R.string.home_limit_speed_tips);
                tvFlowSize.setTextColor(ContextCompat.getColor(mActivity, R.color.home_yellow));
            } else {
                dpPackageUsingProgress.setVisibility(View.VISIBLE);
                imgSpeedLimit.setVisibility(View.GONE);
                double accumulatedFlow = queryUsingGoodsInfoVo.getAccumulatedFlowList().get(0).getAccumulatedFlow();
                double currFlowSize = 0;
                // Remaining = total minus used, floored at 0. A total of 1024 with 300 used gives
                // 724, which is about 70.7 percent.
                if (goodsFlow >= accumulatedFlow) {
                    currFlowSize = goodsFlow - accumulatedFlow;
                } else {
                    currFlowSize = 0;
                }

                // The percent is computed before the unit rescaling below, so it uses the raw
                // amounts.
                float percent = (float) (currFlowSize / goodsFlow * 100);
                setProgressWithAnim(percent);
                // The unit is picked from the remaining amount, and the total is shown in that
                // same unit.
                String unit = GoodsUtil.getMbsHurmanUnit(currFlowSize);
                // 需要根据单位重新计算当前流量值
                currFlowSize = GoodsUtil.computeByte(currFlowSize);
                setPackageFlowNumDueToUnit(currFlowSize, unit);
                // Uses the pre-rescale goodsFlow, which getCommonSurplusFlowByte rescales itself
                // for GB or TB.
                tvFlowSize.setText(String.format("%s%s%s", "/", getCommonSurplusFlowByte(unit, goodsFlow), unit));
            }
        } else {
            // Without accumulated data the full total is shown as the remaining amount.
            // setProgressWithAnim is not called, so the ring keeps whatever progress it had
            // before.
            dpPackageUsingProgress.setVisibility(View.VISIBLE);
            imgSpeedLimit.setVisibility(View.GONE);
            // The total here is the largest of the order's flowByte and the two attrMap sizes.
            double goodsFlow = orderRelationVo.getFlowByte();
            if (queryUsingGoodsInfoVo.getAttrMap() != null) {
                goodsFlow = Math.max(goodsFlow, queryUsingGoodsInfoVo.getAttrMap().getFlowSize() / (1024d * 1024d));
            }
            if (orderRelationVo.getAttrMap() != null) {
                goodsFlow = Math.max(goodsFlow, orderRelationVo.getAttrMap().getFlowSize() / (1024d * 1024d));
            }
            String unit = GoodsUtil.getMbsHurmanUnit(goodsFlow);
            setPackageFlowNumDueToUnit(GoodsUtil.computeByte(goodsFlow), unit);
            tvFlowSize.setText(String.format("%s%s%s", "/", getCommonSurplusFlowByte(unit, goodsFlow), unit));
        }
    }

    @Override
    public void updateUnReadNotificationView(int count) {
        // The badge shows the exact count and is hidden for zero or negative counts.
        if (count > 0) {
            tvUnread.setVisibility(View.VISIBLE);
            tvUnread.setText(String.valueOf(count));
        } else {
            tvUnread.setVisibility(View.GONE);
        }
    }

    @Override
    public void setDiyPkgView(List<GoodVo> goodVoList) {
        // The list must be non-null, since isEmpty is called on it directly. An empty list hides
        // the DIY package entry.
        layoutDiY.setVisibility(goodVoList.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void updateNewGuidelines(boolean isShow) {
        rlGuideline.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void updateBanner(final List<BannerUrlBean> bannerUrlBeanList) {
        // A null or empty list hides the whole banner block. Otherwise a new adapter is built over
        // this list.
        if (null != bannerUrlBeanList && bannerUrlBeanList.size() > 0) {
            rlBanner.setVisibility(View.VISIBLE);
            bannerViewPager.setAdapter(new BannerAdapter() {
                @Override
                public View getView(int position, View convertView) {
                    ImageView itemView;
                    // A recycled convertView already has its scale type and rounded outline, so
                    // only a new view is set up.
                    if (convertView == null) {
                        itemView = new ImageView(HomeActivity.this.mContext);
                        itemView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        // Rounds the corners with a dp_8 radius over the view's current size.
                        // clipToOutline below is what applies it to the drawn image.
                        itemView.setOutlineProvider(new ViewOutlineProvider() {
                            @Override
                            public void getOutline(View view, Outline outline) {
                                outline.setRoundRect(new Rect(0, 0, view.getWidth(), view.getHeight()), UIUtils.getDimens(R.dimen.dp_8));

                            }
                        });
                        itemView.setClipToOutline(true);// 设置圆角
                    } else {
                        itemView = (ImageView) convertView;
                    }
                    // Each bind loads the bitmap for this position with centerCrop through Glide,
                    // tied to the item view's lifecycle.
                    RequestOptions requestOptions = new RequestOptions().centerCrop();
                    String url = bannerUrlBeanList.get(position).getAndroidUrl();
                    Glide.with(itemView).asBitmap().apply(requestOptions).load(url).into(itemView);
                    return itemView;
                }

                @Override
                public int getCount() {
                    return bannerUrlBeanList.size();
                }
            });
            // Both closures capture bannerUrlBeanList, so positions index the list passed to this
            // call.
            bannerViewPager.setOnItemClickListener(new BannerViewPager.OnItemClickListener() {
                @Override
                public void onItemClick(BannerViewPager bannerViewPager, View view, int position) {
                    String url = bannerUrlBeanList.get(position).getLinkUrl();
                    // An empty or null link makes the tap do nothing. Otherwise the URL is passed
                    // to BannerUrlViewActivity under "KEY_URL".
                    if (!TextUtils.isEmpty(url)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("KEY_URL", url);
                        HomeActivity.this.redirectActivityWithData(BannerUrlViewActivity.class, bundle);
                    }
                }
            });
            // Sets the page transformer with reverse drawing order turned on (true) and a zoom
            // effect between pages.
            bannerViewPager.setPageTransformer(true, new ZoomPageTransformer());

            // Starts playing as soon as data arrives, in addition to the start in onResume.
            bannerViewPager.startAutoPlay();
        } else {
            rlBanner.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateRegionList(ArrayList<Pair<CountryModel, Integer>> list) {
        // The list is passed straight to the grid adapter with no empty check, so the grid section
        // stays visible.
        regionAdapter.updateData(list);
    }

    @Override
    public void updateRecommendList(List<GoodVo> list) {
        // A null or empty list hides the recommend section. Otherwise the adapter gets the new
        // list.
        if (list != null && list.size() > 0) {
            rlRecommend.setVisibility(View.VISIBLE);
            homeRecommendAdapter.updateData(list);
        } else {
            rlRecommend.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateLocationList(List<GoodVo> list, CountryModel country) {
        if (list != null && list.size() > 0) {
            rlLocation.setVisibility(View.VISIBLE);
            // country is read only when the list is non-empty, so it must be non-null in that
            // case.
            homeLocationAdapter.updateData(list, country.getIso2());
            tvLocation.setText(getString(R.string.home_location_data, country.getCountryRegion()));
        } else {
            rlLocation.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateAcrossRegionList(List<GroupLowPriceData> list) {
        // A null or empty list hides the across-region section.
        if (list != null && list.size() > 0) {
            llAcrossRegion.setVisibility(View.VISIBLE);
            homeAcrossRegionAdapter.updateData(list);
        } else {
            llAcrossRegion.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateRequestResult(boolean isRefreshSuccess) {
        // isRefreshSuccess is not used. The state guard avoids calling finishRefresh while the
        // layout is already finishing.
        if (!smartRefreshLayout.getState().isFinishing) {
            smartRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void showSelectCountry() {
        // Quit exits the app. The other button opens CountryListActivity for a result with
        // REQUEST_CODE_COUNTRY_HOME, and that result comes back through onActivityResult to the
        // presenter.
        dialog = DialogUtil.createTextQADialogNoDismiss(this, getString(R.string.warm_tips), getString(R.string.home_select_country_tips), getString(R.string.go_to_select), getString(R.string.quit),
                new DialogUtil.OnClickNoListener() {
                    @Override
                    public void onClickNo() {
                        AppUtils.exitApp();
                    }
                }, new DialogUtil.OnClickYesListener() {
                    @Override
                    public void onClickYes() {
                        Bundle bundle = new Bundle();
                        bundle.putString("COUNTRY_LIST_EXTRA_FROM", "EXTRA_FROM_HOME_OLD_USER");
                        redirectActivityForResultWithData(CountryListActivity.class, HomeContact.REQUEST_CODE_COUNTRY_HOME, bundle);
                    }
                }
        );
        dialog.show();
    }

    @Override
    public void dismissSelectCountryDialog() {
        // The null check covers the case where showSelectCountry was never called.
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    @Override
    public void showHomeActDialog(List<BannerUrlBean> data) {
        // Builds the home banner dialog from the given data through DialogUtil.
        DialogUtil.createHomeBannerDialog(mActivity, data);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded, including the country choice started from showSelectCountry.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void toBindPage() {
        // Binding goes through the ZbarScanPage scanner screen.
        redirectActivity(ZbarScanPage.class);
    }

    @Override
    public void showUnbindDevice() {
        //显示sim卡具体型号
        layoutSimCardState.setVisibility(View.VISIBLE);
        //设置loading条不可见
        loadingPb.setVisibility(View.GONE);
        //该设备不支持切换sim卡
        supportSwitchSim = false;
        tvSimName.setText("--");
        tvSimName.setTextColor(ContextCompat.getColor(mActivity, R.color.hint_text));
        tvSim.setTextColor(ContextCompat.getColor(mActivity, R.color.hint_text));

        // Disabling the card stops onViewClicked from receiving its clicks, so neither the dialog
        // nor the toast appears in this state.
        layoutSimCard.setEnabled(false);
        //显示未绑定设备
        layoutNoDevice.setVisibility(View.VISIBLE);
        //隐藏已经绑定设备
        layoutDeviceInfo.setVisibility(View.GONE);
    }

    @Override
    public void showBindDevice(TerminalActivationVo activeResponseVo) {
        //隐藏未绑定设备
        layoutNoDevice.setVisibility(View.GONE);
        //显示已经绑定设备
        layoutDeviceInfo.setVisibility(View.VISIBLE);

        // activeResponseVo must be non-null, because its terminal type is read directly.
        tvDeviceType.setText(activeResponseVo.getTerminalType());
    }

    @Override
    public void showSimCardState(G2SimCardStateRsp g2SimCardStateRsp) {
        // The card is enabled and the spinner replaced on every call, whether or not the response
        // is null.
        layoutSimCard.setEnabled(true);
        layoutSimCardState.setVisibility(View.VISIBLE);
        loadingPb.setVisibility(View.GONE);
        if (g2SimCardStateRsp != null) {
            //该设备支持切换sim卡
            supportSwitchSim = true;

            //获取当前卡SIM序号
            int currChannel = g2SimCardStateRsp.getDataChannel();
            // Only channel 1 counts as SIM1. Any other channel value is shown as cloud SIM with
            // the flow area visible.
            if (currChannel == 1) {
                //显示设备名称为SIM1
                tvSimName.setText(R.string.sim_1);
                //隐藏流量显示
                layoutFlow.setVisibility(View.GONE);
            } else {
                //显示设备名称为cloudSIM
                tvSimName.setText(R.string.cloudsim);
                //显示流量显示
                layoutFlow.setVisibility(View.VISIBLE);
            }
            tvSim.setTextColor(ContextCompat.getColor(mActivity, R.color.text_normal));
            tvSimName.setTextColor(ContextCompat.getColor(mActivity, R.color.text_normal));
        } else {
            //该设备不支持切换sim卡
            supportSwitchSim = false;
            tvSimName.setText("--");
            tvSimName.setTextColor(ContextCompat.getColor(mActivity, R.color.hint_text));
            tvSim.setTextColor(ContextCompat.getColor(mActivity, R.color.hint_text));
        }
    }

    @Override
    public void showSimCardSwitching() {
        // Enters the switching state: clicks are blocked and a spinner replaces the SIM name until
        // showSimCardState, showUnbindDevice or showUnconnectedDevice restores the section.
        layoutSimCard.setEnabled(false);
        tvSim.setTextColor(ContextCompat.getColor(mActivity, R.color.hint_text));
        //隐藏具体型号
        layoutSimCardState.setVisibility(View.GONE);
        //开始转动loading动画
        loadingPb.setVisibility(View.VISIBLE);
    }

    @Override
    public void showHasConnectedDevice(G2DeviceInfoRsp g2DeviceInfoRsp) {
        tvDeviceOffline.setVisibility(View.GONE);
        imgPower.setVisibility(View.VISIBLE);
        imgSign.setVisibility(View.VISIBLE);

        // g2DeviceInfoRsp must be non-null. Battery and signal levels are mapped to icon buckets
        // below.
        int power = g2DeviceInfoRsp.getBatteryLevel();
        int sign = g2DeviceInfoRsp.getSignalLevel();
        Drawable powerIcon = null;
        Drawable signIcon = null;
        // Battery buckets are 0–10, 11–25, 26–50, 51–75 and 76–100. A level of 30 picks
        // icon_power_two, and a level above 100 leaves powerIcon null.
        if (power<=10){
            powerIcon = ContextCompat.getDrawable(this, R.mipmap.icon_power_one);
        }else if (power<=25){
            powerIcon = ContextCompat.getDrawable(this, R.mipmap.icon_power_five);
        }else if (power<=50){
            powerIcon = ContextCompat.getDrawable(this, R.mipmap.icon_power_two);
        }else if (power<=75){
            powerIcon = ContextCompat.getDrawable(this, R.mipmap.icon_power_three);
        }else if (power<=100){
            powerIcon = ContextCompat.getDrawable(this, R.mipmap.icon_power_four);
        }
        // Signal levels 0–3 map one-to-one, 4 and above share icon_sign_four, and a negative level
        // leaves signIcon null.
        if (sign==0){
            signIcon = ContextCompat.getDrawable(this, R.mipmap.icon_sign_zero);
        }else if (sign==1){
            signIcon = ContextCompat.getDrawable(this, R.mipmap.icon_sign_one);
        }else if (sign==2){
            signIcon = ContextCompat.getDrawable(this, R.mipmap.icon_sign_two);
        }else if (sign==3){
            signIcon = ContextCompat.getDrawable(this, R.mipmap.icon_sign_three);
        }else if (sign>=4){
            signIcon = ContextCompat.getDrawable(this, R.mipmap.icon_sign_four);
        }

        // A null drawable clears the image, so an out-of-range level shows no icon.
        imgPower.setImageDrawable(powerIcon);
        imgSign.setImageDrawable(signIcon);

        // The status text is hidden because the icons now show the device state.
        tvDeviceStatus.setVisibility(View.GONE);
    }

    @Override
    public void showUnconnectedDevice() {
        //显示sim卡具体型号
        layoutSimCardState.setVisibility(View.VISIBLE);
        //设置loading条不可见
        loadingPb.setVisibility(View.GONE);
        //该设备不支持切换sim卡
        supportSwitchSim = false;
        tvSimName.setText(R.string.text_load_failed);
        tvSimName.setTextColor(ContextCompat.getColor(mActivity, R.color.hint_text));
        tvSim.setTextColor(ContextCompat.getColor(mActivity, R.color.hint_text));

        // The card stays clickable, and with supportSwitchSim false a tap shows the connect-device
        // toast.
        layoutSimCard.setEnabled(true);
        imgPower.setVisibility(View.GONE);
        imgSign.setVisibility(View.GONE);


        tvDeviceStatus.setVisibility(View.VISIBLE);

        // deviceIsOnline holds the value from the last updateUsingInfo call. If that call has not
        // happened, the false initial value gives the offline display.
        if (deviceIsOnline){
            tvDeviceOffline.setVisibility(View.GONE);
            //显示流量显示
            layoutFlow.setVisibility(View.VISIBLE);
            tvDeviceStatus.setText(R.string.device_online);
            tvDeviceStatus.setTextColor(ContextCompat.getColor(mActivity, R.color.theme_color));
        }else {
            tvDeviceOffline.setVisibility(View.VISIBLE);
            //隐藏流量显示
            layoutFlow.setVisibility(View.GONE);
            tvDeviceStatus.setText(R.string.device_offline);
            tvDeviceStatus.setTextColor(ContextCompat.getColor(mActivity, R.color.hint_text));
        }
    }

    @Override
    public void showNetworkError(int errorCode) {
        int errorStringId;
        // Groups error codes into tip strings. Any code not listed falls through to
        // home_connect_errortip5.
        switch (errorCode) {
            case 107:
            case 106:
            case 1019:
            case 111:
                errorStringId = R.string.home_connect_errortip1;
                break;
            case 1031:
            case 1024:
                errorStringId = R.string.home_connect_errortip2;
                break;
            case 103:
            case 18:
            case 12:
            case 13:
            case 14:
            case 118:
            case 66:
            case 7:
            case 6:
                errorStringId = R.string.home_connect_errortip3;
                break;
            case 1613:
                errorStringId = R.string.home_connect_errortip6;
                break;
            default:
                errorStringId = R.string.home_connect_errortip5;
                break;
        }
        // The raw code is appended after the tip text, so 1024 shows the errortip2 text followed
        // by "Code=1024".
        String errorString = getString(errorStringId) + "Code=" + errorCode;
        tvDeviceStatus.setVisibility(View.VISIBLE);
        tvDeviceStatus.setText(errorString);
        tvDeviceStatus.setTextColor(ContextCompat.getColor(mActivity, R.color.holo_red_light));
    }

    @Override
    public void showLoading() {
        // Delegates to the base activity's loading dialog, which hideLoading closes.
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy. The presenter's message receiver is unregistered before the
        // presenter's own onDestroy.
        presenter.unRegisterMessageReceiver();
        presenter.onDestroy();
    }

}
