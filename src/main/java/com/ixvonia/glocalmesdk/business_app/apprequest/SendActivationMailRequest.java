/*
 * Carries one userCode alongside the BaseRequestPartnerCode fields. It is null until set and is
 * not checked here.
 */
package com.ixvonia.glocalmesdk.business_app.apprequest;

import com.ixvonia.glocalmesdk.common.basebean.BaseRequestPartnerCode;

public class SendActivationMailRequest extends BaseRequestPartnerCode {
    private String userCode;

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }
}
