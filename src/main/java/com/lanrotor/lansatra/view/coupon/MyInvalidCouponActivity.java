/*
 * Lists the coupons whose status is not "AVAILABLE", the opposite filter to MyCouponActivity,
 * using the same MyCouponPresenter and the same header/footer adapter. Each load filters the full
 * promotion list in initData. The empty and network-error placeholders are shown as headers sized
 * MATCH_PARENT. Pull-to-refresh and the retry button reload through presenter.refresh. Items here
 * have no click handler, and there is no footer.
 */
package com.lanrotor.lansatra.view.coupon;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixvonia.glocalmesdk.business_app.appmodol.PromotionVo;
import com.ixvonia.utils.utilcode.LogUtils;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.commonadapter.RecyclerAdapterWithHF;
import com.lanrotor.lansatra.base_view.view.BaseButterKnifeActivity;
import com.lanrotor.lansatra.view.adapter.MyCouponAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyInvalidCouponActivity extends BaseButterKnifeActivity implements MyCouponContact.View {

    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.rvCoupon)
    RecyclerView rvCoupon;

    private RecyclerAdapterWithHF mRecyclerAdapterWithHF;
    private MyCouponAdapter adapter;
    private View mNoData;
    /**
     * Holds only non-available coupons from the latest load and is rebuilt on each initData call.
     */
    private List<PromotionVo> promotionVoList = new ArrayList<>();
    private View mNetEmpty;

    private MyCouponContact.Presenter presenter;

    @Override
    public void initView(Bundle savedInstanceState) {
        setCustomTitle(R.string.my_invalid_coupon);
        initCommonViews();
        initRecyclerView();
        presenter = new MyCouponPresenter(this);
        presenter.start();
    }

    private void initCommonViews() {

        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The indicator is closed at once; results arrive through the presenter callbacks.
                mSmartRefreshLayout.finishRefresh();
                presenter.refresh();
            }
        });
        mSmartRefreshLayout.setEnableLoadMore(false);

        mNoData = LayoutInflater.from(mContext).inflate(R.layout.layout_no_package, null, false);
        mNetEmpty = LayoutInflater.from(mContext).inflate(R.layout.layout_net_empty, null, false);

        // The shared empty layout's tip text is replaced with a general no-data message for this
        // page.
        TextView tvNoData = (TextView) mNoData.findViewById(R.id.tv_tip);
        tvNoData.setText(R.string.no_data);

        mNetEmpty.findViewById(R.id.btn_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry goes through refresh, which on success also posts the account promotion
                // update event.
                presenter.refresh();
            }
        });

    }

    private void initRecyclerView() {
        // A plain vertical layout manager, since no item here needs pinning to the bottom.
        rvCoupon.setLayoutManager(new LinearLayoutManager(mContext));
        ((SimpleItemAnimator)rvCoupon.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter = new MyCouponAdapter(this);

        mRecyclerAdapterWithHF = new RecyclerAdapterWithHF(adapter);
        rvCoupon.setAdapter(mRecyclerAdapterWithHF);
    }

    @Override
    public void showLoading() {

        showLoadingDialog();
    }

    @Override
    public void hideLoading() {

        hideLoadingDialog();
    }


    @Override
    public void initData(List<PromotionVo> promotionVos) {

        promotionVoList.clear();

        for (PromotionVo vo : promotionVos){

            // The opposite of the usable filter. Example: statuses AVAILABLE and EXPIRED list one
            // coupon here.
            if (!vo.getStatus().equals("AVAILABLE")){

                promotionVoList.add(vo);
            }
        }

        // The presenter calls initData only with a non-empty list, so this branch covers lists in
        // which every coupon is available.
        if (promotionVoList.isEmpty()){

            showEmptyView();
        }else {
            // Stale placeholders are cleared before data is shown.
            removeRecyclerViewHeads();
            adapter.setData(promotionVoList);
        }
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void showEmptyView() {
        LogUtils.d("showEmptyView");
        removeRecyclerViewHeads();
        adapter.setData(null);
        // The placeholder uses MATCH_PARENT height instead of the measured list height used on the
        // usable page.
        mNoData.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mRecyclerAdapterWithHF.addHeader(mNoData);
    }

    private void removeRecyclerViewHeads(){
        // Both are removed together, since at most one is added at a time.
        if(mRecyclerAdapterWithHF.getHeadSize()>0){
            mRecyclerAdapterWithHF.removeHeader(mNoData);
            mRecyclerAdapterWithHF.removeHeader(mNetEmpty);
        }
    }

    @Override
    public void showNetErrorView() {
        LogUtils.d("showNetErrorView");
        removeRecyclerViewHeads();
        adapter.setData(null);
        mNetEmpty.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mRecyclerAdapterWithHF.addHeader(mNetEmpty);
    }

    @Override
    public int tellMeLayout() {
        return R.layout.page_my_coupon;
    }
}
