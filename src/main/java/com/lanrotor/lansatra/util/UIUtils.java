/*
 * Static shortcuts to resources through the application context that ContextKeeper returns, plus a
 * way to post work to its main-thread handler. Classes can use them without holding a Context of
 * their own.
 */
package com.lanrotor.lansatra.util;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;

import com.lanrotor.lansatra.model.util.ContextKeeper;

/**
 * Resource access through the application context, and posting to the main thread.
 */
public class UIUtils {

    public static Context getContext() {
        return ContextKeeper.getAppCtx();
    }

    public static Resources getResources() {
        return getContext().getResources();
    }

    public static String getString(int resId, Object... args) {
        // With no arguments the plain getString is used. A resource that contains a literal "%" is
        // then not run through formatting.
        return args.length == 0 ? getResources().getString(resId) : getResources().getString(resId, args);
    }

    /**
     * The dimension in pixels.
     */
    public static int getDimens(int resId) {
        return getResources().getDimensionPixelSize(resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(getContext(), resId);
    }

    public static void post(Runnable runnable) {
        // The runnable is queued, not run at once, even when the caller is already on the main
        // thread.
        ContextKeeper.getMainThreadHandler().post(runnable);
    }
}
