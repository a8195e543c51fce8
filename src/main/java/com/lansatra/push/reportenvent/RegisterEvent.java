/*
 * Registration report that captures device and endpoint identity once, at construction: the
 * endpoint id, application id and country from the current Pinpoint endpoint, the Baidu token, the
 * OS release and a fixed ANDROID platform label. Callers then add customerId, usercode, movoId and
 * imei through setters. Its key constants are LoginEvent's set without messageId, and each one
 * equals the name of a field here.
 */
package com.lansatra.push.reportenvent;

import android.os.Build;

import com.lansatra.push.LansaTraPushManager;
import com.lansatra.push.util.LogUtil;

//上报注册事件
public class RegisterEvent {
    public static final String ENDPOINTID = "endpointId";
    public static final String APPLICATIONID = "applicationId";
    public static final String COUNTRY = "country";
    public static final String BAIDUTOKEN = "baidutoken";
    public static final String DEVICEVERSION = "deviceVersion";
    public static final String DEVICEPLATFORM = "deviceplatform";
    public static final String USERCODE = "usercode";
    public static final String IMEI = "imei";
    public static final String CUSTOMERID = "customerId";
    public static final String MOVOID = "movoId";
    public static final String TIME_STAMP = "timeStamp";

    /**
     * These initializers read the current Pinpoint endpoint and the Baidu token once, so create
     * the event only after LansaTraPushManager's Pinpoint manager is ready. None of them has a
     * setter.
     */
    private String endpointId = LansaTraPushManager.getInstance().getPinpointManager().getTargetingClient().currentEndpoint().getEndpointId();
    private String applicationId = LansaTraPushManager.getInstance().getPinpointManager().getTargetingClient().currentEndpoint().getApplicationId();
    /**
     * Country comes through getLocation() on the endpoint, so a null location would throw a
     * NullPointerException before the object exists.
     */
    private String country = LansaTraPushManager.getInstance().getPinpointManager().getTargetingClient().currentEndpoint().getLocation().getCountry();
    private String baidutoken = LansaTraPushManager.getInstance().getBaiduToken();
    /**
     * Prefixing an empty string makes a null RELEASE become the text null rather than a null
     * field.
     */
    private String deviceVersion = "" + Build.VERSION.RELEASE;
    /**
     * This is a constant label with no setter, so every RegisterEvent reports ANDROID.
     */
    private String deviceplatform = "ANDROID";
    private String customerId;
    private String usercode;
    private String movoId;
    private String imei;
    /**
     * The time is taken when the constructor runs, so setting the caller fields afterwards does
     * not change it.
     */
    private long timeStamp = System.currentTimeMillis();

    /**
     * customerId, usercode, movoId and imei stay null until set, and toString prints null for any
     * left unset.
     */
    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setUsercode(String usercode) {
        this.usercode = usercode;
    }

    public void setMovoId(String movoId) {
        this.movoId = movoId;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getEndpointId() {
        return endpointId;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public String getCountry() {
        return country;
    }

    public String getBaidutoken() {
        return baidutoken;
    }

    public String getDeviceVersion() {
        return deviceVersion;
    }

    public String getDeviceplatform() {
        return deviceplatform;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getUsercode() {
        return usercode;
    }

    public String getMovoId() {
        return movoId;
    }

    public String getImei() {
        return imei;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    @Override
    public String toString() {
        // usercode and imei go through LogUtil.getPrivacyString, while customerId, movoId,
        // baidutoken and the endpoint values print as stored.
        return "RegisterEvent{" +
                "endpointId='" + endpointId + '\'' +
                ", applicationId='" + applicationId + '\'' +
                ", country='" + country + '\'' +
                ", baidutoken='" + baidutoken + '\'' +
                ", deviceVersion='" + deviceVersion + '\'' +
                ", deviceplatform='" + deviceplatform + '\'' +
                ", customerId='" + customerId + '\'' +
                ", usercode='" + LogUtil.getPrivacyString(usercode) + '\'' +
                ", movoId='" + movoId + '\'' +
                ", imei='" + LogUtil.getPrivacyString(imei) + '\'' +
                ", timeStamp=" + timeStamp +
                '}';
    }
}
