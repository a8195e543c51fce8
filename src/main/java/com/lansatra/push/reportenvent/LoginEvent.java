/*
 * Snapshot of a login report. Field initializers capture the endpoint id, application id and
 * country from the current Pinpoint endpoint, along with the Baidu token, the OS release and a
 * timestamp taken at construction. Setters fill in usercode, imei, messageId, customerId and
 * movoId afterwards. Each string constant holds the name of one field in this class, and toString
 * prints the whole snapshot.
 */
package com.lansatra.push.reportenvent;

import android.os.Build;

import com.lansatra.push.LansaTraPushManager;
import com.lansatra.push.util.LogUtil;

//用户登录fcm成功
public class LoginEvent {
    public static final String ENDPOINTID = "endpointId";
    public static final String COUNTRY = "country";
    public static final String BAIDUTOKEN = "baidutoken";
    public static final String USERCODE = "usercode";
    public static final String IMEI = "imei";
    public static final String MESSAGEID = "messageId";
    public static final String CUSTOMERID = "customerId";
    public static final String APPLICATIONID = "applicationId";
    public static final String MOVOID = "movoId";
    public static final String DEVICEVERSION = "deviceVersion";
    public static final String DEVICEPLATFORM = "deviceplatform";
    public static final String TIME_STAMP = "timeStamp";
    /**
     * Field initializers read the current Pinpoint endpoint, so LansaTraPushManager's Pinpoint
     * manager must be ready before this event is constructed. Later changes to the endpoint are
     * not picked up.
     */
    private String endpointId = LansaTraPushManager.getInstance().getPinpointManager().getTargetingClient().currentEndpoint().getEndpointId();
    private String baidutoken = LansaTraPushManager.getInstance().getBaiduToken();
    /**
     * Country is reached through getLocation() on the current endpoint, so a null location would
     * throw a NullPointerException and abort construction.
     */
    private String country = LansaTraPushManager.getInstance().getPinpointManager().getTargetingClient().currentEndpoint().getLocation().getCountry();
    private String usercode;
    private String imei;
    private String messageId;
    private String customerId;
    private String applicationId = LansaTraPushManager.getInstance().getPinpointManager().getTargetingClient().currentEndpoint().getApplicationId();
    /**
     * Prefixing an empty string turns a null RELEASE into the text null instead of leaving the
     * field null.
     */
    private String deviceVersion = "" + Build.VERSION.RELEASE;
    /**
     * This is a fixed label with no setter, so every LoginEvent reports ANDROID.
     */
    private String deviceplatform = "ANDROID";
    private String movoId;
    /**
     * The time is in epoch milliseconds from when the event is built, not when it is sent, so an
     * event built early and sent later carries the earlier time.
     */
    private long timeStamp = System.currentTimeMillis();

    /**
     * Only the five caller-supplied fields have setters; every value captured by an initializer
     * stays read-only for the object's life.
     */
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

    public void setMovoId(String movoId) {
        this.movoId = movoId;
    }

    public String getEndpointId() {
        return endpointId;
    }

    public String getBaidutoken() {
        return baidutoken;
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

    public String getApplicationId() {
        return applicationId;
    }

    public String getDeviceVersion() {
        return deviceVersion;
    }

    public String getDeviceplatform() {
        return deviceplatform;
    }

    public String getMovoId() {
        return movoId;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    @Override
    public String toString() {
        // usercode and imei pass through LogUtil.getPrivacyString before printing, while
        // endpointId, baidutoken and every other field appear as stored.
        return "LoginEvent{" +
                "endpointId='" + endpointId + '\'' +
                ", baidutoken='" + baidutoken + '\'' +
                ", country='" + country + '\'' +
                ", usercode='" + LogUtil.getPrivacyString(usercode) + '\'' +
                ", imei='" + LogUtil.getPrivacyString(imei) + '\'' +
                ", messageId='" + messageId + '\'' +
                ", customerId='" + customerId + '\'' +
                ", applicationId='" + applicationId + '\'' +
                ", deviceVersion='" + deviceVersion + '\'' +
                ", deviceplatform='" + deviceplatform + '\'' +
                ", movoId='" + movoId + '\'' +
                ", timeStamp=" + timeStamp +
                '}';
    }
}
