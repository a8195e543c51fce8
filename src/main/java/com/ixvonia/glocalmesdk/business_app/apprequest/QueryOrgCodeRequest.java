/*
 * Carries one imei string alongside the BaseRequestPartnerCode fields. Nothing here checks its
 * length or its digits.
 */
package com.ixvonia.glocalmesdk.business_app.apprequest;

import com.ixvonia.glocalmesdk.common.basebean.BaseRequestPartnerCode;

public class QueryOrgCodeRequest extends BaseRequestPartnerCode {
    private String imei;

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }
}
