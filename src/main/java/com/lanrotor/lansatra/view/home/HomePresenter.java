/*
 * Drives the home screen: it loads the user profile and balance, then fans out to offers, regions,
 * recommendations, banners, custom packages and the bound device's status, and pushes each result
 * to the view. fetchUserInfo is the hub; its success sets userInfo and REQUESTISO2, which the
 * later offer and region queries read. Device status runs as a chain: the server binding query
 * sets bindImei, the direct device query is accepted only when its IMEI matches, and that leads to
 * the SIM card state, which is polled again after a SIM switch. start() must run first because it
 * creates mHandler, which refreshData, the connectivity receiver and onDestroy all use.
 */
package com.lanrotor.lansatra.view.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo.State;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.alibaba.fastjson.JSON;
import com.orhanobut.hawk.Hawk;
import com.ixvonia.glocalmesdk.LansaTraClient;
import com.ixvonia.glocalmesdk.LansaTraDataManger;
import com.ixvonia.glocalmesdk.business_app.appmodol.BalanceInfo;
import com.ixvonia.glocalmesdk.business_app.appmodol.DictionaryValueListInfoVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.GoodVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.GroupLowPriceData;
import com.ixvonia.glocalmesdk.business_app.appmodol.OrderRelationVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.QueryUsingGoodsInfoVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.TerminalActivationVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.TerminalOnLineInfo;
import com.ixvonia.glocalmesdk.business_app.appmodol.UserInfo;
import com.ixvonia.glocalmesdk.business_app.appmodol.ZipUserBalance;
import com.ixvonia.glocalmesdk.business_app.appmodol.ZipUserOffListBean;
import com.ixvonia.glocalmesdk.business_app.apprequest.BannerData;
import com.ixvonia.glocalmesdk.business_update.updateservice.UpdateService;
import com.ixvonia.glocalmesdk.common.callback.UCCallback;
import com.ixvonia.glocalmesdk.common.callback.UCSubscriptionImpl;
import com.ixvonia.glocalmesdk.common.mina.msg.G2DeviceInfoRsp;
import com.ixvonia.glocalmesdk.common.mina.msg.G2SimCardSetRsp;
import com.ixvonia.glocalmesdk.common.mina.msg.G2SimCardStateRsp;
import com.ixvonia.glocalmesdk.common.util.AppVersionUtil;
import com.ixvonia.glocalmesdk.common.util.WifiUtil;
import com.ixvonia.utils.utilcode.ActivityUtils;
import com.ixvonia.utils.utilcode.LogUtils;
import com.lanrotor.lansatra.LansaTraApp;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.api.LocalApi;
import com.lanrotor.lansatra.base_view.util.DialogUtil;
import com.lanrotor.lansatra.base_view.util.ToastUtil;
import com.lanrotor.lansatra.base_view.util.UpdateFromMarketUtil;
import com.lanrotor.lansatra.comprator.OrderRelationVoComprator;
import com.lanrotor.lansatra.event.EventLocationItem;
import com.lanrotor.lansatra.event.EventMsg;
import com.lanrotor.lansatra.http.LansaTraCallback;
import com.lanrotor.lansatra.http.HttpCallback;
import com.lanrotor.lansatra.model.beans.BannerUrlBean;
import com.lanrotor.lansatra.model.beans.CountryModel;
import com.lanrotor.lansatra.model.beans.CountryRateItem;
import com.lanrotor.lansatra.model.util.ContextKeeper;
import com.lanrotor.lansatra.model.util.CountryUtil;
import com.lanrotor.lansatra.model.util.UserDataManager;
import com.lanrotor.lansatra.services.SupportService;
import com.lanrotor.lansatra.util.AppUtil;
import com.lanrotor.lansatra.util.GoodsUtil;
import com.lanrotor.lansatra.util.OrderRelationDataHandlerUtil;
import com.lanrotor.lansatra.util.PermissionUtil;
import com.lanrotor.lansatra.util.PolicyChangeDialog;
import com.lanrotor.lansatra.util.RxBus;
import com.lanrotor.lansatra.util.StringUtils;
import com.lanrotor.lansatra.util.TelephonyManagerUtil;
import com.lanrotor.lansatra.util.UIUtils;
import com.lanrotor.lansatra.view.newscenter.DatabaseManager;
import com.lanrotor.lansatra.view.newscenter.NewsMessage;
import com.lanrotor.lansatra.view.newscenter.NewsMessageEvent;
import com.lanrotor.lansatra.view.newscenter.PushDataManager;
import com.lanrotor.lansatra.view.region_traffic.RegionTrafficActivity;
import com.lanrotor.lansatra.view.util.JodaTimeUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * Presenter for the home page; the base class supplies addSubscription, getActivity and isActive,
 * and cancels tracked subscriptions in its onDestroy.
 */
public class HomePresenter extends HomeContact.Presenter {
    private static final String TAG = HomePresenter.class.getSimpleName();

    private final static int CODE_HAS_NETWORK = 2;
    /**
     * Message code that checkVersion puts on the update response so that handler can pick it out
     * in handleMessage.
     */
    private static final int CODE_UPDATE_VERSION = 100;
    private MsgReceiver mMessageReceiver;
    /**
     * Main-looper handler created in start(); it carries the 5-minute refresh loop and the delayed
     * device query, and onDestroy clears and nulls it.
     */
    private Handler mHandler;
    /**
     * False only before the first refreshData, so the first refresh skips the device query and
     * every later refresh, whether from the timer or a pull, includes it.
     */
    private boolean isRefresh;
    /**
     * Filled in two steps by the chained getDiyPackageData calls; the first call clears it and the
     * second appends to it before it is published.
     */
    private List<GoodVo> mDiyPkgList = new ArrayList<>();
    private String mSimCountryIso;
    /**
     * Registered country sent with the user offer query; it defaults to "ID" and is replaced only
     * when the fetched profile has a non-empty register country.
     */
    private String REQUESTISO2 = "ID";
    private UserInfo userInfo;
    /**
     * Becomes true after the first successful interstitial query, even when that query returns an
     * empty list; while it is false, each fetchUserInfo success asks again for the unread count,
     * the interstitial and the banner.
     */
    private boolean showBannerInfo;
    private HomeContact.View view;
    private String mRegionIso2;
    private String mRecommendIso2;
    /**
     * Makes sure the select-country prompt opens at most once for the life of this presenter.
     */
    private boolean showSelectCountry;
    /**
     * Country model for the current location list, set in getCountryRateList; it stays null until
     * a matching coverage item is found.
     */
    private CountryModel locationCountryModel;
    private Dialog policyChangeDialog;
    /**
     * IMEI of the device bound on the server side, or of the cached binding; a direct device
     * response is shown as connected only when its IMEI equals this value.
     */
    private String bindImei;
    /**
     * Last SIM state that was accepted; it is shown again when the switch polling ends and is
     * handed to the switch dialog.
     */
    private G2SimCardStateRsp simCardStateRsp;
    private CountDownTimer mCountDownTimer;
    /**
     * Set only after the user offer list loads; until then onRestart refetches the profile.
     */
    private boolean hasFetchedSuccess;
    /**
     * Data channel requested by the last switchSimCard, or -1 when no switch is pending;
     * getDeviceSimCardState compares reported states against it.
     */
    private int dataChl = -1;

    public HomePresenter(HomeContact.View view) {
        super(view);
        this.view = view;
    }

    @Override
    public void start() {
        // Returns before any setup when the activity is no longer active, so the handler,
        // listeners and receiver stay unset.
        if (!isActive(getActivity())) {
            return;
        }
        getActivity().getIntent();
        // Must come before refreshData, which removes and posts mCircleRequest on this handler.
        mHandler = new Handler(getActivity().getMainLooper());
        view.updateNewGuidelines(isNeedToShowNewGuidelines());
        initRxBusListener();
        // Shows the hard-coded regions at once, so the grid is filled before the dictionary-driven
        // list arrives.
        showDefaultRegionList();
        refreshData();
        registerMessageReceiver();
        // The policy dialog is built once against the top activity and reused when start runs
        // again, as long as the policy has not been agreed.
        if (!UserDataManager.getInstance().getPolicyAgree()) {
            Activity activity = ActivityUtils.getTopActivity();
            if (policyChangeDialog == null) {
                policyChangeDialog = PolicyChangeDialog.createUpdateDialog(activity);
            }
            policyChangeDialog.show();

        }
    }

    /**
     * Posted 3 seconds after the connectivity broadcast reports a connection; the delay comes from
     * the receiver, not from here.
     */
    Runnable deviceRunnable = new Runnable() {
        @Override
        public void run() {
            getDeviceInfo();
        }
    };
    /**
     * 向服务器获取绑定设备信息
     */
    private void getDeviceInfo() {
        // With no network, a cached binding is shown as bound but unconnected and its IMEI is
        // kept; with no cache nothing changes, and the server is not asked.
        if (!WifiUtil.isNetworkConnected(getActivity())) {
            if (UserDataManager.getInstance().getDeviceInfoByUserid() != null) {
                TerminalActivationVo vo = UserDataManager.getInstance().getDeviceInfoByUserid();
                view.showBindDevice(vo);
                bindImei = vo.getImei();
                view.showUnconnectedDevice();
            }
            return;
        }
        addSubscription(LansaTraClient.APP.queryBindingDevice(new LansaTraCallback<TerminalActivationVo>(new HttpCallback<TerminalActivationVo>() {
            @Override
            public void onSuccess(TerminalActivationVo vo) {
                // A successful server reply is cached for later offline use, and then the device
                // itself is queried for live status.
                view.showBindDevice(vo);
                UserDataManager.getInstance().setDeviceInfoByUserid(vo);
                bindImei = vo.getImei();
                getDeviceBySocket();
            }

            @Override
            public void onError(String exception, Throwable e) {
                // This one error code is handled as "no binding": the cache is cleared and the
                // unbound view is shown. Any other error falls back to the cached binding and
                // still tries the direct device query.
                if (TextUtils.equals("01080014", exception)) {
                    view.showUnbindDevice();
                    UserDataManager.getInstance().setDeviceInfoByUserid(null);
                } else {
                    if (UserDataManager.getInstance().getDeviceInfoByUserid() != null) {
                        TerminalActivationVo vo = UserDataManager.getInstance().getDeviceInfoByUserid();
                        view.showBindDevice(vo);
                        bindImei = vo.getImei();
                        getDeviceBySocket();
                    } else {
                        view.showUnbindDevice();
                    }
                }
            }

            @Override
            public void onCompleted() {

            }
        })));
    }

    /**
     * 直接向G2设备查询设备信息
     */
    private void getDeviceBySocket() {
        // Asks the bound device directly; the result is trusted only when it comes from the same
        // IMEI that the server reported as bound, so another reachable device is shown as
        // "unconnected".
        addSubscription(LansaTraClient.DEVICE.deviceInfo(new UCCallback<G2DeviceInfoRsp>() {
            @Override
            public void onSuccess(G2DeviceInfoRsp rsp) {
                LogUtils.d(TAG, "g2DeviceInfoRsp onSuccess=" + JSON.toJSONString(rsp));
                if (rsp.getDeviceIMEI().equals(bindImei)) {
                    UserDataManager.getInstance().setG2DeviceInfoRsp(rsp);
                    view.showHasConnectedDevice(rsp);
                    // Any data state other than 2 shows the network error for the device's tip
                    // code, but the SIM state is still fetched below.
                    if (rsp.getDataState() != 2) {
                        view.showNetworkError(rsp.getTipCode());
                    }
                    getDeviceSimCardState();
                } else {
                    view.showUnconnectedDevice();
                }
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(String exception, Throwable e) {
                // A failed direct query leaves the binding shown and marks it unconnected.
                e.printStackTrace();
                LogUtils.d(TAG, "g2DeviceInfoRsp onError=" + exception + ",Throwable = " + e.getMessage());
                //服务器在线、手机在线而G2离线时刷新视图
                view.showUnconnectedDevice();
            }
        }));
    }


    @Override
    public void registerMessageReceiver() {
        mMessageReceiver = new MsgReceiver();
        IntentFilter filter = new IntentFilter();
        // Registers one receiver for both system connectivity changes and the app's own
        // "broadcast_filter" action.
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction("broadcast_filter");
        // Registered on the activity, so unRegisterMessageReceiver has to run on the same activity
        // before it goes away.
        getActivity().registerReceiver(mMessageReceiver, filter);
    }

    /**
     * Reacts to network changes by rescheduling the device query or falling back to cached device
     * info, and to the app broadcast by re-querying the device at once.
     */
    public class MsgReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("broadcast_filter".equals(intent.getAction())) {
                // The app broadcast carries its command in the "broadcast_intent" extra; only
                // "update_device_info" has an effect here.
                String action = intent.getStringExtra("broadcast_intent");
                if (action.equals("update_device_info")) {
                    getDeviceInfo();
                }
            } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                State wifiInfo = WifiUtil.getNetworkState(context, ConnectivityManager.TYPE_WIFI);
                State mobileInfo = WifiUtil.getNetworkState(context, ConnectivityManager.TYPE_MOBILE);
                // Either Wi-Fi or mobile being connected is enough; the device query is delayed 3
                // seconds and is not deduplicated, so quick repeated broadcasts can each post one.
                if (State.CONNECTED == wifiInfo || State.CONNECTED == mobileInfo) {
                    LogUtils.d(TAG, "网络已连接");
                    mHandler.postDelayed(deviceRunnable, 3000);
                } else if (State.DISCONNECTED == wifiInfo || State.UNKNOWN == wifiInfo
                        || State.DISCONNECTED == mobileInfo || State.UNKNOWN == mobileInfo) {
                    // Reached only when neither network is CONNECTED and at least one reports
                    // DISCONNECTED or UNKNOWN; for example, both CONNECTING matches neither branch
                    // and changes nothing.
                    if (UserDataManager.getInstance().getDeviceInfoByUserid() != null) {
                        TerminalActivationVo vo = UserDataManager.getInstance().getDeviceInfoByUserid();
                        view.showBindDevice(vo);
                        bindImei = vo.getImei();
                        view.showUnconnectedDevice();
                    } else {
                        view.showUnbindDevice();
                    }
                    // Losing the network also cancels any SIM switch polling, so no more state
                    // queries are sent while offline.
                    stopGetSimCardLoop();
                    LogUtils.d(TAG, "网络连接断开！");
                }
            }
        }
    }

    @Override
    public void unRegisterMessageReceiver() {
        getActivity().unregisterReceiver(mMessageReceiver);
    }

    private void initRxBusListener() {
        // Each bus subscription goes through addSubscription, so it is disposed together with the
        // presenter's other work.
        addSubscription(EventLocationItem.class, new Consumer<EventLocationItem>() {
            @Override
            public void accept(EventLocationItem eventLocationItem) throws Exception {
                // Location events without an ISO code are dropped; valid ones are stored first, so
                // getRecommendIso2 and the ByOrder methods read the new location.
                if (!TextUtils.isEmpty(eventLocationItem.iso)) {
                    LogUtils.d(TAG, "eventLocationItem:" + eventLocationItem.iso);
                    UserDataManager.getInstance().setLocationItem(eventLocationItem);
                    if (UserDataManager.getInstance().getUserInfo() != null) {
                        mRecommendIso2 = getRecommendIso2();
                        getRecommendListData(mRecommendIso2);
                        // Uses the userInfo field, not the stored profile checked just above; both
                        // ByOrder methods accept a null profile.
                        getRegionListDataByOrder(userInfo);
                        getLocationListDataByOrder(userInfo);
                    }
                }
            }
        });
        addSubscription(NewsMessageEvent.class, new Consumer<NewsMessageEvent>() {
            @Override
            public void accept(NewsMessageEvent newsMessageEvent) throws Exception {
                queryUnReadNotificationCount();
            }
        });
        addSubscription(EventMsg.class, new Consumer<EventMsg>() {
            @Override
            public void accept(EventMsg msg) throws Exception {
                // A balance change refreshes both the stored balance and the package status;
                // purchase, top-package and unsubscribe events refresh only the package status.
                if ("EVENT_BALANCE_CHANGE".equals(msg.getTag())) {//余额改变
                    LogUtils.d(TAG, "EVENT_BALANCE_CHANGE");
                    getBalance();
                    queryUserOfferListAndUsingGoodsInfo(null, REQUESTISO2);
                } else if ("EVENT_PAY_AS_YOU_GO_CHANGE".equals(msg.getTag())) {//账户改变
                    LogUtils.d(TAG, "EVENT_PAY_AS_YOU_GO_CHANGE");
                    fetchUserInfo();
                } else if ("EVENT_BUY_SUCCESS".equals(msg.getTag())) {
                    LogUtils.d(TAG, "EVENT_BUY_SUCCESS");
                    queryUserOfferListAndUsingGoodsInfo(null, REQUESTISO2);
                } else if ("EVENT_TOP_PACKAGE".equals(msg.getTag())) {
                    LogUtils.d(TAG, "EVENT_TOP_PACKAGE");
                    queryUserOfferListAndUsingGoodsInfo(null, REQUESTISO2);
                } else if ("EVENT_UNSUBSCRIBEPKG".equals(msg.getTag())) {
                    queryUserOfferListAndUsingGoodsInfo(null, REQUESTISO2);
                }
            }
        });
    }

    @Override
    public boolean isNeedToShowNewGuidelines() {
        // Compares the installed version code with the stored one. Example: stored 1 (the default)
        // and installed 5 means 5 > 1, so the flag is forced to true, 5 is stored and true is
        // returned. On the next launch 5 is not greater than 5, so the stored flag decides, and
        // that is false once onNewGuidelinesViewClose has run.
        int versionCode = AppVersionUtil.getVersionCode(UIUtils.getContext());
        boolean needShow = true;
        if (versionCode > Hawk.get("KEY_INT_APP_VERSION_CODE", 1)) {
            Hawk.put("KEY_BOOLEAN_NEED_SHOW_NEWGUIDELINES", true);
            Hawk.put("KEY_INT_APP_VERSION_CODE", versionCode);
        } else {
            needShow = Hawk.get("KEY_BOOLEAN_NEED_SHOW_NEWGUIDELINES", true);
        }
        return needShow;
    }

    private void queryUnReadNotificationCount() {
        // Skipped entirely when the current push account has no customer id; otherwise it counts
        // the messages in the local database that are not marked read, and an empty or null list
        // reports 0.
        if (!TextUtils.isEmpty(PushDataManager.getInstance().getCurrentPushAccount().getCustomerId())) {
            List<NewsMessage> unReadMessageList = DatabaseManager.getInstance().queryList(PushDataManager.getInstance().getCurrentPushAccount().getCustomerId());
            int unReadCount = 0;
            if (unReadMessageList != null && unReadMessageList.size() > 0) {
                for (NewsMessage message : unReadMessageList) {
                    if (!message.isRead()) {
                        unReadCount++;
                    }
                }
            }
            view.updateUnReadNotificationView(unReadCount);
        }
    }

    private void requestLocationPermission(final Activity activity) {
        // Asks quietly for fine location only; once granted, it tells SupportService to request a
        // location, which later comes back as the EventLocationItem handled in initRxBusListener.
        PermissionUtil.requestPermissionsQuietly(activity
                , new String[]{Manifest.permission.ACCESS_FINE_LOCATION}
                , new PermissionUtil.PermissionCallback() {
                    @Override
                    public void onPermissionSuccess(List<String> grantedPermissions) {
                        if (grantedPermissions.contains(Manifest.permission.ACCESS_FINE_LOCATION)) {
                            Intent intent = new Intent(activity, SupportService.class);
                            intent.setAction("services.support.request.location");
                            activity.startService(intent);
                        }
                        // The SIM country is read here only when the granted list also contains
                        // phone-state permission.
                        if (grantedPermissions.contains(Manifest.permission.READ_PHONE_STATE)) {
                            mSimCountryIso = TelephonyManagerUtil.getSimCountryIso(activity);
                        }
                    }

                    @Override
                    public void onPermissionFail(List<String> deniedPermissions) {

                    }
                });
    }

    @Override
    public void onNewGuidelinesViewClose() {
        Hawk.put("KEY_BOOLEAN_NEED_SHOW_NEWGUIDELINES", false);
    }

    @Override
    public void getBannerData(String iso2) {
        // Maps each banner to an image URI and a link. Example: link "L" with act code "A" becomes
        // "L?loginCustomerId=<user id>&access_token=<URI-encoded token>&act_code=A", while an
        // empty act code leaves "L" unchanged. Errors are ignored, so the old banner stays.
        addSubscription(LansaTraClient.APP.queryBanner(iso2, new UCCallback<List<BannerData>>() {
            @Override
            public void onSuccess(List<BannerData> bannerList) {
                LogUtils.d("bannerData:" + JSON.toJSONString(bannerList));
                List<BannerUrlBean> list = new ArrayList<>();
                for (BannerData bannerData : bannerList) {
                    BannerUrlBean bannerUrlBean = new BannerUrlBean();
                    bannerUrlBean.setAndroidUrl(bannerData.getRes_uri());
                    bannerUrlBean.setLinkUrl(TextUtils.isEmpty(bannerData.getAct_code()) ? bannerData.getLink_to() : bannerData.getLink_to() + "?loginCustomerId=" + LansaTraDataManger.getInstance().getUserId() + "&access_token=" + Uri.encode(LansaTraDataManger.getInstance().getAccessToken())
                            + "&act_code=" + bannerData.getAct_code());
                    list.add(bannerUrlBean);
                }
                view.updateBanner(list);
            }


            @Override
            public void onError(String msg, Throwable e) {

            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    @Override
    public void getInterstitialData(String iso2) {
        addSubscription(LansaTraClient.APP.queryInterstitial(iso2, new UCCallback<List<BannerData>>() {
            @Override
            public void onSuccess(List<BannerData> bannerList) {
                // Set before the empty check on purpose: any successful reply, even an empty one,
                // stops fetchUserInfo from asking for banners again.
                showBannerInfo = true;
                //插屏数据
                LogUtils.d("queryInterstitial:" + JSON.toJSONString(bannerList));
                if (bannerList != null && !bannerList.isEmpty()) {
                    List<BannerUrlBean> list = new ArrayList<>();
                    for (BannerData bannerData : bannerList) {
                        BannerUrlBean bannerUrlBean = new BannerUrlBean();
                        bannerUrlBean.setAndroidUrl(bannerData.getRes_uri());
                        bannerUrlBean.setLinkUrl(TextUtils.isEmpty(bannerData.getAct_code()) ? bannerData.getLink_to() : bannerData.getLink_to() + "?loginCustomerId=" + LansaTraDataManger.getInstance().getUserId() + "&access_token=" + Uri.encode(LansaTraDataManger.getInstance().getAccessToken())
                                + "&act_code=" + bannerData.getAct_code());
                        list.add(bannerUrlBean);
                    }
                    // The interstitial dialog appears only when at least one entry came back.
                    view.showHomeActDialog(list);
                }
            }

            @Override
            public void onError(String msg, Throwable e) {

            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    @Override
    public void getRegionListData(final String iso2) {
        // An empty ISO code sends no request and leaves the current region list as it is.
        if (TextUtils.isEmpty(iso2)) {
            return;
        }
        // Loads the coverage list first; only with that list can the dictionary's ISO codes be
        // turned into country models.
        addSubscription(CountryUtil.getCoverCountryRateItemList(new LansaTraCallback<List<CountryRateItem>>(new HttpCallback<List<CountryRateItem>>() {
            @Override
            public void onSuccess(List<CountryRateItem> rawRegionData) {
                getRegionListDataWithCountryData(rawRegionData, iso2);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(String exception, Throwable e) {

            }
        })));
    }

    /**
     * 按字典中配置的地区顺序组装地区列表，最多展示7个地区加"更多"
     *
     * @param rawCountryRateItems 覆盖国家列表
     * @param key                 字典查询的key
     */
    private void getRegionListDataWithCountryData(final List<CountryRateItem> rawCountryRateItems, final String key) {
        // The dictionary is looked up with the ISO code as its key; a coverage error above stops
        // the chain silently, while a dictionary error here shows the defaults.
        addSubscription(LansaTraClient.APP.queryDictionaryListInfoForLocation(key, new LansaTraCallback<List<DictionaryValueListInfoVo>>(new HttpCallback<List<DictionaryValueListInfoVo>>() {

            @Override
            public void onSuccess(List<DictionaryValueListInfoVo> dictionaryInfoVoList) {
                LogUtils.d(dictionaryInfoVoList.size());
                Disposable disposable = Observable.just(dictionaryInfoVoList).map(new Function<List<DictionaryValueListInfoVo>, ArrayList<Pair<CountryModel, Integer>>>() {
                    @Override
                    public ArrayList<Pair<CountryModel, Integer>> apply(List<DictionaryValueListInfoVo> dictionaryInfoVoList) throws Exception {
                        ArrayList<Pair<CountryModel, Integer>> regions = new ArrayList<Pair<CountryModel, Integer>>();
                        for (DictionaryValueListInfoVo valueListInfoVo : dictionaryInfoVoList) {
                            // Each entry whose key matches, ignoring case, and whose value is
                            // non-empty clears and rebuilds the list, so the last such entry wins.
                            if (key.equalsIgnoreCase(valueListInfoVo.getKey())) {
                                String iso2Raw = valueListInfoVo.getValue();
                                if (!TextUtils.isEmpty(iso2Raw)) {
                                    regions.clear();
                                    // Codes keep the dictionary's comma-separated order; codes
                                    // missing from the coverage list are skipped, and matching is
                                    // case-sensitive with no trimming, so " JP" after a comma
                                    // finds nothing.
                                    String[] iso2Array = iso2Raw.split(",");
                                    for (String iso2 : iso2Array) {
                                        for (CountryRateItem countryRateItem : rawCountryRateItems) {
                                            if (countryRateItem.getIso2().equals(iso2)) {
                                                CountryModel countryModel = getCountryModel(countryRateItem
                                                        .getCodeRates()
                                                        , countryRateItem
                                                        .getCountries()
                                                        , countryRateItem
                                                        .getIso2());
                                                regions.add(new Pair<CountryModel, Integer>(countryModel
                                                        , getCountryIntResFromIso(countryModel.getIso2())));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // No usable codes gives the eight default entries, "More" included.
                        if (regions.size() == 0) {
                            regions.addAll(getDefaultRegionData());
                        } else {
                            // Caps the grid at eight cells. Example: 10 matched regions become the
                            // first 7 plus "More", and so do exactly 8, which drops the eighth; 5
                            // matched regions become 5 plus "More".
                            if (regions.size() >= 8) {
                                ArrayList<Pair<CountryModel, Integer>> shownRegions = new ArrayList<>();
                                for (int i = 0; i < 7; i++) {
                                    shownRegions.add(regions.get(i));
                                }
                                shownRegions.add(new Pair<CountryModel, Integer>(getCountryModel("0"
                                        , getActivity().getString(R.string.more)
                                        , "More"), R.mipmap.icon_region_more));
                                return shownRegions;
                            } else {
                                regions.add(new Pair<CountryModel, Integer>(getCountryModel("0", getActivity().getString(R.string.more), "More"), R.mipmap.icon_region_more));
                            }
                        }
                        return regions;
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ArrayList<Pair<CountryModel, Integer>>>() {
                    @Override
                    public void accept(ArrayList<Pair<CountryModel, Integer>> pairs) throws Exception {
                        if (pairs != null) {
                            view.updateRegionList(pairs);
                        }
                    }
                });

                // Wraps the disposable so the presenter's subscription cleanup also cancels this
                // stream.
                addSubscription(new UCSubscriptionImpl(disposable));
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(String exception, Throwable e) {
                // A dictionary failure falls back to the same defaults that start() shows.
                ArrayList<Pair<CountryModel, Integer>> defaultRegions = new ArrayList<>();
                defaultRegions.addAll(getDefaultRegionData());
                view.updateRegionList(defaultRegions);
            }
        })));
    }

    /**
     * Builds a bare country model from a code, a display name and an ISO code; the "More" cell
     * uses "0" and "More" as code and ISO.
     */
    private CountryModel getCountryModel(String countryCode, String countryRegion, String iso2) {
        CountryModel countryModel = new CountryModel();
        countryModel.setCountryCode(countryCode);
        countryModel.setCountryRegion(countryRegion);
        countryModel.setIso2(iso2);
        return countryModel;
    }

    @Override
    public void getRecommendListData(String iso2) {
        // Recommended offers for the chosen ISO code: filtered, sorted by ascending price, and cut
        // to the 6 cheapest. Example: 9 offers priced 5,1,8,3,9,2,7,4,6 show as 1 to 6.
        addSubscription(LansaTraClient.APP.queryRecommendOfferList(iso2, null, new LansaTraCallback<List<GoodVo>>(new HttpCallback<List<GoodVo>>() {
            @Override
            public void onSuccess(List<GoodVo> goodVos) {
                Log.d("queryOfferList", "goodVos=" + goodVos.size());
                GoodsUtil.filterOutGoodsListData(goodVos);
                Collections.sort(goodVos, new Comparator<GoodVo>() {
                    @Override
                    public int compare(GoodVo o1, GoodVo o2) {
                        return Double.compare(o1.getGoodsPrice(), o2.getGoodsPrice());
                    }
                });
                List<GoodVo> goodVoList = goodVos;
                if (goodVos.size() > 6) {
                    // subList returns a view backed by goodVos, not a separate copy.
                    goodVoList = goodVos.subList(0, 6);
                }
                view.updateRecommendList(goodVoList);
            }

            @Override
            public void onCompleted() {
                Log.d("queryOfferList", "onCompleted");

            }

            @Override
            public void onError(String exception, Throwable e) {
                // Errors only report a failed request; the old recommendations stay on screen.
                view.updateRequestResult(false);
            }
        })));
    }

    @Override
    public void getLocationListData(final String iso2) {
        // Same filter and price sort as the recommendations, but capped at 4, and the list is
        // shown only after the matching country model has been resolved.
        addSubscription(LansaTraClient.APP.queryOfferList(iso2, "", "", new LansaTraCallback<List<GoodVo>>(new HttpCallback<List<GoodVo>>() {
            @Override
            public void onSuccess(List<GoodVo> goodVos) {
                Log.d("getLocationListData", "goodVos=" + goodVos.size());
                GoodsUtil.filterOutGoodsListData(goodVos);
                Collections.sort(goodVos, new Comparator<GoodVo>() {
                    @Override
                    public int compare(GoodVo o1, GoodVo o2) {
                        return Double.compare(o1.getGoodsPrice(), o2.getGoodsPrice());
                    }
                });
                List<GoodVo> goodVoList = goodVos;
                if (goodVos.size() > 4) {
                    goodVoList = goodVos.subList(0, 4);
                }
                // The trimmed list waits here until the coverage list supplies the country model.
                getCountryRateList(goodVoList, iso2);
            }

            @Override
            public void onCompleted() {
                Log.d("getLocationListData", "onCompleted");

            }

            @Override
            public void onError(String exception, Throwable e) {
                view.updateRequestResult(false);
            }
        })));
    }

    private void getCountryRateList(final List<GoodVo> goodVos, final String iso2) {
        // Scans the full coverage list; each item whose ISO code equals iso2 sets
        // locationCountryModel and updates the view, and with no match the location list is never
        // shown.
        CountryUtil.getAllCoverCountryRateItemList(new UCCallback<List<CountryRateItem>>() {
            @Override
            public void onSuccess(List<CountryRateItem> rawCountryRateItems) {
                for (CountryRateItem countryRateItem : rawCountryRateItems) {
                    if (countryRateItem.getIso2().equals(iso2)) {
                        locationCountryModel = getCountryModel(countryRateItem.getCodeRates(), countryRateItem.getCountries(), countryRateItem.getIso2());
                        view.updateLocationList(goodVos, locationCountryModel);
                    }
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(String exception, Throwable e) {
                Log.d("onError", exception);
            }
        });

    }

    @Override
    public void getAcrossRegionListData() {
        // Passes the server's cross-region low-price groups to the view without changes; errors
        // leave the old list.
        addSubscription(LansaTraClient.APP.queryRecommendLowPrice(new LansaTraCallback<List<GroupLowPriceData>>(new HttpCallback<List<GroupLowPriceData>>() {
            @Override
            public void onSuccess(List<GroupLowPriceData> groupLowPriceDataList) {
                LogUtils.d(TAG, groupLowPriceDataList.size());
                view.updateAcrossRegionList(groupLowPriceDataList);
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(String exception, Throwable e) {
            }
        })));
    }

    @Override
    public void onRestart() {
        LogUtils.d("onRestart()");
        // Fetches again when no profile is stored or the offer list has not yet loaded
        // successfully; otherwise returning to the page reloads nothing.
        if (UserDataManager.getInstance().getUserInfo() == null || !hasFetchedSuccess) {
            fetchUserInfo();
        }
    }

    @Override
    public void refreshData() {
        // The device query runs on every refresh except the first; start() relies on the
        // connectivity broadcast for the first one.
        if (isRefresh) {
            getDeviceInfo();
        }
        isRefresh = true;
        fetchUserInfo();
        getAcrossRegionListData();
        // Tells other bus listeners to refresh their account promotion data as well.
        RxBus.getInstance().post(new EventMsg<>("EVENT_UPDATE_ACCOUNT_PROMOTION"));
        // Removing before posting keeps at most one pending cycle, so each call restarts the
        // 300000 ms (5 minute) countdown instead of stacking timers.
        mHandler.removeCallbacks(mCircleRequest);
        mHandler.postDelayed(mCircleRequest, 300000);
    }

    private Runnable mCircleRequest = new Runnable() {
        @Override
        public void run() {
            // When offline this run neither refreshes nor reposts, so the 5-minute loop stops
            // until refreshData is called again.
            if (AppUtil.isNetworkConnected(ContextKeeper.getAppCtx())) {
                refreshData();
            }
        }
    };

    @Override
    public void bindDevice() {
        // The bind page opens only after camera permission is granted; a denial shows a toast.
        PermissionUtil.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, new PermissionUtil.PermissionCallback() {
            @Override
            public void onPermissionSuccess(List<String> grantedPermissions) {
                view.toBindPage();
            }

            @Override
            public void onPermissionFail(List<String> deniedPermissions) {
                ToastUtil.showTipsDefault(getActivity(), R.string.plz_open_camera);
            }
        });

    }

    /**
     * Central profile load: its success stores the profile and balance, updates REQUESTISO2, and
     * either prompts for a country or starts the offer, region, recommendation, custom-package and
     * push work. Errors report a failed request.
     */
    private void fetchUserInfo() {
        LogUtils.d("fetchUserInfo");
        addSubscription(LocalApi.queryZipUserBalance(new LansaTraCallback<ZipUserBalance>(new HttpCallback<ZipUserBalance>() {
            @Override
            public void onSuccess(ZipUserBalance zipUserBalance) {
                LogUtils.d(TAG, zipUserBalance.getUserInfo());
                userInfo = zipUserBalance.getUserInfo();
                UserDataManager.getInstance().putUserInfo(userInfo);
                // An empty register country keeps the previous REQUESTISO2, which starts as "ID".
                if (!TextUtils.isEmpty(userInfo.getRegisterCountry())) {
                    REQUESTISO2 = userInfo.getRegisterCountry();
                }
                UserDataManager.getInstance().setBalanceInfo(zipUserBalance.getBalanceInfo());
                if (!showBannerInfo) {
                    queryUnReadNotificationCount();
                    getInterstitialData(userInfo.getRegisterCountry());
                    getBannerData(userInfo.getRegisterCountry());
                }
                // An empty enterprise remark blocks all offer and region loading and shows the
                // country prompt once; after a selection, onActivityResult fetches again, and then
                // this branch is skipped.
                if (TextUtils.isEmpty(userInfo.getEnterpriseRemark())) {
                    if (!showSelectCountry) {
                        view.showSelectCountry();
                        showSelectCountry = true;
                    }
                } else {
                    queryUserOfferListAndUsingGoodsInfo(null, REQUESTISO2);
                    mRecommendIso2 = getRecommendIso2();
                    getRecommendListData(mRecommendIso2);
                    getRegionListDataByOrder(userInfo);
                    getLocationListDataByOrder(userInfo);
                    // Starts the two-step custom package load; the second step is chained from
                    // inside getDiyPackageData.
                    getDiyPackageData("", "GDIY");
                    initPushService();
                }
                // The static flag limits the version check to once per app process, however many
                // times the profile is fetched.
                if (!LansaTraApp.hasCheckVersion) {
                    LansaTraApp.hasCheckVersion = true;
                    checkVersion();
                }
            }

            @Override
            public void onError(String exception, Throwable e) {
                LogUtils.d(exception);
                view.updateRequestResult(false);
            }

            @Override
            public void onCompleted() {

            }
        })));
    }

    private void initPushService() {
        // Starts the push service only when it has not been started yet, so repeated profile
        // fetches do not start it again.
        if (!PushDataManager.getInstance().isHasInitPushService()) {
            PushDataManager.getInstance().startPushService(getActivity());
        }
    }

    public void getDiyPackageData(final String label, String labLvl) {
        // Works in two steps. With label "" and level "GDIY" it replaces mDiyPkgList with the
        // result and calls itself with "PKAG"; that call appends only goods whose attribute map
        // has pkType "DIY", then publishes and stores the list. Any other label does nothing with
        // the result.
        addSubscription(LansaTraClient.APP.queryDiyOfferList(null, label, labLvl, new LansaTraCallback<List<GoodVo>>(new HttpCallback<List<GoodVo>>() {
            @Override
            public void onSuccess(List<GoodVo> goodVoList) {

                GoodsUtil.filterOutGoodsListData(goodVoList);
                // The first step has to finish before the second, because it clears the shared
                // list that the second appends to.
                if (TextUtils.equals(label, "")) {
                    if (mDiyPkgList != null && mDiyPkgList.size() > 0) {
                        mDiyPkgList.clear();
                    }
                    mDiyPkgList.addAll(goodVoList);
                    getDiyPackageData("PKAG", "");
                } else if (TextUtils.equals(label, "PKAG")) {
                    for (GoodVo goodVo : goodVoList) {
                        if (goodVo.getAttrMap() != null && TextUtils.equals(goodVo.getAttrMap().getPkType(), "DIY")) {
                            mDiyPkgList.add(goodVo);
                        }
                    }
                    view.setDiyPkgView(mDiyPkgList);
                    UserDataManager.getInstance().setDiyPackageList(mDiyPkgList);
                }
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(String exception, Throwable e) {
                ToastUtil.showCommonTips(getActivity(), e);
            }
        })));
    }

    private void queryUserOfferListAndUsingGoodsInfo(String iso2, String registerCountry) {
        // Loads the user's packages, the goods in use and the terminal online state in one call,
        // with "0" as a fixed argument, and reduces them to a single top package plus counts.
        addSubscription(LocalApi.queryUserOfferListAndUsingGoodsInfo(iso2, "0", registerCountry, new LansaTraCallback<ZipUserOffListBean>(new HttpCallback<ZipUserOffListBean>() {
            @Override
            public void onSuccess(ZipUserOffListBean zipUserOffListBean) {
                if (zipUserOffListBean != null) {
                    ArrayList<OrderRelationVo> packageVoList = new ArrayList<>();
                    List<OrderRelationVo> orderRelationVoList = zipUserOffListBean.getOrderRelationVoList();
                    QueryUsingGoodsInfoVo queryUsingGoodsInfoVo = zipUserOffListBean.getQueryUsingGoodsInfoVo();
                    int validCount = 0;
                    int invalidSoonCount = 0;
                    boolean isRealUsing = false;
                    if (orderRelationVoList != null && orderRelationVoList.size() > 0) {
                        LogUtils.d(TAG, orderRelationVoList.size());
                        // Filters the orders and keeps the valid packages; validCount is the size
                        // after filtering, and it stays 0 when no orders came back.
                        OrderRelationDataHandlerUtil.filterOutData(orderRelationVoList);
                        packageVoList.addAll(OrderRelationDataHandlerUtil.getListFromMapByFilterArray(OrderRelationDataHandlerUtil.filterPackage(orderRelationVoList,
                                OrderRelationDataHandlerUtil.FILTERS), OrderRelationDataHandlerUtil.VALIDFILTER));
                        validCount = packageVoList.size();
                    }
                    for (OrderRelationVo packageVo : packageVoList) {
                        // Counted as expiring soon only when the package has no positive expiry
                        // time and JodaTimeUtil judges its create time against its activation
                        // deadline.
                        if (!(packageVo.getExpiryTime() > 0) && JodaTimeUtil.isInvalidSoon(packageVo.getCreateTime(), packageVo.getActiveDeadline())) {
                            invalidSoonCount++;
                        }
                    }
                    /*按优先级排序后，与queryUsingGoodsInfoVo中正在使用的商品比对，
                     * 比对成功则把该套餐标记为实际在使用*/
                    Collections.sort(packageVoList, new OrderRelationVoComprator());
                    // After the priority sort, the in-use goods are matched to a package by name
                    // and exact create time; a match is marked as really in use and becomes the
                    // top package.
                    OrderRelationVo topPriorityOrderVo = null;
                    // Matching is tried only when the terminal type is null, "MIFI" or the literal
                    // text "null", compared without case; any other type, or no in-use info at
                    // all, leaves isRealUsing false.
                    if (queryUsingGoodsInfoVo != null && (queryUsingGoodsInfoVo.getTerminalType() == null || queryUsingGoodsInfoVo.getTerminalType().equalsIgnoreCase("MIFI") || queryUsingGoodsInfoVo.getTerminalType().equalsIgnoreCase("null"))) {
                        // Only non-empty names of type "DISC" or "PKAG" are matched; other goods
                        // types are never treated as a package in use.
                        if (!TextUtils.isEmpty(queryUsingGoodsInfoVo.getGoodsName())
                                && ("DISC".equals(queryUsingGoodsInfoVo.getGoodsType()) || "PKAG".equals(queryUsingGoodsInfoVo.getGoodsType()))) {//折扣套餐或者套餐
                            for (OrderRelationVo orderRelation : packageVoList) {
                                if (orderRelation.getGoodsName().equals(queryUsingGoodsInfoVo.getGoodsName())
                                        && orderRelation.getCreateTime() == queryUsingGoodsInfoVo.getCreateTime()) {
                                    isRealUsing = true;
                                    orderRelation.setRealUsing(true);
                                    topPriorityOrderVo = orderRelation;
                                    break;
                                }
                            }
                        } else {//其他商品不是套餐，不是折扣套餐
                            isRealUsing = false;//无实际上不属于套餐在使用
                        }
                        if (topPriorityOrderVo == null) {
                            isRealUsing = false;//无实际上不属于套餐在使用
                        }
                    } else {//queryUsingGoodsInfoVo为空或不是MIFI终端
                        isRealUsing = false;//无实际上不属于套餐在使用
                    }
                    // Without a real match, the highest-priority package after sorting is shown;
                    // with no packages at all, null is passed.
                    if (topPriorityOrderVo == null && packageVoList.size() > 0) {
                        topPriorityOrderVo = packageVoList.get(0);
                    }
                    TerminalOnLineInfo terminalOnLineInfo = zipUserOffListBean.getTerminalOnLineInfo();
                    view.updateUsingInfo(topPriorityOrderVo, queryUsingGoodsInfoVo, isRealUsing, validCount, invalidSoonCount, terminalOnLineInfo.isOnline());
                    UserDataManager.getInstance().setUsingGoodsInfovo(queryUsingGoodsInfoVo);
                    UserDataManager.getInstance().setValidPackageCount(validCount);
                    // Tells bus listeners to query traffic counts again now that the package state
                    // has changed.
                    RxBus.getInstance().post(new EventMsg<>("TRAFFIC_COUNT_REQUERY"));
                    // Marks that the offer list loaded, which stops onRestart from refetching.
                    hasFetchedSuccess = true;
                }
            }

            @Override
            public void onCompleted() {
                // Completion reports success; a failure reports false from onError instead.
                view.updateRequestResult(true);
            }

            @Override
            public void onError(String exception, Throwable e) {
                LogUtils.d(exception);
                view.updateRequestResult(false);
            }
        })));
    }

    private String getRecommendIso2() {
        // Later steps override earlier ones, so the order of checks sets priority: current
        // location over SIM country over most recent search over register country over "CN".
        // Example: registered "JP", last search "TH", SIM "us" and no location gives "US".
        String iso2;
        if (UserDataManager.getInstance().getUserInfo() != null) {
            iso2 = UserDataManager.getInstance().getUserInfo().getRegisterCountry();
        } else {
            // Falls back to the SDK's copy of the profile when none is stored yet.
            iso2 = LansaTraDataManger.getInstance().getUserInfo().getRegisterCountry();
        }
        if (TextUtils.isEmpty(iso2) || "null".equalsIgnoreCase(iso2)) {
            iso2 = "CN";
        }
        LinkedList<String> recentSearchArrayString = CountryUtil.getRecentSearchRegionArrayString();
        if (recentSearchArrayString != null && recentSearchArrayString.size() > 0) {
            iso2 = recentSearchArrayString.get(0);
        }

        // Reading the SIM country can throw; the exception is printed and the earlier choice is
        // kept.
        try {
            mSimCountryIso = TelephonyManagerUtil.getSimCountryIso(getActivity());
            if (!TextUtils.isEmpty(mSimCountryIso)) {
                iso2 = mSimCountryIso.toUpperCase();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String currentLocationISO2 = UserDataManager.getInstance().getCurrentLocationISO2();
        // With no current location it asks for location permission and keeps the current choice;
        // the location that arrives later triggers this method again through the bus listener.
        if (TextUtils.isEmpty(currentLocationISO2)) {
            requestLocationPermission(getActivity());
        } else {
            iso2 = currentLocationISO2;
        }
        UserDataManager.getInstance().setRecommendISO2(iso2);
        return iso2;
    }

    private void getRegionListDataByOrder(UserInfo userInfo) {
        // Region order prefers the register country, then the current location, then "CN"; the
        // literal "null" counts as empty. This is the reverse of getLocationListDataByOrder.
        if (userInfo == null || TextUtils.isEmpty(userInfo.getRegisterCountry()) || "null".equalsIgnoreCase(userInfo.getRegisterCountry())) {
            String currentISO2 = UserDataManager.getInstance().getCurrentLocationISO2();
            getRegionListData(TextUtils.isEmpty(currentISO2) ? "CN" : currentISO2);
        } else {
            getRegionListData(userInfo.getRegisterCountry());
        }
    }

    private void getLocationListDataByOrder(UserInfo userInfo) {
        // Location order prefers the current location, then the register country; with neither
        // available no request is sent and the location list stays as it is.
        String currentISO2 = "";
        currentISO2 = UserDataManager.getInstance().getCurrentLocationISO2();
        if (TextUtils.isEmpty(currentISO2)) {
            if (userInfo != null && !TextUtils.isEmpty(userInfo.getRegisterCountry()) && !"null".equalsIgnoreCase(userInfo.getRegisterCountry())) {
                currentISO2 = userInfo.getRegisterCountry();
            }
        }
        if (!TextUtils.isEmpty(currentISO2)) {
            getLocationListData(currentISO2);
        }
    }

    @Override
    public void toRegionTrafficPage() {
        // Opens the region traffic page with the last resolved location model, which is null until
        // getCountryRateList has found one.
        RegionTrafficActivity.startActivity(getActivity(), locationCountryModel);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!isActive(getActivity())) {
            return;
        }
        // Only an OK result for the home country request refetches the profile and closes the
        // prompt; other results are ignored.
        if (resultCode == Activity.RESULT_OK && HomeContact.REQUEST_CODE_COUNTRY_HOME == requestCode) {//成功
            fetchUserInfo();
            view.dismissSelectCountryDialog();
        }
    }

    private void showDefaultRegionList() {
        // Copies the defaults into a new list so that the view gets its own instance.
        ArrayList<Pair<CountryModel, Integer>> defaultRegions = new ArrayList<>();
        defaultRegions.addAll(getDefaultRegionData());
        view.updateRegionList(defaultRegions);
    }

    private ArrayList<Pair<CountryModel, Integer>> getDefaultRegionData() {
        // Seven fixed countries with their code strings, names and icons, followed by the "More"
        // cell with code "0".
        ArrayList<Pair<CountryModel, Integer>> regions = new ArrayList<>();
        regions.add(new Pair<CountryModel, Integer>(getCountryModel("86", getActivity().getString(R.string.china), "CN"), R.mipmap.icon_region_china));
        regions.add(new Pair<CountryModel, Integer>(getCountryModel("81", getActivity().getString(R.string.japan), "JP"), R.mipmap.icon_region_jp));
        regions.add(new Pair<CountryModel, Integer>(getCountryModel("82", getActivity().getString(R.string.south_korea), "KR"), R.mipmap.icon_region_korea));
        regions.add(new Pair<CountryModel, Integer>(getCountryModel("1", getActivity().getString(R.string.america), "US"), R.mipmap.icon_region_usa));
        regions.add(new Pair<CountryModel, Integer>(getCountryModel("66", getActivity().getString(R.string.thailand), "TH"), R.mipmap.icon_region_thailand));
        regions.add(new Pair<CountryModel, Integer>(getCountryModel("49", getActivity().getString(R.string.germany), "DE"), R.mipmap.icon_region_german));
        regions.add(new Pair<CountryModel, Integer>(getCountryModel("39", getActivity().getString(R.string.italy), "IT"), R.mipmap.icon_region_italy));
        regions.add(new Pair<CountryModel, Integer>(getCountryModel("0", getActivity().getString(R.string.more), "More"), R.mipmap.icon_region_more));
        return regions;
    }

    private int getCountryIntResFromIso(String iso2) {
        // Exact, case-sensitive lookup; any ISO code other than these seven gets the default
        // region icon.
        if ("CN".equals(iso2)) {
            return R.mipmap.icon_region_china;
        }
        if ("JP".equals(iso2)) {
            return R.mipmap.icon_region_jp;
        }
        if ("KR".equals(iso2)) {
            return R.mipmap.icon_region_korea;
        }
        if ("US".equals(iso2)) {
            return R.mipmap.icon_region_usa;
        }
        if ("TH".equals(iso2)) {
            return R.mipmap.icon_region_thailand;
        }
        if ("DE".equals(iso2)) {
            return R.mipmap.icon_region_german;
        }
        if ("IT".equals(iso2)) {
            return R.mipmap.icon_region_italy;
        }
        return R.mipmap.icon_region_default;
    }

    private void getBalance() {
        // Only refreshes the stored balance and does not touch the view; errors are ignored.
        addSubscription(LansaTraClient.APP.queryBalance(new LansaTraCallback<BalanceInfo>(new HttpCallback<BalanceInfo>() {
            @Override
            public void onSuccess(BalanceInfo balanceInfo) {
                LogUtils.d("balanceInfo:" + balanceInfo);
                UserDataManager.getInstance().setBalanceInfo(balanceInfo);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(String exception, Throwable e) {

            }
        })));
    }

    @Override
    public void onDestroy() {
        // Stops the push service first, then drops every pending runnable, including the refresh
        // loop and the delayed device query, before nulling the handler.
        PushDataManager.getInstance().stopPushService(getActivity());
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
        // Cancels SIM polling, so no timer callback reaches the view after destruction.
        stopGetSimCardLoop();
        if (policyChangeDialog != null) {
            policyChangeDialog.dismiss();
        }
        // The base class runs last, after the presenter's own timers and dialog are cleared.
        super.onDestroy();
    }

    @Override
    public void checkVersion() {
        addSubscription(LansaTraClient.UPDATE.checkVersion(new UCCallback<ResponseBody>() {
            @Override    //返回内容为以&分隔的key=value
            public void onSuccess(ResponseBody body) {
                try {
                    Message msg = new Message();
                    // The body is read into a string here on the callback thread, and only that
                    // string is handed to the handler.
                    msg.obj = body.string();
                    msg.what = CODE_UPDATE_VERSION;
                    handler.sendMessage(msg);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String exception, Throwable e) {
                LogUtils.d(exception + e.getMessage());
                // A failed version check shows the network tip toast.
                ToastUtil.showTipsDefault(getActivity(), getActivity().getString(R.string.plz_check_your_network));

            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    @Override
    public void switchSimCard(int mode, int type) {
        // The target channel is recorded before the request, so polling can tell when the device
        // reports it.
        dataChl = mode;
        addSubscription(LansaTraClient.DEVICE.simcardSet(mode, type, 2, new UCCallback<G2SimCardSetRsp>() {
            @Override
            public void onSuccess(G2SimCardSetRsp rsp) {
                // A successful set command only starts the switch; the result is confirmed by the
                // polling that follows.
                view.showSimCardSwitching();
                startGetSimCardLoop();
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(String exception, Throwable e) {
                ToastUtil.showTipsDefault(getActivity(), getActivity().getString(R.string.set_fail));
            }
        }));
    }

    @Override
    public void showSwitchSimCardDialog() {
        // The dialog gets the last accepted SIM state and calls switchSimCard through the method
        // reference when the user picks a card.
        DialogUtil.createSwitchSimCard(getActivity(), simCardStateRsp, this::switchSimCard);
    }


    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only update messages are handled; the dialog appears only when the first pair is a
            // non-empty DESC value, and the size line is appended when present.
            if (msg.what == CODE_UPDATE_VERSION) {
                String info = (String) msg.obj;
                LogUtils.d(getVersionDesc(info));
                if (!TextUtils.isEmpty(getVersionDesc(info)))
                    UpdateFromMarketUtil.createUpdateDialog(getActivity(), UpdateService.getVersionCode(), getVersionDesc(info) + (getVersionSize(info) == null ? "" : getVersionSize(info)), new UpdateFromMarketUtil.UpdateDialogClickListener() {
                        @Override
                        public void onLeft() {

                        }

                        @Override
                        public void onRight() {
                            // Opens this app's page in the store using the package name; the left
                            // button does nothing.
                            UpdateFromMarketUtil.MarketUtil.launchAppDetail(getActivity(),
                                    getActivity().getPackageName(), null);
                        }
                    }, UpdateService.isForceUpdate());
            }
        }

    };

    private void getDeviceSimCardState() {
        LansaTraClient.DEVICE.simcardState(new UCCallback<G2SimCardStateRsp>() {
            @Override
            public void onSuccess(G2SimCardStateRsp rsp) {
                LogUtils.d("SelectSimCardActivity", "g2SimCardStateRsp onSuccess=" + JSON.toJSONString(rsp));
                // A state is accepted when no switch is pending or the reported channel equals the
                // target; accepting one clears the target, and any other report keeps the
                // "switching" view.
                if (dataChl == -1 || dataChl == rsp.getDataChannel()) {
                    simCardStateRsp = rsp;
                    view.showSimCardState(simCardStateRsp);
                    dataChl = -1;
                } else {
                    view.showSimCardSwitching();
                }
            }

            @Override
            public void onError(String exception, Throwable e) {
                // A failed query shows the state as null, not the last accepted one.
                view.showSimCardState(null);
            }

            @Override
            public void onCompleted() {
            }

        });
    }

    private void stopGetSimCardLoop() {
        // Safe to call repeatedly: it cancels only an existing timer and clears the reference.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    //轮询获取切卡结果
    private void startGetSimCardLoop() {
        // Runs only while the activity is active, and cancels any earlier loop so only one timer
        // polls.
        if (!isActive(getActivity())) {
            return;
        }
        stopGetSimCardLoop();
        // Counts down 60000 ms with 15000 ms ticks: the state is queried when the timer starts and
        // then every 15 seconds until one minute has passed.
        mCountDownTimer = new CountDownTimer(60000, 15000) {
            //倒计时结束回调
            @Override
            public void onFinish() {
                // When time runs out, the last accepted state is shown again; if the target
                // channel never appeared, that is the state from before the switch.
                view.showSimCardState(simCardStateRsp);
                stopGetSimCardLoop();
            }

            //每15s查询一次SIM卡状态
            @Override
            public void onTick(long millisUntilFinished) {
                getDeviceSimCardState();
                LogUtils.d(TAG, " queryOrderList :" + millisUntilFinished);
            }
        };
        mCountDownTimer.start();
    }

    /**
     * Reads only the first "&" part. Example: "DESC=New&SIZE=5242880" gives "New". It returns null
     * when the first key is not DESC or has no value, as in "DESC=", and a value containing "=" is
     * cut at it, so "DESC=a=b" gives "a".
     */
    private String getVersionDesc(String value) {
        //第一项须为 DESC=...
        String[] descList = value.split("&");
        if (descList == null || descList.length == 0) {
            return null;
        }
        Map<String, String> desc = new HashMap<>();
        if (descList.length > 0) {
            String[] descValue = descList[0].split("=");
            if (descValue != null && descValue.length > 1) {
                desc.put(descValue[0], descValue[1]);
                return desc.get("DESC");
            }
        }
        return null;
    }

    private String getVersionSize(String value) {
        // Scans the parts in order and returns at the first SIZE pair; a part without "=value"
        // before it ends the scan with null, so "DESC=&SIZE=5" gives null.
        String[] descList = value.split("&");
        if (descList == null || descList.length == 0) {
            return null;
        }
        Map<String, String> desc = new HashMap<>();
        for (String s : descList) {
            String[] descValue = s.split("=");
            if (descValue != null && descValue.length > 1) {
                if (descValue[0].equals("SIZE")) {
                    desc.put(descValue[0], descValue[1]);
                    return getSize(desc.get("SIZE"));
                }
            } else {
                return null;
            }
        }
        return null;
    }

    private String getSize(String size) {
        // Divides the value by 1048576 (2^20) and formats it into the size string after a newline.
        // Example: "5242880" gives 5.0. A non-numeric value makes parseDouble throw
        // NumberFormatException.
        if (!TextUtils.isEmpty(size)) {
            return "\n" + getActivity().getString(R.string.app_size, StringUtils.doubleParseString(Double.parseDouble(size) / 1.048576E06));
        }
        return null;
    }
}
