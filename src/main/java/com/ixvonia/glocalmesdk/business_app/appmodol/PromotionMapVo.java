/*
 * Holds a promotion's title, remark and name as raw maps keyed by language code.
 * PromotionVo.convertToPromotion reads each map with the caller's language and falls back to the
 * en-US entry. The map values therefore need to be Strings for that conversion.
 */
package com.ixvonia.glocalmesdk.business_app.appmodol;

import java.util.Map;

public class PromotionMapVo extends BasePromotionVo {

    private Map promotionTitle;
    private Map promotionRemark;
    private Map promotionName;

    public Map getPromotionTitle() {
        return promotionTitle;
    }

    public void setPromotionTitle(Map promotionTitle) {
        this.promotionTitle = promotionTitle;
    }

    public Map getPromotionRemark() {
        return promotionRemark;
    }

    public void setPromotionRemark(Map promotionRemark) {
        this.promotionRemark = promotionRemark;
    }

    public Map getPromotionName() {
        return promotionName;
    }

    public void setPromotionName(Map promotionName) {
        this.promotionName = promotionName;
    }

}
