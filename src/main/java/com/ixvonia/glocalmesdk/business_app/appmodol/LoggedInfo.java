/*
 * Carries the state of a logged-in user (id, name, access token, enterprise remark, mvnoCode,
 * currency type and a phone-binding flag) as a bean with one getter and setter per field. The only
 * logic is toString, which appends these fields to the base class's own text.
 */
package com.ixvonia.glocalmesdk.business_app.appmodol;

import com.ixvonia.glocalmesdk.common.http.model.BaseBean;

public class LoggedInfo extends BaseBean {
    private static final long serialVersionUID = -4912818541582058804L;
    private String username;
    private String userId;
    private String accessToken;
    private String enterpriseRemark;
    private String mvnoCode;
    private String currencyType;
    /**
     * The getter isBindPhone and setter setBindPhone follow the JavaBeans boolean pattern, so
     * bean-based tools name this property bindPhone, not isBindPhone.
     */
    private boolean isBindPhone;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getEnterpriseRemark() {
        return enterpriseRemark;
    }

    public void setEnterpriseRemark(String enterpriseRemark) {
        this.enterpriseRemark = enterpriseRemark;
    }

    public String getMvnoCode() {
        return mvnoCode;
    }

    public void setMvnoCode(String mvnoCode) {
        this.mvnoCode = mvnoCode;
    }

    public String getCurrencyType() {
        return currencyType;
    }

    public void setCurrencyType(String currencyType) {
        this.currencyType = currencyType;
    }

    public boolean isBindPhone() {
        return isBindPhone;
    }

    public void setBindPhone(boolean bindPhone) {
        isBindPhone = bindPhone;
    }

    @Override
    public String toString() {
        // The base class's text comes first, directly followed by the braces block. username has
        // no entry there. The boolean prints inside quotes, as isBindPhone='true'.
        return super.toString()+"LoggedInfo{" +
                "userId='" + userId + '\'' +
                ", accessToken='" + accessToken + '\'' +
                ", enterpriseRemark='" + enterpriseRemark + '\'' +
                ", mvnoCode='" + mvnoCode + '\'' +
                ", currencyType='" + currencyType + '\'' +
                ", isBindPhone='" + isBindPhone + '\'' +
                '}';
    }
}
