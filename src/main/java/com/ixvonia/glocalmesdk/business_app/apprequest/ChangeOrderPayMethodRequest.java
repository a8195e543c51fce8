/*
 * Names an order by orderId and orderSN and carries the payMethod and payCurrenyType to switch it
 * to, alongside the fields inherited from BaseRequestPartnerCode. All four are plain strings with
 * no validation, so the values carried are exactly what callers set.
 */
package com.ixvonia.glocalmesdk.business_app.apprequest;

import com.ixvonia.glocalmesdk.common.basebean.BaseRequestPartnerCode;

public class ChangeOrderPayMethodRequest extends BaseRequestPartnerCode {
    private String orderId;
    private String orderSN;
    private String payMethod;
    /**
     * The getter and setter names follow this field's spelling, so renaming the field changes the
     * bean property name.
     */
    private String payCurrenyType;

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

    public String getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public String getPayCurrenyType() {
        return payCurrenyType;
    }

    public void setPayCurrenyType(String payCurrenyType) {
        this.payCurrenyType = payCurrenyType;
    }
}
