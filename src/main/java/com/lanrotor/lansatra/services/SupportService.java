package com.lanrotor.lansatra.services;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.IBinder;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.ixvonia.utils.utilcode.LogUtils;
import com.lanrotor.lansatra.event.EventLocationItem;
import com.lanrotor.lansatra.util.RxBus;

import java.util.List;
import java.util.Locale;

/**
 * Background work for the screens. Action "services.support.request.location" finds the country
 * the phone is in (from its last known location, else from the mobile network) and posts it as
 * an EventLocationItem on RxBus.
 */
public class SupportService extends Service {
    public static final String ACTION_REQUEST_LOCATION = "services.support.request.location";

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        if (intent != null && ACTION_REQUEST_LOCATION.equals(intent.getAction())) {
            new Thread(() -> {
                String iso = findCountryIso();
                LogUtils.d("SupportService location iso = " + iso);
                if (!TextUtils.isEmpty(iso)) {
                    RxBus.getInstance().post(new EventLocationItem(iso.toUpperCase(Locale.ROOT)));
                }
                stopSelf(startId);
            }).start();
        } else {
            stopSelf(startId);
        }
        return START_NOT_STICKY;
    }

    @SuppressLint("MissingPermission")
    private String findCountryIso() {
        try {
            LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            if (lm != null && Geocoder.isPresent()) {
                for (String provider : lm.getProviders(true)) {
                    Location location = lm.getLastKnownLocation(provider);
                    if (location == null) continue;
                    List<Address> addresses = new Geocoder(this, Locale.ENGLISH)
                            .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    if (addresses != null && !addresses.isEmpty() && !TextUtils.isEmpty(addresses.get(0).getCountryCode())) {
                        return addresses.get(0).getCountryCode();
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.e(e);
        }
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        return tm == null ? null : tm.getNetworkCountryIso();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
