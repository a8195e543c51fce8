/*
 * Builds the parameter set for a payment-creation call. It has a fixed apiMethod and version,
 * identity fields read from the SDK singletons, a UTC timestamp taken in the constructor, and
 * order details set by the caller. Only the auth and order fields have setters. The fixed,
 * identity and timestamp fields are read-only after construction, so a new instance is the way to
 * refresh them.
 */
package com.ixvonia.glocalmesdk.business_app.apprequest;

import com.ixvonia.glocalmesdk.LansaTraClient;
import com.ixvonia.glocalmesdk.LansaTraDataManger;
import com.ixvonia.glocalmesdk.common.basebean.BaseRequestPartnerCode;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class GetPaymentGateway extends BaseRequestPartnerCode {

    private String apiMethod = "stripe.pay.create";
    private String version = "3.0";
    private String loginCustomerId;// 登录人id
    private String language;
    private String timeStamp;

    private String authType;
    private String authCode;
    private String orderSn;
    private String orderSubject;
    private String orderDesc;
    private String totalAmount;
    private String cancelUrl;
    private String successUrl;
    private String currencyCode;

    private String mvno_code;
    private String org_code;
    private String channel_code;

    public GetPaymentGateway() {
        super();
        // Identity values are snapshots; a login or config change after construction does not
        // update them.
        this.loginCustomerId = LansaTraDataManger.getInstance().getUserId();
        this.language = LansaTraClient.getInstance().getConfig().getLangType();
        // Reads getMvnoCode(), not the getOfficialMvnoCode() used by the login and feedback
        // requests.
        this.mvno_code = LansaTraClient.getInstance().getConfig().getMvnoCode();
        // getUserInfo() is dereferenced directly, so user info must be present when the request is
        // built.
        this.org_code = LansaTraDataManger.getInstance().getUserInfo().getOrgCode();
        // This is a literal with no setter, so every instance carries the same channel_code.
        this.channel_code = "YOUR_CHANNEL_CODE";
        // UTC timestamp with millisecond precision
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS",Locale.US);
        // Without this line the formatter would use the device's default time zone. Locale.US
        // keeps the formatting independent of the device locale.
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        // Produces 17 digits: four for the year, two each for month, day, hour, minute and second,
        // then three for milliseconds. The value is taken once here, so it reflects construction
        // time, not send time.
        timeStamp = simpleDateFormat.format(new Date());
    }

    public String getApiMethod() {
        return apiMethod;
    }

    public String getVersion() {
        return version;
    }

    public String getLoginCustomerId() {
        return loginCustomerId;
    }

    public String getLanguage() {
        return language;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getAuthType() {
        return authType;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public String getOrderSubject() {
        return orderSubject;
    }

    public String getOrderDesc() {
        return orderDesc;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getCancelUrl() {
        return cancelUrl;
    }

    public String getSuccessUrl() {
        return successUrl;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }


    /**
     * The accessor is spelled getMvno_Code while the field is mvno_code, so JavaBeans
     * introspection derives the property name mvno_Code from it.
     */
    public String getMvno_Code() {
        return mvno_code;
    }

    public String getOrg_code() {
        return org_code;
    }

    public String getChannel_code() {
        return channel_code;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public void setOrderSubject(String orderSubject) {
        this.orderSubject = orderSubject;
    }

    public void setOrderDesc(String orderDesc) {
        this.orderDesc = orderDesc;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setCancelUrl(String cancelUrl) {
        this.cancelUrl = cancelUrl;
    }

    public void setSuccessUrl(String successUrl) {
        this.successUrl = successUrl;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }
}
