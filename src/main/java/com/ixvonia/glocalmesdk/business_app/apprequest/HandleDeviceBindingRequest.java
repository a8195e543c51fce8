/*
 * Carries an operateType, a forceFlag, an imei and a password alongside the BaseRequestPartnerCode
 * fields.
 */
package com.ixvonia.glocalmesdk.business_app.apprequest;

import com.ixvonia.glocalmesdk.common.basebean.BaseRequestPartnerCode;

public class HandleDeviceBindingRequest extends BaseRequestPartnerCode {
    private String operateType;
    /**
     * A primitive boolean, so an unset flag is false, and its getter is isForceFlag rather than
     * getForceFlag.
     */
    private boolean forceFlag;
    private String imei;
    /**
     * Held as the String it is given; nothing here transforms it.
     */
    private String password;

    public String getOperateType() {
        return operateType;
    }

    public void setOperateType(String operateType) {
        this.operateType = operateType;
    }

    public boolean isForceFlag() {
        return forceFlag;
    }

    public void setForceFlag(boolean forceFlag) {
        this.forceFlag = forceFlag;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
