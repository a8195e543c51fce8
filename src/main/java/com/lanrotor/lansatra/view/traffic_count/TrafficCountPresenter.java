/*
 * Fetches daily traffic statistics for a date window and groups them into month sections for the
 * traffic view. Two cursors move independently: refreshDate steps toward the current month for
 * pull-down and next-arrow loads, and loadMoreDate steps back for pull-up and previous-arrow
 * loads. Each successful fetch is merged into a TreeMap keyed by yyyy/MM. The whole map is then
 * rebuilt into a newest-first list, which is handed to the view, and the view keeps that same
 * object. The arrow handlers first look for the target month in that list and fetch only when it
 * is not there.
 */
package com.lanrotor.lansatra.view.traffic_count;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.ixvonia.glocalmesdk.LansaTraClient;
import com.ixvonia.glocalmesdk.business_app.appmodol.FlowStatistical;
import com.ixvonia.glocalmesdk.common.util.WifiUtil;
import com.ixvonia.utils.utilcode.LogUtils;
import com.lanrotor.lansatra.http.LansaTraCallback;
import com.lanrotor.lansatra.http.HttpCallback;
import com.lanrotor.lansatra.model.beans.FlowMonthData;
import com.lanrotor.lansatra.view.util.JodaTimeUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.joda.time.DateTime;

public class TrafficCountPresenter extends TrafficCountContact.Presenter {


    TrafficCountContact.View view;
    /**
     * Gathers months across fetches and is cleared only by selectTime. Zero-padded yyyy/MM keys
     * sort as strings in date order, oldest first.
     */
    Map<String, List<FlowStatistical>> map = new TreeMap<>();

    /**
     * Cursor for newer months; refresh never moves it into the current month.
     */
    private String refreshDate;
    private String loadMoreDate;
    private List<FlowMonthData> flowMonthDataList = new ArrayList<>();
    /**
     * Scratch results of the arrow lookups; exsitLocal is reset after each use.
     */
    private int topPositionItem;
    private boolean exsitLocal;

    public TrafficCountPresenter(TrafficCountContact.View view) {
        super(view);
        this.view = view;
    }

    @Override
    public void start() {
        // Both cursors restart at today, but map is kept, so months loaded earlier stay listed.
        refreshDate = JodaTimeUtil.getNowDate();
        loadMoreDate = JodaTimeUtil.getNowDate();
        getData(JodaTimeUtil.getNowDate());
    }

    @Override
    public void loadMore() {
        // Stops once the cursor reaches or passes the month that getLastHalfYearMonth returns. This is the
        // only place the cursor moves back.
        if (new DateTime(loadMoreDate).toString("yyyy/MM").compareTo(JodaTimeUtil.getLastHalfYearMonth()) <= 0) {
            return;
        }
        // From the current month the cursor steps back with the two-month helper; from any other
        // month it steps back by one.
        if (JodaTimeUtil.isCurrMonth(loadMoreDate)) {
            loadMoreDate = JodaTimeUtil.getLastDayOfSomeLastTwoMonth(loadMoreDate);
        } else {
            loadMoreDate = JodaTimeUtil.getLastDayOfSomeLastMonth(loadMoreDate);
        }
        getData(loadMoreDate);
    }

    @Override
    public void refresh() {
        // Example: with refreshDate in March and May current, the call moves refreshDate to April
        // and fetches April. The next call sees that May is current and fetches up to today, while
        // refreshDate stays April. If refreshDate is already in the current month, each call
        // fetches today again.
        if (JodaTimeUtil.isCurrMonth(refreshDate)) {
            getData(JodaTimeUtil.getNowDate());
        } else {
            if (JodaTimeUtil.isCurrMonth(JodaTimeUtil.getLastDayOfSomeNextMonth(refreshDate))) {
                getData(JodaTimeUtil.getNowDate());
            } else {
                refreshDate = JodaTimeUtil.getLastDayOfSomeNextMonth(refreshDate);
                getData(refreshDate);
            }
        }
    }

    @Override
    public void selectTime(String date) {
        // A date in the current month becomes today's date. Both cursors restart there, and
        // clearing map drops every other month, so only the picked window is shown.
        if (JodaTimeUtil.isCurrMonth(date)) {
            date = JodaTimeUtil.getNowDate();
        }
        refreshDate = date;
        loadMoreDate = date;
        map.clear();
        getData(date);
    }

    @Override
    public void loadLeftData(String date) {
        // 2000/01 is the earliest month, so nothing happens there.
        if (TextUtils.equals(date, "2000/01")) {

        } else {
            String lastMonth = new DateTime(date.replaceAll("/", "-")).minusMonths(1).toString("yyyy/MM");
            // The list is newest first, so a loaded older month sits at a higher index, which
            // scrollDownList expects. When it is absent, loadMore fetches instead, and does
            // nothing once its stop month is reached.
            for (int i = 0; i < flowMonthDataList.size(); i++) {
                if (flowMonthDataList.get(i).getMonth().equals(lastMonth)) {
                    exsitLocal = true;
                    topPositionItem = i;
                }
            }
            if (exsitLocal) {
                view.scrollDownList(topPositionItem);
            } else {
                loadMore();
            }
            exsitLocal = false;
        }
    }

    @Override
    public void loadRightData(String date) {
        // Nothing happens on the current month. Otherwise the next month is scrolled to if it is
        // loaded, and refresh fetches newer data if not.
        if (!TextUtils.equals(date, DateTime.now().toString("yyyy/MM"))) {
            String nextMonth = new DateTime(date.replaceAll("/", "-")).plusMonths(1).toString("yyyy/MM");
            for (int i = 0; i < flowMonthDataList.size(); i++) {
                if (flowMonthDataList.get(i).getMonth().equals(nextMonth)) {
                    exsitLocal = true;
                    topPositionItem = i;
                }
            }
            if (exsitLocal) {
                view.scrollUpList(topPositionItem);
            } else {
                refresh();
            }
            exsitLocal = false;
        }
    }

    private void getData(String date) {
        // When offline the view switches to the error layout, and no loading dialog is shown.
        if (!WifiUtil.isNetworkConnected(getActivity())) {
            view.showNetErrorView();
            return;
        }
        view.showLoading();
        // The window runs from JodaTimeUtil.getStartDay(date) to date; the request's subscription
        // is passed to addSubscription.
        addSubscription(LansaTraClient.APP.queryFlowStatistical(JodaTimeUtil.getStartDay(date), date,
                JodaTimeUtil.getDay(date), 1, new LansaTraCallback<>(new HttpCallback<List<FlowStatistical>>() {
                    @Override
                    public void onSuccess(List<FlowStatistical> flowStatisticalList) {
                        // 隐藏Loading框
                        TrafficCountPresenter.this.view.hideLoading();
                        initMapDate(date, flowStatisticalList);
                    }

                    @Override
                    public void onError(String msg, Throwable t) {
                        TrafficCountPresenter.this.view.hideLoading();
                    }

                    @Override
                    public void onCompleted() {
                    }
                })));
    }

    private void initMapDate(String date, List<FlowStatistical> flowStatisticalList) {
        // Rows are split by the month of their dayTime. Those in date's month go under curr, and
        // all others go under the month before it, so for a date in May, curr is that May and last
        // is April.
        String last = new DateTime(date).minusMonths(1).toString("yyyy/MM");
        String curr = new DateTime(date).toString("yyyy/MM");
        List<FlowStatistical> lastList = new ArrayList<>();
        List<FlowStatistical> currList = new ArrayList<>();
        for (FlowStatistical flowStatistical : flowStatisticalList) {
            if (curr.equals(new DateTime(flowStatistical.getDayTime()).toString("yyyy/MM"))) {
                currList.add(flowStatistical);
            } else {
                lastList.add(flowStatistical);
            }
        }
        // curr is stored even when empty, last only when it has rows. Either one replaces an
        // earlier entry under the same key.
        map.put(curr, currList);
        if (lastList.size() > 0) {
            map.put(last, lastList);
        }
        // The shared list is refilled in place from the whole map, so the reference the view holds
        // stays current.
        if (flowMonthDataList.size() > 0){
            flowMonthDataList.clear();
        }
        for (Map.Entry<String, List<FlowStatistical>> entry : map.entrySet()) {
            FlowMonthData flowMonthData = new FlowMonthData(entry.getKey(), entry.getValue());
            flowMonthDataList.add(flowMonthData);
        }
        // Reversing the oldest-first map order puts the newest month at group 0; keys 03, 04, 05
        // become 05, 04, 03.
        Collections.reverse(flowMonthDataList);
        LogUtils.d("ADASD", JSON.toJSONString(flowMonthDataList));
        view.initData(flowMonthDataList);
    }
}
