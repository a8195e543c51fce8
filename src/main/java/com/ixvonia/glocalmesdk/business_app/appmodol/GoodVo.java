/*
 * Describes one saleable item: ids, name and code, mcc and iso2 code lists, data volume in bytes,
 * price with its currency, creation time, promotion flag, period settings and a nested attribute
 * bean. The nested AttrMapBean carries package details such as thresholds, counts and a give
 * amount, mostly as strings. The whole object, nested bean included, implements Serializable, so
 * Java serialisation can write it as one graph.
 */
package com.ixvonia.glocalmesdk.business_app.appmodol;

import java.io.Serializable;
import java.util.List;

public class GoodVo implements Serializable {
    /**
     * Pinned so stored or transferred instances stay readable after compatible changes to the
     * class.
     */
    private static final long serialVersionUID = -7595285166122734191L;
    private String goodsId;
    private String goodsName;
    private String goodsCode;
    /**
     * Both lists are stored by reference and start null; for Java serialisation the list object
     * itself must be serialisable, such as an ArrayList, or writing a GoodVo fails with
     * NotSerializableException.
     */
    private List<String> mccList;
    private List<String> iso2List;
    /**
     * flowByte is a long defaulting to 0 and is separate from the string flowSize inside attrMap;
     * setting one does not update the other.
     */
    private long flowByte;
    private String categoryCode;
    private double goodsPrice;
    private long createTime;
    private String currencyType;
    private boolean promotionFlag;
    /**
     * Declared with the simple name AttrMapBean, which inside this class resolves to the nested
     * static class below, not to the same-named top-level class in this package.
     */
    private AttrMapBean attrMap;
    private String mccFlag;
    /**
     * period and periodUnit also exist on the nested bean; the two copies are independent fields,
     * and nothing here keeps them in step.
     */
    private String period;
    private String periodUnit;
    private String goodsType;

    /**
     * promotionFlag starts false, so a GoodVo that never had it set reads as not on promotion.
     */
    public boolean isPromotionFlag() {
        return promotionFlag;
    }

    public void setPromotionFlag(boolean promotionFlag) {
        this.promotionFlag = promotionFlag;
    }


    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }



    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public double getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(double goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getCurrencyType() {
        return currencyType;
    }

    public void setCurrencyType(String currencyType) {
        this.currencyType = currencyType;
    }

    public String getMccFlag() {
        return mccFlag;
    }

    public void setMccFlag(String mccFlag) {
        this.mccFlag = mccFlag;
    }

    public long getFlowByte() {
        return flowByte;
    }

    public void setFlowByte(long flowByte) {
        this.flowByte = flowByte;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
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

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public AttrMapBean getAttrMap() {
        return attrMap;
    }

    public void setAttrMap(AttrMapBean attrMap) {
        this.attrMap = attrMap;
    }

    public List<String> getMccList() {
        return mccList;
    }

    public void setMccList(List<String> mccList) {
        this.mccList = mccList;
    }

    public List<String> getIso2List() {
        return iso2List;
    }

    public void setIso2List(List<String> iso2List) {
        this.iso2List = iso2List;
    }

    /**
     * Static, so it can be built without a GoodVo instance, and Serializable, which GoodVo needs
     * in order to write attrMap along with itself.
     */
    public static class AttrMapBean implements Serializable {

        private String expType;
        private String timeZone;
        private String period;
        private String infiniFlag;
        private String pkDesc;
        private String pkType;
        /**
         * Unlike the top-level AttrMapBean, whose flowSize is a double, these size and threshold
         * values are strings; numeric use needs Double.parseDouble or similar, which throws on
         * null or non-numeric text.
         */
        private String flowSize;
        private String flowThreshold;
        private String title;
        private String effType;
        private String balanceThreshold;
        private String maxCount;
        private String periodUnit;
        /**
         * The only numeric field in the nested bean, defaulting to 0.0 until set.
         */
        private double giveAmount;

        public String getEffType() {
            return effType;
        }

        public void setEffType(String effType) {
            this.effType = effType;
        }

        public String getTimeZone() {
            return timeZone;
        }

        public void setTimeZone(String timeZone) {
            this.timeZone = timeZone;
        }

        public String getPeriod() {
            return period;
        }

        public void setPeriod(String period) {
            this.period = period;
        }

        public String getExpType() {
            return expType;
        }

        public void setExpType(String expType) {
            this.expType = expType;
        }

        public String getPeriodUnit() {
            return periodUnit;
        }

        public void setPeriodUnit(String periodUnit) {
            this.periodUnit = periodUnit;
        }


        public String getFlowSize() {
            return flowSize;
        }

        public void setFlowSize(String flowSize) {
            this.flowSize = flowSize;
        }

        public String getFlowThreshold() {
            return flowThreshold;
        }

        public void setFlowThreshold(String flowThreshold) {
            this.flowThreshold = flowThreshold;
        }

        public String getBalanceThreshold() {
            return balanceThreshold;
        }

        public void setBalanceThreshold(String balanceThreshold) {
            this.balanceThreshold = balanceThreshold;
        }

        public String getPkDesc() {
            return pkDesc;
        }

        public void setPkDesc(String pkDesc) {
            this.pkDesc = pkDesc;
        }

        public String getPkType() {
            return pkType;
        }

        public void setPkType(String pkType) {
            this.pkType = pkType;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getInfiniFlag() {
            return infiniFlag;
        }

        public void setInfiniFlag(String infiniFlag) {
            this.infiniFlag = infiniFlag;
        }

        public double getGiveAmount() {
            return giveAmount;
        }

        public void setGiveAmount(double giveAmount) {
            this.giveAmount = giveAmount;
        }

        public String getMaxCount() {
            return maxCount;
        }

        public void setMaxCount(String maxCount) {
            this.maxCount = maxCount;
        }

    }
}
