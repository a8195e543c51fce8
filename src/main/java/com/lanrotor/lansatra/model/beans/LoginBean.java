/*
 * Serializable value holder for the login screen: the login mode, the remember flags, and the
 * phone-mode and email-mode credentials, each in its own fields. UserDataManager.saveLoginData
 * persists a whole instance under one storage key and getLoginData returns it, so every field here
 * is stored and restored together. The class only stores what callers set, and no field is derived
 * from another.
 */
package com.lanrotor.lansatra.model.beans;

import java.io.Serializable;

public class LoginBean implements Serializable {
    /**
     * Values for loginType; UserDataManager declares the same two numbers under the same names.
     */
    public static final int LOGIN_TYPE_PHONE = 1;
    public static final int LOGIN_TYPE_EMAIL = 2;
    /**
     * Fixed so that Java serialization keeps accepting instances written before compatible field
     * changes.
     */
    private static final long serialVersionUID = -5034162286824380201L;
    /**
     * Defaults to 0, which matches neither constant until setLoginType is called.
     */
    private int loginType;//1:手机登录 2:邮箱登录
    private boolean savePhone;//保存手机号
    private boolean saveEmail;//保存邮箱号
    /**
     * The four save flags are independent booleans; nothing here clears a credential when its flag
     * is false.
     */
    private boolean savePhonePwd;//保存手机号登录密码
    private boolean saveEmailPwd;//保存邮箱号登录密码

    private String countryCode;
    private String phone;
    private String pwdPhone;
    /**
     * Kept next to the plain pwdPhone; the setters only assign, so the caller must set both to
     * keep them matching.
     */
    private String pwdPhoneMd5;

    private String email;
    private String pwdEmail;
    private String pwdEmailMd5;

    /**
     * username and password stand apart from the phone and email pairs and are not tied to
     * loginType here.
     */
    private String username;

    private String password;

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public boolean isSavePhone() {
        return savePhone;
    }

    public void setSavePhone(boolean savePhone) {
        this.savePhone = savePhone;
    }

    public boolean isSaveEmail() {
        return saveEmail;
    }

    public void setSaveEmail(boolean saveEmail) {
        this.saveEmail = saveEmail;
    }

    public boolean isSavePhonePwd() {
        return savePhonePwd;
    }

    public void setSavePhonePwd(boolean savePhonePwd) {
        this.savePhonePwd = savePhonePwd;
    }

    public boolean isSaveEmailPwd() {
        return saveEmailPwd;
    }

    public void setSaveEmailPwd(boolean saveEmailPwd) {
        this.saveEmailPwd = saveEmailPwd;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPwdPhone() {
        return pwdPhone;
    }

    public void setPwdPhone(String pwdPhone) {
        this.pwdPhone = pwdPhone;
    }


    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPwdEmail() {
        return pwdEmail;
    }

    public void setPwdEmail(String pwdEmail) {
        this.pwdEmail = pwdEmail;
    }

    public String getPwdPhoneMd5() {
        return pwdPhoneMd5;
    }

    public void setPwdPhoneMd5(String pwdPhoneMd5) {
        this.pwdPhoneMd5 = pwdPhoneMd5;
    }

    public String getPwdEmailMd5() {
        return pwdEmailMd5;
    }

    public void setPwdEmailMd5(String pwdEmailMd5) {
        this.pwdEmailMd5 = pwdEmailMd5;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public String toString() {
        // Labels the output LoginData and leaves out username and password; a null string prints
        // as 'null' inside the quotes.
        return "LoginData{" +
                "loginType=" + loginType +
                ", savePhone=" + savePhone +
                ", saveEmail=" + saveEmail +
                ", savePhonePwd=" + savePhonePwd +
                ", saveEmailPwd=" + saveEmailPwd +
                ", countryCode='" + countryCode + '\'' +
                ", phone='" + phone + '\'' +
                ", pwdPhone='" + pwdPhone + '\'' +
                ", pwdPhoneMd5='" + pwdPhoneMd5 + '\'' +
                ", email='" + email + '\'' +
                ", pwdEmail='" + pwdEmail + '\'' +
                ", pwdEmailMd5='" + pwdEmailMd5 + '\'' +
                '}';
    }
}
