/*
 * Carries an order id and an order relation id, plus the current user id and the configured
 * channel type. The constructor reads those last two from the SDK singletons.
 */
package com.ixvonia.glocalmesdk.business_app.apprequest;

import com.ixvonia.glocalmesdk.LansaTraClient;
import com.ixvonia.glocalmesdk.LansaTraDataManger;
import com.ixvonia.glocalmesdk.common.basebean.BaseRequestPartnerCode;

public class CheckOrderRealtionShipCancelRequest extends BaseRequestPartnerCode {

    private String loginCustomerId;// 登录人id
    /**
     * This field has no getter or setter here, so the constructor is its only assignment. Unlike
     * the sibling requests, this class holds a channel type in place of a language.
     */
    private String channel;
    private String orderId;// 订单id
    private String orderRelationId;//订单关系id

    public CheckOrderRealtionShipCancelRequest() {
        super();
        this.loginCustomerId = LansaTraDataManger.getInstance().getUserId();
        this.channel = LansaTraClient.getInstance().getConfig().getChannelType();
    }

    public String getLoginCustomerId() {
        return loginCustomerId;
    }

    public void setLoginCustomerId(String loginCustomerId) {
        this.loginCustomerId = loginCustomerId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }


    public String getOrderRelationId() {
        return orderRelationId;
    }

    public void setOrderRelationId(String orderRelationId) {
        this.orderRelationId = orderRelationId;
    }
}
