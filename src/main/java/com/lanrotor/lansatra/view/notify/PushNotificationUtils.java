/*
 * Posts notifications on one channel for a given intent, title, text, icon and ticker. The
 * NotificationManager is fetched lazily, and on Android O and later the channel is created at the
 * same moment. Because sendNotification goes through getManager, the channel exists before notify
 * is called.
 */
package com.lanrotor.lansatra.view.notify;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

/**
 * Shows push messages as notifications (id 1, so a new one replaces the last).
 */
public class PushNotificationUtils {

    private static final String CHANNEL_ID = "push_message";
    private static final int NOTIFICATION_ID = 1;
    private final Context mContext;
    /**
     * Null until the first getManager call.
     */
    private NotificationManager mManager;

    public PushNotificationUtils(Context context) {
        mContext = context;
    }

    public NotificationManager getManager() {
        if (mManager == null) {
            mManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The channel id doubles as its user-visible name; creating it again with the same
                // id leaves the existing settings unchanged.
                mManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_DEFAULT));
            }
        }
        return mManager;
    }

    public void sendNotification(Intent intent, String title, String text, int icon, String ticker) {
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for matching intents,
        // replacing its extras with those of the newest call.
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, CHANNEL_ID)
                .setSmallIcon(icon)
                .setContentTitle(title)
                .setContentText(text)
                .setTicker(ticker)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        getManager().notify(NOTIFICATION_ID, builder.build());
    }
}
