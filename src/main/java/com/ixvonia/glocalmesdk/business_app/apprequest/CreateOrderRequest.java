/*
 * Describes an order to create: a list of OrderItemVo goods lines plus payMethod, currencyType,
 * orderType and promotionCode strings, alongside the BaseRequestPartnerCode fields. Each goods
 * line names a goods id, a quantity, a flow size and a list of strings. Nothing in this class
 * checks that the fields agree with one another.
 */
package com.ixvonia.glocalmesdk.business_app.apprequest;

import com.ixvonia.glocalmesdk.common.basebean.BaseRequestPartnerCode;
import java.io.Serializable;
import java.util.List;

public class CreateOrderRequest extends BaseRequestPartnerCode {
    /**
     * Held by reference and null until set. Nothing here checks that the list is non-empty or that
     * its entries are non-null.
     */
    private List<OrderItemVo> goodsList;
    private String payMethod;
    private String currencyType;
    private String orderType;
    private String promotionCode;

    public List<OrderItemVo> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<OrderItemVo> goodsList) {
        this.goodsList = goodsList;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public String getCurrencyType() {
        return currencyType;
    }

    public void setCurrencyType(String currencyType) {
        this.currencyType = currencyType;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getPromotionCode() {
        return promotionCode;
    }

    public void setPromotionCode(String promotionCode) {
        this.promotionCode = promotionCode;
    }

    /**
     * Static nested, so goods lines can be built without an enclosing request. It is Serializable
     * with an explicit version id.
     */
    public static class OrderItemVo implements Serializable {
        private static final long serialVersionUID = 1L;
        private String goodsId;
        /**
         * Primitive fields default to zero, so an unset quanity or flowSize reads back as 0 rather
         * than null.
         */
        private int quanity;
        private long flowSize;
        /**
         * Stored by reference like goodsList, and null until set.
         */
        private List<String> mccList;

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

        public long getFlowSize() {
            return flowSize;
        }

        public void setFlowSize(long flowSize) {
            this.flowSize = flowSize;
        }

        public List<String> getMccList() {
            return mccList;
        }

        public void setMccList(List<String> mccList) {
            this.mccList = mccList;
        }

    }
}
