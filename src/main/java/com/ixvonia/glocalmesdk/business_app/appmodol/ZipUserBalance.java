/*
 * Holds a balance record and a user record together in one mutable object, so both can be passed
 * as a single value. Each field is null until it is set.
 */
package com.ixvonia.glocalmesdk.business_app.appmodol;

public class ZipUserBalance {
    private BalanceInfo balanceInfo;
    private UserInfo userInfo;

    public BalanceInfo getBalanceInfo() {
        return balanceInfo;
    }

    public void setBalanceInfo(BalanceInfo balanceInfo) {
        this.balanceInfo = balanceInfo;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
