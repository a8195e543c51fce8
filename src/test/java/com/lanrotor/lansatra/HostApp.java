package com.lanrotor.lansatra;

import android.content.Context;

/**
 * The manifest's LansaTraApp as Robolectric hosts it. Robolectric asks the new Application for its
 * resources before it records it as the package's application, where a device never does, so
 * getApplicationContext() is still null inside LansaTraApp.getResources (Hawk needs it). Until then
 * the application itself answers, as it does on a device once attached.
 */
public class HostApp extends LansaTraApp {
    /** The phone's key store (the AWS SDK keeps its credentials with it) and install-time permissions are there before the app starts. */
    @Override
    public void onCreate() {
        standin.device.KeyStoreStandin.install();
        // granted at install, as the platform grants the manifest's normal permissions
        org.robolectric.Shadows.shadowOf(this).grantPermissions(android.Manifest.permission.INTERNET,
                android.Manifest.permission.ACCESS_NETWORK_STATE, android.Manifest.permission.ACCESS_WIFI_STATE,
                android.Manifest.permission.WAKE_LOCK);
        super.onCreate();
    }

    @Override
    public Context getApplicationContext() {
        Context context = super.getApplicationContext();
        return context != null ? context : this;
    }
}
