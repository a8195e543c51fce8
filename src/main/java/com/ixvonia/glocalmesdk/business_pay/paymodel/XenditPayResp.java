package com.ixvonia.glocalmesdk.business_pay.paymodel;

import com.ixvonia.glocalmesdk.common.http.model.CysBaseData;

public class XenditPayResp extends CysBaseData {
    private String invoiceUrl;

    public String getInvoiceUrl() {
        return invoiceUrl;
    }

    public void setInvoiceUrl(String invoiceUrl) {
        this.invoiceUrl = invoiceUrl;
    }
}
