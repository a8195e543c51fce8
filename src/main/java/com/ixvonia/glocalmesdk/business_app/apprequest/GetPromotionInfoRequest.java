/*
 * Carries a list of goods strings and a promotionCode alongside the BaseRequestPartnerCode fields.
 */
package com.ixvonia.glocalmesdk.business_app.apprequest;

import com.ixvonia.glocalmesdk.common.basebean.BaseRequestPartnerCode;
import java.util.List;

public class GetPromotionInfoRequest extends BaseRequestPartnerCode {
    /**
     * Stored by reference and may be null. The elements are plain strings, unlike the item objects
     * in CreateOrderRequest.
     */
    private List<String> goodsList;
    private String promotionCode;

    public List<String> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<String> goodsList) {
        this.goodsList = goodsList;
    }

    public String getPromotionCode() {
        return promotionCode;
    }

    public void setPromotionCode(String promotionCode) {
        this.promotionCode = promotionCode;
    }
}
