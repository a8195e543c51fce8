package com.ixvonia.glocalmesdk.business_pay.paymodel;

import com.ixvonia.glocalmesdk.common.http.model.CysBaseData;

public class MidtClientKeyResp extends CysBaseData {
    private String serviceId;

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }
}
