/*
 * Request under API method midtrans.pay.query that carries the order number to look up.
 * CysService.queryMidOrderStatus sets platAppId and orderSn from its arguments and maps the reply
 * to QueryMidtOrderStatusResp.
 */
package com.ixvonia.glocalmesdk.business_pay.payrequest;

/**
 * 获取交易状态
 */
public class QueryOrderStatusMidtransRequest extends BaseCysRequest {


    private String apiMethod = "midtrans.pay.query";

    /**
     * 调用midtrans创单的返回的订单号
     */
    private String orderSn;


    public String getApiMethod() {
        return apiMethod;
    }

    public void setApiMethod(String apiMethod) {
        this.apiMethod = apiMethod;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }
}
