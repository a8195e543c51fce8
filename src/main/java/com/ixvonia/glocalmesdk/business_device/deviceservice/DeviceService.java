/*
 * Exposes each named device command as a static method that builds a JSON parameter object and
 * passes it, with the command name and a reply class, to one shared send routine. send runs the
 * blocking DeviceManager call inside an RxJava Observable, turns a nonzero reply code into an
 * error, and builds the typed reply by reflection from the raw JSON. UCCallbackWrapper adapts the
 * caller's UCCallback, and the returned UCSubscription wraps the Disposable of that subscription.
 * No state is shared between calls; each call builds its own observable.
 */
package com.ixvonia.glocalmesdk.business_device.deviceservice;

import com.alibaba.fastjson.JSONObject;
import com.ixvonia.glocalmesdk.common.callback.UCCallback;
import com.ixvonia.glocalmesdk.common.callback.UCCallbackWrapper;
import com.ixvonia.glocalmesdk.common.callback.UCSubscription;
import com.ixvonia.glocalmesdk.common.callback.UCSubscriptionImpl;
import com.ixvonia.glocalmesdk.common.http.exception.RxNetException;
import com.ixvonia.glocalmesdk.common.mina.DeviceManager;
import com.ixvonia.glocalmesdk.common.mina.msg.FotaDiagNetworkRsp;
import com.ixvonia.glocalmesdk.common.mina.msg.G2AddBlackListRsp;
import com.ixvonia.glocalmesdk.common.mina.msg.G2AuthRsp;
import com.ixvonia.glocalmesdk.common.mina.msg.G2BlackDeviceRsp;
import com.ixvonia.glocalmesdk.common.mina.msg.G2ConnectedDeviceInfoRsp;
import com.ixvonia.glocalmesdk.common.mina.msg.G2DeviceInfoRsp;
import com.ixvonia.glocalmesdk.common.mina.msg.G2DeviceWifiInfoRsp;
import com.ixvonia.glocalmesdk.common.mina.msg.G2LoginRsp;
import com.ixvonia.glocalmesdk.common.mina.msg.G2LogoutRsp;
import com.ixvonia.glocalmesdk.common.mina.msg.G2RemoveBlackListRsp;
import com.ixvonia.glocalmesdk.common.mina.msg.G2ResetFactorRsp;
import com.ixvonia.glocalmesdk.common.mina.msg.G2RestartDeviceRsp;
import com.ixvonia.glocalmesdk.common.mina.msg.G2Rsp;
import com.ixvonia.glocalmesdk.common.mina.msg.G2ShutdownDeviceRsp;
import com.ixvonia.glocalmesdk.common.mina.msg.G2SimCardSetRsp;
import com.ixvonia.glocalmesdk.common.mina.msg.G2SimCardStateRsp;
import com.ixvonia.glocalmesdk.common.mina.msg.G2SupportFerturesRsp;
import com.ixvonia.glocalmesdk.common.mina.msg.G2TrafficProtectSetRsp;
import com.ixvonia.glocalmesdk.common.mina.msg.G2TrafficProtectStateRsp;
import com.ixvonia.glocalmesdk.common.mina.msg.G2WifiSetRsp;

import java.io.IOException;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Device commands: each is sent through DeviceManager on an io thread, and its typed reply (or
 * the device's refusal, as an RxNetException carrying the reply code) reaches the callback on the
 * main thread.
 */
public class DeviceService {

    /**
     * Sends no parameters, so the data object is an empty JSON object rather than null.
     */
    public static UCSubscription queryDeviceNetWorkSingle(UCCallback<FotaDiagNetworkRsp> callback) {
        return send("queryDeviceNetWorkSingle", params(), FotaDiagNetworkRsp.class, callback);
    }

    public static UCSubscription deviceInfo(UCCallback<G2DeviceInfoRsp> callback) {
        return send("deviceInfo", params(), G2DeviceInfoRsp.class, callback);
    }

    public static UCSubscription deviceAuth(String psw, UCCallback<G2AuthRsp> callback) {
        return send("deviceAuth", params("psw", psw), G2AuthRsp.class, callback);
    }

    /**
     * The four-key form, including iccid. The overload below sends the same command with iccid
     * left out of the object entirely rather than set to null.
     */
    public static UCSubscription deviceLogin(String iccid, String imsi, String netType, String operator, UCCallback<G2LoginRsp> callback) {
        return send("deviceLogin", params("iccid", iccid, "imsi", imsi, "netType", netType, "operator", operator), G2LoginRsp.class, callback);
    }

    public static UCSubscription deviceLogin(String imsi, String netType, String operator, UCCallback<G2LoginRsp> callback) {
        return send("deviceLogin", params("imsi", imsi, "netType", netType, "operator", operator), G2LoginRsp.class, callback);
    }

    public static UCSubscription deviceLogout(String code, UCCallback<G2LogoutRsp> callback) {
        return send("deviceLogout", params("code", code), G2LogoutRsp.class, callback);
    }

    public static UCSubscription deviceResetSsid(String ssid, String psw, UCCallback<G2WifiSetRsp> callback) {
        return send("deviceResetSsid", params("ssid", ssid, "psw", psw), G2WifiSetRsp.class, callback);
    }

    public static UCSubscription deviceWifiInfo(UCCallback<G2DeviceWifiInfoRsp> callback) {
        return send("deviceWifiInfo", params(), G2DeviceWifiInfoRsp.class, callback);
    }

    public static UCSubscription connectedDeviceInfo(UCCallback<G2ConnectedDeviceInfoRsp> callback) {
        return send("connectedDeviceInfo", params(), G2ConnectedDeviceInfoRsp.class, callback);
    }

    public static UCSubscription blackDeviceInfo(UCCallback<G2BlackDeviceRsp> callback) {
        return send("blackDeviceInfo", params(), G2BlackDeviceRsp.class, callback);
    }

    public static UCSubscription trafficProtectState(UCCallback<G2TrafficProtectStateRsp> callback) {
        return send("trafficProtectState", params(), G2TrafficProtectStateRsp.class, callback);
    }

    /**
     * The varargs call boxes state to Integer, so the JSON value is a number, not a string.
     */
    public static UCSubscription trafficProtectSet(int state, UCCallback<G2TrafficProtectSetRsp> callback) {
        return send("trafficProtectSet", params("state", state), G2TrafficProtectSetRsp.class, callback);
    }

    public static UCSubscription simcardState(UCCallback<G2SimCardStateRsp> callback) {
        return send("simcardState", params(), G2SimCardStateRsp.class, callback);
    }

    /**
     * The three ints are boxed and become number entries cardType, cardNum and cardDomain. Their
     * ranges are not checked here.
     */
    public static UCSubscription simcardSet(int cardType, int cardNum, int cardDomain, UCCallback<G2SimCardSetRsp> callback) {
        return send("simcardSet", params("cardType", cardType, "cardNum", cardNum, "cardDomain", cardDomain), G2SimCardSetRsp.class, callback);
    }

    public static UCSubscription addBlackList(String mac, UCCallback<G2AddBlackListRsp> callback) {
        return send("addBlackList", params("mac", mac), G2AddBlackListRsp.class, callback);
    }

    public static UCSubscription removeBlackList(String mac, UCCallback<G2RemoveBlackListRsp> callback) {
        return send("removeBlackList", params("mac", mac), G2RemoveBlackListRsp.class, callback);
    }

    public static UCSubscription resetFactor(UCCallback<G2ResetFactorRsp> callback) {
        return send("resetFactor", params(), G2ResetFactorRsp.class, callback);
    }

    /**
     * The cmd passed is the exact string getSupportFertures. The method name and that string are
     * not linked, so renaming one leaves the other unchanged.
     */
    public static UCSubscription getSupportFertures(UCCallback<G2SupportFerturesRsp> callback) {
        return send("getSupportFertures", params(), G2SupportFerturesRsp.class, callback);
    }

    public static UCSubscription restartDevice(UCCallback<G2RestartDeviceRsp> callback) {
        return send("restartDevice", params(), G2RestartDeviceRsp.class, callback);
    }

    public static UCSubscription shutdownDevice(UCCallback<G2ShutdownDeviceRsp> callback) {
        return send("shutdownDevice", params(), G2ShutdownDeviceRsp.class, callback);
    }

    /**
     * Builds the parameter object from alternating key and value arguments; for example,
     * params("mac", m) gives one entry named mac. Each key is cast to String, so a non-String in
     * an even position throws ClassCastException.
     */
    private static JSONObject params(Object... keyValues) {
        JSONObject data = new JSONObject();
        // The bound i + 1 < length stops before a trailing key that has no value. With three
        // arguments, i = 0 puts the first pair, then i = 2 fails the test, so the third argument
        // is silently dropped.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            data.put((String) keyValues[i], keyValues[i + 1]);
        }
        return data;
    }

    /**
     * Generic over the reply class so each public command gets its typed result. The type must
     * have a public constructor that takes a JSONObject, because the reply is built reflectively.
     */
    private static <T extends G2Rsp> UCSubscription send(final String cmd, final JSONObject data, final Class<T> type, UCCallback<T> callback) {
        final UCCallbackWrapper<T> callbackWrapper = new UCCallbackWrapper<>(callback);
        // fromCallable defers the work until subscription. The chain then runs call on an io
        // scheduler thread and delivers onNext, onError and onComplete on the Android main thread.
        Disposable disposable = Observable.fromCallable(new Callable<T>() {
            @Override
            public T call() throws Exception {
                JSONObject rsp = DeviceManager.get().send(cmd, data);
                // getIntValue yields 0 when code is absent, so a reply with no code field counts
                // as success.
                int code = rsp.getIntValue("code");
                if (code != 0) {
                    // For a deviceAuth reply with code 3 and msg busy, the IOException message is
                    // "deviceAuth: busy" and the code argument is the string "3". The error
                    // reaches the callback as onError.
                    throw new RxNetException(new IOException(cmd + ": " + rsp.getString("msg")), String.valueOf(code));
                }
                // getConstructor throws NoSuchMethodException if the reply class lacks a public
                // JSONObject constructor, and that exception reaches onError like any other
                // failure.
                return type.getConstructor(JSONObject.class).newInstance(rsp);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callbackWrapper.getOnNext(), callbackWrapper.getOnError(), callbackWrapper.getOnComplete(), callbackWrapper.getOnSubscribe());
        return new UCSubscriptionImpl(disposable);
    }
}
