package com.ixvonia.glocalmesdk.common.http.utils;

import android.util.Log;

/**
 * Network log of the SDK. Output goes to customLogger when one is set, else to logcat, under the
 * tag customTagPrefix; each level prints only while its allow flag is on (RxNetClient turns them on
 * in debug mode).
 */
public class HttpLog {
    public static String customTagPrefix = "RxNetClient";
    public static boolean allowD = false;
    public static boolean allowE = false;
    public static boolean allowI = false;
    public static boolean allowV = false;
    public static CustomLogger customLogger;

    public static void d(String tag, String msg) {
        if (!allowD) return;
        if (customLogger != null) customLogger.d(tag, msg);
        else Log.d(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (!allowE) return;
        if (customLogger != null) customLogger.e(tag, msg, tr);
        else Log.e(tag, msg, tr);
    }

    public static void i(String msg) {
        if (!allowI) return;
        if (customLogger != null) customLogger.i(customTagPrefix, msg);
        else Log.i(customTagPrefix, msg);
    }

    public interface CustomLogger {
        void d(String tag, String msg);

        void d(String tag, String msg, Throwable tr);

        void e(String tag, String msg);

        void e(String tag, String msg, Throwable tr);

        void i(String tag, String msg);

        void i(String tag, String msg, Throwable tr);

        void v(String tag, String msg);

        void v(String tag, String msg, Throwable tr);

        void w(String tag, String msg);

        void w(String tag, String msg, Throwable tr);

        void w(String tag, Throwable tr);
    }
}
