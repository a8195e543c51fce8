/*
 * Carries an imei string and two int codes; the ints default to 0 until set, so an unset code and
 * a value of 0 look the same, and unlike GoodVo and DsdsLoginInfo the class is not Serializable.
 */
package com.ixvonia.glocalmesdk.business_app.appmodol;

/**
 * 定制终端校验信息，用于确认网络
 */
public class HuaConnectVerifyVo {

    private String imei;
    private int realNameFlag; //实名标志
    private int targetMarket; //目标市场

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public int getRealNameFlag() {
        return realNameFlag;
    }

    public void setRealNameFlag(int realNameFlag) {
        this.realNameFlag = realNameFlag;
    }

    public int getTargetMarket() {
        return targetMarket;
    }

    public void setTargetMarket(int targetMarket) {
        this.targetMarket = targetMarket;
    }
}
