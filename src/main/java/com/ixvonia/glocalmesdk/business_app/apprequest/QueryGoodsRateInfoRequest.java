/*
 * Carries a single goodsId alongside the BaseRequestPartnerCode fields. It is null until set and
 * is not checked.
 */
package com.ixvonia.glocalmesdk.business_app.apprequest;

import com.ixvonia.glocalmesdk.common.basebean.BaseRequestPartnerCode;

public class QueryGoodsRateInfoRequest extends BaseRequestPartnerCode {
    private String goodsId;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }
}
