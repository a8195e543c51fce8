/*
 * Mutable holder for a single actName string, which is null until set.
 */
package com.ixvonia.glocalmesdk.business_app.appmodol;

public class ActBean {
    private String actName;

    public String getActName() {
        return actName;
    }

    public void setActName(String actName) {
        this.actName = actName;
    }
}
