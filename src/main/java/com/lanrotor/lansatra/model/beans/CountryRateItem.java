/*
 * Carries one country for the country lists, filled either field by field through setters or in
 * one step from a CoverCountryVo. Each instance builds its own continent table from
 * GoodsUtil.DEFAULT_CONTINENTS_ORDER, and the CoverCountryVo constructor uses that table to turn
 * the numeric continent into its key. The index letter, search key, currency and tick are never
 * set from the CoverCountryVo and must be set afterwards.
 */
package com.lanrotor.lansatra.model.beans;

import com.ixvonia.glocalmesdk.business_app.appmodol.CoverCountryVo;
import com.lanrotor.lansatra.util.GoodsUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * A country of the country lists: name, dial code (codeRates), ISO code, continent, its index
 * letter and search key, its currency, and whether it is ticked in a list.
 */
public class CountryRateItem {
    /**
     * Continent number (as in the raw country files and CoverCountryVo) to its continent key, the
     * name GoodsUtil.getContinentResString turns into display text.
     */
    public transient Map<Integer, String> mLocaleMap = new HashMap<>();

    private String countries;
    private String codeRates;
    private String iso2;
    private String continent;
    private int iContinent;
    private String letter;
    private String pinyinIndex;
    private String currencyType;
    private boolean ticked;

    /**
     * Numbers continents from 1: with three keys in DEFAULT_CONTINENTS_ORDER, continent 1 maps to
     * the first key and 3 to the third. Continent 0, and any number past the array's length, has
     * no entry.
     */
    public CountryRateItem() {
        for (int i = 0; i < GoodsUtil.DEFAULT_CONTINENTS_ORDER.length; i++) {
            mLocaleMap.put(i + 1, GoodsUtil.DEFAULT_CONTINENTS_ORDER[i]);
        }
    }

    public CountryRateItem(CoverCountryVo coverCountryVo) {
        // this() must run first so that mLocaleMap is filled before the lookup below reads it.
        this();
        countries = coverCountryVo.getCountry();
        iso2 = coverCountryVo.getIso2();
        codeRates = coverCountryVo.getTelprex();
        iContinent = coverCountryVo.getContinent();
        // A continent number with no entry in mLocaleMap leaves continent null, while iContinent
        // keeps the raw number.
        continent = mLocaleMap.get(iContinent);
    }

    public String getCountries() {
        return countries;
    }

    public void setCountries(String countries) {
        this.countries = countries;
    }

    public String getCodeRates() {
        return codeRates;
    }

    public void setCodeRates(String codeRates) {
        this.codeRates = codeRates;
    }

    public String getIso2() {
        return iso2;
    }

    public void setIso2(String iso2) {
        this.iso2 = iso2;
    }

    public String getContinent() {
        return continent;
    }

    public void setContinent(String continent) {
        this.continent = continent;
    }

    public int getiContinent() {
        return iContinent;
    }

    /**
     * Does not update continent; set both when the key must match the number.
     */
    public void setiContinent(int iContinent) {
        this.iContinent = iContinent;
    }

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public String getPinyinIndex() {
        return pinyinIndex;
    }

    public void setPinyinIndex(String pinyinIndex) {
        this.pinyinIndex = pinyinIndex;
    }

    public String getCurrencyType() {
        return currencyType;
    }

    public void setCurrencyType(String currencyType) {
        this.currencyType = currencyType;
    }

    public boolean getTicked() {
        return ticked;
    }

    public void setTicked(boolean ticked) {
        this.ticked = ticked;
    }
}
