// Stand-in for Firebase's FirebaseMessagingService (not served by Maven Central at a
// support-library version). Like the platform, a start with the MESSAGING_EVENT action turns the
// intent's extras into a RemoteMessage and calls onMessageReceived on a worker thread.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public static final String ACTION = "com.google.firebase.MESSAGING_EVENT";

    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        if (intent != null && ACTION.equals(intent.getAction())) {
            Bundle extras = intent.getExtras();
            final RemoteMessage message = new RemoteMessage(extras != null ? extras : new Bundle());
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        onMessageReceived(message);
                    } finally {
                        stopSelf(startId);
                    }
                }
            }, "FirebaseMessaging").start();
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
