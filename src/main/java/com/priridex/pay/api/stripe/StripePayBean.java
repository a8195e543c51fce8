/*
 * Holds the values the Stripe checkout page needs, and getUrl joins them into its address. The
 * finish and cancel addresses are kept for the caller to pass to the checkout screen. getUrl
 * relies on baseUlr ending where the first parameter can start, such as a base ending in "?".
 */
package com.priridex.pay.api.stripe;

import android.net.Uri;

/**
 * Data for the Stripe checkout web page. baseUlr is the page address up to and including the
 * start of its query ("...?"); getUrl appends the parameters to it.
 */
public class StripePayBean {
    private String outTradeNo;
    private String publishKey;
    private String sessionId;
    private String streamNo;
    private String baseUlr;
    private String langtype;
    private String access_token;
    private String mvno;
    private String loginCustomerId;
    private String finishUrl;
    private String cancelUrl;

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public void setPublishKey(String publishKey) {
        this.publishKey = publishKey;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setStreamNo(String streamNo) {
        this.streamNo = streamNo;
    }

    public void setBaseUlr(String baseUlr) {
        this.baseUlr = baseUlr;
    }

    public void setLangtype(String langtype) {
        this.langtype = langtype;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setMvno(String mvno) {
        this.mvno = mvno;
    }

    public void setLoginCustomerId(String loginCustomerId) {
        this.loginCustomerId = loginCustomerId;
    }

    public String getFinishUrl() {
        return finishUrl;
    }

    public void setFinishUrl(String finishUrl) {
        this.finishUrl = finishUrl;
    }

    public String getCancelUrl() {
        return cancelUrl;
    }

    public void setCancelUrl(String cancelUrl) {
        this.cancelUrl = cancelUrl;
    }

    public String getUrl() {
        // Worked case: with baseUlr ending in "pay?", mvno "X1" and outTradeNo "A 1", the result
        // continues "pay?outTradeNo=A%201" and carries projectName=stripe.App.X1. The six
        // Uri.encode values turn null into the text "null"; langtype and streamNo are appended
        // unencoded.
        return baseUlr + "outTradeNo=" + Uri.encode(outTradeNo)
                + "&access_token=" + Uri.encode(access_token)
                + "&loginCustomerId=" + Uri.encode(loginCustomerId)
                + "&publishKey=" + Uri.encode(publishKey)
                + "&sessionId=" + Uri.encode(sessionId)
                + "&projectName=" + Uri.encode("stripe.App." + mvno)
                + "&langType=" + langtype
                + "&streamNo=" + streamNo;
    }
}
