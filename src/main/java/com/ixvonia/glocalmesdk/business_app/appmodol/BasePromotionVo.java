/*
 * Serializable holder for a promotion record: code, mode, double quota, status string, two long
 * time values, and two booleans named expand and checked. Besides the plain accessors, toggle
 * flips checked in place, so toggle and setChecked both write the same field and whichever runs
 * last wins.
 */
package com.ixvonia.glocalmesdk.business_app.appmodol;

import java.io.Serializable;

public class BasePromotionVo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String promotionCode;
    private String promotionMode;
    private double quota;
    private String status;
    /**
     * Both times are raw longs, and nothing here checks that effectiveDate comes before
     * expiryDate.
     */
    private long effectiveDate;
    private long expiryDate;
    private boolean expand;
    private boolean checked;

    public String getPromotionCode() {
        return promotionCode;
    }

    public void setPromotionCode(String promotionCode) {
        this.promotionCode = promotionCode;
    }

    public String getPromotionMode() {
        return promotionMode;
    }

    public void setPromotionMode(String promotionMode) {
        this.promotionMode = promotionMode;
    }

    public double getQuota() {
        return quota;
    }

    public void setQuota(double quota) {
        this.quota = quota;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public long getEffectiveDate() {
        return effectiveDate;
    }

    public void setEffectiveDate(long effectiveDate) {
        this.effectiveDate = effectiveDate;
    }

    public long getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(long expiryDate) {
        this.expiryDate = expiryDate;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Inverts checked, so false becomes true and true becomes false, and two calls in a row leave
     * the flag where it started.
     */
    public void toggle() {
        checked = !checked;
    }
}
