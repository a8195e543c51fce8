/*
 * Shows the user's usable coupons in a pull-to-refresh list and links to a separate page for the
 * rest. MyCouponPresenter loads the promotions and calls back initData, showEmptyView or
 * showNetErrorView. initData keeps only "AVAILABLE" entries for the list and uses the others just
 * to decide whether the footer link is shown. The list sits inside a header/footer wrapper
 * adapter: the empty and network-error placeholders are swapped in as headers, and a custom layout
 * manager keeps the footer at the bottom. initCommonViews must run before initRecyclerView,
 * because the footer view it inflates is added there.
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
import com.lanrotor.lansatra.view.region_traffic.RegionTrafficActivity;

import java.util.ArrayList;
import java.util.List;

public class MyCouponActivity extends BaseButterKnifeActivity implements MyCouponContact.View {

    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.rvCoupon)
    RecyclerView rvCoupon;

    private RecyclerAdapterWithHF mRecyclerAdapterWithHF;
    private MyCouponAdapter adapter;
    private View mNoData;
    /**
     * Usable coupons currently shown; item clicks use the click position as an index into this
     * list.
     */
    private List<PromotionVo> promotionVoList = new ArrayList<>();
    /**
     * Coupons from the last load whose status is not "AVAILABLE"; only whether it is empty matters
     * here.
     */
    private List<PromotionVo> invalidPromotionVoList = new ArrayList<>();
    /**
     * mUseInformation is the footer holding the invalid-coupon link and is hidden whenever a
     * placeholder header is shown; mNetEmpty is the network-error placeholder.
     */
    private View mUseInformation, mNetEmpty;
    private TextView tvCheckInvalid;

    private MyCouponContact.Presenter presenter;

    @Override
    public void initView(Bundle savedInstanceState) {
        setCustomTitle(R.string.my_coupon);
        initCommonViews();
        initRecyclerView();
        presenter = new MyCouponPresenter(this);
        presenter.start();
    }

    private void initCommonViews() {

        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The indicator is closed right away, before the reload is sent; the list is then
                // updated by the presenter's callbacks.
                mSmartRefreshLayout.finishRefresh();
                presenter.refresh();
            }
        });
        mSmartRefreshLayout.setEnableLoadMore(false);

        mNoData = LayoutInflater.from(mContext).inflate(R.layout.layout_no_package, null, false);
        mNetEmpty = LayoutInflater.from(mContext).inflate(R.layout.layout_net_empty, null, false);

        mUseInformation = LayoutInflater.from(mContext).inflate(R.layout.layout_coupon_check_invalid, null, false);
        tvCheckInvalid = (TextView) mUseInformation.findViewById(R.id.tv_check_invalid_coupon);
        // The link opens the page listing non-available coupons, which runs its own load through a
        // new presenter.
        tvCheckInvalid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                redirectActivity(MyInvalidCouponActivity.class);
            }
        });

        // The retry button reloads with refresh, the same path as pull-to-refresh.
        mNetEmpty.findViewById(R.id.btn_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.refresh();
            }
        });

    }

    private void initRecyclerView() {

        // Layout manager that measures every item to get the total content height, then shifts the
        // last child down so it sits at the bottom edge when the content is shorter than the list.
        LinearLayoutManager manager= new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false){
            private int mTotalHeight = 0;

            @Override
            public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {

                super.onMeasure(recycler, state, widthSpec, heightSpec);

                // Reset on each pass so the sum covers only the current items.
                mTotalHeight = 0;
                LogUtils.d("getItemCount():" + getItemCount());
                for (int i = 0; i < getItemCount(); i++) {
                    View viewForPosition = recycler.getViewForPosition(i);
                    if (viewForPosition != null) {
                        measureChildWithMargins(viewForPosition, 0, 0);
                        int decoratedMeasuredHeight = getDecoratedMeasuredHeight(viewForPosition);
                        LogUtils.d("index:" + i + "viewForPosition:" + viewForPosition + " decoratedMeasuredHeight:" + decoratedMeasuredHeight);
                        mTotalHeight += decoratedMeasuredHeight;
                    }
                }
                LogUtils.d("totalHeight:" + mTotalHeight);
            }

            @Override
            public void layoutDecoratedWithMargins(View child, int left, int top, int right, int bottom) {

                // Applies only with more than one item and spare space. Example: a list 1000 px
                // tall holding items that sum to 600 px moves the last child 400 px down; with one
                // item, or content filling the list, the normal layout is used.
                if (getItemCount() > 1 && rvCoupon.getHeight() > mTotalHeight) {

                    // When the content is shorter than the list, every item is laid out, so the
                    // child at the last item index is the last item.
                    if (child.equals(getChildAt(getItemCount() - 1))) { //当是最后一个ItemView时

                        int diffHeight = (rvCoupon.getHeight() - mTotalHeight); //计算高度差
                        LogUtils.d("diffHeight:" + diffHeight);
                        super.layoutDecoratedWithMargins(child, left, top + diffHeight, right, bottom + diffHeight); //将高度差加在高度之上
                    }else{

                        super.layoutDecoratedWithMargins(child, left, top, right, bottom);
                    }

                } else {

                    super.layoutDecoratedWithMargins(child, left, top, right, bottom);
                }
            }

            @Override
            public boolean isAutoMeasureEnabled() {

                // Returning false makes RecyclerView call the onMeasure override above on each
                // measure, which keeps mTotalHeight current.
                return false;
            }
        };
        rvCoupon.setLayoutManager(manager);
        ((SimpleItemAnimator)rvCoupon.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter = new MyCouponAdapter(this);

        mRecyclerAdapterWithHF = new RecyclerAdapterWithHF(adapter);
        mRecyclerAdapterWithHF.setOnItemClickListener(new RecyclerAdapterWithHF.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerAdapterWithHF adapter, RecyclerView.ViewHolder vh, int position) {
                // Opens the traffic page for the tapped coupon by its promotion code, using the
                // position as an index into promotionVoList.
                RegionTrafficActivity.startActivity(mActivity, promotionVoList.get(position).getPromotionCode());
            }
        });
        // The footer is added only once, here; later loads just toggle its visibility.
        mRecyclerAdapterWithHF.addFooter(mUseInformation);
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

        // Shown again because the empty and error views hide it.
        mUseInformation.setVisibility(View.VISIBLE);
        promotionVoList.clear();
        invalidPromotionVoList.clear();

        for (PromotionVo vo : promotionVos){

            // Only the status "AVAILABLE" counts as usable. Example: statuses AVAILABLE, USED,
            // AVAILABLE list two coupons and make the invalid link visible.
            if (vo.getStatus().equals("AVAILABLE")){

                promotionVoList.add(vo);
            }else {

                invalidPromotionVoList.add(vo);
            }
        }

        // Can be empty even when the server returned coupons, if none of them are available; the
        // empty placeholder is then shown.
        if (promotionVoList.isEmpty()){

            showEmptyView();
        }else {
            // Placeholders are cleared before new data so that a stale empty or error header does
            // not sit above the coupons.
            removeRecyclerViewHeads();
            adapter.setData(promotionVoList);
        }

        if (invalidPromotionVoList.isEmpty()) {

            // INVISIBLE rather than GONE keeps the footer's space, so the footer height does not
            // change.
            tvCheckInvalid.setVisibility(View.INVISIBLE);
        }else {
            tvCheckInvalid.setVisibility(View.VISIBLE);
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
        // Any earlier header is removed first so that placeholders do not stack.
        removeRecyclerViewHeads();
        adapter.setData(null);
        // The placeholder takes the list's height at the time of the call so that it fills the
        // visible area as a single item.
        int height = rvCoupon.getHeight();
        mNoData.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,height));
        mRecyclerAdapterWithHF.addHeader(mNoData);
        // The footer stays hidden while a placeholder is shown.
        mUseInformation.setVisibility(View.GONE);
    }

    private void removeRecyclerViewHeads(){
        // Both placeholders are removed together, since each show method adds only one of them.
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
        int height = rvCoupon.getHeight();
        // Sized to the list height, the same way as the empty placeholder.
        mNetEmpty.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        mRecyclerAdapterWithHF.addHeader(mNetEmpty);
        mUseInformation.setVisibility(View.GONE);
    }

    @Override
    public int tellMeLayout() {
        return R.layout.page_my_coupon;
    }
}
