/*
 * Gives an Android app one entry point to a set of remote services and to a connected device.
 * initConfig stores a LansaTraConfig, builds one Retrofit interface for the app backend plus
 * optional ones for PayPal, a combined payment gateway, Stripe, updates and error texts, and hands
 * the Application to DeviceManager. The static nested classes APP, PAY, UPDATE, ERRORDESC and
 * DEVICE are facades: their methods forward to service classes and pass along the Retrofit
 * interface kept in a static field. initService is the only code that writes those fields, so
 * initConfig must run before any network call, and updateAccessToken and updateLangType rebuild
 * them in place for all callers. DEVICE methods use no Retrofit interface and depend only on
 * DeviceManager having the Application.
 */
package com.ixvonia.glocalmesdk;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.priridex.pay.api.PayResult;
import com.priridex.pay.api.web.WebPayBean;
import com.ixvonia.glocalmesdk.business_app.appapi.AppApi;
import com.ixvonia.glocalmesdk.business_app.appapi.AppErrorDescApi;
import com.ixvonia.glocalmesdk.business_app.appmodol.AccountChangeVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.ActBean;
import com.ixvonia.glocalmesdk.business_app.appmodol.AgreementInfo;
import com.ixvonia.glocalmesdk.business_app.appmodol.BalanceInfo;
import com.ixvonia.glocalmesdk.business_app.appmodol.CoverCountryVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.CreateOrderRes;
import com.ixvonia.glocalmesdk.business_app.appmodol.CurrencyRate;
import com.ixvonia.glocalmesdk.business_app.appmodol.CustProductInstVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.CustPromotionVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.DictionaryValueListInfoVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.DiyPackageVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.EnterpriseConfigVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.FlowRecordVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.FlowStatistical;
import com.ixvonia.glocalmesdk.business_app.appmodol.GoodVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.GroupLowPriceData;
import com.ixvonia.glocalmesdk.business_app.appmodol.HuaConnectVerifyVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.LoggedInfo;
import com.ixvonia.glocalmesdk.business_app.appmodol.OrderCanInvoiceRes;
import com.ixvonia.glocalmesdk.business_app.appmodol.OrderListForAppVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.OrderRealtionShipInfoVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.OrderRelationVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.OrderStatusVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.OrderVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.OrgCodeRes;
import com.ixvonia.glocalmesdk.business_app.appmodol.ParameterInfoVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.PreCalcOrderVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.PromotionVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.PushMessageRes;
import com.ixvonia.glocalmesdk.business_app.appmodol.QueryUsingGoodsInfoVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.RateVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.RechargeCardVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.RegisterRequest;
import com.ixvonia.glocalmesdk.business_app.appmodol.RegisteredInfo;
import com.ixvonia.glocalmesdk.business_app.appmodol.SMSInfo;
import com.ixvonia.glocalmesdk.business_app.appmodol.TerminalActivationVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.TerminalOnLineInfo;
import com.ixvonia.glocalmesdk.business_app.appmodol.UserInfo;
import com.ixvonia.glocalmesdk.business_app.appmodol.ZipUserBalance;
import com.ixvonia.glocalmesdk.business_app.appmodol.ZipUserOffListBean;
import com.ixvonia.glocalmesdk.business_app.apprequest.BannerData;
import com.ixvonia.glocalmesdk.business_app.apprequest.CreateOrderRequest;
import com.ixvonia.glocalmesdk.business_app.apprequest.GoodsListBean;
import com.ixvonia.glocalmesdk.business_app.appservice.AppErrorDescService;
import com.ixvonia.glocalmesdk.business_app.appservice.AppService;
import com.ixvonia.glocalmesdk.business_device.deviceservice.DeviceService;
import com.ixvonia.glocalmesdk.business_pay.payapi.CysApi;
import com.ixvonia.glocalmesdk.business_pay.payapi.PayPalApi;
import com.ixvonia.glocalmesdk.business_pay.payapi.StripeApi;
import com.ixvonia.glocalmesdk.business_pay.paymodel.CysCurrencyVo;
import com.ixvonia.glocalmesdk.business_pay.paymodel.GetMidtransTokenResp;
import com.ixvonia.glocalmesdk.business_pay.paymodel.MidtClientKeyResp;
import com.ixvonia.glocalmesdk.business_pay.paymodel.PaypalCurrencyVo;
import com.ixvonia.glocalmesdk.business_pay.paymodel.QueryMidtOrderStatusResp;
import com.ixvonia.glocalmesdk.business_pay.paymodel.StripeCurrencyVO;
import com.ixvonia.glocalmesdk.business_pay.payrequest.QueryXenditPayRequest;
import com.ixvonia.glocalmesdk.business_pay.payservice.CysService;
import com.ixvonia.glocalmesdk.business_pay.payservice.PayPalService;
import com.ixvonia.glocalmesdk.business_pay.payservice.StripeService;
import com.ixvonia.glocalmesdk.business_pay.payservice.WebPayService;
import com.ixvonia.glocalmesdk.business_update.updateapi.UpdateApi;
import com.ixvonia.glocalmesdk.business_update.updateservice.UpdateService;
import com.ixvonia.glocalmesdk.common.callback.UCCallback;
import com.ixvonia.glocalmesdk.common.callback.UCSubscription;
import com.ixvonia.glocalmesdk.common.callback.UCSubscriptionImpl;
import com.ixvonia.glocalmesdk.common.ftp.Progress;
import com.ixvonia.glocalmesdk.common.http.RxNetClient;
import com.ixvonia.glocalmesdk.common.http.RxNetConfig;
import com.ixvonia.glocalmesdk.common.http.model.BaseBean;
import com.ixvonia.glocalmesdk.common.http.model.CysBaseData;
import com.ixvonia.glocalmesdk.common.http.model.HttpHeaders;
import com.ixvonia.glocalmesdk.common.http.utils.HttpLog;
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
import com.ixvonia.glocalmesdk.common.mina.msg.G2ShutdownDeviceRsp;
import com.ixvonia.glocalmesdk.common.mina.msg.G2SimCardSetRsp;
import com.ixvonia.glocalmesdk.common.mina.msg.G2SimCardStateRsp;
import com.ixvonia.glocalmesdk.common.mina.msg.G2SupportFerturesRsp;
import com.ixvonia.glocalmesdk.common.mina.msg.G2TrafficProtectSetRsp;
import com.ixvonia.glocalmesdk.common.mina.msg.G2TrafficProtectStateRsp;
import com.ixvonia.glocalmesdk.common.mina.msg.G2WifiSetRsp;

import io.reactivex.Observable;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Dns;
import okhttp3.ResponseBody;

import retrofit2.converter.fastjson.FastJsonConverterFactory;

/**
 * The only instance state is the config. The non-private instance methods are getConfig,
 * initConfig, updateAccessToken and updateLangType, and the callable API sits in the static nested
 * classes, which reach the instance only through getInstance.
 */
public class LansaTraClient {

    /**
     * Log tag used by initService, taken from the class's simple name.
     */
    private static final String TAG = LansaTraClient.class.getSimpleName();
    /**
     * volatile so that a thread seeing a non-null value in the unlocked check of getInstance also
     * sees a fully constructed object.
     */
    private static volatile LansaTraClient singleton;
    /**
     * Null until initConfig runs. After that it is the source that initService reads again on
     * every rebuild, and APP.login reads its channel type.
     */
    private LansaTraConfig config;

    /**
     * Private so that getInstance is the only way to get the instance.
     */
    private LansaTraClient() {
    }

    /**
     * Double-checked locking. The outer check avoids taking the lock once the instance exists. The
     * inner check, under the class lock, stops two threads that both saw null from each creating
     * an instance.
     */
    public static LansaTraClient getInstance() {
        if(singleton == null) {
            synchronized (LansaTraClient.class) {
                if(singleton == null) {
                    singleton = new LansaTraClient();
                }
            }
        }
        return singleton;
    }

    /**
     * Returns null before initConfig has run. Callers such as APP.login dereference the result
     * directly.
     */
    public LansaTraConfig getConfig() {
        return config;
    }

    /**
     * sdk初始化
     * @param config LansaTraConfig
     */
    public void initConfig(LansaTraConfig config) {
        // The field has to be set before initService, which reads this.config and not the
        // argument. A null argument stores null, and initService then throws before DEVICE.init is
        // reached.
        this.config = config;
        // Rebuilds every Retrofit interface the nested classes use. Calling initConfig a second
        // time replaces them all with interfaces built from the new config.
        initService();
        // The device layer gets the Application only after the services have been built, so an
        // exception in initService leaves DeviceManager without it.
        DEVICE.init(config.getApplication());
    }

    /**
     * 初始化服务
     */
    private void initService() {
        // Logged on every rebuild, so it also appears after each token or language update.
        Log.d(TAG, "initService");
        // Guards against a rebuild before initConfig. updateLangType dereferences config before it
        // gets here, so on that path a missing config shows up as a NullPointerException and not
        // as this message.
        if (config == null) {
            throw new RuntimeException("initAppService first");
        }
        // The headers object returned by the config gets Accept-Language written into it. That
        // same object is then passed to every service built below, so all endpoints send the
        // language set on the config at the time of this rebuild.
        HttpHeaders httpHeaders = config.getHeaders();
        httpHeaders.put("Accept-Language", config.getLangType());
        // The app backend interface is always rebuilt, with no emptiness check on the base URL,
        // unlike the optional services below.
        APP.appService = getRetrofitService(config.getApplication(),
                config.isDebug(),
                config.getDebugTag(),
                config.getBaseUrl(),
                httpHeaders,
                AppApi.class,
                config.getCookiesMap(),
                config.getDns());
        // Overwritten on every rebuild with the config's logger, null included. It is assigned
        // after the app service has been created.
        HttpLog.customLogger = config.getCustomLogger();

        // Each optional service is built only when its URL is non-empty. An empty or null URL
        // leaves the static field as it was: null on the first init, or the interface from an
        // earlier rebuild if a later config no longer has that URL.
        if (!TextUtils.isEmpty(config.getPayUrlPayPal())) {
            PAY.paypalService = getRetrofitService(config.getApplication(),
                    config.isDebug(),
                    config.getDebugTag(),
                    config.getPayUrlPayPal(),
                    httpHeaders,
                    PayPalApi.class,
                    config.getCookiesMap(),
                    config.getDns());
        }

        // Same rule for the combined payment gateway: PAY.cysService stays untouched when the URL
        // is empty.
        if (!TextUtils.isEmpty(config.getPayUrlCys())) {
            PAY.cysService = getRetrofitService(config.getApplication(),
                    config.isDebug(),
                    config.getDebugTag(),
                    config.getPayUrlCys(),
                    httpHeaders,
                    CysApi.class,
                    config.getCookiesMap(),
                    config.getDns());
        }

        // Same rule for Stripe: PAY.stripeService is only set for a non-empty Stripe URL.
        if (!TextUtils.isEmpty(config.getStripeUrl())) {
            PAY.stripeService = getRetrofitService(config.getApplication(),
                    config.isDebug(),
                    config.getDebugTag(),
                    config.getStripeUrl(),
                    httpHeaders,
                    StripeApi.class,
                    config.getCookiesMap(),
                    config.getDns());
        }

        // Same rule for UPDATE.updateService: without an update URL, checkVersion gets whatever
        // value the field already holds.
        if (!TextUtils.isEmpty(config.getUpdateUrl())) {
            UPDATE.updateService = getRetrofitService(config.getApplication(),
                    config.isDebug(),
                    config.getDebugTag(),
                    config.getUpdateUrl(),
                    httpHeaders,
                    UpdateApi.class,
                    config.getCookiesMap(),
                    config.getDns());
        }

        // Same rule for the error-text service used by ERRORDESC.GetI18n.
        if(!TextUtils.isEmpty(config.getErorDescUrl())) {
            ERRORDESC.service = getRetrofitService(config.getApplication(),
                    config.isDebug(),
                    config.getDebugTag(),
                    config.getErorDescUrl(),
                    httpHeaders,
                    AppErrorDescApi.class,
                    config.getCookiesMap(),
                    config.getDns());
        }
    }

    /**
     * 创建服务的工厂方法
     *
     * @param application   application
     * @param isDebug       log
     * @param tag           log tag
     * @param baseUrl       baseUrl
     * @param commonHeaders commonHeaders
     * @param apiClz        apiClz
     * @param cookiesMap    cookiesMap
     * @param dns           dns
     * @param <T>           T
     * @return T
     */
    public static  <T> T getRetrofitService(Application application,
                                            boolean isDebug,
                                            String tag,
                                            String baseUrl,
                                            HttpHeaders commonHeaders,
                                            Class<T> apiClz,
                                            HashMap<String, String> cookiesMap,
                                            Dns dns) {
        // Fails at once with this message when the Application is missing. baseUrl, headers,
        // cookies and the API class are not checked here.
        if (application == null) {
            throw new RuntimeException("application is null");
        }
        // A fresh config is built on each call, so the settings of one service are not carried
        // into the next one apart from the shared headers and cookies objects passed in.
        RxNetConfig services = new RxNetConfig();
        // Read, write and connect timeouts all get 30 * 1000L, which is 30000, and response bodies
        // are converted with FastJson.
        RxNetConfig rxNetConfig = services
                .setContext(application)
                .setBaseUrl(baseUrl)
                .setDebug(isDebug)
                .setTag(tag)
                .setReadTimeout(30 * 1000L)
                .setWriteTimeout(30 * 1000L)
                .setConnectTimeout(30 * 1000L)
                .setCookiesMap(cookiesMap)
                .setCommonHeaders(commonHeaders)
                .setConverterFactory(FastJsonConverterFactory.create());
        // A null dns is skipped, so the client keeps its own default resolver.
        if (dns != null) {
            rxNetConfig.setDns(dns);
        }
        // The shared client is given this call's config before getRetrofit is read on the next
        // line, so the interface is created from a Retrofit that reflects this base URL and these
        // headers.
        RxNetClient.getInstance().init(rxNetConfig);
        // Retrofit's create returns an implementation of the interface apiClz, and its calls go to
        // the base URL set above.
        return RxNetClient.getInstance().getRetrofit().create(apiClz);
    }

    /**
     * Empty or null tokens are ignored. Otherwise the token value is not stored here and only
     * initService runs, so any header that carries the token must already be updated on the
     * config's headers before this call.
     */
    protected void updateAccessToken(String token) {
        if (TextUtils.isEmpty(token)) {
            return;
        }
        initService();
    }

    /**
     * Empty or null values are ignored. Otherwise the language is saved on the config first, so
     * the rebuild that follows writes it into Accept-Language for every service. initConfig must
     * have run, or config.setLangType throws a NullPointerException.
     */
    protected void updateLangType(String lang) {
        if (TextUtils.isEmpty(lang)) {
            return;
        }
        config.setLangType(lang);
        initService();
    }

    /**
     * Facade for the app backend. Each method forwards to AppService with appService as its first
     * argument, so none of them work until initService has set that field.
     */
    public static class APP {
        /**
         * Private, and written only by initService. It is replaced on every token or language
         * update, so a call made after an update uses the rebuilt interface.
         */
        private static AppApi appService;

        public static UCSubscription loginMobile(String mobile, String loginPass, String countryCode, UCCallback<LoggedInfo> callback) {
            // Country code and number are joined with no separator: "44" and "7000" give "447000".
            // A null countryCode becomes the text "null" in front of the number, by Java string
            // concatenation.
            mobile = countryCode + mobile;
            return AppService.login(appService, mobile, loginPass, callback);
        }

        /**
         * The email address goes unchanged to the same AppService.login used by the mobile
         * variant. Only the identifier differs.
         */
        public static UCSubscription loginEmail(String email, String loginPass, UCCallback<LoggedInfo> callback) {
            return AppService.login(appService, email, loginPass, callback);
        }

        /**
         * Returns an Observable in place of taking a callback. Unlike loginMobile, neither branch
         * joins countryCode onto mobile here: the DSDS call passes it separately and the plain
         * call drops it.
         */
        public static Observable<LoggedInfo> login(String mobile, String loginPass, String countryCode,  String deviceId) {
            // getConfig() is dereferenced directly, so this throws if initConfig has not run. Only
            // the "DSDS" channel type uses countryCode and deviceId. Every other channel, including
            // a null channel type, ignores them and uses the plain login.
            if ("DSDS".equals(LansaTraClient.getInstance().getConfig().getChannelType())) {
                return AppService.dsdsLogin(appService, mobile, countryCode, loginPass, deviceId);
            } else {
                return AppService.login(appService, mobile, loginPass);
            }
        }

        public static UCSubscription checkUserCode(String userCode, String countryCode, String registerType, UCCallback<BaseBean> callback) {
            return AppService.checkUserCode(appService, userCode, countryCode, registerType, callback);
        }

        public static UCSubscription checkSmsCode(String phone, String nationNum, String smsCode, String type, UCCallback<BaseBean> callback) {
            return AppService.checkSmsCode(appService, phone, nationNum, smsCode, type, callback);
        }

        /**
         * Takes no arguments. The user is identified by whatever the app service sends with its
         * headers and cookies.
         */
        public static UCSubscription getUser(UCCallback<UserInfo> callback) {
            return AppService.getUserInfo(appService, callback);
        }

        /**
         * 获取忘记密码短信验证码
         *
         * @param phone
         * @param callback
         * @return
         */
        public static UCSubscription getSmsCodeForForgetPwd(String phone, String nationNum, UCCallback<SMSInfo> callback) {
            // The forgot-password and registration SMS requests differ only in this type code, "2"
            // here and "1" in getSmsCodeForReg.
            return AppService.getSMSCode(appService, phone, nationNum, "2", callback);
        }

        /**
         * 获取注册短信验证码
         *
         * @param phone
         * @param callback
         * @return
         */
        public static UCSubscription getSmsCodeForReg(String phone, String nationNum, UCCallback<SMSInfo> callback) {
            // Same request as getSmsCodeForForgetPwd, with type code "1".
            return AppService.getSMSCode(appService, phone, nationNum, "1", callback);
        }

        public static UCSubscription registerUserMobile(String countryCode, String registerCountry, String phone, String smsCode, String loginPass, UCCallback<RegisteredInfo> callback) {
            RegisterRequest request = new RegisterRequest();
            // phone is stored as userCode, exactly as named in RegisterRequest. Only the phone flow
            // sets the country code and SMS code.
            request.setRegisterType("PHONE");
            request.setCountryCode(countryCode);
            request.setRegisterCountry(registerCountry);
            request.setUserCode(phone);
            request.setMsgCode(smsCode);
            request.setPassword(loginPass);
            return AppService.registerUser(appService, request, callback);
        }

        /**
         * The email flow sets neither country code nor SMS code, so those request fields keep
         * whatever RegisterRequest starts them with.
         */
        public static UCSubscription registerUserEmail(String registerCountry, String email, String loginPass, UCCallback<RegisteredInfo> callback) {
            RegisterRequest request = new RegisterRequest();
            request.setRegisterType("EMAIL");
            request.setRegisterCountry(registerCountry);
            request.setUserCode(email);
            request.setPassword(loginPass);
            return AppService.registerUser(appService, request, callback);
        }

        /**
         * The map is forwarded as given, with no copy or check here. The callback is raw, so no
         * result type is fixed at compile time.
         */
        public static UCSubscription updateUserInfo(Map<String, String> map, UCCallback callback) {
            return AppService.updateUserInfo(appService, map, callback);
        }

        public static UCSubscription logout(UCCallback callback) {
            return AppService.userLogout(appService, callback);
        }

        public static UCSubscription queryBindingDevice(UCCallback<TerminalActivationVo> callback) {
            return AppService.queryDeviceBindingInfo(appService, callback);
        }

        /**
         * Binding and unbinding share one AppService call. Only the operation code differs, "0"
         * here and "1" in unBindDevice, and forceFlag is passed through unchanged.
         */
        public static UCSubscription bindDevice(String imei, String password, boolean forceFlag, UCCallback callback) {
            return AppService.handleDeviceBinding(appService, imei, password, "0", forceFlag, callback);
        }

        /**
         * Same call as bindDevice with operation code "1".
         */
        public static UCSubscription unBindDevice(String imei, String password, boolean forceFlag, UCCallback callback) {
            return AppService.handleDeviceBinding(appService, imei, password, "1", forceFlag, callback);
        }

        public static UCSubscription queryBalance(UCCallback<BalanceInfo> callback) {
            return AppService.queryBalanceInfo(appService, callback);
        }

        public static UCSubscription resetPasswordBySMS(String phone, String smsCode, String pass, UCCallback callback) {
            return AppService.resetPasswordBySMS(appService, phone, smsCode, pass, callback);
        }

        /**
         * Callback overload that takes an id. The no-argument queryRateList further down returns
         * an Observable.
         */
        public static UCSubscription queryRateList(String id, UCCallback<List<RateVo>> callback) {
            return AppService.queryRateList(appService, id, callback);
        }

        /**
         * Callback form. The overload below takes the same two arguments and returns an
         * Observable.
         */
        public static UCSubscription queryUserOfferList(String countryCode, @LansaTraConstants.Traffic_Flag String isShowRemaining, UCCallback<List<OrderRelationVo>> callback) {
            return AppService.queryUserOfferList(appService, countryCode, isShowRemaining, callback);
        }

        /**
         * Observable form of the offer-list query, for callers that combine it with other streams.
         */
        public static Observable<List<OrderRelationVo>> queryUserOfferList(String countryCode, @LansaTraConstants.Traffic_Flag String isShowRemaining) {
            return AppService.queryUserOfferList(appService, countryCode, isShowRemaining);
        }

        /**
         * Returns the offer list and the using-goods info for uiIso2 combined in one
         * ZipUserOffListBean.
         */
        public static Observable<ZipUserOffListBean> queryUserOfferListAndUsingGoodsInfo(String countryCode, @LansaTraConstants.Traffic_Flag String isShowRemaining, String uiIso2) {
            return AppService.queryUserOfferListAndUsingGoodsInfo(appService, countryCode, isShowRemaining, uiIso2);
        }

        /**
         * No arguments. The Observable comes straight from AppService.
         */
        public static Observable<ZipUserBalance> queryZipUserBalance() {
            return AppService.queryZipUserBalance(appService);
        }

        /**
         * Every value, including quantity and couponCode, is forwarded without checks. A zero or
         * negative quantity reaches AppService unchanged.
         */
        public static UCSubscription createOrder(String goodId, int quantity, String paymentGatewayName, @LansaTraConstants.OrderType String orderType,  String currencyType, String couponCode, UCCallback<CreateOrderRes> callback) {
            return AppService.createOrder(appService, goodId, quantity, paymentGatewayName, orderType, currencyType, couponCode, callback);
        }

        /**
         * DIY orders take a list of order items in place of one goods id and a quantity. The
         * remaining arguments match createOrder.
         */
        public static UCSubscription createDIYPackageOrder(List<CreateOrderRequest.OrderItemVo> orderItemVoList, String payMode, @LansaTraConstants.OrderType String orderType, String currencyType, String couponCode, UCCallback<CreateOrderRes> callback){
            return AppService.createDIYPackageOrder(appService, orderItemVoList, payMode, orderType, currencyType, couponCode, callback);
        }

        /**
         * Callback form. The overload below returns an Observable for the same iso2.
         */
        public static UCSubscription queryUsingGoodsInfo(String iso2, UCCallback<QueryUsingGoodsInfoVo> callback) {
            return AppService.queryUsingGoodsInfo(appService, iso2, callback);
        }

        public static Observable<QueryUsingGoodsInfoVo> queryUsingGoodsInfo(String iso2) {
            return AppService.queryUsingGoodsInfo(appService, iso2);
        }

        public static UCSubscription queryOrderList(String customerName, String orderSN, UCCallback<List<OrderVo>> callback) {
            return AppService.queryOrderList(appService, customerName, orderSN, callback);
        }

        public static UCSubscription queryCustomOfferList(UCCallback<List<GoodVo>> callback) {
            return AppService.queryCustomOfferList(appService, callback);
        }

        public static UCSubscription queryPendingOrderList(String customerName, UCCallback<List<OrderVo>> callback) {
            return AppService.queryPendingOrderList(appService, customerName, callback);
        }

        /**
         * Page number is passed as given. Which page numbering is used is decided by AppService.
         */
        public static UCSubscription queryAccountChangeLogList(int pageNo, UCCallback<List<AccountChangeVo>> callback) {
            return AppService.queryAccountChangeLogList(appService, pageNo, callback);
        }

        /**
         * Both coverage queries return Observables and take no arguments. They differ only in the
         * AppService method they call.
         */
        public static Observable<List<CoverCountryVo>> queryAllCoverCountyInfoOb() {
            return AppService.queryAllCoverCountyInfoOb(appService);
        }

        public static Observable<List<CoverCountryVo>> queryCoverCountyInfoOb() {
            return AppService.queryCoverCountyInfoOb(appService);
        }

        /**
         * Observable overload that takes no arguments, next to the callback overload that takes an
         * id.
         */
        public static Observable<List<RateVo>> queryRateList(){
            return AppService.queryRateList(appService);
        }

        public static UCSubscription queryOfferList(String countryCode, String type, String categoryCode, UCCallback<List<GoodVo>> callback) {
            return AppService.queryOfferList(appService, countryCode, type, categoryCode, callback);
        }

        public static UCSubscription queryDiyOfferList(String countryCode, String type, String categoryCode, UCCallback<List<GoodVo>> callback) {
            return AppService.queryDiyOfferList(appService, countryCode, type, categoryCode, callback);
        }

        public static UCSubscription queryOfferListForSingle(String countryCode, UCCallback<List<GoodVo>> callback) {
            return AppService.queryOfferListForSingle(appService, countryCode, callback);
        }

        public static UCSubscription getGoodsListByPromotionCode(String promotionCode, UCCallback<List<GoodVo>> callback) {
            return AppService.getGoodsListByPromotionCode(appService, promotionCode, callback);
        }

        public static UCSubscription queryActDetailListByGoodsCode(String goodsCode,UCCallback<List<ActBean>> callback){
            return AppService.queryActDetailListByGoodsCode(appService,goodsCode,callback);
        }

        public static UCSubscription queryRecommendOfferList(String iso2, String key, UCCallback<List<GoodVo>> callback) {
            return AppService.queryRecommendOfferList(appService, iso2, key, callback);
        }

        public static UCSubscription queryOnlineTerminal(UCCallback<TerminalOnLineInfo> callback) {
            return AppService.queryOnlineTerminal(appService, callback);
        }

        public static UCSubscription queryCurrencyRateInfo(String fromCur, String toCur, UCCallback<CurrencyRate> callback){
            return AppService.queryCurrencyRateInfo(appService,fromCur,toCur,callback);
        }

        public static UCSubscription queryEnterpriseConfigList(UCCallback<List<EnterpriseConfigVo>> callback) {
            return AppService.queryEnterpriseConfigList(appService, callback);
        }

        /**
         * Start and end times are longs passed unchanged. queryFlowStatistical below takes them as
         * strings.
         */
        public static UCSubscription queryFlowHistory (long startTime, long endTime, int pageNo, UCCallback<List<FlowRecordVo>> callback) {
            return AppService.queryFlowHistory(appService, startTime, endTime, pageNo, callback);
        }

        public static UCSubscription sendActivationMail(String mail, UCCallback callback) {
            return AppService.sendActivationMail(appService, mail, callback);
        }

        /**
         * Forwards the relation id and type as given.
         */
        public static UCSubscription topPackageInst(String orderRelationId, String relationType, UCCallback callback) {
            return AppService.topPackageInst(appService, orderRelationId, relationType, callback);
        }

        public static UCSubscription activePackage(String packageId, String discType, String packageCode, UCCallback callback) {
            return AppService.activePackage(appService, packageId, discType, packageCode, callback);
        }

        /**
         * The conversion flag is passed through unchanged.
         */
        public static UCSubscription topUpByVoucher(String voucherCode, boolean conversion, UCCallback<RechargeCardVo> callback) {
            return AppService.topUpByVoucher(appService,voucherCode,conversion,callback);
        }

        public static UCSubscription sendResetPasswordMail(String registerType,String countryCode, String userCode,UCCallback callback) {
            return AppService.sendResetPasswordMail(appService, registerType, countryCode, userCode, callback);
        }

        /**
         * The method name keeps the spelling used by AppService.
         */
        public static UCSubscription checkOrderRealtionShipCancel(String orderId, String orderRelationId,
                                                                  UCCallback<OrderRealtionShipInfoVo> callback) {
            return AppService.checkOrderRealtionShipCancel(appService, orderId, orderRelationId, callback);
        }

        /**
         * Separate from cancelUnpaidOrder below. The two call different AppService methods with
         * the same arguments.
         */
        public static UCSubscription cancelOrder(String orderId, String orderSN, UCCallback callback) {
            return AppService.cancelOrder(appService, orderId, orderSN,callback);
        }

        public static UCSubscription updateBasePayFlag(boolean isBasePay, UCCallback callback) {
            return AppService.updateBasePayFlag(appService, isBasePay, callback);
        }

        public static UCSubscription updatePassword(String oldPass, String newPass, UCCallback callback) {
            return AppService.updatePassword(appService, oldPass, newPass, callback);
        }

        public static UCSubscription preCalcOrderVo(List<GoodsListBean> goodsList, String payMode, String couponCode, UCCallback<PreCalcOrderVo> callback) {
            return AppService.preCalcOrderVo(appService, goodsList, payMode, couponCode, callback);
        }

        public static UCSubscription queryPromotionInst(UCCallback<List<PromotionVo>> callback) {
            return AppService.queryPromotionInst(appService, callback);
        }

        public static UCSubscription getPromotionInfo(List<String> codeList, String goodCode, UCCallback<PromotionVo> callback) {
            return AppService.getPromotionInfo(appService, codeList, goodCode, callback);
        }

        public static UCSubscription queryCustPromotionByGoods(List<GoodsListBean> goodsList, UCCallback<CustPromotionVo> callback) {
            return AppService.queryCustPromotionByGoods(appService, goodsList, callback);
        }

        public static UCSubscription queryAutoPublicPromotion(List<String> codeList, UCCallback<List<PromotionVo>> callback) {
            return AppService.queryAutoPublicPromotion(appService, codeList, callback);
        }

        /**
         * Also reached through PAY.balancePay and the ACCOUNT_AMOUNT branch of PAY.pay.
         */
        public static UCSubscription doPayByBalance(String orderId, UCCallback callback) {
            return AppService.doPayByBalance(appService, orderId, callback);
        }

        public static UCSubscription updateCustProductInst(String status, Map<String,String> attrMap, UCCallback callback) {
            return AppService.updateCustProductInst(appService, status, attrMap, callback);
        }

        public static UCSubscription queryCustProductInst(UCCallback<CustProductInstVo> callback) {
            return AppService.queryCustProductInst(appService, callback);
        }

        public static UCSubscription queryDictionaryListInfo(String type, UCCallback<List<DictionaryValueListInfoVo>> callback) {
            return AppService.queryDictionaryListInfo(appService, type, callback);
        }

        public static UCSubscription queryDictionaryListInfoForLocation(String type, UCCallback<List<DictionaryValueListInfoVo>> callback){
            return AppService.queryDictionaryListInfoForLocation(appService,type,callback);
        }

        public static UCSubscription queryRecommendLowPrice(UCCallback<List<GroupLowPriceData>> callback) {
            return AppService.queryRecommendLowPrice(appService, callback);
        }

        /**
         * Paging is explicit here, with both a page size and a page number, unlike
         * queryFlowHistory, which takes only pageNo.
         */
        public static UCSubscription queryFlowStatistical(String startTime, String endTime, int perPageCount, int currentPage, UCCallback<List<FlowStatistical>> callback) {
            return AppService.queryFlowStatistical(appService, startTime, endTime, perPageCount, currentPage, callback);
        }

        public static UCSubscription queryAgreementInfo(UCCallback<AgreementInfo> callback) {
            return AppService.queryAgreementInfo(appService, callback);
        }

        public static UCSubscription queryBanner(String regionCode, UCCallback<List<BannerData>> callback) {
            return AppService.queryBanner(appService, regionCode, callback);
        }

        public static UCSubscription queryInterstitial(String regionCode, UCCallback<List<BannerData>> callback) {
            return AppService.queryInterstitial(appService, regionCode, callback);
        }

        /**
         * Every value is forwarded as given. Callers with no value for one pass what they choose,
         * for example null.
         */
        public static UCSubscription feedBack(String emailAddress, String content, String terminal, String chip, String os, String version, String areaCode, String logTime, String contact, String logName, UCCallback callback) {
            return AppService.feedback(appService, emailAddress, content, terminal, chip, os, version, areaCode, logTime, contact, logName, callback);
        }

        public static UCSubscription bindPhone(String phone, String smsCode, String countryCode, UCCallback callback) {
            return AppService.bindPhone(appService, phone, smsCode, countryCode, callback);
        }

        public static UCSubscription getVerificationCodeRequest(String phone,String countryCode,String businessType,String mvnoCode,UCCallback callback){
            return AppService.getVerificationCodeRequest(appService,phone,countryCode,businessType,mvnoCode,callback);
        }

        public static UCSubscription queryGoodsRateInfo(String goodsCode,UCCallback<DiyPackageVo> callback){
            return AppService.queryGoodsRateInfo(appService,goodsCode,callback);
        }

        public static UCSubscription queryHuaConnectVerify(String iccid,UCCallback<HuaConnectVerifyVo> callback){
            return AppService.queryHuaConnectVerify(appService,iccid,callback);
        }

        public static UCSubscription queryParameterInfo(String parameterCode, UCCallback<ParameterInfoVo> callback) {
            return AppService.queryParameterInfo(appService, parameterCode, callback);
        }

        public static UCSubscription checkOrderStatus(String orderId, UCCallback<OrderStatusVo> callback) {
            return AppService.checkOrderStatus(appService, orderId, callback);
        }

        public static UCSubscription queryOrderListForApp(String orderId, List<String> orderStatusList,
                                                          UCCallback<List<OrderListForAppVo>> callback) {
            return AppService.queryOrderListForApp(appService, orderId, orderStatusList, callback);
        }

        /**
         * Same arguments as cancelOrder, sent through a different AppService method.
         */
        public static UCSubscription cancelUnpaidOrder(String orderId, String orderSN, UCCallback callback) {
            return AppService.cancelUnpaidOrder(appService, orderId, orderSN, callback);
        }

        /**
         * Order id and serial number are both forwarded, together with the new method and
         * currency.
         */
        public static UCSubscription changeOrderPayMethod(String orderId, String orderSN,
                                                          String payMethod, String payCurrencyType,
                                                          UCCallback callback) {
            return AppService.changeOrderPayMethod(appService, orderId, orderSN, payMethod, payCurrencyType, callback);
        }

        public static UCSubscription checkOrderPayValidate(String orderSN, UCCallback<CreateOrderRes> callback) {
            return AppService.checkOrderPayValidate(appService, orderSN, callback);
        }

        public static UCSubscription queryOrgCode(String imei, UCCallback<OrgCodeRes> callback) {
            return AppService.queryOrgCode(appService, imei, callback);
        }

        public static UCSubscription checkOrderCanInvoice(String orderId, UCCallback<OrderCanInvoiceRes> callback) {
            return AppService.checkOrderCanInvoice(appService, orderId, callback);
        }

        public static UCSubscription queryCustAttr(UCCallback<PushMessageRes> callback) {
            return AppService.queryCustAttr(appService, callback);
        }

        public static UCSubscription updateCustAttr(String receivePushMessage, String receiveEmail,  UCCallback<PushMessageRes> callback){
            return AppService.updateCustAttr(appService, receivePushMessage, receiveEmail, callback);
        }

        /**
         * The callback is typed with a raw Map, so the keys and values of the config are not fixed
         * at compile time.
         */
        public static UCSubscription getAppConfig(String bizCode, String channelCode, String translateVersion, UCCallback<Map> callback) {
            return AppService.getAppConfig(appService, bizCode, channelCode, translateVersion, callback);
        }
    }

    /**
     * Payment facade. Its service fields are package-private and set only by initService, each one
     * only when its gateway URL is configured.
     */
    public static class PAY {
        /**
         * Null unless a PayPal URL was configured. It is passed to PayPalService as it is, null
         * included.
         */
        static PayPalApi paypalService;
        /**
         * Null unless the combined-gateway URL was configured. It is shared by the Xendit,
         * Midtrans and callback methods below.
         */
        static CysApi cysService;
        /**
         * Null unless a Stripe URL was configured. It is used by getStripeCurrencyType and by the
         * STRIPE branch of pay.
         */
        static StripeApi stripeService;
        static WebPayService webPayService;

        /**
         * 余额支付
         * @param orderId orderId
         * @param callback callback
         * @return UCSubscription
         */
        public static UCSubscription balancePay(String orderId, UCCallback callback) {
            // Only forwards to APP.doPayByBalance, so it needs the app service and not any payment
            // service.
            return APP.doPayByBalance(orderId, callback);
        }

        /**
         * 获取paypal支持的币种
         *
         * @param callback UCCallback<PaypalCurrencyVo>
         * @return UCSubscription
         */
        public static UCSubscription getPaypalCurrencyType(UCCallback<PaypalCurrencyVo> callback) {
            return PayPalService.getPaypalCurrencyType(paypalService, callback);
        }

        /**
         * paypal web pay
         *
         * @param orderDesc    orderDesc
         * @param activity     Activity
         * @param currencyType currencyType
         * @param orderSN      orderSN
         * @param amount       amount
         * @param callback     callback
         * @return UCSubscription
         */
        public static UCSubscription payPayWebPay(String orderDesc, Activity activity, String currencyType, String orderSN, double amount, UCCallback<PayResult> callback) {
            // The amount is passed unchanged. pay, by contrast, divides its payment by 100 before
            // calling the same PayPal method.
            return PayPalService.payPalWebPay(paypalService, activity, orderDesc, currencyType, orderSN, amount, callback);
        }

        /**
         * xendit 支付
         *
         * @param activity
         * @param request
         * @param callback
         * @return
         */
        public static UCSubscription queryXenditPay(Activity activity, QueryXenditPayRequest request, UCCallback<PayResult> callback) {
            // Note the argument order: the activity comes before the service here, while the other
            // CysService calls take the service first.
            return CysService.queryXenditPay(activity, cysService, request, callback);
        }

        /**
         * 联合支付配置的币种
         *
         * @param callback
         * @return
         */
        public static UCSubscription getCysCurrencyType(UCCallback<CysCurrencyVo> callback) {
            return CysService.getCysCurrencyType(cysService, callback);
        }

        /**
         * stripe 支付配置的币种
         *
         * @param callback
         * @return
         */
        public static UCSubscription getStripeCurrencyType(UCCallback<StripeCurrencyVO> callback) {
            return StripeService.getStripeCurrencyType(stripeService, callback);
        }

        /**
         * 联合支付订单回调
         * @param platAppId platAppId
         * @param callback callback
         * @return UCSubscription
         */
        public static UCSubscription callbackCys(String platAppId, UCCallback<CysBaseData> callback) {
            return CysService.callbackCys(cysService, platAppId, callback);
        }

        /**
         * MIDTRANS getMidtransPaymentToken
         *
         * @param platAppId        platAppId
         * @param orderNum         orderNum
         * @param descrption       descrption
         * @param price            price
         * @param callback callback
         * @return UCSubscription
         */
        public static UCSubscription getMidtransPaymentToken(String platAppId, String orderNum, String descrption, double price,UCCallback<GetMidtransTokenResp> callback) {
            // The price is forwarded as given, with no scaling by 100.
            return CysService.getMidtransPaymentToken(cysService, platAppId, orderNum, descrption, price, callback);
        }

        /**
         * 支付回调查询
         *
         * @param platAppId
         * @param callback
         * @return
         */
        public static UCSubscription queryMidOrderStatus(String platAppId, String orderSn,UCCallback<QueryMidtOrderStatusResp> callback) {
            return CysService.queryMidOrderStatus(cysService, platAppId, orderSn,callback);
        }

        /**
         * 获取key
         * @param callback callback
         * @return UCSubscription
         */
        public static UCSubscription queryMidClientKey(String platAppId, UCCallback<MidtClientKeyResp> callback) {
            return CysService.queryMidClientKey(cysService, platAppId, callback);
        }

        /**
         * Chooses a payment path from payMode in two steps: first the string is mapped to a
         * number, then that number picks the service. The payment argument is scaled here, and the
         * amount each gateway receives depends on the branch.
         */
        public static UCSubscription pay(Activity activity, @LansaTraConstants.PayMethod String payMode,
                                         String orderDesc, String currencyType,
                                         String orderSN, double payment, WebPayBean webPayBean,
                                         UCCallback callback) {
            // new BigDecimal(double) takes the exact binary value of payment, so the division
            // below works on that exact value.
            BigDecimal salePrice = new BigDecimal(payment);
            // Divides by 100: a payment of 1999 gives a price of 19.99. Dividing by 100 always
            // ends in a finite decimal, so divide without a scale does not throw here.
            double price = salePrice.divide(new BigDecimal(100)).doubleValue();
            // -1 matches no case in the second switch, so an unknown payMode makes no request.
            int payType = -1;
            // Switching on a String throws a NullPointerException when payMode is null. Any string
            // not listed keeps payType at -1.
            switch (payMode) {
                case "ACCOUNT_AMOUNT":
                    payType = 0;
                    break;
                case "VERITRANS":
                    payType = 1;
                    break;
                case "PAYPAL-WAP":
                    payType = 2;
                    break;
                case "STRIPE":
                    payType = 3;
                    break;
            }
            UCSubscription subscription = null;
            switch (payType) {
                case 0:
                    // Passes orderSN in the orderId slot of doPayByBalance. Neither price nor the
                    // payment amount is sent.
                    subscription = APP.doPayByBalance(orderSN, callback);
                    break;
                case 1:
                    // webPayBean must be non-null on this path. Its total is overwritten with the
                    // divided price, for example 19.99 for a payment of 1999.
                    webPayBean.setTotalAmount(price);
                    subscription = WebPayService.webPay(activity, webPayBean, callback);
                    break;
                case 2:
                    // PayPal gets the divided price, the same value as the VERITRANS branch.
                    subscription = PayPalService.payPalWebPay(paypalService, activity, orderDesc, currencyType, orderSN,
                            price, callback);
                    break;
                // Stripe gets the undivided amount cut to an int, fraction dropped: 1999.0 gives
                // 1999, and 1999.7 also gives 1999.
                case 3:
                    subscription = StripeService.payStripe(stripeService, activity, orderDesc, salePrice.intValue(),
                            currencyType, orderSN, callback);
                    break;
            }
            // Covers an unknown payMode and a null returned by a service. In both cases the caller
            // gets an empty subscription, so pay never returns null. For an unknown mode this
            // method itself neither sends a request nor calls the callback.
            if (subscription == null) {
                subscription = new UCSubscriptionImpl(null);
            }

            return subscription;
        }

    }

    /**
     * Update facade. Its field is set by initService only when an update URL is configured.
     */
    public static class UPDATE {
        static UpdateApi updateService;

        /**
         * 检查版本
         * @param callback callback
         * @return UCSubscription
         */
        public static UCSubscription checkVersion(UCCallback<ResponseBody> callback) {
            // Passes the update service, null when no update URL was set. The callback receives
            // the raw response body.
            return UpdateService.checkUpdate(updateService, callback);
        }

        /**
         * 下载并安装apk
         * @param callback callback
         * @return UCSubscription
         */
        public static UCSubscription downloadApk(UCCallback<Progress> callback) {
            // Unlike checkVersion, no Retrofit interface is passed. The download goes through
            // UpdateService alone, and progress is reported through the callback.
            return UpdateService.downloadAndInstall(callback);
        }
    }

    /**
     * Error-text facade whose private service is set by initService only for a non-empty
     * error-description URL.
     */
    public static class ERRORDESC {
        private static AppErrorDescApi service;

        /**
         * i18
         * @return Observable
         */
        public static Observable<HashMap<String, String>> GetI18n() {
            // Returns an Observable of a string-to-string map produced by AppErrorDescService from
            // the stored service.
            return AppErrorDescService.GetI18n(service);
        }
    }

    /**
     * Device facade. Its methods take no Retrofit interface and forward to DeviceService, so they
     * do not depend on any configured URL, only on init having given DeviceManager the
     * Application.
     */
    public static class DEVICE {

        /**
         * Package-private. In this code it is called only from initConfig, after the services have
         * been built.
         */
        static void init(Application application) {
            // Stores the Application on the object returned by DeviceManager.get.
            DeviceManager.get().setApplication(application);
        }

        /**
         * 发送转端检测新旧网络命令
         *
         * @param callback
         * @return
         */
        public static UCSubscription queryDeviceNetWorkSingle(UCCallback<FotaDiagNetworkRsp> callback) {
            return DeviceService.queryDeviceNetWorkSingle(callback);
        }

        /**
         * 发送设备信息查询命令
         *
         * @param callback
         * @return
         */
        public static UCSubscription deviceInfo(UCCallback<G2DeviceInfoRsp> callback) {
            return DeviceService.deviceInfo(callback);
        }

        /**
         * 发送设备鉴权命令
         *
         * @param callback
         * @return
         */
        public static UCSubscription deviceAuth(String psw, UCCallback<G2AuthRsp> callback) {
            // The password is forwarded as given.
            return DeviceService.deviceAuth(psw, callback);
        }

        /**
         * 发送登录设备命令
         *
         * @param iccid
         * @param imsi
         * @param netType
         * @param callback
         * @return
         */
        public static UCSubscription deviceLogin(String iccid, String imsi, String netType, final String operator, UCCallback<G2LoginRsp> callback) {
            // This overload also takes an iccid. The overload further down sends only imsi,
            // network type and operator.
            return DeviceService.deviceLogin(iccid, imsi, netType, operator, callback);
        }

        /**
         * 发送退出登录设备命令
         *
         * @param code
         * @param callback
         * @return 设备退出登录命令
         */
        public static UCSubscription deviceLogout(String code, UCCallback<G2LogoutRsp> callback) {
            // The code is forwarded unchanged to the logout command.
            return DeviceService.deviceLogout(code, callback);
        }

        /**
         * 发送登录设备命令
         *
         * @param imsi
         * @param netType
         * @param callback
         * @return
         */
        public static UCSubscription deviceLogin(String imsi, String netType, final String operator, UCCallback<G2LoginRsp> callback) {
            // Overload without iccid, routed to the matching DeviceService overload.
            return DeviceService.deviceLogin(imsi, netType, operator, callback);
        }


        /**
         * 重置 Wifi
         *
         * @param ssid
         * @param psw
         * @param callback
         * @return
         */
        public static UCSubscription deviceResetWifi(String ssid, String psw, UCCallback<G2WifiSetRsp> callback) {
            // SSID and password are passed as given to DeviceService.deviceResetSsid.
            return DeviceService.deviceResetSsid(ssid, psw, callback);
        }

        /**
         * 查询设备wifi信息
         *
         * @return
         */
        public static UCSubscription deviceWifiInfo(UCCallback<G2DeviceWifiInfoRsp> callback) {
            return DeviceService.deviceWifiInfo(callback);
        }

        /**
         * 查询连接的设备信息
         *
         * @return
         */
        public static UCSubscription connectedDeviceInfo(UCCallback<G2ConnectedDeviceInfoRsp> callback) {
            return DeviceService.connectedDeviceInfo(callback);
        }

        /**
         * 查询黑名单设备信息
         *
         * @return
         */
        public static UCSubscription blackDeviceInfo(UCCallback<G2BlackDeviceRsp> callback) {
            return DeviceService.blackDeviceInfo(callback);
        }

        /**
         * 查询流量保护状态
         *
         * @return
         */
        public static UCSubscription trafficProtectState(UCCallback<G2TrafficProtectStateRsp> callback) {
            return DeviceService.trafficProtectState(callback);
        }

        /**
         * 设置流量保护状态
         *
         * @return
         */
        public static UCSubscription trafficProtectSet(int state, UCCallback<G2TrafficProtectSetRsp> callback) {
            // The state is an int forwarded unchanged. No range is checked here.
            return DeviceService.trafficProtectSet(state, callback);
        }

        /**************************************Sim卡****************************************************************/
        /**
         * 查询Sim卡状态
         *
         * @return
         */
        public static UCSubscription simcardState(UCCallback<G2SimCardStateRsp> callback) {
            return DeviceService.simcardState(callback);
        }

        /**
         * 设置Sim卡状态
         *
         * @return
         */
        public static UCSubscription simcardSet(int cardType, int cardNum, int cardDomain, UCCallback<G2SimCardSetRsp> callback) {
            // Card type, number and domain are ints forwarded unchanged, with no checks at this
            // layer.
            return DeviceService.simcardSet(cardType, cardNum, cardDomain, callback);
        }

        /**************************************黑名单****************************************************************/
        /**
         * 添加到黑名单
         *
         * @return
         */
        public static UCSubscription addBlackList(String mac, UCCallback<G2AddBlackListRsp> callback) {
            // The MAC string is passed as given. removeBlackList takes the same kind of argument.
            return DeviceService.addBlackList(mac, callback);
        }

        //从黑名单删除
        public static UCSubscription removeBlackList(String mac, UCCallback<G2RemoveBlackListRsp> callback) {
            return DeviceService.removeBlackList(mac, callback);
        }

        /**************************************出厂设置****************************************************************/
        //恢复出厂设置
        public static UCSubscription resetFactor(UCCallback<G2ResetFactorRsp> callback) {
            // Takes only a callback and forwards to DeviceService.resetFactor.
            return DeviceService.resetFactor(callback);
        }

        /**************************************获取支持的功能****************************************************************/
        //获取支持的功能
        public static UCSubscription getSupportFertures(UCCallback<G2SupportFerturesRsp> callback) {
            // The method name keeps the spelling used by DeviceService and the response class.
            return DeviceService.getSupportFertures(callback);
        }


        //重启设备
        public static UCSubscription restartDevice(UCCallback<G2RestartDeviceRsp> callback) {
            // Takes only a callback, like shutdownDevice below.
            return DeviceService.restartDevice(callback);
        }

        //关闭设备
        public static UCSubscription shutdownDevice(UCCallback<G2ShutdownDeviceRsp> callback) {
            // Forwards to DeviceService.shutdownDevice with the callback.
            return DeviceService.shutdownDevice(callback);
        }
    }
}
