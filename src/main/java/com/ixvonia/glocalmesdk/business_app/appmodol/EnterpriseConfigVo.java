/*
 * Mutable holder for a currency type string and a list of iso2 strings; the list is stored and
 * returned by reference, not copied.
 */
package com.ixvonia.glocalmesdk.business_app.appmodol;

import java.util.List;

public class EnterpriseConfigVo {
    private String currencyType;
    private List<String> iso2List;

    public String getCurrencyType() {
        return currencyType;
    }

    public void setCurrencyType(String currencyType) {
        this.currencyType = currencyType;
    }

    public List<String> getIso2List() {
        return iso2List;
    }

    public void setIso2List(List<String> iso2List) {
        this.iso2List = iso2List;
    }
}
