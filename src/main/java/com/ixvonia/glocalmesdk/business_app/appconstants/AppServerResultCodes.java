/*
 * Names the result codes that server responses carry, plus a few app-side values, as string
 * constants so response handling compares against names rather than literals. Most codes are
 * eight-digit strings with leading zeros, which is why they are Strings: compare them with equals,
 * never with ==, and never parse them to numbers.
 */
package com.ixvonia.glocalmesdk.business_app.appconstants;

public class AppServerResultCodes {

    /**
     * Every value in this class is distinct and a compile-time constant, so any of them can be a
     * case label in one switch on the returned code without a clash.
     */
    public static final String SUCCESS = "00000000";//成功
    public static final String SERVICE_ERROR = "99999999";//服务异常
    public static final String TOKEN_FAIL = "01121045";//token认证失败
    public static final String USERNAME_OR_PASSWORD_IS_WRONG = "01131025";//用户名或者密码错误



    public static final String USER_EXIST = "01020040";//用户已存在
    /**
     * This constant and the three after it have no remark in this class; their names are the only
     * description given.
     */
    public static final String SERRET_VERIFICATION_IS_NULL = "01020146";//暗码有空
    public static final String SERRET_EMAIL_NOT_SUPPORT_SWITCH_MACHINE = "01020152";
    public static final String SERRET_USER_CHANGE_DEVICE_EXPAND_TIMES = "01020231";
    public static final String SERRET_USER_ACCOUNT_BIND_IMEI_NOT_EXIST = "01080010";


    public static final String GET_SMS_FREQUENT = "01020202";//获取验证码频繁
    public static final String REGISTER_GET_SMS_NOT_SUPPORT = "01020201";//注册不支持微信和短信，只支持邮箱
    public static final String USER_NOT_EXISTS = "01020204";//用户名不存在
    public static final String USER_HAS_BEAN_SUSPEND = "01020205";//停机
    public static final String USER_HAS_BEEN_DELETE = "01020207";//注销
    public static final String USER_NOT_ACTIVITE = "01020208";//用户未激活


    public static final String VERIFICATION_CODE_ERROR = "01020108";//验证码错误
    public static final String VERIFICATION_CODE_EXPIRED = "01020109";//验证码过期
    public static final String OLD_PASSWORD_IS_NOT_RIGHT = "01020007";//原密码错误
    public static final String PHONE_NUM_IS_NO_EXISTS = "01020149";//手机不存在
    public static final String GOODSTYPE_MUST_NOT_BE_NULL = "01040015";//产品类别不能为空
    public static final String MVNO_CODE_IS_NOT_CORRECT = "01030061";//运营商参数有误
    public static final String PACKAGE_CAN_NOT_CANCEL = "01040006";//套餐不能退订
    public static final String PACKAGE_EXPIRED_TO_CANCEL = "01040007";//套餐已经过期了
    public static final String PHONE_NUM_MORE_THAN_11 = "01020261";//手机号码超过11位
    public static final String VERIFY_SM_REACH_LIMITATION = "01020262";//验证码达到限制

    /**
     * These two share the leading zeros of SUCCESS, so a prefix or startsWith test cannot separate
     * them from success; only a full equals comparison does.
     */
    public static final String ACCESSTOKEN_IS_NULL = "00000006";//token缺失
    public static final String ACCESS_TOKEN_EXPIRED = "00000008";//token过期
    public static final String ACCOUNT_NOT_BINDED = "01080014";//当前SIM卡或账户没有激活套餐

    //app erro code //服务端返回的错误码

    public static final String NET_ERROR = "-01";//网络异常

    public static final String RECHANGED_CODE_NOT_EXIST = "01140005";//充值码不存在
    public static final String RECHANGED_CODE_MVNO_WRONG = "01140008";//充值码对应的运营商错误
    public static final String RECHANGED_CODE_NOT_INUSE = "01140007";

    public static final String DEVICE_IS_NOT_IN_SERVER = "01080001";//设备不能在服务器注册
    public static final String DEVICE_IS_LOCKED = "01080007";//设备已经上锁（激活）
    public static final String BINDED_ALREADY = "01080008";//设备已经绑定
    /**
     * Eighteen characters long, so it can never equal any of the eight-digit codes or NET_ERROR.
     */
    public static final String DEVICE_IS_ONLINE = "888888888888888888";//设备在线


    public static final String TERMINAL_PASSWORD_IS_NOT_CORRECT = "01020131";//设备密码不正确
    public static final String THE_CUSTOMER_HAS_BEEN_LOCKED_CAN_NOT_ACTIVATE = "01080006";//用户被锁，不能激活
    public static final String THE_TERMINAL_HAS_BEEN_BINDED_BY_OTHER_CUSTOMER = "01080009";//设备已经绑定其他人了
    /**
     * Has no remark; it sits among the 0108 binding and lock codes.
     */
    public static final String TERMINAL_LOCKED_CAN_NOT_DEACTIVATE = "01080011";


}
