/*
 * Drives a country picker screen whose behaviour depends on the mode string read from the
 * launching intent into `from`. start() reads that mode and loads every covered country through
 * CountryUtil. In most modes each country is then given its currency from the enterprise config
 * list, and the alphabetically sorted list goes to the view. Clicks change selectCountries:
 * single-select modes return the picked country through complete() at once, while
 * EXTRA_FROM_TEST_REQUEST collects several. Searches run through an Android Filter over a copy of
 * the loaded list, and updateUserInfo saves the chosen registration country and then refreshes the
 * cached user.
 */
package com.lanrotor.lansatra.view.country;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Filter;

import com.ixvonia.glocalmesdk.LansaTraClient;
import com.ixvonia.glocalmesdk.business_app.appmodol.CurrencyRate;
import com.ixvonia.glocalmesdk.business_app.appmodol.EnterpriseConfigVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.UserInfo;
import com.ixvonia.glocalmesdk.common.callback.UCCallback;
import com.ixvonia.utils.utilcode.LogUtils;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.util.ToastUtil;
import com.lanrotor.lansatra.http.LansaTraCallback;
import com.lanrotor.lansatra.http.HttpCallback;
import com.lanrotor.lansatra.model.beans.CountryModel;
import com.lanrotor.lansatra.model.beans.CountryRateItem;
import com.lanrotor.lansatra.model.util.CountryUtil;
import com.lanrotor.lansatra.model.util.UserDataManager;
import com.lanrotor.lansatra.util.JsonHelper;
import com.lanrotor.lansatra.util.UIUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class CountryListPresenter extends CountryListContract.Presenter {

    private static final String TAG = CountryListPresenter.class.getSimpleName();
    /**
     * Mode key from the COUNTRY_LIST_EXTRA_FROM extra; it stays null when the intent has no extras
     * or no such key.
     */
    private String from;

    /**
     * Sorted list of all loaded countries; null until a load succeeds.
     */
    private ArrayList<CountryRateItem> countries;
    private CountryListContract.View view;

    /**
     * Set to true only after a successful load, so later loadEnterpriseConfigList calls return at
     * once; it stays false after an error, so another call can retry.
     */
    private boolean hasLoadEnterpriseConfig;
    /**
     * Current selection in click order. Single-select modes keep at most one entry, and
     * removeLastSelectCountry relies on LinkedList.removeLast.
     */
    private LinkedList<CountryRateItem> selectCountries;

    public CountryListPresenter(CountryListContract.View view) {
        super(view);
        this.view = view;
    }

    @Override
    public void start() {
        if (!isActive(getActivity())) {
            return;
        }
        // Each start begins with an empty selection, dropping anything kept from before.
        selectCountries = new LinkedList();
        Intent intent = getActivity().getIntent();
        if (null != intent) {
            Bundle extras = getActivity().getIntent().getExtras();
            if (null != extras) {
                from = extras.getString("COUNTRY_LIST_EXTRA_FROM");
            }
        }
        loadEnterpriseConfigList();
    }

    @Override
    public void loadEnterpriseConfigList() {
        if (!isActive(getActivity())) {
            return;
        }
        // Shows loading only on the first load; once the list is loaded, the method returns
        // without a new request.
        if (!hasLoadEnterpriseConfig) {
            view.showLoading();
        } else {
            return;
        }

        CountryUtil.getAllCoverCountryRateItemList(new UCCallback<List<CountryRateItem>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onSuccess(List<CountryRateItem> result) {
                // The phone-code registration mode skips the enterprise config request and uses
                // the country list as it comes, except for countries without a code.
                if ("EXTRA_FROM_REGISTER_PHONE_COUNTRY_CODE".equals(from)) {
                    //注册界面,获取在线国家支持国家码
                    for (int i = result.size() - 1; i > -1; i--) {
                        CountryRateItem entity = result.get(i);
                        if (TextUtils.isEmpty(entity.getCodeRates()))
                            result.remove(i);
                    }
                    // Orders countries by their letter strings in ascending String order, which
                    // the list view shows as given.
                    Collections.sort(result, new Comparator<CountryRateItem>() {
                        @Override
                        public int compare(CountryRateItem lhs, CountryRateItem rhs) {
                            return lhs.getLetter().compareTo(rhs.getLetter());
                        }
                    });
                    countries = new ArrayList<CountryRateItem>(result);
                    // The flag is set and loading hidden before the active check, so a load that
                    // ends after the activity is gone still counts as done.
                    hasLoadEnterpriseConfig = true;
                    view.hideLoading();
                    if (!isActive(getActivity())) {
                        return;
                    }
                    // An empty result shows nothing; the loading indicator has already been
                    // hidden.
                    if (countries == null || countries.size() == 0) {

                        return;
                    }
                    view.showList(countries);
                } else {
                    getEnterpriseConfig(result);
                }

            }

            @Override
            public void onError(String errCode, Throwable errObj) {
                // The flag is left false here, so calling loadEnterpriseConfigList again repeats
                // the request.
                ToastUtil.showCommonTips(getActivity(), errObj);
                view.hideLoading();
            }
        });
    }

    /**
     * Fetches the enterprise config list, applies it to each country through
     * CountryUtil.setCountryCurrency, then sorts and shows the list just as the phone-code branch
     * does. The request is passed to addSubscription.
     */
    private void getEnterpriseConfig(final List<CountryRateItem> countryRateItemList) {
        addSubscription(LansaTraClient.APP.queryEnterpriseConfigList(new UCCallback<List<EnterpriseConfigVo>>() {
            @Override
            public void onSuccess(List<EnterpriseConfigVo> value) {
                for (CountryRateItem item : countryRateItemList) {
                    CountryUtil.setCountryCurrency(item, value);
                }

                Collections.sort(countryRateItemList, new Comparator<CountryRateItem>() {
                    @Override
                    public int compare(CountryRateItem lhs, CountryRateItem rhs) {
                        return lhs.getLetter().compareTo(rhs.getLetter());
                    }
                });
                countries = new ArrayList<CountryRateItem>(countryRateItemList);
                hasLoadEnterpriseConfig = true;
                view.hideLoading();
                if (!isActive(getActivity())) {
                    return;
                }
                if (countries == null || countries.size() == 0) {

                    return;
                }
                view.showList(countries);
            }

            @Override
            public void onError(String errorCode, Throwable throwable) {
                view.hideLoading();
                throwable.printStackTrace();
                LogUtils.d(TAG, "errorCode=" + errorCode + ",Throwable = " + throwable.getMessage());
                ToastUtil.showCommonTips(getActivity(), throwable);
            }

            @Override
            public void onCompleted() {
            }
        }));
    }

    /**
     * Does nothing while nothing is selected; otherwise puts the result into an intent extra keyed
     * by the mode string itself.
     */
    @Override
    public void complete() {
        if (null == selectCountries || selectCountries.size() == 0)
            return;
        Intent intent = new Intent();
        // The four registration modes return only the first selected country, turned into a
        // CountryModel with its code, region name and ISO2 code, serialized to JSON.
        if (from.equals("EXTRA_FROM_REGISTER_COUNTRY_ISO2") || from.equals("EXTRA_FROM_REGISTER_PHONE_COUNTRY_CODE") ||
                from.equals("EXTRA_FROM_SELECT_COUNTRY_REGISTER_PHONE") || from.equals("EXTRA_FROM_SELECT_COUNTRY_REGISTER_EMAIL")) {
            CountryRateItem countryRateItem = selectCountries.get(0);
            CountryModel entity = new CountryModel();
            entity.setCountryCode(countryRateItem.getCodeRates());
            entity.setCountryRegion(countryRateItem.getCountries());
            entity.setIso2(countryRateItem.getIso2());

            String json = JsonHelper.toJSONString(entity);
            intent.putExtra(from, json);

            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();

        } else if (from.equals("EXTRA_FROM_TEST_REQUEST")) {
            // The test-request mode returns the whole selection list as JSON, in click order.
            String json = JsonHelper.toJSONString(selectCountries);

            intent.putExtra(from, json);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();

        } else if (from.equals("EXTRA_FROM_HOME_OLD_USER")) {
            // The old-user mode does not finish the activity. It compares the chosen country's
            // currency with the logged-in account's currency.
            CountryRateItem countryRateItem = selectCountries.get(0);
            String currencyAcct = UserDataManager.getLoginIdVo().getCurrencyType();
            LogUtils.d(currencyAcct + "\n" + countryRateItem.toString());
            // Same currency: the view shows the choice directly. A different currency first needs
            // a rate lookup.
            if (currencyAcct.equals(countryRateItem.getCurrencyType())) {
                view.showSelectCountry(countryRateItem);
            } else {
                //if the currency different from account currency
                QueryRateInfo(currencyAcct, countryRateItem);
            }


        }
    }

    /**
     * Asks for the rate from the account currency to the country's currency and shows a
     * confirmation built from the country name, the rate text and the target currency.
     */
    private void QueryRateInfo(final String currencyAcct, final CountryRateItem countryRateItem) {
        //query currency rate
        LansaTraClient.APP.queryCurrencyRateInfo(currencyAcct, countryRateItem.getCurrencyType(), new UCCallback<CurrencyRate>() {
            @Override
            public void onSuccess(CurrencyRate curryRate) {
                // Builds text such as "USD 1=EUR 0.92" when the account uses USD, the country uses
                // EUR and the service returns 0.92.
                String rate = currencyAcct + " " + 1 + "=" + countryRateItem.getCurrencyType() + " " + curryRate.getCurrencyRate();
                String tips = UIUtils.getString(R.string.old_select_country_tip, countryRateItem.getCountries(), rate,
                        countryRateItem.getCurrencyType());
                view.showRateInfo(tips, countryRateItem);
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(String errorCode, Throwable throwable) {
                ToastUtil.showCommonTips(getActivity(), throwable);
            }
        });
    }

    @Override
    public void filterCountries(String key) {
        if (!isActive(getActivity())) {
            return;
        }
        // Android's Filter runs performFiltering on a worker thread and publishResults on the main
        // thread, so the view gets the results later.
        mFilter.filter(key);
    }

    private Filter mFilter = new Filter() {
        private List<CountryRateItem> mSrcItems;

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // The source copy is taken on the first search and reused afterwards, so every later
            // search runs over the list as it was at that moment.
            if (mSrcItems == null) {
                mSrcItems = new ArrayList<>(countries);
            }
            List<CountryRateItem> values = mSrcItems;
            // A null or empty key returns the whole source copy.
            if (constraint != null && constraint.length() != 0) {
                String prefix = constraint.toString();
                ArrayList<CountryRateItem> newValues = new ArrayList<>();
                for (CountryRateItem item : values) {
                    LogUtils.d(TAG, validateConstraintAndContinent(prefix, item));
                    if (validateConstraintAndContinent(prefix, item)) {
                        newValues.add(item);
                    }
                }
                values = newValues;
            }
            LogUtils.d(TAG, countries);

            results.values = values;
            results.count = values == null ? 0 : values.size();
            return results;
        }

        private boolean validateConstraintAndContinent(String prefix, CountryRateItem item) {
            // A key made only of Latin letters is matched, ignoring case, as a substring of the
            // pinyin index; for example "Fr" matches an index such as "france", and items without
            // an index are left out. Any other key, such as one with digits or Chinese characters,
            // must appear as a case-sensitive substring of the country name.
            return prefix.matches("[a-zA-Z]+") ? item.getPinyinIndex() != null
                    && item.getPinyinIndex().toLowerCase().contains(prefix.toLowerCase())
                    : item.getCountries().contains(prefix);
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            try {
                // The results are cast back to the list type set in performFiltering; any
                // exception is logged and the view is left as it was.
                List<CountryRateItem> items = (List<CountryRateItem>) filterResults.values;
                LogUtils.d(TAG, items);
                view.filterCountries(items);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.d(e);
            }
        }
    };

    @Override
    public void onItemClick(CountryRateItem data, int position) {
        if (!isActive(getActivity())) {
            return;
        }
        // Without a mode, clicks are ignored.
        if (from == null) {
            return;
        }
        if (from.equals("EXTRA_FROM_REGISTER_COUNTRY_ISO2") || from.equals("EXTRA_FROM_REGISTER_PHONE_COUNTRY_CODE") ||
                from.equals("EXTRA_FROM_SELECT_COUNTRY_REGISTER_PHONE") || from.equals("EXTRA_FROM_SELECT_COUNTRY_REGISTER_EMAIL")
                || from.equals("EXTRA_FROM_HOME_OLD_USER")) {
            if (null == selectCountries) {
                selectCountries = new LinkedList();
            }
            // Unticks the previous pick so that exactly one item is ticked in single-select modes.
            if (selectCountries.size() != 0) {
                for (int i = 0; i < selectCountries.size(); i++) {
                    selectCountries.get(i).setTicked(false);
                }
            }
            selectCountries.clear();
            data.setTicked(true);
            selectCountries.add(data);
            view.refreshCountryList(data);

        } else if (from.equals("EXTRA_FROM_TEST_REQUEST")) {
            if (null == selectCountries) {
                selectCountries = new LinkedList();
            }

            // In test-request mode a click toggles the item. An item already ticked is removed
            // from the selection, and an unticked one is added if its ISO2 code is not selected
            // yet.
            if (data.getTicked()) {
                data.setTicked(false);
                if (contains(data)) {
                    remove(data);
                    view.reloadSelectCountryList(countries);
                    view.refreshCountryList(data);
                }
            } else {
                data.setTicked(true);
                if (!contains(data)) {
                    selectCountries.add(data);
                    view.reloadSelectCountryList(countries);
                    view.refreshCountryList(data);
                }
            }
            // Ends by showing the current selection in the view, even when the click changed
            // nothing.
            view.reloadSelectCountryList(selectCountries);
        }
        // In single-select modes complete() runs after every click and returns the one ticked
        // country at once. EXTRA_FROM_TEST_REQUEST keeps collecting selections instead.
        if (!from.equals("EXTRA_FROM_TEST_REQUEST")) {
            complete();
        }
    }

    @Override
    public void removeLastSelectCountry() {
        if (!isActive(getActivity())) {
            return;
        }
        // Only the test-request mode, or a missing or empty mode, goes on to remove the last
        // selection.
        if (!TextUtils.isEmpty(from)) {
            if (!from.equals("EXTRA_FROM_TEST_REQUEST"))
                return;
        }

        if (null == selectCountries || selectCountries.size() == 0)
            return;
        // Removes the most recently added selection, unticks it and redraws both the selection
        // list and that row.
        CountryRateItem data = selectCountries.removeLast();
        data.setTicked(false);
        view.reloadSelectCountryList(selectCountries);
        view.refreshCountryList(data);
    }

    /**
     * Sends a single field, registerCountry, set to the country's ISO2 code.
     */
    @Override
    public void updateUserInfo(final CountryRateItem countryRateItem) {
        Map<String, String> userInfo = new HashMap<>();
        userInfo.put("registerCountry", countryRateItem.getIso2());

        LansaTraClient.APP.updateUserInfo(userInfo, new LansaTraCallback<>(new HttpCallback() {
            @Override
            public void onSuccess(Object result) {
                // The user refresh is started but not waited for; the currency check below reads
                // the login data as it currently is.
                getUserInfo();
                // A currency that differs from the account currency shows a tip; a matching one
                // ends the screen with RESULT_OK.
                if (!countryRateItem.getCurrencyType().equals(UserDataManager.getLoginIdVo().getCurrencyType())) {
                    view.showSelectSucceedTips(countryRateItem);
                } else {
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                }
            }

            @Override
            public void onError(String errorCode, Throwable throwable) {
                ToastUtil.showCommonTips(getActivity(), throwable);
            }

            @Override
            public void onCompleted() {
            }
        }));
    }

    /**
     * Reloads the user from the server and stores it in UserDataManager; failures only show a
     * toast.
     */
    private void getUserInfo() {
        //get user info
        LansaTraClient.APP.getUser(new LansaTraCallback<UserInfo>(new HttpCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo result) {
                LogUtils.d(TAG, result);
                UserDataManager.getInstance().putUserInfo(result);
            }

            @Override
            public void onError(String errorCode, Throwable throwable) {
                ToastUtil.showCommonTips(getActivity(), throwable);
            }

            @Override
            public void onCompleted() {
            }
        }));

    }

    @Override
    public void removeSelectCountry(CountryRateItem data) {
        if (!isActive(getActivity())) {
            return;
        }
        // The item is unticked even if it was not in the selection.
        data.setTicked(false);
        if (contains(data)) {
            remove(data);
        }

        view.reloadSelectCountryList(selectCountries);
        view.refreshCountryList(data);
    }

    /**
     * Compares ISO2 codes ignoring case rather than object identity, so a separate item with code
     * "cn" counts as containing one with "CN". Null input or an empty selection gives false.
     */
    private boolean contains(CountryRateItem item) {
        if (null == item) {
            return false;
        }
        if (null == selectCountries || selectCountries.size() == 0) {
            return false;
        }
        for (int i = 0; i < selectCountries.size(); i++) {
            if (selectCountries.get(i).getIso2().equalsIgnoreCase(item.getIso2())) {
                return true;
            }
        }
        return false;
    }

    private void remove(CountryRateItem item) {
        if (null == item) {
            return;
        }
        if (null == selectCountries || selectCountries.size() == 0) {
            return;
        }
        // Uses the iterator's remove so the list can change during the loop, and removes every
        // entry whose ISO2 code matches, not just the first.
        for (Iterator<CountryRateItem> it = selectCountries.iterator(); it.hasNext(); ) {
            CountryRateItem data = it.next();
            if (data.getIso2().equalsIgnoreCase(item.getIso2())) {
                it.remove();
            }
        }

    }

}
