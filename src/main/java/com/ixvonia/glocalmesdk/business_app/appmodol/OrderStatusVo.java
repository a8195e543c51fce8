/*
 * Holds two order-related boolean flags as a Serializable bean; both are false until set.
 */
package com.ixvonia.glocalmesdk.business_app.appmodol;

import java.io.Serializable;

public class OrderStatusVo implements Serializable {

    private static final long serialVersionUID = -6097074887808122354L;
    /**
     * The accessors isBuyFlag and setBuyFlag make bean-based tools name this property buyFlag.
     */
    private boolean isBuyFlag;// 用户是否购买过流量包
    private boolean orderCancelFlag;// 判断订单是否可以取消

    public boolean isBuyFlag() {
        return isBuyFlag;
    }

    public void setBuyFlag(boolean buyFlag) {
        isBuyFlag = buyFlag;
    }

    public boolean isOrderCancelFlag() {
        return orderCancelFlag;
    }

    public void setOrderCancelFlag(boolean orderCancelFlag) {
        this.orderCancelFlag = orderCancelFlag;
    }

}
