/*
 * Holds the two envelope fields as plain bean properties with getters and setters. It is
 * Serializable, so it can be passed whole.
 */
package com.ixvonia.glocalmesdk.common.http.model;

import java.io.Serializable;

/**
 * Flat response envelope: {"resultCode":"00000000","resultDesc":"..."}. Responses with extra fields
 * extend it.
 */
public class BaseBean implements Serializable {
    private String resultCode;
    private String resultDesc;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultDesc() {
        return resultDesc;
    }

    public void setResultDesc(String resultDesc) {
        this.resultDesc = resultDesc;
    }

    /**
     * An unset field prints as the text null inside quotes, e.g. resultCode='null'.
     */
    @Override
    public String toString() {
        return "BaseBean{" +
                "resultCode='" + resultCode + '\'' +
                ", resultDesc='" + resultDesc + '\'' +
                '}';
    }
}
