/*
 * Mutable holder for one double rate value, which reads as 0.0 until set.
 */
package com.ixvonia.glocalmesdk.business_app.appmodol;

public class CurrencyRate {
    private double currencyRate;

    public double getCurrencyRate() {
        return currencyRate;
    }

    public void setCurrencyRate(double currencyRate) {
        this.currencyRate = currencyRate;
    }
}
