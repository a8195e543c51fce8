/*
 * Contract for the region packages screen. The presenter offers a refresh and three loaders: by
 * country (iso2, provider, category code), by provider for recommended goods, and by promotion
 * code. The view gets a header with a drawable placeholder, a list of sections with a key string,
 * and separate empty and error states.
 */
package com.lanrotor.lansatra.view.region_traffic;

import android.support.annotation.DrawableRes;

import com.lanrotor.lansatra.base_view.mvpbase.BaseDataPresenter;
import com.lanrotor.lansatra.base_view.mvpbase.BaseLoadingView;
import com.lanrotor.lansatra.base_view.mvpbase.BaseView;
import com.lanrotor.lansatra.model.beans.RegionTrafficDataEntity;

import java.util.ArrayList;

/**
 * Contract between the region packages screen and its presenter.
 */
public class RegionTrafficContact {
    public interface View extends BaseLoadingView<Presenter> {
        /**
         * The activity uses placeholder both as the loading image and as the error image.
         */
        void updateHeader(String name, String extraName, String imageUrl, @DrawableRes int placeholder);

        void updateRegionPackageList(ArrayList<RegionTrafficDataEntity> datas, String key);

        /**
         * One method with a flag covers both showing and hiding the empty state.
         */
        void showEmptyView(boolean empty);

        void showErrorView();
    }

    public static abstract class Presenter extends BaseDataPresenter {

        public Presenter(BaseView view) {
            super(view);
        }

        public abstract void refreshData();

        public abstract void getCountryListData(String iso2, String provider, String categoryCode);

        public abstract void getRecommendListData(String provider);

        public abstract void getGoodsListByPromotionCode(String promoCode);
    }
}
