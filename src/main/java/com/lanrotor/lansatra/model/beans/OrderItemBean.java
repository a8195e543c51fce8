package com.lanrotor.lansatra.model.beans;

import com.ixvonia.glocalmesdk.business_app.appmodol.CreateOrderRes;

import java.io.Serializable;

/**
 * An order just created: what was bought, how many, and the server's answer.
 */
public class OrderItemBean implements Serializable {
    private int buyCount;
    private String goodsName;
    private CreateOrderRes createOrderRes;

    public int getBuyCount() {
        return buyCount;
    }

    public void setBuyCount(int buyCount) {
        this.buyCount = buyCount;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public CreateOrderRes getCreateOrderRes() {
        return createOrderRes;
    }

    public void setCreateOrderRes(CreateOrderRes createOrderRes) {
        this.createOrderRes = createOrderRes;
    }
}
