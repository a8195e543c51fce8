/*
 * Holds a single paramValue string and leaves any parsing of that text to callers.
 */
package com.ixvonia.glocalmesdk.business_app.appmodol;

public class ParameterInfoVo {
    private String paramValue;

    public String getParamValue() {
        return paramValue;
    }

    public void setParamValue(String paramValue) {
        this.paramValue = paramValue;
    }
}
