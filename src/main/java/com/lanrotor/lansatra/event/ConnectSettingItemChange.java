/*
 * Event object carrying the name of a connection setting item that changed; the name is set at
 * construction and can be replaced later.
 */
package com.lanrotor.lansatra.event;

public class ConnectSettingItemChange {

    public ConnectSettingItemChange(String settingItemName){
        this.settingItemName = settingItemName;
    }
    private String settingItemName;

    public String getSettingItemName() {
        return settingItemName;
    }

    public void setSettingItemName(String settingItemName) {
        this.settingItemName = settingItemName;
    }
}
