/*
 * Sets out the region search contract. The View shows loading state, the full list, filter results
 * and the history header. The Presenter loads data, filters typed text, records and clears
 * history, and handles taps on rows. The activity creates the presenter and calls start and
 * onResume, and the presenter answers only through the View methods.
 */
package com.lanrotor.lansatra.view.region_search;

import com.lanrotor.lansatra.base_view.mvpbase.BaseDataPresenter;
import com.lanrotor.lansatra.base_view.mvpbase.BaseLoadingView;
import com.lanrotor.lansatra.base_view.mvpbase.BaseView;
import com.lanrotor.lansatra.model.beans.CountryRateItem;

import java.util.ArrayList;
import java.util.List;

public class RegionSearchContract {
    public interface View extends BaseLoadingView<Presenter> {
        void showList(ArrayList<CountryRateItem> list);
        void refreshCountryList(CountryRateItem countryItem);
        void showHistoryList(ArrayList<CountryRateItem> list);
        void filterCountries(List<CountryRateItem> list);
    }

    public static abstract class Presenter extends BaseDataPresenter {
        public Presenter(BaseView view) {
            super(view);
        }
        public abstract void onResume();
        public abstract void filterCountries(String string);
        public abstract void saveLastSearchRegion(String iso2CountryCode);
        public abstract void getRecentRegionSearchHistory();
        public abstract void clearSearchHistory();
        public abstract void onItemClick(CountryRateItem item, int positionFrom0);
    }
}
