/*
 * Carries customerName, orderSN and orderStatus strings alongside the BaseRequestPartnerCode
 * fields. Each one is null until set.
 */
package com.ixvonia.glocalmesdk.business_app.apprequest;

import com.ixvonia.glocalmesdk.common.basebean.BaseRequestPartnerCode;

public class QueryOrderListRequest extends BaseRequestPartnerCode {
    private String customerName;
    private String orderSN;
    /**
     * A single status string, unlike the list in QueryOrderListForAppRequest. Any value is
     * accepted here.
     */
    private String orderStatus;

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getOrderSN() {
        return orderSN;
    }

    public void setOrderSN(String orderSN) {
        this.orderSN = orderSN;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }
}
