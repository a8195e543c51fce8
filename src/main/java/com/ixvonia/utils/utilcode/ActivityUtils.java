package com.ixvonia.utils.utilcode;

import android.app.Activity;

import java.util.Iterator;

public final class ActivityUtils {
    private ActivityUtils() {
    }

    /**
     * The activity most recently created or resumed that is not finishing; null when there is none.
     */
    public static Activity getTopActivity() {
        synchronized (Utils.ACTIVITIES) {
            for (Iterator<Activity> it = Utils.ACTIVITIES.descendingIterator(); it.hasNext(); ) {
                Activity activity = it.next();
                if (!activity.isFinishing()) {
                    return activity;
                }
            }
        }
        return null;
    }
}
