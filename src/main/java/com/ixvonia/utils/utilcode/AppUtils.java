/*
 * Reads the app's name and version from the Application that Utils holds. It also finishes every
 * activity in the Utils.ACTIVITIES collection.
 */
package com.ixvonia.utils.utilcode;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public final class AppUtils {
    private AppUtils() {
    }

    public static String getAppName() {
        Application app = Utils.getApp();
        // The label is loaded through the package manager and turned into a plain String.
        return app.getApplicationInfo().loadLabel(app.getPackageManager()).toString();
    }

    /**
     * versionName of this app, "" when it cannot be read.
     */
    public static String getAppVersionName() {
        Application app = Utils.getApp();
        try {
            String name = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Finishes every activity of the app, the top one first.
     */
    public static void exitApp() {
        List<Activity> activities;
        // The snapshot is copied under the lock, so the lock is not held while finish() runs and
        // later changes to ACTIVITIES do not disturb the loop.
        synchronized (Utils.ACTIVITIES) {
            activities = new ArrayList<>(Utils.ACTIVITIES);
        }
        // Walks from the last index down; with three entries the order is 2, 1, 0.
        for (int i = activities.size() - 1; i >= 0; i--) {
            activities.get(i).finish();
        }
    }
}
