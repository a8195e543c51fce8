package com.ixvonia.glocalmesdk.common.util;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppVersionUtil {

    /**
     * versionName of the running app, "" when it cannot be read.
     */
    public static String getCurVersion(Application application) {
        PackageInfo info = getPackageInfo(application);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * versionCode of the running app, 0 when it cannot be read.
     */
    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
