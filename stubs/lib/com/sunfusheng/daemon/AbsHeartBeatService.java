// Stand-in for the daemon library (com.sunfusheng.daemon): a long-running service that calls
// onStartService when created, then onHeartBeat every getHeartBeatMillis (after
// getDelayExecutedMillis), and onStopService when destroyed.
package com.sunfusheng.daemon;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.Timer;
import java.util.TimerTask;

public abstract class AbsHeartBeatService extends Service {
    private Timer timer;

    public abstract void onStartService();

    public abstract void onStopService();

    public abstract long getHeartBeatMillis();

    public abstract long getDelayExecutedMillis();

    public abstract void onHeartBeat();

    @Override
    public void onCreate() {
        super.onCreate();
        // Unlike the library, which also starts and binds a companion daemon service that restarts
        // this one, creation here starts only the heart-beat timer.
        onStartService();
        if (getHeartBeatMillis() > 0) {
            timer = new Timer("HeartBeat", true);
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    onHeartBeat();
                }
            }, Math.max(0, getDelayExecutedMillis()), getHeartBeatMillis());
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        onStopService();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
