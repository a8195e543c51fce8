/*
 * Carries a list of goods strings alongside the BaseRequestPartnerCode fields. The list is stored
 * by reference and is null until set.
 */
package com.ixvonia.glocalmesdk.business_app.apprequest;

import com.ixvonia.glocalmesdk.common.basebean.BaseRequestPartnerCode;
import java.util.List;

public class QueryAutoPublicPromotionRequest extends BaseRequestPartnerCode {
    private List<String> goodsList;

    public List<String> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<String> goodsList) {
        this.goodsList = goodsList;
    }
}
