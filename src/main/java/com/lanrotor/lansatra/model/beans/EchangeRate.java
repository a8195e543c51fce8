/*
 * Holds one rate between two currency codes, set once in the constructor and only read afterwards.
 * The class does no conversion itself and does not check the codes or that the rate is above zero.
 */
package com.lanrotor.lansatra.model.beans;

/**
 * Exchange rate from one currency to another.
 */
public class EchangeRate {
    private String sourceCurrencyType;
    private String targetCurrencyType;
    private double rate;

    public EchangeRate(String sourceCurrencyType, String targetCurrencyType, double rate) {
        this.sourceCurrencyType = sourceCurrencyType;
        this.targetCurrencyType = targetCurrencyType;
        this.rate = rate;
    }

    public String getSourceCurrencyType() {
        return sourceCurrencyType;
    }

    public String getTargetCurrencyType() {
        return targetCurrencyType;
    }

    public double getRate() {
        return rate;
    }
}
