/*
 * Reports whether Google Play services can be used: true when available or when only a version
 * update is required, false for any other status.
 */
package com.lanrotor.lansatra.view.newscenter;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

public class PushUtils {

    public static boolean hasGooglePlayServices(Context context) {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int status = googleApiAvailability.isGooglePlayServicesAvailable(context);
        if (status != ConnectionResult.SUCCESS) {
            return ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED == status;
        }
        return true;
    }
}
