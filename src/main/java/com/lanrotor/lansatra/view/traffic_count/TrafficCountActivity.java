/*
 * Shows daily traffic statistics grouped into month sections of an ExpandableListView whose groups
 * stay expanded, with a label naming the month at the top and previous and next month arrows.
 * Loading is handed to TrafficCountPresenter, which calls back initData with a newest-first month
 * list, scrollUpList or scrollDownList to jump to a month it already holds, or showNetErrorView
 * when offline. getPosition turns group sizes into flat list positions, and both the scroll
 * methods and updateTopDate depend on it. leftOrRight records which arrow started a load, so that
 * initData can scroll to the new month once data arrives.
 */
package com.lanrotor.lansatra.view.traffic_count;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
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
import com.lanrotor.lansatra.base_view.util.DialogUtil;
import com.lanrotor.lansatra.base_view.view.BaseButterKnifeActivity;
import com.lanrotor.lansatra.model.beans.FlowMonthData;
import com.lanrotor.lansatra.view.adapter.FlowHistoryAdapter;
import com.lanrotor.lansatra.view.util.JodaTimeUtil;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class TrafficCountActivity extends BaseButterKnifeActivity implements TrafficCountContact.View {

    @BindView(R.id.flowExpandableListView)
    ExpandableListView flowExpandableListView;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.tv_select_date)
    TextView tvSelectDate;
    @BindView(R.id.img_next_month)
    ImageView imgNextMonth;
    @BindView(R.id.img_last_month)
    ImageView imgLastMonth;
    @BindView(R.id.layout_content)
    LinearLayout layoutContent;
    @BindView(R.id.layout_net_error)
    LinearLayout layoutNetError;

    private FlowHistoryAdapter adapter;
    /**
     * Month groups in display order; after initData this is the same list object the presenter
     * owns and refills on each load, so changes made on either side show in both.
     */
    private List<FlowMonthData> mList = new ArrayList<>();
    /**
     * Flat index of the first visible row, updated on every scroll and read only when scrolling
     * settles.
     */
    private int mFirstVisibleItem;
    private TrafficCountContact.Presenter presenter;
    /**
     * Counter that limits capturing mVisibleItemCount to the first onScroll call reporting a
     * non-zero visible count.
     */
    private int first;
    /**
     * Year and month of the label, parsed in showSelectTime and used to preset the date picker.
     */
    private int year;
    private int month;
    /**
     * Number of rows on screen, sampled once; scrollDownList uses it to offset its target row.
     */
    private int mVisibleItemCount;

    @Override
    public void initView(Bundle savedInstanceState) {
        setCustomTitle(R.string.flow_record);
        presenter = new TrafficCountPresenter(this);
        presenter.start();
        adapter = new FlowHistoryAdapter();
        flowExpandableListView.setAdapter(adapter);

        // Starting on the current month also gives the next arrow its unpressed icon and seeds
        // year and month for the picker.
        showSelectTime(DateTime.now().toString("yyyy/MM"));

        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The pull spinner is closed at once; progress is shown by the presenter's loading
                // dialog instead. Pull-down asks for newer data, pull-up for older.
                mSmartRefreshLayout.finishRefresh();
                presenter.refresh();
            }
        }).setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mSmartRefreshLayout.finishLoadMore();
                presenter.loadMore();
            }
        });

        // Hiding the indicator and returning true from group clicks means the groups expanded in
        // initData cannot be collapsed.
        flowExpandableListView.setGroupIndicator(null);
        flowExpandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                return true;
            }
        });
        flowExpandableListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                LogUtils.d("ADASD", "firstVisibleItem:" + mFirstVisibleItem + "\nvisibleItemCount:" + mVisibleItemCount);
                // The header month is recomputed only when scrolling comes to rest, not on every
                // scroll frame.
                if (scrollState == SCROLL_STATE_IDLE) {
                    updateTopDate();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                mFirstVisibleItem = firstVisibleItem;
                if (visibleItemCount != 0) {
                    if (first == 0) {
                        mVisibleItemCount = visibleItemCount;
                        first++;
                    }
                }
            }
        });
    }

    /**
     * 根据groupIndex获取具体的postion
     */
    private int getPosition(int groupIndex) {
        // Counts the children of all groups before groupIndex, adds their headers and subtracts
        // one, giving the flat row just before that group's header. For groups of 3 and 2
        // children, getPosition(1) = 3 + 1 - 1 = 3, the last child of group 0, and getPosition(0)
        // = -1. Adding one gives the header row. groupIndex must not exceed mList.size().
        int resault = 0;

        for (int i = 0; i < groupIndex; i++) {
            for (int j = 0; j < mList.get(i).getFlowStatistical().size(); j++) {
                resault++;
            }
        }

        resault = resault + groupIndex - 1;
        return resault;
    }

    private void updateTopDate() {
        if (mList.isEmpty()) {
        } else {
            // Group i covers flat rows getPosition(i)+1 through getPosition(i+1), and the group
            // whose range holds mFirstVisibleItem sets the label. With groups of 3 and 2 children,
            // rows 0–3 show group 0's month and rows 4–6 show group 1's. An empty list leaves the
            // label unchanged.
            for (int i = 0; i < mList.size(); i++) {
                if (i == 0 && mFirstVisibleItem <= getPosition(1)) {
                    showSelectTime(mList.get(0).getMonth());
                } else
                    if (mFirstVisibleItem <= getPosition(i + 1) && mFirstVisibleItem > getPosition(i)) {
                    showSelectTime(mList.get(i).getMonth());
                }
            }
        }
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    /**
     * Which arrow started the pending load: 1 for the previous month, 2 for the next, 0 for none.
     */
    private int leftOrRight;

    @Override
    public void initData(List<FlowMonthData> flowMonthDataList) {
        layoutContent.setVisibility(View.VISIBLE);
        layoutNetError.setVisibility(View.GONE);
        // Takes the presenter's list by reference instead of copying it.
        mList = flowMonthDataList;
        adapter.setData(mList);
        adapter.notifyDataSetChanged();

        // Expanding every group makes child rows count toward the flat positions that getPosition
        // assumes.
        for (int i = 0; i < mList.size(); i++) {
            flowExpandableListView.expandGroup((i));
        }

        // The list is newest first, so after a previous-month load the new month is the last
        // group, and after a next-month load it is the first. The flag is then cleared so later
        // refreshes do not scroll.
        if (leftOrRight == 1) {
            scrollDownList(mList.size() - 1);
        } else
            if (leftOrRight == 2) {
            scrollUpList(0);
        }
        leftOrRight = 0;

        updateTopDate();
    }

    @Override
    public int tellMeLayout() {
        return R.layout.page_flow_history;
    }

    @Override
    public void scrollUpList(int groupIndex) {
        // getPosition(groupIndex) + 1 is the header row of that group.
        flowExpandableListView.smoothScrollToPosition(getPosition(groupIndex) + 1);
    }

    @Override
    public void scrollDownList(int groupIndex) {
        // Targets the row mVisibleItemCount - 2 past the header. When the list scrolls down until
        // that row is visible at the bottom, the header ends up near the top.
        flowExpandableListView.smoothScrollToPosition(getPosition(groupIndex) + mVisibleItemCount - 1);
    }

    @Override
    public void showSelectTime(String time) {

        // Each arrow gets its unpressed icon at its end of the range: the current month for next,
        // and for previous 2000/01, the same lower limit that loadLeftData enforces.
        if (!TextUtils.equals(time, DateTime.now().toString("yyyy/MM"))) {
            imgNextMonth.setImageResource(R.mipmap.icon_next_month);
        } else {
            imgNextMonth.setImageResource(R.mipmap.icon_next_month_unpressed);
        }

        if (!TextUtils.equals(time, "2000/01")) {
            imgLastMonth.setImageResource(R.mipmap.icon_last_month);
        } else {
            imgLastMonth.setImageResource(R.mipmap.icon_last_month_unpressed);
        }

        tvSelectDate.setText(time);

        // The label is read back and changed to yyyy-MM so that Joda's ISO parser accepts it.
        initYearAndMonth(tvSelectDate.getText().toString().replaceAll("/", "-"));
    }

    @Override
    public void showNetErrorView() {
        layoutContent.setVisibility(View.GONE);
        layoutNetError.setVisibility(View.VISIBLE);
    }

    private void initYearAndMonth(String date) {
        DateTime selectTime = new DateTime(date);
        year = selectTime.getYear();
        month = selectTime.getMonthOfYear();
    }

    @OnClick({R.id.tv_select_date, R.id.img_next_month, R.id.img_last_month, R.id.btn_refresh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_select_date:
                // The picker opens on the label's year and month. A chosen yyyy-MM updates the
                // label, reloads up to the last day of that month and scrolls back to the first
                // group.
                DialogUtil.createSelectDateDialog(mActivity, year, month, new DialogUtil.OnClickDateListener() {
                    @Override
                    public void onClickYes(String date) {
                        showSelectTime(date.replaceAll("-", "/"));
                        presenter.selectTime(JodaTimeUtil.getLastDayOfMonth(date));
                        scrollUpList(0);
                    }
                }).show();
                break;
            case R.id.img_next_month:
                // Arrow clicks pass the label's month. The presenter either scrolls to a month it
                // already holds or fetches one, and leftOrRight tells initData where to scroll
                // afterward.
                leftOrRight = 2;
                presenter.loadRightData(tvSelectDate.getText().toString());
                break;
            case R.id.img_last_month:
                leftOrRight = 1;
                presenter.loadLeftData(tvSelectDate.getText().toString());
                break;
            case R.id.btn_refresh:
                // Retrying from the network-error layout restarts loading from today.
                presenter.start();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before the superclass teardown runs.
        presenter.onDestroy();
        super.onDestroy();
    }
}
