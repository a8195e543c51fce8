/*
 * Holds a package's attributes, from validity and activation modes to period, flow size, SIM type
 * and display text, each through a plain getter and setter pair. Most values are codes kept as
 * strings, so checks compare strings such as "0", not numbers.
 */
package com.ixvonia.glocalmesdk.business_app.appmodol;

import java.io.Serializable;

/**
 * GoodVo declares its own nested AttrMapBean, and inside GoodVo that nested type shadows this one,
 * so GoodVo.getAttrMap never returns an instance of this class.
 */
public class AttrMapBean implements Serializable {

    private String expType;//套餐类型 0-按天 1-按月
    private String adFlag;//是否广告套餐
    private String effType;//生效模式  0：立即生效，1：次月生效，2：次日生效
    private String period;//周期(天)
    private String periodMode;
    /**
     * Read period against this unit: period "3" with unit "1" means three months, and with unit
     * "2" it means three hours.
     */
    private String periodUnit;//单位，时间单位：0=日，1=月，2=小时
    private String pkDesc;//套餐描述
    private String remark;//备注
    private String simCardType;//SIM卡类型 1 小卡 2 micro sim 3 nano sim 4 4G小卡 5板载芯片
    private String timeZone;//时区
    private String title;//标题
    /**
     * A double defaulting to 0.0, whereas GoodVo's nested bean keeps flowSize as a String, so
     * moving a value between them needs an explicit parse.
     */
    private double flowSize;//流量包容量
    /**
     * Test with "Y".equals(infiniFlag): the comparison is case-sensitive and cannot throw on a
     * null field, so "y" and null both read as not Y.
     */
    private String infiniFlag;//是否无限流量包，Y-是，N-否
    private String activeType;//激活方式，  0=自动激活，1=手动激活

    public String getExpType() {
        return expType;
    }

    public void setExpType(String expType) {
        this.expType = expType;
    }

    public String getAdFlag() {
        return adFlag;
    }

    public void setAdFlag(String adFlag) {
        this.adFlag = adFlag;
    }

    public String getEffType() {
        return effType;
    }

    public void setEffType(String effType) {
        this.effType = effType;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getPeriodMode() {
        return periodMode;
    }

    public void setPeriodMode(String periodMode) {
        this.periodMode = periodMode;
    }

    public String getPeriodUnit() {
        return periodUnit;
    }

    public void setPeriodUnit(String periodUnit) {
        this.periodUnit = periodUnit;
    }

    public String getPkDesc() {
        return pkDesc;
    }

    public void setPkDesc(String pkDesc) {
        this.pkDesc = pkDesc;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSimCardType() {
        return simCardType;
    }

    public void setSimCardType(String simCardType) {
        this.simCardType = simCardType;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public double getFlowSize() {
        return flowSize;
    }

    public void setFlowSize(double flowSize) {
        this.flowSize = flowSize;
    }

    public String getInfiniFlag() {
        return infiniFlag;
    }

    public void setInfiniFlag(String infiniFlag) {
        this.infiniFlag = infiniFlag;
    }

    public String getActiveType() {
        return activeType;
    }

    public void setActiveType(String activeType) {
        this.activeType = activeType;
    }
}
