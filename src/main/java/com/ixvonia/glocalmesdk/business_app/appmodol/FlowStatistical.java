/*
 * Pairs a dayTime string with a double flowByte value; the day is kept as text, so any ordering by
 * it is string order rather than date order.
 */
package com.ixvonia.glocalmesdk.business_app.appmodol;

public class FlowStatistical {
    private String dayTime;
    private double flowByte;

    public String getDayTime() {
        return dayTime;
    }

    public void setDayTime(String dayTime) {
        this.dayTime = dayTime;
    }

    public double getFlowByte() {
        return flowByte;
    }

    public void setFlowByte(double flowByte) {
        this.flowByte = flowByte;
    }
}
