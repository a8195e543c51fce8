/*
 * Carries one coverFlag string alongside the BaseRequestPartnerCode fields. It stays null unless
 * set and is not checked here.
 */
package com.ixvonia.glocalmesdk.business_app.apprequest;

import com.ixvonia.glocalmesdk.common.basebean.BaseRequestPartnerCode;

public class QueryCoverCountyInfoRequest extends BaseRequestPartnerCode {
    private String coverFlag;

    public String getCoverFlag() {
        return coverFlag;
    }

    public void setCoverFlag(String coverFlag) {
        this.coverFlag = coverFlag;
    }
}
