/*
 * Carries registerType, countryCode and userCode alongside the BaseRequestPartnerCode fields, the
 * same three fields as CheckUserCodeRequest.
 */
package com.ixvonia.glocalmesdk.business_app.apprequest;

import com.ixvonia.glocalmesdk.common.basebean.BaseRequestPartnerCode;

public class SendResetPasswordMailRequest extends BaseRequestPartnerCode {
    /**
     * All three are plain strings with no checks, so any field left unset stays null.
     */
    private String registerType;
    private String countryCode;
    private String userCode;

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

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }
}
