/*
 * Converts the user's locale into the language code sent to the SDK, and narrows configured
 * language codes to a supported set.
 */
package com.lanrotor.lansatra.util;

import android.text.TextUtils;

import com.lanrotor.lansatra.model.util.ContextKeeper;
import com.lanrotor.lansatra.model.util.LocalLanguageManager;

import java.util.Locale;

public class LanguageUtil {

    private static final String TAG = "LanguageUtil";
    public static final String ZH_CN = "zh-CN";
    public static final String ZH_TW = "zh-TW";
    public static final String EN_US = "en-US";
    public static final String ES_MX = "es-MX";
    public static final String IN_ID = "in-ID";      //印尼
    public static final String JA_JP = "ja-JP";

    public static String getLangType() {
        // Falls back to the default locale when no user locale is stored. Only country "ID" gives
        // IN_ID; every other locale, including Chinese ones, gives EN_US.
        Locale userLocale = LocalLanguageManager.getUserLocale(ContextKeeper.getAppCtx());
        if(userLocale == null){
            userLocale = Locale.getDefault();
        }
        String language = userLocale.getLanguage();
        String country = userLocale.getCountry();

        if ("ID".equalsIgnoreCase(country)) {
            return IN_ID;
        } else {
            return EN_US;
        }
    }

    /**
     * Matching is case-insensitive and the input is returned as given, so "zh-cn" comes back
     * unchanged, while "ja-JP" or an empty value becomes EN_US.
     */
    public static String getConfigLocalLang(String langType) {
        if (TextUtils.isEmpty(langType)) {
            return EN_US;
        } else if (!langType.equalsIgnoreCase(ZH_CN) && !langType.equalsIgnoreCase(ZH_TW) && !langType.equalsIgnoreCase(EN_US)) {
            return EN_US;
        } else {
            return langType;
        }
    }

}
