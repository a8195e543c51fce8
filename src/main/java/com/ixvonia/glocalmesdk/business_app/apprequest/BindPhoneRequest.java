/*
 * The constructor stamps the current user id and the configured language from the SDK singletons.
 * mobileNum, countryCode and randomKey stay null until the caller sets them.
 */
package com.ixvonia.glocalmesdk.business_app.apprequest;

import com.ixvonia.glocalmesdk.LansaTraClient;
import com.ixvonia.glocalmesdk.LansaTraDataManger;
import com.ixvonia.glocalmesdk.common.basebean.BaseRequestPartnerCode;

/**
 * 用户绑定手机号码
 */
public class BindPhoneRequest extends BaseRequestPartnerCode {

    private String loginCustomerId;// 登录人id
    private String langType;
    private String mobileNum;// 用户手机号
    private String countryCode;// 国家代码
    private String randomKey;// 短信验证码

    public BindPhoneRequest() {
        super();
        // Both values are captured at construction and not refreshed, so the request needs to be
        // built after login. Either value can still be overridden through its setter. getConfig()
        // is dereferenced directly, so the client config must already exist.
        this.loginCustomerId = LansaTraDataManger.getInstance().getUserId();
        this.langType = LansaTraClient.getInstance().getConfig().getLangType();
    }

    public String getLoginCustomerId() {
        return loginCustomerId;
    }

    public void setLoginCustomerId(String loginCustomerId) {
        this.loginCustomerId = loginCustomerId;
    }

    public String getLangType() {
        return langType;
    }

    public void setLangType(String langType) {
        this.langType = langType;
    }

    public String getMobileNum() {
        return mobileNum;
    }

    public void setMobileNum(String mobileNum) {
        this.mobileNum = mobileNum;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getRandomKey() {
        return randomKey;
    }

    public void setRandomKey(String randomKey) {
        this.randomKey = randomKey;
    }

}
