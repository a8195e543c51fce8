package com.lanrotor.lansatra.model.beans;

import com.ixvonia.glocalmesdk.business_app.appmodol.FlowStatistical;

import java.util.List;

/**
 * The daily data usage of one month.
 */
public class FlowMonthData {
    private String month;
    private List<FlowStatistical> flowStatistical;

    public FlowMonthData(String month, List<FlowStatistical> flowStatistical) {
        this.month = month;
        this.flowStatistical = flowStatistical;
    }

    public String getMonth() {
        return month;
    }

    public List<FlowStatistical> getFlowStatistical() {
        return flowStatistical;
    }
}
