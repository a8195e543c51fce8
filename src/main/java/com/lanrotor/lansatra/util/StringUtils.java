/*
 * Small string helpers. Null inputs give false or an empty string instead of an exception.
 */
package com.lanrotor.lansatra.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.Locale;

/**
 * String helpers of the app.
 */
public class StringUtils {

    public static boolean containsIgnoreCase(String str, String searchStr) {
        if (str == null || searchStr == null) return false;
        // Locale.ROOT makes the result independent of the device language. Under some locales,
        // such as Turkish, "I" would otherwise lower-case to a dotless i.
        return str.toLowerCase(Locale.ROOT).contains(searchStr.toLowerCase(Locale.ROOT));
    }

    /**
     * Two decimals, e.g. 2.0 gives "2.00".
     */
    public static String doubleParseString(double value) {
        // Locale.US fixes the decimal separator to a dot, so 2.5 gives "2.50" on every device.
        return String.format(Locale.US, "%.2f", value);
    }

    /**
     * The phone's Wi-Fi MAC address ("aa:bb:cc:dd:ee:ff"), or "" when unknown.
     */
    public static String getMac(Context context) {
        // The application context is used so the WifiManager does not hold on to an activity.
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
        String mac = info == null ? null : info.getMacAddress();
        return mac == null ? "" : mac;
    }
}
