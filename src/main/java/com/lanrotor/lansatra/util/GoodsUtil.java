/*
 * Turns goods and order records into display text: validity and effect labels, flow sizes in MB,
 * GB or TB, prices, timestamps, time left, and a region list grouped by continent. The text comes
 * from string and plural resources through UIUtils. The period and flow helpers read a top-level
 * field first and fall back to the attribute map, and getValidityString and getCxPackagePriority
 * are built on them. getRegionFilterFormat maps the country list on an IO thread into a map keyed
 * by "ALL" and continent names, delivered on the main thread. getCountriesFormatString takes a map
 * of that shape and renders it as styled lines in DEFAULT_CONTINENTS_ORDER.
 */
package com.lanrotor.lansatra.util;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.annotation.Keep;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.LineHeightSpan;
import android.text.style.StyleSpan;
import android.util.Pair;

import com.ixvonia.glocalmesdk.business_app.appmodol.AccumulatedFlowListBean;
import com.ixvonia.glocalmesdk.business_app.appmodol.GoodVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.OrderRelationVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.QueryUsingGoodsInfoVo;
import com.ixvonia.glocalmesdk.common.callback.UCCallback;
import com.ixvonia.glocalmesdk.common.callback.UCCallbackWrapper;
import com.ixvonia.glocalmesdk.common.callback.UCSubscription;
import com.ixvonia.glocalmesdk.common.callback.UCSubscriptionImpl;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.model.beans.CountryRateItem;
import com.lanrotor.lansatra.model.util.CountryUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

public class GoodsUtil {
    /**
     * Period unit values; callers compare them case-insensitively against the unit resolved for a
     * goods item.
     */
    public static final String DATE_UNIT_MONTH = "month";
    public static final String DATE_UNIT_DAY = "day";

    /**
     * Sets the line order used by getCountriesFormatString; each name must match both the
     * continent-map keys and a case in getContinentResString, or that continent is not rendered.
     */
    public static final String[] DEFAULT_CONTINENTS_ORDER = new String[] {
            "Africa",
            "Asia",
            "NorthAmerica",
            "SouthAmerica",
            "European",
            "Oceania",
            "Antarctica"

    };

    /**
     * Matching is exact and case-sensitive; ACTIVATION, USER_DEFINED, unknown values and null all
     * give an empty string, since a constant's equals(null) is false.
     */
    public static String getEffTypeString(String effType) {
        String effStr = "";
        if ("IMMEDIATELY".equals(effType)) {
            effStr = UIUtils.getString(R.string.immediate_effect);
        } else if ("NEXT_MONTH".equals(effType)) {
            effStr = UIUtils.getString(R.string.effective_next_month);
        } else if ("MORROW".equals(effType)) {
            effStr = UIUtils.getString(R.string.effective_the_next_day);
        } else if ("ACTIVATION".equals(effType)) {
            effStr = "";
        } else if ("USER_DEFINED".equals(effType)) {
            effStr = "";
        }
        return effStr;
    }

    /**
     * 获取有效期字符串
     */
    public static String getValidityString(GoodVo goodVo){

        // DISC goods show the period plus an effect label in brackets; other goods let an expiry
        // type replace the period.
        String mPeriodString = "";

        //得到有效期
        if ("DISC".equals(goodVo.getGoodsType())) {
            // 若是折扣包，则选取“生效属性->生效方式”
            String effType = goodVo.getAttrMap() == null ? null : goodVo.getAttrMap().getEffType();
            String effTypeStr = "";
            if (!TextUtils.isEmpty(effType)) {

                // Unlike getEffTypeString, this compares case-insensitively, so "next_month" also
                // matches; USER_DEFINED and unknown types leave effTypeStr empty.
                if ("NEXT_MONTH".equalsIgnoreCase(effType)) {
                    effTypeStr = UIUtils.getString(R.string.effective_next_month);
                } else if ("IMMEDIATELY".equalsIgnoreCase(effType)) {
                    effTypeStr = UIUtils.getString(R.string.immediate_effect);
                } else if ("MORROW".equalsIgnoreCase(effType)) {
                    effTypeStr = UIUtils.getString(R.string.effective_the_next_day);
                } else if ("USER_DEFINED".equalsIgnoreCase(effType)) {
                    //TODO 未处理
                }
                // Brackets are added only around a non-empty label, so an unlabelled type adds
                // nothing after the period.
                if(!TextUtils.isEmpty(effTypeStr))
                    effTypeStr = "(" + effTypeStr + ")";
            }
            // Example: period "3", unit "month" and effType "MORROW" give the months plural for 3
            // followed by the bracketed next-day label; if the period or unit is empty, only the
            // bracketed label remains.
            mPeriodString = GoodsUtil.getPkgPeriodString(GoodsUtil.getGoodVoPeriodAmount(goodVo), GoodsUtil.getGoodVoPeriodUnit(goodVo))
                    + effTypeStr;
        }else{
            // A missing attribute map gives a null expiry type, which falls through to the plain
            // period branch.
            String expTypeStr = goodVo.getAttrMap() == null ? null : goodVo.getAttrMap().getExpType();
            if ("CURRENT_DAY".equals(expTypeStr)) {
                mPeriodString = UIUtils.getString(R.string.exp_current_day);
            } else if ("CURRENT_MONTH".equals(expTypeStr)) {
                mPeriodString = UIUtils.getString(R.string.exp_current_month);
            } else {
                mPeriodString = GoodsUtil.getPkgPeriodString(GoodsUtil.getGoodVoPeriodAmount(goodVo), GoodsUtil.getGoodVoPeriodUnit(goodVo));
            }
        }
        return mPeriodString;
    }

    public static String getPeriodString(String expType, String periodAmount, String periodUnit) {
        // All three inputs must be non-empty, even for CURRENT_DAY and CURRENT_MONTH, which ignore
        // the amount and unit.
        if (TextUtils.isEmpty(expType)||TextUtils.isEmpty(periodAmount)||TextUtils.isEmpty(periodUnit)) {
            return "";
        }
        String period;
        if ("CURRENT_DAY".equals(expType)) {
            period = UIUtils.getString(R.string.exp_current_day);
        } else if ("CURRENT_MONTH".equals(expType)) {
            period = UIUtils.getString(R.string.exp_current_month);
        } else {
            // A non-numeric amount throws NumberFormatException here; nothing in this method
            // catches it.
            int amount = Integer.parseInt(periodAmount);
            if (DATE_UNIT_MONTH.equalsIgnoreCase(periodUnit)) {
                period = UIUtils.getResources()
                        .getQuantityString(R.plurals.plurals_format_period_months, amount, amount);
            } else if (DATE_UNIT_DAY.equalsIgnoreCase(periodUnit)) {
                period = UIUtils.getResources()
                        .getQuantityString(R.plurals.plurals_format_period_days, amount, amount);
            } else {
                // Unknown units use field widths 1 and 2, so amount 7 and unit "h" give "7 h" (the
                // unit is padded to two characters), while "week" gives "7week".
                period = String.format("%1d%2s", amount, periodUnit);
            }
        }
        return period;
    }

    public static String getPkgPeriodString(String periodAmount, String periodUnit) {
        // Same period text as getPeriodString but with no expiry-type override; a non-numeric
        // amount throws NumberFormatException.
        if (TextUtils.isEmpty(periodAmount)||TextUtils.isEmpty(periodUnit)) {
            return "";
        }
        String period;
        int amount = Integer.parseInt(periodAmount);
        if (DATE_UNIT_MONTH.equalsIgnoreCase(periodUnit)) {
            period = UIUtils.getResources()
                    .getQuantityString(R.plurals.plurals_format_period_months, amount, amount);
        } else if (DATE_UNIT_DAY.equalsIgnoreCase(periodUnit)) {
            period = UIUtils.getResources()
                    .getQuantityString(R.plurals.plurals_format_period_days, amount, amount);
        } else {
            period = String.format("%1d%2s", amount, periodUnit);
        }
        return period;
    }

    /**
     * The input is in MB. Integer division picks the tier: 1536 gives 1536/1048576 = 0 and
     * 1536/1024 = 1, so "1.50GB"; 500 stays "500MB" with no decimals.
     */
    public static String getSize(int size) {
        String file_size;
        int mbPerGb = 1 * 1024;
        int mbPerTb = mbPerGb * 1024;
        // The pattern always prints two decimals, and the decimal separator follows the default
        // locale.
        DecimalFormat df = new DecimalFormat("0.00");//格式化小数
        if (size/mbPerTb >= 1) {
            String strTb = df.format((float) size/ mbPerTb);
            file_size = strTb+"TB";
        } else if (size/mbPerGb >= 1) {
            String strGb = df.format((float) size / mbPerGb);
            file_size = strGb+"GB";
        } else {
            file_size = size + "MB";
        }
        return file_size;
    }


    public static String processAmountFormat(double d, int scale) {
        String amount = "0";
        BigDecimal bd = null;
        try {
            // Going through String.valueOf gives the shortest decimal text of the double, so
            // ROUND_DOWN truncates the visible digits: 1.239 at scale 2 gives "1.23", and -1.239
            // gives "-1.23" because the rounding goes toward zero.
            bd = new BigDecimal(String.valueOf(d));
            bd = bd.setScale(scale, BigDecimal.ROUND_DOWN);
            amount = bd.toString();
        } catch (Exception e) {
            e.printStackTrace();
            // NaN and infinities make BigDecimal throw, so the plain String.valueOf text, such as
            // "NaN", is returned.
            amount = String.valueOf(d);
        }
        return amount;
    }

    /**
     * 计算字节数的大小级别格式
     */
    public static String mb2HurmanUnit(double mb){
        // Uses two decimals, truncated, for the GB and TB tiers.
        return mb2HurmanUnit(mb,2);
    }
    //我们使用传入的M为单位,换算成下一级的单位进行显示
    private static String mb2HurmanUnit(double mb, int scale) {
        double by;
        String unit = "MB";
        // The GB tier starts at 1000 MB, not 1024, so 1000 MB gives 1000/1024 = 0.9765625,
        // truncated to 0.97 and shown as "0.97GB". The TB tier starts at 1024*1024 MB.
        if (mb >= 1024*1024){
            //TB
            by = mb/(1024*1024);
            by = new BigDecimal(by).setScale(scale, BigDecimal.ROUND_DOWN).doubleValue();
            unit = "TB";
            return killZero(by) + unit;
        } else if (mb >= 1000) {
            //GB
            by = mb/1024;
            by = new BigDecimal(by).setScale(scale, BigDecimal.ROUND_DOWN).doubleValue();
            unit = "GB";
            return killZero(by) + unit;
        } else {
            //按MB显示
            return killZero(mb) + unit;
        }
    }

    /**
     * Uses the same thresholds as mb2HurmanUnit but returns only the number, truncated to two
     * decimals; getMbsHurmanUnit gives the matching unit. Example: 2048 gives 2.0, and 1000 gives
     * 0.97.
     */
    public static double computeByte (double byte_){
        double by = byte_;
        if (by >= 1024*1024) {
            by = by/(1024*1024);
        }else if (by >= 1000) {
            by = by/1024;
        }
        return new BigDecimal(by).setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
    }

    public static String killZero(double byte_) {
        // With US grouping, at most three fraction digits and no trailing zeros, 2.50 formats as
        // "2.5" and 1234.0 as "1,234".
        NumberFormat format = NumberFormat.getInstance(Locale.US);
        return format.format(byte_);
    }


    /**
     * Long division truncates before the value is converted: 3145728 gives 3.0, 3000000 gives 2.0,
     * and any value below 1048576 is returned unchanged.
     */
    public static double getCommonSurplusFlowByte(long byte_){
        long by = byte_;
        if (by >= 1024*1024) {
            by = by/(1024*1024);
        }
        return new BigDecimal(by).setScale(0, BigDecimal.ROUND_DOWN).doubleValue();
    }

    public static String getTextFlowByte(double byte_) {
        String textFLow = "";
        double by = byte_;
        // Exact multiples of 1024 print as a whole number (2048 gives "2"). Otherwise the value is
        // truncated to two decimals and printed as a double, so 1536 gives "1.5" and 500 gives
        // "0.48". The unit tier never changes.
        if (by%1024 != 0) {
            by = by/1024;//以G为单位
            by = new BigDecimal(by).setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
            textFLow = String.valueOf(by);
        } else {
            by = by/1024;//以G为单位
            textFLow = String.valueOf((int)(by));
        }
        return textFLow;
    }

    /**
     * 将系统时间戳转换为 yyyy/MM/dd HH:mm（系统时区）
     * @param gmtTime long 毫秒
     */
    public static String getFormatTimeFollowSystem(long gmtTime){
        // A new formatter is built on each call, so no formatter state is shared between threads;
        // format accepts the long because SimpleDateFormat treats a Number as epoch milliseconds.
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault());
        format.setTimeZone(TimeZone.getDefault());
        return format.format(gmtTime);
    }

    /**
     * 将系统时间戳转换为 yyyy-MM-dd HH:mm（GMT+00:00时间）
     * @param gmtTime long 毫秒
     */
    @Deprecated
    public static String getFormatTimeGMT0(long gmtTime){
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        // The time zone is fixed at GMT+00:00 whatever the device zone is; only the digits and
        // symbols follow the default locale.
        format.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        return format.format(gmtTime);
    }

    public static UCSubscription getRegionFilterFormat(List<String> iso2List, List<String> mccList, UCCallback<HashMap<String, List<String>>> callback) {
        // The two lists are paired by index, so null or unequal-length lists return a subscription
        // around null, and the callback is never called on this path.
        if (iso2List == null || mccList == null || iso2List.size() != mccList.size()) {
            return new UCSubscriptionImpl(null);
        }
        UCCallbackWrapper<HashMap<String, List<String>>> callbackWrapper = new UCCallbackWrapper<>(callback);
        // The mapping runs on an IO thread because of subscribeOn; observeOn delivers the result
        // to the wrapped callback on the Android main thread.
        Disposable subscribe = CountryUtil.getCountryRateItemList().map(new Function<List<CountryRateItem>, HashMap<String, List<String>>>() {
            @Override
            public HashMap<String, List<String>> apply(List<CountryRateItem> countryRateItems) throws Exception {
                // The continent grouping below receives this copy, not the list emitted by
                // CountryUtil.
                ArrayList<CountryRateItem> full = new ArrayList<>();
                full.addAll(countryRateItems);
                Map<String, String> iso2MccMap = new HashMap<>();
                // If an iso2 code appears twice, the later MCC replaces the earlier one, so each
                // code keeps one value.
                for (int i = 0; i < mccList.size(); i++) {
                    iso2MccMap.put(iso2List.get(i), mccList.get(i));
                }
                HashMap<String, List<String>> result = new HashMap<>();
                Set<String> iso2Set = iso2MccMap.keySet();
                //Process All
                for (String iso2 : iso2Set) {
                    // An "ALL" code, in any case, is stored under its own spelling as the key;
                    // since map keys are unique, each spelling gets a single value.
                    if ("ALL".equalsIgnoreCase(iso2)) {
                        List<String> mccL = result.get(iso2);
                        if (mccL == null) {
                            mccL = new ArrayList<>();
                            result.put(iso2, mccL);
                        }
                        mccL.add(iso2MccMap.get(iso2));
                    }
                }

                //Process continents
                HashMap<String, List<CountryRateItem>> continentsMap = CountryUtil.getContinentCountries(full);
                // Each country whose iso2 matches an input code (ignoring case) adds that code's
                // MCC under the continent name. Example: inputs ["FR", "ALL"] with ["m1", "m2"]
                // give "ALL" -> ["m2"], plus "m1" under whichever continent lists FR.
                Set<String> continentsNameSet = continentsMap.keySet();
                for (String continentName : continentsNameSet) {
                    List<CountryRateItem> countryList = continentsMap.get(continentName);
                    for (CountryRateItem rateItem : countryList) {
                        for (String iso2 : iso2Set) {
                            if (rateItem.getIso2().equalsIgnoreCase(iso2)) {
                                List<String> mccL = result.get(continentName);
                                if (mccL == null) {
                                    mccL = new ArrayList<>();
                                    result.put(continentName, mccL);
                                }
                                mccL.add(iso2MccMap.get(iso2));
                            }
                        }
                    }
                }
                return result;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(callbackWrapper.getOnNext(), callbackWrapper.getOnError(), callbackWrapper.getOnComplete(), callbackWrapper.getOnSubscribe());
        // The returned subscription wraps the Disposable, so the caller can stop the pending work.
        return new UCSubscriptionImpl(subscribe);
    }

    public static CharSequence getCountriesFormatString(HashMap<String, List<String>> continentCountryMap) {
        // Null or empty input gives an empty string. Only the "ALL" key and the seven names in
        // DEFAULT_CONTINENTS_ORDER are read; any other key is ignored.
        if (continentCountryMap == null || continentCountryMap.size() == 0) {
            return "";
        }
        SpannableStringBuilder countriesString = new SpannableStringBuilder();
        // The start and end of each heading are recorded here so that spans can be applied after
        // all the text is built.
        List<Pair<Integer, Integer>> keyIndexList = new ArrayList<>();
        //处理全球
        String globalCountry = "";
        List<String> globalCountryList = continentCountryMap.get("ALL");
        if (globalCountryList != null && globalCountryList.size() > 0) {
            // Only the first value of the "ALL" list is shown, on a line of its own.
            globalCountry = globalCountryList.get(0);
            int start = 0;
            start = countriesString.length();
            countriesString.append(globalCountry);
            keyIndexList.add(new Pair<>(start, start + globalCountry.length()));
            countriesString.append("\n");
        }

        for (int i = 0; i < DEFAULT_CONTINENTS_ORDER.length; i++) {
            String continentName = DEFAULT_CONTINENTS_ORDER[i];
            List<String> countriesInContinent = continentCountryMap.get(continentName);
            if (countriesInContinent != null && countriesInContinent.size() > 0) {
                // Each heading is the localized continent name plus a full-width colon, followed
                // by its values joined with "、".
                String continentKey = getContinentResString(continentName) + "：";
                int start = countriesString.length();
                countriesString.append(continentKey);
                keyIndexList.add(new Pair<>(start, start + continentKey.length()));
                for (int ii = 0; ii < countriesInContinent.size(); ii++) {
                    String country = countriesInContinent.get(ii);
                    countriesString.append(country);
                    if (ii < countriesInContinent.size() - 1) {
                        countriesString.append("、");
                    }
                }
                // The newline depends on the position in the order, not on whether a later
                // continent has data, so a present continent followed only by absent ones still
                // ends with a newline.
                if (i < DEFAULT_CONTINENTS_ORDER.length - 1) {
                    countriesString.append("\n");
                }
            }
        }

        // Each heading is made black and bold and gets a taller line. EXCLUSIVE_INCLUSIVE lets
        // text typed at the end of a heading inherit the bold style and line height.
        for (Pair<Integer, Integer> indexPair : keyIndexList) {
            countriesString.setSpan(new ForegroundColorSpan(Color.BLACK), indexPair.first, indexPair.second, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            countriesString.setSpan(new StyleSpan(Typeface.BOLD), indexPair.first, indexPair.second, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            countriesString.setSpan(new LineHeightSpan.WithDensity() {
                @Override
                public void chooseHeight(CharSequence text, int start, int end, int spanstartv, int v, Paint.FontMetricsInt fm) {

                }

                @Override
                public void chooseHeight(CharSequence text, int start, int end, int spanstartv, int v, Paint.FontMetricsInt fm, TextPaint paint) {
                    // Doubles the space between top and ascent: with top -30 and ascent -25, top
                    // becomes (-5)*2 + -25 = -35.
                    fm.top = (fm.top - fm.ascent) * 2 + fm.ascent;
                }
            }, indexPair.first, indexPair.second, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        return countriesString;
    }

    public static String getContinentResString(String continentName) {
        // Switching on a null name throws NullPointerException; any name without a case gives "".
        switch (continentName) {
            case "Antarctica":
                return UIUtils.getString(R.string.continent_antarctica);
            case "Oceania":
                return UIUtils.getString(R.string.continent_oceania);
            case "SouthAmerica":
                return UIUtils.getString(R.string.continent_south_america);
            case "NorthAmerica":
                return UIUtils.getString(R.string.continent_north_america);
            case "European":
                return UIUtils.getString(R.string.continent_europe);
            case "Asia":
                return UIUtils.getString(R.string.continent_asia);
            case "Africa":
                return UIUtils.getString(R.string.continent_africa);
            case "ALL":
                return UIUtils.getString(R.string.continent_all);
        }
        return "";
    }

    /**
     * A non-empty top-level unit wins. Otherwise the attribute map's unit is used when there is
     * a map; the result may be null.
     */
    public static String getGoodVoPeriodUnit(GoodVo goodVo) {
        if (TextUtils.isEmpty(goodVo.getPeriodUnit()) && goodVo.getAttrMap() != null) {
            return goodVo.getAttrMap().getPeriodUnit();
        }
        return goodVo.getPeriodUnit();
    }

    /**
     * Unlike getOrderRelationVoPeriodUnit, the attribute map must be non-null whenever the
     * top-level unit is empty. A missing unit gives "", never null.
     */
    public static String getGoodVoPeriodUnit(OrderRelationVo goodVo) {
        String periodUnit = goodVo.getPeriodUnit();
        if (TextUtils.isEmpty(periodUnit)) {
            periodUnit = goodVo.getAttrMap().getPeriodUnit();
        }
        if (TextUtils.isEmpty(periodUnit)) {
            return "";
        } else {
            return periodUnit;
        }
    }

    /**
     * The top-level period wins when it is non-empty; otherwise the attribute map's period is used
     * if there is a map. The result may be null.
     */
    public static String getGoodVoPeriodAmount(GoodVo goodVo) {
        if (TextUtils.isEmpty(goodVo.getPeriod()) && goodVo.getAttrMap() != null) {
            return goodVo.getAttrMap().getPeriod();
        }
        return goodVo.getPeriod();
    }

    public static String getGoodVoPeriodAmount(OrderRelationVo goodVo) {
        // The attribute map must be non-null when the top-level period is empty, and the result
        // may still be null or empty, unlike getOrderRelationVoPeriodAmount.
        String period = goodVo.getPeriod();
        if (TextUtils.isEmpty(period)) {
            period = goodVo.getAttrMap().getPeriod();
        }
        return period;
    }

    /**
     * A positive flowByte is kept. Otherwise flowSize is read as bytes and converted to MB, so
     * "1073741824" gives 1024; values that don't parse keep the original.
     */
    public static int getGoodVoFlowByte(GoodVo goodVo) {
        // The cast to int truncates any fraction of the stored value.
        int flowByte = (int) goodVo.getFlowByte();
        if (flowByte <= 0 && goodVo.getAttrMap() != null) {
            String flowSize = goodVo.getAttrMap().getFlowSize();
            if (!TextUtils.isEmpty(flowSize)) {
                try {
                    // Byte counts below 1 MiB give 0. Math.max keeps the original value only when
                    // the parsed result is smaller, for example when flowSize is negative.
                    flowByte = Math.max(flowByte, (int) (Long.parseLong(flowSize) / (1024 * 1024)));
                } catch (Exception e) {
                    // 无法解析时保留原值
                }
            }
        }

        return flowByte;
    }

    /**
     * These are the weights returned by getCxPackagePriority. CLASS retention keeps the annotation
     * out of runtime reflection, while the int constants can still be used anywhere.
     */
    @Documented
    @Retention(RetentionPolicy.CLASS)
    @Keep
    public @interface CX_TYPE {
        int BN = 19;
        int BT = 1;
        int BY_MONTHS = 12;
        int BY_DAYS = 11;
        int NONE = 99;
    }

    /**
     * 计算产品类型的权重
     * 用于产品列表的排序以及电信包优先显示
     * 规则:
     通用包：周期单位：月	期限：12及以上	BN	维度：19
     通用包：周期单位：月	期限：12以下	BY_MONTHS	维度：12
     通用包：周期单位：其它	期限：任意	BY_DAYS	维度：11
     Bitetong:BT	维度：1
     其余类型:NONE	维度：99
     * <p>
     * 判断依据:
     * "BTTC"	Bitetong
     * "SWBY"	通用包 or "BYTC"	通用包
     *
     * @return int    层次 （对应：CX_TYPE基本样式）
     */
    public static int getCxPackagePriority(GoodVo goodVo) {
        // A null category code gives NONE before the switch, because switching on a null String
        // would throw.
        String categoryCode = goodVo.getCategoryCode();
        if (categoryCode == null) {
            return CX_TYPE.NONE;
        }
        switch (categoryCode) {
            case "BTTC":
                return CX_TYPE.BT;
            case "SWBY":
            case "BYTC":
                // The unit is resolved through the top-level field, then the attribute map.
                // Examples: SWBY for 12 months gives 19, 6 months gives 12, 30 days gives 11, and
                // an empty amount with a month unit gives 12. A non-numeric amount throws
                // NumberFormatException.
                if ("month".equalsIgnoreCase(GoodsUtil.getGoodVoPeriodUnit(goodVo))) {
                    String amount = GoodsUtil.getGoodVoPeriodAmount(goodVo);
                    if (!TextUtils.isEmpty(amount) && Integer.parseInt(amount) >= 12)
                        return CX_TYPE.BN;
                    else
                        return CX_TYPE.BY_MONTHS;
                }
                return CX_TYPE.BY_DAYS;
            default:
                return CX_TYPE.NONE;
        }
    }

    /**
     * 计算产品类型的权重
     * 用于产品列表的排序以及电信包优先显示
     * 规则:
     通用包：周期单位：月	期限：12及以上	BN	维度：19
     通用包：周期单位：月	期限：12以下	BY_MONTHS	维度：12
     通用包：周期单位：其它	期限：任意	BY_DAYS	维度：11
     Bitetong:BT	维度：1
     其余类型:NONE	维度：99
     * <p>
     * 判断依据:
     * "BTTC"	Bitetong
     * "SWBY"	通用包 or "BYTC"	通用包
     *
     * @return int    层次 （对应：CX_TYPE基本样式）
     */
    public static int getCxPackagePriority(OrderRelationVo goodVo) {
        // Same weights as the GoodVo overload. The OrderRelationVo period helpers it calls need a
        // non-null attribute map whenever a top-level field is empty.
        String categoryCode = goodVo.getCategoryCode();
        if (categoryCode == null) {
            return CX_TYPE.NONE;
        }
        switch (categoryCode) {
            case "BTTC":
                return CX_TYPE.BT;
            case "SWBY":
            case "BYTC":
                // Example: BYTC for 24 months gives BN (19), while BTTC gives BT (1) without
                // looking at the period.
                if ("month".equalsIgnoreCase(GoodsUtil.getGoodVoPeriodUnit(goodVo))) {
                    String amount = GoodsUtil.getGoodVoPeriodAmount(goodVo);
                    if (!TextUtils.isEmpty(amount) && Integer.parseInt(amount) >= 12)
                        return CX_TYPE.BN;
                    else
                        return CX_TYPE.BY_MONTHS;
                }
                return CX_TYPE.BY_DAYS;
            default:
                return CX_TYPE.NONE;
        }
    }

    /**
     * Tolerates a null attribute map and always returns "" rather than null when no unit is found.
     */
    public static String getOrderRelationVoPeriodUnit(OrderRelationVo itemData) {
        String periodUnit = itemData.getPeriodUnit();
        if (TextUtils.isEmpty(periodUnit) && itemData.getAttrMap() != null) {
            periodUnit = itemData.getAttrMap().getPeriodUnit();
        }
        if (TextUtils.isEmpty(periodUnit)) {
            return "";
        }
        return periodUnit;
    }

    /**
     * Tolerates a null attribute map and always returns "" rather than null when no period is
     * found.
     */
    public static String getOrderRelationVoPeriodAmount(OrderRelationVo itemData) {
        String periodAmount = itemData.getPeriod();
        if (TextUtils.isEmpty(periodAmount) && itemData.getAttrMap() != null) {
            periodAmount = itemData.getAttrMap().getPeriod();
        }
        if (TextUtils.isEmpty(periodAmount)) {
            return "";
        }
        return periodAmount;
    }

    /**
     * 返回距离目标时间剩余的天/小时/分钟字符串
     *
     * @param timeMillis 目标时间，毫秒
     */
    public static String getDiffTimeWithFormateDayHourMin(long timeMillis) {
        long currentTime = System.currentTimeMillis();
        long gap = timeMillis - currentTime;
        // A target in the past, or exactly now, shows the zero-minutes plural.
        if (gap < 0) {
            return UIUtils.getResources()
                    .getQuantityString(R.plurals.plurals_format_period_minutes, 0, 0);
        }
        gap = Math.abs(gap);
        int days = 0, hours = 0, minutes = 0;
        // Only the two largest units are kept, and each is truncated: a gap of 26h30m gives 1 day
        // and 2 hours, and minutes are dropped.
        if (gap >= DateUtils.DAY_IN_MILLIS) {
            days = (int) ((timeMillis - currentTime) / DateUtils.DAY_IN_MILLIS);
            hours = (int) (((timeMillis - currentTime) % DateUtils.DAY_IN_MILLIS)/DateUtils.HOUR_IN_MILLIS);
        } else if (gap >= DateUtils.HOUR_IN_MILLIS) {
            hours = (int) ((timeMillis - currentTime) / DateUtils.HOUR_IN_MILLIS);
            minutes = (int) (((timeMillis - currentTime) % DateUtils.HOUR_IN_MILLIS)/DateUtils.MINUTE_IN_MILLIS);
        } else {
            minutes = (int) ((timeMillis - currentTime) / DateUtils.MINUTE_IN_MILLIS);
        }
        String daysStr = "", hoursStr = "", minutesStr = "";
        if (days > 0) {
            daysStr = UIUtils.getResources()
                    .getQuantityString(R.plurals.plurals_format_period_days, days, days);
            hoursStr = hours > 0 ?
                    UIUtils.getResources()
                            .getQuantityString(R.plurals.plurals_format_period_hours, hours, hours)
                    : "";
            // When the second unit is zero, its string is empty, so the result ends with a single
            // trailing space.
            return daysStr + " " + hoursStr;
        } else if (hours > 0) {
            hoursStr = UIUtils.getResources()
                    .getQuantityString(R.plurals.plurals_format_period_hours, hours, hours);
            minutesStr = minutes > 0 ?
                    UIUtils.getResources()
                            .getQuantityString(R.plurals.plurals_format_period_minutes, minutes, minutes)
                    : "";
            return hoursStr + " " + minutesStr;
        } else {
            minutesStr = UIUtils.getResources()
                    .getQuantityString(R.plurals.plurals_format_period_minutes, minutes, minutes);
            // A gap under one minute gives minutes = 0, so the zero-minutes plural is shown.
            return minutesStr;
        }
    }

    /**
     * 在此页面的流量包过滤规则:
     * 不显示时长包
     * 不显示自定义生效时间的包
     * 不显示region_audit为BLACK
     * 只显示流量包和折扣包
     *
     * @param goodsList
     */
    public static void filterOutGoodsListData(List<GoodVo> goodsList) {
        // Items are removed in place through the iterator, so the list must support removal. An
        // item is dropped if it has category CZME, effect type USER_DEFINED, MCC flag BLACK, or a
        // goods type other than DISC or PKAG (ignoring case), including a null goods type.
        Iterator<GoodVo> iterator = goodsList.iterator();
        while (iterator.hasNext()) {
            GoodVo item = iterator.next();
            if ((item.getCategoryCode() != null && "CZME".equals(item.getCategoryCode()))
                    || (item.getAttrMap() != null && "USER_DEFINED".equals(item.getAttrMap().getEffType()))
                    || (!TextUtils.isEmpty(item.getMccFlag()) && item.getMccFlag().equals("BLACK"))
                    || (!"DISC".equalsIgnoreCase(item.getGoodsType()) && !"PKAG".equalsIgnoreCase(item.getGoodsType()))) {
                iterator.remove();
            }
        }
    }

    public static double getMaxValue(double... values) {
        // The varargs array is sorted in place, so an array passed in explicitly is reordered. An
        // empty call throws ArrayIndexOutOfBoundsException, and a NaN sorts last, so it is the
        // value returned.
        Arrays.sort(values);
        return values[values.length - 1];
    }

    public static double getMaxFLowMb(QueryUsingGoodsInfoVo accumulatedFlowVo) {
        double byAccu = 0.0;
        if (accumulatedFlowVo.getAccumulatedFlowList() != null
                && accumulatedFlowVo.getAccumulatedFlowList().size() > 0) {
            // Only the first accumulated-flow entry is used.
            AccumulatedFlowListBean accumulatedFlowListBean  = accumulatedFlowVo.getAccumulatedFlowList().get(0);
            byAccu = accumulatedFlowListBean.getTotalFlow();
        }
        double byAttr = 0.0;
        if (accumulatedFlowVo.getAttrMap() != null) {
            // The attribute flow size is in bytes and is converted to MB: 2147483648 / 1048576
            // gives 2048.
            byAttr = accumulatedFlowVo.getAttrMap().getFlowSize() / (1024.0 * 1024.0);
        }
        return getMaxValue(byAccu, byAttr);
    }


    /**
     * 因为accumulatedFlowVo.getAttrMap()可以为空
     */
    public static double getMaxFLowMb(OrderRelationVo orderRelationVo) {
        double byAccu = 0.0;
        if (orderRelationVo.getAccumulatedFlowList() != null
                && orderRelationVo.getAccumulatedFlowList().size() > 0) {
            AccumulatedFlowListBean accumulatedFlowListBean  = orderRelationVo.getAccumulatedFlowList().get(0);
            byAccu = accumulatedFlowListBean.getTotalFlow();
        }
        double byAttr = 0.0;
        if (orderRelationVo.getAttrMap() != null) {
            byAttr = orderRelationVo.getAttrMap().getFlowSize() / (1024.0 * 1024.0);
        }
        // Also includes the top-level flow value, so the result is the largest of three
        // candidates, each treated as MB.
        return getMaxValue(orderRelationVo.getFlowByte(), byAccu, byAttr);
    }

    /**
     * Computes the same maximum as getMaxFLowMb(OrderRelationVo): the top-level flow, the first
     * accumulated total, and the attribute size converted to MB.
     */
    public static double getRemainingFlowMb(OrderRelationVo orderRelationVo){
        double byAccu = 0.0;
        if (orderRelationVo.getAccumulatedFlowList() != null
                && orderRelationVo.getAccumulatedFlowList().size() > 0) {
            AccumulatedFlowListBean accumulatedFlowListBean  = orderRelationVo.getAccumulatedFlowList().get(0);
            byAccu = accumulatedFlowListBean.getTotalFlow();
        }
        double byAttr = 0.0;
        if (orderRelationVo.getAttrMap() != null) {
            byAttr = orderRelationVo.getAttrMap().getFlowSize() / (1024.0 * 1024.0);
        }
        return getMaxValue(orderRelationVo.getFlowByte(), byAccu, byAttr);
    }

    /**
     * 获取流量包大小以及单位的组合
     * @param flowMb 单位MB
     */
    public static Pair<Double, String> getPackageSizePair(double flowMb) {
        double byte_ = flowMb;
        String unit = "MB";
        // The GB tier starts at 1024 here, not 1000 as in mb2HurmanUnit: 1000 gives (1000.0, "MB")
        // and 1536 gives (1.5, "GB"). Values are truncated to two decimals.
        if (byte_ >= 1024*1024) {
            byte_ = byte_/(1024*1024);
            unit = "TB";
        }else if (byte_ >= 1024) {
            byte_ = byte_/1024;
            unit = "GB";
        }

        double flow = new BigDecimal(byte_).setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
        return new Pair<Double, String>(flow, unit);
    }

    /**
     * 传入价格的单位 分
     * 返回字符串 例如:1,000
     */
    public static String parseCommMoney(double price) {
        // "%10.0f" rounds half-up to a whole unit, and trim removes the padding. Example: 123456
        // gives 1234.56, then "1235", then "1,235" once grouped.
        double priceInUnits = price / 100;
        String priceFormat = String.format(Locale.ENGLISH, "%10.0f", priceInUnits).trim();
        DecimalFormat decimalFormat = new DecimalFormat(",###");
        return decimalFormat.format(Double.parseDouble(priceFormat));
    }

    /**
     * 传入大小单位为MB
     */
    public static String getMbsHurmanUnit (double bytes) {
        // Matches the thresholds of computeByte and mb2HurmanUnit, with the GB tier starting at
        // 1000 MB.
        if (bytes >= 1024*1024){
            return "TB";
        }else if (bytes >= 1000) {
            return "GB";
        }else{
            return "MB";
        }
    }

}
