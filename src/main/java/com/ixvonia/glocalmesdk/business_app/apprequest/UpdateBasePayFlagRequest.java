/*
 * Carries one basePayFlag alongside the BaseRequestPartnerCode fields. As a primitive boolean it
 * is false unless set to true.
 */
package com.ixvonia.glocalmesdk.business_app.apprequest;

import com.ixvonia.glocalmesdk.common.basebean.BaseRequestPartnerCode;

public class UpdateBasePayFlagRequest extends BaseRequestPartnerCode {
    private boolean basePayFlag;

    public boolean isBasePayFlag() {
        return basePayFlag;
    }

    public void setBasePayFlag(boolean basePayFlag) {
        this.basePayFlag = basePayFlag;
    }
}
