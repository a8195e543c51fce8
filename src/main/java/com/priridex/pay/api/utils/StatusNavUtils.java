package com.priridex.pay.api.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;

public class StatusNavUtils {

    /**
     * dark = true draws the status bar icons dark (for a light bar), false draws them light.
     * Android 6.0 and later only.
     */
    public static void setStatusIconColor(Activity activity, boolean dark) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || activity == null) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
