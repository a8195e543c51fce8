/*
 * Defines the contract between the account screen and its presenter. View receives user, balance,
 * package and coupon data plus loading calls from BaseLoadingView. Presenter is built from a
 * BaseView and must implement fetching user info and coupons.
 */
package com.lanrotor.lansatra.account;

import com.ixvonia.glocalmesdk.business_app.appmodol.BalanceInfo;
import com.ixvonia.glocalmesdk.business_app.appmodol.UserInfo;
import com.lanrotor.lansatra.base_view.mvpbase.BaseDataPresenter;
import com.lanrotor.lansatra.base_view.mvpbase.BaseLoadingView;
import com.lanrotor.lansatra.base_view.mvpbase.BaseView;
import com.lanrotor.lansatra.model.beans.LoginBean;

public class MyAccountContact {
    public interface View extends BaseLoadingView<Presenter> {
        void initMsgData(LoginBean loginAction);
        void initUserData(UserInfo userInfo);
        void updateBalance(BalanceInfo balanceInfo);
        /**
         * MyAccountActivity treats -1 as unavailable for both counts.
         */
        void showPackageCount(int count);
        void showCouponsData(int couponCount);

    }

    /**
     * Subclasses pass the view through BaseDataPresenter's constructor.
     */
    public static abstract class Presenter extends BaseDataPresenter {
        public Presenter(BaseView baseView) {
            super(baseView);
        }

        public abstract void getUserInfo();
        public abstract void getCouponsData();
    }
}
