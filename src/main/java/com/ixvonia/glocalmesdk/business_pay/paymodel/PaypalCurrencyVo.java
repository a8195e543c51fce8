package com.ixvonia.glocalmesdk.business_pay.paymodel;

import java.io.Serializable;

public class PaypalCurrencyVo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String currencyType;

    public String getCurrencyType() {
        return currencyType;
    }

    public void setCurrencyType(String currencyType) {
        this.currencyType = currencyType;
    }
}
