/*
 * Holds the fixed strings and numbers the SDK works with: request field names, status and type
 * codes, payment channel names, timeouts and return addresses. Related codes are grouped as nested
 * @StringDef annotation types, so Android lint can check that a String marked with one of them
 * receives only a listed value. CLASS retention keeps these annotations in class files but not at
 * runtime, and @Keep stops shrinking from removing them. Every field is static final, so the
 * String and int constants are inlined into callers at compile time. Two static helpers compare
 * the running package name with private constants to tell which host app the SDK runs in.
 */
package com.ixvonia.glocalmesdk;

import android.content.Context;
import android.support.annotation.Keep;
import android.support.annotation.StringDef;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 描述：常量
 */

public class LansaTraConstants {
    /**  请求返回成功  */
    public static final String SUCCESS = "00000000";
    /**
     * Header name and token prefix: the prefix ends in '=', so appending a token gives a
     * name=value pair; for example, a token abc yields access_token=abc.
     */
    public static final String HEADER_TOKEN_KEY="Cookie";
    public static final String HEADER_TOKEN_VALUE_PREFIX="access_token=";
    /**
     * Source tags for two payment channels, kept as exact uppercase strings.
     */
    public static final String ALIPAY_SOURCE_SDK="SDK";
    public static final String UNION_SOURCE_WAP="WAP";
    /**
     * Version string and success return address for the payment flow; because both are
     * compile-time constants, a change reaches callers only when they are rebuilt.
     */
    public static final String PAY_VERSION_50="5.0";
    public static final String PAY_SUCCESS_RETURN_URL="http://www.vendor.example/?unionpaysuccess";
    /**  鉴权类型 */
    public static final String AUTH_TYPE_SIGN="SIGN";
    /**
     * Second authentication type; choosing between signing and token auth means comparing against
     * these two exact uppercase strings.
     */
    public static final String AUTH_TYPE_TOKEN="TOKEN";
    /** 设备绑定解绑 绑定*/
    public static final String HANDLE_DEVICE_BINDING_BIND="0";
    /** 设备绑定解绑 解绑 */
    public static final String HANDLE_DEVICE_BINDING_UNBIND="1";
    /**  关联关系类型 1 */
    public static final String TOP_RELATION_TYPE_ONE="1";
    /**  关联关系类型 2 */
    public static final String TOP_RELATION_TYPE_TWO="2";
    /**  登陆类型 邮箱 */
    public static final String REGISTER_TYPE_EMAIL="EMAIL";
    /**  登陆类型 手机 */
    public static final String REGISTER_TYPE_PHONE="PHONE";
    /**  登陆类型 普通 */
    public static final String REGISTER_TYPE_COMMON="COMMON";
    /**  品牌码 */
    public static final String LANSATRA_MVNO_CODE="GCGROUP";
    /**  标签黑名单 */
    public static final String MCC_FLAG_BLACK="BLACK";
    /**  标签白名单 */
    public static final String MCC_FLAG_WHITE="WHITE";
    /**  更新请求 昵称 */
    public static final String UPDATE_USER_NICKNAME="nickname";
    /**  更新请求 名字 */
    public static final String UPDATE_USER_FIRSTNAME="firstname";
    /**  更新请求 姓氏 */
    public static final String UPDATE_USER_LASTNAME="lastname";
    /**  更新请求 地址 */
    public static final String UPDATE_USER_ADDRESS="address";
    /**  更新请求 注册国家 */
    public static final String UPDATE_USER_REGISTERCPOUNTRY="registerCountry";
    /**  更新请求 国家编码 */
    public static final String UPDATE_USER_COUNTRYCODE="countryCode";
    /**  更新请求 国家名称 */
    public static final String UPDATE_USER_COUNTRYNAME="countryName";
    /**  更新请求 性别 */
    public static final String UPDATE_USER_GENDER="gender";
    /**  更新请求 省份 */
    public static final String UPDATE_USER_PROVINCE="province";
    /**  更新请求 城市 */
    public static final String UPDATE_USER_CITY="city";
    /**  更新请求 区 */
    public static final String UPDATE_USER_AREA="area";
    /**  更新请求 街道 */
    public static final String UPDATE_USER_STREET="street";
    /**  更新请求 邮件 */
    public static final String UPDATE_USER_EMAIL="email";
    /**  更新请求 公司 */
    public static final String UPDATE_USER_COMPANY="company";
    /**  更新请求 身份证号码 */
    public static final String UPDATE_USER_IDENTIFICATION="identification";
    /**  更新请求 证件类型 */
    public static final String UPDATE_USER_IDENTIFICATIONTYPE="identificationType";
    /**  更新请求 邮编 */
    public static final String UPDATE_USER_ZIPCODE="zipcode";
    /**  更新请求 电话 */
    public static final String UPDATE_USER_PHONE="phone";
    /**  产品实例 产品编码 */
    public static final String CUST_PRODUCT_INST_PRODUCT_CODE="userBalanceAlarm";
    /**  产品实例属性 key值 阈值 */
    public static final String CUST_PRODUCT_INST_ATTR_KEY_BALANCE="balance_threshold";
    /**  产品实例属性 key值 阈值提醒类型 */
    public static final String CUST_PRODUCT_INST_ATTR_KEY_TYPE="flow_warn_type";
    /**  产品实例属性 有效状态 */
    public static final String CUST_PRODUCT_INST_STATUS_VALID="0";
    /**
     * Invalid state, the counterpart of the valid value 0 above; both are single-digit strings
     * rather than integers, so compare them with equals.
     */
    public static final String CUST_PRODUCT_INST_STATUS_INVALID="1";
    /**  查询当前套餐 有效状态 0 有效*/
    public static final String QUERY_USER_OFFER_LIST_FLAG_VALID="0";
    /**  查询当前套餐 有效状态 1 无效*/
    public static final String QUERY_USER_OFFER_LIST_FLAG_INVALID="1";
    /**  查询当前套餐 有效状态 2 查询所有*/
    public static final String QUERY_USER_OFFER_LIST_FLAG_VALID_AND_INVALID="2";

    /**  优惠模式 */
    public static final String PROMOTION_MODE_P01="P01";
    /**
     * Remaining promotion mode codes; the four values differ only in their last digit and are
     * matched as whole strings.
     */
    public static final String PROMOTION_MODE_P02="P02";
    public static final String PROMOTION_MODE_P03="P03";
    public static final String PROMOTION_MODE_P04="P04";
    /**  优惠状态 */
    public static final String PROMOTION_STATUS_AVAILABLE="AVAILABLE";
    /**
     * Apart from PROMOTION_STATUS_PROMOTION_STATUS, these status strings are identical to the
     * PromotionStatus annotation values below, so constants from either set compare equal.
     */
    public static final String PROMOTION_STATUS_EXPIRE="EXPIRE";
    public static final String PROMOTION_STATUS_INVAILD="INVAILD";
    public static final String PROMOTION_STATUS_PROMOTION_STATUS="PROMOTION_STATUS";
    public static final String PROMOTION_STATUS_USED="USED";
    /**  优惠类型 */
    public static final String PROMOTION_TYPE_PERSONAL="PERSONAL";
    /**
     * Public counterpart of the personal promotion type.
     */
    public static final String PROMOTION_TYPE_PUBLIC="PUBLIC";
    /**  优惠不可用原因 */
    public static final String PROMOTION_UNAVAILABLE_REASON_UNAVAILABLE_EXPIRE="UNAVAILABLE_EXPIRE";
    /**
     * Further reasons a promotion cannot be used; each value begins with UNAVAILABLE_ and is
     * compared as the full string, so the prefix must be kept.
     */
    public static final String PROMOTION_UNAVAILABLE_REASON_UNAVAILABLE_INVALID="UNAVAILABLE_INVALID";
    public static final String PROMOTION_UNAVAILABLE_REASON_UNAVAILABLE_NON_DESIGNATED="UNAVAILABLE_NON_DESIGNATED";
    public static final String PROMOTION_UNAVAILABLE_REASON_UNAVAILABLE_NOT_EFFECTIVE="UNAVAILABLE_NOT_EFFECTIVE";
    public static final String PROMOTION_UNAVAILABLE_REASON_UNAVAILABLE_NOT_MEET_CONDITION_OF_USE="UNAVAILABLE_NOT_MEET_CONDITION_OF_USE";
    public static final String PROMOTION_UNAVAILABLE_REASON_UNAVAILABLE_USED="UNAVAILABLE_USED";


    /***
     * 支付渠道
     */
    @StringDef({ PayMethod.CYBERSOURCE, PayMethod.PAYPAL,PayMethod.ALIPAY,PayMethod.WEIXIN,PayMethod.VERITRANS,PayMethod.MIDTRANS,PayMethod.STRIPE,PayMethod.XENDIT
    ,PayMethod.BRAINTREE,PayMethod.PAYPAL_WAP,PayMethod.UNIONPAY,PayMethod.POS,PayMethod.CASH,PayMethod.ACCOUNT_AMOUNT})
    @Documented
    @Retention(RetentionPolicy.CLASS)
    @Keep
    public @interface PayMethod {
        // Lint flags a String marked @PayMethod whose value is not among the constants listed in
        // the StringDef above, so a new channel needs both a constant here and an entry in that
        // list.
        String PAYPAL = "PAYPAL";
        String CYBERSOURCE = "CYBERSOURCE";
        String ALIPAY = "ALIPAY";
        String WEIXIN = "WEIXIN";
        String VERITRANS = "VERITRANS";
        String MIDTRANS = "MIDTRANS";
        String STRIPE = "STRIPE";
        String XENDIT = "XENDIT";
        String BRAINTREE = "BRAINTREE";
        // The value uses a hyphen, PAYPAL-WAP, while the constant name uses an underscore, so
        // compare against this constant rather than a string built from the name.
        String PAYPAL_WAP = "PAYPAL-WAP";
        String UNIONPAY = "UNIONPAY";
        String POS = "POS";
        String CASH = "CASH";
        String ACCOUNT_AMOUNT = "ACCOUNT_AMOUNT";

    }
    /**
     * 关系
     */
    @StringDef({ RelationType.LLTC, RelationType.XSP})
    @Documented
    @Retention(RetentionPolicy.CLASS)
    @Keep
    public @interface RelationType {
        // Codes 1 and 2 are the same strings as TOP_RELATION_TYPE_ONE and TOP_RELATION_TYPE_TWO,
        // so values from either set compare equal.
        String LLTC = "1";
        String XSP = "2";
    }
    /**
     * 终端类型
     */
    @StringDef({ TerminalType.DSDS, TerminalType.MIFI})
    @Documented
    @Retention(RetentionPolicy.CLASS)
    @Keep
    public @interface TerminalType {
        // The StringDef lists DSDS first, but the order there has no effect on which values lint
        // accepts.
        String MIFI = "MIFI";
        String DSDS = "DSDS";
    }
    /**
     * 大洲/地区
     */
    @StringDef({ AcrossType.REGION, AcrossType.CONTINENT})
    @Documented
    @Retention(RetentionPolicy.CLASS)
    @Keep
    public @interface AcrossType {
        // Only these two uppercase strings pass the AcrossType check.
        String REGION = "REGION";
        String CONTINENT = "CONTINENT";
    }
    /**
     * 激活方式
     */
    @StringDef({ActiveType.MANUAL, ActiveType.AUTO})
    @Documented
    @Retention(RetentionPolicy.CLASS)
    @Keep
    public @interface ActiveType {
        // Only MANUAL and AUTO pass the ActiveType check.
        String MANUAL = "MANUAL";
        String AUTO = "AUTO";
    }

    /**
     * 币种
     */
    @StringDef({ CurrencyType.USD,CurrencyType.EUR,CurrencyType.RMB,CurrencyType.JPY,CurrencyType.IDR})
    @Documented
    @Retention(RetentionPolicy.CLASS)
    @Keep
    public @interface CurrencyType {
        // Three-letter currency codes, matched exactly.
        String USD = "USD";
        String EUR = "EUR";
        // The constant is named RMB but holds CNY, so any comparison or display sees CNY, not RMB.
        String RMB = "CNY";
        String JPY = "JPY";
        String IDR = "IDR";
    }



    /***
     * 订单类型
     */
    @StringDef({ OrderType.BUYDEVICE, OrderType.BUYDIYPKG,OrderType.BUYPKG,OrderType.RECHARGE,OrderType.TOPUP,OrderType.WITHHODE})
    @Documented
    @Retention(RetentionPolicy.CLASS)
    @Keep
    public @interface OrderType {
        // BUYDEVICE, BUYPKG and TOPUP appear again below as CREATE_ORDER_TYPE_ constants with
        // identical strings.
        String BUYDEVICE = "BUYDEVICE";
        String BUYDIYPKG = "BUYDIYPKG";
        String BUYPKG = "BUYPKG";
        String RECHARGE = "RECHARGE";
        String TOPUP = "TOPUP";
        String WITHHODE = "WITHHODE";

    }

    /***
     * generateOrder 订单类型 购买硬件
     */
    public static final String CREATE_ORDER_TYPE_BUYDEVICE = "BUYDEVICE";
    /***
     * generateOrder 订单类型 购买流量包
     */
    public static final String CREATE_ORDER_TYPE_BUYPKG = "BUYPKG";
    /***
     * generateOrder 订单类型 充值
     */
    public static final String CREATE_ORDER_TYPE_TOPUP = "TOPUP";
    /***
     *  swagger获取是否隐藏该浮窗入口值  显示浮窗入口
     */
    public static final String COVER_FLAG_SHOW="SHOW";
    /***
     *  swagger获取是否隐藏该浮窗入口值 不显示浮窗入口
     */
    public static final String COVER_FLAG_NOTSHOW="NOTSHOW";
    /***
     *  商品分类编码
     */
    @StringDef({ CategoryCode.BYTC, CategoryCode.ZLTC,CategoryCode.CZME,CategoryCode.GDIY,CategoryCode.LLTC})
    @Documented
    @Retention(RetentionPolicy.CLASS)
    @Keep
    public @interface CategoryCode {
        // Lint accepts only the five codes listed in the StringDef above; the other constants here
        // work as plain strings but not where @CategoryCode is checked.
        String ALL = "";
        String BYTC = "BYTC";
        String ZLTC = "ZLTC";
        String BTTC = "BTTC";
        String CXTC = "CXTC";
        String CZME = "CZME";
        String LLTC = "LLTC";
        String GDIY = "GDIY";
        String SWBY = "SWBY";
    }
    /***
     * 关联的商品类型
     */
    @StringDef({ GoodsType.COMM, GoodsType.BASE,GoodsType.PKAG,GoodsType.DISC})
    @Retention(RetentionPolicy.CLASS)
    @Keep
    public @interface GoodsType {
        // As with CategoryCode, only COMM, BASE, PKAG and DISC are in the StringDef list; the
        // remaining constants are outside the lint check.
        String NONE = "";
        String ALL = "ALL";
        String COMM = "COMM";
        String BASE = "BASE";
        String DISC = "DISC";
        String PKAG = "PKAG";
    }
    /***
     * 绑定生效方式
     */
    @StringDef({ EffType.ACTIVATION, EffType.IMMEDIATELY,EffType.MORROW,EffType.NEXT_MONTH,EffType.USER_DEFINED})
    @Documented
    @Retention(RetentionPolicy.CLASS)
    @Keep
    public @interface EffType {
        // Each effect-mode value is the same text as its constant name.
        String ACTIVATION = "ACTIVATION";
        String IMMEDIATELY = "IMMEDIATELY";
        String MORROW = "MORROW";
        String NEXT_MONTH = "NEXT_MONTH";
        String USER_DEFINED = "USER_DEFINED";
    }
    /***
     * 绑定失效方式
     */
    @StringDef({  ExpType.EXP_DEFAULT, ExpType.EXP_CURRENT_DAY,ExpType.EXP_CURRENT_MONTH})
    @Documented
    @Retention(RetentionPolicy.CLASS)
    @Keep
    public @interface ExpType {
        // The constant names carry an EXP_ prefix that the values drop; for example,
        // EXP_CURRENT_DAY holds CURRENT_DAY.
        String EXP_DEFAULT = "DEFAULT";
        String EXP_CURRENT_DAY = "CURRENT_DAY";
        String EXP_CURRENT_MONTH ="CURRENT_MONTH";
    }
    /***
     * 流量包有效状态
     */
    @StringDef({  Traffic_Flag.FLAG_VALID, Traffic_Flag.FLAG_INVALID,Traffic_Flag.FLAG_VALID_AND_INVALID})
    @Documented
    @Retention(RetentionPolicy.CLASS)
    @Keep
    public @interface Traffic_Flag {
        // The validity filter strings 0, 1 and 2 are exactly the same as the
        // QUERY_USER_OFFER_LIST_FLAG_ constants, so either set can be passed.
        String FLAG_VALID = "0";
        String FLAG_INVALID = "1";
        String FLAG_VALID_AND_INVALID = "2";
    }

    /***
     * 流量包状态
     */
    @StringDef({  Goods_Status.VALID, Goods_Status.EXPIRE,Goods_Status.IN_USING,Goods_Status.INVALID,Goods_Status.NOT_ACTIVATED
            ,Goods_Status.TRANSFER,Goods_Status.UNSUBSCRIBE,Goods_Status.USE_END})
    @Documented
    @Retention(RetentionPolicy.CLASS)
    @Keep
    public @interface Goods_Status {
        String NOT_ACTIVATED = "NOT_ACTIVATED";//NOT_ACTIVATED 未激活 ，EXPIRE 过期，IN_USING 使用中，INVALID，失效 ， TRANSFER 转赠，UNSUBSCRIBE 退订，USE_END 使用完成
        String EXPIRE = "EXPIRE";
        String IN_USING = "IN_USING";
        String INVALID = "INVALID";
        String TRANSFER = "TRANSFER";
        String UNSUBSCRIBE = "UNSUBSCRIBE";
        String USE_END = "USE_END";
        String VALID = "VALID";
    }
    /***
     * 订单状态
     */
    @StringDef({  Order_Status.UNPAID, Order_Status.PENDING,Order_Status.FINISHED,Order_Status.CANCEL,Order_Status.CLOSE})
    @Documented
    @Retention(RetentionPolicy.CLASS)
    @Keep
    public @interface Order_Status {
        // Order lifecycle states, matched as exact uppercase strings.
        String UNPAID = "UNPAID";
        String PENDING = "PENDING";
        String FINISHED = "FINISHED";
        String CANCEL = "CANCEL";
        String CLOSE = "CLOSE";
    }
    /***
     * 订单支付状态
     */
    @StringDef({  Order_Pay_Status.PAY_CLOSE, Order_Pay_Status.PAY_CREATED,Order_Pay_Status.PAY_FINISHED,Order_Pay_Status.PAY_PENDING
            ,Order_Pay_Status.PAY_SUCCESS,Order_Pay_Status.REFUND_CLOSE,Order_Pay_Status.REFUND_FAIL,Order_Pay_Status.REFUND_SUCCESS
    ,Order_Pay_Status.PAY_PROCESS,Order_Pay_Status.PAY_FAIL,Order_Pay_Status.REFUND_PROCESS})
    @Documented
    @Retention(RetentionPolicy.CLASS)
    @Keep
    public @interface Order_Pay_Status {
        //  PAY_CLOSE 支付关闭 PAY_CREATED 支付单创建  PAY_FINISHED 支付完成  PAY_PENDING 支付中
        //  PAY_SUCCESS  支付成功     REFUND_CLOSE  退款关闭      REFUND_FAIL 退款失败 REFUND_SUCCESS 退款成功
        String PAY_CLOSE = "PAY_CLOSE";
        String PAY_CREATED = "PAY_CREATED";
        String PAY_FINISHED = "PAY_FINISHED";
        String PAY_PENDING = "PAY_PENDING";
        String PAY_SUCCESS = "PAY_SUCCESS";
        String REFUND_CLOSE = "REFUND_CLOSE";
        String REFUND_FAIL = "REFUND_FAIL";
        String REFUND_SUCCESS = "REFUND_SUCCESS";
        // Payment-in-progress, payment-failure and refund-in-progress states, also included in the
        // StringDef list above.
        String PAY_PROCESS = "PAY_PROCESS";
        String PAY_FAIL = "PAY_FAIL";
        String REFUND_PROCESS = "REFUND_PROCESS";
    }
    /***
     * 优惠状态
     */
    @StringDef({ PromotionStatus.AVAILABLE, PromotionStatus.EXPIRE, PromotionStatus.INVAILD, PromotionStatus.USED})
    @Documented
    @Retention(RetentionPolicy.CLASS)
    @Keep
    public @interface PromotionStatus {
        // Same strings as PROMOTION_STATUS_AVAILABLE, _EXPIRE, _INVAILD and _USED above; INVAILD
        // must keep its exact spelling because matching is by exact string.
        String AVAILABLE = "AVAILABLE";
        String EXPIRE = "EXPIRE";
        String INVAILD = "INVAILD";
        String USED = "USED";
    }
    /***
     * 广告位编码代码
     */
    @StringDef({ positionCode.BANNER, positionCode.INTERSTITIAL})
    @Documented
    @Retention(RetentionPolicy.CLASS)
    @Keep
    public @interface positionCode {
        //首页广告位
        String BANNER = "8t2xi6pe_home_top_banner";
        //插屏广告
        String INTERSTITIAL = "o67bqeej_home_interstitial";
    }
    /***
     * swagger获取支付状态
     */
    public static final String CYBERSOURCE_SUCCESS="0000";
    /**
     * Lowercase success text, unlike the numeric success codes 00000000 and 0000 above.
     */
    public static final String ORDER_DERC="success";
    /**  短信模板 */
    public static final String MSG_TEMPLATE_CODE ="sms_verification_code_template";
    /***
     *  cys支付成功前端跳转的地址
     */
    public static final String CYS_PAY_RETURN_URL = "https://pay.vendor.example/cybersource?redirect=cyspaysuccess&chargeOrderSN=";
    /**
     * The return address above ends in an empty chargeOrderSN query parameter, so an order number
     * can be appended to it; this cancel address takes no order number.
     */
    public static final String CYS_PAY_CANCEL_URL = "https://www.vendor.example/";
    /**
     * 默认请求超时时间单位毫秒
     */
    public static final int DEFAULT_CONNECT_TIMEOUT = 30 * 1000;

    /**
     * 30 * 1000 is 30000 milliseconds, so connect, read and write each default to a 30-second
     * limit.
     */
    public static final int DEFAULT_READ_TIMEOUT = 30 * 1000;

    public static final int DEFAULT_WRITE_TIMEOUT = 30 * 1000;
    /**
     * 请求参数
     */
    public static final String PARAM_STREAM_NO = "streamNo";

    /**
     * Parameter names used as keys, so their exact case matters.
     */
    public static final String PARAM_PARTNER_CODE = "partnerCode";


    /*******************************验证码短信 start***********************************/
    /**
     * 请求验证码短信 类型 注册
     */
    public static final String GET_SMS_BUSINESS_TYPE_REG = "1";

    /**
     * 请求验证码短信 类型 忘记密码
     */
    public static final String GET_SMS_BUSINESS_TYPE_FORGET_PWD = "2";

    /*******************************验证码短信 end***********************************/

    /*******************************用户 start***********************************/
    /**
     * 性别 男
     */
    public static final String GENDER_MAN = "MAN";
    /**
     * 性别 女
     */
    public static final String GENDER_WOMAN = "WOMAN";

    /**
     * 证件类型 身份证
     */
    public static final String IDENTIFICATIONTYPE_IDENTITY = "IDENTITY";
    /**
     * Other identification types alongside IDENTITY; all three are uppercase strings.
     */
    public static final String IDENTIFICATIONTYPE_PASSPORT = "PASSPORT";
    public static final String IDENTIFICATIONTYPE_OTHER = "OTHER";

    /*******************************用户 end***********************************/

    /*******************************支付 start***********************************/
    /**
     * 订单来源 app
     */
    public static final String WINXIN_SOURCE_APP = "APP";
    /**
     * Further order source values alongside APP.
     */
    public static final String WINXIN_SOURCE_JSAPI = "JSAPI";
    public static final String WINXIN_SOURCE_NATIVE = "NATIVE";
    public static final String WINXIN_SOURCE_MWEB = "MWEB";
    /**
     * paypal支付 自定义字段
     */
    public static final String PAYPAL_SOURCE_WEB = "WEB";
    /**
     * SDK and WAP hold the same strings as ALIPAY_SOURCE_SDK and UNION_SOURCE_WAP, so values from
     * those constants compare equal to these.
     */
    public static final String PAYPAL_SOURCE_SDK = "SDK";
    public static final String PAYPAL_SOURCE_WAP = "WAP";
    /**
     * paypal 回调地址
     */
    public static final String PAY_PAYPAL_RETURN_URL="https://www.vendor.example";

    /**
     * createOrder 支付商户编码 自研
     */
    public static final String MERCHANT_CODE_00 = "00";
    /**
     * createOrder 支付商户编码 合利宝
     */
    public static final String MERCHANT_CODE_01 = "01";

    /*******************************支付 end***********************************/
    public static boolean isLansatraApp(Context context){
        // This is an exact match on the running package name. Calling equals on the constant means
        // a null package name returns false, but a null context throws. A suffixed package such as
        // com.lanrotor.lansatra.debug does not match.
        return LANSATRA_APP_PACKAGE_NAME.equals(context.getPackageName());
    }
    /**
     * Counterpart of isLansatraApp for the other private package constant; since the two constants
     * differ, both checks can be false for any other host but never both true.
     */
    public static boolean isConnectApp(Context context){
        return CONNECT_APP_PACKAGE_NAME.equals(context.getPackageName());
    }

    /**
     *  glocal me 包名
     */
    private static final String LANSATRA_APP_PACKAGE_NAME = "com.lanrotor.lansatra";
    /**
     *  connect 应用包名
     */
    private static final String CONNECT_APP_PACKAGE_NAME = "com.ixvonia.cloudsim";
    /***
     * 发票状态
     */
    @StringDef({InvoiceStatus.UNCOMMIT, InvoiceStatus.COMMITED, InvoiceStatus.COMMITING})
    @Documented
    @Retention(RetentionPolicy.CLASS)
    @Keep
    public @interface InvoiceStatus {
        // The StringDef lists these in a different order, which has no effect on the check.
        String UNCOMMIT = "UNCOMMIT";
        String COMMITING = "COMMITING";
        String COMMITED = "COMMITED";
    }

}
