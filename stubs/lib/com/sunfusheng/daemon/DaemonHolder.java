// Stand-in for the daemon library (com.sunfusheng.daemon): starts the app's heart-beat service
// (again when asked) and stops it.
package com.sunfusheng.daemon;

import android.content.Context;
import android.content.Intent;

public class DaemonHolder {
    private static Context sContext;
    private static Class<? extends AbsHeartBeatService> sServiceClass;

    public static void init(Context context, Class<? extends AbsHeartBeatService> serviceClass) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        sServiceClass = serviceClass;
        startService();
    }

    public static void startService() {
        if (sContext != null && sServiceClass != null) {
            sContext.startService(new Intent(sContext, sServiceClass));
        }
    }

    public static void stopService() {
        if (sContext != null && sServiceClass != null) {
            sContext.stopService(new Intent(sContext, sServiceClass));
        }
    }
}
