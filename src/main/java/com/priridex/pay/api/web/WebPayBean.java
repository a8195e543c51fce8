/*
 * Carries one order's fields for a pay page as a bean: each field has a getter but only
 * totalAmount has a setter, so a getter returns null for any field nothing has assigned.
 */
package com.priridex.pay.api.web;

/**
 * Order data appended to the vendor web pay page URL. price is in cents; the page is given
 * price / 100.
 */
public class WebPayBean {
    private String orderSN;
    private Double price;
    private Integer quanity;
    private Double totalAmount;
    private String productName;
    private String productCurrencyType;
    private String orderCurrencyType;
    private String loginCustomerId;
    private String access_token;
    private String langType;

    public String getOrderSN() {
        return orderSN;
    }

    public Double getPrice() {
        return price;
    }

    public Integer getQuanity() {
        return quanity;
    }

    public Double getTotalAmount() {
        return totalAmount;
    }

    /**
     * Takes a primitive double, boxed into the Double field, so this setter cannot store null;
     * before the first call getTotalAmount returns null.
     */
    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductCurrencyType() {
        return productCurrencyType;
    }

    public String getOrderCurrencyType() {
        return orderCurrencyType;
    }

    public String getLoginCustomerId() {
        return loginCustomerId;
    }

    public String getAccess_token() {
        return access_token;
    }

    public String getLangType() {
        return langType;
    }
}
