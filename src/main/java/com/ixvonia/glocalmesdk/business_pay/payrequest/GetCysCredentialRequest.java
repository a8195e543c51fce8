/*
 * Holds the parameters of a card payment order that is sent under the API method name
 * cybersource.pay.create, on top of whatever BaseCysRequest carries. The fields cover order data
 * (number, amount, description, subject, client description), the return and cancel addresses, the
 * currency and transaction type, and the billing contact and address. Every method is a plain
 * getter or setter with no checks, so nothing here makes sure a field is filled or well-formed.
 * Three fields start with values: apiMethod, transactionType and languageType, the last read from
 * the LansaTraClient configuration when the object is built.
 */
package com.ixvonia.glocalmesdk.business_pay.payrequest;

import com.ixvonia.glocalmesdk.LansaTraClient;

/**
 * 支付平台cyber
 */
public class GetCysCredentialRequest extends BaseCysRequest {

    /**
     * 接口名 cybersource.pay.create
     */
    private String apiMethod = "cybersource.pay.create";

    /**
     * 商户方订单号
     */
    private String orderSn;
    /**
     * 订单总金额
     */
    private int totalAmount;
    /**
     * 订单描述
     */
    private String orderDesc;
    /**
     * 商品主题
     */
    private String orderSubject;
    /**
     * 客户端描述
     */
    private String clientDesc;

    /**
     * 回调地址
     */
    private String returnUrl;
    /**
     * 取消地址
     */
    private String cancelUrl;
    /**
     * 货币类型
     */
    private String currencyCode;
    /**
     * AUTH：代表仅授权（需另行发起 Capture 请求执行收款指令） SALE：授权并收款，此类型不用另发 Capture 指令
     */
    private String transactionType = "sale";
    /**
     * 账单地址first address
     */
    private String billToAddressLine1;
    /**
     * 账单地址city
     */
    private String billToAddressCity;
    /**
     * 账单地址国家（两位ISO国家缩写,如MX） country
     */
    private String billToAddressCountry;
    /**
     * 账单地址邮编
     */
    private String billToAddressPostalCode;
    /**
     * 账单地址省份（两位ISO国家缩写,如SC）
     */
    private String billToAddressState;
    /**
     * 账单地址公司名称（可不传）
     */
    private String billToCompanyName;
    /**
     * 账单信息邮箱地址
     */
    private String billToEmail;
    /**
     * 账单用户名
     */
    private String billToForename;
    /**
     * 账单地址姓氏
     */
    private String billToSurname;

    /**
     * Has no default and stays null until setBillToPhone is called; nothing here checks its
     * format.
     */
    private String billToPhone;

    /**
     * Read once, when the object is built, from the LansaTraClient singleton's configuration, so a
     * later change to the configured language does not reach a request that already exists. The
     * initializer runs on every construction, so the client's configuration must be in place
     * before any instance is created.
     */
    private String languageType = LansaTraClient.getInstance().getConfig().getLangType();


    /**
     * Returns the language captured at construction unless setLanguageType replaced it.
     */
    public String getLanguageType() {
        return languageType;
    }

    /**
     * Replaces the configured language for this request object only; the client configuration is
     * untouched.
     */
    public void setLanguageType(String languageType) {
        this.languageType = languageType;
    }

    public String getBillToAddressLine1() {
        return billToAddressLine1;
    }

    public void setBillToAddressLine1(String billToAddressLine1) {
        this.billToAddressLine1 = billToAddressLine1;
    }

    public String getBillToAddressCity() {
        return billToAddressCity;
    }

    public void setBillToAddressCity(String billToAddressCity) {
        this.billToAddressCity = billToAddressCity;
    }

    public String getBillToAddressCountry() {
        return billToAddressCountry;
    }

    public void setBillToAddressCountry(String billToAddressCountry) {
        this.billToAddressCountry = billToAddressCountry;
    }

    public String getBillToAddressPostalCode() {
        return billToAddressPostalCode;
    }

    public void setBillToAddressPostalCode(String billToAddressPostalCode) {
        this.billToAddressPostalCode = billToAddressPostalCode;
    }

    public String getBillToAddressState() {
        return billToAddressState;
    }

    public void setBillToAddressState(String billToAddressState) {
        this.billToAddressState = billToAddressState;
    }

    public String getBillToCompanyName() {
        return billToCompanyName;
    }

    public void setBillToCompanyName(String billToCompanyName) {
        this.billToCompanyName = billToCompanyName;
    }

    public String getBillToEmail() {
        return billToEmail;
    }

    public void setBillToEmail(String billToEmail) {
        this.billToEmail = billToEmail;
    }

    public String getBillToForename() {
        return billToForename;
    }

    public void setBillToForename(String billToForename) {
        this.billToForename = billToForename;
    }

    public String getBillToSurname() {
        return billToSurname;
    }

    public void setBillToSurname(String billToSurname) {
        this.billToSurname = billToSurname;
    }

    public String getBillToPhone() {
        return billToPhone;
    }

    public void setBillToPhone(String billToPhone) {
        this.billToPhone = billToPhone;
    }

    public String getApiMethod() {
        return apiMethod;
    }

    /**
     * Replacing the default cybersource.pay.create changes which interface name the request
     * carries; every other field stays as set.
     */
    public void setApiMethod(String apiMethod) {
        this.apiMethod = apiMethod;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public int getTotalAmount() {
        return totalAmount;
    }

    /**
     * The amount is an int, so the caller has to resolve any fractional part before this call. No
     * range check is made, so zero or negative values are stored as given.
     */
    public void setTotalAmount(int totalAmount) {
        this.totalAmount = totalAmount;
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

    public String getClientDesc() {
        return clientDesc;
    }

    public void setClientDesc(String clientDesc) {
        this.clientDesc = clientDesc;
    }

    public String getReturnUrl() {
        return returnUrl;
    }

    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }

    public String getCancelUrl() {
        return cancelUrl;
    }

    public void setCancelUrl(String cancelUrl) {
        this.cancelUrl = cancelUrl;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getTransactionType() {
        return transactionType;
    }

    /**
     * Stores any string as given without checking it against the AUTH and SALE choices in the
     * field's doc; the default is the lower-case string sale.
     */
    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }
}
