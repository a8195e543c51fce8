/*
 * Splits PromotionMapVo entries into an available list and an unavailable list; both stay null
 * until set.
 */
package com.ixvonia.glocalmesdk.business_app.appmodol;

import java.util.List;

public class CustPromotionMapVo{
    private List<PromotionMapVo> availableList;//available list
    private List<PromotionMapVo> unAvailableList;//unavailable list

    public List<PromotionMapVo> getAvailableList() {
        return availableList;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to it show through the getter.
     */
    public void setAvailableList(List<PromotionMapVo> availableList) {
        this.availableList = availableList;
    }

    public List<PromotionMapVo> getUnAvailableList() {
        return unAvailableList;
    }

    public void setUnAvailableList(List<PromotionMapVo> unAvailableList) {
        this.unAvailableList = unAvailableList;
    }

}
