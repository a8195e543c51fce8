/*
 * Carries a time range as two longs, bgTime and endTime, plus a currentPage, alongside the
 * BaseRequestPartnerCode fields.
 */
package com.ixvonia.glocalmesdk.business_app.apprequest;

import com.ixvonia.glocalmesdk.common.basebean.BaseRequestPartnerCode;

public class QueryFlowHistoryRequest extends BaseRequestPartnerCode {
    /**
     * The primitive long and int fields default to 0, and nothing here checks that bgTime is not
     * after endTime.
     */
    private long bgTime;
    private long endTime;
    private int currentPage;

    public long getBgTime() {
        return bgTime;
    }

    public void setBgTime(long bgTime) {
        this.bgTime = bgTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }
}
