/*
 * Serializable profile holder with twenty-three fields: three codes (mvnoCode, userCode, orgCode),
 * nickname, first and last names, identification with its type, gender, country code and name,
 * address parts from province down to street plus a whole address string, company, zipCode, email,
 * phone, registerCountry, enterpriseRemark and a basePayFlag boolean. Every member is a plain
 * getter and setter, and the class neither builds address from its parts nor validates email or
 * phone.
 */
package com.ixvonia.glocalmesdk.business_app.appmodol;

import java.io.Serializable;

public class UserInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Stored as given and not matched against any other field in this class.
     */
    private String mvnoCode;
    private String userCode;
    private String orgCode;
    /**
     * nickname, firstname and lastname are stored separately, and no full name is derived from
     * them.
     */
    private String nickname;
    private String firstname;
    private String lastname;
    private String identification;
    /**
     * Kept as a String next to identification; the two must be read together, and neither is
     * checked against the other.
     */
    private String identificationType;
    private String gender;
    /**
     * countryCode and countryName are independent, so setting one does not update the other and
     * the two can disagree.
     */
    private String countryCode;
    private String countryName;
    /**
     * province, city, area and street are stored apart from address, so changing a part leaves
     * address as it was.
     */
    private String province;
    private String city;
    private String area;
    private String street;
    private String address;
    private String company;
    /**
     * Held as text, so leading zeros, as in 01234, are kept.
     */
    private String zipCode;
    private String email;
    private String phone;
    /**
     * Separate from countryCode; the class never compares the two.
     */
    private String registerCountry;
    private String enterpriseRemark;
    /**
     * Reads as false when never set, so a missing value looks the same as an explicit false.
     */
    private boolean basePayFlag;

    public String getMvnoCode() {
        return mvnoCode;
    }

    public void setMvnoCode(String mvnoCode) {
        this.mvnoCode = mvnoCode;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getIdentification() {
        return identification;
    }

    public void setIdentification(String identification) {
        this.identification = identification;
    }

    public String getIdentificationType() {
        return identificationType;
    }

    public void setIdentificationType(String identificationType) {
        this.identificationType = identificationType;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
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

    public boolean isBasePayFlag() {
        return basePayFlag;
    }

    public void setBasePayFlag(boolean basePayFlag) {
        this.basePayFlag = basePayFlag;
    }
}
