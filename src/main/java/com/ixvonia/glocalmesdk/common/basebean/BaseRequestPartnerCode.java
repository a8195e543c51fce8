package com.ixvonia.glocalmesdk.common.basebean;

import com.ixvonia.glocalmesdk.LansaTraClient;

/**
 * A request that also carries the partner code of the client config.
 */
public class BaseRequestPartnerCode extends BaseRequest {
    private String partnerCode = LansaTraClient.getInstance().getConfig().getPartnerCode();

    public String getPartnerCode() {
        return partnerCode;
    }

    public void setPartnerCode(String partnerCode) {
        this.partnerCode = partnerCode;
    }

    @Override
    public String toString() {
        return super.toString() + "BaseRequestPartnerCode{partnerCode='" + partnerCode + "'}";
    }
}
