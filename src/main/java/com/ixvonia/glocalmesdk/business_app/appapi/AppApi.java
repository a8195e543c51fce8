/*
 * Declares the HTTP contract the app uses to reach its backend for login and registration, balance
 * and top-up, orders and payment, data packages and promotions, device binding, dictionaries,
 * agreements and marketing content. Each method is a Retrofit endpoint. Retrofit builds the
 * implementation at runtime, serializes the single @Body object (or, for the one GET, the query
 * map) with the converter set on its builder, and resolves the path against that builder's base
 * URL. Results arrive as RxJava Observables, so the request is made when the stream is subscribed
 * to, and callers choose threads and handle errors on that stream. Most methods wrap their result
 * in BaseResponseData: typed when a payload matters, raw when only the status does. Callers must
 * still read each result in its own envelope, because quickUserLogin yields LoggedInfo directly
 * while checkSmsCode and checkUserCode yield BaseBean. Paths fall into bss/app, bss/dsds and
 * webmps families.
 */
package com.ixvonia.glocalmesdk.business_app.appapi;

import com.ixvonia.glocalmesdk.business_app.appmodol.AccountChangeVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.ActBean;
import com.ixvonia.glocalmesdk.business_app.appmodol.AgreementInfo;
import com.ixvonia.glocalmesdk.business_app.appmodol.BalanceInfo;
import com.ixvonia.glocalmesdk.business_app.appmodol.CoverCountryVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.CreateOrderRes;
import com.ixvonia.glocalmesdk.business_app.appmodol.CurrencyRate;
import com.ixvonia.glocalmesdk.business_app.appmodol.CustProductInstVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.CustPromotionMapVo;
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
import com.ixvonia.glocalmesdk.business_app.appmodol.RegisteredInfo;
import com.ixvonia.glocalmesdk.business_app.appmodol.SMSInfo;
import com.ixvonia.glocalmesdk.business_app.appmodol.StripePayCredential;
import com.ixvonia.glocalmesdk.business_app.appmodol.TerminalActivationVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.TerminalOnLineInfo;
import com.ixvonia.glocalmesdk.business_app.appmodol.UserInfo;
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
import com.ixvonia.glocalmesdk.business_app.apprequest.GetGoodsListByPromotionCodeRequest;
import com.ixvonia.glocalmesdk.business_app.apprequest.GetPaymentGateway;
import com.ixvonia.glocalmesdk.business_app.apprequest.GetPromotionInfoRequest;
import com.ixvonia.glocalmesdk.business_app.apprequest.GetVerificationCodeBySMSRequest;
import com.ixvonia.glocalmesdk.business_app.apprequest.GetVerificationCodeRequest;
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
import com.ixvonia.glocalmesdk.common.basebean.BaseResponseData;
import com.ixvonia.glocalmesdk.common.http.model.BaseBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Every method returns io.reactivex.Observable, so the Retrofit instance that creates this
 * interface needs an RxJava 2 call adapter, or Retrofit rejects the methods when it sets them up.
 * Retrofit reads a path with a leading slash from the host root and appends a path without one to
 * the base URL's own path. Pairs such as queryCustomOfferList and queryOfferList therefore resolve
 * alike only while the base URL carries no path segment of its own. Two paths are declared twice.
 * QueryDictionaryValueListInfo takes two request types that decode into the same list.
 * QueryMvnoParamInfo has one request type per response type, so the same server answer is decoded
 * into whichever model the chosen method names.
 */
public interface AppApi {
    /**
     * 登录接口
     * */
    @POST("bss/app/noauth/QuickUserLogin")
    Observable<LoggedInfo> quickUserLogin(@Body QuickUserLoginRequest quickUserLoginRequest);

    /*
    * 注册接口
    * */
    @POST("bss/app/noauth/RegisterUser")
    Observable<BaseResponseData<RegisteredInfo>> registerUser(@Body RegisterUserRequest registerUserRequest);

    /*
    * 登出接口
    * */
    @POST("bss/app/user/UserLogout")
    Observable<BaseResponseData> userLogout(@Body UserLogoutRequest userLogoutRequest);

    /*
    * 查询余额
    * */
    @POST("bss/app/user/QueryBalanceInfo")
    Observable<BaseResponseData<BalanceInfo>> queryBalanceInfo(@Body QueryBalanceInfoRequest queryBalanceInfoRequest);
    /*
   * 更新基本支付开关
   * */
    @POST("bss/app/user/UpdateBasePayFlag")
    Observable<BaseResponseData> updateBasePayFlag(@Body UpdateBasePayFlagRequest updateBasePayFlagRequest);

    /**
     * 充值列表
     * */
    @POST("bss/app/topup/QueryAccountChangeLogList")
    Observable<BaseResponseData<PageData<AccountChangeVo>>> queryAccountChangeLogList(@Body QueryAccountChangeLogListRequest queryAccountChangeLogListRequest);

    /*
  * 验证充值
  * */
    @POST("bss/app/topup/TopUpByVoucher")
    Observable<BaseResponseData<RechargeCardVo>> topUpByVoucher(@Body TopUpByVoucherRequest topUpByVoucherRequest);

    /*
   * 查询商品费率
   * */
    @POST("bss/app/noauth/QueryRateList")
    Observable<BaseResponseData<PageData<RateVo>>> queryRateList(@Body QueryRateListRequest queryRateListRequest);

    /*
     * 查询用户基本信息
     * */
    @POST("bss/app/user/QueryUserInfo")
    Observable<BaseResponseData<UserInfo>> queryUserInfo(@Body QueryUserInfoRequest queryUserInfoRequest);

    /*
    * 查询用户使用中的流量包信息
    * */
    @POST("bss/app/orderRelation/QueryUserOfferList")
    Observable<BaseResponseData<PageData<OrderRelationVo>>> queryUserOfferList(@Body QueryUserOfferListRequest queryUserOfferListRequest);

    /*
     * 查询用户当前商品信息
     * */
    @POST("bss/app/orderRelation/QueryUsingGoodsInfo")
    Observable<BaseResponseData<QueryUsingGoodsInfoVo>> queryUsingGoodsInfo(@Body QueryUsingGoodsInfoRequest queryUsingGoodsInfoRequest);

    /*
    * 修改密码
    * */
    @POST("bss/app/user/UpdatePassword")
    Observable<BaseResponseData> updatePassword(@Body UpdatePasswordRequest updatePasswordRequest);

    /*
    * 修改用户信息
    * */
    @POST("bss/app/user/UpdateUserInfo")
    Observable<BaseResponseData> updateUserInfo(@Body UpdateUserInfoRequest updateUserInfoRequest);

    /*发送邮件激活用户*/
    @POST("bss/app/noauth/SendActivationMail")
    Observable<BaseResponseData> sendActivationMail(@Body SendActivationMailRequest sendActivationMailRequest);

    /*重置密码邮件*/
    @POST("bss/app/noauth/SendResetPasswordMail")
    Observable<BaseResponseData> sendResetPasswordMail(@Body SendResetPasswordMailRequest sendResetPasswordMailRequest);

    /*获取短信验证码*/
    @POST("bss/app/noauth/GetVerificationCodeBySMS")
    Observable<BaseResponseData<SMSInfo>> getVerificationCodeBySMS(@Body GetVerificationCodeBySMSRequest getVerificationCodeRequest);

     /*设备绑定处理*/
    @POST("bss/app/terminal/HandleDeviceBinding")
    Observable<BaseResponseData> handleDeviceBinding(@Body HandleDeviceBindingRequest handleDeviceBindingRequest);


    /*查询商品列表*/
    @POST("bss/app/noauth/QueryOfferList")
    Observable<BaseResponseData<PageData<GoodVo>>> queryOfferList(@Body QueryOfferListRequest queryOfferListRequest);

    /**
     * 搜索定制国家的套餐
     * */
    @POST("/bss/app/noauth/QueryCustomOfferList")
    Observable<BaseResponseData<PageData<GoodVo>>> queryCustomOfferList(@Body QueryCustomOfferListRequest queryCustomOfferListRequest);

    /*订单查询接口*/
    @POST("bss/app/order/QueryOrderList")
    Observable<BaseResponseData<PageData<OrderVo>>> queryOrderList(@Body QueryOrderListRequest queryOrderListRequest);

    /*创建订单*/
    @POST("bss/app/order/CreateOrder")
    Observable<BaseResponseData<CreateOrderRes>> createOrder(@Body CreateOrderRequest createOrderRequest);

    /*余额支付*/
    @POST("bss/app/order/DoPayByBalance")
    Observable<BaseResponseData> doPayByBalance(@Body DoPayByBalanceRequest doPayByBalanceRequest);

    /*查询字典类型数据*/
    @POST("/bss/app/noauth/dictionary/QueryDictionaryValueListInfo")
    Observable<BaseResponseData<List<DictionaryValueListInfoVo>>> queryDictionaryListInfo(@Body QueryDictionaryValueListRequest queryDictionaryValueListRequest);

    /*查询字典类型数据 热门国家/地区*/
    @POST("/bss/app/noauth/dictionary/QueryDictionaryValueListInfo")
    Observable<BaseResponseData<List<DictionaryValueListInfoVo>>> queryDictionaryListInfoForHotLocation(@Body QueryDictionaryValueListForHotLocationRequest queryDictionaryValueListForHotLocationRequest);

    /*查询推荐商品*/
    @POST("bss/app/noauth/QueryRecommendOfferList")
    Observable<BaseResponseData<List<GoodVo>>> queryRecommendOfferList(@Body QueryRecommendOfferListRequest queryRecommendOfferListRequest);


    /*查询用户账单详情*/
    @POST("/bss/app/order/queryOrderListForApp")
    Observable<BaseResponseData<PageData<OrderListForAppVo>> > queryOrderListForApp(@Body QueryOrderListForAppRequest queryOrderListForAppRequest);

    /**
     * 查询自定义套餐的具体配置
     * */
    @POST("/bss/app/noauth/queryGoodsRateInfo")
    Observable<BaseResponseData<DiyPackageVo>> queryGoodsRateInfo(@Body QueryGoodsRateInfoRequest queryGoodsRateInfoRequest);

    /*查询货币汇率信息*/
    @POST("bss/app/noauth/QueryCurrencyRateInfo")
    Observable<BaseResponseData<CurrencyRate>> queryCurrencyRateInfo(@Body QueryCurrencyRateInfoRequest currencyRateInfoRequest );

    /*校验短信验证码*/
    @POST("/bss/dsds/noauth/VerifyVerificationCodeFromDSDS")
    Observable<BaseBean> checkSmsCode(@Body CheckSmsCodeRequest checkSmsCodeRequest);

    /*dsds登录*/
    @POST("bss/dsds/noauth/DsdsUserLogin")
    Observable<BaseResponseData<DsdsLoginInfo>> dsdsUserLogin(@Body DsdsUserLoginRequest dsdsUserLoginRequest);


    /*获取验证码*/
    @POST("bss/dsds/noauth/GetVerificationCodeFromDSDS")
    Observable<BaseResponseData> GetVerificationCode(@Body GetVerificationCodeRequest getVerificationCodeRequest);

    /**
     * 查询PROMOTION信息
     * */
    @POST("bss/app/promotion/GetPromotionInfo")
    Observable<BaseResponseData<PromotionVo>> getPromotionInfo(@Body GetPromotionInfoRequest getPromotionInfoRequest);

    /*查询绑定信息*/
    @POST("bss/app/terminal/QueryDeviceBindingInfo")
    Observable<BaseResponseData<TerminalActivationVo>> queryDeviceBindingInfo(@Body QueryDeviceBindingInfoRequest queryDeviceBindingInfoRequest);

    /**
     * 支持的协议（如资费，使用条款，隐私提示、开源协议等)
     * */
    @POST("/bss/app/noauth/QueryMvnoParamInfo")
    Observable<BaseResponseData<AgreementInfo>> queryAgreementInfo(@Body QueryAgreementInfoRequest quaryAgreementInfoRequest);

    /**
     * 自定义参数信息(如协议)
     * */
    @POST("/bss/app/noauth/QueryMvnoParamInfo")
    Observable<BaseResponseData<ParameterInfoVo>> queryParameterInfo(@Body QueryParameterInfoRequest quaryParameterInfoRequest);

    /**
     * 查询支持的在线终端
     * */
    @POST("/bss/app/terminal/QueryOnlineTerminal")
    Observable<BaseResponseData<TerminalOnLineInfo>> queryOnlineTerminal(@Body QueryOnlineTerminalRequest quaryOnlineTerminalRequest);

    /**
     * 更新用户属性
     * */
    @POST("/bss/app/user/updateCustAttr")
    Observable<BaseResponseData> updateCustAttr(@Body UpdateCustAttrRequest updateCustAttrRequest);

    /**
     * 查询用户属性
     * */
    @POST("/bss/app/user/queryCustAttr")
    Observable<BaseResponseData<PushMessageRes>> queryCustAttr(@Body UpdateCustAttrRequest queryCustAttrRequest);


    /**
     * 查询当前用户商品信息
     * */
    @POST("/bss/app/product/QueryCustProductInst")
    Observable<BaseResponseData<CustProductInstVo>> queryCustProductInst(@Body QueryCustProductInstRequest queryCustProductInstRequest);

    /**
     * 更改当前用户默认商品
     * */
    @POST("/bss/app/product/UpdateCustProductInst")
    Observable<BaseResponseData> updateCustProductInst(@Body UpdateCustProductInst updateCustProductInst);

    /*通过短信重置密码*/
    @POST("bss/app/noauth/ResetPasswordBySMS")
    Observable<BaseResponseData> resetPasswordBySMS(@Body ResetPasswordBySMSRequest resetPasswordBySMSRequest);

    /**
     * 查询商品推荐信息
     *
     * */

    @POST("/bss/app/noauth/QueryRecommendLowPrice")
    Observable<BaseResponseData<List<GroupLowPriceData>>> queryRecommendLowPrice(@Body QueryRecommendLowPriceRequest queryRecommendLowPriceRequest);

    /**
     * Activation is posted under the bss/dsds family rather than bss/app, beside the DSDS login
     * and verification-code calls. The result is a raw BaseResponseData with no payload type, so
     * success or failure can be read only from the envelope's own fields. Whatever the caller
     * needs to know about the package afterwards must come from a later query such as
     * queryUserOfferList or queryUsingGoodsInfo, which return typed data.
     */
    @POST("bss/dsds/orderRelation/ActivePackage")
    Observable<BaseResponseData> activePackage(@Body ActivePackageRequest activePackageRequest);


    /**
     * 查询国家列表接口
     *
     * */
    @POST("bss/app/noauth/QueryCoverCountyInfo")
    Observable<BaseResponseData<List<CoverCountryVo>>> queryCoverCountyInfo(@Body QueryCoverCountyInfoRequest queryCoverCountyInfoRequest);

    /*
     * 绑定手机号
     * */
    @POST("/bss/app/user/bindPhoneApp")
    Observable<BaseResponseData> bindPhone(@Body BindPhoneRequest bindPhoneRequest);

    /*
     * 验证邮箱是否已被注册
     * */
    @POST("/bss/app/noauth/CheckUserCode")
    Observable<BaseBean> checkUserCode(@Body CheckUserCodeRequest checkUserCodeRequest);

    /*
     * 订单预计算
     * */
    @POST("bss/app/order/PreCalcOrder")
    Observable<BaseResponseData<PreCalcOrderVo>> preCalcOrder(@Body PreCalcOrderRequest preCalcOrderRequest);

    /**
     * 查询叠加包列表
     * */
    @POST("bss/app/orderRelation/TopPackageInst")
    Observable<BaseResponseData> topPackageInst(@Body TopPackageInstRequest topPackageInstRequest) ;

    /**
     * 取消订单
     * */
    @POST("bss/app/order/CancelOrder")
    Observable<BaseResponseData> cancelOrder(@Body CancelOrderRequest cancelOrderRequest);

    /**
     * 切换订单的支付方式
     * */
    @POST("/bss/app/order/changeOrderPayMethod")
    Observable<BaseResponseData> changeOrderPayMethod(@Body ChangeOrderPayMethodRequest changeOrderPayMethodRequest);

    /**
     * 校验订单是否能够支持发票
     * */
    @POST("/bss/app/order/checkOrderCanInvoice")
    Observable<BaseResponseData<OrderCanInvoiceRes>> checkOrderCanInvoice(@Body CheckOrderCanInvoiceRequest checkOrderCanInvoiceRequest);

    /**
     * 校验订单是否能够继续支付
     * */
    @POST("/bss/app/order/checkOrderPayValidate")
    Observable<BaseResponseData<CreateOrderRes>> checkOrderPayValidate(@Body CheckOrderPayValidateRequest checkOrderPayValidateRequest);

    /**
     * 校验当有关联关系时，购买当前产品是否会取消关联关系,还是还款操作
     * */
    @POST("bss/app/orderRelation/checkOrderRealtionShipCancel")
    Observable<BaseResponseData<OrderRealtionShipInfoVo>>  checkOrderRealtionShipCancel(@Body CheckOrderRealtionShipCancelRequest checkOrderRealtionShipCancelRequest);

    /**
     * 查询当前订单的支持操作
     * */
    @POST("/bss/app/orderRelation/checkOrderCanCancelOrReBuy")
    Observable<BaseResponseData<OrderStatusVo>> checkOrderStatus(@Body CheckOrderStatusRequest checkOrderStatusRequest);

    /**
     * 查询用户用户爆款列表
     * */
    @POST("bss/app/promotion/queryCustPromotionByGoods")
    Observable<BaseResponseData<CustPromotionMapVo>> queryCustPromotionByGoods(@Body QueryCustPromotionByGoodsRequest queryCustPromotionByGoodsRequest);

    /**
     * 查询公共的促销活动
     * */
    @POST("bss/app/promotion/QueryAutoPublicPromotion")
    Observable<BaseResponseData<List<PromotionVo>>> queryAutoPublicPromotion(@Body QueryAutoPublicPromotionRequest queryAutoPublicPromotionRequest);

    /**
     *
     * 查询某一个促销详情
     * */
    @POST("bss/app/promotion/getGoodsListBypromotionCode")
    Observable<BaseResponseData<PageData<GoodVo> >> getGoodsListByPromotionCode(@Body GetGoodsListByPromotionCodeRequest getGoodsListByPromotionCodeRequest);

    /**
     *
     * 查询用户参与的促销详情
     * */
    @POST("bss/app/promotion/queryPromotionInst")
    Observable<BaseResponseData<PageData<PromotionMapVo>>> queryPromotionInst(@Body QueryPromotionInstRequest queryPromotionInstRequest);

    /**
     * 查询活动信息
     * */
    @POST("bss/app/act/actDetailListByGoodsCode")
    Observable<BaseResponseData<List<ActBean>>> queryActDetailListByGoodsCode(@Body GetActDetailListByGoodsCodeRequest getActDetailListByGoodsCode);

    /**
     * Banners come from the webmps family, not bss, yet still resolve against the same base URL as
     * every other method, since nothing here overrides it per call. The response list is decoded
     * into BannerData, a type kept in the apprequest package even though it serves here as a
     * response model. A change to its fields therefore changes how this response and
     * queryInterstitial are decoded.
     */
    @POST("webmps/marketing/banner/queryAll")
    Observable<BaseResponseData<List<BannerData>>> queryBanner(@Body QueryBannerRequest queryBannerRequest);

    /**
     * queryInterstitial takes the same QueryBannerRequest body type as queryBanner and decodes
     * into the same List<BannerData>; only the path differs. One request object can drive either
     * call, and one rendering path can consume both results, as long as BannerData keeps covering
     * the fields both endpoints send.
     */
    @POST("webmps/marketing/interstitial/queryAll")
    Observable<BaseResponseData<List<BannerData>>> queryInterstitial(@Body QueryBannerRequest queryBannerRequest);

    /**
     * This is the only GET in the interface, so it sends no body. Retrofit turns each map entry
     * into one query parameter, converting the value to a string. An empty map adds no parameters,
     * and a null key or value makes Retrofit throw IllegalArgumentException when the request is
     * built. The payload is an untyped Map<String,Object>, so the converter decides the runtime
     * type of each value, and callers must check and cast each entry before use.
     */
    @GET("webmps/cfg/get_cfg_table")
    Observable<BaseResponseData<Map<String,Object>>> getAppConfig(@QueryMap Map<String,Object> params);

    /**
     * The body type GetPaymentGateway is itself the request object, unlike the other methods whose
     * body types end in Request. The reply is decoded into StripePayCredential, so a gateway
     * answer whose fields do not fit that model would be decoded only partly. This endpoint sits
     * under webmps, apart from the bss order calls such as createOrder and changeOrderPayMethod
     * that it is used alongside.
     */
    @POST("webmps/payment/gateway")
    Observable<BaseResponseData<StripePayCredential>> getPaymentGateway(@Body GetPaymentGateway getPaymentGateway);

    /**
     * The path has a leading slash, so it resolves from the host root. It returns the verification
     * details as HuaConnectVerifyVo, which sits beside the other terminal calls under
     * bss/app/terminal: queryDeviceBindingInfo, handleDeviceBinding and queryOnlineTerminal.
     * Search for it by its path, QueryVerify, since the method name does not contain that word.
     */
    @POST("/bss/app/terminal/QueryVerify")
    Observable<BaseResponseData<HuaConnectVerifyVo>> queryHuaConnectVerify(@Body QueryHuaConnectVerifyRequest quaryHuaConnectVerifyRequest);

    /**
     * cancelUnpaidOrder takes the same CancelOrderRequest body type as cancelOrder but posts to a
     * different path under bss/app/order. Which cancellation runs is chosen only by the method
     * called, not by anything in the request object. Both return a raw BaseResponseData, so a
     * caller learns the outcome only from the envelope's status fields.
     */
    @POST("/bss/app/order/cancelUnpaidOrder")
    Observable<BaseResponseData> cancelUnpaidOrder(@Body CancelOrderRequest cancelOrderRequest);

    /**
     * Like registerUser and quickUserLogin, this call shares the bss/app/noauth path prefix, while
     * most account and order calls sit under user, order or orderRelation prefixes. The result is
     * a plain list of EnterpriseConfigVo rather than a PageData page. An empty list comes back as
     * a normal value, not an error, so callers must handle it themselves.
     */
    @POST("bss/app/noauth/queryEnterpriseConfigList")
    Observable<BaseResponseData<List<EnterpriseConfigVo>>> queryEnterpriseConfigList(@Body QueryEnterpriseConfigListRequest quaryEnterpriseConfigListRequest);

    /**
     * The method name and the path differ: the path is QueryFlowDetailDay under bss/dsds/user, not
     * a bss/app route. Code that searches for the endpoint by its server name will not find
     * queryFlowStatistical. The result is an unpaged list of FlowStatistical, unlike
     * queryFlowHistory, which returns a page of records.
     */
    @POST("/bss/dsds/user/QueryFlowDetailDay")
    Observable<BaseResponseData<List<FlowStatistical>>> queryFlowStatistical(@Body QueryFlowStatisticalRequest queryFlowStatisticalRequest);

    /**
     * Flow history comes back paged as PageData<FlowRecordVo>, so the request object carries
     * whatever paging the server expects, as with the order and offer list queries. The parameter
     * is named queryFlowRecordRequest, but its type is QueryFlowHistoryRequest, and the type is
     * what Retrofit serializes.
     */
    @POST("bss/app/user/QueryFlowHistory")
    Observable<BaseResponseData<PageData<FlowRecordVo>>> queryFlowHistory(@Body QueryFlowHistoryRequest queryFlowRecordRequest);

    /**
     * The organisation code lookup goes to the webmps user/device route, so it shares the path
     * family of the banner, config and payment gateway calls rather than the bss terminal calls.
     * The payload is decoded into OrgCodeRes inside the usual typed envelope.
     */
    @POST("webmps/user/device/queryOrgCode")
    Observable<BaseResponseData<OrgCodeRes>> queryOrgCode(@Body QueryOrgCodeRequest orgCodeRequest);

    /**
     * Feedback is posted under bss/dsds/noauth, beside the DSDS login and verification-code routes
     * rather than the bss/app routes. The result is a raw BaseResponseData, so the caller can tell
     * only from the envelope's status whether the feedback was accepted. No echoed record or
     * identifier comes back in the payload.
     */
    @POST("bss/dsds/noauth/addFeedbackInfo")
    Observable<BaseResponseData> feedback(@Body FeedBackInfoRequest feedBackInfoRequest);
}
