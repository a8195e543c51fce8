/*
 * Holds one user's login state: identity, access token, organisation and operator ids and names,
 * currency, pay type and two flags, all set through setters and read back through getters. It
 * implements Serializable with a fixed serialVersionUID, and toString renders every field into one
 * line.
 */
package com.ixvonia.glocalmesdk.business_app.appmodol;

import java.io.Serializable;

public class DsdsLoginInfo implements Serializable {

    /**
     * Fixed so instances serialised by one build still deserialise in another while the fields
     * stay compatible; removing or retyping a field still breaks that.
     */
    private static final long serialVersionUID = -2624082476578166084L;

    private String userId;
    private String accessToken;
    /**
     * firstname and lastname are typed Object, so the getters hand back whatever was set; callers
     * must check the runtime type before casting, and toString prints them through their own
     * toString.
     */
    private Object firstname;
    private Object lastname;
    private String userCode;
    /**
     * Both booleans default to false until set, so an unset flag and an explicit false look the
     * same.
     */
    private boolean changImeiFlag;
    private String registerCountry;
    private String enterpriseRemark;
    private String currencyType;
    private String orgCode;
    private String orgName;
    private String orgId;
    private String mvnoCode;
    private String mvnoName;

    private String mvnoId;
    private String payType;
    private boolean isBindPhone;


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

    public Object getFirstname() {
        return firstname;
    }

    public void setFirstname(Object firstname) {
        this.firstname = firstname;
    }

    public Object getLastname() {
        return lastname;
    }

    public void setLastname(Object lastname) {
        this.lastname = lastname;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public boolean isChangImeiFlag() {
        return changImeiFlag;
    }

    public void setChangImeiFlag(boolean changImeiFlag) {
        this.changImeiFlag = changImeiFlag;
    }

    public String getRegisterCountry() {
        return registerCountry;
    }

    public void setRegisterCountry(String registerCountry) {
        this.registerCountry = registerCountry;
    }

    public String getEnterpriseRemark() {
        return enterpriseRemark;
    }

    public void setEnterpriseRemark(String enterpriseRemark) {
        this.enterpriseRemark = enterpriseRemark;
    }

    public String getCurrencyType() {
        return currencyType;
    }

    public void setCurrencyType(String currencyType) {
        this.currencyType = currencyType;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getMvnoCode() {
        return mvnoCode;
    }

    public void setMvnoCode(String mvnoCode) {
        this.mvnoCode = mvnoCode;
    }

    public String getMvnoName() {
        return mvnoName;
    }

    public void setMvnoName(String mvnoName) {
        this.mvnoName = mvnoName;
    }

    public String getMvnoId() {
        return mvnoId;
    }

    public void setMvnoId(String mvnoId) {
        this.mvnoId = mvnoId;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    /**
     * JavaBeans rules read the pair isIsBindPhone and setIsBindPhone as a property called
     * isBindPhone, matching the field; renaming them to isBindPhone would turn the property name
     * into bindPhone.
     */
    public boolean isIsBindPhone() {
        return isBindPhone;
    }

    public void setIsBindPhone(boolean isBindPhone) {
        this.isBindPhone = isBindPhone;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, Object and boolean fields are not, and nulls
        // print as the text null. For example, userId "42" with nothing else set starts
        // DsdsLoginInfo{userId='42', accessToken='null', firstname=null. The access token appears
        // in full, so logging this object logs the token.
        return "DsdsLoginInfo{" +
                "userId='" + userId + '\'' +
                ", accessToken='" + accessToken + '\'' +
                ", firstname=" + firstname +
                ", lastname=" + lastname +
                ", userCode='" + userCode + '\'' +
                ", changImeiFlag=" + changImeiFlag +
                ", registerCountry='" + registerCountry + '\'' +
                ", enterpriseRemark='" + enterpriseRemark + '\'' +
                ", currencyType='" + currencyType + '\'' +
                ", orgCode='" + orgCode + '\'' +
                ", orgName='" + orgName + '\'' +
                ", orgId='" + orgId + '\'' +
                ", mvnoCode='" + mvnoCode + '\'' +
                ", mvnoName='" + mvnoName + '\'' +
                ", mvnoId='" + mvnoId + '\'' +
                ", payType='" + payType + '\'' +
                ", isBindPhone=" + isBindPhone +
                '}';
    }
}
