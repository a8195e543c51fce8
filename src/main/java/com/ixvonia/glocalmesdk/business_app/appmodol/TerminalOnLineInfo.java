/*
 * Describes a terminal's online state together with its imei, mcc, mnc and iso2 strings, as a
 * Serializable bean with a plain getter and setter for each field.
 */
package com.ixvonia.glocalmesdk.business_app.appmodol;

import java.io.Serializable;

public class TerminalOnLineInfo implements Serializable {

    private static final long serialVersionUID = -559028642484668353L;
    /**
     * imei is initialised non-null, unlike mcc, mnc and iso2, so getImei returns non-null unless
     * setImei is given null.
     */
    private String imei = "";
    private boolean online;
    private String mcc;
    private String mnc;
    private String iso2;

    public String getMcc() {
        return mcc;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public String getMnc() {
        return mnc;
    }

    public void setMnc(String mnc) {
        this.mnc = mnc;
    }

    public String getIso2() {
        return iso2;
    }

    public void setIso2(String iso2) {
        this.iso2 = iso2;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

}
