/*
 * Receipt report for a delivered message. The current Pinpoint endpoint id and a timestamp are
 * captured at construction, and the caller adds messageId, customerId, usercode and imei through
 * setters. Each string constant equals the name of one field here.
 */
package com.lansatra.push.reportenvent;

import com.lansatra.push.LansaTraPushManager;
import com.lansatra.push.util.LogUtil;

public class MsgReceiptEvent {
    public static final String ENDPOINTID = "endpointId";
    public static final String USERCODE = "usercode";
    public static final String IMEI = "imei";
    public static final String MESSAGEID = "messageId";
    public static final String CUSTOMERID = "customerId";
    public static final String TIME_STAMP = "timeStamp";
    /**
     * The endpoint id is read once, when the object is created, so LansaTraPushManager's Pinpoint
     * manager must be ready first, and a later endpoint change does not reach an existing event.
     */
    private String endpointId = LansaTraPushManager.getInstance().getPinpointManager().getTargetingClient().currentEndpoint().getEndpointId();
    private String usercode;
    private String imei;
    private String messageId;
    private String customerId;
    /**
     * The time is in epoch milliseconds at construction and has no setter, so it marks when the
     * receipt was built.
     */
    private long timeStamp = System.currentTimeMillis();

    public void setUsercode(String usercode) {
        this.usercode = usercode;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getEndpointId() {
        return endpointId;
    }

    public String getUsercode() {
        return usercode;
    }

    public String getImei() {
        return imei;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    @Override
    public String toString() {
        // usercode and imei are passed through LogUtil.getPrivacyString, and the remaining fields
        // print as stored.
        return "MsgReceiptEvent{" +
                "endpointId='" + endpointId + '\'' +
                ", usercode='" + LogUtil.getPrivacyString(usercode) + '\'' +
                ", imei='" + LogUtil.getPrivacyString(imei) + '\'' +
                ", messageId='" + messageId + '\'' +
                ", customerId='" + customerId + '\'' +
                ", timeStamp=" + timeStamp +
                '}';
    }
}
