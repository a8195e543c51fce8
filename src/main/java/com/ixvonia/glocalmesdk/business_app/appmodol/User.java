/*
 * Serializable holder for userCode, password, countryCode and imei, all Strings with plain
 * accessors. None of the fields is transient, so password goes into the serialized form along with
 * the rest unless the caller clears it first.
 */
package com.ixvonia.glocalmesdk.business_app.appmodol;

import java.io.Serializable;

public class User implements Serializable {
    private static final long serialVersionUID = 1L;
    private String userCode;
    private String password;
    private String countryCode;
    private String imei;

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }
}
