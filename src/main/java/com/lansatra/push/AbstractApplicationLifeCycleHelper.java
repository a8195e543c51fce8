package com.lansatra.push;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.os.Bundle;

/**
 * Tells when the app comes to the foreground (an activity starts while the app was in the
 * background, including the first start) and when it goes to the background (the UI is hidden,
 * as reported through handleOnTrimMemory).
 */
public abstract class AbstractApplicationLifeCycleHelper {
    private boolean inBackground = true;

    public AbstractApplicationLifeCycleHelper(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                if (inBackground) {
                    inBackground = false;
                    applicationEnteredForeground();
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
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
            }
        });
    }

    protected abstract void applicationEnteredForeground();

    protected abstract void applicationEnteredBackground();

    public void handleOnTrimMemory(int level) {
        if (level >= ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN && !inBackground) {
            inBackground = true;
            applicationEnteredBackground();
        }
    }
}
