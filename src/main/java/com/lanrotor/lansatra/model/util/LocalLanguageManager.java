/*
 * Stores a user-chosen language and country in Hawk and applies a locale to Resources.
 * setAppLanguageWithPrefs applies the saved choice. Without one, it applies the system's first
 * preferred locale if that is en_US or in_ID, and en_US otherwise. setConfiguration applies the
 * system locale to the application context and ignores any saved choice.
 */
package com.lanrotor.lansatra.model.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;

import com.orhanobut.hawk.Hawk;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * 语言设置管理
 */

public class LocalLanguageManager {
    private static final String TAG = "LocalLanguageManager";
    public static final String KEY_LOCALE_LANG = "key_locale_lang";
    public static final String KEY_LOCALE_COUNTRY = "key_locale_country";

    /**
     * 获取用户语言
     */
    public static Locale getUserLocale(Context ctx){
        // A Locale is built only when a language was saved; otherwise the null result tells
        // setAppLanguageWithPrefs to fall back. ctx is not read.
        String language = Hawk.get(KEY_LOCALE_LANG, null);
        String country = Hawk.get(KEY_LOCALE_COUNTRY, null);
        Locale locale = null;
        if (language!=null){
            locale = new Locale(language,country);
        }
        return locale;
    }

    /**
     * 更新语言设置
     */
    public static void setUserLocale(String language, String country){
        Hawk.put(KEY_LOCALE_LANG,language);
        Hawk.put(KEY_LOCALE_COUNTRY,country);
    }

    /**
     * 切换config方法
     */
    public static void setAppLanguageWithPrefs(Context context) {
        Locale locale = getUserLocale(context);
        if (locale == null) {
            Locale sysLocale = getSysPreferredLocale();
            // The check joins language and country with an underscore and ignores case. A system
            // locale in/ID gives "in_ID" and is used. en/GB gives "en_GB", matches nothing and
            // falls back to en_US.
            List<String> supportLangList = Arrays.asList("en_US", "in_ID");
            String lang = "en";
            String country = "US";
            for (String supportLang : supportLangList) {
                if (supportLang.equalsIgnoreCase(sysLocale.getLanguage()+"_"+sysLocale.getCountry())) {
                    lang = sysLocale.getLanguage();
                    country = sysLocale.getCountry().toUpperCase();
                    break;
                }
            }
            locale = new Locale(lang, country);
        }
        // Sets the process default as well, so locale-sensitive formatting follows the same choice
        // as the resources.
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        // Works on a copy of the current configuration, unlike setConfiguration, which edits the
        // object returned by getConfiguration in place.
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        resources.updateConfiguration(config, context.getResources().getDisplayMetrics());
    }

    //用系统首选语言设置getApplicationContext的configration
    public static void setConfiguration(Context appCtx) {
        if (appCtx == null) {
            return;
        }
        Context context = appCtx.getApplicationContext();
        Locale locale = getSysPreferredLocale();
        Configuration config = context.getResources().getConfiguration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLocale(locale);
        } else {
            config.locale = locale;
        }
        Resources resources = context.getResources();
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    public static Locale getSysPreferredLocale() {
        Locale sysLocale;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            // Before N this is the process default. setAppLanguageWithPrefs replaces that default
            // via Locale.setDefault, so after that call this returns the applied locale.
            sysLocale = Locale.getDefault();
        } else {
            sysLocale = LocaleList.getDefault().get(0);
        }
        return sysLocale;
    }

}
