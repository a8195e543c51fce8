/*
 * Holds one account-change record as plain fields, each with a getter and setter, and implements
 * Serializable so instances can be written to a stream or passed where serialized objects are
 * required.
 */
package com.ixvonia.glocalmesdk.business_app.appmodol;

import java.io.Serializable;

public class AccountChangeVo implements Serializable {
    /**
     * A fixed serial version keeps serialized instances readable across builds as long as the
     * field set stays compatible.
     */
    private static final long serialVersionUID = 1L;
    private String orderSN;
    private double amount;
    /**
     * Held as a raw long, with no unit or time zone applied by this class.
     */
    private long createTime;
    private String currencyType;
    /**
     * The array reference is stored and returned as is, so changing the array after setting it
     * also changes this object's contents.
     */
    private String[] goodsNameList;
    private String handleType;
    private String payMethod;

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

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getCurrencyType() {
        return currencyType;
    }

    public void setCurrencyType(String currencyType) {
        this.currencyType = currencyType;
    }

    public String[] getGoodsNameList() {
        return goodsNameList;
    }

    public void setGoodsNameList(String[] goodsNameList) {
        this.goodsNameList = goodsNameList;
    }

    public String getHandleType() {
        return handleType;
    }

    public void setHandleType(String handleType) {
        this.handleType = handleType;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }
}
