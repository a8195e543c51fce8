package com.lanrotor.lansatra;

import android.content.Context;

/**
 * The manifest's LansaTraApp as Robolectric hosts it. Robolectric asks the new Application for its
 * resources before it records it as the package's application, where a device never does, so
 * getApplicationContext() is still null inside LansaTraApp.getResources (Hawk needs it). Until then
 * the application itself answers, as it does on a device once attached.
 */
public class HostApp extends LansaTraApp {
    @Override
    public Context getApplicationContext() {
        Context context = super.getApplicationContext();
        return context != null ? context : this;
    }
}
