package com.ixvonia.glocalmesdk.business_pay.payrequest;

public class GetStripeCredentialRequest extends BaseCysRequest {
    private String apiMethod = "stripe.pay.create";
    private String orderDesc;
    private String orderSubject;
    private String currencyCode;
    private String totalAmount;
    private String orderSn;
    private String successUrl = "https://www.pay-return.example/";
    private String cancelUrl = "https://www.pay-cancel.example/";

    public String getApiMethod() {
        return apiMethod;
    }

    public void setApiMethod(String apiMethod) {
        this.apiMethod = apiMethod;
    }

    public String getOrderDesc() {
        return orderDesc;
    }

    public void setOrderDesc(String orderDesc) {
        this.orderDesc = orderDesc;
    }

    public String getOrderSubject() {
        return orderSubject;
    }

    public void setOrderSubject(String orderSubject) {
        this.orderSubject = orderSubject;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public String getSuccessUrl() {
        return successUrl;
    }

    public void setSuccessUrl(String successUrl) {
        this.successUrl = successUrl;
    }

    public String getCancelUrl() {
        return cancelUrl;
    }

    public void setCancelUrl(String cancelUrl) {
        this.cancelUrl = cancelUrl;
    }

    public GetStripeCredentialRequest(String orderDesc, String orderSubject, String currencyCode,
                                      String totalAmount, String orderSn, String platAppId) {
        this.orderDesc = orderDesc;
        this.orderSubject = orderSubject;
        this.currencyCode = currencyCode;
        this.totalAmount = totalAmount;
        this.orderSn = orderSn;
        setPlatAppId(platAppId);
    }
}
