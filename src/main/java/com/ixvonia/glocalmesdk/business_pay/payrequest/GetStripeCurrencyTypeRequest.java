/*
 * Request under API method stripe.pay.getcurrencytype; apart from BaseCysRequest it adds only this
 * overridable method name.
 */
package com.ixvonia.glocalmesdk.business_pay.payrequest;

/**
 * stripe获取币种
 */
public class GetStripeCurrencyTypeRequest extends BaseCysRequest {

    private String apiMethod = "stripe.pay.getcurrencytype";


    public String getApiMethod() {
        return apiMethod;
    }

    public void setApiMethod(String apiMethod) {
        this.apiMethod = apiMethod;
    }


}
