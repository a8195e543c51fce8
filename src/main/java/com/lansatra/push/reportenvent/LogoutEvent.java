package com.lansatra.push.reportenvent;

/**
 * timeStamp is epoch milliseconds taken at construction. Unlike the other events, this class reads
 * nothing from LansaTraPushManager.
 */
public class LogoutEvent {
    public static final String CUSTOMERID = "customerId";
    public static final String TIME_STAMP = "timeStamp";

    private String customerId;
    private long timeStamp = System.currentTimeMillis();

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    @Override
    public String toString() {
        return "LogoutEvent{" +
                "customerId='" + customerId + '\'' +
                ", timeStamp=" + timeStamp +
                '}';
    }
}
