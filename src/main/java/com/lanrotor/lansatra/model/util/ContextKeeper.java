/*
 * Static store of application-wide handles, filled once by keepApplicationContext: the application
 * context, the main thread's identity, a Handler on the main looper and one shared font. Until
 * that call runs, every getter returns null, or -1 for the thread ID.
 */
package com.lanrotor.lansatra.model.util;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;

public class ContextKeeper {
    private static int mMainThreadId = -1;
    private static Context context;
    private static Thread mMainThread;
    private static Handler mMainThreadHandler;
    private static Looper mMainLooper;
    private static Typeface typefaceDIN;

    public static void keepApplicationContext(Application app) {
        context = app;
        // The thread ID and Thread object are taken from the caller, so keepApplicationContext
        // must run on the main thread for them to be correct.
        mMainThreadId = android.os.Process.myTid();
        mMainThread = Thread.currentThread();
        mMainLooper = app.getMainLooper();
        mMainThreadHandler = new Handler(mMainLooper);

        typefaceDIN = Typeface.createFromAsset(app.getAssets(),"DIN Condensed Bold.ttf");
    }

    public static Context getAppCtx() {
        return context;
    }

    public static int getMainThreadId() {
        return mMainThreadId;
    }

    public static Thread getMainThread() {
        return mMainThread;
    }

    public static Handler getMainThreadHandler() {
        return mMainThreadHandler;
    }

    public static Looper getMainThreadLooper() {
        return mMainLooper;
    }

    public static Typeface getTypefaceDIN() {
        return typefaceDIN;
    }
}
