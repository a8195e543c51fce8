/*
 * Names one order by orderSN, alongside the inherited BaseRequestPartnerCode fields, so that it
 * can be paid from balance.
 */
package com.ixvonia.glocalmesdk.business_app.apprequest;

import com.ixvonia.glocalmesdk.common.basebean.BaseRequestPartnerCode;

public class DoPayByBalanceRequest extends BaseRequestPartnerCode {
    private String orderSN;

    public String getOrderSN() {
        return orderSN;
    }

    public void setOrderSN(String orderSN) {
        this.orderSN = orderSN;
    }
}
