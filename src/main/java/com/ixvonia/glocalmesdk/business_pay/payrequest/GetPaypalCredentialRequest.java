/*
 * Carries the fields of an order creation request on top of BaseRequestPartnerCode. The
 * constructor copies the login token and user id from LansaTraDataManger and the mvno code from
 * the LansaTraClient configuration, and sets fixed defaults for goodsType, orderDesc, source,
 * authType and merchantCode. The order number, currency, IP address, the return, cancel and notify
 * URLs, busiCustom and sign start unset, amount starts at 0.0, and all are left for the caller.
 * Every other member is a plain getter or setter with no checks, so any default can be replaced
 * after construction.
 */
package com.ixvonia.glocalmesdk.business_pay.payrequest;

import com.ixvonia.glocalmesdk.LansaTraClient;
import com.ixvonia.glocalmesdk.LansaTraDataManger;
import com.ixvonia.glocalmesdk.common.basebean.BaseRequestPartnerCode;

/**
 * Paypal创单
 */
public class GetPaypalCredentialRequest extends BaseRequestPartnerCode {

    /**
     * 操作来源标志
     */
    private String source;

    /**
     * IP地址
     */
    private String ipAddress;

    /**
     * 订单号
     */
    private String orderSN;

    /**
     * 商品类型
     */
    private String goodsType;

    /**
     * 币种类型
     */
    private String currencyType;

    /**
     * 订单描述
     */
    private String orderDesc;

    /**
     * 创单金额
     */
    private double amount;

    /**
     * 登陆用户凭证
     */
    private String accessToken;
    /**
     * 返回URL
     */
    private String returnUrl;

    /**
     * 登陆用户编码
     */
    private String loginCustomerId;

    /**
     * 商户号
     */
    private String mvnoCode;

    /**
     * Nothing in this class computes it; it holds whatever the caller set, or null.
     */
    private String sign;

    private String notifyUrl;

    private String busiCustom;

    private String cancelUrl;

    /**
     * Set to TOKEN by the constructor; the setter accepts any string.
     */
    private String authType;

    private String merchantCode;


    public String getAuthType() {
        return authType;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public String getReturnUrl() {
        return returnUrl;
    }

    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }

    public String getBusiCustom() {
        return busiCustom;
    }

    public void setBusiCustom(String busiCustom) {
        this.busiCustom = busiCustom;
    }

    public String getCancelUrl() {
        return cancelUrl;
    }

    public void setCancelUrl(String cancelUrl) {
        this.cancelUrl = cancelUrl;
    }

    /**
     * 默认值取自当前登录信息与配置
     */
    public GetPaypalCredentialRequest() {
        // A snapshot of the data manager's token at construction time. A token that is refreshed
        // later is not picked up, so build the request after login or call setAccessToken.
        this.accessToken = LansaTraDataManger.getInstance().getAccessToken();
        // Starts as an empty string rather than null when no goods type is given.
        this.goodsType = "";
        // Copied once, like the token, so it reflects whoever was logged in when the request was
        // built.
        this.loginCustomerId = LansaTraDataManger.getInstance().getUserId();
        // Requires LansaTraClient to be configured before any instance is created.
        this.mvnoCode = LansaTraClient.getInstance().getConfig().getMvnoCode();
        this.orderDesc = "success";
        // The source, authType and merchantCode values are fixed literals here; each setter can
        // replace them.
        this.source = "SDK";
        this.authType = "TOKEN";
        this.merchantCode = "00";
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public double getAmount() {
        return amount;
    }

    /**
     * A double with no rounding or range check, so unlike the card request's int totalAmount,
     * fractional amounts are kept.
     */
    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getCurrencyType() {
        return currencyType;
    }

    public void setCurrencyType(String currencyType) {
        this.currencyType = currencyType;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getLoginCustomerId() {
        return loginCustomerId;
    }

    public void setLoginCustomerId(String loginCustomerId) {
        this.loginCustomerId = loginCustomerId;
    }

    public String getMvnoCode() {
        return mvnoCode;
    }

    public void setMvnoCode(String mvnoCode) {
        this.mvnoCode = mvnoCode;
    }

    public String getOrderDesc() {
        return orderDesc;
    }

    public void setOrderDesc(String orderDesc) {
        this.orderDesc = orderDesc;
    }

    public String getOrderSN() {
        return orderSN;
    }

    public void setOrderSN(String orderSN) {
        this.orderSN = orderSN;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
