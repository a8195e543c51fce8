/*
 * Declares the view and presenter types for choosing a coupon on an order: the view shows valid
 * and invalid lists separately, and the presenter redeems a typed code or starts a scan.
 */
package com.lanrotor.lansatra.view.coupon;

import com.ixvonia.glocalmesdk.business_app.appmodol.PromotionVo;
import com.lanrotor.lansatra.base_view.mvpbase.BaseDataPresenter;
import com.lanrotor.lansatra.base_view.mvpbase.BaseLoadingView;
import com.lanrotor.lansatra.base_view.mvpbase.BaseView;

import java.util.List;

/**
 * Contract between the coupon picker of an order and its presenter.
 */
public class SelectCouponContact {
    public interface View extends BaseLoadingView<Presenter> {
        void initValidCoupon(List<PromotionVo> availableList);

        void initInvalidCoupon(List<PromotionVo> invalidList);

        void showEmptyView();

        void toScanPage();

        /**
         * Pull accessor for the typed code; exchangeCoupon also takes a code as its argument, so
         * either source can feed it.
         */
        String getEditCode();

        void setCouponCodeResult(PromotionVo promotionVo);

        void showNetErrorView();
    }

    public static abstract class Presenter extends BaseDataPresenter {

        public Presenter(BaseView view) {
            super(view);
        }

        public abstract void exchangeCoupon(String couponCode);

        public abstract void scanCoupon();
    }
}
