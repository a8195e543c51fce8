/*
 * Maps ISO currency codes to display text: getSymbol gives a code-prefix string from a fixed
 * table, and getCurrencyText gives a localized name from Android string resources.
 */
package com.lanrotor.lansatra.util;

import android.content.Context;
import android.text.TextUtils;

import com.lanrotor.lansatra.R;

import java.util.HashMap;
import java.util.Map;

public class CurrencyUtil {

    /**
     * Each value is the code followed by a space, so a symbol can be put straight in front of an
     * amount, e.g. "USD " + "12.50".
     */
    private static Map<String, String> symbolMap = new HashMap<>();

    static {
        symbolMap.put("EUR", "EUR ");
        symbolMap.put("GBP", "GBP ");
        symbolMap.put("CNY", "CNY ");
        symbolMap.put("HKD", "HKD ");
        symbolMap.put("USD", "USD ");
        symbolMap.put("IDR", "IDR ");
    }

    /**
     * The lookup is case-sensitive, so "usd" misses the table and yields "". Null, empty or
     * unknown codes also give "" rather than null.
     */
    public static String getSymbol(final String currency) {
       String sysmbol = !TextUtils.isEmpty(currency) ? symbolMap.get(currency) : null;
        return sysmbol == null ? "" : sysmbol;
    }

    /**
     * Matching here ignores case, unlike getSymbol. IDR has a symbol but no string resource, so it
     * returns null, as do a null context and an empty code.
     */
    public static String getCurrencyText(final Context context, final String currency) {
        if (context != null && !TextUtils.isEmpty(currency)) {
            if (currency.equalsIgnoreCase("EUR")) {
                return context.getString(R.string.currency_eur);
            } else if (currency.equalsIgnoreCase("GBP")) {
                return context.getString(R.string.currency_gbp);
            } else if (currency.equalsIgnoreCase("CNY")) {
                return context.getString(R.string.currency_cny);
            } else if (currency.equalsIgnoreCase("HKD")) {
                return context.getString(R.string.currency_hkd);
            } else if (currency.equalsIgnoreCase("USD")) {
                return context.getString(R.string.currency_usd);
            }
        }

        return null;
    }
}
