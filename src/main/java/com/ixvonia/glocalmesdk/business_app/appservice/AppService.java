/*
 * Turns app-level requests into server calls: each static method fills an AppApi request object
 * from its arguments, sends it, unwraps the reply with BaseBeanFunc or BaseBeanDataFunc, and hands
 * the result on. Most methods deliver through a UCCallback, wrapped in a UCCallbackWrapper, and
 * return a UCSubscriptionImpl holding the Disposable; others return an Observable that the caller
 * subscribes to and schedules. Bad input gives a UCSubscriptionImpl around null, or
 * Observable.empty(), and no request is sent. Several chains write into the LansaTraDataManger
 * singleton and the client config, such as login state, token, user info and mvno code. Those
 * writes run in doOnNext or doOnComplete, so they finish before the listener or subscriber sees
 * the matching callback.
 */
package com.ixvonia.glocalmesdk.business_app.appservice;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.ixvonia.glocalmesdk.LansaTraClient;
import com.ixvonia.glocalmesdk.LansaTraConstants;
import com.ixvonia.glocalmesdk.LansaTraDataManger;
import com.ixvonia.glocalmesdk.business_app.appapi.AppApi;
import com.ixvonia.glocalmesdk.business_app.appmodol.AccountChangeVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.ActBean;
import com.ixvonia.glocalmesdk.business_app.appmodol.AgreementInfo;
import com.ixvonia.glocalmesdk.business_app.appmodol.BalanceInfo;
import com.ixvonia.glocalmesdk.business_app.appmodol.CoverCountryVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.CreateOrderRes;
import com.ixvonia.glocalmesdk.business_app.appmodol.CurrencyRate;
import com.ixvonia.glocalmesdk.business_app.appmodol.CustProductInstVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.CustPromotionMapVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.CustPromotionVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.DictionaryValueListInfoVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.DiyPackageVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.DsdsLoginInfo;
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
import com.ixvonia.glocalmesdk.business_app.appmodol.PageData;
import com.ixvonia.glocalmesdk.business_app.appmodol.ParameterInfoVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.PreCalcOrderVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.PromotionMapVo;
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
import com.ixvonia.glocalmesdk.business_app.apprequest.ActivePackageRequest;
import com.ixvonia.glocalmesdk.business_app.apprequest.BannerData;
import com.ixvonia.glocalmesdk.business_app.apprequest.BindPhoneRequest;
import com.ixvonia.glocalmesdk.business_app.apprequest.CancelOrderRequest;
import com.ixvonia.glocalmesdk.business_app.apprequest.ChangeOrderPayMethodRequest;
import com.ixvonia.glocalmesdk.business_app.apprequest.CheckOrderCanInvoiceRequest;
import com.ixvonia.glocalmesdk.business_app.apprequest.CheckOrderPayValidateRequest;
import com.ixvonia.glocalmesdk.business_app.apprequest.CheckOrderRealtionShipCancelRequest;
import com.ixvonia.glocalmesdk.business_app.apprequest.CheckOrderStatusRequest;
import com.ixvonia.glocalmesdk.business_app.apprequest.CheckSmsCodeRequest;
import com.ixvonia.glocalmesdk.business_app.apprequest.CheckUserCodeRequest;
import com.ixvonia.glocalmesdk.business_app.apprequest.CreateOrderRequest;
import com.ixvonia.glocalmesdk.business_app.apprequest.DoPayByBalanceRequest;
import com.ixvonia.glocalmesdk.business_app.apprequest.DsdsUserLoginRequest;
import com.ixvonia.glocalmesdk.business_app.apprequest.FeedBackInfoRequest;
import com.ixvonia.glocalmesdk.business_app.apprequest.GetActDetailListByGoodsCodeRequest;
import com.ixvonia.glocalmesdk.business_app.apprequest.GetConfigRequest;
import com.ixvonia.glocalmesdk.business_app.apprequest.GetGoodsListByPromotionCodeRequest;
import com.ixvonia.glocalmesdk.business_app.apprequest.GetPaymentGateway;
import com.ixvonia.glocalmesdk.business_app.apprequest.GetPromotionInfoRequest;
import com.ixvonia.glocalmesdk.business_app.apprequest.GetVerificationCodeBySMSRequest;
import com.ixvonia.glocalmesdk.business_app.apprequest.GetVerificationCodeRequest;
import com.ixvonia.glocalmesdk.business_app.apprequest.GoodsListBean;
import com.ixvonia.glocalmesdk.business_app.apprequest.HandleDeviceBindingRequest;
import com.ixvonia.glocalmesdk.business_app.apprequest.PreCalcOrderRequest;
import com.ixvonia.glocalmesdk.business_app.apprequest.QueryAccountChangeLogListRequest;
import com.ixvonia.glocalmesdk.business_app.apprequest.QueryAgreementInfoRequest;
import com.ixvonia.glocalmesdk.business_app.apprequest.QueryAutoPublicPromotionRequest;
import com.ixvonia.glocalmesdk.business_app.apprequest.QueryBalanceInfoRequest;
import com.ixvonia.glocalmesdk.business_app.apprequest.QueryBannerRequest;
import com.ixvonia.glocalmesdk.business_app.apprequest.QueryCoverCountyInfoRequest;
import com.ixvonia.glocalmesdk.business_app.apprequest.QueryCurrencyRateInfoRequest;
import com.ixvonia.glocalmesdk.business_app.apprequest.QueryCustProductInstRequest;
import com.ixvonia.glocalmesdk.business_app.apprequest.QueryCustPromotionByGoodsRequest;
import com.ixvonia.glocalmesdk.business_app.apprequest.QueryCustomOfferListRequest;
import com.ixvonia.glocalmesdk.business_app.apprequest.QueryDeviceBindingInfoRequest;
import com.ixvonia.glocalmesdk.business_app.apprequest.QueryDictionaryValueListForHotLocationRequest;
import com.ixvonia.glocalmesdk.business_app.apprequest.QueryDictionaryValueListRequest;
import com.ixvonia.glocalmesdk.business_app.apprequest.QueryEnterpriseConfigListRequest;
import com.ixvonia.glocalmesdk.business_app.apprequest.QueryFlowHistoryRequest;
import com.ixvonia.glocalmesdk.business_app.apprequest.QueryFlowStatisticalRequest;
import com.ixvonia.glocalmesdk.business_app.apprequest.QueryGoodsRateInfoRequest;
import com.ixvonia.glocalmesdk.business_app.apprequest.QueryHuaConnectVerifyRequest;
import com.ixvonia.glocalmesdk.business_app.apprequest.QueryOfferListRequest;
import com.ixvonia.glocalmesdk.business_app.apprequest.QueryOnlineTerminalRequest;
import com.ixvonia.glocalmesdk.business_app.apprequest.QueryOrderListForAppRequest;
import com.ixvonia.glocalmesdk.business_app.apprequest.QueryOrderListRequest;
import com.ixvonia.glocalmesdk.business_app.apprequest.QueryOrgCodeRequest;
import com.ixvonia.glocalmesdk.business_app.apprequest.QueryParameterInfoRequest;
import com.ixvonia.glocalmesdk.business_app.apprequest.QueryPromotionInstRequest;
import com.ixvonia.glocalmesdk.business_app.apprequest.QueryRateListRequest;
import com.ixvonia.glocalmesdk.business_app.apprequest.QueryRecommendLowPriceRequest;
import com.ixvonia.glocalmesdk.business_app.apprequest.QueryRecommendOfferListRequest;
import com.ixvonia.glocalmesdk.business_app.apprequest.QueryUserInfoRequest;
import com.ixvonia.glocalmesdk.business_app.apprequest.QueryUserOfferListRequest;
import com.ixvonia.glocalmesdk.business_app.apprequest.QueryUsingGoodsInfoRequest;
import com.ixvonia.glocalmesdk.business_app.apprequest.QuickUserLoginRequest;
import com.ixvonia.glocalmesdk.business_app.apprequest.RegisterUserRequest;
import com.ixvonia.glocalmesdk.business_app.apprequest.ResetPasswordBySMSRequest;
import com.ixvonia.glocalmesdk.business_app.apprequest.SendActivationMailRequest;
import com.ixvonia.glocalmesdk.business_app.apprequest.SendResetPasswordMailRequest;
import com.ixvonia.glocalmesdk.business_app.apprequest.TopPackageInstRequest;
import com.ixvonia.glocalmesdk.business_app.apprequest.TopUpByVoucherRequest;
import com.ixvonia.glocalmesdk.business_app.apprequest.UpdateBasePayFlagRequest;
import com.ixvonia.glocalmesdk.business_app.apprequest.UpdateCustAttrRequest;
import com.ixvonia.glocalmesdk.business_app.apprequest.UpdateCustProductInst;
import com.ixvonia.glocalmesdk.business_app.apprequest.UpdatePasswordRequest;
import com.ixvonia.glocalmesdk.business_app.apprequest.UpdateUserInfoRequest;
import com.ixvonia.glocalmesdk.business_app.apprequest.UserLogoutRequest;
import com.ixvonia.glocalmesdk.common.callback.UCCallback;
import com.ixvonia.glocalmesdk.common.callback.UCCallbackWrapper;
import com.ixvonia.glocalmesdk.common.callback.UCSubscription;
import com.ixvonia.glocalmesdk.common.callback.UCSubscriptionImpl;
import com.ixvonia.glocalmesdk.common.func.BaseBeanDataFunc;
import com.ixvonia.glocalmesdk.common.func.BaseBeanFunc;
import com.ixvonia.glocalmesdk.common.http.func.HttpResponseFunc;
import com.ixvonia.glocalmesdk.common.http.model.BaseBean;
import com.ixvonia.glocalmesdk.common.http.utils.RxUtil;
import com.ixvonia.glocalmesdk.common.util.MD5Util;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function3;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName: AppService
 * @Description: 封装app服务...
 */
public class AppService {
    /**
    * @Description: 使用用户名和密码登陆
    * @param appApi: Retrofit2创建代理对象
     * @param username: 用户名
    * @param password: 密码
    * @param listener: 结果监听器
    * @return: 返回可以取消订阅的接口
    */
    public static UCSubscription login(final AppApi appApi, final String username, final String password, UCCallback<LoggedInfo> listener){
        // Every early return in this class hands back a UCSubscriptionImpl built on null, not on a
        // live Disposable. No request object is built, nothing subscribes, and the listener gets
        // no onNext, onError or onComplete. A caller that needs a signal for bad input must check
        // its arguments itself.
        if (appApi == null){
            return new UCSubscriptionImpl(null);
        }
        // TextUtils.isEmpty is true for both null and "", so a null username and an empty one both
        // end the call here. The password check below follows the same rule.
        if (TextUtils.isEmpty(username)) {
            return new UCSubscriptionImpl(null);
        }
        if (TextUtils.isEmpty(password)) {
            return new UCSubscriptionImpl(null);
        }
        // The request carries the user code and the digest from MD5Util.GetMD5Code. The password
        // the caller passed never goes into the request body.
        QuickUserLoginRequest request = new QuickUserLoginRequest();
        request.setUserCode(username);
        request.setPassword(MD5Util.GetMD5Code(password));
        // The wrapper supplies the four RxJava callbacks passed to subscribe at the end of the
        // chain: onNext, onError, onComplete and onSubscribe. Each call makes its own wrapper, so
        // two logins running at once never share one.
        final UCCallbackWrapper<LoggedInfo> callbackWrapper = new UCCallbackWrapper<>(listener);
        // The Retrofit Observable passes through RxUtil.getDeferObserver, then RxUtil._io_main,
        // then BaseBeanFunc, which yields the LoggedInfo given to doOnNext. In RxJava an exception
        // thrown inside map or doOnNext becomes onError, so such a failure reaches the listener as
        // an error, not as a crash.
        Disposable disposable = RxUtil.getDeferObserver(appApi.quickUserLogin(request))
                .compose(RxUtil._io_main())
                .map(new BaseBeanFunc<LoggedInfo>())
                .doOnNext(new Consumer<LoggedInfo>() {
                    // doOnNext runs before the value reaches callbackWrapper.getOnNext(). When the
                    // listener's onNext fires, the access token, user id, login flag and mvno code
                    // are already stored, so code in that callback can read them from
                    // LansaTraDataManger.
                    @Override
                    public void accept(LoggedInfo data) throws Exception {
                        // These writes go to the shared LansaTraDataManger singleton. getUserInfo,
                        // queryZipUserBalance and userLogout in this class also write the login
                        // flag, so the stream that delivers last decides its value.
                        LansaTraDataManger.getInstance().setAccessToken(data.getAccessToken());
                        LansaTraDataManger.getInstance().setUserId(data.getUserId());
                        LansaTraDataManger.getInstance().setLogin(true);
                        // setUser gets the password exactly as the caller passed it, not its
                        // digest. It also gets empty strings for the third and fourth slots, which
                        // dsdsLogin fills with the country code and device id.
                        LansaTraDataManger.getInstance().setUser(username,password,"","");
                        // The mvno code from the login reply replaces the one in the client
                        // config. getUserInfo and queryZipUserBalance overwrite it again from the
                        // UserInfo they fetch.
                        LansaTraClient.getInstance().getConfig().setMvnoCode(data.getMvnoCode());
                    }
                })
                .subscribe(callbackWrapper.getOnNext(),callbackWrapper.getOnError(),callbackWrapper.getOnComplete(),callbackWrapper.getOnSubscribe());
        // The Disposable returned by subscribe is wrapped, so the caller can cancel the request.
        // Cancelling cannot undo LansaTraDataManger writes that doOnNext has already made.
        return new UCSubscriptionImpl(disposable);
    }

    /**
     * @Description: 使用用户名和密码登陆
     * @param appApi: Retrofit2创建代理对象
     * @param username: 用户名
     * @param password: 密码
     * @return: Observable对象
     */
    public static Observable<LoggedInfo> login(final AppApi appApi, final String username, final String password){
        // The Observable overload reports rejected input as Observable.empty(). That source
        // completes at once with no value, so a subscriber sees onComplete only, never onNext or
        // onError.
        if (appApi == null){
            return Observable.empty();
        }
        if (TextUtils.isEmpty(username)) {
            return Observable.empty();
        }
        if (TextUtils.isEmpty(password)) {
            return Observable.empty();
        }
        // Each call that passes the checks writes the proxy's toString to logcat under the tag
        // AppService.
        Log.d("AppService", appApi.toString());
        QuickUserLoginRequest request = new QuickUserLoginRequest();
        request.setUserCode(username);
        request.setPassword(MD5Util.GetMD5Code(password));
        // Unlike the listener overload, this chain applies neither _io_main nor any subscribeOn or
        // observeOn. The request and the doOnNext writes run wherever the subscriber's own
        // scheduling places them. The request object itself is built at call time.
        return RxUtil.getDeferObserver(appApi.quickUserLogin(request))
                .map(new BaseBeanFunc<LoggedInfo>())
                .doOnNext(new Consumer<LoggedInfo>() {
                    // Same session storage as the listener overload. The token, user id, login
                    // flag, user record and mvno code are saved before the subscriber's onNext
                    // sees the LoggedInfo.
                    @Override
                    public void accept(LoggedInfo data) throws Exception {
                        LansaTraDataManger.getInstance().setAccessToken(data.getAccessToken());
                        LansaTraDataManger.getInstance().setUserId(data.getUserId());
                        LansaTraDataManger.getInstance().setLogin(true);
                        LansaTraDataManger.getInstance().setUser(username,password,"","");
                        LansaTraClient.getInstance().getConfig().setMvnoCode(data.getMvnoCode());
                    }
                });
    }

    /*Dsds用户登陆接口：使用用户名、国家码和密码登陆*/
    public static UCSubscription dsdsLogin(final AppApi appApi, final String username, final String countryCode, final String password, final String deviceId, UCCallback<LoggedInfo> listener){
        // Only appApi, username and password are checked. countryCode and deviceId may be null or
        // empty and go on as given.
        if (appApi == null){
            return new UCSubscriptionImpl(null);
        }
        if (TextUtils.isEmpty(username)) {
            return new UCSubscriptionImpl(null);
        }
        if (TextUtils.isEmpty(password)) {
            return new UCSubscriptionImpl(null);
        }
        // The wrapper is made before the request is built. An exception thrown while the request
        // object is being filled would still leave the listener unsubscribed.
        final UCCallbackWrapper<LoggedInfo> callbackWrapper = new UCCallbackWrapper<>(listener);
        DsdsUserLoginRequest request = new DsdsUserLoginRequest();
        request.setUserCode(username);
        request.setPassword(MD5Util.GetMD5Code(password));
        // The device id goes into the imei field for both login types, so the server gets it
        // whether the user code is a phone number or an email.
        request.setImei(deviceId);
        // The login type comes from the user code itself. A code containing "@" is sent as EMAIL
        // with no country code. Any other code, for example a bare digit string, is sent as PHONE
        // with countryCode attached. For an email login the countryCode argument reaches only
        // setUser.
        if (username.contains("@")) {
            request.setLoginType("EMAIL");
        } else {
            request.setLoginType("PHONE");
            request.setCountryCode(countryCode);
        }

        // The reply is unwrapped to DsdsLoginInfo with BaseBeanDataFunc and then turned into a
        // LoggedInfo. That way both login flows give listeners the same type, and the storage step
        // below reads the same getters as in login.
        Disposable disposable = RxUtil.getDeferObserver(appApi.dsdsUserLogin(request))
                .compose(RxUtil._io_main())
                .map(new BaseBeanDataFunc<DsdsLoginInfo>())
                .map(new Function<DsdsLoginInfo, LoggedInfo>() {
                    @Override
                    public LoggedInfo apply(DsdsLoginInfo data) throws Exception {
                        // Only seven fields are copied into the new LoggedInfo, and any other data
                        // in DsdsLoginInfo is dropped here. The server's user code becomes
                        // LoggedInfo's username.
                        LoggedInfo loggedInfo = new LoggedInfo();
                        loggedInfo.setAccessToken(data.getAccessToken());
                        loggedInfo.setCurrencyType(data.getCurrencyType());
                        loggedInfo.setEnterpriseRemark(data.getEnterpriseRemark());
                        loggedInfo.setMvnoCode(data.getMvnoCode());
                        loggedInfo.setUserId(data.getUserId());
                        loggedInfo.setUsername(data.getUserCode());
                        // The bind-phone state comes from isIsBindPhone, so a caller can read it
                        // from LoggedInfo and decide whether bindPhone still needs to run.
                        loggedInfo.setBindPhone(data.isIsBindPhone());
                        return loggedInfo;
                    }
                })
                .doOnNext(new Consumer<LoggedInfo>() {
                    // The storage step comes after the conversion, so it reads the converted
                    // LoggedInfo, not the raw DsdsLoginInfo.
                    @Override
                    public void accept(LoggedInfo data) throws Exception {
                        LansaTraDataManger.getInstance().setAccessToken(data.getAccessToken());
                        LansaTraDataManger.getInstance().setUserId(data.getUserId());
                        LansaTraDataManger.getInstance().setLogin(true);
                        // Unlike login, setUser here gets the real countryCode and deviceId, so
                        // the stored user record holds all four arguments of this call, including
                        // the password as given.
                        LansaTraDataManger.getInstance().setUser(username,password,countryCode,deviceId);
                        LansaTraClient.getInstance().getConfig().setMvnoCode(data.getMvnoCode());
                    }
                })
                .subscribe(callbackWrapper.getOnNext(), callbackWrapper.getOnError(), callbackWrapper.getOnComplete(), callbackWrapper.getOnSubscribe());
        return new UCSubscriptionImpl(disposable);
    }

    /*Dsds用户登陆接口：使用用户名、国家码和密码登陆*/
    public static Observable<LoggedInfo> dsdsLogin(final AppApi appApi, final String username, final String countryCode, final String password, final String deviceId){
        if (appApi == null){
            return Observable.empty();
        }
        if (TextUtils.isEmpty(username)) {
            return Observable.empty();
        }
        if (TextUtils.isEmpty(password)) {
            return Observable.empty();
        }
        // Same logcat trace as the Observable login overload, written before the request is built.
        Log.d("AppService", appApi.toString());
        DsdsUserLoginRequest request = new DsdsUserLoginRequest();
        request.setUserCode(username);
        request.setPassword(MD5Util.GetMD5Code(password));
        request.setImei(deviceId);
        // Same branching as the listener overload: a code with "@" becomes an EMAIL login with no
        // country code, and any other code a PHONE login carrying countryCode.
        if (username.contains("@")) {
            request.setLoginType("EMAIL");
        } else {
            request.setLoginType("PHONE");
            request.setCountryCode(countryCode);
        }
        // No scheduler or error-resume operator is applied here. The subscriber chooses the
        // threads on which the request, the conversion and the session writes run.
        return RxUtil.getDeferObserver(appApi.dsdsUserLogin(request))
                .map(new BaseBeanDataFunc<DsdsLoginInfo>())
                .map(new Function<DsdsLoginInfo, LoggedInfo>() {
                    @Override
                    public LoggedInfo apply(DsdsLoginInfo data) throws Exception {
                        // Same seven-field copy as the listener overload, so both overloads give
                        // subscribers LoggedInfo objects shaped alike.
                        LoggedInfo loggedInfo = new LoggedInfo();
                        loggedInfo.setAccessToken(data.getAccessToken());
                        loggedInfo.setCurrencyType(data.getCurrencyType());
                        loggedInfo.setEnterpriseRemark(data.getEnterpriseRemark());
                        loggedInfo.setMvnoCode(data.getMvnoCode());
                        loggedInfo.setUserId(data.getUserId());
                        loggedInfo.setUsername(data.getUserCode());
                        loggedInfo.setBindPhone(data.isIsBindPhone());
                        return loggedInfo;
                    }
                })
                .doOnNext(new Consumer<LoggedInfo>() {
                    @Override
                    public void accept(LoggedInfo data) throws Exception {
                        // Session state is written before the subscriber's onNext, as in every
                        // login chain in this class.
                        LansaTraDataManger.getInstance().setAccessToken(data.getAccessToken());
                        LansaTraDataManger.getInstance().setUserId(data.getUserId());
                        LansaTraDataManger.getInstance().setLogin(true);
                        LansaTraDataManger.getInstance().setUser(username,password,countryCode,deviceId);
                        LansaTraClient.getInstance().getConfig().setMvnoCode(data.getMvnoCode());
                    }
                });
    }

    /**
    * @Description: 注册用户校验
    * @param appApi: Retrofit2创建代理对象
    * @param userCode: 用户名(手机号或邮箱)
    * @param countryCode: 国家码
    * @param registerType: 该校验是phone还是email
    * @param listener: 回调监听器
    * @return: 返回可以取消订阅的接口
    */
    public static UCSubscription checkUserCode(final AppApi appApi,final String userCode, final String countryCode, final String registerType, UCCallback<BaseBean> listener){
        // checkUserCode checks only appApi and userCode. countryCode and registerType may be null
        // and go into the request untouched.
        if (appApi == null){
            return new UCSubscriptionImpl(null);
        }

        if (TextUtils.isEmpty(userCode)) {
            return new UCSubscriptionImpl(null);
        }

        // The request carries the three checked or passed values. Nothing here derives the
        // register type from the user code, unlike the "@" test in dsdsLogin.
        CheckUserCodeRequest request = new CheckUserCodeRequest();
        request.setUserCode(userCode);
        request.setCountryCode(countryCode);
        request.setRegisterType(registerType);

        final UCCallbackWrapper<BaseBean> callbackWrapper = new UCCallbackWrapper<>(listener);
        // RxUtil.retryWhenTokenTimeOut is composed after the mapping. Since compose wraps
        // everything above it, failures from both the request and BaseBeanFunc go through that
        // transformer, which the login chains do not apply.
        Disposable disposable = RxUtil.getDeferObserver(appApi.checkUserCode(request))
                .compose(RxUtil._io_main())
                .map(new BaseBeanFunc<BaseBean>())
                .compose(RxUtil.<BaseBean>retryWhenTokenTimeOut())
                .subscribe(callbackWrapper.getOnNext(), callbackWrapper.getOnError(), callbackWrapper.getOnComplete(), callbackWrapper.getOnSubscribe());
        return new UCSubscriptionImpl(disposable);
    }

    /**
    * @Description: 校验短信验证码
    * @param appApi: Retrofit2创建代理对象
    * @param phone: 手机号
    * @param nationNum: 国家码
    * @param smsCode: 短信验证码
    * @param type: 业务类型
    * @param listener: 结果监听器
    * @return: 返回可以取消订阅的接口
    */
    public static UCSubscription checkSmsCode(final AppApi appApi,final String phone, final String nationNum, final String smsCode, final String type, UCCallback<BaseBean> listener){
        // Only appApi is checked. phone, nationNum, smsCode and type are sent as given, including
        // null or empty values.
        if (appApi == null){
            return new UCSubscriptionImpl(null);
        }
        CheckSmsCodeRequest request = new CheckSmsCodeRequest();
        request.setPhone(phone);
        request.setNationNum(nationNum);
        // The SMS code goes into the msgCode field and the type into businessType, the same field
        // name getSMSCode uses for its type argument.
        request.setMsgCode(smsCode);
        request.setBusinessType(type);
        final UCCallbackWrapper<BaseBean> callbackWrapper = new UCCallbackWrapper<>(listener);
        // Same pipeline as checkUserCode: defer wrapper, _io_main, BaseBeanFunc mapping, then the
        // token-timeout transformer around all of it.
        Disposable disposable = RxUtil.getDeferObserver(appApi.checkSmsCode(request))
                .compose(RxUtil._io_main())
                .map(new BaseBeanFunc<BaseBean>())
                .compose(RxUtil.<BaseBean>retryWhenTokenTimeOut())
                .subscribe(callbackWrapper.getOnNext(), callbackWrapper.getOnError(), callbackWrapper.getOnComplete(), callbackWrapper.getOnSubscribe());
        return new UCSubscriptionImpl(disposable);
    }
    /**
    * @Description: 获取用户信息
    * @param appApi: Retrofit2创建代理对象
    * @param listener: 结果监听器
    * @return: 返回可以取消订阅的接口
    */
    public static UCSubscription getUserInfo(AppApi appApi, UCCallback<UserInfo> listener){
        // The user-info request has no fields set here, so which user is returned depends on the
        // session state the request layer sends.
        if (appApi == null){
            return new UCSubscriptionImpl(null);
        }
        final UCCallbackWrapper<UserInfo> callbackWrapper = new UCCallbackWrapper<>(listener);
        QueryUserInfoRequest request = new QueryUserInfoRequest();
        // BaseBeanDataFunc unwraps the reply to a UserInfo before the token-timeout transformer,
        // so that transformer also covers mapping failures.
        Disposable disposable = RxUtil.getDeferObserver(appApi.queryUserInfo(request))
                .compose(RxUtil._io_main())
                .map(new BaseBeanDataFunc<UserInfo>())
                .compose(RxUtil.<UserInfo>retryWhenTokenTimeOut())
                .doOnNext(new Consumer<UserInfo>() {
                    @Override
                    public void accept(UserInfo userInfo) throws Exception {
                        // The cached UserInfo is replaced whole. updateUserInfo later reads this
                        // cached object to fill every field its map leaves out, so the fetched
                        // values here become the defaults for later edits.
                        LansaTraDataManger.getInstance().setUserInfo(userInfo);
                        // A successful user-info fetch sets the login flag to true, even if no
                        // login call has run in this process.
                        LansaTraDataManger.getInstance().setLogin(true);
                        // The mvno code in the client config follows the freshly fetched user, the
                        // same way login sets it from LoggedInfo.
                        LansaTraClient.getInstance().getConfig().setMvnoCode(userInfo.getMvnoCode());
                    }
                })
                .subscribe(callbackWrapper.getOnNext(), callbackWrapper.getOnError(), callbackWrapper.getOnComplete(), callbackWrapper.getOnSubscribe());
        return new UCSubscriptionImpl(disposable);
    }

    /**
    * @Description: 获取短信校验码
    * @param appApi: Retrofit2创建代理对象
    * @param phone: 手机号
    * @param nationNum: 国家码
    * @param type: 业务类型
    * @param listener: 结果监听器
    * @return: 返回可以取消订阅的接口
    */
    public static UCSubscription getSMSCode(final AppApi appApi, String phone, String nationNum,final String type, UCCallback<SMSInfo> listener){
        // getSMSCode needs appApi plus a non-empty phone and nationNum. type is not checked and
        // may be null.
        if (appApi == null){
            return new UCSubscriptionImpl(null);
        }
        if (TextUtils.isEmpty(phone)) {
            return new UCSubscriptionImpl(null);
        }
        if (TextUtils.isEmpty(nationNum)) {
            return new UCSubscriptionImpl(null);
        }
        // The type argument goes into businessType. checkSmsCode sends its own type under the same
        // field name.
        GetVerificationCodeBySMSRequest request = new GetVerificationCodeBySMSRequest();
        request.setBusinessType(type);
        request.setNationNum(nationNum);
        request.setPhone(phone);

        final UCCallbackWrapper<SMSInfo> callbackWrapper = new UCCallbackWrapper<>(listener);
        // The reply's data part becomes an SMSInfo. The token-timeout transformer is composed
        // after that mapping, as in the other listener methods.
        Disposable disposable = RxUtil.getDeferObserver(appApi.getVerificationCodeBySMS(request))
                .compose(RxUtil._io_main())
                .map(new BaseBeanDataFunc<SMSInfo>())
                .compose(RxUtil.<SMSInfo>retryWhenTokenTimeOut())
                .subscribe(callbackWrapper.getOnNext(), callbackWrapper.getOnError(), callbackWrapper.getOnComplete(), callbackWrapper.getOnSubscribe());
        return new UCSubscriptionImpl(disposable);
    }
    
    /**
    * @Description: 用户注册
    * @param appApi: Retrofit2创建代理对象
    * @param registerInfo: 注册实体对象
    * @param listener: 结果监听器
    * @return: 返回可以取消订阅的接口
    */
    public static UCSubscription registerUser(final AppApi appApi, final RegisterRequest registerInfo, UCCallback<RegisteredInfo> listener){
        // Only appApi and registerInfo itself are checked for null. No single registration field
        // is checked, so an empty user code or message code is still sent.
        if (appApi == null){
            return new UCSubscriptionImpl(null);
        }
        if (registerInfo == null){
            return new UCSubscriptionImpl(null);
        }
        RegisterUserRequest request = new RegisterUserRequest();
        request.setRegisterType(registerInfo.getRegisterType());
        request.setMsgCode(registerInfo.getMsgCode());
        request.setCountryCode(registerInfo.getCountryCode());
        // The password is hashed with MD5Util before sending, the same as in both login flows.
        request.setPassword(MD5Util.GetMD5Code(registerInfo.getPassword()));
        request.setUserCode(registerInfo.getUserCode());
        // registerCountry is sent with the request and, after success, also stored locally by the
        // doOnComplete step below.
        request.setRegisterCountry(registerInfo.getRegisterCountry());
        final UCCallbackWrapper<RegisteredInfo> callbackWrapper = new UCCallbackWrapper<>(listener);
        Disposable disposable = RxUtil.getDeferObserver(appApi.registerUser(request))
                .compose(RxUtil._io_main())
                .map(new BaseBeanDataFunc<RegisteredInfo>())
                .compose(RxUtil.<RegisteredInfo>retryWhenTokenTimeOut())
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        LansaTraDataManger.getInstance().setRegisterCountry(registerInfo.getRegisterCountry());
                    }
                })
                .subscribe(callbackWrapper.getOnNext(), callbackWrapper.getOnError(), callbackWrapper.getOnComplete(), callbackWrapper.getOnSubscribe());
        return new UCSubscriptionImpl(disposable);
    }

    /**
    * @Description: 更新用户信息，未传入的字段沿用本地缓存的用户信息
    * @param appApi: Retrofit2创建代理对象
    * @param newUserInfos: 可包含的key:
     * nickname、firstname、lastname、identification、identificationType、gender、
     * countryName、province、city、area、street、address、company、zipcode、registerCountry
    * @param listener: 结果监听器
    * @return: 返回可以取消订阅的接口
    */
    public static UCSubscription updateUserInfo(AppApi appApi, Map<String, String> newUserInfos, UCCallback listener){
        // Only appApi and the map are checked here. A non-null cached UserInfo is used below
        // whenever the map leaves a field out.
        if (appApi == null){
            return new UCSubscriptionImpl(null);
        }

        // A null or empty map sends nothing, so at least one key must be present for an update to
        // go out.
        if (newUserInfos == null || newUserInfos.isEmpty()){
            return new UCSubscriptionImpl(null);
        }

        // The cached UserInfo supplies every field the map does not name. getUserInfo and
        // queryZipUserBalance are the methods in this class that store it.
        final UserInfo userInfo = LansaTraDataManger.getInstance().getUserInfo();
        final UpdateUserInfoRequest update = new UpdateUserInfoRequest();
        // For every field the deciding test is containsKey, not the value. A key mapped to null
        // sends null and overrides the cache. For example {"city": "Paris"} sends city Paris while
        // nickname, names, address and the rest keep their cached values.
        if (newUserInfos.containsKey("nickname")){
            update.setNickname(newUserInfos.get("nickname"));
        }else {
            update.setNickname(userInfo.getNickname());
        }
        if (newUserInfos.containsKey("firstname")){
            update.setFirstname(newUserInfos.get("firstname"));
        }else {
            update.setFirstname(userInfo.getFirstname());
        }

        if (newUserInfos.containsKey("lastname")){
            update.setLastname(newUserInfos.get("lastname"));
        }else {
            update.setLastname(userInfo.getLastname());
        }

        if (newUserInfos.containsKey("identification")){
            update.setIdentification(newUserInfos.get("identification"));
        }else {
            update.setIdentification(userInfo.getIdentification());
        }

        if (newUserInfos.containsKey("identificationType")){
            update.setIdentificationType(newUserInfos.get("identificationType"));
        }else {
            update.setIdentificationType(userInfo.getIdentificationType());
        }

        // Field values are copied as strings with no checks. A gender or identificationType value
        // is sent exactly as the map holds it.
        if (newUserInfos.containsKey("gender")){
            update.setGender(newUserInfos.get("gender"));
        }else {
            update.setGender(userInfo.getGender());
        }

        if (newUserInfos.containsKey("countryName")){
            update.setCountryName(newUserInfos.get("countryName"));
        }else {
            update.setCountryName(userInfo.getCountryName());
        }

        if (newUserInfos.containsKey("province")){
            update.setProvince(newUserInfos.get("province"));
        }else {
            update.setProvince(userInfo.getProvince());
        }

        if (newUserInfos.containsKey("city")){
            update.setCity(newUserInfos.get("city"));
        }else {
            update.setCity(userInfo.getCity());
        }

        if (newUserInfos.containsKey("area")){
            update.setArea(newUserInfos.get("area"));
        }else {
            update.setArea(userInfo.getArea());
        }

        if (newUserInfos.containsKey("street")){
            update.setStreet(newUserInfos.get("street"));
        }else {
            update.setStreet(userInfo.getStreet());
        }

        if (newUserInfos.containsKey("address")){
            update.setAddress(newUserInfos.get("address"));
        }else {
            update.setAddress(userInfo.getAddress());
        }

        if (newUserInfos.containsKey("company")){
            update.setCompany(newUserInfos.get("company"));
        }else {
            update.setCompany(userInfo.getCompany());
        }

        // Map keys must match exactly. Here the key is "zipcode", all lower case, even though the
        // UserInfo getter is getZipCode. A map entry keyed "zipCode" is ignored and the cached zip
        // code is sent.
        if (newUserInfos.containsKey("zipcode")){
            update.setZipcode(newUserInfos.get("zipcode"));
        }else {
            update.setZipcode(userInfo.getZipCode());
        }

        // registerCountry is the one field with no cache fallback. When the key is absent the
        // request's register country is simply left unset.
        if (newUserInfos.containsKey("registerCountry")){
            update.setRegisterCountry(newUserInfos.get("registerCountry"));
        }

        // The listener parameter is raw, so the wrapper is typed Object and the listener gets
        // whatever the data part holds.
        final UCCallbackWrapper<Object> callbackWrapper = new UCCallbackWrapper<>(listener);
        Disposable disposable = RxUtil.getDeferObserver(appApi.updateUserInfo(update))
                .compose(RxUtil._io_main())
                .map(new BaseBeanDataFunc<Object>())
                .compose(RxUtil.retryWhenTokenTimeOut())
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        // The cached UserInfo is read again at completion time, not reused from
                        // the start of the method. If another call replaced the cache in between,
                        // the values sent are written onto that newer object.
                        UserInfo info = LansaTraDataManger.getInstance().getUserInfo();
                        info.setAddress(update.getAddress());
                        info.setArea(update.getArea());
                        info.setCity(update.getCity());
                        info.setCompany(update.getCompany());
                        info.setCountryCode(update.getCountryCode());
                        info.setCountryName(update.getCountryName());
                        info.setEmail(update.getEmail());
                        info.setFirstname(update.getFirstname());
                        info.setGender(update.getGender());
                        info.setIdentification(update.getIdentification());
                        info.setIdentificationType(update.getIdentificationType());
                        info.setLastname(update.getLastname());
                        info.setNickname(update.getNickname());
                        info.setPhone(update.getPhone());
                        info.setProvince(update.getProvince());
                        info.setStreet(update.getStreet());
                        // The request's zipcode goes back into the cache through setZipCode, the
                        // spelling UserInfo uses.
                        info.setZipCode(update.getZipcode());
                        // The stored register country changes only when the request holds a
                        // non-empty value, so an update without that key leaves the saved one
                        // alone.
                        if(!TextUtils.isEmpty(update.getRegisterCountry())){
                            LansaTraDataManger.getInstance().setRegisterCountry(update.getRegisterCountry());
                        }
                    }
                })
                .subscribe(callbackWrapper.getOnNext(), callbackWrapper.getOnError(), callbackWrapper.getOnComplete(), callbackWrapper.getOnSubscribe());
        return new UCSubscriptionImpl(disposable);
    }
    
    /**
    * @Description: 用户登出
    * @param appApi: Retrofit2创建代理对象
    * @param listener: 结果监听器
    * @return: 返回可以取消订阅的接口
    */
    public static UCSubscription userLogout(final AppApi appApi, UCCallback listener){
        // Logout checks only appApi. The request object has no fields set here.
        if (appApi == null){
            return new UCSubscriptionImpl(null);
        }
        UserLogoutRequest request = new UserLogoutRequest();
        final UCCallbackWrapper<Object> callbackWrapper = new UCCallbackWrapper<>(listener);
        Disposable disposable = RxUtil.getDeferObserver(appApi.userLogout(request))
                .compose(RxUtil._io_main())
                .map(new BaseBeanDataFunc<Object>())
                .compose(RxUtil.retryWhenTokenTimeOut())
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        LansaTraDataManger.getInstance().setLogin(false);
                    }
                })
                .subscribe(callbackWrapper.getOnNext(), callbackWrapper.getOnError(), callbackWrapper.getOnComplete(), callbackWrapper.getOnSubscribe());
        return new UCSubscriptionImpl(disposable);
    }
    
    /**
    * @Description: 查询当前用户绑定的设备
    * @param appApi: Retrofit2创建代理对象
    * @param listener: 结果监听器
    * @return: 返回可以取消订阅的接口
    */
    public static UCSubscription queryDeviceBindingInfo(final AppApi appApi, UCCallback<TerminalActivationVo> listener){
        // The device binding query needs only appApi. Its request object has no fields set here.
        if (appApi == null){
            return new UCSubscriptionImpl(null);
        }
        QueryDeviceBindingInfoRequest request = new QueryDeviceBindingInfoRequest();
        final UCCallbackWrapper<TerminalActivationVo> callbackWrapper = new UCCallbackWrapper<>(listener);
        Disposable disposable = RxUtil.getDeferObserver(appApi.queryDeviceBindingInfo(request))
                .compose(RxUtil._io_main())
                .map(new BaseBeanDataFunc<TerminalActivationVo>())
                .compose(RxUtil.<TerminalActivationVo>retryWhenTokenTimeOut())
                .doOnNext(new Consumer<TerminalActivationVo>() {
                    @Override
                    public void accept(TerminalActivationVo data) throws Exception {
                        LansaTraDataManger.getInstance().setTerminalActivationVo(data);
                    }
                })
                .subscribe(callbackWrapper.getOnNext(), callbackWrapper.getOnError(), callbackWrapper.getOnComplete(), callbackWrapper.getOnSubscribe());
        return new UCSubscriptionImpl(disposable);
    }
    
    /**
    * @Description: 绑定或解绑设备
    * @param appApi: Retrofit2创建代理对象
    * @param imei: Imei码
    * @param password: 密码
    * @param operateType: 操作类型
    * @param forceFlag: 强制标识
    * @param listener: 结果监听器
    * @return: 返回可以取消订阅的接口
    */
    public static UCSubscription handleDeviceBinding(final AppApi appApi, final String imei, final String password, final String operateType, final boolean forceFlag, UCCallback listener){
        // appApi, imei and operateType must be non-null. The tests are null checks only, so an
        // empty imei or operation type is still sent.
        if (appApi == null){
            return new UCSubscriptionImpl(null);
        }
        if (imei == null){
            return new UCSubscriptionImpl(null);
        }
        if (operateType == null){
            return new UCSubscriptionImpl(null);
        }
        // operateType chooses the server action and forceFlag goes along unchanged. Neither value
        // is interpreted here.
        HandleDeviceBindingRequest request = new HandleDeviceBindingRequest();
        request.setOperateType(operateType);
        request.setForceFlag(forceFlag);
        request.setImei(imei);
        // The password is sent as given, with no MD5Util call in this method, so the caller
        // decides its form. It may also be null, because it is not checked.
        request.setPassword(password);
        final UCCallbackWrapper<Object> callbackWrapper = new UCCallbackWrapper<>(listener);
        Disposable disposable = RxUtil.getDeferObserver(appApi.handleDeviceBinding(request))
                .compose(RxUtil._io_main())
                .map(new BaseBeanDataFunc<Object>())
                .compose(RxUtil.retryWhenTokenTimeOut())
                .subscribe(callbackWrapper.getOnNext(), callbackWrapper.getOnError(), callbackWrapper.getOnComplete(), callbackWrapper.getOnSubscribe());
        return new UCSubscriptionImpl(disposable);
    }
    
    /**
    * @Description: 余额查询
    * @param appApi: Retrofit2创建代理对象
    * @param listener: 结果监听器
    * @return: 返回可以取消订阅的接口
    */
    public static UCSubscription queryBalanceInfo(final AppApi appApi, UCCallback<BalanceInfo> listener){
        // The balance query takes no arguments beyond the proxy, and no local state is written
        // from its result.
        if (appApi == null){
            return new UCSubscriptionImpl(null);
        }
        QueryBalanceInfoRequest request = new QueryBalanceInfoRequest();
        final UCCallbackWrapper<BalanceInfo> callbackWrapper = new UCCallbackWrapper<>(listener);
        // The data part becomes a BalanceInfo. The token-timeout transformer covers the request
        // and that mapping.
        Disposable disposable = RxUtil.getDeferObserver(appApi.queryBalanceInfo(request))
                .compose(RxUtil._io_main())
                .map(new BaseBeanDataFunc<BalanceInfo>())
                .compose(RxUtil.<BalanceInfo>retryWhenTokenTimeOut())
                .subscribe(callbackWrapper.getOnNext(), callbackWrapper.getOnError(), callbackWrapper.getOnComplete(), callbackWrapper.getOnSubscribe());
        return new UCSubscriptionImpl(disposable);
    }


    /**
    * @Description: 同时查询余额和用户信息
    * @param appApi: Retrofit2创建代理对象
    * @return: Observable对象
    */
    public static Observable<ZipUserBalance> queryZipUserBalance(final AppApi appApi){
        // A null proxy yields Observable.empty(), so a subscriber of this combined query then sees
        // only onComplete.
        if (appApi == null){
            return Observable.empty();
        }
        // Two separate request objects are made, one per endpoint, because the two calls run as
        // independent sources under zip.
        QueryBalanceInfoRequest balanceRequest = new QueryBalanceInfoRequest();
        QueryUserInfoRequest userRequest = new QueryUserInfoRequest();
        // Observable.zip pairs the first BalanceInfo with the first UserInfo and emits once both
        // have arrived. An error from either source ends the combined stream with that error, and
        // the outer getDeferObserver wraps the whole zip.
        return RxUtil.getDeferObserver(Observable.zip(RxUtil.getDeferObserver(appApi.queryBalanceInfo(balanceRequest))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc())
                .observeOn(Schedulers.io())
                .map(new BaseBeanDataFunc<BalanceInfo>()), RxUtil.getDeferObserver(appApi.queryUserInfo(userRequest))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc())
                .observeOn(Schedulers.io())
                .map(new BaseBeanDataFunc<UserInfo>())
                .doOnNext(new Consumer<UserInfo>() {
                    // The user-info side effects run when that source emits, whether or not the
                    // balance source has answered. The stored user info, login flag and mvno code
                    // may change even when the combined stream later fails.
                    @Override
                    public void accept(UserInfo userInfo) throws Exception {
                        LansaTraDataManger.getInstance().setUserInfo(userInfo);
                        LansaTraDataManger.getInstance().setLogin(true);
                        LansaTraClient.getInstance().getConfig().setMvnoCode(userInfo.getMvnoCode());
                    }
                }), new BiFunction<BalanceInfo, UserInfo, ZipUserBalance>() {
            // The combining function only packs both values into one ZipUserBalance. It adds no
            // checks, so a subscriber receives exactly what the two mappings produced.
            @Override
            public ZipUserBalance apply(BalanceInfo balanceInfo, UserInfo userInfo) throws Exception {
                ZipUserBalance zipUserBalance  = new ZipUserBalance();
                zipUserBalance.setBalanceInfo(balanceInfo);
                zipUserBalance.setUserInfo(userInfo);
                return zipUserBalance;
            }
        }));



    }
    
    /**
    * @Description: 用户密码重置
    * @param appApi: Retrofit2创建代理对象
    * @param userCode: 用户名
    * @param randomKey: 随机码
    * @param password: 密码
    * @param listener: 结果监听器
    * @return: 返回可以取消订阅的接口
    */
    public static UCSubscription resetPasswordBySMS(final AppApi appApi, final String userCode, final String randomKey, final String password, UCCallback listener){
        // Only appApi is checked. userCode, randomKey and password may be null or empty and are
        // sent as given.
        if (appApi == null){
            return new UCSubscriptionImpl(null);
        }

        ResetPasswordBySMSRequest request = new ResetPasswordBySMSRequest();
        // No MD5Util call is made here, unlike login and registerUser, so the server receives the
        // password in whatever form the caller supplies.
        request.setPassword(password);
        request.setRandomKey(randomKey);
        request.setUserCode(userCode);
        final UCCallbackWrapper<Object> callbackWrapper = new UCCallbackWrapper<>(listener);
        Disposable disposable = RxUtil.getDeferObserver(appApi.resetPasswordBySMS(request))
                .compose(RxUtil._io_main())
                .map(new BaseBeanDataFunc<Object>())
                .compose(RxUtil.retryWhenTokenTimeOut())
                .subscribe(callbackWrapper.getOnNext(), callbackWrapper.getOnError(), callbackWrapper.getOnComplete(), callbackWrapper.getOnSubscribe());
        return new UCSubscriptionImpl(disposable);
    }
    
    /**
    * @Description: 查询费率列表
    * @param appApi: Retrofit2创建代理对象
    * @param iso2: iso2国家代码
    * @param listener: 结果监听器
    * @return: 返回可以取消订阅的接口
    */
    public static UCSubscription queryRateList(final AppApi appApi, final String iso2, UCCallback<List<RateVo>> listener){
        // The iso2 argument is passed straight into the request and is not checked, so null is
        // sent as null.
        if (appApi == null){
            return new UCSubscriptionImpl(null);
        }
        QueryRateListRequest request = new QueryRateListRequest();
        request.setIso2(iso2);
        final UCCallbackWrapper<List<RateVo>> callbackWrapper = new UCCallbackWrapper<>(listener);
        // The reply is unwrapped to a PageData, the token-timeout transformer wraps that, and then
        // only getDataList() reaches the listener. Any paging data is dropped.
        Disposable disposable = RxUtil.getDeferObserver(appApi.queryRateList(request))
                .compose(RxUtil._io_main())
                .map(new BaseBeanDataFunc<PageData<RateVo>>())
                .compose(RxUtil.<PageData<RateVo>>retryWhenTokenTimeOut())
                .map(new Function<PageData<RateVo>, List<RateVo>>() {
                    @Override
                    public List<RateVo> apply(PageData<RateVo> data) throws Exception {
                        // In RxJava 2 a map function may not return null. A reply whose data list
                        // is null therefore reaches the listener as onError, not as onNext with
                        // null.
                        return data.getDataList();
                    }
                })
                .subscribe(callbackWrapper.getOnNext(), callbackWrapper.getOnError(), callbackWrapper.getOnComplete(), callbackWrapper.getOnSubscribe());
        return new UCSubscriptionImpl(disposable);
    }



    /**
    * @Description: 查询用户未激活订单信息
    * @param appApi: Retrofit2创建代理对象
    * @param iso2: iso2国家代码
    * @param flag: 查询类型
    * @param listener: 结果监听器
    * @return: 返回可以取消订阅的接口
    */
    public static UCSubscription queryUserOfferList(final AppApi appApi, final String iso2, @LansaTraConstants.Traffic_Flag final String flag, UCCallback<List<OrderRelationVo>> listener){
        // The flag argument carries the LansaTraConstants.Traffic_Flag annotation. It is sent as
        // given together with iso2, and neither value is checked here.
        if (appApi == null){
            return new UCSubscriptionImpl(null);
        }
        QueryUserOfferListRequest request = new QueryUserOfferListRequest();
        request.setIso2(iso2);
        request.setFlag(flag);
        final UCCallbackWrapper<List<OrderRelationVo>> callbackWrapper = new UCCallbackWrapper<>(listener);
        // Same PageData-to-list path as queryRateList: retry around the request and mapping, then
        // the list alone goes to the listener.
        Disposable disposable =  RxUtil.getDeferObserver(appApi.queryUserOfferList(request))
                .compose(RxUtil._io_main())
                .map(new BaseBeanDataFunc<PageData<OrderRelationVo>>())
                .compose(RxUtil.<PageData<OrderRelationVo>>retryWhenTokenTimeOut())
                .map(new Function<PageData<OrderRelationVo>, List<OrderRelationVo>>() {
                    @Override
                    public List<OrderRelationVo> apply(PageData<OrderRelationVo> data) throws Exception {
                        return data.getDataList();
                    }
                })
                .subscribe(callbackWrapper.getOnNext(), callbackWrapper.getOnError(), callbackWrapper.getOnComplete(), callbackWrapper.getOnSubscribe());
        return new UCSubscriptionImpl(disposable);
    }

    /**
    * @Description: 查询用户未激活订单信息
    * @param appApi: Retrofit2创建代理对象
    * @param iso2: iso2国家代码
    * @param flag: 查询类型
    * @return: List集合
    */
    public static Observable<List<OrderRelationVo>> queryUserOfferList(final AppApi appApi, final String iso2, @LansaTraConstants.Traffic_Flag final String flag){
        // The Observable overload returns Observable.empty() for a null proxy, which zip in
        // queryUserOfferListAndUsingGoodsInfo never hits because that method checks the proxy
        // first.
        if (appApi == null){
            return Observable.empty();
        }
        QueryUserOfferListRequest request = new QueryUserOfferListRequest();
        request.setIso2(iso2);
        request.setFlag(flag);
        // This chain schedules explicitly and adds no token-timeout transformer, unlike the
        // listener overload. The mapping runs on io after the error resume on the main thread.
        return RxUtil.getDeferObserver(appApi.queryUserOfferList(request))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc())
                .observeOn(Schedulers.io())
                .map(new BaseBeanDataFunc<PageData<OrderRelationVo>>())
                .map(new Function<PageData<OrderRelationVo>, List<OrderRelationVo>>() {
                    // Only the list is passed on. A null data list gives an onError to the
                    // subscriber, or to the zip that uses this source.
                    @Override
                    public List<OrderRelationVo> apply(PageData<OrderRelationVo> data) throws Exception {
                        return data.getDataList();
                    }
                });
    }

    /**
    * @Description: 同时查询用户未激活订单、使用中的流量包和在线终端
    * @param appApi: Retrofit2创建代理对象
    * @param iso2: 未激活订单对应的 ISO2 码
    * @param flag: 查询类型
    * @param uiIso2: 使用中订单对应的 ISO2 码
    * @return: Observable对象
    */
    public static Observable<ZipUserOffListBean> queryUserOfferListAndUsingGoodsInfo(AppApi appApi, String iso2, @LansaTraConstants.Traffic_Flag String flag,String uiIso2){
        // The proxy is checked once here. All three sources below are built from the same non-null
        // proxy, so none of them falls back to Observable.empty().
        if (appApi == null){
            return Observable.empty();
        }

        // zip waits for one value from each of the three sources, then emits one
        // ZipUserOffListBean. If any source errors, the combined stream errors. If any source
        // completes without a value, nothing is emitted.
        return RxUtil.getDeferObserver(Observable.zip(
                queryUserOfferList(appApi,iso2,flag),
                queryUsingGoodsInfo(appApi,uiIso2),
                queryOnlineTerminal(appApi),
                new Function3<List<OrderRelationVo>, QueryUsingGoodsInfoVo, TerminalOnLineInfo, ZipUserOffListBean>() {
                    @Override
                    public ZipUserOffListBean apply(List<OrderRelationVo> orderRelationVos, QueryUsingGoodsInfoVo queryUsingGoodsInfoVo, TerminalOnLineInfo terminalOnLineInfo) throws Exception {
                        ZipUserOffListBean zipUserOffListBean = new ZipUserOffListBean();
                        zipUserOffListBean.setOrderRelationVoList(orderRelationVos);
                        zipUserOffListBean.setQueryUsingGoodsInfoVo(queryUsingGoodsInfoVo);
                        zipUserOffListBean.setTerminalOnLineInfo(terminalOnLineInfo);
                        return zipUserOffListBean;
                    }
                }));

    }

    /**
    * @Description: 查询用户使用中的流量包
    * @param appApi: Retrofit2创建代理对象
    * @param iso2: ISO2地区编码
    * @return: Observable对象
    */
    public static Observable<QueryUsingGoodsInfoVo> queryUsingGoodsInfo(final AppApi appApi, final String iso2){
        // A null proxy yields Observable.empty(). That branch cannot occur when this source is
        // called from queryUserOfferListAndUsingGoodsInfo.
        if (appApi == null){
            return Observable.empty();
        }
        QueryUsingGoodsInfoRequest request = new QueryUsingGoodsInfoRequest();
        request.setIso2(iso2);

        // Here retryWhenTokenTimeOut is composed after onErrorResumeNext but before observeOn(io)
        // and the mapping. The transformer therefore covers the request and HttpResponseFunc but
        // not BaseBeanDataFunc, unlike the listener overload, where it follows the mapping.
        return RxUtil.getDeferObserver(appApi.queryUsingGoodsInfo(request))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc())
                .compose(RxUtil.retryWhenTokenTimeOut())
                .observeOn(Schedulers.io())
                .map(new BaseBeanDataFunc<QueryUsingGoodsInfoVo>());
    }


    /**
    * @Description: 查询用户使用中的流量包
    * @param appApi: Retrofit2创建代理对象
    * @param iso2: ISO2地区编码
    * @param listener: 结果监听器
    * @return: 返回可以取消订阅的接口
    */
    public static UCSubscription queryUsingGoodsInfo(final AppApi appApi, final String iso2, UCCallback<QueryUsingGoodsInfoVo> listener){
        // The listener overload builds the same request with the same iso2 handling as the
        // Observable form above.
        if (appApi == null){
            return new UCSubscriptionImpl(null);
        }
        QueryUsingGoodsInfoRequest request = new QueryUsingGoodsInfoRequest();
        request.setIso2(iso2);
        final UCCallbackWrapper<QueryUsingGoodsInfoVo> callbackWrapper = new UCCallbackWrapper<>(listener);
        // Here the token-timeout transformer comes after the mapping, so unlike the Observable
        // overload it also covers BaseBeanDataFunc failures.
        Disposable disposable = RxUtil.getDeferObserver(appApi.queryUsingGoodsInfo(request))
                .compose(RxUtil._io_main())
                .map(new BaseBeanDataFunc<QueryUsingGoodsInfoVo>())
                .compose(RxUtil.<QueryUsingGoodsInfoVo>retryWhenTokenTimeOut())
                .subscribe(callbackWrapper.getOnNext(), callbackWrapper.getOnError(), callbackWrapper.getOnComplete(), callbackWrapper.getOnSubscribe());
        return new UCSubscriptionImpl(disposable);
    }
    
    /**
    * @Description: 查询用户订单记录
    * @param appApi: Retrofit2创建代理对象
    * @param customerName: 手机号或邮箱
    * @param orderSN: 订单号
    * @param listener: 结果监听器
    * @return: 返回可以取消订阅的接口
    */
    public static UCSubscription queryOrderList(final AppApi appApi, final String customerName, final String orderSN, UCCallback<List<OrderVo>> listener){
        // customerName and orderSN go into the request unchecked. Either may be null, and this
        // method gives them no default.
        if (appApi == null){
            return new UCSubscriptionImpl(null);
        }
        QueryOrderListRequest request = new QueryOrderListRequest();
        request.setCustomerName(customerName);
        request.setOrderSN(orderSN);
        final UCCallbackWrapper<List<OrderVo>> callbackWrapper = new UCCallbackWrapper<>(listener);
        // The orders come back paged. Only the list reaches the listener, and a null list becomes
        // onError under RxJava 2 rules.
        Disposable disposable = RxUtil.getDeferObserver(appApi.queryOrderList(request))
                .compose(RxUtil._io_main())
                .map(new BaseBeanDataFunc<PageData<OrderVo>>())
                .compose(RxUtil.<PageData<OrderVo>>retryWhenTokenTimeOut())
                .map(new Function<PageData<OrderVo>, List<OrderVo>>() {
                    @Override
                    public List<OrderVo> apply(PageData<OrderVo> data) throws Exception {
                        return data.getDataList();
                    }
                })
                .subscribe(callbackWrapper.getOnNext(), callbackWrapper.getOnError(), callbackWrapper.getOnComplete(), callbackWrapper.getOnSubscribe());
        return new UCSubscriptionImpl(disposable);
    }
    
    /**
    * @Description: 查询套餐产品列表
    * @param appApi: Retrofit2创建代理对象
    * @param listener: 结果监听器
    * @return: 返回可以取消订阅的接口
    */
    public static UCSubscription queryCustomOfferList(final AppApi appApi, UCCallback<List<GoodVo>> listener){
        // The custom offer request has no fields set, so this query takes no filter from the
        // caller.
        if (appApi == null){
            return new UCSubscriptionImpl(null);
        }
        QueryCustomOfferListRequest request = new QueryCustomOfferListRequest();

        final UCCallbackWrapper<List<GoodVo>> callbackWrapper = new UCCallbackWrapper<>(listener);
        Disposable disposable = RxUtil.getDeferObserver(appApi.queryCustomOfferList(request))
                .compose(RxUtil._io_main())
                .map(new BaseBeanDataFunc<PageData<GoodVo>>())
                .compose(RxUtil.<PageData<GoodVo>>retryWhenTokenTimeOut())
                .map(new Function<PageData<GoodVo>, List<GoodVo>>() {
                    @Override
                    public List<GoodVo> apply(PageData<GoodVo> data) throws Exception {
                        return data.getDataList();
                    }
                })
                .subscribe(callbackWrapper.getOnNext(), callbackWrapper.getOnError(), callbackWrapper.getOnComplete(), callbackWrapper.getOnSubscribe());
        return new UCSubscriptionImpl(disposable);
    }
    
    /**
    * @Description: 查询待支付订单列表
    * @param appApi: Retrofit2创建代理对象
    * @param phoneNum: 手机号
    * @param listener: 结果监听器
    * @return: 返回可以取消订阅的接口
    */
    public static UCSubscription queryPendingOrderList(final AppApi appApi, final String phoneNum, UCCallback<List<OrderVo>> listener){
        // Pending orders use the same endpoint and request type as queryOrderList. The difference
        // is the fixed order status "PENDING", the phone number placed in customerName, and no
        // order number.
        if (appApi == null){
            return new UCSubscriptionImpl(null);
        }
        QueryOrderListRequest request = new QueryOrderListRequest();
        request.setCustomerName(phoneNum);
        // The status string is fixed here, so callers cannot ask this method for any other status.
        // queryOrderListForApp takes a list of statuses.
        request.setOrderStatus("PENDING");

        final UCCallbackWrapper<List<OrderVo>> callbackWrapper = new UCCallbackWrapper<>(listener);
        Disposable disposable = RxUtil.getDeferObserver(appApi.queryOrderList(request))
                .compose(RxUtil._io_main())
                .map(new BaseBeanDataFunc<PageData<OrderVo>>())
                .compose(RxUtil.<PageData<OrderVo>>retryWhenTokenTimeOut())
                .map(new Function<PageData<OrderVo>, List<OrderVo>>() {
                    @Override
                    public List<OrderVo> apply(PageData<OrderVo> data) throws Exception {
                        return data.getDataList();
                    }
                })
                .subscribe(callbackWrapper.getOnNext(), callbackWrapper.getOnError(), callbackWrapper.getOnComplete(), callbackWrapper.getOnSubscribe());
        return new UCSubscriptionImpl(disposable);
    }
    
    /**
    * @Description: 创建流量包订单
    * @param appApi: Retrofit2创建代理对象
    * @param goodsId: 产品Id
    * @param quantity: 产品订购数量
    * @param paymentGatewayName: 支付渠道名称，以PAYPAL开头的统一按PAYPAL提交
    * @param orderType: 订单类型
    * @param currencyType: 货币类型
    * @param promotionCode: 促销编码(无可用优惠券传空)
    * @param listener: 结果监听器
    * @return: 返回可以取消订阅的接口
    */
    public static UCSubscription createOrder(final AppApi appApi, final String goodsId, final int quantity, final String paymentGatewayName,
                                     @LansaTraConstants.OrderType final String orderType, final String currencyType, final String promotionCode, UCCallback<CreateOrderRes> listener){
        // createOrder checks the proxy and a non-empty goodsId. quantity, currency, order type and
        // promotion code are not checked, so zero or negative quantities are sent as given.
        if (appApi == null){
            return new UCSubscriptionImpl(null);
        }
        if (TextUtils.isEmpty(goodsId)) {
            return new UCSubscriptionImpl(null);
        }
        // The order always holds exactly one item. For example goodsId "G1" with quantity 2
        // becomes a one-element list holding an OrderItemVo with goodsId G1 and quanity 2.
        List<CreateOrderRequest.OrderItemVo> orderItemVoList = new ArrayList<CreateOrderRequest.OrderItemVo>();
        CreateOrderRequest.OrderItemVo orderItemVo = new CreateOrderRequest.OrderItemVo();
        orderItemVo.setQuanity(quantity);
        orderItemVo.setGoodsId(goodsId);
        orderItemVoList.add(orderItemVo);
        CreateOrderRequest request = new CreateOrderRequest();
        request.setGoodsList(orderItemVoList);
        // The pay method is first set to the gateway name and then replaced when the name starts
        // with "PAYPAL". "PAYPAL_CARD" is sent as "PAYPAL", "CARD" is sent unchanged, and because
        // startsWith is case-sensitive "paypal_card" is also sent unchanged.
        request.setPayMethod(paymentGatewayName);
        if (paymentGatewayName.startsWith("PAYPAL")) {
            request.setPayMethod("PAYPAL");
        }
        request.setCurrencyType(currencyType);
        request.setOrderType(orderType);
        // The promotion code is sent as given. The method's own doc calls for an empty value when
        // no coupon applies.
        request.setPromotionCode(promotionCode);

        final UCCallbackWrapper<CreateOrderRes> callbackWrapper = new UCCallbackWrapper<>(listener);
        // The request Observable is wrapped by RxUtil.getDeferObserver twice, then goes through
        // _io_main, the mapping to CreateOrderRes and the token-timeout transformer.
        Disposable disposable = RxUtil.getDeferObserver(RxUtil.getDeferObserver(appApi.createOrder(request)))
                .compose(RxUtil._io_main())
                .map(new BaseBeanDataFunc<CreateOrderRes>())
                .compose(RxUtil.<CreateOrderRes>retryWhenTokenTimeOut())
                .subscribe(callbackWrapper.getOnNext(), callbackWrapper.getOnError(), callbackWrapper.getOnComplete(), callbackWrapper.getOnSubscribe());
        return new UCSubscriptionImpl(disposable);
    }
    
    /**
    * @Description: 创建套餐包订单
    * @param appApi: Retrofit2创建代理对象
    * @param orderItemVos: 订单list信息
    * @param paymentGatewayName: 支付渠道名称
    * @param orderType: 订单类型
    * @param currencyType: 货币类型
    * @param promotionCode: 促销编码(无可用优惠券传空)
    * @param listener: 结果监听器
    * @return: 返回可以取消订阅的接口
    */
    public static UCSubscription createDIYPackageOrder(final AppApi appApi, List<CreateOrderRequest.OrderItemVo> orderItemVos, final String paymentGatewayName,
                                     @LansaTraConstants.OrderType final String orderType, final String currencyType, final String promotionCode, UCCallback<CreateOrderRes> listener){
        // Only the proxy and the emptiness of orderItemVos are checked. The items themselves are
        // not checked, and an empty list sends nothing.
        if (appApi == null){
            return new UCSubscriptionImpl(null);
        }
        if (orderItemVos.isEmpty()) {
            return new UCSubscriptionImpl(null);
        }
        CreateOrderRequest request = new CreateOrderRequest();
        // The caller's item list is handed to the request as is. The pay method gets no PAYPAL
        // normalising here, unlike createOrder.
        request.setGoodsList(orderItemVos);
        request.setPayMethod(paymentGatewayName);
        request.setCurrencyType(currencyType);
        request.setOrderType(orderType);
        request.setPromotionCode(promotionCode);

        final UCCallbackWrapper<CreateOrderRes> callbackWrapper = new UCCallbackWrapper<>(listener);
        // This chain calls the endpoint directly, with no getDeferObserver and no token-timeout
        // transformer. Its failures reach the listener as they come out of _io_main and the
        // mapping.
        Disposable disposable = appApi.createOrder(request)
                .compose(RxUtil._io_main())
                .map(new BaseBeanDataFunc<CreateOrderRes>())
                .subscribe(callbackWrapper.getOnNext(), callbackWrapper.getOnError(), callbackWrapper.getOnComplete(), callbackWrapper.getOnSubscribe());
        return new UCSubscriptionImpl(disposable);
    }
    
    /**
    * @Description: 查询账户交易记录(账户余额变更记录)
    * @param appApi: Retrofit2创建代理对象
    * @param currentPage: 当前页码
    * @param listener: 结果监听器
    * @return: 返回可以取消订阅的接口
    */
    public static UCSubscription queryAccountChangeLogList(final AppApi appApi, final int currentPage, UCCallback<List<AccountChangeVo>> listener){
        // currentPage is sent as given. The method does not check that it is positive and keeps no
        // record of which pages were fetched.
        if (appApi == null){
            return new UCSubscriptionImpl(null);
        }
        QueryAccountChangeLogListRequest request = new QueryAccountChangeLogListRequest();
        request.setCurrentPage(currentPage);

        final UCCallbackWrapper<List<AccountChangeVo>> callbackWrapper = new UCCallbackWrapper<>(listener);
        // Paged reply: only the current page's list reaches the listener, so the caller must track
        // the page number for the next call.
        Disposable disposable = RxUtil.getDeferObserver(appApi.queryAccountChangeLogList(request))
                .compose(RxUtil._io_main())
                .map(new BaseBeanDataFunc<PageData<AccountChangeVo>>())
                .compose(RxUtil.<PageData<AccountChangeVo>>retryWhenTokenTimeOut())
                .map(new Function<PageData<AccountChangeVo>, List<AccountChangeVo>>() {
                    @Override
                    public List<AccountChangeVo> apply(PageData<AccountChangeVo> data) throws Exception {
                        return data.getDataList();
                    }
                })
                .subscribe(callbackWrapper.getOnNext(), callbackWrapper.getOnError(), callbackWrapper.getOnComplete(), callbackWrapper.getOnSubscribe());
        return new UCSubscriptionImpl(disposable);
    }


    /**
    * @Description: 查询全部覆盖国家
    * @param appApi: Retrofit2创建代理对象
    * @return: Observable对象
    */
    public static Observable<List<CoverCountryVo>> queryAllCoverCountyInfoOb(final AppApi appApi){
        // The all-countries query leaves coverFlag unset. That is the only request difference from
        // queryCoverCountyInfoOb.
        if (appApi == null){
            return Observable.empty();
        }
        QueryCoverCountyInfoRequest request = new QueryCoverCountyInfoRequest();

        // The explicit scheduling puts the mapping on io. The token-timeout transformer is
        // composed last, so it wraps the request, the error resume and the mapping.
        return RxUtil.getDeferObserver(appApi.queryCoverCountyInfo(request))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc())
                .observeOn(Schedulers.io())
                .map(new BaseBeanDataFunc<List<CoverCountryVo>>())
                .compose(RxUtil.<List<CoverCountryVo>>retryWhenTokenTimeOut());


    }

    /**
    * @Description: 查询需要展示的覆盖国家
    * @param appApi: Retrofit2创建代理对象
    * @return: Observable对象
    */
    public static Observable<List<CoverCountryVo>> queryCoverCountyInfoOb(final AppApi appApi){
        if (appApi == null){
            return Observable.empty();
        }
        QueryCoverCountyInfoRequest request = new QueryCoverCountyInfoRequest();
        // coverFlag is set to "SHOW", which queryAllCoverCountyInfoOb leaves unset. The pipeline
        // is otherwise the same.
        request.setCoverFlag("SHOW");
        return RxUtil.getDeferObserver(appApi.queryCoverCountyInfo(request))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc())
                .observeOn(Schedulers.io())
                .map(new BaseBeanDataFunc<List<CoverCountryVo>>())
                .compose(RxUtil.<List<CoverCountryVo>>retryWhenTokenTimeOut());


    }


    /**
    * @Description: 查询费率列表
    * @param appApi: Retrofit2创建代理对象
    * @return: Observable对象
    */
    public static Observable<List<RateVo>> queryRateList(final AppApi appApi){
        // A null proxy yields Observable.empty() for this overload, unlike the listener overload,
        // which returns a UCSubscriptionImpl.
        if (appApi == null){
            return Observable.empty();
        }

        QueryRateListRequest request = new QueryRateListRequest();
        // The iso2 field is set to an empty string. The listener overload passes the caller's code
        // instead.
        request.setIso2("");
         // This chain calls the endpoint directly through _io_main, with no getDeferObserver and
         // no token-timeout transformer, and hands only the list to the subscriber.
         return appApi.queryRateList(request)
                .compose(RxUtil._io_main())
                .map(new BaseBeanDataFunc<PageData<RateVo>>())
                .map(new Function<PageData<RateVo>, List<RateVo>>() {
                    @Override
                    public List<RateVo> apply(PageData<RateVo> data) throws Exception {
                        return data.getDataList();
                    }
                });


    }
    
    /**
    * @Description: 查询套餐列表
    * @param appApi: Retrofit2创建代理对象
    * @param mccCode: 运营商代码
    * @param goodsType: 产品类型
    * @param categoryCode: 分类编码
    * @param listener: 结果监听器
    * @return: 返回可以取消订阅的接口
    */
    public static UCSubscription queryOfferList(AppApi appApi, String mccCode, final String goodsType, String categoryCode, UCCallback<List<GoodVo>> listener){
        // mccCode, goodsType and categoryCode go into the request unchecked. Null values are sent
        // as null.
        if (appApi == null){
            return new UCSubscriptionImpl(null);
        }
        QueryOfferListRequest request = new QueryOfferListRequest();
        request.setMcc(mccCode);
        request.setGoodsType(goodsType);
        request.setCategoryCode(categoryCode);

        final UCCallbackWrapper<List<GoodVo>> callbackWrapper = new UCCallbackWrapper<>(listener);
        // Paged reply reduced to its list, following the same steps as the other paged queries in
        // this class.
        Disposable disposable = RxUtil.getDeferObserver(appApi.queryOfferList(request))
                .compose(RxUtil._io_main())
                .map(new BaseBeanDataFunc<PageData<GoodVo>>())
                .compose(RxUtil.<PageData<GoodVo>>retryWhenTokenTimeOut())
                .map(new Function<PageData<GoodVo>, List<GoodVo>>() {
                    @Override
                    public List<GoodVo> apply(PageData<GoodVo> data) throws Exception {
                        return data.getDataList();
                    }
                })
                .subscribe(callbackWrapper.getOnNext(), callbackWrapper.getOnError(), callbackWrapper.getOnComplete(), callbackWrapper.getOnSubscribe());
        return new UCSubscriptionImpl(disposable);
    }
    
    /**
    * @Description: 查询DIY套餐列表
    * @param appApi: Retrofit2创建代理对象
    * @param mccCode: 运营商代码
    * @param goodsType: 产品类型
    * @param categoryCode: 分类编码
    * @param listener: 结果监听器
    * @return: 返回可以取消订阅的接口
    */
    public static UCSubscription queryDiyOfferList(AppApi appApi, String mccCode, final String goodsType, String categoryCode, UCCallback<List<GoodVo>> listener){
        // queryDiyOfferList takes the same three filters as queryOfferList and uses the same
        // endpoint.
        if (appApi == null){
            return new UCSubscriptionImpl(null);
        }
        QueryOfferListRequest request = new QueryOfferListRequest();
        request.setMcc(mccCode);
        request.setGoodsType(goodsType);
        request.setCategoryCode(categoryCode);
        // Setting the diy flag to "1" is the only request difference from queryOfferList.
        request.setDiyFlag("1");

        final UCCallbackWrapper<List<GoodVo>> callbackWrapper = new UCCallbackWrapper<>(listener);
        Disposable disposable = RxUtil.getDeferObserver(appApi.queryOfferList(request))
                .compose(RxUtil._io_main())
                .map(new BaseBeanDataFunc<PageData<GoodVo>>())
                .compose(RxUtil.<PageData<GoodVo>>retryWhenTokenTimeOut())
                .map(new Function<PageData<GoodVo>, List<GoodVo>>() {
                    @Override
                    public List<GoodVo> apply(PageData<GoodVo> data) throws Exception {
                        return data.getDataList();
                    }
                })
                .subscribe(callbackWrapper.getOnNext(), callbackWrapper.getOnError(), callbackWrapper.getOnComplete(), callbackWrapper.getOnSubscribe());
        return new UCSubscriptionImpl(disposable);
    }
    
    /**
    * @Description: 查询单个产品的价格信息
    * @param appApi: Retrofit2创建代理对象
    * @param goodsCode: 产品编码
    * @param listener: 结果监听器
    * @return: 返回可以取消订阅的接口
    */
    public static UCSubscription queryOfferListForSingle(final AppApi appApi, final String goodsCode, UCCallback<List<GoodVo>> listener){
        // Only goodsCode narrows this query. mcc, goods type and category are left unset.
        if (appApi == null){
            return new UCSubscriptionImpl(null);
        }
        QueryOfferListRequest request = new QueryOfferListRequest();
        request.setGoodsCode(goodsCode);
        // mccFlag is set to an empty string. The reply is still a paged list, even though a single
        // product is asked for.
        request.setMccFlag("");

        final UCCallbackWrapper<List<GoodVo>> callbackWrapper = new UCCallbackWrapper<>(listener);
        Disposable disposable = RxUtil.getDeferObserver(appApi.queryOfferList(request))
                .compose(RxUtil._io_main())
                .map(new BaseBeanDataFunc<PageData<GoodVo>>())
                .compose(RxUtil.<PageData<GoodVo>>retryWhenTokenTimeOut())
                .map(new Function<PageData<GoodVo>, List<GoodVo>>() {
                    @Override
                    public List<GoodVo> apply(PageData<GoodVo> data) throws Exception {
                        return data.getDataList();
                    }
                })
                .subscribe(callbackWrapper.getOnNext(), callbackWrapper.getOnError(), callbackWrapper.getOnComplete(), callbackWrapper.getOnSubscribe());
        return new UCSubscriptionImpl(disposable);
    }
    
    /**
    * @Description: 根据活动码查询产品列表
    * @param appApi: Retrofit2创建代理对象
    * @param promotionCode: 活动码
    * @param listener: 结果监听器
    * @return: 返回可以取消订阅的接口
    */
    public static UCSubscription getGoodsListByPromotionCode(final AppApi appApi, final String promotionCode, UCCallback<List<GoodVo>> listener){
        // The promotion code is sent unchecked, so null reaches the request.
        if (appApi == null){
            return new UCSubscriptionImpl(null);
        }
        GetGoodsListByPromotionCodeRequest request = new GetGoodsListByPromotionCodeRequest();
        request.setPromotionCode(promotionCode);

        final UCCallbackWrapper<List<GoodVo>> callbackWrapper = new UCCallbackWrapper<>(listener);
        // Paged reply: only getDataList goes to the listener.
        Disposable disposable = RxUtil.getDeferObserver(appApi.getGoodsListByPromotionCode(request))
                .compose(RxUtil._io_main())
                .map(new BaseBeanDataFunc<PageData<GoodVo>>())
                .compose(RxUtil.<PageData<GoodVo>>retryWhenTokenTimeOut())
                .map(new Function<PageData<GoodVo>, List<GoodVo>>() {
                    @Override
                    public List<GoodVo> apply(PageData<GoodVo> data) throws Exception {
                        return data.getDataList();
                    }
                })
                .subscribe(callbackWrapper.getOnNext(), callbackWrapper.getOnError(), callbackWrapper.getOnComplete(), callbackWrapper.getOnSubscribe());
        return new UCSubscriptionImpl(disposable);
    }
    
    /**
    * @Description: 查询某产品的活动信息
    * @param appApi: Retrofit2创建代理对象
    * @param goodsCode: 产品编码
    * @param listener: 结果监听器
    * @return: 返回可以取消订阅的接口
    */
    public static UCSubscription queryActDetailListByGoodsCode(final AppApi appApi, final String goodsCode, UCCallback<List<ActBean>> listener){
        // goodsCode is sent unchecked. The reply's data is read directly as a List of ActBean,
        // with no PageData step.
        if (appApi == null){
            return new UCSubscriptionImpl(null);
        }
        GetActDetailListByGoodsCodeRequest request = new GetActDetailListByGoodsCodeRequest();
        request.setGoodsCode(goodsCode);

        final UCCallbackWrapper<List<ActBean>> callbackWrapper = new UCCallbackWrapper<>(listener);
        Disposable disposable = RxUtil.getDeferObserver(appApi.queryActDetailListByGoodsCode(request))
                .compose(RxUtil._io_main())
                .map(new BaseBeanDataFunc<List<ActBean>>())
                .compose(RxUtil.<List<ActBean>>retryWhenTokenTimeOut())
                .subscribe(callbackWrapper.getOnNext(), callbackWrapper.getOnError(), callbackWrapper.getOnComplete(), callbackWrapper.getOnSubscribe());
        return new UCSubscriptionImpl(disposable);
    }

    /**
    * @Description: 查询推荐套餐列表
    * @param appApi: Retrofit2创建代理对象
    * @param iso2: iso2国家编码
    * @param key: 分组的key
    * @param listener: 结果监听器
    * @return: 返回可以取消订阅的接口
    */
    public static UCSubscription queryRecommendOfferList(final AppApi appApi, final String iso2, final String key, UCCallback<List<GoodVo>> listener){
        // The key argument goes into the groupDicKey field. The data is read as a plain List, not
        // through PageData.
        if (appApi == null){
            return new UCSubscriptionImpl(null);
        }
        QueryRecommendOfferListRequest request = new QueryRecommendOfferListRequest();
        request.setIso2(iso2);
        request.setGroupDicKey(key);
        final UCCallbackWrapper<List<GoodVo>> callbackWrapper = new UCCallbackWrapper<>(listener);
        Disposable disposable =   RxUtil.getDeferObserver(appApi.queryRecommendOfferList(request))
                .compose(RxUtil._io_main())
                .map(new BaseBeanDataFunc<List<GoodVo>>())
                .compose(RxUtil.<List<GoodVo>>retryWhenTokenTimeOut())
                .subscribe(callbackWrapper.getOnNext(), callbackWrapper.getOnError(), callbackWrapper.getOnComplete(), callbackWrapper.getOnSubscribe());
        return new UCSubscriptionImpl(disposable);
    }


    /**
    * @Description: 查询在线终端信息
    * @param appApi: Retrofit2创建代理对象
    * @return: Observable对象
    */
    public static Observable<TerminalOnLineInfo> queryOnlineTerminal(final AppApi appApi){
        // The online-terminal Observable has no token-timeout transformer. It is one of the three
        // sources zipped by queryUserOfferListAndUsingGoodsInfo.
        if (appApi == null){
            return Observable.empty();
        }
        QueryOnlineTerminalRequest request = new QueryOnlineTerminalRequest();

        // Same explicit scheduling as the other Observable builders: subscribe on io, resume
        // errors on main, map on io.
        return RxUtil.getDeferObserver(appApi.queryOnlineTerminal(request))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc())
                .observeOn(Schedulers.io())
                .map(new BaseBeanDataFunc<TerminalOnLineInfo>());

    }

    /**
    * @Description: 查询在线终端信息
    * @param appApi: Retrofit2创建代理对象
    * @param listener: 回调监听器
    * @return: 返回可以取消订阅的接口
    */
    public static UCSubscription queryOnlineTerminal(final AppApi appApi, UCCallback<TerminalOnLineInfo> listener){
        // The listener overload adds the token-timeout transformer after the mapping, which the
        // Observable overload lacks.
        if (appApi == null){
            return new UCSubscriptionImpl(null);
        }
        QueryOnlineTerminalRequest request = new QueryOnlineTerminalRequest();
        final UCCallbackWrapper<TerminalOnLineInfo> callbackWrapper = new UCCallbackWrapper<>(listener);
        Disposable disposable = RxUtil.getDeferObserver(appApi.queryOnlineTerminal(request))
                .compose(RxUtil._io_main())
                .map(new BaseBeanDataFunc<TerminalOnLineInfo>())
                .compose(RxUtil.<TerminalOnLineInfo>retryWhenTokenTimeOut())
                .subscribe(callbackWrapper.getOnNext(), callbackWrapper.getOnError(), callbackWrapper.getOnComplete(), callbackWrapper.getOnSubscribe());
        return new UCSubscriptionImpl(disposable);
    }

    /*
    * 查询两种货币之间的汇率*/
    public static UCSubscription queryCurrencyRateInfo(final AppApi appApi,final String sourceCurrency,final String targetCurrency,UCCallback<CurrencyRate> listener){
        // sourceCurrency and targetCurrency are sent unchecked. Which side of the rate is which is
        // left to the server's CurrencyRate reply.
        if (appApi == null){
            return new UCSubscriptionImpl(null);
        }
        QueryCurrencyRateInfoRequest request = new QueryCurrencyRateInfoRequest();
        request.setSourceCurrency(sourceCurrency);
        request.setTargetCurrency(targetCurrency);
        final UCCallbackWrapper<CurrencyRate> callbackWrapper = new UCCallbackWrapper<>(listener);

        Disposable disposable = RxUtil.getDeferObserver(appApi.queryCurrencyRateInfo(request))
                .compose(RxUtil._io_main())
                .map(new BaseBeanDataFunc<CurrencyRate>())
                .compose(RxUtil.<CurrencyRate>retryWhenTokenTimeOut())
                .subscribe(callbackWrapper.getOnNext(), callbackWrapper.getOnError(), callbackWrapper.getOnComplete(), callbackWrapper.getOnSubscribe());
        return new UCSubscriptionImpl(disposable);
    }
    /*
    * 查询企业配置列表*/
    public static UCSubscription queryEnterpriseConfigList(final AppApi appApi, UCCallback<List<EnterpriseConfigVo>> listener){
        // The request object is created inline with no fields, so this query has no parameters.
        if (appApi == null){
            return new UCSubscriptionImpl(null);
        }
        final UCCallbackWrapper<List<EnterpriseConfigVo>> callbackWrapper = new UCCallbackWrapper<>(listener);
        Disposable disposable = RxUtil.getDeferObserver(appApi.queryEnterpriseConfigList(new QueryEnterpriseConfigListRequest()))
                .compose(RxUtil._io_main())
                .map(new BaseBeanDataFunc<List<EnterpriseConfigVo>>())
                .compose(RxUtil.<List<EnterpriseConfigVo>>retryWhenTokenTimeOut())
                .subscribe(callbackWrapper.getOnNext(), callbackWrapper.getOnError(), callbackWrapper.getOnComplete(), callbackWrapper.getOnSubscribe());
        return new UCSubscriptionImpl(disposable);
    }



    /*
    * 查询流量使用记录*/
    public static UCSubscription queryFlowHistory(final AppApi appApi, long bgTime, long endTime, int currentPage, UCCallback<List<FlowRecordVo>> listener){
        // bgTime, endTime and currentPage go into the request as given. The method does not check
        // that the start is before the end.
        if (appApi == null){
            return new UCSubscriptionImpl(null);
        }
        QueryFlowHistoryRequest request = new QueryFlowHistoryRequest();
        request.setBgTime(bgTime);
        request.setEndTime(endTime);
        request.setCurrentPage(currentPage);
        final UCCallbackWrapper<List<FlowRecordVo>> callbackWrapper = new UCCallbackWrapper<>(listener);
        // Paged reply reduced to its list. The caller must pass the next currentPage to fetch
        // more.
        Disposable disposable = RxUtil.getDeferObserver(appApi.queryFlowHistory(request))
                .compose(RxUtil._io_main())
                .map(new BaseBeanDataFunc<PageData<FlowRecordVo>>())
                .compose(RxUtil.<PageData<FlowRecordVo>>retryWhenTokenTimeOut())
                .map(new Function<PageData<FlowRecordVo>, List<FlowRecordVo>>() {
                    @Override
                    public List<FlowRecordVo> apply(PageData<FlowRecordVo> data) throws Exception {
                        return data.getDataList();
                    }
                })
                .subscribe(callbackWrapper.getOnNext(), callbackWrapper.getOnError(), callbackWrapper.getOnComplete(), callbackWrapper.getOnSubscribe());
        return new UCSubscriptionImpl(disposable);
    }



    /**
    * @Description: 发送激活邮件
    * @param appApi: Retrofit2创建代理对象
    * @param email: 邮箱名
    * @param listener: 结果监听器
    * @return: 返回可以取消订阅的接口
    */
    public static UCSubscription sendActivationMail(final AppApi appApi, String email, UCCallback listener){
        // The email is sent in the userCode field. Neither it nor its format is checked.
        if (appApi == null){
            return new UCSubscriptionImpl(null);
        }
        SendActivationMailRequest request = new SendActivationMailRequest();
        request.setUserCode(email);

        final UCCallbackWrapper<Object> callbackWrapper = new UCCallbackWrapper<>(listener);
        Disposable disposable = RxUtil.getDeferObserver(appApi.sendActivationMail(request))
                .compose(RxUtil._io_main())
                .map(new BaseBeanDataFunc<Object>())
                .compose(RxUtil.retryWhenTokenTimeOut())
                .subscribe(callbackWrapper.getOnNext(), callbackWrapper.getOnError(), callbackWrapper.getOnComplete(), callbackWrapper.getOnSubscribe());
        return new UCSubscriptionImpl(disposable);
    }
    
    /**
    * @Description: 使用置顶券
    * @param appApi: Retrofit2创建代理对象
    * @param orderRelationId: 订单关联Id
    * @param relationType: 套餐类型
    * @param listener: 结果监听器
    * @return: 返回可以取消订阅的接口
    */
    public static UCSubscription topPackageInst(final AppApi appApi, String orderRelationId, String relationType, UCCallback listener){
        // orderRelationId goes into the relationId field and relationType is passed through.
        // Neither is checked.
        if (appApi == null){
            return new UCSubscriptionImpl(null);
        }
        TopPackageInstRequest request = new TopPackageInstRequest();
        request.setRelationId(orderRelationId);
        request.setRelationType(relationType);

        final UCCallbackWrapper<Object> callbackWrapper = new UCCallbackWrapper<>(listener);
        Disposable disposable = RxUtil.getDeferObserver(appApi.topPackageInst(request))
                .compose(RxUtil._io_main())
                .map(new BaseBeanDataFunc<Object>())
                .compose(RxUtil.retryWhenTokenTimeOut())
                .subscribe(callbackWrapper.getOnNext(), callbackWrapper.getOnError(), callbackWrapper.getOnComplete(), callbackWrapper.getOnSubscribe());
        return new UCSubscriptionImpl(disposable);
    }
    
    /**
    * @Description: 使用激活券
    * @param appApi: Retrofit2创建代理对象
    * @param orderRelationId: 订单关联Id
    * @param discType: 优惠类型
    * @param goodsCode: 产品编码
    * @param listener: 结果监听器
    * @return: 返回可以取消订阅的接口
    */
    public static UCSubscription activePackage(final AppApi appApi, String orderRelationId, String discType, String goodsCode, UCCallback listener){
        // discType, goodsCode and orderRelationId are sent unchecked, and the listener gets the
        // untyped data part.
        if (appApi == null){
            return new UCSubscriptionImpl(null);
        }
        ActivePackageRequest request = new ActivePackageRequest();
        request.setDiscType(discType);
        request.setGoodsCode(goodsCode);
        request.setOrderRelationId(orderRelationId);
        final UCCallbackWrapper<Object> callbackWrapper = new UCCallbackWrapper<>(listener);
        Disposable disposable = RxUtil.getDeferObserver(appApi.activePackage(request))
                .compose(RxUtil._io_main())
                .map(new BaseBeanDataFunc<Object>())
                .compose(RxUtil.retryWhenTokenTimeOut())
                .subscribe(callbackWrapper.getOnNext(), callbackWrapper.getOnError(), callbackWrapper.getOnComplete(), callbackWrapper.getOnSubscribe());
        return new UCSubscriptionImpl(disposable);
    }
    
    /**
    * @Description: 使用充值券
    * @param appApi: Retrofit2创建代理对象
    * @param voucherCode: 券码
    * @param conversion: 是否转化，true 是，false否
    * @param listener: 结果监听器
    * @return: 返回可以取消订阅的接口
    */
    public static UCSubscription topUpByVoucher(final AppApi appApi, String voucherCode, boolean conversion, UCCallback<RechargeCardVo> listener){
        // The conversion flag is sent as the boolean given. The voucher code is not checked for
        // null or empty.
        if (appApi == null){
            return new UCSubscriptionImpl(null);
        }
        TopUpByVoucherRequest request = new TopUpByVoucherRequest();
        request.setVoucherCode(voucherCode);
        request.setConversion(conversion);

        final UCCallbackWrapper<RechargeCardVo> callbackWrapper = new UCCallbackWrapper<>(listener);
        // The token-timeout transformer is composed without a type witness here. The type is
        // inferred, and the listener still receives a RechargeCardVo.
        Disposable disposable = RxUtil.getDeferObserver(appApi.topUpByVoucher(request))
                .compose(RxUtil._io_main())
                .map(new BaseBeanDataFunc<RechargeCardVo>())
                .compose(RxUtil.retryWhenTokenTimeOut())
                .subscribe(callbackWrapper.getOnNext(), callbackWrapper.getOnError(), callbackWrapper.getOnComplete(), callbackWrapper.getOnSubscribe());
        return new UCSubscriptionImpl(disposable);
    }
    
    /**
    * @Description: 发送重置密码邮件
    * @param appApi: Retrofit2创建代理对象
    * @param registerType: 注册类型
    * @param countryCode: 国家码
    * @param userCode: 用户名
    * @param listener: 结果监听器
    * @return: 返回可以取消订阅的接口
    */
    public static UCSubscription sendResetPasswordMail(final AppApi appApi, String registerType, String countryCode, String userCode, UCCallback listener){
        // registerType, countryCode and userCode are all sent as given. The method does not branch
        // on register type the way dsdsLogin branches on "@".
        if (appApi == null){
            return new UCSubscriptionImpl(null);
        }
        SendResetPasswordMailRequest request = new SendResetPasswordMailRequest();
        request.setRegisterType(registerType);
        request.setCountryCode(countryCode);
        request.setUserCode(userCode);

        final UCCallbackWrapper<Object> callbackWrapper = new UCCallbackWrapper<>(listener);
        Disposable disposable = RxUtil.getDeferObserver(appApi.sendResetPasswordMail(request))
                .compose(RxUtil._io_main())
                .map(new BaseBeanDataFunc<Object>())
                .compose(RxUtil.retryWhenTokenTimeOut())
                .subscribe(callbackWrapper.getOnNext(), callbackWrapper.getOnError(), callbackWrapper.getOnComplete(), callbackWrapper.getOnSubscribe());
        return new UCSubscriptionImpl(disposable);
    }
    
    /**
    * @Description: 取消订单
    * @param appApi: Retrofit2创建代理对象
     * @param orderId: 订单Id
     * @param orderSN: 订单号
    * @param listener: 结果监听器
    * @return: 返回可以取消订阅的接口
    */
    public static UCSubscription cancelOrder(final AppApi appApi, String orderId, String orderSN, UCCallback listener){
        // cancelOrder and cancelUnpaidOrder build the same CancelOrderRequest from orderId and
        // orderSN but call different endpoints.
        if (appApi == null){
            return new UCSubscriptionImpl(null);
        }
        CancelOrderRequest request = new CancelOrderRequest();
        request.setOrderId(orderId);
        request.setOrderSN(orderSN);

        final UCCallbackWrapper<Object> callbackWrapper = new UCCallbackWrapper<>(listener);
        Disposable disposable = RxUtil.getDeferObserver(appApi.cancelOrder(request))
                .compose(RxUtil._io_main())
                .map(new BaseBeanDataFunc<Object>())
                .compose(RxUtil.retryWhenTokenTimeOut())
                .subscribe(callbackWrapper.getOnNext(), callbackWrapper.getOnError(), callbackWrapper.getOnComplete(), callbackWrapper.getOnSubscribe());
        return new UCSubscriptionImpl(disposable);
    }
    
    /**
    * @Description: 查询订单关联包状态
    * @param appApi: Retrofit2创建代理对象
     * @param orderId: 订单Id
     * @param orderRelationId: 订单关联Id
    * @param listener: 结果监听器
    * @return: 返回可以取消订阅的接口
    */
    public static UCSubscription checkOrderRealtionShipCancel(final AppApi appApi, String orderId, String orderRelationId, UCCallback<OrderRealtionShipInfoVo> listener){
        // orderId and orderRelationId go into the request unchecked. The reply's data is read as
        // an OrderRealtionShipInfoVo.
        if (appApi == null){
            return new UCSubscriptionImpl(null);
        }
        CheckOrderRealtionShipCancelRequest request = new CheckOrderRealtionShipCancelRequest();
        request.setOrderId(orderId);
        request.setOrderRelationId(orderRelationId);

        final UCCallbackWrapper<OrderRealtionShipInfoVo> callbackWrapper = new UCCallbackWrapper<>(listener);
        Disposable disposable = RxUtil.getDeferObserver(appApi.checkOrderRealtionShipCancel(request))
                .compose(RxUtil._io_main())
                .map(new BaseBeanDataFunc<OrderRealtionShipInfoVo>())
                .compose(RxUtil.retryWhenTokenTimeOut())
                .subscribe(callbackWrapper.getOnNext(), callbackWrapper.getOnError(), callbackWrapper.getOnComplete(), callbackWrapper.getOnSubscribe());
        return new UCSubscriptionImpl(disposable);
    }

    /**
    * @Description: 更新余额支付配置
    * @param appApi: Retrofit2创建代理对象
     * @param basePayFlag: 是否仅余额支付
    * @param listener: 结果监听器
    * @return: 返回可以取消订阅的接口
    */
    public static UCSubscription updateBasePayFlag(final AppApi appApi, boolean basePayFlag, UCCallback listener){
        // The boolean is sent as given. No local state records the new setting after success.
        if (appApi == null){
            return new UCSubscriptionImpl(null);
        }
        UpdateBasePayFlagRequest request = new UpdateBasePayFlagRequest();
        request.setBasePayFlag(basePayFlag);

        final UCCallbackWrapper<Object> callbackWrapper = new UCCallbackWrapper<>(listener);
        Disposable disposable = RxUtil.getDeferObserver(appApi.updateBasePayFlag(request))
                .compose(RxUtil._io_main())
                .map(new BaseBeanDataFunc<Object>())
                .compose(RxUtil.retryWhenTokenTimeOut())
                .subscribe(callbackWrapper.getOnNext(), callbackWrapper.getOnError(), callbackWrapper.getOnComplete(), callbackWrapper.getOnSubscribe());
        return new UCSubscriptionImpl(disposable);
    }
    
    /**
    * @Description: 更新密码
    * @param appApi: Retrofit2创建代理对象
     * @param oldPwd: 旧密码
     * @param newPwd: 新密码
    * @param listener: 结果监听器
    * @return: 返回可以取消订阅的接口
    */
    public static UCSubscription updatePassword(final AppApi appApi, String oldPwd, String newPwd, UCCallback listener){
        // oldPwd and newPwd are sent as given, with no MD5Util call here, and no stored user
        // record changes after success.
        if (appApi == null){
            return new UCSubscriptionImpl(null);
        }
        UpdatePasswordRequest request = new UpdatePasswordRequest();
        request.setOldPwd(oldPwd);
        request.setNewPwd(newPwd);

        final UCCallbackWrapper<Object> callbackWrapper = new UCCallbackWrapper<>(listener);
        Disposable disposable = RxUtil.getDeferObserver(appApi.updatePassword(request))
                .compose(RxUtil._io_main())
                .map(new BaseBeanDataFunc<Object>())
                .compose(RxUtil.retryWhenTokenTimeOut())
                .subscribe(callbackWrapper.getOnNext(), callbackWrapper.getOnError(), callbackWrapper.getOnComplete(), callbackWrapper.getOnSubscribe());
        return new UCSubscriptionImpl(disposable);
    }

    /**
    * @Description: 计算订单价格
    * @param appApi: Retrofit2创建代理对象
     * @param goodsModels: list列表信息
     * @param payCurrencyType: 支付币种
     * @param promotionCode: 优惠券编码
    * @param listener: 结果监听器
    * @return: 返回可以取消订阅的接口
    */
    public static UCSubscription preCalcOrderVo(final AppApi appApi, List<GoodsListBean> goodsModels, String payCurrencyType, String promotionCode, UCCallback<PreCalcOrderVo> listener){
        // preCalcOrderVo needs a non-empty goods list. payCurrencyType and promotionCode may be
        // null.
        if (appApi == null){
            return new UCSubscriptionImpl(null);
        }
        // An empty or null list sends nothing, the same rule as queryAutoPublicPromotion and
        // queryCustPromotionByGoods.
        if (goodsModels == null || goodsModels.size() == 0){
            return new UCSubscriptionImpl(null);
        }

        PreCalcOrderRequest request = new PreCalcOrderRequest();
        request.setGoodsList(goodsModels);
        request.setPayCurrencyType(payCurrencyType);
        request.setPromotionCode(promotionCode);

        final UCCallbackWrapper<PreCalcOrderVo> callbackWrapper = new UCCallbackWrapper<>(listener);
        // The price calculation result is delivered as a PreCalcOrderVo. No local state is written
        // from it.
        Disposable disposable = RxUtil.getDeferObserver(appApi.preCalcOrder(request))
                .compose(RxUtil._io_main())
                .map(new BaseBeanDataFunc<PreCalcOrderVo>())
                .compose(RxUtil.<PreCalcOrderVo>retryWhenTokenTimeOut())
                .subscribe(callbackWrapper.getOnNext(), callbackWrapper.getOnError(), callbackWrapper.getOnComplete(), callbackWrapper.getOnSubscribe());
        return new UCSubscriptionImpl(disposable);
    }
    
    /**
    * @Description: 查询活动列表
    * @param appApi: retrofit代理对象
    * @param listener: 结果监听器
    * @return: 返回可以取消订阅的接口
    */
    public static UCSubscription queryPromotionInst(final AppApi appApi, UCCallback<List<PromotionVo>> listener){
        // The promotion query has no arguments, and its request object has no fields set here.
        if (appApi == null){
            return new UCSubscriptionImpl(null);
        }

        QueryPromotionInstRequest request = new QueryPromotionInstRequest();

        final UCCallbackWrapper<List<PromotionVo>> callbackWrapper = new UCCallbackWrapper<>(listener);
        Disposable disposable = RxUtil.getDeferObserver(appApi.queryPromotionInst(request))
                .compose(RxUtil._io_main())
                .map(new BaseBeanDataFunc<PageData<PromotionMapVo>>())
                .compose(RxUtil.<PageData<PromotionMapVo>>retryWhenTokenTimeOut())
                .map(new Function<PageData<PromotionMapVo>, List<PromotionVo>>() {
                    @Override
                    public List<PromotionVo> apply(PageData<PromotionMapVo> data) throws Exception {
                        // Each PromotionMapVo is converted with PromotionVo.convertToPromotion.
                        // The language is read from the client config when the reply arrives, so a
                        // language change takes effect on the next call. A null data list makes
                        // size() throw, which reaches the listener as onError.
                        List<PromotionMapVo> list = data.getDataList();
                        List<PromotionVo> retList = new ArrayList<>();
                        String langType = LansaTraClient.getInstance().getConfig().getLangType();
                        // Order is kept. For example three PromotionMapVo entries give three
                        // PromotionVo entries in the same positions, all converted with the same
                        // langType. An empty reply list gives an empty result list.
                        for(int i = 0 ; i < list.size(); i++){
                            retList.add(PromotionVo.convertToPromotion(list.get(i), langType));
                        }
                        return retList;
                    }
                })
                .subscribe(callbackWrapper.getOnNext(), callbackWrapper.getOnError(), callbackWrapper.getOnComplete(), callbackWrapper.getOnSubscribe());
        return new UCSubscriptionImpl(disposable);
    }
    
    /**
    * @Description: 自动匹配活动列表
    * @param appApi: retrofit代理对象
    * @param goodsCodeLst: 产品Id List
    * @param listener: 结果监听器
    * @return: 返回可以取消订阅的接口
    */
    public static UCSubscription queryAutoPublicPromotion(final AppApi appApi, List<String> goodsCodeLst, UCCallback<List<PromotionVo>> listener){
        // The proxy and a non-empty goods code list are required. Codes inside the list are not
        // checked.
        if (appApi == null){
            return new UCSubscriptionImpl(null);
        }
        if (goodsCodeLst == null || goodsCodeLst.size() == 0){
            return new UCSubscriptionImpl(null);
        }
        QueryAutoPublicPromotionRequest request = new QueryAutoPublicPromotionRequest();
        request.setGoodsList(goodsCodeLst);
        final UCCallbackWrapper<List<PromotionVo>> callbackWrapper = new UCCallbackWrapper<>(listener);
        // The data is read directly as a List of PromotionVo, with no PromotionMapVo conversion.
        // The language setting is not applied here, unlike queryPromotionInst.
        Disposable disposable = RxUtil.getDeferObserver(appApi.queryAutoPublicPromotion(request))
                .compose(RxUtil._io_main())
                .map(new BaseBeanDataFunc<List<PromotionVo>>())
                .compose(RxUtil.<List<PromotionVo>>retryWhenTokenTimeOut())
                .subscribe(callbackWrapper.getOnNext(), callbackWrapper.getOnError(), callbackWrapper.getOnComplete(), callbackWrapper.getOnSubscribe());
        return new UCSubscriptionImpl(disposable);
    }
    
    /**
    * @Description: 查询选中活动信息
    * @param appApi: retrofit代理对象
    * @param goodsCodeLst: 产品code列表
    * @param promotionCode: 活动code
    * @param listener: 结果监听器
    * @return: 返回可以取消订阅的接口
    */
    public static UCSubscription getPromotionInfo(final AppApi appApi, List<String> goodsCodeLst, String promotionCode, UCCallback<PromotionVo> listener){
        // getPromotionInfo needs the proxy, a non-null promotion code and a non-empty goods code
        // list. An empty promotion code string still passes.
        if (appApi == null){
            return new UCSubscriptionImpl(null);
        }
        if (promotionCode == null){
            return new UCSubscriptionImpl(null);
        }
        if (goodsCodeLst == null || goodsCodeLst.size() == 0){
            return new UCSubscriptionImpl(null);
        }
        GetPromotionInfoRequest request = new GetPromotionInfoRequest();
        request.setGoodsList(goodsCodeLst);
        request.setPromotionCode(promotionCode);
        final UCCallbackWrapper<PromotionVo> callbackWrapper = new UCCallbackWrapper<>(listener);
        // The reply's data is read directly as a single PromotionVo, again without the langType
        // conversion used elsewhere.
        Disposable disposable = RxUtil.getDeferObserver(appApi.getPromotionInfo(request))
                .compose(RxUtil._io_main())
                .map(new BaseBeanDataFunc<PromotionVo>())
                .compose(RxUtil.<PromotionVo>retryWhenTokenTimeOut())
                .subscribe(callbackWrapper.getOnNext(), callbackWrapper.getOnError(), callbackWrapper.getOnComplete(), callbackWrapper.getOnSubscribe());
        return new UCSubscriptionImpl(disposable);
    }

    /**
    * @Description: 查询用户下某产品的可用优惠券
    * @param appApi: Retrofit2创建代理对象
     * @param goodsModels: 产品列表
    * @param listener: 结果监听器
    * @return: 返回可以取消订阅的接口
    */
    public static UCSubscription queryCustPromotionByGoods(final AppApi appApi, List<GoodsListBean> goodsModels, UCCallback<CustPromotionVo> listener){
        // The goods list must be non-null and non-empty before the request is built.
        if (appApi == null){
            return new UCSubscriptionImpl(null);
        }
        if ((goodsModels == null) || (goodsModels.size() == 0)){
            return new UCSubscriptionImpl(null);
        }
        QueryCustPromotionByGoodsRequest request = new QueryCustPromotionByGoodsRequest();
        request.setGoodsList(goodsModels);
        final UCCallbackWrapper<CustPromotionVo> callbackWrapper = new UCCallbackWrapper<>(listener);
        Disposable disposable = RxUtil.getDeferObserver(appApi.queryCustPromotionByGoods(request))
                .compose(RxUtil._io_main())
                .map(new BaseBeanDataFunc<CustPromotionMapVo>())
                .compose(RxUtil.<CustPromotionMapVo>retryWhenTokenTimeOut())
                .map(new Function<CustPromotionMapVo, CustPromotionVo>() {
                    @Override
                    public CustPromotionVo apply(CustPromotionMapVo data) throws Exception {
                        // Both lists are set to empty lists first and replaced after conversion. A
                        // delivered result therefore always holds two non-null lists, and an empty
                        // list in the reply gives an empty list here.
                        CustPromotionVo custPromotionVo = new CustPromotionVo();
                        custPromotionVo.setAvailableList(new ArrayList<PromotionVo>());
                        custPromotionVo.setUnAvailableList(new ArrayList<PromotionVo>());
                        List<PromotionMapVo> retAvailableList = data.getAvailableList();
                        List<PromotionVo> availableList = new ArrayList<>();

                        // One langType value, read from the client config, is used for both the
                        // available and the unavailable list, so both lists come out in the same
                        // language.
                        String langType = LansaTraClient.getInstance().getConfig().getLangType();
                        for (int i=0; i < retAvailableList.size(); i++) {
                            availableList.add(PromotionVo.convertToPromotion(retAvailableList.get(i), langType));
                        }
                        custPromotionVo.setAvailableList(availableList);

                        List<PromotionMapVo> retUnAvailableList = data.getUnAvailableList();
                        List<PromotionVo> unAvailableList = new ArrayList<>();
                        // The unavailable list is converted the same way as the available one. A
                        // null list from the reply makes size() throw, which the listener receives
                        // as onError.
                        for (int i=0; i<retUnAvailableList.size(); i++) {
                            unAvailableList.add(PromotionVo.convertToPromotion(retUnAvailableList.get(i), langType));
                        }
                        custPromotionVo.setUnAvailableList(unAvailableList);
                        return custPromotionVo;
                    }
                })
                .subscribe(callbackWrapper.getOnNext(), callbackWrapper.getOnError(), callbackWrapper.getOnComplete(), callbackWrapper.getOnSubscribe());
        return new UCSubscriptionImpl(disposable);
    }
    
    /**
    * @Description: 用余额支付
    * @param appApi: Retrofit2创建代理对象
    * @param orderId: 订单号
    * @param listener: 结果监听器
    * @return: 返回可以取消订阅的接口
    */
    public static UCSubscription doPayByBalance(final AppApi appApi, String orderId, UCCallback listener){
        // The proxy and a non-null orderId are required. An empty string still passes.
        if (appApi == null){
            return new UCSubscriptionImpl(null);
        }
        if (orderId == null){
            return new UCSubscriptionImpl(null);
        }

        DoPayByBalanceRequest request = new DoPayByBalanceRequest();
        // The argument named orderId is sent in the orderSN field, so callers must pass whatever
        // value the server expects there.
        request.setOrderSN(orderId);

        final UCCallbackWrapper<Object> callbackWrapper = new UCCallbackWrapper<>(listener);
        Disposable disposable = RxUtil.getDeferObserver(appApi.doPayByBalance(request))
                .compose(RxUtil._io_main())
                .map(new BaseBeanDataFunc<Object>())
                .compose(RxUtil.retryWhenTokenTimeOut())
                .subscribe(callbackWrapper.getOnNext(), callbackWrapper.getOnError(), callbackWrapper.getOnComplete(), callbackWrapper.getOnSubscribe());
        return new UCSubscriptionImpl(disposable);
    }
    
    /**
    * @Description: 更新用户产品
    * @param appApi: retrofit代理对象
     * @param status: 用户状态
     * @param attrMap: 更新属性信息(可不填)
    * @param listener: 结果监听器
    * @return: 返回可以取消订阅的接口
    */
    public static UCSubscription updateCustProductInst(final AppApi appApi, String status, Map<String, String> attrMap, UCCallback listener){
        // status must be non-null. attrMap may be null and is passed through as is.
        if (appApi == null){
            return new UCSubscriptionImpl(null);
        }
        if (status == null){
            return new UCSubscriptionImpl(null);
        }
        UpdateCustProductInst request = new UpdateCustProductInst();
        request.setStatus(status);
        request.setAttrMap(attrMap);
        final UCCallbackWrapper<Object> callbackWrapper = new UCCallbackWrapper<>(listener);
        Disposable disposable = RxUtil.getDeferObserver(appApi.updateCustProductInst(request))
                .compose(RxUtil._io_main())
                .map(new BaseBeanDataFunc<Object>())
                .compose(RxUtil.retryWhenTokenTimeOut())
                .subscribe(callbackWrapper.getOnNext(), callbackWrapper.getOnError(), callbackWrapper.getOnComplete(), callbackWrapper.getOnSubscribe());
        return new UCSubscriptionImpl(disposable);
    }
    
    /**
    * @Description: 查询用户账户信息
    * @param appApi: retrofit代理对象
    * @param listener: 结果监听器
    * @return: 返回可以取消订阅的接口
    */
    public static UCSubscription queryCustProductInst(final AppApi appApi, UCCallback<CustProductInstVo> listener){
        if (appApi == null){
            return new UCSubscriptionImpl(null);
        }
        final UCCallbackWrapper<CustProductInstVo> callbackWrapper = new UCCallbackWrapper<>(listener);
        // The request is created inline with no fields. The reply's data is read as a
        // CustProductInstVo.
        Disposable disposable = RxUtil.getDeferObserver(appApi.queryCustProductInst(new QueryCustProductInstRequest()))
                .compose(RxUtil._io_main())
                .map(new BaseBeanDataFunc<CustProductInstVo>())
                .compose(RxUtil.<CustProductInstVo>retryWhenTokenTimeOut())
                .subscribe(callbackWrapper.getOnNext(), callbackWrapper.getOnError(), callbackWrapper.getOnComplete(), callbackWrapper.getOnSubscribe());
        return new UCSubscriptionImpl(disposable);
    }

    /**
    * @Description: 查询字典数据
    * @param appApi: retrofit代理对象
     * @param type: 字典key
    * @param listener: 结果监听器
    * @return: 返回可以取消订阅的接口
    */
    public static UCSubscription queryDictionaryListInfo(final AppApi appApi, String type, UCCallback<List<DictionaryValueListInfoVo>> listener){
        // The dictionary type is sent unchecked. The reply is read as a plain List, not paged.
        if (appApi == null){
            return new UCSubscriptionImpl(null);
        }

        final UCCallbackWrapper<List<DictionaryValueListInfoVo>> callbackWrapper = new UCCallbackWrapper<>(listener);
        QueryDictionaryValueListRequest request = new QueryDictionaryValueListRequest();
        request.setType(type);
        Disposable disposable = RxUtil.getDeferObserver(appApi.queryDictionaryListInfo(request))
                .compose(RxUtil._io_main())
                .map(new BaseBeanDataFunc<List<DictionaryValueListInfoVo>>())
                .compose(RxUtil.<List<DictionaryValueListInfoVo>>retryWhenTokenTimeOut())
                .subscribe(callbackWrapper.getOnNext(), callbackWrapper.getOnError(), callbackWrapper.getOnComplete(), callbackWrapper.getOnSubscribe());
        return new UCSubscriptionImpl(disposable);
    }

    /**
    * @Description: 查询热门地区的字典数据
    * @param appApi: retrofit代理对象
     * @param key: 字典key
    * @param listener: 结果监听器
    * @return: 返回可以取消订阅的接口
    */
    public static UCSubscription queryDictionaryListInfoForLocation(final AppApi appApi, String key, UCCallback<List<DictionaryValueListInfoVo>> listener){
        // The hot-location variant sends a key, not a type, and uses a separate endpoint and
        // request class.
        if (appApi == null){
            return new UCSubscriptionImpl(null);
        }

        final UCCallbackWrapper<List<DictionaryValueListInfoVo>> callbackWrapper = new UCCallbackWrapper<>(listener);
        QueryDictionaryValueListForHotLocationRequest request = new QueryDictionaryValueListForHotLocationRequest();
        request.setKey(key);
        Disposable disposable = RxUtil.getDeferObserver(appApi.queryDictionaryListInfoForHotLocation(request))
                .compose(RxUtil._io_main())
                .map(new BaseBeanDataFunc<List<DictionaryValueListInfoVo>>())
                .compose(RxUtil.<List<DictionaryValueListInfoVo>>retryWhenTokenTimeOut())
                .subscribe(callbackWrapper.getOnNext(), callbackWrapper.getOnError(), callbackWrapper.getOnComplete(), callbackWrapper.getOnSubscribe());
        return new UCSubscriptionImpl(disposable);
    }

    /**
    * @Description: 查询推荐低价信息
    * @param appApi: retrofit代理对象
    * @param listener: 结果监听器
    * @return: 返回可以取消订阅的接口
    */
    public static UCSubscription queryRecommendLowPrice(final AppApi appApi, UCCallback<List<GroupLowPriceData>> listener){
        // The low-price query has no parameters. Its result is a plain List of GroupLowPriceData.
        if (appApi == null){
            return new UCSubscriptionImpl(null);
        }

        final UCCallbackWrapper<List<GroupLowPriceData>> callbackWrapper = new UCCallbackWrapper<>(listener);
        Disposable disposable = RxUtil.getDeferObserver(appApi.queryRecommendLowPrice(new QueryRecommendLowPriceRequest()))
                .compose(RxUtil._io_main())
                .map(new BaseBeanDataFunc<List<GroupLowPriceData>>())
                .compose(RxUtil.<List<GroupLowPriceData>>retryWhenTokenTimeOut())
                .subscribe(callbackWrapper.getOnNext(), callbackWrapper.getOnError(), callbackWrapper.getOnComplete(), callbackWrapper.getOnSubscribe());
        return new UCSubscriptionImpl(disposable);
    }


    /**
    * @Description: 查询用户首页流量统计数据
    * @param appApi: retrofit代理对象
     * @param startTime: 起始时间
     * @param endTime: 结束时间
     * @param perPageCount: 每页数量
     * @param currentPage: 当前页
    * @param listener: 结果监听器
    * @return: 返回可以取消订阅的接口
    */
    public static UCSubscription queryFlowStatistical(final AppApi appApi, String startTime, String endTime, int perPageCount, int currentPage, UCCallback<List<FlowStatistical>> listener){
        // Here the times are strings, while queryFlowHistory takes longs. Page size and page
        // number are explicit and unchecked, and the reply is read as a plain List.
        if (appApi == null){
            return new UCSubscriptionImpl(null);
        }

        final UCCallbackWrapper<List<FlowStatistical>> callbackWrapper = new UCCallbackWrapper<>(listener);
        QueryFlowStatisticalRequest request = new QueryFlowStatisticalRequest();
        request.setStartTime(startTime);
        request.setEndTime(endTime);
        request.setPerPageCount(perPageCount);
        request.setCurrentPage(currentPage);
        Disposable disposable = RxUtil.getDeferObserver(appApi.queryFlowStatistical(request))
                .compose(RxUtil._io_main())
                .map(new BaseBeanDataFunc<List<FlowStatistical>>())
                .compose(RxUtil.<List<FlowStatistical>>retryWhenTokenTimeOut())
                .subscribe(callbackWrapper.getOnNext(), callbackWrapper.getOnError(), callbackWrapper.getOnComplete(), callbackWrapper.getOnSubscribe());
        return new UCSubscriptionImpl(disposable);
    }

    
    /**
    * @Description: 查询用户协议信息
    * @param appApi: retrofit代理对象
    * @param listener: 结果监听器
    * @return: 返回可以取消订阅的接口
    */
    public static UCSubscription queryAgreementInfo(final AppApi appApi, UCCallback<AgreementInfo> listener){
        // The agreement query has no parameters, and its request object is created inline.
        if (appApi == null){
            return new UCSubscriptionImpl(null);
        }

        final UCCallbackWrapper<AgreementInfo> callbackWrapper = new UCCallbackWrapper<>(listener);
        Disposable disposable = RxUtil.getDeferObserver(appApi.queryAgreementInfo(new QueryAgreementInfoRequest()))
                .compose(RxUtil._io_main())
                .map(new BaseBeanDataFunc<AgreementInfo>())
                .compose(RxUtil.<AgreementInfo>retryWhenTokenTimeOut())
                .subscribe(callbackWrapper.getOnNext(), callbackWrapper.getOnError(), callbackWrapper.getOnComplete(), callbackWrapper.getOnSubscribe());
        return new UCSubscriptionImpl(disposable);
    }
    
    /**
    * @Description: 查询首页顶部轮播图信息
    * @param appApi: retrofit代理对象
     * @param regionCode: 国家码
    * @param listener: 结果监听器
    * @return: 返回可以取消订阅的接口
    */
    public static UCSubscription queryBanner(final AppApi appApi, String regionCode, UCCallback<List<BannerData>> listener){
        // Banner and interstitial queries share QueryBannerRequest and differ only in the fixed
        // position code and the endpoint called.
        if (appApi == null){
            return new UCSubscriptionImpl(null);
        }
        final UCCallbackWrapper<List<BannerData>> callbackWrapper = new UCCallbackWrapper<>(listener);
        QueryBannerRequest request = new QueryBannerRequest();
        // The position code is a fixed string, so callers can choose only the region. The string
        // is sent as it stands.
        request.setPosition_code("8t2xi6pe_home_top_banner");
        request.setRegion_code(regionCode);
        Disposable disposable = RxUtil.getDeferObserver(appApi.queryBanner(request))
                .compose(RxUtil._io_main())
                .map(new BaseBeanDataFunc<List<BannerData>>())
                .compose(RxUtil.<List<BannerData>>retryWhenTokenTimeOut())
                .subscribe(callbackWrapper.getOnNext(), callbackWrapper.getOnError(), callbackWrapper.getOnComplete(), callbackWrapper.getOnSubscribe());
        return new UCSubscriptionImpl(disposable);
    }

    /**
    * @Description: 查询首页插屏广告
    * @param appApi: retrofit代理对象
     * @param regionCode: 国家码
    * @param listener: 结果监听器
    * @return: 返回可以取消订阅的接口
    */
    public static UCSubscription queryInterstitial(final AppApi appApi, String regionCode, UCCallback<List<BannerData>> listener){
        if (appApi == null){
            return new UCSubscriptionImpl(null);
        }
        final UCCallbackWrapper<List<BannerData>> callbackWrapper = new UCCallbackWrapper<>(listener);
        QueryBannerRequest request = new QueryBannerRequest();
        // The interstitial position code is another fixed string. The reply is also a List of
        // BannerData.
        request.setPosition_code("o67bqeej_home_interstitial");
        request.setRegion_code(regionCode);
        Disposable disposable = RxUtil.getDeferObserver(appApi.queryInterstitial(request))
                .compose(RxUtil._io_main())
                .map(new BaseBeanDataFunc<List<BannerData>>())
                .compose(RxUtil.<List<BannerData>>retryWhenTokenTimeOut())
                .subscribe(callbackWrapper.getOnNext(), callbackWrapper.getOnError(), callbackWrapper.getOnComplete(), callbackWrapper.getOnSubscribe());
        return new UCSubscriptionImpl(disposable);
    }

    /**
    * @Description: 查询diy实时汇率
    * @param appApi: retrofit代理对象
     * @param goodsId: 产品id
    * @param listener: 结果监听器
    * @return: 返回可以取消订阅的接口
    */
    public static UCSubscription queryGoodsRateInfo(final AppApi appApi, String goodsId, UCCallback<DiyPackageVo> listener){
        // The goodsId is sent unchecked. This chain calls the endpoint directly, with no
        // getDeferObserver and no token-timeout transformer.
        if (appApi == null){
            return new UCSubscriptionImpl(null);
        }
        final UCCallbackWrapper<DiyPackageVo> callbackWrapper = new UCCallbackWrapper<>(listener);
        QueryGoodsRateInfoRequest request = new QueryGoodsRateInfoRequest();
        request.setGoodsId(goodsId);
        // Only _io_main and BaseBeanDataFunc apply, so any failure goes straight to the listener's
        // onError.
        Disposable disposable = appApi.queryGoodsRateInfo(request)
                .compose(RxUtil._io_main())
                .map(new BaseBeanDataFunc<DiyPackageVo>())
                .subscribe(callbackWrapper.getOnNext(), callbackWrapper.getOnError(), callbackWrapper.getOnComplete(), callbackWrapper.getOnSubscribe());
        return new UCSubscriptionImpl(disposable);

    }

    /**
     * @Description: 根据IMEI查询连接校验信息
     * @param appApi: retrofit代理对象
     * @param imei: Imei码
     * @param listener: 结果监听器
     * @return: 返回可以取消订阅的接口
     */
    public static UCSubscription queryHuaConnectVerify(final AppApi appApi, String imei , UCCallback<HuaConnectVerifyVo> listener){
        // imei is sent unchecked. Like queryGoodsRateInfo, this chain has no defer wrapper and no
        // token-timeout transformer.
        if (appApi == null){
            return new UCSubscriptionImpl(null);
        }
        QueryHuaConnectVerifyRequest request = new QueryHuaConnectVerifyRequest();
        request.setImei(imei);
        final UCCallbackWrapper<HuaConnectVerifyVo> callbackWrapper =new UCCallbackWrapper<>(listener);
        Disposable disposable = appApi.queryHuaConnectVerify(request)
                .compose(RxUtil._io_main())
                .map(new BaseBeanDataFunc<HuaConnectVerifyVo>())
                .subscribe(callbackWrapper.getOnNext(),callbackWrapper.getOnError(),callbackWrapper.getOnComplete(),callbackWrapper.getOnSubscribe());
        return new UCSubscriptionImpl(disposable);
    }


    /**
    * @Description: 获取连接参数
    * @param appApi: retrofit代理对象
     * @param paramCode: key值
    * @param listener: 结果监听器
    * @return: 返回可以取消订阅的接口
    */
    public static UCSubscription queryParameterInfo(final AppApi appApi, String paramCode, UCCallback<ParameterInfoVo> listener){
        // paramCode is sent unchecked, and the reply's data is read as a ParameterInfoVo.
        if (appApi == null){
            return new UCSubscriptionImpl(null);
        }
        QueryParameterInfoRequest request = new QueryParameterInfoRequest();
        request.setParamCode(paramCode);

        final UCCallbackWrapper<ParameterInfoVo> callbackWrapper = new UCCallbackWrapper<>(listener);

        // Direct endpoint call through _io_main and the mapping only, with no token-timeout
        // handling.
        Disposable disposable = appApi.queryParameterInfo(request)
                .compose(RxUtil._io_main())
                .map(new BaseBeanDataFunc<ParameterInfoVo>())
                .subscribe(callbackWrapper.getOnNext(), callbackWrapper.getOnError(), callbackWrapper.getOnComplete(), callbackWrapper.getOnSubscribe());
        return new UCSubscriptionImpl(disposable);
    }

    /**
    * @Description: 检查订单支付状态
    * @param appApi: retrofit代理对象
     * @param orderId: 订单Id
    * @param listener: 结果监听器
    * @return: 返回可以取消订阅的接口
    */
    public static UCSubscription checkOrderStatus(final AppApi appApi, String orderId, UCCallback<OrderStatusVo> listener){
        // orderId is sent unchecked. This status check uses no token-timeout transformer, unlike
        // checkOrderPayValidate.
        if (appApi == null){
            return new UCSubscriptionImpl(null);
        }
        CheckOrderStatusRequest request = new CheckOrderStatusRequest();
        request.setOrderId(orderId);
        final UCCallbackWrapper<OrderStatusVo> callbackWrapper = new UCCallbackWrapper<>(listener);
        Disposable disposable = appApi.checkOrderStatus(request)
                .compose(RxUtil._io_main())
                .map(new BaseBeanDataFunc<OrderStatusVo>())
                .subscribe(callbackWrapper.getOnNext(), callbackWrapper.getOnError(), callbackWrapper.getOnComplete(), callbackWrapper.getOnSubscribe());
        return new UCSubscriptionImpl(disposable);
    }

    /**
    * @Description: 取消未支付订单
    * @param appApi: retrofit代理对象
     * @param orderId: 订单Id
     * @param orderSN: 订单号
    * @param listener: 结果监听器
    * @return: 返回可以取消订阅的接口
    */
    public static UCSubscription cancelUnpaidOrder(final AppApi appApi, String orderId, String orderSN, UCCallback listener){
        // Same request type and fields as cancelOrder, but sent to the cancelUnpaidOrder endpoint
        // with the token-timeout transformer.
        if (appApi == null){
            return new UCSubscriptionImpl(null);
        }
        CancelOrderRequest request = new CancelOrderRequest();
        request.setOrderId(orderId);
        request.setOrderSN(orderSN);
        final UCCallbackWrapper<Object> callbackWrapper = new UCCallbackWrapper<>(listener);
        Disposable disposable = RxUtil.getDeferObserver(appApi.cancelUnpaidOrder(request))
                .compose(RxUtil._io_main())
                .map(new BaseBeanDataFunc<Object>())
                .compose(RxUtil.retryWhenTokenTimeOut())
                .subscribe(callbackWrapper.getOnNext(), callbackWrapper.getOnError(), callbackWrapper.getOnComplete(), callbackWrapper.getOnSubscribe());
        return new UCSubscriptionImpl(disposable);
    }

    /**
    * @Description: 修改支付方式
    * @param appApi: retrofit代理对象
     * @param orderId: 订单Id
     * @param orderSN: 订单号
     * @param payMethod: 支付渠道
     * @param payCurrenyType: 支付货币类型
    * @param listener: 结果监听器
    * @return: 返回可以取消订阅的接口
    */
    public static UCSubscription changeOrderPayMethod(final AppApi appApi, String orderId, String orderSN, String payMethod, String payCurrenyType, UCCallback listener){
        // payMethod is sent exactly as given. The "PAYPAL" prefix folding of createOrder is not
        // done here.
        if (appApi == null){
            return new UCSubscriptionImpl(null);
        }

        ChangeOrderPayMethodRequest request = new ChangeOrderPayMethodRequest();
        request.setOrderId(orderId);
        request.setOrderSN(orderSN);
        request.setPayMethod(payMethod);
        // The currency goes through setPayCurrenyType, the spelling the request class uses.
        request.setPayCurrenyType(payCurrenyType);

        final UCCallbackWrapper<Object> callbackWrapper = new UCCallbackWrapper<>(listener);

        Disposable disposable = RxUtil.getDeferObserver(appApi.changeOrderPayMethod(request))
                .compose(RxUtil._io_main())
                .map(new BaseBeanDataFunc<Object>())
                .compose(RxUtil.retryWhenTokenTimeOut())
                .subscribe(callbackWrapper.getOnNext(), callbackWrapper.getOnError(), callbackWrapper.getOnComplete(), callbackWrapper.getOnSubscribe());
        return new UCSubscriptionImpl(disposable);
    }

    /**
    * @Description: 查询用户订单记录
    * @param appApi: retrofit代理对象
     * @param orderId: 订单Id
     * @param orderStatusList: 订单状态
    * @param listener: 结果监听器
    * @return: 返回可以取消订阅的接口
    */
    public static UCSubscription queryOrderListForApp(final AppApi appApi, String orderId, List<String> orderStatusList, UCCallback<List<OrderListForAppVo>> listener){
        // orderId and the status list are sent unchecked. A null status list is passed through as
        // null.
        if (appApi == null){
            return new UCSubscriptionImpl(null);
        }
        QueryOrderListForAppRequest request = new QueryOrderListForAppRequest();
        request.setOrderId(orderId);
        request.setOrderStatusList(orderStatusList);

        final UCCallbackWrapper<List<OrderListForAppVo>> callbackWrapper = new UCCallbackWrapper<>(listener);
        // Paged reply: only the list of OrderListForAppVo reaches the listener.
        Disposable disposable = RxUtil.getDeferObserver(appApi.queryOrderListForApp(request))
                .compose(RxUtil._io_main())
                .map(new BaseBeanDataFunc<PageData<OrderListForAppVo>>())
                .compose(RxUtil.<PageData<OrderListForAppVo>>retryWhenTokenTimeOut())
                .map(new Function<PageData<OrderListForAppVo>, List<OrderListForAppVo>>() {
                    @Override
                    public List<OrderListForAppVo> apply(PageData<OrderListForAppVo> data) throws Exception {
                        return data.getDataList();
                    }
                })
                .subscribe(callbackWrapper.getOnNext(), callbackWrapper.getOnError(), callbackWrapper.getOnComplete(), callbackWrapper.getOnSubscribe());
        return new UCSubscriptionImpl(disposable);
    }

    /**
    * @Description: 检验订单支付状态
    * @param appApi: retrofit代理对象
     * @param orderSN: 订单号
    * @param listener: 结果监听器
    * @return: 返回可以取消订阅的接口
    */
    public static UCSubscription checkOrderPayValidate(final AppApi appApi, String orderSN,UCCallback<CreateOrderRes> listener){
        // orderSN is sent unchecked. The reply's data is read as a CreateOrderRes, the same type
        // createOrder delivers.
        if (appApi == null){
            return new UCSubscriptionImpl(null);
        }
        CheckOrderPayValidateRequest request = new CheckOrderPayValidateRequest();
        request.setOrderSN(orderSN);

        final UCCallbackWrapper<CreateOrderRes> callbackWrapper = new UCCallbackWrapper<>(listener);
        // The request Observable is wrapped by RxUtil.getDeferObserver twice before _io_main, the
        // mapping and the token-timeout transformer.
        Disposable disposable = RxUtil.getDeferObserver(RxUtil.getDeferObserver(appApi.checkOrderPayValidate(request)))
                .compose(RxUtil._io_main())
                .map(new BaseBeanDataFunc<CreateOrderRes>())
                .compose(RxUtil.<CreateOrderRes>retryWhenTokenTimeOut())
                .subscribe(callbackWrapper.getOnNext(), callbackWrapper.getOnError(), callbackWrapper.getOnComplete(), callbackWrapper.getOnSubscribe());
        return new UCSubscriptionImpl(disposable);
    }

    /**
    * @Description: 查询订单是否可以开发票
    * @param appApi: retrofit代理对象
     * @param orderId: 订单Id
    * @param listener: 结果监听器
    * @return: 返回可以取消订阅的接口
    */
    public static UCSubscription checkOrderCanInvoice(final AppApi appApi, String orderId, UCCallback<OrderCanInvoiceRes> listener){
        // orderId is sent unchecked, and the reply's data is read as an OrderCanInvoiceRes.
        if (appApi == null){
            return new UCSubscriptionImpl(null);
        }
        CheckOrderCanInvoiceRequest request = new CheckOrderCanInvoiceRequest();
        request.setOrderId(orderId);
        final UCCallbackWrapper<OrderCanInvoiceRes> callbackWrapper = new UCCallbackWrapper<>(listener);

        Disposable disposable = RxUtil.getDeferObserver(RxUtil.getDeferObserver(appApi.checkOrderCanInvoice(request)))
                .compose(RxUtil._io_main())
                .map(new BaseBeanDataFunc<OrderCanInvoiceRes>())
                .compose(RxUtil.<OrderCanInvoiceRes>retryWhenTokenTimeOut())
                .subscribe(callbackWrapper.getOnNext(), callbackWrapper.getOnError(), callbackWrapper.getOnComplete(), callbackWrapper.getOnSubscribe());
        return new UCSubscriptionImpl(disposable);
    }

    /**
    * @Description: 查询通知设置
    * @param appApi: retrofit代理对象
    * @param listener: 结果监听器
    * @return: 返回可以取消订阅的接口
    */
    public static UCSubscription queryCustAttr(final AppApi appApi, UCCallback<PushMessageRes> listener){
        // The query sends an UpdateCustAttrRequest with no fields set. updateCustAttr fills the
        // same request class.
        if (appApi == null){
            return new UCSubscriptionImpl(null);
        }
        // Both notification fields stay unset in this request, so a query cannot change either
        // setting.
        UpdateCustAttrRequest request = new UpdateCustAttrRequest();

        final UCCallbackWrapper<PushMessageRes> callbackWrapper = new UCCallbackWrapper<>(listener);
        Disposable disposable = RxUtil.getDeferObserver(RxUtil.getDeferObserver(appApi.queryCustAttr(request)))
                .compose(RxUtil._io_main())
                .map(new BaseBeanDataFunc<PushMessageRes>())
                .compose(RxUtil.<PushMessageRes>retryWhenTokenTimeOut())
                .subscribe(callbackWrapper.getOnNext(), callbackWrapper.getOnError(), callbackWrapper.getOnComplete(), callbackWrapper.getOnSubscribe());
        return new UCSubscriptionImpl(disposable);
    }

    /**
    * @Description: 更新消息推送
    * @param appApi: retrofit代理对象
     * @param receivePushMessage: 接收推送
     * @param receiveEmail:接收邮件
    * @param listener: 结果监听器
    * @return: 返回可以取消订阅的接口
    */
    public static UCSubscription updateCustAttr(final AppApi appApi, String receivePushMessage, String receiveEmail, UCCallback listener){
        // Both settings are strings, sent as given. The method does not check their values.
        if (appApi == null){
            return new UCSubscriptionImpl(null);
        }

        UpdateCustAttrRequest request = new UpdateCustAttrRequest();
        request.setReceivePushMessage(receivePushMessage);
        request.setReceiveEmail(receiveEmail);

        final UCCallbackWrapper<Object> callbackWrapper = new UCCallbackWrapper<>(listener);
        Disposable disposable = RxUtil.getDeferObserver(RxUtil.getDeferObserver(appApi.updateCustAttr(request)))
                .compose(RxUtil._io_main())
                .map(new BaseBeanDataFunc<Object>())
                .compose(RxUtil.retryWhenTokenTimeOut())
                .subscribe(callbackWrapper.getOnNext(), callbackWrapper.getOnError(), callbackWrapper.getOnComplete(), callbackWrapper.getOnSubscribe());
        return new UCSubscriptionImpl(disposable);
    }


    /**
    * @Description: 获取App配置，请求对象转成Map后作为参数提交
    * @param appApi: retrofit代理对象
     * @param version: 版本
     * @param channelCode: 渠道
     * @param appVersion: app当前版本
    * @param listener: 结果监听器
    * @return: 返回可以取消订阅的接口
    */
    public static UCSubscription getAppConfig(final AppApi appApi, String version, String channelCode, String appVersion, UCCallback listener){
        // version, channelCode and appVersion go into GetConfigRequest, and none of them is
        // checked here.
        if (appApi == null){
            return new UCSubscriptionImpl(null);
        }
        GetConfigRequest request = new GetConfigRequest();
        request.setVersion(version);
        request.setApp_version(appVersion);
        request.setChannel_code(channelCode);
        // fastjson turns the request into a JSON string and then parses it into a raw Map. The
        // endpoint receives field names as fastjson writes them. By fastjson's default, null
        // properties are left out of the string and so out of the map.
        Map<String,Object> fieldMap = JSON.parseObject(JSON.toJSONString(request), Map.class);

        final UCCallbackWrapper<Object> callbackWrapper = new UCCallbackWrapper<>(listener);
        // The endpoint takes the map, not the request object. The reply passes through the usual
        // mapping and token-timeout transformer.
        Disposable disposable = RxUtil.getDeferObserver(RxUtil.getDeferObserver(appApi.getAppConfig(fieldMap)))
                .compose(RxUtil._io_main())
                .map(new BaseBeanDataFunc<Object>())
                .compose(RxUtil.retryWhenTokenTimeOut())
                .subscribe(callbackWrapper.getOnNext(), callbackWrapper.getOnError(), callbackWrapper.getOnComplete(), callbackWrapper.getOnSubscribe());
        return new UCSubscriptionImpl(disposable);
    }

    /**
    * @Description: 查询组织代码
    * @param appApi: retrofit代理对象
     * @param imei: Imei码
    * @param listener: 结果监听器
    * @return: 返回可以取消订阅的接口
    */
    public static UCSubscription queryOrgCode(final AppApi appApi, String imei,  UCCallback<OrgCodeRes> listener){
        if (appApi == null){
            return new UCSubscriptionImpl(null);
        }
        QueryOrgCodeRequest request = new QueryOrgCodeRequest();
        request.setImei(imei);

        final UCCallbackWrapper<OrgCodeRes> callbackWrapper = new UCCallbackWrapper<>(listener);
        Disposable disposable = RxUtil.getDeferObserver(RxUtil.getDeferObserver(appApi.queryOrgCode(request)))
                .compose(RxUtil._io_main())
                .map(new BaseBeanDataFunc<OrgCodeRes>())
                .compose(RxUtil.retryWhenTokenTimeOut())
                .subscribe(callbackWrapper.getOnNext(), callbackWrapper.getOnError(), callbackWrapper.getOnComplete(), callbackWrapper.getOnSubscribe());
        return new UCSubscriptionImpl(disposable);
    }

    /**
    * @Description: 反馈
    * @param appApi: retrofit代理对象
     * @param emailAddress: 邮箱
     * @param content: 内容
     * @param terminal: 型号
     * @param chip: 芯片
     * @param os: 系统
     * @param version: 版本号
     * @param areaCode: 地区代码
     * @param logTime: 日志时间
     * @param contact: 联系方式
     * @param logName: 日志名称
    * @param listener: 结果监听器
    * @return: 返回可以取消订阅的接口
    */
    public static UCSubscription feedback(final AppApi appApi, String emailAddress, String content, String terminal, String chip, String os,
                                          String version, String areaCode, String logTime, String contact, String logName, UCCallback listener){
        if (appApi == null){
            return new UCSubscriptionImpl(null);
        }

        // Only appApi is checked. Every feedback field may be null or empty.
        final UCCallbackWrapper<Object> callbackWrapper = new UCCallbackWrapper<>(listener);
        FeedBackInfoRequest request = new FeedBackInfoRequest();
        // The email address goes in the userCode field and the content in fbContext.
        request.setUserCode(emailAddress);
        request.setFbContext(content);
        // The device and log details are packed into one JSON object under the keys model, chip,
        // os, version, area, time, contact and logName. In org.json, putting a null value removes
        // the key, so a null argument is simply missing from the JSON.
        JSONObject object = new JSONObject();
        try {
            object.put("model", terminal);
            object.put("chip", chip);
            object.put("os", os);
            object.put("version", version);
            object.put("area", areaCode);
            object.put("time", logTime);
            object.put("contact", contact);
            object.put("logName", logName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // tmlMsg holds the JSON as text, not as a nested object.
        request.setTmlMsg(object.toString());
        Disposable disposable = RxUtil.getDeferObserver(appApi.feedback(request))
                .compose(RxUtil._io_main())
                .map(new BaseBeanDataFunc<Object>())
                .compose(RxUtil.retryWhenTokenTimeOut())
                .subscribe(callbackWrapper.getOnNext(), callbackWrapper.getOnError(), callbackWrapper.getOnComplete(), callbackWrapper.getOnSubscribe());
        return new UCSubscriptionImpl(disposable);
    }


    /**
    * @Description: 绑定手机号
    * @param appApi: retrofit代理对象
     * @param phone: 手机号
     * @param smsCode: 验证码
     * @param countryCode: 国家码
    * @param listener: 结果监听器
    * @return: 返回可以取消订阅的接口
    */
    public static UCSubscription bindPhone(final AppApi appApi, String phone, String smsCode, String countryCode,UCCallback listener){

        // bindPhone does no input checks before building the request.
        final UCCallbackWrapper<Object> callbackWrapper = new UCCallbackWrapper<>(listener);

        BindPhoneRequest request = new BindPhoneRequest();
        request.setMobileNum(phone);
        // The SMS code goes in the randomKey field, the same field name resetPasswordBySMS uses
        // for its random key.
        request.setRandomKey(smsCode);
        request.setCountryCode(countryCode);

        // The usual defer wrapper, _io_main, mapping and token-timeout transformer apply. No local
        // state records the bound phone after success.
        Disposable disposable = RxUtil.getDeferObserver(appApi.bindPhone(request))
                .compose(RxUtil._io_main())
                .map(new BaseBeanDataFunc<Object>())
                .compose(RxUtil.retryWhenTokenTimeOut())
                .subscribe(callbackWrapper.getOnNext(), callbackWrapper.getOnError(), callbackWrapper.getOnComplete(), callbackWrapper.getOnSubscribe());
        return new UCSubscriptionImpl(disposable);
    }

    /**
    * @Description: 获取验证码（短信）
    * @param appApi: retrofit代理对象
     * @param phone: 手机号
     * @param countryCode: 国家码
     * @param businessType: 业务类型
     * @param mvnoCode: mvno编码
    * @param listener: 结果监听器
    * @return: 返回可以取消订阅的接口
    */
    public static UCSubscription getVerificationCodeRequest(final AppApi appApi, String phone, String countryCode, String businessType, String mvnoCode,UCCallback listener){

        // This variant differs from getSMSCode: it checks nothing, also sends mvnoCode, and calls
        // the GetVerificationCode endpoint.
        final UCCallbackWrapper<Object> callbackWrapper = new UCCallbackWrapper<>(listener);

        GetVerificationCodeRequest request = new GetVerificationCodeRequest();
        request.setPhone(phone);
        // The countryCode argument goes into the nationNum field.
        request.setNationNum(countryCode);
        request.setBusinessType(businessType);
        request.setMvnoCode(mvnoCode);

       // Direct endpoint call with no defer wrapper and no token-timeout transformer, so failures
       // go straight to the listener's onError.
       Disposable disposable= appApi.GetVerificationCode(request)
               .compose(RxUtil._io_main())
               .map(new BaseBeanDataFunc<Object>())
               .subscribe(callbackWrapper.getOnNext(),callbackWrapper.getOnError(),callbackWrapper.getOnComplete(),callbackWrapper.getOnSubscribe());

        return new UCSubscriptionImpl(disposable);

    }

    /**
    * @Description: 获取payment gateway
    * @param appApi: retrofit代理对象
     * @param authType: 用户类型 PHONE EMAIL
     * @param authCode: 用户 PHONE EMAIL
     * @param orderSn: 订单号
     * @param orderSubject: 订单标题
     * @param orderDesc: 订单描述
     * @param totalAmount: 金额
     * @param cancelUrl: 取消的url，为空时不设置
     * @param successUrl: 成功返回的url，为空时不设置
     * @param currencyCode: 货币代码
    * @param listener: 结果监听器
    * @return: 返回可以取消订阅的接口
    */
    public static UCSubscription getStripeCredential(final AppApi appApi, @NotNull String authType, @NotNull String authCode, @NotNull String orderSn, @NotNull String orderSubject,
                                                     String orderDesc, @NotNull String totalAmount, @NotNull String cancelUrl, String successUrl, @NotNull String currencyCode, UCCallback listener){

        // The @NotNull marks are annotations only. This method itself checks just the two URLs,
        // and those only for emptiness.
        final UCCallbackWrapper<Object> callbackWrapper = new UCCallbackWrapper<>(listener);

        GetPaymentGateway request = new GetPaymentGateway();
        request.setAuthType(authType);
        request.setAuthCode(authCode);
        request.setOrderSn(orderSn);
        request.setOrderSubject(orderSubject);
        request.setOrderDesc(orderDesc);
        request.setTotalAmount(totalAmount);
        // The cancel and success URLs are set only when non-empty. A null or "" value leaves the
        // field unset instead of sending an empty string.
        if (!TextUtils.isEmpty(cancelUrl)){
            request.setCancelUrl(cancelUrl);
        }
        if(!TextUtils.isEmpty(successUrl)){
            request.setSuccessUrl(successUrl);
        }
        // The currency code is sent as given, after the optional URLs. Field order has no effect
        // on the request.
        request.setCurrencyCode(currencyCode);

       // BaseBeanDataFunc with the diamond is inferred as Object here. The endpoint is called
       // directly, without getDeferObserver or the token-timeout transformer.
       Disposable disposable = appApi.getPaymentGateway(request)
               .compose(RxUtil._io_main())
                .map(new BaseBeanDataFunc<>())
               .subscribe(callbackWrapper.getOnNext(), callbackWrapper.getOnError(), callbackWrapper.getOnComplete(), callbackWrapper.getOnSubscribe());

        // The returned handle wraps the Disposable from subscribe, as in every listener method of
        // this class.
        return new UCSubscriptionImpl(disposable);
    }


}
