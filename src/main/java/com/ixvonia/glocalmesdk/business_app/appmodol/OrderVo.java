/*
 * Serializable holder for an order: orderSN, a double amount with its currency type, a long
 * createTime, orderStatus and payMethod strings, and a list of GoodVo items. All members are plain
 * accessors with no checks.
 */
package com.ixvonia.glocalmesdk.business_app.appmodol;

import java.io.Serializable;
import java.util.List;

public class OrderVo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String orderSN;
    /**
     * Nothing here ties amount to the entries in orderItems; the total is taken as given rather
     * than summed.
     */
    private double amount;
    private String currencyType;
    private long createTime;
    /**
     * Free text; the class checks it against no set of allowed values.
     */
    private String orderStatus;
    private String payMethod;
    /**
     * Stored and returned by reference, and null until set.
     */
    private List<GoodVo> orderItems;

    public String getOrderSN() {
        return orderSN;
    }

    public void setOrderSN(String orderSN) {
        this.orderSN = orderSN;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getCurrencyType() {
        return currencyType;
    }

    public void setCurrencyType(String currencyType) {
        this.currencyType = currencyType;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public List<GoodVo> getOrderItems() {
        return orderItems;
    }

    public void setOrderItems(List<GoodVo> orderItems) {
        this.orderItems = orderItems;
    }
}
