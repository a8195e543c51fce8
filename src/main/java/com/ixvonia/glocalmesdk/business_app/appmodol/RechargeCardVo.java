/*
 * Serializable holder for two amount and currency pairs: topupCodeAmount with
 * topupCodeCurrencyType, and targetAmount with targetCurrencyType. No conversion between the pairs
 * happens here, so values such as 10.0 and 72.5 are kept exactly as set, with no rate linking them
 * inside this class.
 */
package com.ixvonia.glocalmesdk.business_app.appmodol;

import java.io.Serializable;

public class RechargeCardVo implements Serializable {
    private static final long serialVersionUID = 1L;
    private double topupCodeAmount;
    private String topupCodeCurrencyType;
    /**
     * Read each amount with its own currency field, since the two currencies can differ.
     */
    private double targetAmount;
    private String targetCurrencyType;

    public double getTopupCodeAmount() {
        return topupCodeAmount;
    }

    public void setTopupCodeAmount(double topupCodeAmount) {
        this.topupCodeAmount = topupCodeAmount;
    }

    public String getTopupCodeCurrencyType() {
        return topupCodeCurrencyType;
    }

    public void setTopupCodeCurrencyType(String topupCodeCurrencyType) {
        this.topupCodeCurrencyType = topupCodeCurrencyType;
    }

    public double getTargetAmount() {
        return targetAmount;
    }

    public void setTargetAmount(double targetAmount) {
        this.targetAmount = targetAmount;
    }

    public String getTargetCurrencyType() {
        return targetCurrencyType;
    }

    public void setTargetCurrencyType(String targetCurrencyType) {
        this.targetCurrencyType = targetCurrencyType;
    }
}
