/*
 * Carries a userCode together with its countryCode and registerType, alongside the inherited
 * BaseRequestPartnerCode fields.
 */
package com.ixvonia.glocalmesdk.business_app.apprequest;

import com.ixvonia.glocalmesdk.common.basebean.BaseRequestPartnerCode;

public class CheckUserCodeRequest extends BaseRequestPartnerCode {
    private String userCode;
    private String countryCode;
    /**
     * A plain, unchecked string. SendResetPasswordMailRequest carries the same three fields as
     * this class.
     */
    private String registerType;

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getRegisterType() {
        return registerType;
    }

    public void setRegisterType(String registerType) {
        this.registerType = registerType;
    }
}
