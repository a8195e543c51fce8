/*
 * Shows the user's traffic packages in a pull-to-refresh list and acts as the view half of a
 * presenter pair. initView wires the refresh layout, inflates the spare views and builds the list
 * before it creates the presenter and starts it. The presenter then drives the screen through
 * updateList, showEmptyView, showNetErrorView and the loading and refresh callbacks. The section
 * list mMyTrafficDataEntities, the isExpand flag and mOverDueList are shared between updateList
 * and openOrCloseOverDueList to show or hide the overdue section. A custom layout manager pins the
 * use-information footer to the bottom when the content is shorter than the list.
 */
package com.lanrotor.lansatra.view.traffic;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixvonia.glocalmesdk.business_app.appmodol.OrderRelationVo;
import com.ixvonia.utils.utilcode.LogUtils;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.commonadapter.RecyclerAdapterWithHF;
import com.lanrotor.lansatra.base_view.view.BaseButterKnifeActivity;
import com.lanrotor.lansatra.model.beans.MyTrafficDataEntity;
import com.lanrotor.lansatra.util.UIUtils;
import com.lanrotor.lansatra.view.adapter.MyTrafficSectionAdapter;
import com.lanrotor.lansatra.view.util.SmartRefreshLayoutUtil;
import com.lanrotor.lansatra.view.viewholder.TrafficPackageAvailableViewHolder;
import com.lanrotor.lansatra.view.viewholder.TrafficPackageNotAvailableViewHolder;
import com.lanrotor.lansatra.view.viewholder.TrafficPackageOverDueViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc: 我的流量
 */
public class MyTrafficActivity extends BaseButterKnifeActivity implements MyTrafficContact.View {
    /**
     * Region type tags stored in MyTrafficDataEntity.regionType: updateList tags the two available
     * sections DISC_AVAILABLE and PKG_AVAILABLE and the overdue section INVALID.
     */
    public static final String INVALID = "INVALID";
    public static final String DISC_AVAILABLE = "DISC_AVAILABLE"; //可用计时
    public static final String PKG_AVAILABLE = "PKG_AVAILABLE"; //可用流量
    public static final String LOCATION_NOT_AVAILABLE = "LOCATION_NOT_AVAILABLE";

    private static final String TAG = "MyTrafficActivity";
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Assigned in initView; the refresh listener and refresh button call it later, so both depend
     * on initView having run.
     */
    MyTrafficContact.Presenter presenter;

    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    private RecyclerAdapterWithHF mRecyclerAdapterWithHF;
    private MyTrafficSectionAdapter mMyTrafficSectionAdapter;

    /**
     * Section entries handed to the section adapter; updateList clears and rebuilds it on every
     * result.
     */
    private ArrayList<MyTrafficDataEntity> mMyTrafficDataEntities = new ArrayList<>();
    private View mNoData;
    private View mNetEmpty;
    private View mUseInformation;
    /**
     * True while the overdue section shows its orders; updateList sets it from the data and
     * openOrCloseOverDueList flips it.
     */
    private boolean isExpand; //是否点击展开
    /**
     * The last non-empty overdue list from updateList, added back into the overdue section when it
     * is expanded.
     */
    private List mOverDueList;

    @Override
    public void initView(Bundle savedInstanceState) {
        setCustomTitle(R.string.my_traffic);
        // The refresh listener set here calls the presenter, which only exists once initView
        // finishes, so a refresh can only take effect after that.
        initDragScrollDetailsLayout();
        // Must run before initRecyclerView, because that adds mUseInformation as the footer and
        // the view has to be inflated by then.
        initCommonViews();
        initRecyclerView();
        presenter = new MyTrafficPresenter(this);
        presenter.start();
    }

    private void initDragScrollDetailsLayout() {
        SmartRefreshLayoutUtil.initSrlString(this);
        smartRefreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        smartRefreshLayout.setEnableAutoLoadMore(false);
        smartRefreshLayout.setEnableLoadMore(false);//是否启用上拉加载功能
        smartRefreshLayout.setDisableContentWhenRefresh(true);  //是否在刷新的时候阻止内容的操作
        smartRefreshLayout.setOnRefreshListener(refreshlayout -> {
            presenter.fetchData();
        });
    }

    private void initCommonViews() {
        // The three views are inflated with no parent; they only enter the list later as a header
        // or footer of RecyclerAdapterWithHF.
        mNoData = LayoutInflater.from(mContext).
                inflate(R.layout.layout_no_package, null, false);
        mNetEmpty = LayoutInflater.from(mContext).
                inflate(R.layout.layout_net_empty, null, false);
        mUseInformation = LayoutInflater.from(mContext).
                inflate(R.layout.layout_traffic_use_information, null, false);
        // The net-error header carries its own retry button that runs the same fetch as a
        // pull-down refresh.
        Button refreshButton = mNetEmpty.findViewById(R.id.btn_refresh);
        refreshButton.setOnClickListener(v -> {
            presenter.fetchData();
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {
            private int mTotalHeight = 0;

            @Override
            public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
                super.onMeasure(recycler, state, widthSpec, heightSpec);
                // Reset on each measure pass, then summed over every adapter position by measuring
                // each item view with margins and decorations, so mTotalHeight holds the full
                // content height for layoutDecoratedWithMargins.
                mTotalHeight = 0;
                LogUtils.d("getItemCount():" + getItemCount());
                //在这里进行测量计算RecyclerView的实际高度
                for (int index = 0; index < getItemCount(); index++) {
                    View viewForPosition = recycler.getViewForPosition(index);
                    if (viewForPosition != null) {
                        measureChildWithMargins(viewForPosition, 0, 0);
                        int decoratedMeasuredHeight = getDecoratedMeasuredHeight(viewForPosition);
                        LogUtils.d("index:" + index + "viewForPosition:" + viewForPosition + " decoratedMeasuredHeight:" + decoratedMeasuredHeight);
                        mTotalHeight += decoratedMeasuredHeight;
                    }
                }
                LogUtils.d("totalHeight:" + mTotalHeight);
            }

            @Override
            public void layoutDecoratedWithMargins(View child, int left, int top, int right, int bottom) {
                //判断一下最后一项是否为使用帮助,如果是的话进行特殊处理
                if (getItemCount() > 1 && rvContent.getHeight() > mTotalHeight) {
                    boolean isUseInformationLast = false;
                    View lastChild = getChildAt(getChildCount() - 1);
                    if (lastChild instanceof FrameLayout) {
                        View useInformation = ((FrameLayout) lastChild).getChildAt(0);
                        if (useInformation != null) {
                            isUseInformationLast = useInformation.getId() == mUseInformation.getId();
                        }
                    }
                    if (child.equals(lastChild) && isUseInformationLast) {
                        int diffHeight = rvContent.getHeight() - mTotalHeight;
                        LogUtils.d("diffHeight:" + diffHeight);
                        super.layoutDecoratedWithMargins(child, left, top + diffHeight, right, bottom + diffHeight);
                    } else {
                        super.layoutDecoratedWithMargins(child, left, top, right, bottom);
                    }
                } else {
                    super.layoutDecoratedWithMargins(child, left, top, right, bottom);
                }
            }

            @Override
            public boolean isAutoMeasureEnabled() {
                // With auto-measure off, RecyclerView calls the onMeasure override above, which
                // fills mTotalHeight.
                return false;
            }
        };
        rvContent.setLayoutManager(layoutManager);
        ((SimpleItemAnimator) rvContent.getItemAnimator()).setSupportsChangeAnimations(false);
        mMyTrafficSectionAdapter = new MyTrafficSectionAdapter(mContext);
        mRecyclerAdapterWithHF = new RecyclerAdapterWithHF(mMyTrafficSectionAdapter);
        // The second argument is a view holder; clicks go to the onClick of the three package
        // holder types and are ignored for any other holder.
        mRecyclerAdapterWithHF.setOnItemClickListener((parent, v, position) -> {
            if (v instanceof TrafficPackageAvailableViewHolder) {
                ((TrafficPackageAvailableViewHolder) v).onClick(v.itemView);
            } else if (v instanceof TrafficPackageNotAvailableViewHolder) {
                ((TrafficPackageNotAvailableViewHolder) v).onClick(v.itemView);
            } else if (v instanceof TrafficPackageOverDueViewHolder) {
                ((TrafficPackageOverDueViewHolder) v).onClick(v.itemView);
            }
        });
        mRecyclerAdapterWithHF.addFooter(mUseInformation);
        rvContent.setAdapter(mRecyclerAdapterWithHF);
    }

    @Override
    public void openOrCloseOverDueList() {
        // Works on the last section, which is where updateList appends the INVALID section when
        // overdue orders exist; with no sections it returns without toggling.
        int index = mMyTrafficDataEntities.size() - 1;
        if (index < 0) {
            return;
        }

        isExpand = !isExpand;
        mMyTrafficSectionAdapter.setOverDueIsExpand(isExpand);
        if (isExpand) {
            // Expanding adds the saved overdue orders into the section's list; collapsing swaps in
            // a fresh empty list instead of clearing, so the list passed in by updateList is left
            // untouched.
            mMyTrafficDataEntities.get(index).mOrderRelationVos.addAll(mOverDueList);
        } else {
            mMyTrafficDataEntities.get(index).mOrderRelationVos = new ArrayList<>();
        }
        mMyTrafficSectionAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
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
    public void showEmptyView() {
        LogUtils.d("showEmptyView");

        // Any earlier header is removed and the section data cleared before the placeholder header
        // is added, so only one placeholder shows.
        removeRecyclerViewHeads();
        mMyTrafficSectionAdapter.setData(null);
        int height = rvContent.getHeight();
        int useInformationHeight = mUseInformation.getHeight();
        // The placeholder is sized to the list height minus the footer height, so placeholder plus
        // footer fill the list; e.g. 1200 minus 300 gives a 900-pixel header.
        mNoData.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, height - useInformationHeight));
        mRecyclerAdapterWithHF.addHeader(mNoData);
    }

    private void removeRecyclerViewHeads() {
        // Both placeholder headers are removed whenever any header exists, since either one may be
        // the current header.
        if (mRecyclerAdapterWithHF.getHeadSize() > 0) {
            mRecyclerAdapterWithHF.removeHeader(mNoData);
            mRecyclerAdapterWithHF.removeHeader(mNetEmpty);
        }
    }

    @Override
    public void showNetErrorView() {
        LogUtils.d("showNetErrorView");
        removeRecyclerViewHeads();
        mMyTrafficSectionAdapter.setData(null);
        int height = rvContent.getHeight();

        int useInformationHeight = mUseInformation.getHeight();
        // Same sizing as showEmptyView: list height minus footer height.
        mNetEmpty.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, height-useInformationHeight));
        mRecyclerAdapterWithHF.addHeader(mNetEmpty);
    }

    @Override
    public void updateRequestResult(boolean isSuc) {
        // Ends the pull-down refresh animation unless it is already finishing; the result flag
        // does not change what happens.
        if (!smartRefreshLayout.getState().isFinishing){
            smartRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void updateList(@NonNull List<OrderRelationVo> recommendedList,
                           @NonNull List<OrderRelationVo> packageList,
                           @NonNull List<OrderRelationVo> rechargeOffers,
                           @NonNull List<OrderRelationVo> overDueList,
                           boolean deviceOnline,
                           boolean located) {

        // Rebuilds the sections: DISC_AVAILABLE from the first list and PKG_AVAILABLE from the
        // second always exist, even when empty; the INVALID section is added only for a non-empty
        // overdue list.
        mMyTrafficDataEntities.clear();

        MyTrafficDataEntity availableChildNode = new MyTrafficDataEntity();
        availableChildNode.headName = "";
        availableChildNode.regionType = MyTrafficActivity.DISC_AVAILABLE;
        availableChildNode.mOrderRelationVos = recommendedList;
        mMyTrafficDataEntities.add(availableChildNode);

        MyTrafficDataEntity availableChildPkgNode = new MyTrafficDataEntity();
        availableChildPkgNode.headName = "";
        availableChildPkgNode.regionType = MyTrafficActivity.PKG_AVAILABLE;
        availableChildPkgNode.mOrderRelationVos = packageList;
        mMyTrafficDataEntities.add(availableChildPkgNode);


        if (!overDueList.isEmpty()) {
            mOverDueList = overDueList;
            // The overdue section starts expanded only when both available lists are empty; e.g.
            // empty recommendedList and packageList with 3 overdue orders show all 3, while one
            // available order leaves the overdue section collapsed with an empty list.
            isExpand = recommendedList.isEmpty() && packageList.isEmpty();
            MyTrafficDataEntity overDueChildNode = new MyTrafficDataEntity();
            overDueChildNode.headName = UIUtils.getString(R.string.traffic_package_invalid);
            overDueChildNode.regionType = MyTrafficActivity.INVALID;
            List overList = isExpand ? overDueList : new ArrayList();
            overDueChildNode.mOrderRelationVos = overList;
            mMyTrafficDataEntities.add(overDueChildNode);
        }

        mMyTrafficSectionAdapter.setDeviceOnline(deviceOnline);
        mMyTrafficSectionAdapter.setLocated(located);
        mMyTrafficSectionAdapter.setOverDueIsExpand(isExpand);

        // rechargeOffers gets no section; it is used only in this check, which removes the
        // placeholder headers once any list has content.
        if (recommendedList.size() > 0 ||
                packageList.size() > 0 ||
                rechargeOffers.size() > 0 ||
                overDueList.size() > 0) {
            removeRecyclerViewHeads();
        }
        mMyTrafficSectionAdapter.setData(mMyTrafficDataEntities);
    }

    @Override
    public int tellMeLayout() {
        return R.layout.page_my_traffic;
    }
}
