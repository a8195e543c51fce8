/*
 * Carries one goodsCode, alongside the inherited BaseRequestPartnerCode fields, for a lookup keyed
 * by that code.
 */
package com.ixvonia.glocalmesdk.business_app.apprequest;

import com.ixvonia.glocalmesdk.common.basebean.BaseRequestPartnerCode;

public class GetActDetailListByGoodsCodeRequest extends BaseRequestPartnerCode {
    private String goodsCode;

    public String getGoodsCode() {
        return goodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }
}
