/*
 * Binds the home screen's views to HomeActivity using ButterKnife's helper calls. The constructor
 * looks up each view by resource id under one root view and casts it to the field's type. It
 * stores the view in the matching HomeActivity field. For each clickable view it attaches a
 * DebouncingOnClickListener that forwards the click to target.onViewClicked, and it also keeps
 * that view in a private field. unbind walks the same set in reverse: it nulls the activity's view
 * fields, detaches the stored listeners, then lets the base binding clear its own state. The
 * constructor must complete before unbind is called, and unbind may run only once.
 */
package com.lanrotor.lansatra.view.home;

import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.view.BaseButterKnifeActivity_ViewBinding;
import com.lanrotor.lansatra.base_view.widget.DonutProgress;
import com.lanrotor.lansatra.base_view.widget.banner_viewpager.BannerViewPager;

/**
 * Holds the bound activity and each view that received a click listener, so that unbind can undo
 * exactly what the two-argument constructor set up; the superclass handles the views declared on
 * the base activity.
 */
public class HomeActivity_ViewBinding extends BaseButterKnifeActivity_ViewBinding {
    /**
     * Set in the constructor and cleared by unbind; a null value here is how unbind detects that
     * the bindings were already released.
     */
    private HomeActivity target;

    @UiThread
    public HomeActivity_ViewBinding(HomeActivity target) {
        // Uses the window's decor view as the root, so the whole window is searched; the
        // activity's content view must already be set, otherwise the required lookups below find
        // nothing and throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomeActivity_ViewBinding(HomeActivity target, View source) {
        // Runs first so the base class binds its own views from the same root before this class
        // fills the HomeActivity fields.
        super(target, source);

        this.target = target;

        // Scratch variable reused for every clickable lookup; only the copy stored in a view2131…
        // field survives past the constructor.
        View view;
        // findRequiredView throws IllegalStateException when the id is absent, and the message
        // uses this description; the wording names both the field and the method because this id
        // serves both.
        view = Utils.findRequiredView(source, R.id.iv_close_guidelines, "field 'ivCloseGuidelines' and method 'onViewClicked'");
        // castView checks that the found view is an ImageView and throws with the field
        // description if it is some other type, so a layout change of widget type fails here
        // rather than later.
        target.ivCloseGuidelines = Utils.castView(view, R.id.iv_close_guidelines, "field 'ivCloseGuidelines'", ImageView.class);
        // Kept only so unbind can remove the listener; the activity field alone would be nulled
        // before the listener could be cleared.
        view2131296660 = view;
        // ButterKnife's debouncing listener drops a click that arrives before the previous click's
        // handling has been re-enabled, and that gate is shared by all such listeners, so two of
        // these views tapped in the same frame trigger only one callback.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable view on this screen routes to the same onViewClicked, so that
                // method must tell them apart by v.getId(); adding a clickable id here also needs
                // a branch there.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_guideline, "field 'rlGuideline' and method 'onViewClicked'");
        target.rlGuideline = Utils.castView(view, R.id.rl_guideline, "field 'rlGuideline'", RelativeLayout.class);
        view2131296893 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // findRequiredViewAsType does the lookup and the cast in one step; it is used for views
        // that only need a field and get no listener.
        target.layoutHead = Utils.findRequiredViewAsType(source, R.id.layout_head, "field 'layoutHead'", RelativeLayout.class);
        target.rlBanner = Utils.findRequiredViewAsType(source, R.id.rl_banner, "field 'rlBanner'", RelativeLayout.class);
        target.bannerViewPager = Utils.findRequiredViewAsType(source, R.id.vp_banner, "field 'bannerViewPager'", BannerViewPager.class);
        // Bound without a type check, so spaceDivider stays a plain View and any widget with this
        // id is accepted.
        target.spaceDivider = Utils.findRequiredView(source, R.id.space_divider, "field 'spaceDivider'");
        target.destinationRV = Utils.findRequiredViewAsType(source, R.id.rv_destination, "field 'destinationRV'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.rl_search, "field 'rlSearch' and method 'onViewClicked'");
        target.rlSearch = Utils.castView(view, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
        view2131296898 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.acrossRegionRV = Utils.findRequiredViewAsType(source, R.id.rv_across_region, "field 'acrossRegionRV'", RecyclerView.class);
        target.recommendRV = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'recommendRV'", RecyclerView.class);
        target.tvHomeTitle = Utils.findRequiredViewAsType(source, R.id.tv_home_title, "field 'tvHomeTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_user, "field 'rlUser' and method 'onViewClicked'");
        target.rlUser = Utils.castView(view, R.id.rl_user, "field 'rlUser'", RelativeLayout.class);
        view2131296899 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivUserCircle = Utils.findRequiredViewAsType(source, R.id.iv_user_circle, "field 'ivUserCircle'", ImageView.class);
        target.ivNewsCircle = Utils.findRequiredViewAsType(source, R.id.iv_news_circle, "field 'ivNewsCircle'", ImageView.class);
        target.tvUnread = Utils.findRequiredViewAsType(source, R.id.tv_unread, "field 'tvUnread'", TextView.class);
        target.scrollViewContent = Utils.findRequiredViewAsType(source, R.id.scrollview_content, "field 'scrollViewContent'", NestedScrollView.class);
        target.rlRecommend = Utils.findRequiredViewAsType(source, R.id.rl_recommend, "field 'rlRecommend'", RelativeLayout.class);
        target.llAcrossRegion = Utils.findRequiredViewAsType(source, R.id.ll_across_region, "field 'llAcrossRegion'", LinearLayout.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.tvDeviceType = Utils.findRequiredViewAsType(source, R.id.tv_device_type, "field 'tvDeviceType'", TextView.class);
        target.imgPower = Utils.findRequiredViewAsType(source, R.id.img_power, "field 'imgPower'", ImageView.class);
        target.imgSign = Utils.findRequiredViewAsType(source, R.id.img_sign, "field 'imgSign'", ImageView.class);
        // The device info block is both a field and a click target, bound with the same three
        // steps as the other clickable containers: find, cast, store, then attach the listener.
        view = Utils.findRequiredView(source, R.id.layout_device_info, "field 'layoutDeviceInfo' and method 'onViewClicked'");
        target.layoutDeviceInfo = Utils.castView(view, R.id.layout_device_info, "field 'layoutDeviceInfo'", RelativeLayout.class);
        view2131296709 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
        target.rvLocation = Utils.findRequiredViewAsType(source, R.id.rv_location, "field 'rvLocation'", RecyclerView.class);
        target.rlLocation = Utils.findRequiredViewAsType(source, R.id.rl_location, "field 'rlLocation'", RelativeLayout.class);
        // The description names the field as declared on HomeActivity, layoutDiY, so error
        // messages for a missing or mistyped view point at that field even though the id is
        // layout_diy_package.
        view = Utils.findRequiredView(source, R.id.layout_diy_package, "field 'layoutDiY' and method 'onViewClicked'");
        target.layoutDiY = Utils.castView(view, R.id.layout_diy_package, "field 'layoutDiY'", RelativeLayout.class);
        view2131296712 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }

        });
        target.tvPackageCount = Utils.findRequiredViewAsType(source, R.id.tv_package_count, "field 'tvPackageCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_package_info, "field 'layoutPackageInfo' and method 'onViewClicked'");
        target.layoutPackageInfo = Utils.castView(view, R.id.layout_package_info, "field 'layoutPackageInfo'", RelativeLayout.class);
        view2131296743 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvBalanceValue = Utils.findRequiredViewAsType(source, R.id.tv_balance_value, "field 'tvBalanceValue'", TextView.class);
        target.tvBalanceCurrencyType = Utils.findRequiredViewAsType(source, R.id.tv_balance_currencyType, "field 'tvBalanceCurrencyType'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_balance_info, "field 'layoutBalanceInfo' and method 'onViewClicked'");
        target.layoutBalanceInfo = Utils.castView(view, R.id.layout_balance_info, "field 'layoutBalanceInfo'", RelativeLayout.class);
        view2131296689 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvDeviceStatus = Utils.findRequiredViewAsType(source, R.id.tv_device_status, "field 'tvDeviceStatus'", TextView.class);
        target.dpPackageUsingProgress = Utils.findRequiredViewAsType(source, R.id.dp_package_using_progress, "field 'dpPackageUsingProgress'", DonutProgress.class);
        target.imgSpeedLimit = Utils.findRequiredViewAsType(source, R.id.img_speed_limit, "field 'imgSpeedLimit'", ImageView.class);
        target.tvCurrFlowSize = Utils.findRequiredViewAsType(source, R.id.tv_curr_flow_size, "field 'tvCurrFlowSize'", TextView.class);
        target.tvFlowSize = Utils.findRequiredViewAsType(source, R.id.tv_flow_size, "field 'tvFlowSize'", TextView.class);
        target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
        target.layoutFlow = Utils.findRequiredViewAsType(source, R.id.layout_flow, "field 'layoutFlow'", RelativeLayout.class);
        target.tvDeviceOffline = Utils.findRequiredViewAsType(source, R.id.tv_device_offline, "field 'tvDeviceOffline'", TextView.class);
        // Unlike most clickable containers here this one is cast to LinearLayout, so it must match
        // the field type on HomeActivity; declaring it as RelativeLayout there would make castView
        // throw.
        view = Utils.findRequiredView(source, R.id.layout_no_device, "field 'layoutNoDevice' and method 'onViewClicked'");
        target.layoutNoDevice = Utils.castView(view, R.id.layout_no_device, "field 'layoutNoDevice'", LinearLayout.class);
        view2131296740 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_sim_card, "field 'layoutSimCard' and method 'onViewClicked'");
        target.layoutSimCard = Utils.castView(view, R.id.layout_sim_card, "field 'layoutSimCard'", RelativeLayout.class);
        view2131296756 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.layoutSimCardState = Utils.findRequiredViewAsType(source, R.id.layout_sim_card_state, "field 'layoutSimCardState'", LinearLayout.class);
        target.loadingPb = Utils.findRequiredViewAsType(source, R.id.loading_pb, "field 'loadingPb'", ProgressBar.class);
        target.tvSimName = Utils.findRequiredViewAsType(source, R.id.tv_sim_name, "field 'tvSimName'", TextView.class);
        target.tvSim = Utils.findRequiredViewAsType(source, R.id.tv_sim, "field 'tvSim'", TextView.class);


        // Bound for its click only: the activity gets no field for it, so view2131296895 is the
        // sole reference and the only way unbind can reach the listener.
        view = Utils.findRequiredView(source, R.id.rl_news, "method 'onViewClicked'");
        view2131296895 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });


        // Also listener-only; its stored reference view2131297170 exists solely for cleanup in
        // unbind.
        view = Utils.findRequiredView(source, R.id.tv_location_more, "method 'onViewClicked'");
        view2131297170 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });


        // Listener-only like the two above; a failed lookup still throws, because the view is
        // required even without a field.
        view = Utils.findRequiredView(source, R.id.btn_bind_now, "method 'onViewClicked'");
        view2131296356 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

    }

    @Override
    public void unbind() {
        // Copies the target to a local and clears the field before doing any work, so a second
        // call to unbind hits the check and throws instead of clearing twice.
        HomeActivity target = this.target;
        // Calling unbind twice is treated as a programming error rather than ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every view field drops the activity's references to the view hierarchy, so the
        // views are not retained through the activity after unbinding.
        target.ivCloseGuidelines = null;
        target.rlGuideline = null;
        target.layoutHead = null;
        target.rlBanner = null;
        target.bannerViewPager = null;
        target.spaceDivider = null;
        target.destinationRV = null;
        target.rlSearch = null;
        target.acrossRegionRV = null;
        target.recommendRV = null;
        target.tvHomeTitle = null;
        target.rlUser = null;
        target.ivUserCircle = null;
        target.ivNewsCircle = null;
        target.tvUnread = null;
        target.scrollViewContent = null;
        target.rlRecommend = null;
        target.llAcrossRegion = null;
        target.smartRefreshLayout = null;
        target.tvDeviceType = null;
        target.imgPower = null;
        target.imgSign = null;
        target.layoutDeviceInfo = null;
        target.tvLocation = null;
        target.rvLocation = null;
        target.rlLocation = null;
        target.layoutDiY = null;
        target.tvPackageCount = null;
        target.layoutPackageInfo = null;
        target.tvBalanceValue = null;
        target.tvBalanceCurrencyType = null;
        target.layoutBalanceInfo = null;
        target.tvDeviceStatus = null;
        target.dpPackageUsingProgress = null;
        target.imgSpeedLimit = null;
        target.tvCurrFlowSize = null;
        target.tvFlowSize = null;
        target.tvGoodsName = null;
        target.layoutFlow = null;
        target.tvDeviceOffline = null;
        target.layoutNoDevice = null;
        target.layoutSimCard = null;
        target.layoutSimCardState = null;
        target.loadingPb = null;
        target.tvSimName = null;
        target.tvSim = null;

        // Each listener is an anonymous class that captures target, so clearing it removes the
        // path from the views back to the activity; all thirteen stored views are non-null here
        // because the constructor either assigns every one or throws before the binding exists.
        view2131296660.setOnClickListener(null);
        view2131296660 = null;
        view2131296893.setOnClickListener(null);
        view2131296893 = null;
        view2131296898.setOnClickListener(null);
        view2131296898 = null;
        view2131296899.setOnClickListener(null);
        view2131296899 = null;
        view2131296709.setOnClickListener(null);
        view2131296709 = null;
        view2131296712.setOnClickListener(null);
        view2131296712 = null;
        view2131296743.setOnClickListener(null);
        view2131296743 = null;
        view2131296689.setOnClickListener(null);
        view2131296689 = null;
        view2131296740.setOnClickListener(null);
        view2131296740 = null;
        view2131296756.setOnClickListener(null);
        view2131296756 = null;
        view2131296895.setOnClickListener(null);
        view2131296895 = null;
        view2131297170.setOnClickListener(null);
        view2131297170 = null;
        view2131296356.setOnClickListener(null);
        view2131296356 = null;

        // Runs last, after this class has released everything it bound, so the base binding clears
        // its own fields in the same order the constructor set them up.
        super.unbind();
    }

    /**
     * One field per view that received a click listener in the constructor; none of them is read
     * except by unbind.
     */
    private View view2131296895;
    private View view2131296660;
    private View view2131296893;
    private View view2131296898;
    private View view2131296899;
    private View view2131297170;
    private View view2131296356;
    private View view2131296709;
    private View view2131296712;
    private View view2131296743;
    private View view2131296689;
    private View view2131296740;
    private View view2131296756;
}
