/*
 * Carries one goods entry of an order request: the goods id, how many to buy, a flow size,
 * effective and expire times as ints, and a list of mcc strings. It is Serializable with a fixed
 * serialVersionUID and holds no logic beyond getters and setters.
 */
package com.ixvonia.glocalmesdk.business_app.apprequest;

import java.io.Serializable;
import java.util.List;

public class GoodsListBean implements Serializable {
    /**
     * Keeps serialized instances readable across edits to the class; changing this value makes
     * earlier serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = -527776703619452429L;

    /**
     * A long, unlike the int time fields, so values past the int range fit.
     */
    private long flowSize;
    private String goodsId;
    /**
     * 购买商品数量
     */
    private int quanity;
    private int effectiveTime;
    private int expireTime;
    private List<String> mccList;

    public long getFlowSize() {
        return flowSize;
    }

    public void setFlowSize(long flowSize) {
        this.flowSize = flowSize;
    }

    public List<String> getMccList() {
        return mccList;
    }

    /**
     * Stores the caller's list reference as given, so later changes to that list show through
     * here; null is kept as is.
     */
    public void setMccList(List<String> mccList) {
        this.mccList = mccList;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public int getQuanity() {
        return quanity;
    }

    public void setQuanity(int quanity) {
        this.quanity = quanity;
    }

    public int getEffectiveTime() {
        return effectiveTime;
    }

    public void setEffectiveTime(int effectiveTime) {
        this.effectiveTime = effectiveTime;
    }

    public int getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(int expireTime) {
        this.expireTime = expireTime;
    }
}
