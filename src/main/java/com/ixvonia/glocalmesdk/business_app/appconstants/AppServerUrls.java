/*
 * Lists the relative request paths for each server endpoint the app calls, one string constant per
 * endpoint, so request code refers to a name instead of spelling out a path. Paths under webmps
 * serve translations, configuration, organisation lookup, marketing and payment. Paths under bss
 * split into an app branch for users, orders, promotions and terminals, and a dsds branch. No
 * value contains a host, scheme or query string.
 */
package com.ixvonia.glocalmesdk.business_app.appconstants;

public class AppServerUrls {
    
    public static final String GET_I18N = "webmps/app/get_i18n";//国际语言拉取
    public static final String GET_APP_CONFIG = "webmps/cfg/get_cfg_table";//获取app一些配置表

    public static final String QUERY_ORG_CODE = "webmps/user/device/queryOrgCode";
    /**
     * This path, the registration path and the two mail paths carry the noauth segment, as do the
     * catalogue, rate and currency queries further down; the user, order and terminal calls use
     * other segments.
     */
    public static final String QUICK_USER_LOGIN = "bss/app/noauth/QuickUserLogin"; // 用户快速登录
    public static final String REGISTER_USER = "bss/app/noauth/RegisterUser"; // 用户注册
    public static final String SEND_ACTIVATION_MAIL = "bss/app/noauth/SendActivationMail"; // 发送激活邮件
    public static final String SEND_RESET_PASSWORD_MAIL = "bss/app/noauth/SendResetPasswordMail"; // 发送重置密码邮件
    public static final String QUERY_USER_INFO = "bss/app/user/QueryUserInfo";//查询用户信息
    public static final String UPDATE_USER_INFO = "bss/app/user/UpdateUserInfo";//修改用户信息
    public static final String UPDATE_PASSWORD = "bss/app/user/UpdatePassword";//修改密码
    public static final String USER_LOGOUT = "bss/app/user/UserLogout"; //用户注销
    /**
     * Paths with and without a leading slash both occur, and nothing here normalises them; keep
     * each path in its current form when editing, since the joined address depends on it.
     */
    public static final String QUERY_GOODS_RATE_INFO = "/bss/app/noauth/queryGoodsRateInfo"; //根据国家获取流量包费率
    public static final String QUERY_COVER_COUNTY_INFO = "bss/app/noauth/QueryCoverCountyInfo"; //查询覆盖国家列表，辅助后面的查询流量包的相关信息
    public static final String QUERY_OFFER_LIST = "bss/app/noauth/QueryOfferList";  //获取所有在售流量包的信息
    public static final String GET_PROMOTION_INFO = "bss/app/promotion/GetPromotionInfo";  //获取账户信息包含优惠券等等
    public static final String QUERY_BALANCE_INFO = "bss/app/user/QueryBalanceInfo";    //查询余额
	public static final String QUERY_BANNER = "webmps/marketing/banner/queryAll"; //查询banner信息
	public static final String QUERY_INTERSTITIAL = "webmps/marketing/interstitial/queryAll"; //查询主页广告信息
    public static final String QUERY_CUSTOM_OFFERLIST = "/bss/app/noauth/QueryCustomOfferList";//修改为运营商编码查询套餐接口
    public static final String PRE_CALC_ORDER = "bss/app/order/PreCalcOrder";   //流量包下单预算
    public static final String CREATE_ORDER = "bss/app/order/CreateOrder";   //流量包下单
    public static final String DO_PAY_BY_BALANCE = "bss/app/order/DoPayByBalance";
    public static final String QUERY_ORDER_LIST = "bss/app/order/QueryOrderList"; //获取订单列表
    public static final String QUERY_USING_GOODS_INFO = "bss/app/orderRelation/QueryUsingGoodsInfo"; //查询在用流量包列表
    public static final String CANCEL_ORDER = "bss/app/order/CancelOrder";  //流量包退单
    public static final String QUERY_ACCOUNT_CHANGE_LOG_LIST = "bss/app/topup/QueryAccountChangeLogList";   //流水查询接口（流量包）
    public static final String QUERY_FLOW_HISTORY = "bss/app/user/QueryFlowHistory";  //获取设备在使用的流量包信息
    public static final String QUERY_RECOMMEND_OFFER_LIST = "bss/app/noauth/QueryRecommendOfferList";   //获取热销流量包
    public static final String QUERY_RATE_LIST = "bss/app/noauth/QueryRateList"; //获取流量包费率
    public static final String TOP_PACKAGE_INST = "bss/app/orderRelation/TopPackageInst";   //将使用中的流量包加油接口
    public static final String QUERY_CURRENCY_RATE_INFO = "bss/app/noauth/QueryCurrencyRateInfo"; //拉取货币汇率信息
    public static final String QUERY_RECOMMEND_LOW_PRICE = "/bss/app/noauth/QueryRecommendLowPrice"; //拉取特价流量包
    /**
     * Together with CHECK_SMS_CODE, QUERY_FEEDBACK, QUERY_FLOW_STATISTICAL_APP and the two DSDS
     * constants near the end, this path sits under bss/dsds rather than bss/app.
     */
    public static final String ACTIVE_PACKAGE = "bss/dsds/orderRelation/ActivePackage"; //使用流量包
    public static final String GET_GOODS_LIST_BY_PROMOTION_CODE = "bss/app/promotion/getGoodsListBypromotionCode"; //获取折扣后的商品信息
    public static final String QUERY_AUTO_PUBLIC_PROMOTION = "bss/app/promotion/QueryAutoPublicPromotion"; //查询公共优惠券列表
    public static final String GET_VERIFICATION_CODE_BY_SMS = "bss/app/noauth/GetVerificationCodeBySMS"; //发送验证码
	public static final String TOPUP_BY_VOUCHER = "bss/app/topup/TopUpByVoucher"; //使用voucher充值
	public static final String QUERY_CUST_PROMOTION_BY_GOODS = "bss/app/promotion/queryCustPromotionByGoods"; //查询该商品可用的coupon
    public static final String QUERY_DEVICE_BINDING_INFO = "bss/app/terminal/QueryDeviceBindingInfo"; //查询设备绑定信息
    public static final String RESET_PASSWORD_BY_SMS = "bss/app/noauth/ResetPasswordBySMS"; //重置密码
    public static final String QUERY_DICTIONARY_VALUE_LIST_INFO = "/bss/app/noauth/dictionary/QueryDictionaryValueListInfo";
    public static final String QUERY_ONLINE_TERMINAL = "/bss/app/terminal/QueryOnlineTerminal";
    /**
     * QUERY_MVNO_PARAMINFO further down holds this identical path as a separate constant, so
     * editing one leaves the other at the old value.
     */
    public static final String QUERY_MVNO_PARAM_INFO = "/bss/app/noauth/QueryMvnoParamInfo"; //根据code query mvno info
    public static final String QUERY_USER_OFFER_LIST = "bss/app/orderRelation/QueryUserOfferList"; //按订单编号组装的订单信息列表查询接口
    public static final String QUERY_CUST_PRODUCT_INST = "/bss/app/product/QueryCustProductInst"; //批量查询产品实例信息
    public static final String UPDATE_CUST_PRODUCT_INST = "/bss/app/product/UpdateCustProductInst"; //批量更新产品实例信息
    public static final String QUERY_CUST_ATTR = "/bss/app/user/queryCustAttr"; //查询用户自定义属性信息
    public static final String UPDATE_CUST_ATTR = "/bss/app/user/updateCustAttr"; //修改用户自定义属性信息
    /**
     * The value sits under bss/dsds/noauth next to API_GETVERIFICATIONCODEFROMDSDS, not under
     * bss/app/noauth beside GET_VERIFICATION_CODE_BY_SMS.
     */
    public static final String CHECK_SMS_CODE = "/bss/dsds/noauth/VerifyVerificationCodeFromDSDS";
    public static final String CHECK_USER_CODE = "/bss/app/noauth/CheckUserCode";//查询用户名称是否存在
    public static final String QUERY_ORDER_LIST_FOR_APP = "/bss/app/order/queryOrderListForApp";//app order list
    public static final String QUERY_HUA_CONNECT_VERIFY = "/bss/app/terminal/QueryVerify";//定制终端校验查询
    /**
     * Name and path differ: the value ends in checkOrderCanCancelOrReBuy under orderRelation.
     */
    public static final String CHECK_ORDER_STATUS = "/bss/app/orderRelation/checkOrderCanCancelOrReBuy";//判断重购退购状态
    public static final String QUERY_ENTERPRISE_CONFIG_LIST = "bss/app/noauth/queryEnterpriseConfigList"; //拉取运营商配置信息
    public static final String CHANGE_ORDER_PAY_METHOD = "/bss/app/order/changeOrderPayMethod";//订单由查询订单跳转至支付页面
    public static final String CANCEL_UNPAID_ORDER = "/bss/app/order/cancelUnpaidOrder";//订单由查询订单跳转至支付页面取消
    public static final String CHECK_ORDER_PAY_VALIDATE = "/bss/app/order/checkOrderPayValidate";//查询订单是否可以支付
    public static final String CHECK_ORDER_REALTIONSHIP_CANCEL= "bss/app/orderRelation/checkOrderRealtionShipCancel"; //检查订单关系是否可退订



    /**
     * HANDLE_DEVICE_BINDING and QUERY_DEVICE_BINDING_INFO both sit under bss/app/terminal, along
     * with QUERY_ONLINE_TERMINAL and QUERY_HUA_CONNECT_VERIFY.
     */
    public static final String HANDLE_DEVICE_BINDING = "bss/app/terminal/HandleDeviceBinding"; //处理终端绑定
    public static final String UPDATE_BASE_PAY_FLAG = "bss/app/user/UpdateBasePayFlag"; //修改基础包支付标识
    /**
     * Despite the QUERY prefix in its name, the value is the addFeedbackInfo path under
     * bss/dsds/noauth.
     */
    public static final String QUERY_FEEDBACK = "bss/dsds/noauth/addFeedbackInfo"; //提交反馈信息
    public static final String QUERY_FLOW_STATISTICAL_APP = "/bss/dsds/user/QueryFlowDetailDay"; //查询流量详细统计
    /**
     * Same string as QUERY_MVNO_PARAM_INFO, so a request built from either name reaches the same
     * endpoint.
     */
    public static final String QUERY_MVNO_PARAMINFO = "/bss/app/noauth/QueryMvnoParamInfo";//运营商快速查询
    public static final String QUERY_PROMOTION_INST = "bss/app/promotion/queryPromotionInst";//优惠券列表
    public static final String CHECK_ORDER_CAN_INVOICE = "/bss/app/order/checkOrderCanInvoice";//检查订单是否可以提交发票信息

	/**
	 * The only path under bss/app/act.
	 */
	public static final String QUERY_ACT_DETAIL_LIST_BY_GOODS_CODE ="bss/app/act/actDetailListByGoodsCode"; //获取活动列表

	//DSDS绑定手机
	public static final String API_DSDSUSERLOGIN = "bss/dsds/noauth/DsdsUserLogin"; //DSDS登录
	/**
	 * Like API_DSDSUSERLOGIN above and CHECK_SMS_CODE, this path lives under bss/dsds/noauth.
	 */
	public static final String API_GETVERIFICATIONCODEFROMDSDS = "bss/dsds/noauth/GetVerificationCodeFromDSDS";//发送验证码
	/**
	 * Starts with a slash and lives under bss/app/user, unlike the two DSDS constants above it,
	 * which are under bss/dsds.
	 */
	public static final String API_BIND_PHONE = "/bss/app/user/bindPhoneApp";//绑定手机回调


	/**
	 * The only path under webmps/payment; like every other value, it has no host part.
	 */
	public static final String PAYMENT_GATEWAY = "webmps/payment/gateway";//支付网关

}
