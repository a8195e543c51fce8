/*
 * Names the order to cancel by orderId and orderSN, alongside whatever BaseRequestPartnerCode
 * carries. Both fields start null and are never checked here.
 */
package com.ixvonia.glocalmesdk.business_app.apprequest;

import com.ixvonia.glocalmesdk.common.basebean.BaseRequestPartnerCode;

public class CancelOrderRequest extends BaseRequestPartnerCode {
    private String orderId;
    private String orderSN;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderSN() {
        return orderSN;
    }

    public void setOrderSN(String orderSN) {
        this.orderSN = orderSN;
    }
}
