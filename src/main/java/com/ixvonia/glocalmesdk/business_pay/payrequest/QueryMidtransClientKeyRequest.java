/*
 * Request under API method midtrans.query.serviceid; CysService.queryMidClientKey sets its
 * platAppId and maps the reply to MidtClientKeyResp.
 */
package com.ixvonia.glocalmesdk.business_pay.payrequest;

/**
 * 查询Midtrans的clientkey
 */
public class QueryMidtransClientKeyRequest extends BaseCysRequest {

    private String apiMethod = "midtrans.query.serviceid";

    public String getApiMethod() {
        return apiMethod;
    }

    public void setApiMethod(String apiMethod) {
        this.apiMethod = apiMethod;
    }
}
