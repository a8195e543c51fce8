/*
 * Reconnection report built from the current Pinpoint endpoint's id and country, the Baidu token
 * and a timestamp taken at construction, plus usercode, imei, messageId and customerId set by the
 * caller. Unlike the other events with a token, this one also gives baidutoken a setter, so a
 * caller may replace the value captured at construction. Each string constant equals the name of
 * one field.
 */
package com.lansatra.push.reportenvent;

import com.lansatra.push.LansaTraPushManager;
import com.lansatra.push.util.LogUtil;

//断网重连
public class ReconnectEvent {
    public static final String ENDPOINTID = "endpointId";
    public static final String COUNTRY = "country";
    public static final String USERCODE = "usercode";
    public static final String IMEI = "imei";
    public static final String MESSAGEID = "messageId";
    public static final String CUSTOMERID = "customerId";
    public static final String BAIDUTOKEN = "baidutoken";

    public static final String TIME_STAMP = "timeStamp";
    /**
     * endpointId, country and baidutoken are read at construction, so LansaTraPushManager's
     * Pinpoint manager must be ready before this event is built.
     */
    private String endpointId = LansaTraPushManager.getInstance().getPinpointManager().getTargetingClient().currentEndpoint().getEndpointId();
    /**
     * Country is reached through getLocation() on the endpoint, so a null location would throw a
     * NullPointerException while the object is being built.
     */
    private String country = LansaTraPushManager.getInstance().getPinpointManager().getTargetingClient().currentEndpoint().getLocation().getCountry();
    private String usercode;
    private String imei;
    private String messageId;
    private String customerId;
    private String baidutoken = LansaTraPushManager.getInstance().getBaiduToken();
    /**
     * The time is in epoch milliseconds at construction and has no setter, so it marks when the
     * event was built, not when it is sent.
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

    public String getCountry() {
        return country;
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

    public String getBaidutoken() {
        return baidutoken;
    }

    /**
     * This replaces the token read by the initializer; without a call, the event keeps whatever
     * getBaiduToken returned at construction, even if the manager holds a newer token by send
     * time.
     */
    public void setBaidutoken(String baidutoken) {
        this.baidutoken = baidutoken;
    }


    public long getTimeStamp() {
        return timeStamp;
    }

    @Override
    public String toString() {
        // usercode and imei pass through LogUtil.getPrivacyString, while baidutoken and the
        // remaining fields print as stored.
        return "ReconnectEvent{" +
                "endpointId='" + endpointId + '\'' +
                ", country='" + country + '\'' +
                ", baidutoken='" + baidutoken + '\'' +
                ", usercode='" + LogUtil.getPrivacyString(usercode) + '\'' +
                ", imei='" + LogUtil.getPrivacyString(imei) + '\'' +
                ", messageId='" + messageId + '\'' +
                ", customerId='" + customerId + '\'' +
                ", timeStamp=" + timeStamp +
                '}';
    }
}
