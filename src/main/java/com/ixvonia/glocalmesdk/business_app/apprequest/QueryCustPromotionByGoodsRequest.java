/*
 * Carries a list of GoodsListBean entries alongside the BaseRequestPartnerCode fields. The list is
 * stored by reference, so later changes the caller makes to it show through.
 */
package com.ixvonia.glocalmesdk.business_app.apprequest;

import com.ixvonia.glocalmesdk.common.basebean.BaseRequestPartnerCode;
import java.util.List;

public class QueryCustPromotionByGoodsRequest extends BaseRequestPartnerCode {
    private List<GoodsListBean> goodsList;

    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsListBean> goodsList) {
        this.goodsList = goodsList;
    }
}
