/*
 * Serializable holder for one goods record: name and type strings, three long time values, a
 * double price, a double balance, a currencyType string, a terminalType string, an AttrMapBean and
 * a list of AccumulatedFlowListBean entries. Each member is a plain getter and setter, and the
 * class computes nothing from its fields.
 */
package com.ixvonia.glocalmesdk.business_app.appmodol;

import java.io.Serializable;
import java.util.List;

public class QueryUsingGoodsInfoVo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String goodsName;
    private String goodsType;
    /**
     * The three times are raw longs with no unit applied and no ordering check between
     * effectiveTime and expiryTime.
     */
    private long createTime;
    private long effectiveTime;
    private long expiryTime;
    /**
     * price and balance are independent doubles that are never checked against each other, and
     * both read 0.0 when unset.
     */
    private double price;
    private double balance;
    private String currencyType;
    private String terminalType;
    /**
     * Stored by reference, so changes to the returned object change this record too.
     */
    private AttrMapBean attrMap;
    /**
     * Uses the same element type as OrderRelationVo, so both holders can share code that handles
     * AccumulatedFlowListBean.
     */
    private List<AccumulatedFlowListBean> accumulatedFlowList;

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getEffectiveTime() {
        return effectiveTime;
    }

    public void setEffectiveTime(long effectiveTime) {
        this.effectiveTime = effectiveTime;
    }

    public long getExpiryTime() {
        return expiryTime;
    }

    public void setExpiryTime(long expiryTime) {
        this.expiryTime = expiryTime;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public String getCurrencyType() {
        return currencyType;
    }

    public void setCurrencyType(String currencyType) {
        this.currencyType = currencyType;
    }

    public String getTerminalType() {
        return terminalType;
    }

    public void setTerminalType(String terminalType) {
        this.terminalType = terminalType;
    }

    public AttrMapBean getAttrMap() {
        return attrMap;
    }

    public void setAttrMap(AttrMapBean attrMap) {
        this.attrMap = attrMap;
    }

    public List<AccumulatedFlowListBean> getAccumulatedFlowList() {
        return accumulatedFlowList;
    }

    public void setAccumulatedFlowList(List<AccumulatedFlowListBean> accumulatedFlowList) {
        this.accumulatedFlowList = accumulatedFlowList;
    }
}
