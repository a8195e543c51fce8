/*
 * Response of StripeApi.getStripeCredential: the CysBaseData base fields plus sessionId,
 * outTradeNo and publishKey, each with a plain getter and setter.
 */
package com.ixvonia.glocalmesdk.business_pay.paymodel;

import com.ixvonia.glocalmesdk.common.http.model.CysBaseData;

public class StripeCredentialVo  extends CysBaseData {
    private String sessionId;
    private String outTradeNo;
    private String publishKey;

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public String getPublishKey() {
        return publishKey;
    }

    public void setPublishKey(String publishKey) {
        this.publishKey = publishKey;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
