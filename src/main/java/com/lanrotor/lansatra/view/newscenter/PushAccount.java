/*
 * Plain holder of the identifiers a push account carries: customer, user, mvnoCode, IMEI, ISO and
 * the last message id. All are Strings that start null, with no constructor or checks, so callers
 * fill only what they need.
 */
package com.lanrotor.lansatra.view.newscenter;

/**
 * Identity the push service reports with.
 */
public class PushAccount {
    /**
     * Same name and type as the customerId field on NewsMessage.
     */
    private String customerId;
    private String userCode;
    private String mvnoCode;
    private String imei;
    private String iso;
    /**
     * A String, the same type as NewsMessage's messageId.
     */
    private String lastMessageId;

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getMvnoCode() {
        return mvnoCode;
    }

    public void setMvnoCode(String mvnoCode) {
        this.mvnoCode = mvnoCode;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getIso() {
        return iso;
    }

    public void setIso(String iso) {
        this.iso = iso;
    }

    public String getLastMessageId() {
        return lastMessageId;
    }

    public void setLastMessageId(String lastMessageId) {
        this.lastMessageId = lastMessageId;
    }

}
