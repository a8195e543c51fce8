/*
 * Carries an orderId and a list of order status strings alongside the BaseRequestPartnerCode
 * fields.
 */
package com.ixvonia.glocalmesdk.business_app.apprequest;

import com.ixvonia.glocalmesdk.common.basebean.BaseRequestPartnerCode;
import java.util.List;

public class QueryOrderListForAppRequest extends BaseRequestPartnerCode {
    private String orderId;
    /**
     * A list, where QueryOrderListRequest holds a single orderStatus string. It is stored by
     * reference and is null until set.
     */
    private List<String> orderStatusList;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public List<String> getOrderStatusList() {
        return orderStatusList;
    }

    public void setOrderStatusList(List<String> orderStatusList) {
        this.orderStatusList = orderStatusList;
    }
}
