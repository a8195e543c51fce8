/*
 * Returns a device ID, creating one and storing it through LansaTraDataManger when none is stored
 * yet. A new ID is a type prefix plus 32 hex digits, derived from ANDROID_ID or, when ANDROID_ID
 * is empty, from a random UUID.
 */
package com.ixvonia.glocalmesdk.common.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.ixvonia.glocalmesdk.LansaTraClient;
import com.ixvonia.glocalmesdk.LansaTraDataManger;

import java.util.UUID;

public class DeviceUtil {
    public static String TAG = "DeviceUtil";
    public static String getDeviceId(String type) {

        String deviceId = LansaTraDataManger.getInstance().getDeviceId();
        // With an empty type, the prefix is 1 when ANDROID_ID exists and 2 when it does not. A
        // non-empty type is used as the prefix in both cases.
        if (TextUtils.isEmpty(deviceId) ) {
            String androidID = getAndroidID();
            if (TextUtils.isEmpty(androidID)) {
                deviceId = saveUdid(TextUtils.isEmpty(type) ? "2" : type, androidID);
            } else {
                deviceId = saveUdid(TextUtils.isEmpty(type) ? "1" : type, androidID);
            }
        }
        Log.d(TAG, "RequestProxy getDeviceId , deviceId = " + deviceId);
        return deviceId;
    }

    private static String saveUdid(String type, String id) {

        String deviceId = getUdid(type, id);
        LansaTraDataManger.getInstance().setDeviceId(deviceId);
        return deviceId;
    }

    private static String getUdid(String type, String id) {
        // nameUUIDFromBytes gives the same UUID for the same ANDROID_ID, so the ID can be rebuilt
        // if the stored one is lost. The random branch gives a new value on every call.
        return TextUtils.isEmpty(id)?type + UUID.randomUUID().toString().replace("-", ""):type + UUID.nameUUIDFromBytes(id.getBytes()).toString().replace("-", "");
    }

    @SuppressLint("HardwareIds")
    private static String getAndroidID() {
        Context context = LansaTraClient.getInstance().getConfig().getApplication();
        String device_id = Settings.Secure.getString(context.getContentResolver(), "android_id"); //获取ANDROID_ID
        // One fixed ANDROID_ID value is treated as absent.
        if ("9774d56d682e549c".equals(device_id)) {//排除这个固定的ANDROID_ID
            device_id = "";
        }
        return device_id == null ? "" : device_id;
    }
}
