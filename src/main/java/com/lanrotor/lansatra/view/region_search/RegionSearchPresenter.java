/*
 * Loads two country lists, keeps the entries that are in both, sorts them and hands them to the
 * view, then answers filtering, history and taps against that loaded list. start fetches the rate
 * list, and its success fetches the cover list; only that second success sets countries and closes
 * the loading dialog. The countries field is shared by the history lookup and the Filter, and
 * neither gives results until it is set. A tap on a row opens the traffic screen and records the
 * ISO2 code, which onResume turns back into history items.
 */
package com.lanrotor.lansatra.view.region_search;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Filter;

import com.ixvonia.utils.utilcode.LogUtils;
import com.lanrotor.lansatra.http.LansaTraCallback;
import com.lanrotor.lansatra.http.HttpCallback;
import com.lanrotor.lansatra.model.beans.CountryModel;
import com.lanrotor.lansatra.model.beans.CountryRateItem;
import com.lanrotor.lansatra.model.util.CountryUtil;
import com.lanrotor.lansatra.view.region_traffic.RegionTrafficActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

public class RegionSearchPresenter extends RegionSearchContract.Presenter {
    private static final String TAG = "RegionSearchPresenter";

    private RegionSearchContract.View view;
    private ArrayList<CountryRateItem> countries;


    public RegionSearchPresenter(RegionSearchContract.View view) {
        super(view);
        this.view = view;
    }

    @Override
    public void start() {
        // Skips the load when isActive reports that the activity is not active.
        if (!isActive(getActivity())) {
            return;
        }
        Intent intent = getActivity().getIntent();

        if (intent != null && intent.getExtras() != null) {
            intent.getExtras();
        }

        getCountryListData();
    }

    @Override
    public void onResume() {
        getRecentRegionSearchHistory();
    }

    private void getCountryListData() {
        view.showLoading();
        addSubscription(CountryUtil.getCoverCountryRateItemListByRate(new LansaTraCallback<>(new HttpCallback<List<CountryRateItem>>() {
            @Override
            public void onSuccess(final List<CountryRateItem> rateList) {
                getDatafromAllCoverCountry(rateList);
                // On the first load countries is still null here, so this call shows nothing; the
                // cover-list callback calls it again once countries is filled.
                getRecentRegionSearchHistory();
            }

            @Override
            public void onError(String errMsg, Throwable e) {
                // If either request fails, the loading dialog closes and the list stays empty.
                view.hideLoading();
            }

            @Override
            public void onCompleted() {

            }
        })));
    }

    /**
     * Keeps rate-list items, in rate-list order, whose ISO2 code is also in the cover list; a rate
     * item is added once for each matching cover entry, so a code that appears twice in the cover
     * list gives two rows.
     */
    private  void getDatafromAllCoverCountry(final List<CountryRateItem> rateList){
        addSubscription(CountryUtil.getAllCoverCountryRateItemList(new LansaTraCallback<>(new HttpCallback<List<CountryRateItem>>() {
            @Override
            public void onSuccess(final List<CountryRateItem> allCoverCountryList) {
                countries = new ArrayList<>();

                for(CountryRateItem countryRateItem : rateList){
                    for(CountryRateItem item : allCoverCountryList){
                        if(TextUtils.equals(countryRateItem.getIso2(), item.getIso2())){
                            countries.add(countryRateItem);
                        }
                    }
                }
                // String.compareTo orders by character code, so every upper-case letter comes
                // before every lower-case one, such as 'Z' before 'a'.
                Collections.sort(countries, new Comparator<CountryRateItem>() {
                    @Override
                    public int compare(CountryRateItem d1, CountryRateItem d2) {
                        return d1.getLetter().compareTo(d2.getLetter());
                    }
                });
                view.showList(countries);
                view.hideLoading();
                getRecentRegionSearchHistory();
            }

            @Override
            public void onError(String errMsg, Throwable e) {
                view.hideLoading();
            }

            @Override
            public void onCompleted() {

            }
        })));
    }

    @Override
    public void filterCountries(String string) {
        // Android's Filter runs performFiltering off the main thread and posts publishResults back
        // to the thread that created it; when typing is fast, only the latest pending text is
        // filtered.
        mFilter.filter(string);
    }

    @Override
    public void onItemClick(CountryRateItem item, int positionFrom0) {
        CountryModel countryModel = new CountryModel();
        countryModel.setCountryCode(item.getCodeRates());
        countryModel.setCountryRegion(item.getCountries());
        countryModel.setIso2(item.getIso2());

        // The region is saved after the traffic screen starts; this screen's header shows it in
        // onResume when the user returns.
        RegionTrafficActivity.startActivity(getActivity(), countryModel);
        saveLastSearchRegion(item.getIso2());
    }

    @Override
    public void getRecentRegionSearchHistory() {
        // Nothing reaches the view until countries has loaded, so the header stays as the last
        // call built it.
        if(countries != null){
            LinkedList<String> list = CountryUtil.getRecentSearchRegionArrayString();
            ArrayList<CountryRateItem> countryRateItems = new ArrayList<>();
            if(list != null){
                // Results follow the stored history order; codes match without regard to case, and
                // codes not found in countries are left out.
                for(String iso2Code : list){
                    for(CountryRateItem item : countries){
                        if(item.getIso2().equalsIgnoreCase(iso2Code)){
                            countryRateItems.add(item);
                        }
                    }
                }
            }
            view.showHistoryList(countryRateItems);
        }

    }

    @Override
    public void saveLastSearchRegion(String iso2CountryCode) {
        CountryUtil.saveRecentSearchRegionString(iso2CountryCode);
    }

    @Override
    public void clearSearchHistory() {
        CountryUtil.clearSearchHistory();
        // Reads the now empty history again so the view removes the header at once.
        getRecentRegionSearchHistory();
    }

    private Filter mFilter = new Filter() {
        private List<CountryRateItem> mSrcItems;
        private boolean validateConstraintAndContinent(String constraint, CountryRateItem item) {
            // All-letter input such as "ab" is matched against pinyinIndex, ignoring case; any
            // other text, including mixed input like "a1", must appear exactly in the country
            // name.
            if (constraint.matches("[a-zA-Z]+")) {

                return item.getPinyinIndex() != null &&
                        item.getPinyinIndex().toLowerCase()
                                .contains(constraint.toLowerCase());

            } else {
                return item.getCountries().contains(constraint);
            }
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            try {
                // Any cast or view failure is logged, and the shown list keeps its previous
                // contents.
                final List<CountryRateItem> list = (List<CountryRateItem>) results.values;
                LogUtils.d(TAG, list);

                view.filterCountries(list);
            }catch (Exception e){
                e.printStackTrace();
                LogUtils.d(e);
            }

        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            // The first call after the list has loaded copies countries, and later calls reuse that
            // copy. Text typed before the list arrives finds nothing.
            if (mSrcItems == null && countries != null) {
                mSrcItems = new ArrayList<>(countries);
            }

            // Null or empty text returns every source item; otherwise only the matches are kept,
            // in source order.
            List<CountryRateItem> values = mSrcItems != null ? mSrcItems : new ArrayList<CountryRateItem>();
            if (constraint != null && constraint.length() != 0) {
                ArrayList<CountryRateItem> newValues = new ArrayList<>();
                for (CountryRateItem value : values) {
                    LogUtils.d(TAG, validateConstraintAndContinent(constraint.toString(), value));
                    if (validateConstraintAndContinent(constraint.toString(), value)) {
                        newValues.add(value);
                    }
                }
                values = newValues;
            }
            LogUtils.d(TAG, countries);
            filterResults.values = values;
            filterResults.count = values ==null? 0: values.size();
            return filterResults;
        }
    };
}
