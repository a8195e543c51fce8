/*
 * Fills the account screen with user info, valid package count, balance and the number of
 * available promotions. start() shows cached values from UserDataManager first and only asks the
 * server for the balance or promotions when nothing is cached. It then subscribes to EventMsg so
 * that later events can refresh one part of the screen at a time. Server results are written back
 * into UserDataManager, so a later start() can reuse them. promotionVoList holds only the
 * AVAILABLE promotions and is rebuilt on every load, while the view receives only its size.
 */
package com.lanrotor.lansatra.account;

import com.ixvonia.glocalmesdk.LansaTraClient;
import com.ixvonia.glocalmesdk.business_app.appmodol.BalanceInfo;
import com.ixvonia.glocalmesdk.business_app.appmodol.PromotionVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.UserInfo;
import com.ixvonia.utils.utilcode.LogUtils;
import com.lanrotor.lansatra.event.EventMsg;
import com.lanrotor.lansatra.http.LansaTraCallback;
import com.lanrotor.lansatra.http.HttpCallback;
import com.lanrotor.lansatra.model.util.UserDataManager;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class MyAccountPresenter extends MyAccountContact.Presenter {
    private static final String TAG = "MyAccountPresenter";
    /**
     * Kept as the concrete view type so the callbacks below can call the view's screen methods
     * directly.
     */
    private MyAccountContact.View view;

    /**
     * Filtered working copy that holds only AVAILABLE promotions; only its size is passed to the
     * view.
     */
    private List<PromotionVo> promotionVoList = new ArrayList<>();

    public MyAccountPresenter(MyAccountContact.View baseView) {
        super(baseView);
        this.view = baseView;
    }

    @Override
    public void start() {

        // When the activity is not active, nothing is shown and no event listener is registered.
        if (!isActive(getActivity())) {
            return;
        }
        UserInfo userInfo = UserDataManager.getInstance().getUserInfo();
        view.initUserData(userInfo);

        showValidPackageCount();

        initBalanceInfo();

        initCouponsData();
        // Registered after the initial loads, so events only trigger refreshes on top of the
        // values already shown.
        initRxListener();

    }


    private void initRxListener() {
        Consumer<EventMsg> consumerLogin = new Consumer<EventMsg>() {
            @Override
            public void accept(EventMsg msg) throws Exception {
                LogUtils.d(TAG, msg.getTag());
                // Dispatches on the tag: a balance change queries the server again, while a
                // traffic requery only rereads the cached count. Both promotion tags refetch the
                // promotions, and any other tag is ignored.
                if ("EVENT_BALANCE_CHANGE".equals(msg.getTag())) {
                    LogUtils.d(TAG, "EVENT_BALANCE_CHANGE");
                    doQueryBalanceInfo();
                } else if ("TRAFFIC_COUNT_REQUERY".equals(msg.getTag())) {
                    showValidPackageCount();
                } else if ("EVENT_USER_INFO".equals(msg.getTag())) {
                    getUserInfo();
                }else if ("EVENT_MY_PROMOTIONS".equals(msg.getTag())) {
                    getCouponsData();
                }else if ("EVENT_UPDATE_ACCOUNT_PROMOTION".equals(msg.getTag())) {
                    getCouponsData();
                }
            }
        };
        addSubscription(EventMsg.class,consumerLogin);
    }


    /**
     * Show the valid package count
     */
    private void showValidPackageCount() {
        int count = UserDataManager.getInstance().getValidPackageCount();
        view.showPackageCount(count);

    }

    /**
     * Show the cached balance, or query it when none is cached
     */
    private void initBalanceInfo() {
        // A null result means no balance is cached yet, which triggers a server query instead.
        BalanceInfo balanceInfo = UserDataManager.getInstance().getBalanceInfo();
        if (null != balanceInfo) {
            view.updateBalance(balanceInfo);
        } else {
            doQueryBalanceInfo();
        }
    }

    /**
     * Query the balance from the server
     */
    private void doQueryBalanceInfo() {
        // The HttpCallback is wrapped in a LansaTraCallback and passed to addSubscription, which
        // registers the request alongside the event subscription.
        addSubscription(LansaTraClient.APP.queryBalance(new LansaTraCallback<>(new HttpCallback<BalanceInfo>() {
            @Override
            public void onSuccess(BalanceInfo balanceInfo) {
                LogUtils.d("balanceInfo:" + balanceInfo);
                //refresh the balance data
                UserDataManager.getInstance().setBalanceInfo(balanceInfo);
                // The cache is updated before the view, so a later initBalanceInfo shows this
                // value without another request.
                view.updateBalance(balanceInfo);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(String errMsg, Throwable cause) {
                // On failure the view receives null, so updateBalance must handle a missing
                // balance.
                view.updateBalance(null);
            }


        })));

    }


    @Override
    public void getUserInfo() {
        // Also triggered by EVENT_USER_INFO; on error the view keeps whatever user data it already
        // shows.
        addSubscription(LansaTraClient.APP.getUser(new LansaTraCallback<>(new HttpCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo data) {
                LogUtils.d(TAG, data);
                view.initUserData(data);
                UserDataManager.getInstance().putUserInfo(data);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(String errMsg, Throwable cause) {
            }
        })));
    }


    private void initCouponsData() {
        List<PromotionVo> lst = UserDataManager.getInstance().getPromotionVoList();
        // A null list and an empty list are treated alike. A user with no promotions at all
        // therefore causes a server fetch on every start().
        if (null != lst && !lst.isEmpty()) {

            // Cleared before refilling, so repeated loads do not add up entries.
            promotionVoList.clear();
            for (PromotionVo promotionVoItem : lst) {
                //set available Promotions
                if (promotionVoItem.getStatus().equals("AVAILABLE")) {
                    promotionVoList.add(promotionVoItem);
                }
            }

            view.showCouponsData(promotionVoList.size());

        } else {
            getCouponsData();
        }
    }

    @Override
    public void getCouponsData() {

        addSubscription(LansaTraClient.APP.queryPromotionInst(new LansaTraCallback<>(new HttpCallback<List<PromotionVo>>() {
            @Override
            public void onSuccess(List<PromotionVo> dataList) {

                // The full unfiltered list is cached, which is why initCouponsData filters it
                // again.
                UserDataManager.getInstance().setPromotionVoList(dataList);

                promotionVoList.clear();
                for (PromotionVo promotionVoItem : dataList) {
                    //set available Promotions
                    if (promotionVoItem.getStatus().equals("AVAILABLE")) {
                        promotionVoList.add(promotionVoItem);
                    }
                }

                view.showCouponsData(promotionVoList.size());
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(String errMsg, Throwable cause) {
                // -1 marks a failed request, distinct from 0 available promotions.
                view.showCouponsData(-1);

            }
        })));
    }



}
