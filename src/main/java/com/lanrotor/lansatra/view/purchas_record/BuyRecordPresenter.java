/*
 * Loads purchase history for BuyRecordActivity in two chained requests: a paged account change
 * log, then the user's pending orders. On page 1 only, the pending orders are converted to
 * AccountChangeVo and appended. The merged entries go into map by the yyyy/MM of their create
 * time, and map keeps earlier pages until page 1 loads again. The whole map is flattened, newest
 * month first, into BuyRecordData for view.initData. page is shared by start, loadMore and
 * refresh, so a retry reloads the last requested page.
 */
package com.lanrotor.lansatra.view.purchas_record;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.ixvonia.glocalmesdk.LansaTraClient;
import com.ixvonia.glocalmesdk.business_app.appmodol.AccountChangeVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.OrderVo;
import com.ixvonia.utils.utilcode.LogUtils;
import com.lanrotor.lansatra.base_view.util.ToastUtil;
import com.lanrotor.lansatra.http.LansaTraCallback;
import com.lanrotor.lansatra.http.HttpCallback;
import com.lanrotor.lansatra.model.beans.BuyRecordData;
import com.lanrotor.lansatra.model.util.UserDataManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.joda.time.DateTime;

public class BuyRecordPresenter extends BuyRecordContact.Presenter {
    /**
     * The "yyyy/MM" keys are zero-padded, so the TreeMap sorts them oldest first. Entries stay
     * here across loads until the first page is loaded again.
     */
    Map<String, List<AccountChangeVo>> map = new TreeMap();
    BuyRecordContact.View view;
    private List<BuyRecordData> flowMonthDataList = new ArrayList<>();
    /**
     * page starts at 1; loadMore increments it before fetching and refresh resets it to 1.
     */
    private int page = 1;
    /**
     * Each log response replaces this list, and the pending orders are appended into that same
     * list object.
     */
    private List<AccountChangeVo> orderDataList = new ArrayList<>();

    public BuyRecordPresenter(BuyRecordContact.View view) {
        super(view);
        this.view = view;
    }

    @Override
    public void start() {
        getData(page);
    }

    @Override
    public void loadMore() {
        page++;
        getData(page);
    }

    @Override
    public void refresh() {
        page = 1;
        getData(page);
    }

    /**
     * The parameter shadows the field. getData's callback tests the parameter, while
     * queryOrderList reads the field, so the two agree only while no other page request
     * intervenes.
     */
    private void getData(int page) {
        view.showLoading();
        addSubscription(LansaTraClient.APP.queryAccountChangeLogList(page, new LansaTraCallback(new HttpCallback<List<AccountChangeVo>>() {
            @Override
            public void onSuccess(List<AccountChangeVo> list) {
                view.hideLoading();
                orderDataList = list;
                if (page == 1) {
                    // Clearing only on page 1 means a refresh drops all old months, while later
                    // pages add to the months already held.
                    map.clear();
                }
                queryOrderList();
            }

            @Override
            public void onError(String errMsg, Throwable e) {
                view.hideLoading();
                view.showNetErrorView();
            }

            @Override
            public void onCompleted() {

            }
        })));
    }

    private void queryOrderList() {
        // Pending orders are fetched for the current user without paging, so only the first
        // page adds them.
        addSubscription(LansaTraClient.APP.queryPendingOrderList(UserDataManager.getInstance().getUserInfo().getUserCode(), new LansaTraCallback(new HttpCallback<List<OrderVo>>() {
            @Override
            public void onSuccess(List<OrderVo> list) {
                if (page == 1) {
                    orderDataList.addAll(exchangeList(list));
                }
                LogUtils.d("orderDataList:" + JSON.toJSONString(orderDataList));
                // An empty merged list shows the empty view when nothing was loaded before;
                // otherwise the loaded months stay and load more is turned off.
                if (orderDataList != null && orderDataList.size() > 0) {
                    initMapDate(orderDataList);
                } else if (map.isEmpty()) {
                    view.showEmptyView();
                } else {
                    view.setLoadMore(false);
                }
                if (orderDataList != null && orderDataList.size() > 0) {
                    // Load more stays enabled only when the merged list has more than 1000
                    // entries. For example, a response of 20 entries turns it off.
                    view.setLoadMore(orderDataList.size() > 1000);
                }
            }

            @Override
            public void onError(String errMsg, Throwable e) {
                // A failure here shows a toast and still presents the fetched log page, because the
                // loading dialog was already hidden after the first step.
                ToastUtil.showTipsDefault(getActivity(),e.getMessage());
                if (orderDataList != null && orderDataList.size() > 0) {
                    initMapDate(orderDataList);
                } else if (map.isEmpty()) {
                    view.showNetErrorView();
                }
            }

            @Override
            public void onCompleted() {

            }
        })));
    }

    /**
     * Converts each order field by field, with the order status becoming the handle type. Only the
     * first order item's goods name is kept, and an order with no items gets a fixed name.
     */
    private List<AccountChangeVo> exchangeList(List<OrderVo> orders) {
        List<AccountChangeVo> accountList = new ArrayList<>();
        if (!accountList.isEmpty()) {
            accountList.clear();
        }
        for (OrderVo o : orders) {

            AccountChangeVo a = new AccountChangeVo();
            a.setAmount(o.getAmount());
            a.setCreateTime(o.getCreateTime());
            a.setCurrencyType(o.getCurrencyType());
            a.setHandleType(o.getOrderStatus());
            a.setOrderSN(o.getOrderSN());
            a.setPayMethod(o.getPayMethod());

            if(!o.getOrderItems().isEmpty()) {
                a.setGoodsNameList(new String[]{o.getOrderItems().get(0).getGoodsName()});
            }else{
                a.setGoodsNameList(new String[]{"未知商品"});
            }
            accountList.add(a);
        }

        return accountList;
    }

    /**
     * First collects the distinct month keys, then for each key scans every entry for matches. For
     * three entries in one month and one in another, this gives two keys with lists of 3 and 1.
     */
    private void initMapDate(List<AccountChangeVo> alcVo) {
        List<String> keyList = new ArrayList<>();
        for (AccountChangeVo alc : alcVo) {
            DateTime time = new DateTime(alc.getCreateTime());
            keyList.add(time.toString("yyyy/MM"));
        }
        keyList = removeDuplicate(keyList);
        for (int i = 0; i < keyList.size(); i++) {
            List<AccountChangeVo> list = new ArrayList<>();
            if (!list.isEmpty()) {
                list.clear();
            }
            for (AccountChangeVo alc : alcVo) {
                // new DateTime on the create time uses Joda's default time zone, so which month an
                // entry falls in follows the device's zone.
                DateTime time = new DateTime(alc.getCreateTime());
                if (TextUtils.equals(time.toString("yyyy/MM"), keyList.get(i))) {
                    list.add(alc);
                }
            }
            if (list.size() > 0) {
                // A month already loaded from an earlier page has the new entries appended to its
                // existing list, so that group grows in place.
                if (map.containsKey(keyList.get(i))) {
                    map.get(keyList.get(i)).addAll(list);
                } else {
                    map.put(keyList.get(i), list);
                }
            }
        }

        // The result list is rebuilt from the whole map each time. The same list object is passed
        // to the view every time, and the activity keeps it as mList.
        if (flowMonthDataList.size() > 0) {
            flowMonthDataList.clear();
        }
        for (Map.Entry<String, List<AccountChangeVo>> entry : map.entrySet()) {
            flowMonthDataList.add(new BuyRecordData(entry.getKey(), entry.getValue()));
        }
        // TreeMap iterates oldest month first; reversing puts the newest month in group 0, which
        // the activity shows at the top.
        Collections.reverse(flowMonthDataList);
        view.initData(flowMonthDataList);
    }

    /**
     * The HashSet drops duplicate keys but loses their order. That is harmless because map sorts
     * keys itself. The passed list is changed in place and returned.
     */
    private List removeDuplicate(List<String> list) {
        HashSet h = new HashSet(list);
        list.clear();
        list.addAll(h);
        return list;
    }
}
