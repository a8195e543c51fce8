/*
 * Holds one Application, set by init or found through a reflective lookup in getApp. A lifecycle
 * callback registered on that Application keeps ACTIVITIES in order, and init moves the callback
 * when the Application changes.
 */
package com.ixvonia.utils.utilcode;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.LinkedList;

/**
 * Holds the Application for the other utilcode classes and keeps the app's live activities, the
 * most recently created or resumed one last.
 */
public final class Utils {
    private static Application sApp;
    /**
     * Open to other classes of this package; each access in this class locks on the list itself.
     */
    static final LinkedList<Activity> ACTIVITIES = new LinkedList<>();

    private static final Application.ActivityLifecycleCallbacks CALLBACKS = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            toTop(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            toTop(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            synchronized (ACTIVITIES) {
                ACTIVITIES.remove(activity);
            }
        }
    };

    private Utils() {
    }

    /**
     * Removing before adding keeps each activity in the list at most once, so a resume after a
     * create just moves it to the end.
     */
    private static void toTop(Activity activity) {
        synchronized (ACTIVITIES) {
            ACTIVITIES.remove(activity);
            ACTIVITIES.addLast(activity);
        }
    }

    public static void init(Application app) {
        // Passing the current Application again does nothing, which keeps the callback from being
        // registered twice.
        if (app == null || app == sApp) {
            return;
        }
        if (sApp != null) {
            // Switching to another Application unregisters the callback from the old one first.
            sApp.unregisterActivityLifecycleCallbacks(CALLBACKS);
        }
        sApp = app;
        app.registerActivityLifecycleCallbacks(CALLBACKS);
    }

    /**
     * Before init, the running process's Application is looked up (and registered) once.
     */
    public static Application getApp() {
        if (sApp == null) {
            try {
                // ActivityThread.currentApplication is called by reflection; any failure is
                // swallowed and getApp then returns null.
                Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
                if (app instanceof Application) {
                    init((Application) app);
                }
            } catch (Exception ignored) {
            }
        }
        return sApp;
    }
}
