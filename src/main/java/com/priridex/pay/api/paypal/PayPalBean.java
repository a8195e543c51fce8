/*
 * Holds PayPal checkout fields and turns them into a form post: getFormAction picks the address to
 * post to, and getFormData builds the url-encoded body from the fields that are set plus a
 * language code. returnUrl is readable so the checkout screen can recognise the redirect that
 * marks the payment as done.
 */
package com.priridex.pay.api.paypal;

import android.net.Uri;

import java.math.BigDecimal;

/**
 * PayPal web checkout fields, as given by the PayPal credential from the server.
 */
public class PayPalBean {
    /**
     * Kept as a double; getFormData writes it through BigDecimal.valueOf(...).toPlainString(), so
     * 10 posts as "10.0" and a tiny value never appears in exponent form.
     */
    private double amount;
    private String config_client_id;
    private String config_environment;
    private String currency_code;
    private String invoice_number;
    private String custom;
    private String item_name;
    private String add;
    private String charset;
    private String business;
    private String upload;
    private String paypal_environment;
    private String cmd;
    private String invoice;
    private String notify_url;
    private String returnUrl;

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setConfig_client_id(String config_client_id) {
        this.config_client_id = config_client_id;
    }

    public void setConfig_environment(String config_environment) {
        this.config_environment = config_environment;
    }

    public void setCurrency_code(String currency_code) {
        this.currency_code = currency_code;
    }

    public void setInvoice_number(String invoice_number) {
        this.invoice_number = invoice_number;
    }

    public void setCustom(String custom) {
        this.custom = custom;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public void setAdd(String add) {
        this.add = add;
    }

    public void setCharset(String charset) {
        this.charset = charset;
    }

    public void setBusiness(String business) {
        this.business = business;
    }

    public void setUpload(String upload) {
        this.upload = upload;
    }

    public void setPaypal_environment(String paypal_environment) {
        this.paypal_environment = paypal_environment;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public void setInvoice(String invoice) {
        this.invoice = invoice;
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

    /**
     * Where the checkout form is posted: paypal_environment when it is an address, else PayPal's
     * sandbox or live web checkout.
     */
    public String getFormAction() {
        // A value starting with "http" is taken as the full address and used unchanged.
        if (paypal_environment != null && paypal_environment.startsWith("http")) {
            return paypal_environment;
        }
        // Otherwise the test ignores case: "Sandbox" or "sandbox_test" choose the sandbox, while
        // null, empty or "live" choose the live site.
        boolean sandbox = paypal_environment != null && paypal_environment.toLowerCase().contains("sandbox");
        return sandbox ? "https://www.sandbox.paypal.com/cgi-bin/webscr" : "https://www.paypal.com/cgi-bin/webscr";
    }

    /**
     * The checkout form body (application/x-www-form-urlencoded); lang goes in as PayPal's lc.
     */
    public String getFormData(String lang) {
        // Uri.Builder is used only for query encoding; getEncodedQuery returns the part that would
        // follow "?", e.g. "item_name=Data%20pack&amount=10.0".
        Uri.Builder form = new Uri.Builder();
        // Fields are sent in this order; the "return" key carries returnUrl and "lc" carries lang.
        String[][] fields = {{"cmd", cmd}, {"business", business}, {"item_name", item_name},
                {"amount", BigDecimal.valueOf(amount).toPlainString()}, {"currency_code", currency_code},
                {"invoice", invoice}, {"custom", custom}, {"notify_url", notify_url}, {"return", returnUrl},
                {"charset", charset}, {"upload", upload}, {"add", add}, {"lc", lang}};
        for (String[] field : fields) {
            // Null values are left out of the form entirely, while an empty string is still sent
            // as "key=".
            if (field[1] != null) {
                form.appendQueryParameter(field[0], field[1]);
            }
        }
        return form.build().getEncodedQuery();
    }
}
