/*
 * Contract for the top-up screen. The presenter has two separate requests, one for the balance and
 * one for the list of offered goods. The view gets each result through its own update method, so
 * neither update depends on the other.
 */
package com.lanrotor.lansatra.view.recharge;

import com.ixvonia.glocalmesdk.business_app.appmodol.BalanceInfo;
import com.ixvonia.glocalmesdk.business_app.appmodol.GoodVo;
import com.lanrotor.lansatra.base_view.mvpbase.BaseDataPresenter;
import com.lanrotor.lansatra.base_view.mvpbase.BaseLoadingView;
import com.lanrotor.lansatra.base_view.mvpbase.BaseView;

import java.util.List;

/**
 * Contract between the top-up screen and its presenter.
 */
public class RechargeContact {
    public interface View extends BaseLoadingView<Presenter> {
        void updateBalance(BalanceInfo balanceInfo);

        /**
         * The whole offer list arrives in one call as GoodVo items, not one item at a time.
         */
        void updateRechargeList(List<GoodVo> goodVoList);
    }

    public static abstract class Presenter extends BaseDataPresenter {

        public Presenter(BaseView view) {
            super(view);
        }

        public abstract void getBalance();

        public abstract void getRechargeOfferList();
    }
}
