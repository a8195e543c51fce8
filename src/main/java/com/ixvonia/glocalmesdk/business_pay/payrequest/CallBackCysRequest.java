package com.ixvonia.glocalmesdk.business_pay.payrequest;

public class CallBackCysRequest extends BaseCysRequest {
    private String apiMethod = "midtrans.pay.callback";
    private String outTradeNo;

    public String getApiMethod() {
        return apiMethod;
    }

    public void setApiMethod(String apiMethod) {
        this.apiMethod = apiMethod;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }
}
