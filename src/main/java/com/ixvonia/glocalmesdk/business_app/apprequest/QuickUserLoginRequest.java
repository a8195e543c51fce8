/*
 * Carries a userCode and a password alongside the BaseRequestPartnerCode fields. Both are stored
 * exactly as given, with no trimming or checks here.
 */
package com.ixvonia.glocalmesdk.business_app.apprequest;

import com.ixvonia.glocalmesdk.common.basebean.BaseRequestPartnerCode;

public class QuickUserLoginRequest extends BaseRequestPartnerCode {
    private String userCode;
    private String password;

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
