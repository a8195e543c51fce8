/*
 * Holds the payment details received from the server as private fields, each with a plain getter
 * and setter that do no checks or conversion. It implements Serializable, so an instance can be
 * written out and read back with Java serialization.
 */
package com.ixvonia.glocalmesdk.business_pay.paymodel;

import java.io.Serializable;

public class PaypalCredentialVo implements Serializable {
    /**
     * Fixed so that serialized copies stay readable after compatible changes; changing this value
     * makes reading an older copy fail with InvalidClassException.
     */
    private static final long serialVersionUID = -6223196095219316282L;

    /**
     * FROM API
     */
    private String config_environment;/*环境*/
    /**
     * A binary double, so values such as 0.1 are not exact; it reads 0.0 when never set.
     */
    private double amount;//订单金额
    private String item_name;//商品或服务的名称
    private String invoice_number;//发票
    private String currency_code;//货币
    private String config_client_id;//客户端ID
    private String custom;//自定义字段
    private String add;//添加
    private String charset;//字符集
    private String business;// 收款人PayPal账户
    private String upload;
    private String paypal_environment;//PayPal环境
    private String cmd;
    /**
     * Separate from invoice_number; the two are stored and read independently, and nothing keeps
     * them equal.
     */
    private String invoice;///发票号
    /**
     * The only camelCase field; anything that maps data by field name, Java serialization
     * included, uses this exact spelling.
     */
    private String returnUrl;//付款后客户回来的网址
    private String notify_url;//付款后系统通知url


    public String getConfig_environment() {
        return config_environment;
    }

    public void setConfig_environment(String config_environment) {
        this.config_environment = config_environment;
    }

    /**
     * Returns 0.0 if setAmount was never called, which a caller cannot tell from a real zero
     * amount.
     */
    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public String getInvoice_number() {
        return invoice_number;
    }

    public void setInvoice_number(String invoice_number) {
        this.invoice_number = invoice_number;
    }

    public String getCurrency_code() {
        return currency_code;
    }

    public void setCurrency_code(String currency_code) {
        this.currency_code = currency_code;
    }

    public String getConfig_client_id() {
        return config_client_id;
    }

    public void setConfig_client_id(String config_client_id) {
        this.config_client_id = config_client_id;
    }

    public String getCustom() {
        return custom;
    }

    public void setCustom(String custom) {
        this.custom = custom;
    }

    public String getAdd() {
        return add;
    }

    public void setAdd(String add) {
        this.add = add;
    }

    public String getCharset() {
        return charset;
    }

    public void setCharset(String charset) {
        this.charset = charset;
    }

    public String getBusiness() {
        return business;
    }

    public void setBusiness(String business) {
        this.business = business;
    }

    public String getUpload() {
        return upload;
    }

    public void setUpload(String upload) {
        this.upload = upload;
    }

    public String getPaypal_environment() {
        return paypal_environment;
    }

    public void setPaypal_environment(String paypal_environment) {
        this.paypal_environment = paypal_environment;
    }

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public String getInvoice() {
        return invoice;
    }

    public void setInvoice(String invoice) {
        this.invoice = invoice;
    }

    public String getNotify_url() {
        return notify_url;
    }

    public void setNotify_url(String notify_url) {
        this.notify_url = notify_url;
    }

    public String getReturnUrl() {
        return returnUrl;
    }

    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }
}
