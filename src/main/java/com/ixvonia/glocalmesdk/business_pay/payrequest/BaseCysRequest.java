package com.ixvonia.glocalmesdk.business_pay.payrequest;

public class BaseCysRequest {
    private String platAppId;

    public String getPlatAppId() {
        return platAppId;
    }

    public void setPlatAppId(String platAppId) {
        this.platAppId = platAppId;
    }
}
