/*
 * Builds letter-indexed country lists for pickers and keeps a short history of searched regions.
 * Country data comes either from a raw JSON resource parsed directly or from Rx chains that try,
 * in a fixed order, some of: the in-memory copy in UserDataManager, a language-keyed file in the
 * cache directory, the network, and a bundled raw file. Each chain takes the first non-empty list,
 * and the disk and network steps refill the in-memory copy so later calls stop at memory. Lists
 * are mapped to CountryRateItem objects whose letter and index come from pinyin under Chinese
 * locales and from the name otherwise, and the item-list callback variants drop the ALL entry and
 * sort by letter. Recent searches are kept as one JSON string under a single Hawk key, newest
 * first, capped at eight.
 */
package com.lanrotor.lansatra.model.util;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.hawk.Hawk;
import com.ixvonia.glocalmesdk.LansaTraClient;
import com.ixvonia.glocalmesdk.business_app.appmodol.CoverCountryVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.EnterpriseConfigVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.RateVo;
import com.ixvonia.glocalmesdk.common.callback.UCCallback;
import com.ixvonia.glocalmesdk.common.callback.UCCallbackWrapper;
import com.ixvonia.glocalmesdk.common.callback.UCSubscription;
import com.ixvonia.glocalmesdk.common.callback.UCSubscriptionImpl;
import com.ixvonia.glocalmesdk.common.http.utils.RxUtil;
import com.ixvonia.utils.utilcode.LogUtils;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.util.ResUtil;
import com.lanrotor.lansatra.model.beans.CountryRateItem;
import com.lanrotor.lansatra.util.FileUtil;
import com.lanrotor.lansatra.util.JsonHelper;
import com.lanrotor.lansatra.util.LanguageUtil;
import com.lanrotor.lansatra.util.PinYinUtil;
import com.lanrotor.lansatra.util.StringUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CountryUtil {

    /**
     *  查询国家列表
     * @param context  context
     */
    @Deprecated
    public static ArrayList<CountryRateItem> getRawCountryRateItems(Context context, int rawId) {
        ArrayList<CountryRateItem> countryRateItems = new ArrayList<>();

        // If the raw text is not a JSON array, the constructor throws JSONException, which is
        // caught below, and an empty list is returned.
        String chinaJson = ResUtil.rawRead(context, rawId);
        try {
            JSONArray jsonArray = new JSONArray(chinaJson);
            // A missing user locale falls back to the device default, so the branch below always
            // has a locale to compare.
            Locale locale = LocalLanguageManager.getUserLocale(context);
            if (locale == null) {
                locale = Locale.getDefault();
            }
            int length= jsonArray.length();
            for (int i = 0; i < length; i++) {
                CountryRateItem info = new CountryRateItem();
                JSONObject jsonObj = jsonArray.getJSONObject(i);
                // optString yields an empty string for a missing key, so absent fields become ""
                // rather than null.
                info.setCountries(jsonObj.optString("country"));
                info.setCodeRates(jsonObj.optString("telprex"));
                info.setIso2(jsonObj.optString("iso2"));
                // A missing continent reads as 0, and the label comes from the item's mLocaleMap;
                // a null or empty label makes getContinentCountries skip the item.
                int continent = jsonObj.optInt("continent", 0);
                info.setiContinent(continent);
                info.setContinent(info.mLocaleMap.get(continent));
                // Locale.equals needs an exact match, so only zh_CN and zh_TW use pinyin; plain zh
                // or zh_HK take the name-based branch.
                if (locale.equals(Locale.CHINA) || locale.equals(Locale.TAIWAN)) {
                    info.setLetter(PinYinUtil.getPinYinHeadChar(info.getCountries()));
                    info.setPinyinIndex(PinYinUtil.getPinYin(info.getCountries()));
                    //秘鲁
                    if("PE".equals(info.getIso2())){
                        info.setLetter("B");
                        info.setPinyinIndex("bilu");
                    }
                } else {
                    // Takes the first character of the name, so "france" gets letter "F" and index
                    // "france" under an English locale.
                    info.setLetter(info.getCountries().substring(0, 1).toUpperCase(locale));
                    info.setPinyinIndex(info.getCountries().toLowerCase(locale));
                }
                countryRateItems.add(info);
            }
            // Compares only the letter strings; Collections.sort is stable, so countries sharing a
            // letter keep their order from the file.
            Collections.sort(countryRateItems, new Comparator<CountryRateItem>() {

                @Override
                public int compare(CountryRateItem lhs, CountryRateItem rhs) {
                    return lhs.getLetter().compareTo(rhs.getLetter());
                }
            });

        } catch (JSONException e) {
            // If parsing fails partway, the items built so far are returned unsorted because the
            // sort is never reached.
            e.printStackTrace();
        }
        return countryRateItems;
    }


    /**
     * Same parsing as getRawCountryRateItems, plus a currency set on each item from the enterprise
     * configs.
     */
    @Deprecated
    public static ArrayList<CountryRateItem> getRawCountryRateItemsWithCurruncy(Context context, int rawId, List<EnterpriseConfigVo> currencyConfigs) {
        ArrayList<CountryRateItem> countryRateItems = new ArrayList<>();

        String chinaJson = ResUtil.rawRead(context, rawId);
        try {
            JSONArray jsonArray = new JSONArray(chinaJson);
            Locale locale = LocalLanguageManager.getUserLocale(context);
            if (locale == null) {
                locale = Locale.getDefault();
            }
            int length= jsonArray.length();
            for (int i = 0; i < length; i++) {
                CountryRateItem info = new CountryRateItem();
                JSONObject jsonObj = jsonArray.getJSONObject(i);
                info.setCountries(jsonObj.optString("country"));
                info.setCodeRates(jsonObj.optString("telprex"));
                info.setIso2(jsonObj.optString("iso2"));
                int continent = jsonObj.optInt("continent", 0);
                info.setiContinent(continent);
                info.setContinent(info.mLocaleMap.get(continent));
                if (locale.equals(Locale.CHINA) || locale.equals(Locale.TAIWAN)) {
                    info.setLetter(PinYinUtil.getPinYinHeadChar(info.getCountries()));
                    info.setPinyinIndex(PinYinUtil.getPinYin(info.getCountries()));
                    //秘鲁
                    if("PE".equals(info.getIso2())){
                        info.setLetter("B");
                        info.setPinyinIndex("bilu");
                    }
                } else {
                    info.setLetter(info.getCountries().substring(0, 1).toUpperCase(locale));
                    info.setPinyinIndex(info.getCountries().toLowerCase(locale));
                }
                // Currency is attached per item before sorting, so the sort does not affect which
                // config matches.
                CountryUtil.setCountryCurrency(info, currencyConfigs);
                countryRateItems.add(info);
            }
            Collections.sort(countryRateItems, new Comparator<CountryRateItem>() {

                @Override
                public int compare(CountryRateItem lhs, CountryRateItem rhs) {
                    return lhs.getLetter().compareTo(rhs.getLetter());
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return countryRateItems;
    }

    /**
     * Gives the item the currency of the first config, in list order, whose iso2 list holds the
     * item's iso2, otherwise EUR. With configs [USD: US, CA] and [GBP: GB], an item GB skips the
     * first config (logging USD) and gets GBP, while JP matches none and gets EUR; an empty config
     * list also gives EUR.
     */
    public static void setCountryCurrency(CountryRateItem countryRateItem, List<EnterpriseConfigVo> currencyConfigs) {
        boolean hasCurruncy = false;
        for(EnterpriseConfigVo countryList : currencyConfigs){
            List<String> iso2List = countryList.getIso2List();
            for(String iso2 : iso2List){
                if(countryRateItem.getIso2().equals(iso2)){
                    countryRateItem.setCurrencyType(countryList.getCurrencyType());
                    hasCurruncy = true;
                    break;
                }
            }
            // Stops at the first matching config, so an iso2 listed under two configs takes the
            // earlier one.
            if(hasCurruncy){
                break;
            }
            // Reached only for configs that did not match, because a match breaks out before this
            // line.
            LogUtils.d("CountryUtil","countryList.currencyType="+countryList.getCurrencyType());
        }
        if(!hasCurruncy){
            countryRateItem.setCurrencyType("EUR");
        }
    }


    /**
     * Returns null, not an empty list, when nothing has been stored or the history was cleared, so
     * callers must check for null. Being synchronized on the class, it cannot run while
     * saveRecentSearchRegionString is mid-update.
     */
    public static synchronized LinkedList<String> getRecentSearchRegionArrayString() {
        LinkedList<String> itemsList = null;
        // The empty-string default makes a missing key take the null-return path below.
        String nativeStr = Hawk.get("KEY_STRING_ARRAY_RECENT_SEARC_REGION_LIST", "");
        if (!TextUtils.isEmpty(nativeStr)) {
            Gson gson = new Gson();
            // Reads back the JSON array of strings written by saveRecentSearchRegionArrayString;
            // fastjson writes and Gson reads the same plain JSON format.
            itemsList = gson.fromJson(nativeStr,
                    new TypeToken<LinkedList<String>>() {
                    }.getType());
        }
        return itemsList;
    }


    /**
     * Replaces the whole stored history with this list, serialized as a JSON array.
     */
    public static void saveRecentSearchRegionArrayString(LinkedList<String> regionList) {
        String dataChat = JSON.toJSONString(regionList);
        LogUtils.d(TAG, dataChat);
        Hawk.put("KEY_STRING_ARRAY_RECENT_SEARC_REGION_LIST", dataChat);
    }

    private static final String TAG = "CountryUtil";

    /**
     * Upper bound on stored recent regions; older entries are dropped from the tail.
     */
    private static final int MAX_RECENT_SEARCH_REGION_HISTORY_COUNT = 8;
    /**
     * Moves or inserts str at the front and trims the list. With stored [A, B, C], saving B gives
     * [B, A, C]; saving a new entry when eight are stored drops the oldest, last one.
     */
    public static synchronized void saveRecentSearchRegionString(final String str) {
        LinkedList<String> nativeItemList = getRecentSearchRegionArrayString();
        LinkedList<String> saveItem = new LinkedList<>();
        if (null != nativeItemList) {
            saveItem.addAll(nativeItemList);
            // The list never holds duplicates because every save removes the old copy first, so
            // one remove call is enough.
            if (saveItem.contains(str)) {
                saveItem.remove(str);
            }

        }

        saveItem.addFirst(str);
        // A loop rather than one removal, so a list stored longer than the cap is trimmed fully.
        while (saveItem.size() > MAX_RECENT_SEARCH_REGION_HISTORY_COUNT) {
            saveItem.removeLast();
        }

        saveRecentSearchRegionArrayString(saveItem);
    }

    /**
     * Groups items by continent label, keeping input order within each group; items without a
     * label and the ALL entry are left out, so the map holds only real continents.
     */
    public static HashMap<String, List<CountryRateItem>>  getContinentCountries(ArrayList<CountryRateItem> countryRateItems) {
        HashMap<String, List<CountryRateItem>> continentCountriesMap = new HashMap<>();
        for (CountryRateItem rate : countryRateItems) {
            String continent = rate.getContinent();
            if (TextUtils.isEmpty(continent) || "ALL".equalsIgnoreCase(rate.getIso2())) {
                continue;
            }
            // Each continent's list is created on its first item, so no empty lists appear in the
            // map.
            List<CountryRateItem> continentRates = continentCountriesMap.get(continent);
            if (null == continentRates) {
                continentRates = new ArrayList<>();
                continentCountriesMap.put(continent, continentRates);
            }
            continentRates.add(rate);
        }
        return continentCountriesMap;
    }

    /**
     * 清除历史浏览
     */
    public static void clearSearchHistory() {
        // After this, getRecentSearchRegionArrayString returns null until a new search is saved.
        Hawk.delete("KEY_STRING_ARRAY_RECENT_SEARC_REGION_LIST");
    }

    /**
     * 获取国家列表数据源
     */

    public static Observable<List<CoverCountryVo>> getCoverCountryVoList(){

        // Emits the cached list only when it has entries, and completes either way so concat moves
        // on to the disk step on a miss.
        final Observable<List<CoverCountryVo>> memoryLiveListObservable = Observable.create(new ObservableOnSubscribe<List<CoverCountryVo>>() {
            @Override
            public void subscribe(ObservableEmitter<List<CoverCountryVo>> e) throws Exception {
                LogUtils.d("从内存中去获取");
                final List<CoverCountryVo> coverCountryVoList = UserDataManager.getInstance().getCoverCountryVoList();
                if(coverCountryVoList != null && coverCountryVoList.size() > 0 ) {
                    e.onNext(coverCountryVoList);
                }
                e.onComplete();
            }
        });
        // The language is read once when the chain is built, so cache file names stay fixed for
        // this subscription even if the language changes later.
        final String langType = LanguageUtil.getLangType();

        final Observable<List<CoverCountryVo>> diskCacheObservable = Observable.create(new ObservableOnSubscribe<List<CoverCountryVo>>() {
            @Override
            public void subscribe(ObservableEmitter<List<CoverCountryVo>> e) throws Exception {
                LogUtils.d("从本地緩存文件去取");
                List<CoverCountryVo> diskCountryVoList;

                // Disk cache for this list lives in its own subdirectory of the app cache
                // directory, the same place the network step writes to.
                final File countryCheFileDir = new File(ContextKeeper.getAppCtx().getCacheDir(), "coverCountry");
                File[] diskCountryList = null;
                if(countryCheFileDir.exists() && countryCheFileDir.isDirectory()){
                    diskCountryList = countryCheFileDir.listFiles(new FilenameFilter() {
                        @Override
                        public boolean accept(File dir, String name) {
                            // Accepts readable files whose names contain the cache prefix and the
                            // language type, ignoring case; for a langType of en,
                            // remotecovercountrys_en.json matches.
                            return new File(dir, name).isFile() && new File(dir, name).canRead() && !TextUtils.isEmpty(name) && name.contains("remotecovercountrys_") && StringUtils.containsIgnoreCase(name,langType);
                        }
                    });
                }
                if(diskCountryList != null && diskCountryList.length > 0){
                    // Uses the first match; File.listFiles gives no order guarantee, so with
                    // several matching files the one read is not fixed.
                    String jsonStr = FileUtil.readFileToString(diskCountryList[0].getAbsolutePath());
                    diskCountryVoList = JsonHelper.parseList(jsonStr,CoverCountryVo.class);
                }else {
                    diskCountryVoList = null;
                }

                if(diskCountryVoList != null && diskCountryVoList.size() > 0 ) {
                    e.onNext(diskCountryVoList);
                    // Refills the memory copy after emitting, so the next call is served by the
                    // memory step.
                    UserDataManager.getInstance().setCoverCountryVoList(diskCountryVoList);
                }
                e.onComplete();

            }
        }).subscribeOn(Schedulers.io());

        // observeOn moves the caching work in doAfterNext onto the io scheduler.
        final Observable<List<CoverCountryVo>> netWorkObservable = LansaTraClient.APP.queryCoverCountyInfoOb().observeOn(Schedulers.io())
                .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends List<CoverCountryVo>>>() {
                    @Override
                    public ObservableSource<? extends List<CoverCountryVo>> apply(Throwable throwable) throws Exception {
                        return  Observable.empty();
                    }
                })
                .doAfterNext(new Consumer<List<CoverCountryVo>>() {
                    @Override
                    public void accept(List<CoverCountryVo> coverCountryVos) throws Exception {
                        LogUtils.d("从网络去获取并且有数据:" );
                        LogUtils.d("doAfterNext coverCountryVos:" + coverCountryVos.size());
                        // An empty response is not cached, leaving memory and disk unchanged.
                        if(!coverCountryVos.isEmpty()) {
                            UserDataManager.getInstance().setCoverCountryVoList(coverCountryVos);
                            // Name matches the disk filter above, so the next cold start can read
                            // it back for the same language.
                            final String countryFileName = "coverCountry/remotecovercountrys_" + langType + ".json";
                            File countryFile = new File(ContextKeeper.getAppCtx().getCacheDir(),countryFileName);
                            // Parent directories and the file are created first under the cache
                            // directory, then FileUtil.saveFile receives the relative name.
                            if (!countryFile.getParentFile().exists()){
                                countryFile.getParentFile().mkdirs();
                            }
                            if(!countryFile.exists()){
                                countryFile.createNewFile();
                            }
                            FileUtil.saveFile(JsonHelper.toJSONString(coverCountryVos),countryFileName);
                        }

                    }
                })
                .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends List<CoverCountryVo>>>() {
                    @Override
                    public ObservableSource<? extends List<CoverCountryVo>> apply(Throwable throwable) throws Exception {
                        return Observable.empty();
                    }
                });

        //remotecovercountrys
        final Observable<List<CoverCountryVo>> rawObservable = Observable.create(new ObservableOnSubscribe<List<CoverCountryVo>>() {
            @Override
            public void subscribe(ObservableEmitter<List<CoverCountryVo>> e) throws Exception {
                LogUtils.d("从RAW文件去获取");
                final List<CoverCountryVo> remoteCoverCountry = JsonHelper.parseList(ResUtil.rawRead(ContextKeeper.getAppCtx(),R.raw.remotecovercountrys), CoverCountryVo.class);
                if(remoteCoverCountry != null && remoteCoverCountry.size() > 0 ) {
                    e.onNext(remoteCoverCountry);
                }
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io());

        // concat subscribes to each source only after the previous one completes, and first()
        // disposes the chain on the first value, so later steps, including the network request,
        // run only when earlier ones emit nothing.
        return Observable.concat(memoryLiveListObservable,diskCacheObservable,netWorkObservable,rawObservable)
                .switchIfEmpty(new ObservableSource<List<CoverCountryVo>>() {
                    @Override
                    public void subscribe(Observer<? super List<CoverCountryVo>> observer) {
                        observer.onError(new NoSuchElementException());
                    }
                })
                .first(new ArrayList<CoverCountryVo>()).toObservable().subscribeOn(Schedulers.io());

    }

    /**
     * Delivers the list through the callback's onNext, onError and onComplete; the returned
     * UCSubscription wraps the Disposable so the caller can cancel.
     */
    public static UCSubscription getCoverCountryVoList(UCCallback callback){
        UCCallbackWrapper callbackWrapper = new UCCallbackWrapper(callback);
        final Disposable disposable = getCoverCountryVoList()
                .compose(RxUtil._io_main())
                .subscribe(callbackWrapper.getOnNext(), callbackWrapper.getOnError(), callbackWrapper.getOnComplete());
        return new UCSubscriptionImpl(disposable);
    }


    /**
     * A,B,C...
     */
    public static Observable<List<CountryRateItem>> getCountryRateItemList(){
        return getCoverCountryVoList().map(new Function<List<CoverCountryVo>, List<CountryRateItem>>() {
            @Override
            public List<CountryRateItem> apply(List<CoverCountryVo> coverCountryVos) throws Exception {
                // The locale is read for each emitted list, not when the chain is built.
                Locale locale = LocalLanguageManager.getUserLocale(ContextKeeper.getAppCtx());
                if (locale == null) {
                    locale = Locale.getDefault();
                }
                ArrayList<CountryRateItem> countryRateItems = new ArrayList<>();
                for(CoverCountryVo coverCountryVo : coverCountryVos){
                    // Country name, iso2 and the other fields come from the CountryRateItem
                    // constructor that takes a CoverCountryVo.
                    CountryRateItem info = new CountryRateItem(coverCountryVo);

                    if (locale.equals(Locale.CHINA) || locale.equals(Locale.TAIWAN)) {
                        info.setLetter(PinYinUtil.getPinYinHeadChar(info.getCountries()));
                        info.setPinyinIndex(PinYinUtil.getPinYin(info.getCountries()));
                        //秘鲁
                        if ("PE".equals(info.getIso2())) {
                            info.setLetter("B");
                            info.setPinyinIndex("bilu");
                        }
                    } else {
                        info.setLetter(info.getCountries().substring(0, 1).toUpperCase(locale));
                        info.setPinyinIndex(info.getCountries().toLowerCase(locale));
                    }
                    countryRateItems.add(info);
                }
                // The result is unsorted and still holds the ALL entry;
                // getCoverCountryRateItemList removes it and sorts.
                return countryRateItems;
            }
        });
    }

    /**
     * Adds two steps to getCountryRateItemList: dropping the ALL entry and sorting by letter
     * before delivery to the callback.
     */
    public static UCSubscription getCoverCountryRateItemList(UCCallback callback){
        UCCallbackWrapper callbackWrapper = new UCCallbackWrapper(callback);
        final Disposable disposable = getCountryRateItemList().map(new Function<List<CountryRateItem>, List<CountryRateItem>>() {
            @Override
            public List<CountryRateItem> apply(List<CountryRateItem> countryRateItems) throws Exception {
                // Removing through the iterator avoids the ConcurrentModificationException a
                // for-each loop would throw.
                Iterator<CountryRateItem> it = countryRateItems.iterator();
                while (it.hasNext()) {
                    CountryRateItem rateItem = it.next();
                    if ("ALL".equalsIgnoreCase(rateItem.getIso2())) {
                        it.remove();
                    }
                }
                // Stable sort by letter; for letters F, B, F the order becomes B, F, F, with the
                // two F entries in their source order.
                Collections.sort(countryRateItems, new Comparator<CountryRateItem>() {
                    @Override
                    public int compare(CountryRateItem lhs, CountryRateItem rhs) {
                        return lhs.getLetter().compareTo(rhs.getLetter());
                    }
                });
                return countryRateItems;
            }
        })
                .compose(RxUtil._io_main())
                .subscribe(callbackWrapper.getOnNext(), callbackWrapper.getOnError(), callbackWrapper.getOnComplete());
        return new UCSubscriptionImpl(disposable);
    }


    /**
     * Same memory, disk and network cascade for the rate list, but with no bundled raw fallback,
     * so when all three are empty the subscriber gets NoSuchElementException.
     */
    public static Observable<List<RateVo>> getCoverCountryByRate(){
        final Observable<List<RateVo>> memoryLiveListObservable = Observable.create(new ObservableOnSubscribe<List<RateVo>>() {
            @Override
            public void subscribe(ObservableEmitter<List<RateVo>> e) throws Exception {
                LogUtils.d("从内存中去获取");
                // The rate list is cached in UserDataManager separately from the cover country
                // list.
                final List<RateVo> rateVos = UserDataManager.getInstance().getRateVoCoverCountry();
                if(rateVos != null && rateVos.size() > 0 ) {
                    e.onNext(rateVos);
                }
                e.onComplete();
            }
        });
        final String langType = LanguageUtil.getLangType();

        final Observable<List<RateVo>> diskCacheObservable = Observable.create(new ObservableOnSubscribe<List<RateVo>>() {
            @Override
            public void subscribe(ObservableEmitter<List<RateVo>> e) throws Exception {
                LogUtils.d("从本地緩存文件去取");
                List<RateVo> diskCountryVoList;

                // Rate data has its own cache directory and file prefix, so its files never match
                // the cover country filter.
                final File countryCheFileDir = new File(ContextKeeper.getAppCtx().getCacheDir(), "coverCountryRate");
                File[] diskCountryList = null;
                if(countryCheFileDir.exists() && countryCheFileDir.isDirectory()){
                    diskCountryList = countryCheFileDir.listFiles(new FilenameFilter() {
                        @Override
                        public boolean accept(File dir, String name) {
                            return new File(dir, name).isFile() && new File(dir, name).canRead() && !TextUtils.isEmpty(name) && name.contains("remotecovercountrysrate_") && StringUtils.containsIgnoreCase(name,langType);
                        }
                    });
                }
                // As above, the first file from listFiles is used, and an unreadable or missing
                // directory leaves the list null.
                if(diskCountryList != null && diskCountryList.length > 0){
                    String jsonStr = FileUtil.readFileToString(diskCountryList[0].getAbsolutePath());
                    diskCountryVoList = JsonHelper.parseList(jsonStr,RateVo.class);
                }else {
                    diskCountryVoList = null;
                }

                if(diskCountryVoList != null && diskCountryVoList.size() > 0 ) {
                    e.onNext(diskCountryVoList);
                    UserDataManager.getInstance().setRateVoCoverCountry(diskCountryVoList);
                }
                e.onComplete();

            }
        }).subscribeOn(Schedulers.io());

        // Failures are handled as in getCoverCountryVoList: request errors and caching errors both
        // end as an empty completion.
        final Observable<List<RateVo>> netWorkObservable = LansaTraClient.APP.queryRateList().observeOn(Schedulers.io())
                .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends List<RateVo>>>() {
                    @Override
                    public ObservableSource<? extends List<RateVo>> apply(Throwable throwable) throws Exception {
                        return  Observable.empty();
                    }
                })
                .doAfterNext(new Consumer<List<RateVo>>() {
                    @Override
                    public void accept(List<RateVo> rateVos) throws Exception {
                        LogUtils.d("从网络去获取并且有数据:" );
                        LogUtils.d("doAfterNext coverCountryVos:" + rateVos.size());
                        if(!rateVos.isEmpty()) {
                            UserDataManager.getInstance().setRateVoCoverCountry(rateVos);
                            // File name mirrors the disk filter above, keyed by the language
                            // captured when the chain was built.
                            final String countryFileName = "coverCountryRate/remotecovercountrysrate_" + langType + ".json";
                            File countryFile = new File(ContextKeeper.getAppCtx().getCacheDir(),countryFileName);
                            if (!countryFile.getParentFile().exists()){
                                countryFile.getParentFile().mkdirs();
                            }
                            if(!countryFile.exists()){
                                countryFile.createNewFile();
                            }
                            FileUtil.saveFile(JsonHelper.toJSONString(rateVos),countryFileName);
                        }

                    }
                })
                .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends List<RateVo>>>() {
                    @Override
                    public ObservableSource<? extends List<RateVo>> apply(Throwable throwable) throws Exception {
                        return Observable.empty();
                    }
                });


        // Only three sources; a failed request with empty caches ends in the error from
        // switchIfEmpty.
        return Observable.concat(memoryLiveListObservable,diskCacheObservable,netWorkObservable)
                .switchIfEmpty(new ObservableSource<List<RateVo>>() {
                    @Override
                    public void subscribe(Observer<? super List<RateVo>> observer) {
                        observer.onError(new NoSuchElementException());
                    }
                })
                .first(new ArrayList<RateVo>()).toObservable().subscribeOn(Schedulers.io());
    }

    /**
     * Builds items from just the country name and iso2 of each RateVo, so continent, dialing
     * prefix and currency stay unset.
     */
    public static Observable<List<CountryRateItem>> getCountryRateItemListByRate(){
        return getCoverCountryByRate().map(new Function<List<RateVo>, List<CountryRateItem>>() {
            @Override
            public List<CountryRateItem> apply(List<RateVo> rateVos) throws Exception {
                Locale locale = LocalLanguageManager.getUserLocale(ContextKeeper.getAppCtx());
                if (locale == null) {
                    locale = Locale.getDefault();
                }
                ArrayList<CountryRateItem> countryRateItems = new ArrayList<>();
                for(RateVo coverCountryVo : rateVos){
                    CountryRateItem info = new CountryRateItem();
                    info.setCountries(coverCountryVo.getCountry());
                    info.setIso2(coverCountryVo.getIso2());
                    if (locale.equals(Locale.CHINA) || locale.equals(Locale.TAIWAN)) {
                        info.setLetter(PinYinUtil.getPinYinHeadChar(info.getCountries()));
                        info.setPinyinIndex(PinYinUtil.getPinYin(info.getCountries()));
                        //秘鲁
                        if ("PE".equals(info.getIso2())) {
                            info.setLetter("B");
                            info.setPinyinIndex("bilu");
                        }
                    } else {
                        info.setLetter(info.getCountries().substring(0, 1).toUpperCase(locale));
                        info.setPinyinIndex(info.getCountries().toLowerCase(locale));
                    }
                    countryRateItems.add(info);
                }
                return countryRateItems;
            }
        });
    }

    /**
     * Same ALL removal and letter sort as getCoverCountryRateItemList, applied to the rate-based
     * items.
     */
    public static UCSubscription getCoverCountryRateItemListByRate(UCCallback callback){
        UCCallbackWrapper callbackWrapper = new UCCallbackWrapper(callback);
        final Disposable disposable = getCountryRateItemListByRate().map(new Function<List<CountryRateItem>, List<CountryRateItem>>() {
            @Override
            public List<CountryRateItem> apply(List<CountryRateItem> countryRateItems) throws Exception {
                Iterator<CountryRateItem> it = countryRateItems.iterator();
                while (it.hasNext()) {
                    CountryRateItem rateItem = it.next();
                    if ("ALL".equalsIgnoreCase(rateItem.getIso2())) {
                        it.remove();
                    }
                }
                Collections.sort(countryRateItems, new Comparator<CountryRateItem>() {
                    @Override
                    public int compare(CountryRateItem lhs, CountryRateItem rhs) {
                        return lhs.getLetter().compareTo(rhs.getLetter());
                    }
                });
                return countryRateItems;
            }
        })
                .compose(RxUtil._io_main())
                .subscribe(callbackWrapper.getOnNext(), callbackWrapper.getOnError(), callbackWrapper.getOnComplete());
        return new UCSubscriptionImpl(disposable);
    }



    /**
     * Full country list: memory, then network, then the bundled countrys raw file, with no disk
     * cache step.
     */
    public static Observable<List<CoverCountryVo>> getAllCoverCountryVoList(){

        final Observable<List<CoverCountryVo>> memoryLiveListObservable = Observable.create(new ObservableOnSubscribe<List<CoverCountryVo>>() {
            @Override
            public void subscribe(ObservableEmitter<List<CoverCountryVo>> e) throws Exception {
                LogUtils.d("从内存中去获取");
                // Uses its own UserDataManager slot, separate from the cover country list.
                final List<CoverCountryVo> coverCountryVoList = UserDataManager.getInstance().getAllCoverCountryVoList();
                if(coverCountryVoList != null && coverCountryVoList.size() > 0 ) {
                    e.onNext(coverCountryVoList);
                }
                e.onComplete();
            }
        });

        final Observable<List<CoverCountryVo>> netWorkObservable = LansaTraClient.APP.queryAllCoverCountyInfoOb().observeOn(Schedulers.io())
                .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends List<CoverCountryVo>>>() {
                    @Override
                    public ObservableSource<? extends List<CoverCountryVo>> apply(Throwable throwable) throws Exception {
                        LogUtils.d("Observable.empty:");
                        return  Observable.empty();
                    }
                })
                .doAfterNext(new Consumer<List<CoverCountryVo>>() {
                    @Override
                    public void accept(List<CoverCountryVo> coverCountryVos) throws Exception {
                        LogUtils.d("从网络去获取并且有数据:" );
                        LogUtils.d("doAfterNext coverCountryVos:" + coverCountryVos.size());
                        if(!coverCountryVos.isEmpty()) {
                            // A successful response is kept in memory only; nothing is written to
                            // disk, so a cold start without network falls back to the raw file.
                            UserDataManager.getInstance().setAllCoverCountryVoList(coverCountryVos);
                        }

                    }
                })
                .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends List<CoverCountryVo>>>() {
                    @Override
                    public ObservableSource<? extends List<CoverCountryVo>> apply(Throwable throwable) throws Exception {
                        // Also catches exceptions thrown by the memory update above, ending the
                        // network step as an empty completion.
                        LogUtils.d("onErrorResumeNext null:");
                        return Observable.empty();
                    }
                });

        final Observable<List<CoverCountryVo>> rawObservable = Observable.create(new ObservableOnSubscribe<List<CoverCountryVo>>() {
            @Override
            public void subscribe(ObservableEmitter<List<CoverCountryVo>> e) throws Exception {
                LogUtils.d("从RAW文件去获取");
                // Parses the bundled list; an empty or unparsable result emits nothing, and
                // switchIfEmpty then reports the error.
                final List<CoverCountryVo> remoteAllCoverCountry = JsonHelper.parseList(ResUtil.rawRead(ContextKeeper.getAppCtx(),R.raw.countrys), CoverCountryVo.class);
                if(remoteAllCoverCountry != null && remoteAllCoverCountry.size() > 0 ) {
                    e.onNext(remoteAllCoverCountry);
                }
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io());

        // As in getCoverCountryVoList, the first source to emit a non-empty list stops the chain.
        return Observable.concat(memoryLiveListObservable,netWorkObservable,rawObservable)
                .switchIfEmpty(new ObservableSource<List<CoverCountryVo>>() {
                    @Override
                    public void subscribe(Observer<? super List<CoverCountryVo>> observer) {
                        LogUtils.d("空数据检测");
                        observer.onError(new NoSuchElementException());
                    }
                })
                .first(new ArrayList<CoverCountryVo>()).toObservable().subscribeOn(Schedulers.io());

    }

    /**
     * A,B,C...
     */
    public static Observable<List<CountryRateItem>> getAllCountryRateItemList(){
        // Same letter and index rules as getCountryRateItemList, with one extra check for items
        // with no name.
        return getAllCoverCountryVoList().map(new Function<List<CoverCountryVo>, List<CountryRateItem>>() {
            @Override
            public List<CountryRateItem> apply(List<CoverCountryVo> coverCountryVos) throws Exception {
                Locale locale = LocalLanguageManager.getUserLocale(ContextKeeper.getAppCtx());
                if (locale == null) {
                    locale = Locale.getDefault();
                }
                ArrayList<CountryRateItem> countryRateItems = new ArrayList<>();
                for(CoverCountryVo coverCountryVo : coverCountryVos){
                    CountryRateItem info = new CountryRateItem(coverCountryVo);

                    if (locale.equals(Locale.CHINA) || locale.equals(Locale.TAIWAN)) {
                        info.setLetter(PinYinUtil.getPinYinHeadChar(info.getCountries()));
                        info.setPinyinIndex(PinYinUtil.getPinYin(info.getCountries()));
                        //秘鲁
                        if ("PE".equals(info.getIso2())) {
                            info.setLetter("B");
                            info.setPinyinIndex("bilu");
                        }
                    } else {
                        // Items with an empty name keep their letter and index unset instead of
                        // reaching substring on an empty string.
                        if (!TextUtils.isEmpty(info.getCountries())){
                            info.setLetter(info.getCountries().substring(0, 1).toUpperCase(locale));
                            info.setPinyinIndex(info.getCountries().toLowerCase(locale));
                        }
                    }
                    countryRateItems.add(info);
                }
                return countryRateItems;
            }
        });
    }

    /**
     * Drops the ALL entry, sorts the full list by letter and delivers it through the callback;
     * cancel via the returned UCSubscription.
     */
    public static UCSubscription getAllCoverCountryRateItemList(UCCallback callback){
        UCCallbackWrapper callbackWrapper = new UCCallbackWrapper(callback);
        final Disposable disposable = getAllCountryRateItemList().map(new Function<List<CountryRateItem>, List<CountryRateItem>>() {
            @Override
            public List<CountryRateItem> apply(List<CountryRateItem> countryRateItems) throws Exception {
                Iterator<CountryRateItem> it = countryRateItems.iterator();
                while (it.hasNext()) {
                    CountryRateItem rateItem = it.next();
                    if ("ALL".equalsIgnoreCase(rateItem.getIso2())) {
                        it.remove();
                    }
                }
                Collections.sort(countryRateItems, new Comparator<CountryRateItem>() {
                    @Override
                    public int compare(CountryRateItem lhs, CountryRateItem rhs) {
                        return lhs.getLetter().compareTo(rhs.getLetter());
                    }
                });
                return countryRateItems;
            }
        })
                .compose(RxUtil._io_main())
                .subscribe(callbackWrapper.getOnNext(), callbackWrapper.getOnError(), callbackWrapper.getOnComplete());
        return new UCSubscriptionImpl(disposable);
    }
}
