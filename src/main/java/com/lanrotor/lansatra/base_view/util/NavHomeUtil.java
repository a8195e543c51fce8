package com.lanrotor.lansatra.base_view.util;

import android.app.Activity;
import android.content.Intent;

/**
 * Leaves the app for the phone's home screen, as the Home key does (the app keeps running).
 */
public class NavHomeUtil {

    public static void toPhoneHome(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
