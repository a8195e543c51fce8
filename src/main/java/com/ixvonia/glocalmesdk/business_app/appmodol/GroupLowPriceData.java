/*
 * Serializable holder for a groupDicKey, a groupKeyName, a double lowPrice and a currencyType
 * string, each behind a plain getter and setter.
 */
package com.ixvonia.glocalmesdk.business_app.appmodol;

import java.io.Serializable;

public class GroupLowPriceData implements Serializable {
    private static final long serialVersionUID = 1L;
    private String currencyType;
    private String groupDicKey;
    private String groupKeyName;
    /**
     * As a double it reads as 0.0 when never set, which cannot be told apart from a real zero
     * price.
     */
    private double lowPrice;

    public String getCurrencyType() {
        return currencyType;
    }

    public void setCurrencyType(String currencyType) {
        this.currencyType = currencyType;
    }

    public String getGroupDicKey() {
        return groupDicKey;
    }

    public void setGroupDicKey(String groupDicKey) {
        this.groupDicKey = groupDicKey;
    }

    public String getGroupKeyName() {
        return groupKeyName;
    }

    public void setGroupKeyName(String groupKeyName) {
        this.groupKeyName = groupKeyName;
    }

    public double getLowPrice() {
        return lowPrice;
    }

    public void setLowPrice(double lowPrice) {
        this.lowPrice = lowPrice;
    }
}
