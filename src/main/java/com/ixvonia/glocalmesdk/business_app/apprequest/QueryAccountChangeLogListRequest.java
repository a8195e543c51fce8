/*
 * Carries a currentPage number alongside the BaseRequestPartnerCode fields. Because it is a
 * primitive int, it is 0 when never set.
 */
package com.ixvonia.glocalmesdk.business_app.apprequest;

import com.ixvonia.glocalmesdk.common.basebean.BaseRequestPartnerCode;

public class QueryAccountChangeLogListRequest extends BaseRequestPartnerCode {
    private int currentPage;

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }
}
