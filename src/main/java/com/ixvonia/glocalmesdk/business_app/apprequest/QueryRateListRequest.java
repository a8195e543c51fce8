/*
 * Carries one iso2 string alongside the BaseRequestPartnerCode fields. It is stored as given, with
 * no case or length check.
 */
package com.ixvonia.glocalmesdk.business_app.apprequest;

import com.ixvonia.glocalmesdk.common.basebean.BaseRequestPartnerCode;

public class QueryRateListRequest extends BaseRequestPartnerCode {
    private String iso2;

    public String getIso2() {
        return iso2;
    }

    public void setIso2(String iso2) {
        this.iso2 = iso2;
    }
}
