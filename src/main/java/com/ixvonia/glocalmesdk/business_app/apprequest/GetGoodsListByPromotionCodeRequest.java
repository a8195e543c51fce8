/*
 * Carries one promotionCode alongside the BaseRequestPartnerCode fields. It is null until set and
 * is never checked here.
 */
package com.ixvonia.glocalmesdk.business_app.apprequest;

import com.ixvonia.glocalmesdk.common.basebean.BaseRequestPartnerCode;

public class GetGoodsListByPromotionCodeRequest extends BaseRequestPartnerCode {
    private String promotionCode;

    public String getPromotionCode() {
        return promotionCode;
    }

    public void setPromotionCode(String promotionCode) {
        this.promotionCode = promotionCode;
    }
}
