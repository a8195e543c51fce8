/*
 * Loads the contact entries for the contact screen and keeps the bound device's IMEI on display.
 * start() requests the dictionary list for the type key and caches any non-empty result in Hawk
 * under "contact_us_info". If the request fails, it shows that cached copy instead. It then reads
 * the device from UserDataManager and registers a receiver. When a "broadcast_filter" broadcast
 * carries "update_device_info", the receiver queries the bound device again, stores it in
 * UserDataManager and refreshes the IMEI. onDestroy unregisters the receiver that start()
 * registered.
 */
package com.lanrotor.lansatra.view.settings;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.orhanobut.hawk.Hawk;
import com.ixvonia.glocalmesdk.LansaTraClient;
import com.ixvonia.glocalmesdk.business_app.appmodol.DictionaryValueListInfoVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.TerminalActivationVo;
import com.lanrotor.lansatra.base_view.util.ToastUtil;
import com.lanrotor.lansatra.http.LansaTraCallback;
import com.lanrotor.lansatra.http.HttpCallback;
import com.lanrotor.lansatra.model.util.UserDataManager;

import java.util.List;

public class ContactUsPresenter extends ContactUsContact.Presenter {

    private ContactUsContact.View view;
    private MsgReceiver mMessageReceiver;
    /**
     * Dictionary key passed to queryDictionaryListInfo; the list the server returns for this key
     * fills the contact view.
     */
    private String type = "Intertec_CONTACTUS";

    public ContactUsPresenter(ContactUsContact.View view) {
        super(view);
        this.view = view;
    }

    @Override
    public void start() {
        // When the activity is no longer active, this returns before any request, cache write or
        // receiver registration.
        if (!isActive(getActivity())) {
            return;
        }
        view.showLoading();

        addSubscription(LansaTraClient.APP.queryDictionaryListInfo(type, new LansaTraCallback<>(new HttpCallback<List<DictionaryValueListInfoVo>>() {
            @Override
            public void onSuccess(List<DictionaryValueListInfoVo> data) {
                // A null or empty list neither updates the view nor overwrites the cache, so an
                // earlier good result stays available to onError.
                if (data != null && data.size() > 0) {
                    view.setContactData(data);
                    Hawk.put("contact_us_info", data);
                }
            }

            @Override
            public void onError(String errorMsg, Throwable e) {
                view.hideLoading();

                // On failure the last cached list is shown instead of an error; the toast appears
                // only when nothing has ever been cached.
                if(Hawk.get("contact_us_info") != null){
                    view.setContactData(Hawk.get("contact_us_info"));
                }else {
                    ToastUtil.showCommonTips(getActivity(), e);
                }
            }

            @Override
            public void onCompleted() {
                view.hideLoading();
            }
        })));

        // The IMEI comes from locally stored device info, not from a request; getDeviceInfo
        // refreshes it later when a broadcast asks for it.
        TerminalActivationVo vo = UserDataManager.getInstance().getDeviceInfoByUserid();
        if (vo != null) {
            view.setImei(vo.getImei());
        } else {
            view.showNoDevice();
        }
        registerMessageReceiver();
    }

    private void getDeviceInfo() {
        addSubscription(LansaTraClient.APP.queryBindingDevice(new LansaTraCallback<>(new HttpCallback<TerminalActivationVo>() {
            @Override
            public void onSuccess(TerminalActivationVo data) {
                if (data != null) {
                    // Stores the device so a later start() can show its IMEI without a request.
                    UserDataManager.getInstance().setDeviceInfoByUserid(data);
                    view.setImei(data.getImei());
                } else {
                    view.showNoDevice();
                }
            }

            @Override
            public void onError(String errorMsg, Throwable e) {
                view.hideLoading();
                view.showNoDevice();
            }

            @Override
            public void onCompleted() {
                view.hideLoading();
            }
        })));
    }

    private void registerMessageReceiver() { // 注册通知
        mMessageReceiver = new MsgReceiver();
        IntentFilter filter = new IntentFilter();
        // Connectivity changes are also delivered to this receiver, but onReceive acts only on the
        // custom action.
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction("broadcast_filter");
        getActivity().registerReceiver(mMessageReceiver, filter);
    }

    private void unRegisterMessageReceiver() {
        getActivity().unregisterReceiver(mMessageReceiver);
    }

    public class MsgReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the custom action whose extra is "update_device_info" starts a refresh;
            // connectivity broadcasts arrive here and are ignored.
            if ("broadcast_filter".equals(intent.getAction())) {
                if ("update_device_info".equals(intent.getStringExtra("broadcast_intent"))) {
                    getDeviceInfo();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before the base teardown; the receiver was registered on getActivity() in
        // start().
        unRegisterMessageReceiver();
        super.onDestroy();
    }
}
