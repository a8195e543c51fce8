/*
 * Declares the view and presenter types for a goods detail screen: the view updates the detail,
 * total and header image, and the presenter hands back the goods, the chosen quantity and the
 * content fragment.
 */
package com.lanrotor.lansatra.view.goods;

import android.support.annotation.DrawableRes;
import android.support.v4.app.Fragment;

import com.ixvonia.glocalmesdk.business_app.appmodol.GoodVo;
import com.lanrotor.lansatra.base_view.mvpbase.BaseDataPresenter;
import com.lanrotor.lansatra.base_view.mvpbase.BaseLoadingView;
import com.lanrotor.lansatra.base_view.mvpbase.BaseView;

/**
 * Contract between the goods detail screen and its presenter.
 */
public class GoodsDetailContact {
    public interface View extends BaseLoadingView<Presenter> {
        void updateGoodDetail(GoodVo good);

        /**
         * totalCount is the quantity the total is computed for; GoodDetailPresenter passes 1
         * first, then its buy count.
         */
        void updateGoodTotalMoney(GoodVo goodVo, int totalCount);

        void updateGoodDetailHeadImg(@DrawableRes int resource);
    }

    public static abstract class Presenter extends BaseDataPresenter {

        public Presenter(BaseView view) {
            super(view);
        }

        public abstract GoodVo getGoodVo();

        public abstract int getBuyCount();

        public abstract Fragment getContentFragment();
    }
}
