/*
 * Keeps the app's push channel registered and turns incoming push messages into stored news items
 * and notifications, as a heartbeat-driven background service. The first onStartService installs
 * listeners on the push manager singleton and then runs handleNetWork. After that, the
 * connectivity receiver runs handleNetWork again on every network change. handleNetWork records
 * connectivity times and may report the device online, then calls switchChannel, which probes
 * Google reachability off the main thread and moves to the Baidu or GCM channel on the main
 * thread. Every tenth 30-second heartbeat also reports online, and all reports read the current
 * account held by PushDataManager.
 */
package com.lanrotor.lansatra.view.newscenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.amazonaws.services.pinpoint.model.ChannelType;
import com.lansatra.push.LansaTraPushManager;
import com.lansatra.push.PushMessageListener;
import com.lansatra.push.baidu.BaiduMessageListener;
import com.lansatra.push.bean.BaseMessage;
import com.lansatra.push.bean.MessageBody;
import com.lansatra.push.bean.MultiMessage;
import com.lansatra.push.gcm.GoogleMessageListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.sunfusheng.daemon.AbsHeartBeatService;
import com.ixvonia.utils.utilcode.LogUtils;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.event.EventLocationItem;
import com.lanrotor.lansatra.model.util.ContextKeeper;
import com.lanrotor.lansatra.model.util.UserDataManager;
import com.lanrotor.lansatra.util.AppUtil;
import com.lanrotor.lansatra.util.JsonHelper;
import com.lanrotor.lansatra.util.RxBus;
import com.lanrotor.lansatra.util.TimeUtil;
import com.lanrotor.lansatra.view.notify.PushNotificationUtils;
import com.lanrotor.lansatra.view.webview.BannerUrlViewActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.schedulers.NewThreadScheduler;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public class GmPushService extends AbsHeartBeatService {

    private static final String TAG = GmPushService.class.getSimpleName();
    private Context mContext;
    /**
     * Channel type of the device token, captured when a push message arrives. It stays null until
     * the first message, so a later comparison with a known device channel type counts as a change
     * and refreshes the token.
     */
    private ChannelType mLastMsgType = null;

    public static final String SUPPORT_REQUEST_PUSHSERVICE = "services.support.request.PushService";
    public static final String SUPPORT_SHUTDOWN_PUSHSERVICE = "services.support.shutdown.PushService";

    /**
     * Incremented on each heartbeat; every tenth beat triggers an online report.
     */
    private int heartBeatCount = 0; //心跳跳动次数

    /**
     * serviceStarted gates the connectivity receiver and makes start and stop idempotent.
     * hasGooglePlayServices is computed once, in onCreate.
     */
    private boolean serviceStarted, hasGooglePlayServices;
    /**
     * Held so that onDestroy can dispose the event-bus subscription and the latest channel-switch
     * probe.
     */
    private Disposable mDisposable, mSwitchChannelDisposable;
    private static String mTicker = "";
    private static final int NOTIFICATION_ID = 0x2;
    private PushNotificationUtils mNotifyTool;

    @Override
    public void onCreate() {
        LogUtils.d("onCreate");
        mContext = this;
        hasGooglePlayServices = PushUtils.hasGooglePlayServices(mContext);
        LogUtils.d("开启推送监听服务");
        /* 这里需要检测下网络状态 */
        registerReceiver(internetReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        initRxListener();
        mNotifyTool = new PushNotificationUtils(this);
        super.onCreate();
    }


    /**
     * Copies the country ISO from location events into the current push account. An empty ISO is
     * ignored, so the previous value stays. The ISO is later sent with login and online reports.
     */
    private void initRxListener() {
        mDisposable = RxBus.getInstance().toObservable(EventLocationItem.class, new Consumer<EventLocationItem>() {
            @Override
            public void accept(final EventLocationItem item) throws Exception {
                if (!TextUtils.isEmpty(item.iso)) {
                    PushDataManager.getInstance().getCurrentPushAccount().setIso(item.iso);
                }
            }
        });
    }

    /**
     * Handles a connectivity change in either direction, and also the first pass from
     * startPushService.
     */
    private void handleNetWork() {
        boolean isHasNet = AppUtil.isNetworkStateConnected(mContext);
        if (isHasNet) {
            LogUtils.d("VERSION_DEBUG: false: release,true: debug. VERSION_DEBUG=false version_code: 16 version_name: intertec_v1.2.01");
            long curTimeMillis = System.currentTimeMillis();
            /* 这里需要记录网络打开的时间 */
            long lastNetworkTurnoffTimeMillis = PushDataManager.getInstance().getLastNetworkTurnoffTimeMillis();
            LogUtils.d("网络打开了 lastNetworkTurnoffTimeMillis" + lastNetworkTurnoffTimeMillis);
            // The stored time is overwritten on connect as well as on disconnect, so the interval
            // is measured from the last connectivity event of either kind.
            PushDataManager.getInstance().setLastNetworkTurnoffTimeMillis(curTimeMillis);
            // A stored 0 means nothing has been recorded yet, so there is no online report.
            // Example: a stored time of 10:00 and a connection at 11:30 give 90 minutes, which is
            // at least ONE_HOUR, so reportOnLineEvent runs.
            if (lastNetworkTurnoffTimeMillis != 0) { /* 第一次不用做上线操作 */
                long intervalTimeMillis = curTimeMillis - lastNetworkTurnoffTimeMillis;
                if (intervalTimeMillis >= TimeUtil.ONE_HOUR) {
                    LogUtils.d("网络打开了 ：lastNetworkTurnoffTimeMillis： " + lastNetworkTurnoffTimeMillis + "间隔控制时间：" + TimeUtil.ONE_HOUR + " 间隔时间毫秒： " + intervalTimeMillis);
                    reportOnLineEvent();
                }
            }
            // Runs on every connected event, whatever the interval.
            switchChannel();
        } else {
            // On disconnect, only the timestamp is stored, for the next connect to measure
            // against.
            long curTimeMillis = System.currentTimeMillis();
            PushDataManager.getInstance().setLastNetworkTurnoffTimeMillis(curTimeMillis);
            LogUtils.d("网络关闭了 记录时间点： " + curTimeMillis);
        }
    }

    /*国内切换百度通道，国际切换GCM通道*/
    private void switchChannel() {

        // Emits true, read as "in China", when Play services are missing or Google is unreachable.
        // The probe blocks on HTTP, so it runs on a new thread, and the result is handled on the
        // main thread.
        mSwitchChannelDisposable = Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                LogUtils.d("是否安装了google Service hasGoodService:" + hasGooglePlayServices);
                if (hasGooglePlayServices) {
                    e.onNext(!canConnectGoogle());
                } else {
                    e.onNext(true);
                }
            }
        })
                .onErrorReturn(new Function<Throwable, Boolean>() {
                    @Override
                    public Boolean apply(Throwable throwable) throws Exception {
                        LogUtils.e("在onErrorReturn处理了错误: " + throwable.toString());
                        return true;
                    }
                })
                .subscribeOn(new NewThreadScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(final Boolean isInChina) throws Exception {
                        LogUtils.d("accept: isInChina:" + isInChina);
                        // Stores the region flag and sends a login report on every probe result,
                        // even when no switch is needed.
                        PushDataManager.getInstance().setIsInChain(isInChina);
                        reportLoginEvent();

                        boolean isNowBaiduChannel = isBaiduChannel();
                        // The configured channel already matches the region. The token is
                        // re-registered only if the device token's channel type differs from the
                        // one seen at the last message.
                        if (isInChina == isNowBaiduChannel) {
                            if (mLastMsgType != deviceChannelType()) {
                                LogUtils.d("refresh token from switchchannel");
                                refreshToken();
                            }
                            return;
                        }
                        LogUtils.d("begin switchChannel, " + "isInChina=" + isInChina);
                        boolean ret = false;
                        // The switch result only decides the logging and the fallback below. A
                        // successful switch is handled by the channel-state listener.
                        if (isInChina) {
                            // 在中国，切换到百度
                            ret = LansaTraPushManager.getInstance().switchPushChannel(ChannelType.BAIDU);
                        } else {
                            // 在其他地区, 切换到 GCM
                            ret = LansaTraPushManager.getInstance().switchPushChannel(ChannelType.GCM);
                        }

                        if (ret) {
                            LogUtils.d("switchChannel " + (!isInChina ? "gcm" : "baidu") + " ok");
                        } else {
                            // On a failed switch, the current channel's token is re-registered if
                            // the device channel type has changed since the last message.
                            if (mLastMsgType != deviceChannelType()) {
                                LogUtils.d("refresh token from switchchannel fail");
                                refreshToken();
                            }
                            LogUtils.e("switchChannel " + (!isInChina ? "gcm" : "baidu") + " faild!");
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.d("Throwable:" + throwable.getMessage());
                    }
                });
    }

    /**
     * 是否能链接谷歌服务
     */
    private boolean canConnectGoogle() {
        // Returns true only for HTTP 200. Redirects are not followed, so a 301 or 302 counts as
        // unreachable.
        boolean canConnectService = true;
        int code = 0;
        HttpURLConnection urlc = null;
        try {
            URL urlm = new URL("http://www.google.com");
            urlc = (HttpURLConnection) urlm.openConnection();
            urlc.setRequestMethod("GET");
            // Connect and read timeouts of 10 s each mean the probe can block for about 20 s
            // before failing to false.
            urlc.setConnectTimeout(10 * 1000);
            urlc.setReadTimeout(10 * 1000);
            urlc.setInstanceFollowRedirects(false);
            code = urlc.getResponseCode();
            LogUtils.d("canConnectGoogle: " + code);
            canConnectService = code == 200;
        } catch (Exception e) {
            canConnectService = false;
            LogUtils.d("ping google service need err: " + e);
        } finally {
            // The connection is disconnected whether the request succeeded or threw.
            if (urlc != null) {
                urlc.disconnect();
            }
        }
        return canConnectService;
    }

    private boolean isBaiduChannel() {
        // The constant is compared first, so a null configured channel type gives false and is
        // treated as the GCM path.
        return ChannelType.BAIDU.equals(LansaTraPushManager.getInstance().getConfig().getChannelType());
    }

    /**
     * Registers the configured channel's token with the Pinpoint notification client. An empty
     * token, or one that contains the text "null" anywhere, is not registered.
     */
    private void refreshToken() {
        String token;
        if (isBaiduChannel()) {
            token = LansaTraPushManager.getInstance().getBaiduToken();
        } else {
            token = LansaTraPushManager.getInstance().getGoogleToken();
        }
        LogUtils.d("refreshToken->isBaiduChannel= " + isBaiduChannel() + " token= " + token
                + " isHasNet " + AppUtil.isNetworkStateConnected(ContextKeeper.getAppCtx()));
        if (!TextUtils.isEmpty(token) && !token.contains("null")) {
            LansaTraPushManager.getInstance().getPinpointManager()
                    .getNotificationClient().registerDeviceToken(token);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.d("onStartCommand");
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Clears all existing message listeners first, so that repeated starts do not stack duplicate
     * handlers. It then registers the message, GCM, Baidu and channel-state listeners, and ends
     * with an initial handleNetWork pass.
     */
    private void startPushService() {
        LogUtils.d(TAG, "startPushService()");
        //先清除服务
        LansaTraPushManager.getInstance().removeAllPushMessageListener();
        // 添加消息上报接口监听
        LansaTraPushManager.getInstance().addMessageListener(new PushMessageListener() {

            @Override
            public void onMessage(final BaseMessage message) {
                LogUtils.d("收到消息： " + message.getMessageBody());
                if (null == message) return;
                // Remembers which channel delivered traffic, for the token-refresh checks in
                // switchChannel.
                mLastMsgType = deviceChannelType();
                LogUtils.d("服务器推送的消息id: " + message.getMessageId());
                //判断数据库是否有相同的msgid
                boolean isContains = false;
                List<NewsMessage> newsMessageList = DatabaseManager.getInstance().queryList(PushDataManager.getInstance().getCurrentPushAccount().getCustomerId());
                if (newsMessageList != null && newsMessageList.size() > 0) {
                    for (NewsMessage vo : newsMessageList) {
                        LogUtils.d("本地保存的消息id: "+vo.getMessageId());
                        if (vo.getMessageId().equals(message.getMessageId())) {
                            isContains = true;
                            LogUtils.d("本地匹配成功的消息id: "+vo.getMessageId());
                            break;
                        }
                    }
                }
                LogUtils.d("isContains: "+isContains);

                if (!isContains) {

                    MessageBody messageBody = message.getMessageBody();
                    if (messageBody == null) return;
                    LogUtils.d("消息getCustomerId： "+messageBody.getCustomerId());
                    LogUtils.d("本机customerId： "+PushDataManager.getInstance().getCurrentPushAccount().getCustomerId());
                    // Stores a message only when it names a customer id equal to the logged-in
                    // account's.
                    if (messageBody != null && !TextUtils.isEmpty(messageBody.getCustomerId()) && PushDataManager.getInstance().getCurrentPushAccount().getCustomerId().equals(messageBody.getCustomerId())) {
                        // Uses the local receive time, not a server time. showTime, formatted as
                        // yyyy/MM/dd, is the key MessageAdapter uses to group items by day.
                        long createTime = System.currentTimeMillis();
                        MultiMessage multiMessage = messageBody.getMessage();
                        NewsMessage newsMessage = new NewsMessage();
                        newsMessage.setCreateTime(createTime);
                        newsMessage.setContent(multiMessage.getContent());
                        newsMessage.setImageurl(multiMessage.getImageurl());
                        newsMessage.setTitle(multiMessage.getTitle());
                        newsMessage.setShowTime(TimeUtil.long2String(createTime, "yyyy/MM/dd"));
                        // Both numeric types are stored as strings. MessageAdapter matches type
                        // against "0", "1" and "2", and the check below matches messageType
                        // against "5".
                        newsMessage.setType(messageBody.getMessagetype() + "");
                        newsMessage.setMessageType(multiMessage.getType() + "");
                        newsMessage.setUrl(multiMessage.getUrl());
                        newsMessage.setMessageId(message.getMessageId());
                        newsMessage.setRead(false);
                        newsMessage.setCustomerId(PushDataManager.getInstance().getCurrentPushAccount().getCustomerId());
                        DatabaseManager.getInstance().insert(newsMessage);
                        LogUtils.d("新推送消息： "+JsonHelper.toJSONString(newsMessage));
                        // The last message id is recorded in the database and in the account.
                        // Later login, online and receipt reports send it.
                        DatabaseManager.getInstance().updateLastMessageId(newsMessage.getCustomerId(), newsMessage.getMessageId());
                        PushDataManager.getInstance().updateLastMessageId(message.getMessageId());
                        //发送消息推送event
                        RxBus.getInstance().post(new NewsMessageEvent(true));

                        /*转换支持的消息，判断消息type,发送不同的创建Notification*/

                        if (TextUtils.equals(newsMessage.getMessageType(), "5") && newsMessage.getContent().contains("act_code")) {

                            String url = newsMessage.getUrl() + "&loginCustomerId=" + UserDataManager.getLoginIdVo().getUserId() + "&access_token=" + Uri.encode(UserDataManager.getLoginIdVo().getAccessToken());
                            Bundle bundle = new Bundle();
                            bundle.putString("KEY_URL", url);
                            Intent intent = new Intent(mContext, BannerUrlViewActivity.class);
                            intent.putExtras(bundle);
                            // SINGLE_TOP reuses the target activity when it is already on top
                            // instead of stacking another copy.
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            mNotifyTool.sendNotification(intent, multiMessage.getTitle(), multiMessage.getContent(), R.mipmap.ic_stat_name, mTicker);

                        } else {
                            Intent intent = new Intent(mContext, NewsCenterActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            mNotifyTool.sendNotification(intent, multiMessage.getTitle(), multiMessage.getContent(), R.mipmap.ic_stat_name, mTicker);
                        }


                    }
                }
            }
        });

        // A Firebase token refresh only logs the token and reports online. GCM payloads delivered
        // here are ignored.
        LansaTraPushManager.getInstance().addGcmListener(new GoogleMessageListener() {
            /**
             * Called when the Firebase token is refreshed.
             */
            @Override
            public void onTokenRefresh() {
                // Get updated InstanceID token.
                String refreshedToken = FirebaseInstanceId.getInstance().getToken();
                LogUtils.d("Google token: " + refreshedToken);
                reportOnLineEvent();
            }

            /**
             * Called when message is received.
             *
             * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
             */
            @Override
            public void onMessageReceived(RemoteMessage remoteMessage) {
            }

        });

        // A successful or failed bind both lead to an online report, because errorCode is not
        // inspected.
        LansaTraPushManager.getInstance().addBaiduListener(new BaiduMessageListener() {
            @Override
            public void onBind(Context context, int errorCode, String appid, String userId, String channelId, String requestId) {
                StringBuilder sb = new StringBuilder();
                sb.append(userId).append(":").append(channelId);
                LogUtils.d("百度token: " + sb.toString());
                reportOnLineEvent();
            }

            @Override
            public void onUnbind(Context context, int i, String s) {
            }

            @Override
            public void onMessage(Context context, String s, String s1) {

            }
        });
        // Fires when the push channel changes. The token is re-registered when the device token is
        // empty, or when on Baidu with a device token that differs from the Baidu token. A login
        // report is sent on every change.
        LansaTraPushManager.getInstance().addPushChannelStateListener(new LansaTraPushManager.OnPushChannelStateChangeListener() {
            @Override
            public void onChange() {
                String deviceToken = LansaTraPushManager.getInstance().getPinpointManager()
                        .getNotificationClient().getDeviceToken();
                LogUtils.d("devicetoken: " + deviceToken);
                if (TextUtils.isEmpty(deviceToken)
                        || (!deviceToken.equals(LansaTraPushManager.getInstance().getBaiduToken()) && isBaiduChannel())) {
                    refreshToken();
                }
                reportLoginEvent();
            }
        });
        handleNetWork();
    }

    /**
     * Maps the notification client's channel string to the enum. Any value other than "GCM" or
     * "BAIDU" gives null.
     */
    private ChannelType deviceChannelType() {
        String channelType = LansaTraPushManager.getInstance().getPinpointManager()
                .getNotificationClient().getChannelType();
        LogUtils.d("deviceChannelType= " + channelType);
        if (channelType.equals("GCM")) {
            return ChannelType.GCM;
        } else if (channelType.equals("BAIDU")) {
            return ChannelType.BAIDU;
        } else {
            return null;
        }
    }

    /**
     * Each report reads the current account fields at call time, so ISO and last message id
     * updates made earlier are included.
     */
    private void reportLoginEvent() {
        LansaTraPushManager.getInstance().reportLoginEvent(PushDataManager.getInstance().getCurrentPushAccount().getUserCode()
                , "", PushDataManager.getInstance().getCurrentPushAccount().getCustomerId()
                , PushDataManager.getInstance().getCurrentPushAccount().getLastMessageId()
                , PushDataManager.getInstance().getCurrentPushAccount().getMvnoCode()
                , PushDataManager.getInstance().getCurrentPushAccount().getIso());
    }

    private void reportOnLineEvent() {
        LansaTraPushManager.getInstance().reportOnlineEvent(PushDataManager.getInstance().getCurrentPushAccount().getUserCode()
                , PushDataManager.getInstance().getCurrentPushAccount().getImei()
                , PushDataManager.getInstance().getCurrentPushAccount().getCustomerId()
                , PushDataManager.getInstance().getCurrentPushAccount().getLastMessageId()
                , PushDataManager.getInstance().getCurrentPushAccount().getIso());
    }

    private void reportReceiptEvent() {
        LansaTraPushManager.getInstance().reportReceiptEvent(PushDataManager.getInstance().getCurrentPushAccount().getUserCode()
                , PushDataManager.getInstance().getCurrentPushAccount().getImei()
                , PushDataManager.getInstance().getCurrentPushAccount().getCustomerId()
                , PushDataManager.getInstance().getCurrentPushAccount().getLastMessageId());
    }

    private void reportLogoutEvent() {
        LansaTraPushManager.getInstance().reportLogoutEvent(PushDataManager.getInstance().getCurrentPushAccount().getCustomerId());
    }

    /**
     * Disposes both subscriptions, removes push listeners and clears the started flags so that a
     * new instance starts from scratch. unregisterReceiver throws if the receiver is not
     * registered, hence the catch, and super.onDestroy runs regardless in finally.
     */
    @Override
    public void onDestroy() {
        LogUtils.d("onDestroy");
        if (null != mDisposable && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        if (null != mSwitchChannelDisposable && !mSwitchChannelDisposable.isDisposed()) {
            mSwitchChannelDisposable.dispose();
        }
        LansaTraPushManager.getInstance().removeAllPushMessageListener();
        serviceStarted = false;
        PushDataManager.getInstance().setHasInitPushService(false);
        try {
            unregisterReceiver(internetReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            super.onDestroy();
        }
    }

    private BroadcastReceiver internetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any other action is ignored, as is any broadcast that arrives before the service has
            // started.
            boolean isConnectStateChange = ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction());
            if (isConnectStateChange && serviceStarted) {
                handleNetWork();
            }
        }
    };

    @Override
    public void onStartService() {
        LogUtils.d(TAG, "onStartService()");
        // Only the first call sets things up. Later heartbeat-driven calls do nothing until
        // onDestroy resets the flag.
        if (!serviceStarted) {
            LogUtils.d(TAG, "onStartService() serviceStarted=false");
            startPushService();
            serviceStarted = true;
            PushDataManager.getInstance().setHasInitPushService(true);
        }
    }

    @Override
    public void onStopService() {
        LogUtils.d(TAG, "onStopService()");
        if (serviceStarted) {
            LogUtils.d(TAG, "onStopService() serviceStarted=true");
            // Stopping leads to onDestroy, which clears serviceStarted and the init flag in
            // PushDataManager.
            stopSelf();
        }
    }

    @Override
    public long getHeartBeatMillis() {
        // 30 s between heartbeats. Together with the modulo in onHeartBeat, this sends an online
        // report about every 300 s.
        return 30000;
    }

    /**
     * 延时启动心跳
     */
    @Override
    public long getDelayExecutedMillis() {
        // Zero, so the first heartbeat is not delayed.
        return 0;
    }

    @Override
    public void onHeartBeat() {
        LogUtils.d(TAG, "onHeartBeat()");
        ++heartBeatCount;
        // Example: beats 10, 20, 30 are the 300 s, 600 s and 900 s marks, and each sends an online
        // report.
        if (heartBeatCount > 0 && heartBeatCount % 10 == 0) {
            LogUtils.d(TAG, "onHeartBeat()  reportOnLineEvent");
            reportOnLineEvent();
        }
    }
}
