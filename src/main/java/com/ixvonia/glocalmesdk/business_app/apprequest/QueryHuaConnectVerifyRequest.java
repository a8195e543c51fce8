/*
 * Request body whose login user id and mvno code are filled at construction from the data manager
 * and client config. imei is never set here, so the caller must supply it or it stays null.
 */
package com.ixvonia.glocalmesdk.business_app.apprequest;

import com.ixvonia.glocalmesdk.LansaTraClient;
import com.ixvonia.glocalmesdk.LansaTraDataManger;
import com.ixvonia.glocalmesdk.common.basebean.BaseRequestPartnerCode;

public class QueryHuaConnectVerifyRequest extends BaseRequestPartnerCode {

    private String imei;
    private String loginCustomerId;
    private String mvnoCode;

    public String getMvnoCode() {
        return mvnoCode;
    }

    public void setMvnoCode(String mvnoCode) {
        this.mvnoCode = mvnoCode;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getLoginCustomerId() {
        return loginCustomerId;
    }

    public void setLoginCustomerId(String loginCustomerId) {
        this.loginCustomerId = loginCustomerId;
    }

    /**
     * Reads no language type and no user info, so unlike several requests here it does not depend
     * on getUserInfo() returning an object.
     */
    public QueryHuaConnectVerifyRequest() {
        loginCustomerId= LansaTraDataManger.getInstance().getUserId();
        mvnoCode= LansaTraClient.getInstance().getConfig().getMvnoCode();
    }
}
