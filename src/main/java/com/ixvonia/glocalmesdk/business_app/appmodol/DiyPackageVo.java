/*
 * Holds three independent lists: beginning times and end times as Integers, and flow sizes as
 * Longs. Nothing in the class requires the lists to have the same length or any order.
 */
package com.ixvonia.glocalmesdk.business_app.appmodol;

import java.util.List;

public class DiyPackageVo {
    private List<Integer> begTimeList;
    private List<Integer> endTimeList;
    /**
     * Longs rather than Integers, so values above 2147483647 fit here.
     */
    private List<Long> flowSizeList;

    public List<Integer> getBegTimeList() {
        return begTimeList;
    }

    public void setBegTimeList(List<Integer> begTimeList) {
        this.begTimeList = begTimeList;
    }

    public List<Integer> getEndTimeList() {
        return endTimeList;
    }

    public void setEndTimeList(List<Integer> endTimeList) {
        this.endTimeList = endTimeList;
    }

    public List<Long> getFlowSizeList() {
        return flowSizeList;
    }

    public void setFlowSizeList(List<Long> flowSizeList) {
        this.flowSizeList = flowSizeList;
    }
}
