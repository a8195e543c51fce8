/*
 * Carries a lang string and extends BaseRequest, not BaseRequestPartnerCode as most of its
 * neighbours do.
 */
package com.ixvonia.glocalmesdk.business_app.apprequest;

import com.ixvonia.glocalmesdk.common.basebean.BaseRequest;

public class GetI18nRequest extends BaseRequest {
    private String lang;

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }
}
