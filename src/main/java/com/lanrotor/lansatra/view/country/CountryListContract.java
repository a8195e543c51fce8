/*
 * Declares the two types a country picker is written against: a view interface typed on its own
 * presenter through BaseLoadingView, and an abstract presenter built on BaseDataPresenter. Neither
 * side holds state or logic here, so implementations supply all behaviour.
 */
package com.lanrotor.lansatra.view.country;

import com.lanrotor.lansatra.base_view.mvpbase.BaseDataPresenter;
import com.lanrotor.lansatra.base_view.mvpbase.BaseLoadingView;
import com.lanrotor.lansatra.base_view.mvpbase.BaseView;
import com.lanrotor.lansatra.model.beans.CountryRateItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Contract between the country picker and its presenter.
 */
public class CountryListContract {
    public interface View extends BaseLoadingView<Presenter> {
        /**
         * Takes an ArrayList, while the other list methods below accept any List.
         */
        void showList(ArrayList<CountryRateItem> list);

        void filterCountries(List<CountryRateItem> list);

        void refreshCountryList(CountryRateItem item);

        void reloadSelectCountryList(List<CountryRateItem> list);

        void showSelectCountry(CountryRateItem item);

        void showRateInfo(String tips, CountryRateItem item);

        void showSelectSucceedTips(CountryRateItem item);
    }

    public static abstract class Presenter extends BaseDataPresenter {

        /**
         * The view goes only to BaseDataPresenter; the contract keeps no reference of its own.
         */
        public Presenter(BaseView view) {
            super(view);
        }

        public abstract void loadEnterpriseConfigList();

        public abstract void complete();

        public abstract void filterCountries(String key);

        public abstract void onItemClick(CountryRateItem data, int position);

        public abstract void removeLastSelectCountry();

        public abstract void updateUserInfo(CountryRateItem countryRateItem);

        public abstract void removeSelectCountry(CountryRateItem data);
    }
}
