/*
 * Serializable holder for one order relation record: three identifiers (relationId, orderId,
 * orderSN), goods name, type and category, three long time values, an int activeDeadline, two
 * double flow amounts, a period with its unit, an iso2 list, a topFlag string, a realUsing flag,
 * an AttrMapBean and a list of AccumulatedFlowListBean entries. Every member is a plain getter and
 * setter with no validation and no derived value. Nested objects and lists are stored and returned
 * by reference, so edits made through a returned list show up in this object.
 */
package com.ixvonia.glocalmesdk.business_app.appmodol;

import java.io.Serializable;
import java.util.List;

public class OrderRelationVo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String relationId;
    private String orderId;
    private String orderSN;
    private String goodsName;
    private String goodsType;
    private String categoryCode;
    /**
     * The three times are raw longs; the class applies no unit and does not check that
     * effectiveTime falls between createTime and expiryTime.
     */
    private long createTime;
    private long effectiveTime;
    private long expiryTime;
    /**
     * An int with no unit attached here, which reads as 0 when unset.
     */
    private int activeDeadline;
    /**
     * flowByte and surplusFlowbyte are independent doubles, and nothing keeps surplusFlowbyte at
     * or below flowByte. flowByte minus surplusFlowbyte gives 60.0 for 100.0 and 40.0, but can
     * come out negative if the data breaks that order.
     */
    private double flowByte;
    private double surplusFlowbyte;
    /**
     * period and periodUnit are separate strings; the class neither parses period nor checks the
     * unit.
     */
    private String period;
    private String periodUnit;
    private List<String> iso2List;
    /**
     * A String rather than a boolean, so its values are whatever text the data carries.
     */
    private String topFlag;
    /**
     * Reads as false when never set.
     */
    private boolean realUsing;
    private AttrMapBean attrMap;
    /**
     * May hold several AccumulatedFlowListBean entries and is null until set.
     */
    private List<AccumulatedFlowListBean> accumulatedFlowList;

    public String getRelationId() {
        return relationId;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }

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

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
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

    public int getActiveDeadline() {
        return activeDeadline;
    }

    public void setActiveDeadline(int activeDeadline) {
        this.activeDeadline = activeDeadline;
    }

    public double getFlowByte() {
        return flowByte;
    }

    public void setFlowByte(double flowByte) {
        this.flowByte = flowByte;
    }

    public double getSurplusFlowbyte() {
        return surplusFlowbyte;
    }

    public void setSurplusFlowbyte(double surplusFlowbyte) {
        this.surplusFlowbyte = surplusFlowbyte;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getPeriodUnit() {
        return periodUnit;
    }

    public void setPeriodUnit(String periodUnit) {
        this.periodUnit = periodUnit;
    }

    public List<String> getIso2List() {
        return iso2List;
    }

    public void setIso2List(List<String> iso2List) {
        this.iso2List = iso2List;
    }

    public String getTopFlag() {
        return topFlag;
    }

    public void setTopFlag(String topFlag) {
        this.topFlag = topFlag;
    }

    public boolean isRealUsing() {
        return realUsing;
    }

    public void setRealUsing(boolean realUsing) {
        this.realUsing = realUsing;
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
