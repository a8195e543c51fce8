package com.ixvonia.glocalmesdk.business_pay.paymodel;

import com.ixvonia.glocalmesdk.common.http.model.CysBaseData;
import java.io.Serializable;

public class StripeCurrencyVO extends CysBaseData implements Serializable {
    private static final long serialVersionUID = 1L;
    private String currencyType;

    public String getCurrencyType() {
        return currencyType;
    }

    public void setCurrencyType(String currencyType) {
        this.currencyType = currencyType;
    }
}
