package com.ixvonia.glocalmesdk.business_pay.payrequest;

public class GetCysCurrencyTypeRequest extends BaseCysRequest {
    private String apiMethod = "cybersource.pay.getcurrencytype";

    public String getApiMethod() {
        return apiMethod;
    }

    public void setApiMethod(String apiMethod) {
        this.apiMethod = apiMethod;
    }
}
