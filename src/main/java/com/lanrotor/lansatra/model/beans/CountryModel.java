package com.lanrotor.lansatra.model.beans;

import java.io.Serializable;

/**
 * A country picked in the country list: dial code, name and ISO code (passed between screens as JSON).
 */
public class CountryModel implements Serializable {
    private String countryCode;
    private String countryRegion;
    private String iso2;

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountryRegion() {
        return countryRegion;
    }

    public void setCountryRegion(String countryRegion) {
        this.countryRegion = countryRegion;
    }

    public String getIso2() {
        return iso2;
    }

    public void setIso2(String iso2) {
        this.iso2 = iso2;
    }
}
