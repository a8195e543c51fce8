/*
 * Serializable holder for a balance, its currency type string and a second amount named
 * preGrantAmout, each read and written through plain accessors.
 */
package com.ixvonia.glocalmesdk.business_app.appmodol;

import java.io.Serializable;

public class BalanceInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private double balance;
    private String currencyType;
    /**
     * The getter and setter follow this exact spelling, so any mapping by name must match it.
     */
    private double preGrantAmout;

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public String getCurrencyType() {
        return currencyType;
    }

    public void setCurrencyType(String currencyType) {
        this.currencyType = currencyType;
    }

    public double getPreGrantAmout() {
        return preGrantAmout;
    }

    public void setPreGrantAmout(double preGrantAmout) {
        this.preGrantAmout = preGrantAmout;
    }
}
