/*
 * Wraps one private SharedPreferences file, opened lazily on the first getInstance through the
 * Application that Utils supplies, and reads and writes string values in it.
 */
package com.ixvonia.utils.utilcode;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's default key-value store (SharedPreferences "spUtils").
 */
public final class SPUtils {
    private static volatile SPUtils sInstance;
    private final SharedPreferences sp;

    private SPUtils(SharedPreferences sp) {
        this.sp = sp;
    }

    public static SPUtils getInstance() {
        if (sInstance == null) {
            synchronized (SPUtils.class) {
                // Checked again under the lock, so two threads that both pass the first test still
                // create one instance.
                if (sInstance == null) {
                    sInstance = new SPUtils(Utils.getApp().getSharedPreferences("spUtils", Context.MODE_PRIVATE));
                }
            }
        }
        return sInstance;
    }

    /**
     * The stored string, "" when there is none.
     */
    public String getString(String key) {
        return sp.getString(key, "");
    }

    public void put(String key, String value) {
        // apply changes the in-memory values at once and writes to disk in the background.
        sp.edit().putString(key, value).apply();
    }
}
