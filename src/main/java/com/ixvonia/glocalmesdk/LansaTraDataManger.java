/*
 * Persists the SDK's session and cached data (token, language, user, login flag, activation data,
 * payment currency data, update file info and device id) in the Hawk key-value store, behind a
 * lazily created singleton. Each getter reads one fixed key, and most pass a default (empty
 * string, false or a newly constructed object), so a missing entry does not come back null.
 * getOutTradeNo and getDeviceId pass no default. The language and token setters also push the new
 * value into LansaTraClient, so its in-memory copy matches storage.
 */
package com.ixvonia.glocalmesdk;

import com.orhanobut.hawk.Hawk;
import com.ixvonia.glocalmesdk.business_app.appmodol.TerminalActivationVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.User;
import com.ixvonia.glocalmesdk.business_app.appmodol.UserInfo;
import com.ixvonia.glocalmesdk.business_pay.paymodel.CysCurrencyVo;
import com.ixvonia.glocalmesdk.business_pay.paymodel.PaypalCurrencyVo;
import com.ixvonia.glocalmesdk.business_pay.paymodel.StripeCurrencyVO;
import com.ixvonia.glocalmesdk.business_update.updatemodel.FtpFileModel;

public class LansaTraDataManger {


    /**
     * token
     */
    private final static String ACCESSTOKEN="accessToken";
    /**
     *  语言
     */
    private final static String LANGTYPE="langType";
    /**
     *  用户信息
     */
    private final static String USER="user";
    /**
     *   用户id
     */
    private final static String USERID="userId";
    /**
     *   用户详细信息
     */
    private final static String USERINFO="userInfo";
    /**
     *   是否登陆
     */
    private final static String ISLOGIN="isLogin";
    /**
     *   用户国家编码
     */
    private final static String REGISTER_COUNTRY="registerCountry";
    /**
     *   终端激活数据
     */
    private final static String TERMINAL_ACTIVATIONVO="terminalActivationVo";
    /**
     *   paypal 货币种类数据
     */
    private final static String PAYPAL_CURRENCYVO="paypalCurrencyVo";
    /**
     *   cybersource 货币种类数据
     */
    private final static String CYBERSOURCE_CURRENCYVO="cybersourceCurrencyVo";
    /**
     *   stripe 货币种类数据
     */
    private final static String STRIPE_CURRENCYVO="StripeCurrencyVo";
    /**
     *   cybersource 交易流水号
     */
    private final static String CYBERSOURCE_OUTTRADENO="cybersourceOuttradeno";
    /**
     *   固件包更新信息
     */
    private final static String UPDATE_FILE_INFO="updateFileInfo";
    /**
     *   设备id
     */
    private final static String DeviceId="deviceId";

    /**
     * volatile ensures other threads see the instance only after construction completes, which the
     * double-checked getInstance relies on.
     */
    private static volatile LansaTraDataManger singleton = null;

    /**
     * Private, so getInstance is the only way to get an instance.
     */
    private LansaTraDataManger() {
    }

    /**
     * The first check skips locking once the instance exists; the second check inside the lock
     * stops two threads that both saw null from each creating one.
     */
    public static LansaTraDataManger getInstance() {
        if (singleton == null) {
            synchronized (LansaTraDataManger.class) {
                if (singleton == null) {
                    singleton = new LansaTraDataManger();
                }
            }
        }
        return singleton;
    }

    public String getUserId(){
        // Falls back to an empty string when no id is stored.
        return Hawk.get(USERID,"");
    }
    public void setUserId(String userId){
        Hawk.put(USERID,userId);
    }

    /**
     * Builds a new User from the four values and replaces whatever was stored under the same key;
     * fields not set here are not carried over from the old entry.
     */
    public void setUser(String userCode,String password,String countryCode,String imei){
        User user=new User();
        user.setUserCode(userCode);
        user.setPassword(password);
        user.setCountryCode(countryCode);
        user.setImei(imei);
        Hawk.put(USER,user);
    }
    public User getUser(){
        // When nothing is stored, a new User is returned but not saved, so changes to it persist
        // only through setUser.
        return Hawk.get(USER,new User());
    }
    public void setLangType(String langType){
        Hawk.put(LANGTYPE,langType);
        // Storage is written first and the client updated second, so both hold the same language
        // once this returns.
        LansaTraClient.getInstance().updateLangType(langType);
    }
    public void setAccessToken(String accessToken){
        Hawk.put(ACCESSTOKEN,accessToken);
        // Same order as setLangType: the token is saved, then the client's copy is updated.
        LansaTraClient.getInstance().updateAccessToken(accessToken);
    }
    public String getAccessToken(){
        return Hawk.get(ACCESSTOKEN,"");
    }
    public String getLangType(){
        return Hawk.get(LANGTYPE,"");
    }
    public UserInfo getUserInfo(){
        return Hawk.get(USERINFO,new UserInfo());
    }
    public void setUserInfo(UserInfo userInfo){
        Hawk.put(USERINFO,userInfo);
    }
    public boolean isLogin(){
        // Defaults to false until a login has been recorded.
        return Hawk.get(ISLOGIN,false);
    }
    public void setLogin(boolean isLogin){
        Hawk.put(ISLOGIN,isLogin);
    }

    public String getRegisterCountry(){
        return Hawk.get(REGISTER_COUNTRY,"");
    }
    public void setRegisterCountry(String registerCountry){
        Hawk.put(REGISTER_COUNTRY,registerCountry);
    }
    public TerminalActivationVo getTerminalActivationVo(){
        return Hawk.get(TERMINAL_ACTIVATIONVO,new TerminalActivationVo());
    }
    public void setTerminalActivationVo(TerminalActivationVo vo){
        Hawk.put(TERMINAL_ACTIVATIONVO,vo);
    }
    public PaypalCurrencyVo getPaypalCurrencyVo(){
        return Hawk.get(PAYPAL_CURRENCYVO,new PaypalCurrencyVo());
    }
    public void setPaypalCurrencyVo(PaypalCurrencyVo vo){
        Hawk.put(PAYPAL_CURRENCYVO,vo);
    }
    public CysCurrencyVo getCysCurrencyVo(){
        return Hawk.get(CYBERSOURCE_CURRENCYVO,new CysCurrencyVo());
    }
    public void setCysCurrencyVo(CysCurrencyVo vo){
        Hawk.put(CYBERSOURCE_CURRENCYVO,vo);
    }
    public StripeCurrencyVO getStripeCurrencyVo(){
        return Hawk.get(STRIPE_CURRENCYVO,new StripeCurrencyVO());
    }
    public void setStripeCurrencyVo(StripeCurrencyVO vo){
        Hawk.put(STRIPE_CURRENCYVO,vo);
    }
    public String getOutTradeNo(){
        // No default is passed, so this returns null when no trade number was stored, unlike most
        // getters here.
        return Hawk.get(CYBERSOURCE_OUTTRADENO);
    }
    public void setOutTradeNo(String outTradeNo){
        Hawk.put(CYBERSOURCE_OUTTRADENO,outTradeNo);
    }
    public FtpFileModel getUpdateFileInfo(){
        return Hawk.get(UPDATE_FILE_INFO,new FtpFileModel());
    }
    public void setUpdateFileInfo(FtpFileModel model){
        Hawk.put(UPDATE_FILE_INFO,model);
    }
    public void setDeviceId(String deviceId){
        Hawk.put(DeviceId,deviceId);
    }
    public String getDeviceId() {
        // Also without a default, so an unset device id comes back null.
        return Hawk.get(DeviceId);
    }
}
