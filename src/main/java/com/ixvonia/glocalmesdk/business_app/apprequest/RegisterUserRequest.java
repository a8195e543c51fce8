/*
 * Carries the data for a new account: registerType, msgCode, countryCode, password, userCode and
 * registerCountry, all strings, alongside the BaseRequestPartnerCode fields. Each one is null
 * until its setter is called.
 */
package com.ixvonia.glocalmesdk.business_app.apprequest;

import com.ixvonia.glocalmesdk.common.basebean.BaseRequestPartnerCode;

public class RegisterUserRequest extends BaseRequestPartnerCode {
    private String registerType;
    /**
     * Shares its name and type with the msgCode field of CheckSmsCodeRequest.
     */
    private String msgCode;
    /**
     * countryCode and registerCountry are separate fields; setting one does not fill the other.
     */
    private String countryCode;
    /**
     * Stored as given; nothing in this class checks or transforms it.
     */
    private String password;
    private String userCode;
    private String registerCountry;

    public String getRegisterType() {
        return registerType;
    }

    public void setRegisterType(String registerType) {
        this.registerType = registerType;
    }

    public String getMsgCode() {
        return msgCode;
    }

    public void setMsgCode(String msgCode) {
        this.msgCode = msgCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getRegisterCountry() {
        return registerCountry;
    }

    public void setRegisterCountry(String registerCountry) {
        this.registerCountry = registerCountry;
    }
}
