// Stand-in for Firebase's FirebaseInstanceIdService (not served by Maven Central at a
// support-library version). Like the platform, a start with the INSTANCE_ID_EVENT action calls
// onTokenRefresh on a worker thread, then the service stops itself.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {
    public static final String ACTION = "com.google.firebase.INSTANCE_ID_EVENT";

    public void onTokenRefresh() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        if (intent != null && ACTION.equals(intent.getAction())) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        onTokenRefresh();
                    } finally {
                        stopSelf(startId);
                    }
                }
            }, "FirebaseInstanceId").start();
        } else {
            stopSelf(startId);
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
