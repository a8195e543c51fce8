/*
 * Follows a single order after purchase until its status settles. start reads the order item and
 * order type from the launching intent, shows them, and starts a countdown timer. Each tick calls
 * queryOrderList, and a successful reply goes to setOrderResult. A FINISHED or PENDING status
 * stops the timer through stopGetOrder; if the time runs out, the unpaid view is shown instead.
 * The balance is refreshed whenever tracking stops or expires, including when the presenter is
 * destroyed.
 */
package com.lanrotor.lansatra.view.recharge_card;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;

import com.ixvonia.glocalmesdk.LansaTraClient;
import com.ixvonia.glocalmesdk.LansaTraConstants;
import com.ixvonia.glocalmesdk.business_app.appmodol.OrderVo;
import com.ixvonia.utils.utilcode.LogUtils;
import com.lanrotor.lansatra.http.LansaTraCallback;
import com.lanrotor.lansatra.http.HttpCallback;
import com.lanrotor.lansatra.model.beans.OrderItemBean;
import com.lanrotor.lansatra.model.util.UserDataManager;

import java.util.List;

public class PendingPresenter extends PendingContact.Presenter {
    private static final String TAG = PendingPresenter.class.getSimpleName();
    /**
     * Stays "BUYPKG" unless the launching intent carries another order type.
     */
    @LansaTraConstants.OrderType
    private String orderType = "BUYPKG";
    private PendingContact.View view;
    /**
     * Set only in start when an order item is present; queryOrderList sends it as it stands.
     */
    private String orderSn;
    /**
     * Non-null only while polling; stopGetOrder cancels the timer and clears it.
     */
    private CountDownTimer mCountDownTimer;

    public PendingPresenter(PendingContact.View view) {
        super(view);
        this.view = view;
    }

    @Override
    public void start() {
        Intent intent = getActivity().getIntent();
        // Without extras nothing is shown and no polling starts.
        if (intent.getExtras() != null) {
            OrderItemBean itemBean = (OrderItemBean) intent.getSerializableExtra("extra_model_order_item_bean");
            // The default applies only when the key is absent from the extras.
            orderType = intent.getExtras().getString("extra_order_type", "BUYPKG");
            if (itemBean != null) {
                orderSn = itemBean.getCreateOrderRes().getOrderSN();
                view.setBuyPackageView(itemBean, orderType);
                view.setQueryOrderView();
                // Polling starts only after the package and querying views are set, so every
                // status update lands on a prepared screen.
                startGetOrder();
            }
        }
    }

    @Override
    public void queryOrderList() {
        // Sends the current user's code and the tracked order number. On success the list goes to
        // setOrderResult. Errors are only logged, and the timer's next tick simply tries again.
        addSubscription(LansaTraClient.APP.queryOrderList(UserDataManager.getInstance().getUserInfo().getUserCode(), orderSn,
                new LansaTraCallback<>(new HttpCallback<List<OrderVo>>() {
                    @Override
                    public void onSuccess(List<OrderVo> orderList) {
                        setOrderResult(orderList);
                    }

                    @Override
                    public void onError(String errorCode, Throwable e) {
                        LogUtils.d(TAG, "queryOrderList errorCode = " + errorCode);
                    }

                    @Override
                    public void onCompleted() {

                    }
                })
        ));
    }

    private void setOrderResult(List<OrderVo> result) {
        // Only the first order's status is checked. An empty list or any other status leaves the
        // timer running, so the next tick queries again.
        if (!result.isEmpty()) {
            if (TextUtils.equals(result.get(0).getOrderStatus(), "FINISHED")) {
                view.setOrderFinishedView(orderType);
                stopGetOrder();
            } else if (TextUtils.equals(result.get(0).getOrderStatus(), "PENDING")) {
                view.setOrderPendingView();
                stopGetOrder();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopGetOrder();
    }

    /**
     * Refreshes the balance before cancelling. When no timer exists, as in onDestroy after polling
     * has ended, the call only refreshes the balance.
     */
    private void stopGetOrder() {
        view.updateBalanceInfo(orderType);
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    private void startGetOrder() {
        // If the activity is no longer active, no timer is created and the order is never polled.
        if (!isActive(getActivity())) {
            return;
        }
        // Poll the order status every 5 seconds for 20 seconds
        mCountDownTimer = new CountDownTimer(20 * 1000, 5 * 1000) {
            @Override
            public void onTick(long l) {
                queryOrderList();
                LogUtils.d(TAG, " queryOrderList :" + l);
            }

            @Override
            public void onFinish() {
                // Reached only if no FINISHED or PENDING status arrived in time, because
                // stopGetOrder cancels the timer in those cases.
                view.setOrderUnpaidView();
                view.updateBalanceInfo(orderType);
            }
        };
        mCountDownTimer.start();
    }
}
