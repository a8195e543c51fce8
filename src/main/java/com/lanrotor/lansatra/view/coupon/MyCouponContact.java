/*
 * Declares the view and presenter types for a coupon list: the view receives a list of
 * PromotionVo, an empty state or a network error state, and the presenter exposes only refresh.
 */
package com.lanrotor.lansatra.view.coupon;

import com.ixvonia.glocalmesdk.business_app.appmodol.PromotionVo;
import com.lanrotor.lansatra.base_view.mvpbase.BaseDataPresenter;
import com.lanrotor.lansatra.base_view.mvpbase.BaseLoadingView;
import com.lanrotor.lansatra.base_view.mvpbase.BaseView;

import java.util.List;

/**
 * Contract between the coupon lists (valid and invalid) and their presenter.
 */
public class MyCouponContact {
    public interface View extends BaseLoadingView<Presenter> {
        void initData(List<PromotionVo> promotionVos);

        void showEmptyView();

        /**
         * Kept apart from showEmptyView, so a failed load and an empty result can be shown
         * differently.
         */
        void showNetErrorView();
    }

    public static abstract class Presenter extends BaseDataPresenter {

        public Presenter(BaseView view) {
            super(view);
        }

        public abstract void refresh();
    }
}
