/*
 * Carries a single orderId, plus the inherited BaseRequestPartnerCode fields, to ask for the
 * status of one order.
 */
package com.ixvonia.glocalmesdk.business_app.apprequest;

import com.ixvonia.glocalmesdk.common.basebean.BaseRequestPartnerCode;

public class CheckOrderStatusRequest extends BaseRequestPartnerCode {
    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
