/*
 * Carries a sourceCurrency string and a targetCurrency string alongside the BaseRequestPartnerCode
 * fields, to ask for the rate between the two.
 */
package com.ixvonia.glocalmesdk.business_app.apprequest;

import com.ixvonia.glocalmesdk.common.basebean.BaseRequestPartnerCode;

public class QueryCurrencyRateInfoRequest extends BaseRequestPartnerCode {
    /**
     * Neither string is checked for format, and nothing stops the two from being the same.
     */
    private String sourceCurrency;
    private String targetCurrency;

    public String getSourceCurrency() {
        return sourceCurrency;
    }

    public void setSourceCurrency(String sourceCurrency) {
        this.sourceCurrency = sourceCurrency;
    }

    public String getTargetCurrency() {
        return targetCurrency;
    }

    public void setTargetCurrency(String targetCurrency) {
        this.targetCurrency = targetCurrency;
    }
}
