/*
 * Serializable holder for a pay price, its currency type and a list of GoodsList entries, each
 * carrying one MktInfo with an activity name and a discount. The data nests from PreCalcOrderVo to
 * GoodsList to MktInfo, so reading a discount takes getGoodsList, then an element's getMktInfo,
 * then getDiscount, and any of those levels can be null.
 */
package com.ixvonia.glocalmesdk.business_app.appmodol;

import java.io.Serializable;
import java.util.List;

public class PreCalcOrderVo implements Serializable {
    private static final long serialVersionUID = 1L;
    private double payPrice;
    private String payCurrencyType;
    private List<GoodsList> goodsList;

    public double getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(double payPrice) {
        this.payPrice = payPrice;
    }

    public String getPayCurrencyType() {
        return payCurrencyType;
    }

    public void setPayCurrencyType(String payCurrencyType) {
        this.payCurrencyType = payCurrencyType;
    }

    public List<GoodsList> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsList> goodsList) {
        this.goodsList = goodsList;
    }

    /**
     * A static nested class, so it holds no reference to an enclosing PreCalcOrderVo and can be
     * created on its own; it declares its own serialVersionUID because it is serialized as a
     * separate class.
     */
    public static class GoodsList implements Serializable {
        private static final long serialVersionUID = 1L;
        private MktInfo mktInfo;

        public MktInfo getMktInfo() {
            return mktInfo;
        }

        public void setMktInfo(MktInfo mktInfo) {
            this.mktInfo = mktInfo;
        }

    }

    public static class MktInfo implements Serializable {
        private static final long serialVersionUID = 1L;
        private String actName;
        /**
         * Stored as given; nothing here says whether it is a rate or an amount, and nothing
         * applies it to payPrice.
         */
        private double discount;

        public String getActName() {
            return actName;
        }

        public void setActName(String actName) {
            this.actName = actName;
        }

        public double getDiscount() {
            return discount;
        }

        public void setDiscount(double discount) {
            this.discount = discount;
        }

    }
}
