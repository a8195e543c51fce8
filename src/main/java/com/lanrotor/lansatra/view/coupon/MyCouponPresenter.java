/*
 * Loads the user's promotion list for the coupon screens and passes the result to the view: an
 * empty list goes to showEmptyView, a non-empty one to initData, and a failure to showNetErrorView
 * on the UI thread. start loads once and then listens on the event bus, so that an
 * "EVENT_MY_PROMOTIONS" message reloads the list. Each successful load also stores the list in
 * UserDataManager, and a user-started refresh announces it with "EVENT_UPDATE_ACCOUNT_PROMOTION".
 */
package com.lanrotor.lansatra.view.coupon;

import com.ixvonia.glocalmesdk.LansaTraClient;
import com.ixvonia.glocalmesdk.business_app.appmodol.PromotionVo;
import com.ixvonia.utils.utilcode.LogUtils;
import com.lanrotor.lansatra.event.EventMsg;
import com.lanrotor.lansatra.http.LansaTraCallback;
import com.lanrotor.lansatra.http.HttpCallback;
import com.lanrotor.lansatra.model.util.UserDataManager;
import com.lanrotor.lansatra.util.RxBus;

import io.reactivex.functions.Consumer;

import java.util.List;

public class MyCouponPresenter extends MyCouponContact.Presenter {

    private static final String TAG = "MyCouponPresenter";
    MyCouponContact.View view;

    public MyCouponPresenter(MyCouponContact.View view) {
        super(view);
        this.view = view;
    }

    @Override
    public void start() {

        getData(false);

        // The subscription is made after the first request is sent, so an event arriving meanwhile
        // starts a second load.
        initRxListener();
    }

    private void initRxListener() {

        addSubscription(EventMsg.class, new Consumer<EventMsg>() {
            @Override
            public void accept(EventMsg eventMsg) throws Exception {

                LogUtils.d(TAG, eventMsg.getTag());

                if ("EVENT_MY_PROMOTIONS".equals(eventMsg.getTag())) {

                    getData(false);
                }

            }
        });

    }

    @Override
    public void refresh(){

        // true marks the load as user-started, which is the only case that posts the update event.
        getData(true);

    }

    private void getData(Boolean isRefresh) {

        addSubscription(LansaTraClient.APP.queryPromotionInst(new LansaTraCallback<List<PromotionVo>>(new HttpCallback<List<PromotionVo>>() {
            @Override
            public void onSuccess(List<PromotionVo> promotionTopinVos) {

                // Stored before the empty check, so an empty result also replaces the stored list.
                UserDataManager.getInstance().setPromotionVoList(promotionTopinVos);
                if (isRefresh)
                    RxBus.getInstance().post(new EventMsg<>("EVENT_UPDATE_ACCOUNT_PROMOTION"));

                if (promotionTopinVos.isEmpty()) {

                    view.showEmptyView();
                } else {

                    view.initData(promotionTopinVos);
                }
            }

            @Override
            public void onError(String s, Throwable throwable) {

                // The view update is posted to the UI thread because it changes views.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        view.showNetErrorView();
                    }
                });
            }

            @Override
            public void onCompleted() {

            }
        })));
    }
}
