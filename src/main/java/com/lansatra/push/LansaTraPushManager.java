/*
 * Acts as the process-wide entry point of a push SDK that ties a Baidu or FCM device token to an
 * Amazon Pinpoint endpoint and reports user events to Pinpoint analytics. init must run first: it
 * sets up file and console logging, prunes old log files, creates the listener lists and builds
 * the first PinpointManager on the GCM channel. The switch methods later rebuild the
 * PinpointManager for another channel and register that channel's token. Every request the
 * Pinpoint service client sends is reported to the single UpdateEndpointListener, and a successful
 * switch notifies the channel-state listeners. The report methods each build one analytics event
 * and submit it at once.
 */
package com.lansatra.push;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;

import com.amazonaws.AmazonClientException;
import com.amazonaws.AmazonWebServiceRequest;
import com.amazonaws.ClientConfiguration;
import com.amazonaws.DefaultRequest;
import com.amazonaws.Request;
import com.amazonaws.Response;
import com.amazonaws.handlers.RequestHandler2;
import com.amazonaws.mobile.auth.core.IdentityManager;
import com.amazonaws.mobile.config.AWSConfiguration;
import com.amazonaws.mobileconnectors.pinpoint.PinpointConfiguration;
import com.amazonaws.mobileconnectors.pinpoint.PinpointManager;
import com.amazonaws.mobileconnectors.pinpoint.analytics.AnalyticsClient;
import com.amazonaws.mobileconnectors.pinpoint.analytics.AnalyticsEvent;
import com.amazonaws.services.pinpoint.AmazonPinpointClient;
import com.amazonaws.services.pinpoint.model.ChannelType;
import com.amazonaws.services.pinpoint.model.UpdateEndpointRequest;
import com.lansatra.push.baidu.BaiduMessageListener;
import com.lansatra.push.gcm.GoogleMessageListener;
import com.lansatra.push.reportenvent.LoginEvent;
import com.lansatra.push.reportenvent.LogoutEvent;
import com.lansatra.push.reportenvent.MsgReceiptEvent;
import com.lansatra.push.reportenvent.ReconnectEvent;
import com.lansatra.push.reportenvent.RegisterEvent;
import com.lansatra.push.util.LogUtil;
import com.google.firebase.iid.FirebaseInstanceId;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LansaTraPushManager {

    private static final String TAG = "LansaTraPushManager";
    /**
     * Declared volatile so the double-checked locking in getInstance never hands out a reference
     * to a partly built instance.
     */
    private static volatile LansaTraPushManager singleton = null;

    //region 基本配置
    private PinpointManager pinpointManager;
    /**
     * Set by init and read by nearly every method, so calling anything that uses it before init
     * throws a NullPointerException.
     */
    private LansaTraPushConfig config;
    /**
     * Cache of the last endpoint id read from Pinpoint; getCurrentEndPointId refreshes it and
     * falls back to it if the read fails.
     */
    private String currentEndPointId;
    /**
     * Set from outside this class; switchPushChannel reads it when moving to the BAIDU channel,
     * and an empty value makes that switch fail.
     */
    private String baiduToken;
    /**
     * Holds the FCM token last used for a successful GCM switch; it is stored before the Pinpoint
     * rebuild, so it can be set even when the switch then fails.
     */
    private String googleToken;
    /**
     * Created only in initAws, so calls to initOnApplicationOnTrimMemory before init, or after a
     * failed AWS setup, do nothing.
     */
    private AbstractApplicationLifeCycleHelper applicationLifeCycleHelper;
    //endregion

    //region 回调
    private UpdateEndpointListener updateEndpointListener;
    //endregion

    //region Listener
    private volatile ArrayList<BaiduMessageListener> baiduMessageListeners;
    /**
     * volatile makes a replaced list reference visible to other threads, but it does not guard the
     * ArrayList contents; adding and iterating on different threads is not synchronized.
     */
    private volatile ArrayList<GoogleMessageListener> googleMessageListeners;
    private volatile ArrayList<PushMessageListener> messageListeners;
    private volatile ArrayList<OnPushChannelStateChangeListener> pushChannelStateChangeListeners;
    //endregion

    //region 初始化
    private LansaTraPushManager() {
    }

    /**
     * The first null check skips the lock once the instance exists; the second check, inside the
     * lock, stops two racing threads from each creating one.
     */
    public static LansaTraPushManager getInstance() {
        if (singleton == null) {
            synchronized (LansaTraPushManager.class) {
                if (singleton == null) {
                    singleton = new LansaTraPushManager();
                }
            }
        }
        return singleton;
    }

    public LansaTraPushConfig getConfig() {
        return config;
    }

    /**
     * Asks Pinpoint for the current endpoint id on every call. If that throws, for example because
     * pinpointManager is still null before init, the error is logged and the previously cached
     * value is returned, which is null if no read has ever succeeded.
     */
    public String getCurrentEndPointId() {
        try {
            currentEndPointId = pinpointManager.getTargetingClient().currentEndpoint().getEndpointId();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.d(e);
        }
        return currentEndPointId;
    }

    public String getBaiduToken() {
        return baiduToken;
    }

    public void setBaiduToken(String baiduToken) {
        this.baiduToken = baiduToken;
    }

    public String getGoogleToken() {
        return googleToken;
    }

    public void setGoogleToken(String googleToken) {
        this.googleToken = googleToken;
    }

    public PinpointManager getPinpointManager() {
        return pinpointManager;
    }

    /**
     * Must run before any other instance method. The config is stored before it is checked, so a
     * null config also clears the field before the exception is thrown.
     */
    public void init(LansaTraPushConfig config) {
        this.config = config;
        if (this.config == null) {
            throw new NullPointerException("config is null");
        }
        if (this.config.getApp() == null) {
            throw new NullPointerException("Application is null");
        }
        // Only -1 is rejected here; initAws then treats any positive id as a raw resource and 0 or
        // another negative value as a request for the default AWS configuration.
        if (this.config.getAwsRawId() == -1) {
            throw new NullPointerException("getAwsRawId is null");
        }
        if (this.config.getBaiduApiKey() == null) {
            throw new NullPointerException("getBaiduApiKey is null");
        }

        // Logging is configured first, so the Baidu and AWS setup below can log. Pruning old logs
        // reads the log folder set there.
        initLog(this.config.getConsoleLogSwitch(), this.config.getFileLogSwitch());

        // Calling init again replaces all four lists with empty ones, so every listener registered
        // before is dropped.
        baiduMessageListeners = new ArrayList<>();
        googleMessageListeners = new ArrayList<>();
        messageListeners = new ArrayList<>();
        pushChannelStateChangeListeners = new ArrayList<>();
        initBaidu(this.config.getApp(), this.config.getBaiduApiKey());
        initAws(this.config.getApp(), this.config.getAwsRawId(), this.config.getChannelType());
    }

    /**
     * The log switch is forced on and only the console and file outputs follow the arguments. The
     * config's toString result is itself logged, and old files are pruned right after the log
     * folder is set.
     */
    public void initLog(boolean consoleLogSwitch, boolean fileLogSwitch) {
        //log config
        LogUtil.d(LogUtil.getConfig()
                .setLogSwitch(true)
                .setConsoleSwitch(consoleLogSwitch)//输出到控制台
                .setGlobalTag(null)//输出tag
                .setLogHeadSwitch(true)//log头信息
                .setLog2FileSwitch(fileLogSwitch)//输出文件
                .setDir("/sdcard/uaflogs/")
                .setFilePrefix("pushSDK")//成日志名前加上前缀
                .setBorderSwitch(true)//显示分割线
                .setSingleTagSwitch(true)//将所有tag统为一种tag
                .setConsoleFilter(Log.VERBOSE)
                .setFileFilter(Log.VERBOSE)
                .setStackDeep(1)
                .setStackOffset(0)
                .toString());
        delUseLessLog();
    }

    //删除七天前日志
    private void delUseLessLog() {
        // Any exception, from a missing storage permission to a file name that fails to parse, is
        // logged and ends the pruning quietly.
        try {
            String resultTime = new SimpleDateFormat(
                    "yyyyMMdd").format(new Date(System.currentTimeMillis()));
            // Only the log folder set in initLog is scanned.
            File[] files = new File("/sdcard/uaflogs/").listFiles();
            if (files == null || files.length == 0)
                return;
            for (int i = 0; i < files.length; i++) {
                File file = files[i];
                // Names shorter than 16 characters cannot hold the 8-digit slice after "pushSDK-"
                // and are skipped. A slice that is not numeric throws, and the outer catch then
                // ends the whole loop, so later files are not checked.
                if (file.getName().length() >= 16) {
                    String date = file.getName().substring(8, 16);
                    SimpleDateFormat dayFormat = new SimpleDateFormat("yyyyMMdd");
                    // Both values are midnights of whole days, so their difference is a multiple
                    // of a day; rounding absorbs a 23 or 25 hour gap caused by a daylight saving
                    // change. A file dated eight days before today gives 8 and is deleted, while
                    // one dated seven days before gives 7 and is kept.
                    long dayDiff = Math.round((dayFormat.parse(resultTime).getTime()
                            - dayFormat.parse(date).getTime()) / (double) DateUtils.DAY_IN_MILLIS);
                    if (dayDiff > 7) {
                        file.delete();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.d(e);
        }

    }

    /**
     * Builds the AWS configuration from the given raw resource when the id is positive and from
     * the default configuration otherwise. Exceptions are logged and not rethrown, so init returns
     * normally even if Pinpoint could not be set up.
     */
    private void initAws(final Application application, int awsRawId, ChannelType type) {
        try {
            AWSConfiguration configuration;
            if (awsRawId > 0) {
                configuration = new AWSConfiguration(application, awsRawId);
            } else {
                configuration = new AWSConfiguration(application);
            }
            // The first PinpointManager is always built for the GCM channel, and the config's
            // channel type is set to match, so later switch calls compare against GCM.
            setChannelConfig(application, configuration, ChannelType.GCM);
            getInstance().getConfig().setChannelType(ChannelType.GCM);
            // Foreground entry starts a Pinpoint session; background entry stops it and flushes
            // queued analytics events. Both callbacks use the pinpointManager current at that
            // moment, so they follow any later channel switch.
            applicationLifeCycleHelper = new AbstractApplicationLifeCycleHelper(application) {
                @Override
                protected void applicationEnteredForeground() {
                    LogUtil.d(TAG, "Detected application has entered the Foreground.");
                    pinpointManager.getSessionClient().startSession();
                }

                @Override
                protected void applicationEnteredBackground() {
                    LogUtil.d(TAG, "Detected application has entered the background.");
                    pinpointManager.getSessionClient().stopSession();
                    pinpointManager.getAnalyticsClient().submitEvents();
                }
            };

        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.d(e);
        }
    }

    /**
     * Forwards the app's trim-memory level to the lifecycle helper; exceptions are logged with the
     * plain Android log rather than LogUtil.
     */
    public void initOnApplicationOnTrimMemory(int level) {
        try {
            if (applicationLifeCycleHelper != null) {
                applicationLifeCycleHelper.handleOnTrimMemory(level);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, e.getMessage());
        }
    }
    //endregion


    // region 切换推送渠道
    public boolean switchPushChannel(ChannelType type) {
        // Checks run in order: no network gives false, a null type gives false, the type already
        // active gives true without any work, and any type but BAIDU or GCM gives false.
        LogUtil.d("hasnet = " + hasNetwork());
        if (!hasNetwork()) {
            return false;
        }
        LogUtil.d("type = " + type);
        if (type == null) {
            return false;
        }
        if (type == getInstance().getConfig().getChannelType()) {
            return true;
        }
        // Only the BAIDU and GCM channels have a token source here, so every other type is
        // refused.
        if (type != ChannelType.BAIDU && type != ChannelType.GCM) {
            return false;
        }
        try {
            // An empty token of the channel (FCM, or Baidu's) returns false before any state is changed.
            String refreshedToken = type == ChannelType.BAIDU ? getBaiduToken() : FirebaseInstanceId.getInstance().getToken();
            if (TextUtils.isEmpty(refreshedToken)) {
                LogUtil.d(TAG, " refreshedToken is null");
                return false;
            }
            if (type == ChannelType.GCM) LansaTraPushManager.getInstance().setGoogleToken(refreshedToken);
            LogUtil.d(TAG, refreshedToken);

            // The new configuration is always the default one from the application, not the raw
            // resource given to init; switchPushChannelWithCfg is the variant that takes a
            // resource id.
            AWSConfiguration configuration = new AWSConfiguration(getInstance().getConfig().getApp());
            LansaTraPushManager.getInstance().setChannelConfig(
                    getInstance().getConfig().getApp(),
                    configuration,
                    type);

            // setChannelConfig has just replaced pinpointManager, so the token is registered with
            // the new manager's notification client.
            getInstance().getPinpointManager().getNotificationClient().registerDeviceToken(refreshedToken);
            // The stored channel type changes only after registration returns, so an exception
            // thrown before this point returns false with the old type still recorded.
            getInstance().getConfig().setChannelType(type);
            refreshPushChannelState();
            return true;

        } catch (AmazonClientException e) {
            e.printStackTrace();
            LogUtil.d(e);
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.d(e);
            return false;
        }
    }


    /**
     * Follows the same checks and steps as switchPushChannel, but loads the AWS configuration from
     * the given raw resource and logs failures at error level instead of printing stack traces.
     */
    public boolean switchPushChannelWithCfg(ChannelType type, int awsRawId) {
        LogUtil.d("switchPushChannelWithCfg hasnet = " + hasNetwork());
        if (!hasNetwork()) {
            return false;
        }
        LogUtil.d("switchPushChannelWithCfg type = " + type);
        if (type == null) {
            return false;
        }
        if (type == getInstance().getConfig().getChannelType()) {
            return true;
        }
        if (type != ChannelType.BAIDU && type != ChannelType.GCM) {
            return false;
        }
        try {
            String refreshedToken = type == ChannelType.BAIDU ? getBaiduToken() : FirebaseInstanceId.getInstance().getToken();
            if (TextUtils.isEmpty(refreshedToken)) {
                LogUtil.d(TAG, "switchPushChannelWithCfg refreshedToken is null");
                return false;
            }
            if (type == ChannelType.GCM) LansaTraPushManager.getInstance().setGoogleToken(refreshedToken);
            LogUtil.d(TAG, refreshedToken);

            // The raw resource id is passed as given, with none of the positive-id check that
            // initAws applies.
            AWSConfiguration configuration = new AWSConfiguration(getInstance().getConfig().getApp(), awsRawId);
            LansaTraPushManager.getInstance().setChannelConfig(
                    getInstance().getConfig().getApp(),
                    configuration,
                    type);

            getInstance().getPinpointManager().getNotificationClient().registerDeviceToken(refreshedToken);
            getInstance().getConfig().setChannelType(type);
            refreshPushChannelState();
            return true;

        } catch (AmazonClientException e) {
            LogUtil.e("switchPushChannelWithCfg AmazonClientException=" + e.toString());
            return false;
        } catch (Exception e) {
            LogUtil.e("switchPushChannelWithCfg Exception=" + e.toString());
            return false;
        }
    }

    /**
     * Notifies each channel-state listener in list order. If one throws, or the list changes
     * during the loop, the exception is logged and the remaining listeners are not called.
     */
    private void refreshPushChannelState() {
        try {
            // This is the live list, not a copy, and it is null after
            // removeAllPushChannelStateListener until a listener is added again.
            List<OnPushChannelStateChangeListener> arrayList = getInstance().getOnPushChannelStateChangeListeners();
            if (arrayList != null && arrayList.size() != 0) {
                for (OnPushChannelStateChangeListener listener : arrayList) {
                    listener.onChange();
                }
            }
            LogUtil.d("refreshPushChannelState");
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.d(e);
        }
    }

    /**
     * Counts only wifi and mobile connections, so other connection types such as ethernet read as
     * no network.
     */
    private boolean hasNetwork() {
        ConnectivityManager connManager = (ConnectivityManager) config.getApp().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connManager == null) {
            return false;
        }
        // devices without a wifi or mobile radio return no NetworkInfo for that type
        NetworkInfo wifiInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobileInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        boolean wifiNetwork = wifiInfo != null && wifiInfo.isConnected();
        boolean mobileNetwork = mobileInfo != null && mobileInfo.isConnected();
        return wifiNetwork || mobileNetwork;
    }
    //endregion

    //region 配置事件上传

    /**
     * 用户登录
     */
    public void reportLoginEvent(String usercode, String imei, String customerId, String messageId, String movoId, String country) {
        // The event object carries the arguments and supplies the rest of the attributes, such as
        // endpoint id, application id and device details, through its own getters.
        LoginEvent event = new LoginEvent();
        event.setCustomerId(customerId);
        event.setImei(imei);
        event.setUsercode(usercode);
        event.setMessageId(messageId);
        event.setMovoId(movoId);
        final AnalyticsClient analyticsClient = pinpointManager.getAnalyticsClient();
        AnalyticsEvent analyticsEvent = analyticsClient.createEvent("login_event");
        // A null Baidu token is sent as an empty string, while the other attributes are passed
        // through unchanged.
        analyticsEvent.addAttribute("baidutoken", event.getBaidutoken() == null ? "" : event.getBaidutoken());
        // The caller's country wins; a null or empty argument falls back to the value supplied by
        // the event object.
        analyticsEvent.addAttribute("country",
                TextUtils.isEmpty(country) ? event.getCountry() : country);
        analyticsEvent.addAttribute("customerId", event.getCustomerId());
        analyticsEvent.addAttribute("endpointId", event.getEndpointId());
        analyticsEvent.addAttribute("imei", event.getImei());
        analyticsEvent.addAttribute("messageId", event.getMessageId());
        analyticsEvent.addAttribute("usercode", event.getUsercode());
        analyticsEvent.addAttribute("applicationId", event.getApplicationId());
        analyticsEvent.addAttribute("deviceplatform", event.getDeviceplatform());
        analyticsEvent.addAttribute("deviceVersion", event.getDeviceVersion());
        analyticsEvent.addAttribute("movoId", event.getMovoId());
        analyticsEvent.addAttribute("timeStamp", "" + event.getTimeStamp());
        recordAndSubmitEvent(analyticsClient, analyticsEvent);

        LogUtil.d(TAG, event.toString());
        LogUtil.d(TAG, LogUtil.getPrivacyAnalyticsEvent(analyticsEvent));
    }

    /**
     * 用户注销
     */
    public void reportLogoutEvent(String customerId) {
        // Sends only the customer id and the event timestamp.
        LogoutEvent event = new LogoutEvent();
        event.setCustomerId(customerId);
        final AnalyticsClient analyticsClient = pinpointManager.getAnalyticsClient();

        AnalyticsEvent analyticsEvent = analyticsClient.createEvent("logout_event");
        analyticsEvent.addAttribute("customerId", event.getCustomerId());
        analyticsEvent.addAttribute("timeStamp", "" + event.getTimeStamp());
        recordAndSubmitEvent(analyticsClient, analyticsEvent);

        LogUtil.d(TAG, event.toString());
        LogUtil.d(TAG, LogUtil.getPrivacyAnalyticsEvent(analyticsEvent));
    }

    /**
     * Sends a message receipt with the message id plus the user, device and endpoint identifiers.
     */
    public void reportReceiptEvent(String usercode, String imei, String customerId, String messageId) {
        MsgReceiptEvent event = new MsgReceiptEvent();
        event.setCustomerId(customerId);
        event.setImei(imei);
        event.setMessageId(messageId);
        event.setUsercode(usercode);

        final AnalyticsClient analyticsClient = pinpointManager.getAnalyticsClient();
        AnalyticsEvent analyticsEvent = analyticsClient.createEvent("receipt_event");
        analyticsEvent.addAttribute("customerId", event.getCustomerId());
        analyticsEvent.addAttribute("endpointId", event.getEndpointId());
        analyticsEvent.addAttribute("imei", event.getImei());
        analyticsEvent.addAttribute("messageId", event.getMessageId());
        analyticsEvent.addAttribute("usercode", event.getUsercode());
        analyticsEvent.addAttribute("timeStamp", "" + event.getTimeStamp());
        recordAndSubmitEvent(analyticsClient, analyticsEvent);

        LogUtil.d(TAG, event.toString());
        LogUtil.d(TAG, LogUtil.getPrivacyAnalyticsEvent(analyticsEvent));
    }

    /**
     * Uses the event name regist_event, spelled as shown, with the same Baidu token and country
     * fallbacks as the login report.
     */
    public void reportRegisterEvent(String usercode, String imei, String customerId, String movoId, String country) {
        RegisterEvent event = new RegisterEvent();
        event.setCustomerId(customerId);
        event.setUsercode(usercode);
        event.setMovoId(movoId);
        event.setImei(imei);

        final AnalyticsClient analyticsClient = pinpointManager.getAnalyticsClient();
        AnalyticsEvent analyticsEvent = analyticsClient.createEvent("regist_event");
        analyticsEvent.addAttribute("customerId", event.getCustomerId());
        analyticsEvent.addAttribute("endpointId", event.getEndpointId());
        analyticsEvent.addAttribute("imei", event.getImei());
        analyticsEvent.addAttribute("applicationId", event.getApplicationId());
        analyticsEvent.addAttribute("baidutoken", event.getBaidutoken() == null ? "" : event.getBaidutoken());
        analyticsEvent.addAttribute("country",
                TextUtils.isEmpty(country) ? event.getCountry() : country);
        analyticsEvent.addAttribute("deviceplatform", event.getDeviceplatform());
        analyticsEvent.addAttribute("deviceVersion", event.getDeviceVersion());
        analyticsEvent.addAttribute("movoId", event.getMovoId());
        analyticsEvent.addAttribute("usercode", event.getUsercode());
        analyticsEvent.addAttribute("timeStamp", "" + event.getTimeStamp());
        recordAndSubmitEvent(analyticsClient, analyticsEvent);

        LogUtil.d(TAG, event.toString());
        LogUtil.d(TAG, LogUtil.getPrivacyAnalyticsEvent(analyticsEvent));
    }

    /**
     * Builds the online event from a ReconnectEvent object, using the same Baidu token and country
     * fallbacks as the login report.
     */
    public void reportOnlineEvent(String usercode, String imei, String customerId, String messageId, String country) {
        ReconnectEvent event = new ReconnectEvent();
        event.setUsercode(usercode);
        event.setImei(imei);
        event.setMessageId(messageId);
        event.setCustomerId(customerId);

        final AnalyticsClient analyticsClient = pinpointManager.getAnalyticsClient();
        AnalyticsEvent analyticsEvent = analyticsClient.createEvent("online_event");
        analyticsEvent.addAttribute("customerId", event.getCustomerId());
        analyticsEvent.addAttribute("endpointId", event.getEndpointId());
        analyticsEvent.addAttribute("messageId", event.getMessageId());
        analyticsEvent.addAttribute("baidutoken", event.getBaidutoken() == null ? "" : event.getBaidutoken());
        analyticsEvent.addAttribute("imei", event.getImei());
        analyticsEvent.addAttribute("usercode", event.getUsercode());
        analyticsEvent.addAttribute("country",
                TextUtils.isEmpty(country) ? event.getCountry() : country);
        analyticsEvent.addAttribute("timeStamp", "" + event.getTimeStamp());
        recordAndSubmitEvent(analyticsClient, analyticsEvent);

        LogUtil.d(TAG, event.toString());
        LogUtil.d(TAG, LogUtil.getPrivacyAnalyticsEvent(analyticsEvent));
    }

    /**
     * The time value is sent as its decimal string, so a value of 3600 is sent as "3600".
     */
    public void reportBuyTimeEvent(String imei, String customerId, long time) {
        final AnalyticsClient analyticsClient = pinpointManager.getAnalyticsClient();
        AnalyticsEvent analyticsEvent = analyticsClient.createEvent("buytime_event");
        analyticsEvent.addAttribute("customerId", customerId);
        analyticsEvent.addAttribute("imei", imei);
        analyticsEvent.addAttribute("time", "" + time);
        recordAndSubmitEvent(analyticsClient, analyticsEvent);
        LogUtil.d(TAG, LogUtil.getPrivacyAnalyticsEvent(analyticsEvent));
    }

    /**
     * Built in the same way as the buy-time report, under the event name activetime_event.
     */
    public void reportActiveTimeEvent(String imei, String customerId, long time) {
        final AnalyticsClient analyticsClient = pinpointManager.getAnalyticsClient();
        AnalyticsEvent analyticsEvent = analyticsClient.createEvent("activetime_event");
        analyticsEvent.addAttribute("customerId", customerId);
        analyticsEvent.addAttribute("imei", imei);
        analyticsEvent.addAttribute("time", "" + time);
        recordAndSubmitEvent(analyticsClient, analyticsEvent);
        LogUtil.d(TAG, LogUtil.getPrivacyAnalyticsEvent(analyticsEvent));
    }

    private void recordAndSubmitEvent(AnalyticsClient analyticsClient, AnalyticsEvent analyticsEvent) {
        // The lock is the class object that getInstance also locks on, so record-and-submit pairs
        // from different threads run one at a time and never interleave.
        synchronized (LansaTraPushManager.class) {
            analyticsClient.recordEvent(analyticsEvent);
            analyticsClient.submitEvents();
        }
    }
    //endregion

    //region 基本配置
    public static String getMetaValue(Context context, String metaKey) {
        // Returns null when either argument is null, when the package cannot be found, when the
        // app has no meta-data, or when the key is missing or its value is not a String.
        Bundle metaData = null;
        String apiKey = null;
        if (context == null || metaKey == null) {
            return null;
        }
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            if (null != ai) {
                metaData = ai.metaData;
            }
            if (null != metaData) {
                apiKey = metaData.getString(metaKey);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "error " + e.getMessage());
        }
        return apiKey;
    }
    //endregion

    //自定义回调接口
    public void setUpdateEndpointListener(UpdateEndpointListener mUpdateEndpointListener) {
        // Only one listener is held; setting a new one replaces the old one, and passing null
        // stops the callbacks.
        this.updateEndpointListener = mUpdateEndpointListener;
    }

    /**
     * Called from the Pinpoint request handler for every request the service client sends, not
     * only for endpoint updates: a success after each response and a failure after each error.
     */
    public interface UpdateEndpointListener {
        void onUpdateEndpointSuccess();

        void onUpdateEndpointFail();
    }

    /**
     * Notified after a successful channel switch; it carries no data, so listeners read the new
     * state from the manager.
     */
    public interface OnPushChannelStateChangeListener {
        void onChange();
    }

    //region Listener  Manager
    public ArrayList<BaiduMessageListener> getBaiduMessageListeners() {
        // Returns the live list, which is null after removeAllBaiduMessageListener until a
        // listener is added again.
        return baiduMessageListeners;
    }

    /**
     * ArrayList.remove deletes only the first matching entry, so a listener that was added twice
     * stays registered once.
     */
    public void removeBaiduMessageListener(BaiduMessageListener bListener) {
        try {
            if (bListener != null && baiduMessageListeners != null && baiduMessageListeners.size() != 0) {
                if (baiduMessageListeners.contains(bListener)) {
                    baiduMessageListeners.remove(bListener);
                }
            }
        } catch (Exception e) {
            LogUtil.d(e);
        }
    }

    /**
     * Does nothing if the list is already empty; otherwise it empties the list and drops it, and
     * the next add creates a new one.
     */
    public void removeAllBaiduMessageListener() {
        try {
            if (baiduMessageListeners != null && baiduMessageListeners.size() != 0) {
                baiduMessageListeners.clear();
                baiduMessageListeners = null;
            }
        } catch (Exception e) {
            LogUtil.d(e);
        }
    }

    public ArrayList<GoogleMessageListener> getGoogleMessageListeners() {
        return googleMessageListeners;
    }

    /**
     * Like removeBaiduMessageListener, it removes only the first matching entry.
     */
    public void removeGoogleMessageListener(GoogleMessageListener gListener) {
        try {
            if (gListener != null && googleMessageListeners != null && googleMessageListeners.size() != 0) {
                if (googleMessageListeners.contains(gListener)) {
                    googleMessageListeners.remove(gListener);
                }
            }
        } catch (Exception e) {
            LogUtil.d(e);
        }
    }

    /**
     * Does nothing if the list is already empty; otherwise it empties the list and drops it, and
     * the next add creates a new one.
     */
    public void removeAllGoogleMessageListener() {
        try {
            if (googleMessageListeners != null && googleMessageListeners.size() != 0) {
                googleMessageListeners.clear();
                googleMessageListeners = null;
            }
        } catch (Exception e) {
            LogUtil.d(e);
        }
    }

    /**
     * Returns the live list, which is null after removeAllPushMessageListener until a listener is
     * added again.
     */
    public ArrayList<PushMessageListener> getMessageListeners() {
        return messageListeners;
    }

    /**
     * Like the other remove methods, it removes only the first matching entry.
     */
    public void removePushMessageListener(PushMessageListener listener) {
        try {
            if (listener != null && messageListeners != null && messageListeners.size() != 0) {
                if (messageListeners.contains(listener)) {
                    messageListeners.remove(listener);
                }
            }
        } catch (Exception e) {
            LogUtil.d(e);
        }
    }

    /**
     * Does nothing if the list is already empty; otherwise it empties the list and drops it, and
     * the next add creates a new one.
     */
    public void removeAllPushMessageListener() {
        try {
            if (messageListeners != null && messageListeners.size() != 0) {
                messageListeners.clear();
                messageListeners = null;
            }
        } catch (Exception e) {
            LogUtil.d(e);
        }
    }

    /**
     * Null is ignored and the list is created on demand. Duplicates are not checked, so adding the
     * same listener twice makes it appear twice.
     */
    public void addBaiduListener(BaiduMessageListener listener) {
        if (listener == null)
            return;
        try {
            if (baiduMessageListeners == null) {
                baiduMessageListeners = new ArrayList<>();
            }
            baiduMessageListeners.add(listener);
        } catch (Exception e) {
            LogUtil.d(e);
        }
    }

    /**
     * Null is ignored, the list is created on demand and duplicates are kept.
     */
    public void addGcmListener(GoogleMessageListener listener) {
        if (listener == null)
            return;
        try {
            if (googleMessageListeners == null) {
                googleMessageListeners = new ArrayList<>();
            }
            googleMessageListeners.add(listener);
        } catch (Exception e) {
            LogUtil.d(e);
        }
    }

    /**
     * Null is ignored, the list is created on demand and duplicates are kept.
     */
    public void addMessageListener(PushMessageListener listener) {
        if (listener == null)
            return;
        try {
            if (messageListeners == null) {
                messageListeners = new ArrayList<>();
            }
            messageListeners.add(listener);
        } catch (Exception e) {
            LogUtil.d(e);
        }
    }

    /**
     * Returns the live list that refreshPushChannelState iterates; changing it during that loop
     * ends the notification early.
     */
    public List<OnPushChannelStateChangeListener> getOnPushChannelStateChangeListeners() {
        return pushChannelStateChangeListeners;
    }

    /**
     * Null is ignored, the list is created on demand and duplicates are kept, so such a listener
     * is notified twice for each switch.
     */
    public void addPushChannelStateListener(OnPushChannelStateChangeListener listener) {
        if (listener == null)
            return;
        try {
            if (pushChannelStateChangeListeners == null) {
                pushChannelStateChangeListeners = new ArrayList<>();
            }
            pushChannelStateChangeListeners.add(listener);
        } catch (Exception e) {
            LogUtil.d(e);
        }
    }

    /**
     * Removes only the first matching entry, like the other remove methods.
     */
    public void removePushChannelStateListener(OnPushChannelStateChangeListener listener) {
        try {
            if (listener != null && pushChannelStateChangeListeners != null && pushChannelStateChangeListeners.size() != 0) {
                if (pushChannelStateChangeListeners.contains(listener)) {
                    pushChannelStateChangeListeners.remove(listener);
                }
            }
        } catch (Exception e) {
            LogUtil.d(e);
        }
    }

    /**
     * Does nothing if the list is already empty; otherwise it empties the list and drops it, and
     * the next add creates a new one.
     */
    public void removeAllPushChannelStateListener() {
        try {
            if (pushChannelStateChangeListeners != null && pushChannelStateChangeListeners.size() != 0) {
                pushChannelStateChangeListeners.clear();
                pushChannelStateChangeListeners = null;
            }
        } catch (Exception e) {
            LogUtil.d(e);
        }
    }
    //endregion

    private void setChannelConfig(Application application, AWSConfiguration awsConfiguration, ChannelType channelType) {
        // Builds a new PinpointManager and replaces the field with it on every call, whether from
        // init or from a channel switch, then attaches request logging and the endpoint callbacks
        // to its service client.
        if (awsConfiguration != null) {
            LogUtil.d("setChannelConfig awsConfiguration=" + awsConfiguration.toString() + ", channelType=" + channelType.toString());
        } else {
            LogUtil.d("setChannelConfig awsConfiguration=null");
        }
        // Initialize the AWS Core components
        if (IdentityManager.getDefaultIdentityManager() == null) {
            // The default IdentityManager is created only once. Later calls with another AWS
            // configuration still take the credentials provider from this first one.
            final IdentityManager identityManager = new IdentityManager(application.getApplicationContext(), awsConfiguration);
            IdentityManager.setDefaultIdentityManager(identityManager);
        }
        ClientConfiguration clientConfiguration = null;
        // A proxy is applied only when the host is non-empty and the port is non-zero; otherwise
        // the Pinpoint defaults are used.
        if (!TextUtils.isEmpty(config.getProxyHost()) && config.getProxyPort() != 0) {
            clientConfiguration = new ClientConfiguration();
            clientConfiguration.setProxyHost(config.getProxyHost());
            clientConfiguration.setProxyPort(config.getProxyPort());
        }
        PinpointConfiguration pinpointConfig = new PinpointConfiguration(
                application,
                IdentityManager.getDefaultIdentityManager().getCredentialsProvider(),
                awsConfiguration);
        // A null channel type leaves the channel set by PinpointConfiguration itself.
        if (channelType != null) {
            pinpointConfig = pinpointConfig.withChannelType(channelType);
        }
        if (clientConfiguration != null) {
            pinpointConfig = pinpointConfig.withClientConfiguration(clientConfiguration);
        }

        if (pinpointConfig != null) {
            LogUtil.d("setChannelConfig pinpointConfiguration=" + pinpointConfig.toString());
        } else {
            LogUtil.d("setChannelConfig pinpointConfiguration=null");
        }

        // The field is assigned before the handler is attached, so the new manager is in use even
        // if the handler step below fails.
        pinpointManager = new PinpointManager(pinpointConfig);
        try {
            // The cast assumes the service client is an AmazonPinpointClient; if it is not, the
            // handler is not attached and the failure is only logged.
            AmazonPinpointClient client = (AmazonPinpointClient)
                    pinpointManager.getPinpointContext().getPinpointServiceClient();
            // Attaching this handler is what makes UpdateEndpointListener fire; a manager built
            // without it gives no endpoint callbacks.
            client.addRequestHandler(new RequestHandler2() {
                @Override
                public void beforeRequest(Request<?> request) {
                    LogUtil.d(TAG, "beforeRequest() request:" + getRequestInformation(request));
                }

                @Override
                public void afterResponse(Request<?> request, Response<?> response) {
                    // Called after every successful response from this client, so the success
                    // callback fires for analytics submissions as well as endpoint updates.
                    LogUtil.d(TAG, "afterResponse() request:" + getRequestInformation(request));
                    if (updateEndpointListener != null) {
                        updateEndpointListener.onUpdateEndpointSuccess();
                    }
                }

                @Override
                public void afterError(Request<?> request, Response<?> response, Exception e) {
                    // The log line also records whether the device has a network, to show whether
                    // an error happened while offline.
                    LogUtil.d(TAG, "afterError() request:" + getRequestInformation(request)
                            + "\nException:" + e.toString() + "\nhasnet 是否有网= " + LansaTraPushManager.getInstance().hasNetwork());
                    if (updateEndpointListener != null) {
                        updateEndpointListener.onUpdateEndpointFail();
                    }
                }

            });
        } catch (ClassCastException e) {
            e.printStackTrace();
            Log.d(TAG, e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, e.getMessage());
        }
    }

    /**
     * Builds a one-line summary for the log; requests that are not a DefaultRequest give an empty
     * string, and so does any exception while reading the request.
     */
    private String getRequestInformation(Request<?> request) {
        final StringBuilder stringBuilder = new StringBuilder();
        try {
            // Service name, HTTP method and endpoint are appended for each DefaultRequest, each
            // followed by a comma.
            if (request instanceof DefaultRequest) {
                final DefaultRequest<?> defaultRequest = (DefaultRequest<?>) request;
                stringBuilder.append("serviceName:" + defaultRequest.getServiceName() + ",");
                stringBuilder.append("httpMethod:" + defaultRequest.getHttpMethod() + ",");
                stringBuilder.append("endpoint:" + defaultRequest.getEndpoint() + ",");
                final AmazonWebServiceRequest amazonWebServiceRequest = defaultRequest.getOriginalRequest();
                // Only an UpdateEndpointRequest adds its body, formatted through
                // LogUtil.getPrivacyUpdateEndpointRequest.
                if (amazonWebServiceRequest instanceof UpdateEndpointRequest) {
                    final UpdateEndpointRequest updateEndpointRequest = (UpdateEndpointRequest) amazonWebServiceRequest;
                    stringBuilder.append("updateEndpointRequest \n");
                    stringBuilder.append(LogUtil.getPrivacyUpdateEndpointRequest(updateEndpointRequest));
                }
            }
            return stringBuilder.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


    private void initBaidu(Application application, String apiKey) {
    }
}
