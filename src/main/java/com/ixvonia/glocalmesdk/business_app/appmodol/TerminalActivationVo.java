/*
 * Serializable holder for an imei string and a terminalType string, each behind a plain getter and
 * setter with no format check on either value.
 */
package com.ixvonia.glocalmesdk.business_app.appmodol;

import java.io.Serializable;

public class TerminalActivationVo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String imei;
    private String terminalType;

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getTerminalType() {
        return terminalType;
    }

    public void setTerminalType(String terminalType) {
        this.terminalType = terminalType;
    }
}
