/*
 * Carries a time range as two strings, startTime and endTime, plus paging by perPageCount and
 * currentPage, alongside the BaseRequestPartnerCode fields.
 */
package com.ixvonia.glocalmesdk.business_app.apprequest;

import com.ixvonia.glocalmesdk.common.basebean.BaseRequestPartnerCode;

public class QueryFlowStatisticalRequest extends BaseRequestPartnerCode {
    /**
     * The times here are strings, not longs as in QueryFlowHistoryRequest, so their format is
     * whatever the caller puts in.
     */
    private String startTime;
    private String endTime;
    /**
     * Both paging ints default to 0 when unset, and neither is range-checked.
     */
    private int perPageCount;
    private int currentPage;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getPerPageCount() {
        return perPageCount;
    }

    public void setPerPageCount(int perPageCount) {
        this.perPageCount = perPageCount;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }
}
