/*
 * Mutable holder for registration input: registerType, countryCode, registerCountry, userCode,
 * msgCode and password, each a String with a plain getter and setter. Unlike several neighbouring
 * holders it is not Serializable, and it applies no format check to any field.
 */
package com.ixvonia.glocalmesdk.business_app.appmodol;

public class RegisterRequest {
    private String registerType;
    private String countryCode;
    private String registerCountry;
    private String userCode;
    private String msgCode;
    /**
     * Stored exactly as set; the class does no transformation on it.
     */
    private String password;

    public String getRegisterType() {
        return registerType;
    }

    public void setRegisterType(String registerType) {
        this.registerType = registerType;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getRegisterCountry() {
        return registerCountry;
    }

    public void setRegisterCountry(String registerCountry) {
        this.registerCountry = registerCountry;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getMsgCode() {
        return msgCode;
    }

    public void setMsgCode(String msgCode) {
        this.msgCode = msgCode;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
