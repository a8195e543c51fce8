/*
 * Carries one type string alongside the BaseRequestPartnerCode fields. It is null until set and is
 * not checked.
 */
package com.ixvonia.glocalmesdk.business_app.apprequest;

import com.ixvonia.glocalmesdk.common.basebean.BaseRequestPartnerCode;

public class QueryDictionaryValueListRequest extends BaseRequestPartnerCode {
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
