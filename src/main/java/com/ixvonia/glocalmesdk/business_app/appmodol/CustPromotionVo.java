/*
 * Serializable holder that keeps PromotionVo items in two separate lists, availableList and
 * unAvailableList, each stored and returned by reference.
 */
package com.ixvonia.glocalmesdk.business_app.appmodol;

import java.io.Serializable;
import java.util.List;

public class CustPromotionVo implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Null until set, so code that iterates it must handle null as well as an empty list.
     */
    private List<PromotionVo> availableList;
    private List<PromotionVo> unAvailableList;

    public List<PromotionVo> getAvailableList() {
        return availableList;
    }

    public void setAvailableList(List<PromotionVo> availableList) {
        this.availableList = availableList;
    }

    public List<PromotionVo> getUnAvailableList() {
        return unAvailableList;
    }

    public void setUnAvailableList(List<PromotionVo> unAvailableList) {
        this.unAvailableList = unAvailableList;
    }
}
