/*
 * Carries a userCode, a randomKey and a new password alongside the BaseRequestPartnerCode fields.
 */
package com.ixvonia.glocalmesdk.business_app.apprequest;

import com.ixvonia.glocalmesdk.common.basebean.BaseRequestPartnerCode;

public class ResetPasswordBySMSRequest extends BaseRequestPartnerCode {
    private String userCode;
    /**
     * This request has no msgCode field, unlike CheckSmsCodeRequest; only randomKey travels with
     * the new password.
     */
    private String randomKey;
    private String password;

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getRandomKey() {
        return randomKey;
    }

    public void setRandomKey(String randomKey) {
        this.randomKey = randomKey;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
