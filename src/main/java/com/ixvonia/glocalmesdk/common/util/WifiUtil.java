/*
 * Reads Wi-Fi and connectivity state from Android system services and opens the Wi-Fi settings
 * screen. Each method fetches its service from the given Context on every call and keeps no state.
 */
package com.ixvonia.glocalmesdk.common.util;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.text.format.Formatter;

public class WifiUtil {

    private static String FormatIP(int ipAddressInt) {
        return Formatter.formatIpAddress(ipAddressInt);
    }

    public static String getGateWay(Context context){
        if(null != context){
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            final DhcpInfo dhcpInfo = null == wifiManager? null : wifiManager.getDhcpInfo();
            if(null != dhcpInfo){
                // The DHCP gateway is held as an int, which Formatter.formatIpAddress turns into
                // dotted form.
                return FormatIP(dhcpInfo.gateway);
            }
        }
        // Returned when the context is null or when no Wi-Fi manager or DHCP info is available.
        return "192.168.169.1";
    }

    /**
     * 网络是否连接，WIFI或者蜂窝数据
     */
    public static boolean isNetworkConnected(Context context) {
        State wifiState = null;
        State mobileState = null;
        try {
            ConnectivityManager cm = (ConnectivityManager)context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if(cm != null) {
                NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                wifiState = wifiInfo  != null ? wifiInfo.getState() : null;
                NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                mobileState = mobileInfo  != null ? mobileInfo.getState() : null;
                // Only CONNECTED counts. CONNECTING, or no network info for either type, counts as
                // not connected, and any exception yields false.
                return mobileState == State.CONNECTED || wifiState == State.CONNECTED;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 获取制定网络的状态
     */
    public static State getNetworkState(Context context, int networkType) {
        try {
            ConnectivityManager cm = (ConnectivityManager)context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if(cm != null){
                NetworkInfo networkInfo = cm.getNetworkInfo(networkType);
                // Null when there is no connectivity manager, when the type has no network info,
                // or when the lookup throws.
                return networkInfo != null ? networkInfo.getState() : null;
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }

    public static void redirectWifiSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        // NEW_TASK lets startActivity work when the context is not an Activity, such as the
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
