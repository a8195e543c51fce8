// Stand-in for Firebase (com.google.firebase), which Maven Central does not serve at a
// support-library version: keeps the one default app of the process. Like the platform on a first
// start, making it hands the new token to the app: the service of the package that takes
// com.google.firebase.INSTANCE_ID_EVENT is started.
package com.google.firebase;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.google.firebase.iid.FirebaseInstanceIdService;

public class FirebaseApp {
    private static FirebaseApp defaultApp;
    private final Context context;

    private FirebaseApp(Context context) {
        this.context = context;
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        if (defaultApp == null) {
            defaultApp = new FirebaseApp(context.getApplicationContext() != null ? context.getApplicationContext() : context);
            Intent intent = new Intent(FirebaseInstanceIdService.ACTION).setPackage(context.getPackageName());
            for (ResolveInfo r : context.getPackageManager().queryIntentServices(intent, 0)) {
                context.startService(new Intent(intent).setClassName(r.serviceInfo.packageName, r.serviceInfo.name));
            }
        }
        return defaultApp;
    }

    public Context getApplicationContext() {
        return context;
    }
}
