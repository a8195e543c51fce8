/*
 * Mutable holder for an iso2 code and a country name; it has no numeric field.
 */
package com.ixvonia.glocalmesdk.business_app.appmodol;

public class RateVo {
    private String iso2;
    private String country;

    public String getIso2() {
        return iso2;
    }

    public void setIso2(String iso2) {
        this.iso2 = iso2;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}
