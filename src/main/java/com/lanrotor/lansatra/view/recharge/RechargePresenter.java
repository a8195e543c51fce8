/*
 * Loads data for the top-up screen: start() fetches the balance and the offer list, then
 * subscribes to EventMsg events. Each request and the event listener are registered through
 * addSubscription from the base presenter. Results are pushed to the view through updateBalance
 * and updateRechargeList. When PendingActivity finishes a "TOPUP" order, it posts an
 * "EVENT_BALANCE_CHANGE" event carrying "TOP_UP_BY_VOUCHER", and that event triggers a fresh
 * balance query here.
 */
package com.lanrotor.lansatra.view.recharge;

import com.alibaba.fastjson.JSON;
import com.ixvonia.glocalmesdk.LansaTraClient;
import com.ixvonia.glocalmesdk.business_app.appmodol.BalanceInfo;
import com.ixvonia.glocalmesdk.business_app.appmodol.GoodVo;
import com.ixvonia.utils.utilcode.LogUtils;
import com.lanrotor.lansatra.event.EventMsg;
import com.lanrotor.lansatra.http.LansaTraCallback;
import com.lanrotor.lansatra.http.HttpCallback;

import io.reactivex.functions.Consumer;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RechargePresenter extends RechargeContact.Presenter {

    private RechargeContact.View view;

    public RechargePresenter(RechargeContact.View view) {
        super(view);
        this.view = view;
    }

    @Override
    public void start() {
        getBalance();
        getRechargeOfferList();
        initRxBusListener();//关注余额变化
    }

    private void initRxBusListener() {
        // Only the tag "EVENT_BALANCE_CHANGE" paired with the data "TOP_UP_BY_VOUCHER" reacts.
        // Other tags, including "EVENT_BUY_SUCCESS", and other data values are ignored.
        addSubscription(EventMsg.class, new Consumer<EventMsg>() {
            @Override
            public void accept(EventMsg eventMsg) throws Exception {
                String tag = eventMsg.getTag();
                if ("EVENT_BALANCE_CHANGE".equals(tag)) {
                    LogUtils.d("EVENT_BALANCE_CHANGE");
                    Object data = eventMsg.getData();
                    if ("TOP_UP_BY_VOUCHER".equals(data)) {
                        getBalance();//充值卡充值成功后更新Balance
                    }
                }
            }
        });
    }

    @Override
    public void getBalance() {
        // The error and completion callbacks do nothing, so on failure the header keeps its
        // previous text.
        addSubscription(LansaTraClient.APP.queryBalance(
                new LansaTraCallback<BalanceInfo>(new HttpCallback<BalanceInfo>() {
                    @Override
                    public void onSuccess(BalanceInfo bean) {
                        LogUtils.d("balanceInfo:" + JSON.toJSONString(bean));
                        view.updateBalance(bean);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(String msg, Throwable throwable) {

                    }
                })
        ));
    }


    @Override
    public void getRechargeOfferList() {
        // Offer-class code passed to the query together with a null and an empty argument; it also
        // prefixes the log line.
        String orderClass = "CZME";

        addSubscription(LansaTraClient.APP.queryOfferList(null, "", orderClass,
                new LansaTraCallback<List<GoodVo>>(new HttpCallback<List<GoodVo>>() {
                    @Override
                    public void onSuccess(List<GoodVo> bean) {
                        LogUtils.d(orderClass + " :goodVoList:" + bean.size());
                        // Sorts the returned list in place, cheapest first: prices 50.0, 10.0,
                        // 20.0 reach the view as 10.0, 20.0, 50.0. Collections.sort is stable, so
                        // offers with equal prices keep the server's order.
                        Collections.sort(bean, goodVoComparator);
                        view.updateRechargeList(bean);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(String msg, Throwable throwable) {

                    }
                })
        ));
    }

    /**
     * Orders ascending by goodsPrice with Double.compare, which keeps apart close prices such as
     * 10.2 and 10.7 that a subtraction cast to int would treat as equal.
     */
    private Comparator goodVoComparator = new Comparator<GoodVo>() {
        @Override
        public int compare(GoodVo o1, GoodVo o2) {
            return Double.compare(o1.getGoodsPrice(), o2.getGoodsPrice());
        }
    };

}
