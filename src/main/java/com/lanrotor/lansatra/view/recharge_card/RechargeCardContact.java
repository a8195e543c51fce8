/*
 * Contract for redeeming a voucher code. The presenter can open a scan page or submit a code
 * together with a boolean flag. The view is told of success with the returned RechargeCardVo.
 */
package com.lanrotor.lansatra.view.recharge_card;

import com.ixvonia.glocalmesdk.business_app.appmodol.RechargeCardVo;
import com.lanrotor.lansatra.base_view.mvpbase.BaseDataPresenter;
import com.lanrotor.lansatra.base_view.mvpbase.BaseLoadingView;
import com.lanrotor.lansatra.base_view.mvpbase.BaseView;

/**
 * Contract between the voucher top-up screen and its presenter.
 */
public class RechargeCardContact {
    public interface View extends BaseLoadingView<Presenter> {
        void rechargeSuccess(RechargeCardVo rechargeCardVo);
    }

    public static abstract class Presenter extends BaseDataPresenter {

        public Presenter(BaseView view) {
            super(view);
        }

        public abstract void goToScanPage();

        /**
         * The flag is passed exactly as given; how it is used is left to the implementing
         * presenter.
         */
        public abstract void doSubmit(String voucherCode, boolean overwriteBndUseFlg);
    }
}
