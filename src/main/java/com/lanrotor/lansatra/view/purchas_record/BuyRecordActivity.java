/*
 * Shows the user's purchase records grouped by month in an expandable list, with pull to refresh
 * and load more. BuyRecordPresenter fetches the data and calls back into the View methods.
 * initData, showEmptyView and showNetErrorView each show one of three layouts and hide the other
 * two, and setLoadMore turns paging on or off. When scrolling stops, the header text shows the
 * month of the group at the top. getPosition maps the first visible row back to a group for this,
 * reading mList, which initData replaces.
 */
package com.lanrotor.lansatra.view.purchas_record;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixvonia.utils.utilcode.LogUtils;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.view.BaseButterKnifeActivity;
import com.lanrotor.lansatra.model.beans.BuyRecordData;
import com.lanrotor.lansatra.view.adapter.BuyRecordAdapter;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

/**
 * 我的购买记录页面
 */
public class BuyRecordActivity extends BaseButterKnifeActivity implements BuyRecordContact.View {

    @BindView(R.id.flowExpandableListView)
    ExpandableListView flowExpandableListView;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.tv_select_date)
    TextView tvSelectDate;
    @BindView(R.id.layout_content)
    LinearLayout layoutContent;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.layout_net_error)
    LinearLayout layoutNetError;
    @BindView(R.id.layout_data_empty)
    LinearLayout layoutDataEmpty;
    private BuyRecordAdapter adapter;
    private BuyRecordContact.Presenter presenter;
    private List<BuyRecordData> mList = new ArrayList();
    /**
     * mFirstVisibleItem and mVisibleItemCount hold the last values from onScroll, read when
     * scrolling goes idle.
     */
    private int mFirstVisibleItem;
    private int mVisibleItemCount;

    @Override
    public int tellMeLayout() {
        return R.layout.page_buy_record;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setCustomTitle(R.string.buy_record);
        presenter = new BuyRecordPresenter(this);
        presenter.start();
        adapter = new BuyRecordAdapter(this);
        flowExpandableListView.setAdapter(adapter);
        // The yyyy/MM pattern gives a zero-padded year and month, the same form as the presenter's
        // group keys.
        DateTime now = DateTime.now();
        String date = now.toString("yyyy/MM");
        showSelectTime(date);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The refresh spinner stops at once; only the loading dialog from showLoading
                // covers the request.
                mSmartRefreshLayout.finishRefresh();
                presenter.refresh();
            }
        }).setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Load more likewise stops its footer immediately and relies on the loading
                // dialog.
                mSmartRefreshLayout.finishLoadMore();
                presenter.loadMore();
            }
        });
        // With no indicator and a click handler that returns true, groups show no arrow and cannot
        // be collapsed. This keeps every group expanded after initData, which getPosition's row
        // counting relies on.
        flowExpandableListView.setGroupIndicator(null);
        flowExpandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
        // onScroll only records positions, and the header update runs just once, when the list
        // settles to idle.
        flowExpandableListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                LogUtils.d("ADASD", "firstVisibleItem:" + mFirstVisibleItem + "\nvisibleItemCount:" + mVisibleItemCount);
                if (scrollState == SCROLL_STATE_IDLE) {
                    updateTopDate();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // firstVisibleItem counts flattened rows, group headers and children alike, in the
                // same units getPosition returns.
                mFirstVisibleItem = firstVisibleItem;
                mVisibleItemCount = visibleItemCount;
            }
        });


    }

    /**
     * @param groupPosition 月份group 的position
     * @return 返回当前group在listview中的position
     */
    private int getPosition(int groupPosition) {
        // Counts the children of all earlier groups, plus one header per earlier group.
        // For groups of 3 and 2 children, getPosition(1) = 3+1 = 4, getPosition(2) = 5+2 = 7
        // and getPosition(0) = 0.
        int count = 0;
        for (int i = 0; i < groupPosition; i++) {
            for (int j = 0; j < mList.get(i).getAccountChangeVo().size(); j++) {
                count++;
            }
        }
        return count + groupPosition;
    }

    /**
     * 更新顶部时间
     */
    private void updateTopDate() {
        if (!mList.isEmpty()) {
            for (int i = 0; i < mList.size(); i++) {
                // Group 0 is handled separately, covering every row before group 1's header.
                if (i == 0 && mFirstVisibleItem < getPosition(1)) {
                    showSelectTime(mList.get(0).getMonth());
                } else if (mFirstVisibleItem < getPosition(i + 1) && mFirstVisibleItem >= getPosition(i)) {
                    showSelectTime(mList.get(i).getMonth());
                }
            }
        }
    }

    @OnClick(R.id.btn_refresh)
    public void onViewClicked() {
        // The retry button calls start, which requests the presenter's current page without
        // resetting it to 1.
        presenter.start();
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
    public void initData(List<BuyRecordData> mList) {
        layoutContent.setVisibility(View.VISIBLE);
        layoutDataEmpty.setVisibility(View.GONE);
        layoutNetError.setVisibility(View.GONE);
        // mList now points at the presenter's list, so the scroll math works on the same months
        // the adapter shows.
        this.mList = mList;
        adapter.setData(this.mList);
        adapter.notifyDataSetChanged();
        // Expanding every group makes the visible row count match what getPosition counts.
        for (int i = 0; i < this.mList.size(); i++) {
            flowExpandableListView.expandGroup(i);

        }
        // The header is recomputed right away, so it reflects the new data without waiting for a
        // scroll.
        updateTopDate();
    }

    @Override
    public void showSelectTime(String time) {
        tvSelectDate.setText(time);

    }


    @Override
    protected void onDestroy() {
        // The presenter is told before the activity's own teardown runs.
        presenter.onDestroy();
        super.onDestroy();
    }


    @Override
    public void showEmptyView() {
        layoutContent.setVisibility(View.GONE);
        layoutDataEmpty.setVisibility(View.VISIBLE);
        layoutNetError.setVisibility(View.GONE);
    }

    @Override
    public void showNetErrorView() {
        layoutContent.setVisibility(View.GONE);
        layoutDataEmpty.setVisibility(View.GONE);
        layoutNetError.setVisibility(View.VISIBLE);
    }

    @Override
    public void setLoadMore(boolean isLoadMore) {
        mSmartRefreshLayout.setEnableLoadMore(isLoadMore);
    }
}
