/*
 * Sets up app-wide services once at startup: initApp prepares the shared utilities, crash handler
 * and context holder, then logging and Hawk storage, then configures the SDK client, copies a
 * bundled remote-config file into the cache and finally applies the saved language. The SDK config
 * is rebuilt from whatever environment is current each time initLansaTraApp runs, and every
 * rebuild clears and re-requests the HTTP error-description map. A device id is generated once,
 * kept in SPUtils under KEY_DEVICE_ID and reused on later launches. That id goes into the default
 * header map handed to the SDK.
 */
package com.lanrotor.lansatra.util;

import android.app.Application;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import com.orhanobut.hawk.Hawk;
import com.ixvonia.glocalmesdk.LansaTraClient;
import com.ixvonia.glocalmesdk.LansaTraConfig;
import com.ixvonia.glocalmesdk.common.callback.UCCallback;
import com.ixvonia.glocalmesdk.common.http.utils.HttpLog;
import com.ixvonia.utils.utilcode.AppUtils;
import com.ixvonia.utils.utilcode.DeviceUtils;
import com.ixvonia.utils.utilcode.LogUtils;
import com.ixvonia.utils.utilcode.PathUtils;
import com.ixvonia.utils.utilcode.SPUtils;
import com.ixvonia.utils.utilcode.ThrowableUtils;
import com.ixvonia.utils.utilcode.Utils;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.environment.Environment;
import com.lanrotor.lansatra.environment.EnvironmentBean;
import com.lanrotor.lansatra.model.util.ContextKeeper;
import com.lanrotor.lansatra.model.util.LocalLanguageManager;

import java.io.File;
import java.util.HashMap;
import java.util.UUID;

/**
 * Application初始化相关
 */
public class InitUtil {

    /**
     * Computed once when the class is first loaded, which happens before initApp's body runs.
     */
    public static final String DIR_LOG = PathUtils.getExternalAppDataPath() + File.separator + "connect_log" + File.separator;
    /**
     * SPUtils key for the persisted device id; once written, getDeviceId returns it unchanged on
     * every later call.
     */
    public static final String KEY_DEVICE_ID = "QUEST_KEY_DEVICE_ID";
    /**
     * Created lazily by getCustomerLog and reused, so config rebuilds share one logger.
     */
    private static HttpLog.CustomLogger sCustomLogger;
    private static final String SETTINGS_LOCATION_GLOBAL = "Global";
    private static final String LANSATRA_DEVICE_ID = "LANSATRA_DEVICE_ID";

    /**
     * 初始化
     */
    public static void initApp(Application application) {
        // A null application returns silently and nothing is initialised.
        if (application == null) return;
        // Runs first because the later steps call the util classes (SPUtils, LogUtils, AppUtils)
        // that rely on the stored application.
        Utils.init(application);
        CrashHandlerUtils.getInstance().init(application);
        ContextKeeper.keepApplicationContext(application);
        //init log
        initLog();
        //hawk
        if (!Hawk.isBuilt()) {
            // The isBuilt guard keeps a second initApp call from rebuilding Hawk storage.
            Hawk.init(application).build();
        }
        //init lansatra
        initLansaTraApp(application);
        //initImageUrlData
        initImageUrlData(application);

        // The order matters: creating the first WebView can reset the app's locale, so the saved
        // language is applied after it.
        new WebView(application).destroy();
        LocalLanguageManager.setAppLanguageWithPrefs(application.getApplicationContext());
    }


    /**
     * Can be called again after an environment switch; it replaces the SDK config and refetches
     * the error map.
     */
    public static void initLansaTraApp(Application application) {
        LansaTraConfig lansaTraConfig = getLansaTraConfig(application);
        LansaTraClient.getInstance().initConfig(lansaTraConfig);
        // Runs after initConfig because handleErrorDesc reads the config just installed.
        handleErrorDesc();
    }

    /**
     * Every value is read from the current environment when this is called, so switching
     * environment only takes effect after another initLansaTraApp.
     */
    public static LansaTraConfig getLansaTraConfig(Application application) {
        EnvironmentBean environmentBean = Environment.Companion.getInstance().getEnvironmentBean();
        LogUtils.d("init lansatra environment config , environmentType = " + Environment.Companion.getInstance().getType());
        LogUtils.d("init lansatra environment config , baseUrl = " + environmentBean.getBaseUrl());
        // Endpoint, credential and payment URL values come from the environment bean, while update
        // ids, terminal type, channel, login type and stream prefix are fixed constants.
        return new LansaTraConfig()
                .setApplication(application) //这个是全局application
                .setBaseUrl(environmentBean.getBaseUrl())
                .setClientId(environmentBean.getClientId())
                .setClientSecret(environmentBean.getClientSecret())
                .setOfficialMvnoCode(environmentBean.getMvnoCode())
                .setEnterpriseCode(environmentBean.getEnterpriseCode())
                .setPartnerCode(environmentBean.getPartnerCode())
                .setPayUrlAliPay(environmentBean.getPayAlipayBaseUrl())
                .setPayUrlPayPal(environmentBean.getPayPaypalBaseUrl())
                .setPayUrlUnion(environmentBean.getPayUnionBaseUrl())
                .setPayUrlWeixin(environmentBean.getPayWeixinBaseUrl())
                .setPayUrlCys(environmentBean.getPayMidtransBaseUrl())
                .setPayUrlStripe(environmentBean.getPayStripeUrl())
                .setPayurlWebStripe(environmentBean.getPayurlWebStripe())
                .setStripePlatId(environmentBean.getStripePlatId())
                .setUpdateUrl(environmentBean.getUpgradeUrl())
                .setUpdateSID("INTERTEC_FOR_ANDROID")
                .setPayWeixinAPPID("YOUR_WEIXIN_APP_ID")
                .setUpdateCFG("0.1.00")
                .setTerminalType("MIFI")
                .setDebug(true) //是否debug模式
                .setDebugTag("LansaTra")
                .setChannelType("APP")
                .setLoginType("PWD")
                .setStreamNoPrefix("GCGRA")
                .setLocale(LocalLanguageManager.getUserLocale(application))
                .setLangType(LanguageUtil.getLangType())
                .setCustomLogger(getCustomerLog())
                .setCookiesMap(getDefaultHeaders())
                .setErorDescUrl(environmentBean.getErorDescUrl());
    }

    /**
     * Sent to the SDK through setCookiesMap; for example, on API level 33 app_platform is
     * "Android_33".
     */
    private static HashMap<String, String> getDefaultHeaders() {
        HashMap<String, String> headers = new HashMap<>();

        headers.put("appImei", getDeviceId(""));
        headers.put("app_name", AppUtils.getAppName());
        headers.put("app_version", AppUtils.getAppVersionName());
        headers.put("app_platform", "Android_" + Build.VERSION.SDK_INT);

        return headers;
    }

    /**
     * Returns the stored id if there is one. Otherwise, with the empty version passed from
     * getDefaultHeaders, the prefix is "1" when an Android ID exists and "2" when it does not.
     * Either way the result is 33 characters: the prefix plus 32 hex digits.
     */
    private static String getDeviceId(String version) {
        String deviceId = SPUtils.getInstance().getString(KEY_DEVICE_ID);
        if (TextUtils.isEmpty(deviceId)) {
            String androidID = DeviceUtils.getAndroidID();
            if (TextUtils.isEmpty(androidID)) {
                deviceId = saveUdid(TextUtils.isEmpty(version) ? "2" : version, "");
            } else {
                deviceId = saveUdid(TextUtils.isEmpty(version) ? "1" : version, androidID);
            }
        }
        LogUtils.d("RequestProxy getDeviceId , deviceId = " + deviceId);
        return deviceId;
    }

    /**
     * Persists before returning, so a random id made for an empty Android ID stays stable across
     * launches.
     */
    private static String saveUdid(String version, String udid) {
        String udidWithVersion = getUdid(version, udid);
        SPUtils.getInstance().put(KEY_DEVICE_ID, udidWithVersion);
        return udidWithVersion;
    }

    /**
     * Passes the id to a system content provider through ContentResolver.call with a
     * location/key/value bundle; any exception is logged and swallowed.
     */
    private static void save2Provider(String udid) {
        Bundle settingsBundle = new Bundle();
        settingsBundle.putString("location", SETTINGS_LOCATION_GLOBAL);
        settingsBundle.putString("key", LANSATRA_DEVICE_ID);
        settingsBundle.putString("value", udid);
        try {
            Uri uri = Uri.parse("content://ixvoniaSystemApi");
            String method = "setSystemSettings";
            LogUtils.d("Call bridge method " + method);
            Utils.getApp().getContentResolver().call(uri, method, null, settingsBundle);
        } catch (Exception e) {
            LogUtils.d(e);
        }
    }

    /**
     * nameUUIDFromBytes is deterministic, so the same Android ID always gives the same id; with no
     * Android ID, a random UUID is used instead. Hyphens are removed in both cases.
     */
    private static String getUdid(String version, String androidID) {
        if (TextUtils.isEmpty(androidID)) {
            return version + (UUID.randomUUID().toString().replace("-", ""));
        }
        return version + (UUID.nameUUIDFromBytes(androidID.getBytes()).toString().replace("-", ""));
    }


    /**
     * Clears the old map first so messages from a previous environment are not kept; if the fetch
     * fails, the map stays null.
     */
    private static void handleErrorDesc() {
        LansaTraClient.getInstance().getConfig().setHttpErrorMap(null);
        getErrorDesc();
    }

    private static void getErrorDesc() {
        // The map is only replaced in onSuccess; onError just logs, and onCompleted does nothing.
        ErrorDescUtil.GetAllErrorDesc(new UCCallback<HashMap<String, String>>() {
            @Override
            public void onSuccess(HashMap<String, String> map) {
                LansaTraClient.getInstance().getConfig().setHttpErrorMap(map);
            }

            @Override
            public void onError(String s, Throwable th) {
                LogUtils.d("onError");
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    /**
     * Turns on console and file output at VERBOSE into DIR_LOG, and logs the resulting config
     * string once.
     */
    private static void initLog() {
        LogUtils.d(LogUtils.getConfig()
                .setLogSwitch(true)// 设置 log 总开关
                .setConsoleSwitch(true)// 设置是否输出到控制台开关
                .setGlobalTag(null)// 设置 log 全局标签
                .setLogHeadSwitch(true)// 设置 log 头信息开关
                .setLog2FileSwitch(true)// 打印 log 时是否存到文件的开关
                .setDir(DIR_LOG)// 设置 log 文件存储目录
                .setFilePrefix("")// 设置 log 文件前缀
                .setBorderSwitch(true)// 输出日志是否带边框开关
                .setSingleTagSwitch(true)// 一条日志仅输出一条
                .setConsoleFilter(Log.VERBOSE)// log 的控制台过滤器和文件过滤器
                .setFileFilter(Log.VERBOSE)
                .setStackDeep(1)// log 栈深度
                .setStackOffset(0)// 设置栈偏移
                .toString());

    }

    /**
     * SDK 网络日志转发到 LogUtils
     */
    private static HttpLog.CustomLogger getCustomerLog() {
        // Each overload forwards to the LogUtils tag variant; a throwable is converted to its full
        // stack-trace string and passed as extra content.
        if (sCustomLogger == null) {
            sCustomLogger = new HttpLog.CustomLogger() {
                @Override
                public void d(String tag, String msg) {
                    LogUtils.dTag(tag, msg);
                }

                @Override
                public void d(String tag, String msg, Throwable tr) {
                    LogUtils.dTag(tag, msg, ThrowableUtils.getFullStackTrace(tr));
                }

                @Override
                public void e(String tag, String msg) {
                    LogUtils.eTag(tag, msg);
                }

                @Override
                public void e(String tag, String msg, Throwable tr) {
                    LogUtils.eTag(tag, msg, ThrowableUtils.getFullStackTrace(tr));
                }

                @Override
                public void i(String tag, String msg) {
                    LogUtils.iTag(tag, msg);
                }

                @Override
                public void i(String tag, String msg, Throwable tr) {
                    LogUtils.iTag(tag, msg, ThrowableUtils.getFullStackTrace(tr));
                }

                @Override
                public void v(String tag, String msg) {
                    LogUtils.vTag(tag, msg);
                }

                @Override
                public void v(String tag, String msg, Throwable tr) {
                    LogUtils.vTag(tag, msg, ThrowableUtils.getFullStackTrace(tr));
                }

                @Override
                public void w(String tag, String msg) {
                    LogUtils.wTag(tag, msg);
                }

                @Override
                public void w(String tag, String msg, Throwable tr) {
                    LogUtils.wTag(tag, msg, ThrowableUtils.getFullStackTrace(tr));
                }

                @Override
                public void w(String tag, Throwable tr) {
                    LogUtils.wTag(tag, ThrowableUtils.getFullStackTrace(tr));
                }
            };
        }
        return sCustomLogger;
    }

    private static void initImageUrlData(Application application) {
        File file = new File(application.getCacheDir(), "remoteConfig/remoteConfig.json");
        // A missing, unreadable or empty file is replaced by the bundled raw resource; an existing
        // non-empty file is left untouched.
        if (!file.exists() || !file.canRead() || file.length() <= 0) {
            FileUtil.copyRawDataToSdcard(application, R.raw.remoteconfig, file.getAbsolutePath());
        }
    }
}
