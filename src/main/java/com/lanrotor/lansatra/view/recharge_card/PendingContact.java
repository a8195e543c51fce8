/*
 * Contract between the pending-order presenter and its screen. The presenter adds one order-list
 * query to the base data presenter. The view exposes one setter per order state (querying,
 * finished, pending, unpaid), plus a balance refresh and the purchased-package display.
 */
package com.lanrotor.lansatra.view.recharge_card;

import com.ixvonia.glocalmesdk.LansaTraConstants;
import com.lanrotor.lansatra.base_view.mvpbase.BaseDataPresenter;
import com.lanrotor.lansatra.base_view.mvpbase.BaseLoadingView;
import com.lanrotor.lansatra.base_view.mvpbase.BaseView;
import com.lanrotor.lansatra.model.beans.OrderItemBean;

public class PendingContact {
    public abstract static class Presenter extends BaseDataPresenter {

        public Presenter(BaseView view) {
            super(view);
        }

        /**
         * Implementations query the server for the tracked order and update the view from the
         * reported status.
         */
        public abstract void queryOrderList();

    }

    public interface View extends BaseLoadingView<Presenter> {
        void setQueryOrderView();
        void setOrderFinishedView(@LansaTraConstants.OrderType String orderType);
        void setOrderPendingView();
        void setOrderUnpaidView();
        /**
         * Called whenever order tracking stops, so the screen can reload the balance for the given
         * order type.
         */
        void updateBalanceInfo(@LansaTraConstants.OrderType String orderType);
        void setBuyPackageView(OrderItemBean bean, @LansaTraConstants.OrderType String orderType);
    }
}
