/*
 * Mutable holder for one country entry: an iso2 code, a country name, a telprex string and an int
 * continent, all set and read through plain accessors.
 */
package com.ixvonia.glocalmesdk.business_app.appmodol;

public class CoverCountryVo {
    private String iso2;
    private String country;
    private String telprex;
    /**
     * As an int it reads as 0 when never set, and the class attaches no meaning to any value.
     */
    private int continent;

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

    public String getTelprex() {
        return telprex;
    }

    public void setTelprex(String telprex) {
        this.telprex = telprex;
    }

    public int getContinent() {
        return continent;
    }

    public void setContinent(int continent) {
        this.continent = continent;
    }
}
