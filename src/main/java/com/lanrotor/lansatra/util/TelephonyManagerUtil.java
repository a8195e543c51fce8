package com.lanrotor.lansatra.util;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * SIM card queries.
 */
public class TelephonyManagerUtil {

    /**
     * ISO country code of the SIM's provider (lower case, e.g. "id"), or "" without a SIM.
     */
    public static String getSimCountryIso(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String iso = tm == null ? null : tm.getSimCountryIso();
        return iso == null ? "" : iso;
    }
}
