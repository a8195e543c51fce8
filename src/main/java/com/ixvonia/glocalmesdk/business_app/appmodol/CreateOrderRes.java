/*
 * Serializable holder for an orderSN string, a double amount and a currency type string, each
 * exposed through a getter and setter.
 */
package com.ixvonia.glocalmesdk.business_app.appmodol;

import java.io.Serializable;

public class CreateOrderRes implements Serializable {
    private static final long serialVersionUID = 1L;
    private String orderSN;
    /**
     * The amount carries no currency itself and must be read together with currencyType.
     */
    private double amount;
    private String currencyType;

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
}
