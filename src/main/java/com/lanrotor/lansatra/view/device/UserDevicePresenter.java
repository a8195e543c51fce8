/*
 * Manages the bound-device screen. It loads the user's bound device over HTTP, or from the cache
 * in UserDataManager when offline, then asks the device itself for its info. When the IMEI the
 * device reports matches the bound one, it loads the supported features and polls the device's
 * Wi-Fi info every three seconds until a reply arrives. Confirmation dialogs wrap unbind, factory
 * reset, restart, shutdown and Wi-Fi changes. A broadcast receiver reruns the whole load when
 * connectivity returns or an update event arrives. The shared state is the bound IMEI, the cached
 * device record and one static Handler that drives the polling.
 */
package com.lanrotor.lansatra.view.device;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.ixvonia.glocalmesdk.LansaTraClient;
import com.ixvonia.glocalmesdk.business_app.appmodol.TerminalActivationVo;
import com.ixvonia.glocalmesdk.common.callback.UCCallback;
import com.ixvonia.glocalmesdk.common.mina.msg.G2DeviceInfoRsp;
import com.ixvonia.glocalmesdk.common.mina.msg.G2DeviceWifiInfoRsp;
import com.ixvonia.glocalmesdk.common.mina.msg.G2ResetFactorRsp;
import com.ixvonia.glocalmesdk.common.mina.msg.G2RestartDeviceRsp;
import com.ixvonia.glocalmesdk.common.mina.msg.G2ShutdownDeviceRsp;
import com.ixvonia.glocalmesdk.common.mina.msg.G2SupportFerturesRsp;
import com.ixvonia.glocalmesdk.common.mina.msg.G2WifiSetRsp;
import com.ixvonia.glocalmesdk.common.util.WifiUtil;
import com.ixvonia.utils.utilcode.LogUtils;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.util.DialogUtil;
import com.lanrotor.lansatra.base_view.util.ToastUtil;
import com.lanrotor.lansatra.http.LansaTraCallback;
import com.lanrotor.lansatra.http.HttpCallback;
import com.lanrotor.lansatra.model.util.UserDataManager;
import com.lanrotor.lansatra.util.PermissionUtil;

import java.util.List;

public class UserDevicePresenter extends UserDeviceContact.Presenter {
    private static final String TAG = UserDevicePresenter.class.getSimpleName();
    /**
     * Same object passed to the superclass; every UI update in this presenter goes through it.
     */
    private UserDeviceContact.View view;
    /**
     * IMEI of the bound device, taken from the server reply or the cached record. getDeviceInfo
     * compares the device's own IMEI against it, and the unbind dialog and request send it, so it
     * must be set before either runs.
     */
    private String bindImei;
    private static final int CODE_HAS_NETWORK = 0x02;
    /**
     * Static, so one Handler serves every presenter instance; stopGetWifi clears all of its
     * pending work, not just this instance's.
     */
    private static Handler mHandler = new Handler();
    /**
     * Non-null only while a polling loop has been started and not yet stopped by a Wi-Fi reply.
     */
    private CyclicTask mCyclicTask;
    /**
     * Kept so unRegisterMessageReceiver can pass back the same instance it registered.
     */
    private MsgReceiver mMessageReceiver;


    public UserDevicePresenter(UserDeviceContact.View view) {
        super(view);
        this.view = view;

    }

    @Override
    public void start() {
        // An inactive activity skips the load entirely, leaving the view as it was.
        if (!isActive(getActivity())) {
            return;
        }
        initDeviceInfo();
    }

    private void initDeviceInfo() {
        // With no network, the cached device (if any) is shown as bound but not connected and the
        // Wi-Fi area is cleared. With no cache nothing is shown here, unlike the receiver's
        // disconnect branch, which shows the no-device and network-error views.
        if(!WifiUtil.isNetworkConnected(getActivity())){
            if (null != UserDataManager.getInstance().getDeviceInfoByUserid()) {
                TerminalActivationVo deviceVo = UserDataManager.getInstance().getDeviceInfoByUserid();
                view.showHasDevice(deviceVo);
                bindImei = deviceVo.getImei();
                view.hasNoConnectDevice();
                view.showWifiInfo(null);
            }
            return;
        }
        view.showLoading();
        // The loading view shown above is hidden by onError or onCompleted; onSuccess leaves it to
        // onCompleted.
        addSubscription(LansaTraClient.APP.queryBindingDevice(new LansaTraCallback<>(new HttpCallback<TerminalActivationVo>() {
            @Override
            public void onSuccess(TerminalActivationVo o) {
                // Caching the record here is what lets the offline branches above and in
                // MsgReceiver still show the device later.
                UserDataManager.getInstance().setDeviceInfoByUserid(o);
                view.showHasDevice(o);
                bindImei = o.getImei();
                // Chains to the device query only after bindImei is set, because that query
                // compares against it.
                getDeviceInfo();
            }

            @Override
            public void onError(String s, Throwable throwable) {
                view.hideLoading();
                // This one server code means the user has no bound device: the cache is cleared so
                // offline views stop showing a stale device. Any other error falls back to the
                // cache.
                if (TextUtils.equals(s, "01080014")) {
                    view.showNoDevice();
                    UserDataManager.getInstance().setDeviceInfoByUserid(null);
                } else {
                    // On other errors a cached record is still trusted enough to go on and query
                    // the device directly.
                    if (null != UserDataManager.getInstance().getDeviceInfoByUserid()) {
                        TerminalActivationVo deviceVo = UserDataManager.getInstance().getDeviceInfoByUserid();
                        view.showHasDevice(deviceVo);
                        bindImei = deviceVo.getImei();
                        getDeviceInfo();
                    }else{
                        view.showNoDevice();
                        view.showNetErrorView();
                    }
                }
            }

            @Override
            public void onCompleted() {
                view.hideLoading();
            }
        })));
    }

    /**
     * Asks the device for its info through the DEVICE channel and decides between connected and
     * not connected by IMEI. For example, with bindImei "A" a reply carrying "A" counts as the
     * bound device, while a reply carrying "B" is shown as some other connected device and the
     * bound one as not connected.
     */
    private void getDeviceInfo() {
        LansaTraClient.DEVICE.deviceInfo(new UCCallback<G2DeviceInfoRsp>() {
            @Override
            public void onSuccess(G2DeviceInfoRsp g2DeviceInfoRsp) {
                LogUtils.d(TAG, "g2DeviceInfoRsp onSuccess=" + JSON.toJSONString(g2DeviceInfoRsp));
                // The reported IMEI is shown whether or not it matches.
                view.showConnectImei(g2DeviceInfoRsp.getDeviceIMEI());
                if (g2DeviceInfoRsp.getDeviceIMEI().equals(bindImei)) {
                    // Only a data state of 2 shows the connected view. Any other value shows the
                    // error view keyed by the device's tip code.
                    if (g2DeviceInfoRsp.getDataState() == 2) {
                        view.showHasConnectDevice(g2DeviceInfoRsp);
                    } else {
                        view.netErrorView(g2DeviceInfoRsp.getTipCode());
                    }
                    // Features and Wi-Fi are loaded in both data-state cases, but only for the
                    // matching device.
                    getSupport();
                } else {
                    view.hasNoConnectDevice();
                    view.showWifiInfo(null);
                }
            }

            @Override
            public void onError(String s, Throwable throwable) {
                throwable.printStackTrace();
                LogUtils.d(TAG, "g2DeviceInfoRsp onError=" + s + ",Throwable = " + throwable.getMessage());
                // A failed query clears the shown IMEI and Wi-Fi, so the screen matches the
                // no-connection state.
                view.showConnectImei(null);
                view.hasNoConnectDevice();
                view.showWifiInfo(null);
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    /**
     * Loads the features the device supports. Only on success does it start Wi-Fi polling, so a
     * failure here means Wi-Fi info is never requested.
     */
    private void getSupport() {
        LansaTraClient.DEVICE.getSupportFertures(new UCCallback<G2SupportFerturesRsp>() {
            @Override
            public void onSuccess(G2SupportFerturesRsp g2SupportFerturesRsp) {
                LogUtils.d(TAG,JSON.toJSONString(g2SupportFerturesRsp));
                // Polling is started before the feature list is shown. It runs on the handler and
                // does not block this call.
                requestWifiInfo();
                view.showSupportFunction(g2SupportFerturesRsp);
            }

            @Override
            public void onError(String s, Throwable throwable) {
                LogUtils.d(TAG, "getSupportFertures onError" + throwable.getMessage());
            }

            @Override
            public void onCompleted() {

            }
        });
    }


    @Override
    public void bindDevice() {
        // Binding needs the camera, so the bind page opens only after the permission grant
        // succeeds; a refusal only shows a tip.
        PermissionUtil.requestPermissions(getActivity(), new String[]{
                        Manifest.permission.CAMERA},
                new PermissionUtil.PermissionCallback() {
                    @Override
                    public void onPermissionSuccess(List<String> deniedPermissions) {
                        view.toBindPage();
                    }

                    @Override
                    public void onPermissionFail(List<String> deniedPermissions) {
                        ToastUtil.showTipsDefault(getActivity(), R.string.plz_open_camera);
                    }
                });

    }

    //轮询重试
    private class CyclicTask implements Runnable {

        @Override
        public void run() {
            // Returning without re-posting is how an inactive activity ends the loop.
            if (!isActive(getActivity())) {
                return;
            }
            getWifiInfo();
            LogUtils.d(TAG, 3 + "秒后重试");
            // Re-posts itself every 3000 ms with no retry limit. A successful Wi-Fi reply ends the
            // loop through stopGetWifi, and an inactive activity ends it here; errors leave it running.
            mHandler.postDelayed(this, 3000);
        }
    }

    //获取WIFI信息请求
    private void getWifiInfo() {
        // Each poll sends a new request without waiting for the previous one, so a reply can
        // arrive after a later poll has already been posted.
        LansaTraClient.DEVICE.deviceWifiInfo(new UCCallback<G2DeviceWifiInfoRsp>() {

            @Override
            public void onSuccess(G2DeviceWifiInfoRsp g2DeviceWifiInfoRsp) {
                // Stopping first cancels the pending re-post, so the loop ends on the first
                // successful reply.
                stopGetWifi();
                LogUtils.d(TAG,g2DeviceWifiInfoRsp.getSsid());
                view.showWifiInfo(g2DeviceWifiInfoRsp);
            }

            @Override
            public void onError(String s, Throwable throwable) {
                // An error clears the Wi-Fi display but leaves the poll running, so the next
                // attempt follows three seconds later.
                view.showWifiInfo(null);
            }

            @Override
            public void onCompleted() {

            }
        });
    }


    @Override
    public void registerMessageReceiver() {
        mMessageReceiver = new MsgReceiver();
        IntentFilter filter = new IntentFilter();
        // High priority so this receiver is ranked early among receivers for the same broadcasts.
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // App-defined action; MsgReceiver reloads on it only when its extra equals
        // "update_device_info".
        filter.addAction("broadcast_filter");
        getActivity().registerReceiver(mMessageReceiver, filter);
    }

    @Override
    public void unRegisterMessageReceiver() {
        // Must follow registerMessageReceiver, since it unregisters the instance stored there.
        getActivity().unregisterReceiver(mMessageReceiver);
    }

    @Override
    public void unbindDevice() {
        // The bound IMEI is formatted into the dialog body so the user sees which device is about
        // to be unbound.
        DialogUtil.createTextQADialog(getActivity(), getActivity().getString(R.string.unbind_tips), getActivity().getString(R.string.imei, bindImei),
                getActivity().getString(R.string.unbind), getActivity().getString(R.string.cancel), ContextCompat.getColor(getActivity(), R.color.holo_red_light),
                null, new DialogUtil.OnClickYesListener() {
                    @Override
                    public void onClickYes() {
                        unBindDeviceRequest();
                    }
                });
    }

    @Override
    public void factoryReset() {
        // Like the other confirmation dialogs, only the confirm button sends the request; the red
        // color is applied to the dialog's buttons.
        DialogUtil.createTextQADialog(getActivity(), getActivity().getString(R.string.warm_tips), getActivity().getString(R.string.factory_reset_tips),
                getActivity().getString(R.string.confirm), getActivity().getString(R.string.cancel), ContextCompat.getColor(getActivity(), R.color.holo_red_light),
                null, new DialogUtil.OnClickYesListener() {
                    @Override
                    public void onClickYes() {
                        factoryResetReq();
                    }
                });
    }

    @Override
    public void resetWifi(String ssid, String pwd) {
        // Success and failure both give feedback to the user.
        LansaTraClient.DEVICE.deviceResetWifi(ssid, pwd, new UCCallback<G2WifiSetRsp>() {
            @Override
            public void onSuccess(G2WifiSetRsp g2WifiSetRsp) {
                ToastUtil.showTipsDefault(getActivity(), getActivity().getString(R.string.set_succeed));
            }

            @Override
            public void onError(String s, Throwable throwable) {
                ToastUtil.showTipsDefault(getActivity(), getActivity().getString(R.string.set_fail));
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    @Override
    public void showWifiDialog() {
        // The dialog is prefilled with the Wi-Fi name and password the view currently holds, and
        // confirming sends whatever the user leaves in the fields.
        DialogUtil.createEditTextQADialog(getActivity(), view.getWifiName(), view.getWifiPwd(), new DialogUtil.OnEtDialogListener() {
            @Override
            public void onConfirm(String ssid, String pwd) {
                resetWifi(ssid, pwd);
            }
        });
    }

    @Override
    public void restartDevice() {
        // Confirming sends the restart request. Nothing in its callbacks changes the UI.
        DialogUtil.createTextQADialog(getActivity(), getActivity().getString(R.string.restart_device), getActivity().getString(R.string.restart_device_tips),
                getActivity().getString(R.string.restart), getActivity().getString(R.string.cancel), ContextCompat.getColor(getActivity(), R.color.holo_red_light),
                null, new DialogUtil.OnClickYesListener() {
                    @Override
                    public void onClickYes() {
                        restartDeviceReq();
                    }
                });
    }

    private void restartDeviceReq() {
        LansaTraClient.DEVICE.restartDevice(new UCCallback<G2RestartDeviceRsp>() {
            @Override
            public void onSuccess(G2RestartDeviceRsp g2RestartDeviceRsp) {
            }

            @Override
            public void onError(String s, Throwable throwable) {
            }

            @Override
            public void onCompleted() {
            }
        });
    }

    @Override
    public void shutdownDevice() {
        // Confirming sends the shutdown request. Its callbacks do nothing.
        DialogUtil.createTextQADialog(getActivity(), getActivity().getString(R.string.shutdown_device), getActivity().getString(R.string.shutdown_device_tips),
                getActivity().getString(R.string.shutdown), getActivity().getString(R.string.cancel), ContextCompat.getColor(getActivity(), R.color.holo_red_light),
                null, new DialogUtil.OnClickYesListener() {
                    @Override
                    public void onClickYes() {
                        shutdownDeviceReq();
                    }
                });
    }

    private void shutdownDeviceReq() {
        LansaTraClient.DEVICE.shutdownDevice(new UCCallback<G2ShutdownDeviceRsp>() {
            @Override
            public void onSuccess(G2ShutdownDeviceRsp g2ShutdownDeviceRsp) {
            }

            @Override
            public void onError(String s, Throwable throwable) {
            }

            @Override
            public void onCompleted() {
            }
        });
    }

    private void factoryResetReq() {
        // Unlike restart and shutdown, the result is reported to the user with a toast in both
        // cases.
        LansaTraClient.DEVICE.resetFactor(new UCCallback<G2ResetFactorRsp>() {
            @Override
            public void onSuccess(G2ResetFactorRsp g2ResetFactorRsp) {
                ToastUtil.showTipsDefault(getActivity(), getActivity().getString(R.string.reset_succeed));
            }

            @Override
            public void onError(String s, Throwable throwable) {
                ToastUtil.showTipsDefault(getActivity(), getActivity().getString(R.string.reset_fail));
            }

            @Override
            public void onCompleted() {
            }
        });
    }

    private void unBindDeviceRequest() {
        view.showLoading();
        // Removes the binding for bindImei on the server. The cache is cleared only after success,
        // so a failed unbind keeps the offline views showing the device.
        addSubscription(LansaTraClient.APP.unBindDevice(bindImei, "", false, new LansaTraCallback<>(new HttpCallback() {

            @Override
            public void onSuccess(Object result) {
                UserDataManager.getInstance().setDeviceInfoByUserid(null);
                view.hideLoading();
                // After a successful unbind the view navigates away instead of refreshing this
                // screen.
                view.toDevicePage();
            }

            @Override
            public void onError(String errorCode, Throwable throwable) {
                throwable.printStackTrace();
                LogUtils.d(TAG, "errorCode=" + errorCode + ",Throwable = " + throwable.getMessage());
                view.hideLoading();
                ToastUtil.showCommonTips(getActivity(), throwable);
            }

            @Override
            public void onCompleted() {

            }
        })));
    }

    public class MsgReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Two kinds of broadcast arrive here: the app's own event, which reloads on an update
            // request, and system connectivity changes.
            if ("broadcast_filter".equals(intent.getAction())) {
                String event = intent.getStringExtra("broadcast_intent");
                if (event.equals("update_device_info")) {
                    initDeviceInfo();
                }
            } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                // The util is queried with arguments 1 and 0 to get two separate network states,
                // and the branches below combine them.
                NetworkInfo.State w = WifiUtil.getNetworkState(context, 1);
                NetworkInfo.State g = WifiUtil.getNetworkState(context, 0);
                // Either state being connected is enough to reload everything, which also restarts
                // the device query and Wi-Fi polling.
                if (NetworkInfo.State.CONNECTED == w || NetworkInfo.State.CONNECTED == g) {
                    LogUtils.d(TAG, "网络已连接");
                    initDeviceInfo();
                } else if (NetworkInfo.State.DISCONNECTED == w || NetworkInfo.State.UNKNOWN == w ||
                        NetworkInfo.State.DISCONNECTED == g || NetworkInfo.State.UNKNOWN == g) {
                    LogUtils.d(TAG, "网络连接断开！");
                    // With a cached device it is shown as bound but not connected. Without one,
                    // the no-device and network-error views are shown together.
                    if (null != UserDataManager.getInstance().getDeviceInfoByUserid()) {
                        TerminalActivationVo deviceVo = UserDataManager.getInstance().getDeviceInfoByUserid();
                        view.showHasDevice(deviceVo);
                        bindImei = deviceVo.getImei();
                        view.hasNoConnectDevice();
                        view.showWifiInfo(null);
                    }else{
                        view.showNoDevice();
                        view.showNetErrorView();
                    }
                }
            }
        }
    }

    private void stopGetWifi() {
        LogUtils.v(TAG, "stopGetWifi");
        // Passing null clears every callback and message on the shared handler, which is what
        // cancels the pending CyclicTask re-post.
        mHandler.removeCallbacksAndMessages(null);
        // Nulling the task makes the next requestWifiInfo create a fresh one.
        mCyclicTask = null;
    }


    private void requestWifiInfo() {
        // Reuses any existing task instance. Each call posts it once more, and every run re-posts
        // itself.
        if (mCyclicTask == null) {
            mCyclicTask = new CyclicTask();
        }
        mHandler.post(mCyclicTask);
    }
}
