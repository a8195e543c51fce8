/*
 * Carries one key string alongside the BaseRequestPartnerCode fields, where
 * QueryDictionaryValueListRequest uses a type string instead.
 */
package com.ixvonia.glocalmesdk.business_app.apprequest;

import com.ixvonia.glocalmesdk.common.basebean.BaseRequestPartnerCode;

public class QueryDictionaryValueListForHotLocationRequest extends BaseRequestPartnerCode {
    private String key;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
