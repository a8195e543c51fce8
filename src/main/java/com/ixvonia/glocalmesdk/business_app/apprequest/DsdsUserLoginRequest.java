/*
 * Collects login data for one attempt. Most fields are seeded from the SDK client config when the
 * object is created. The caller supplies the user code, password, randomKey, randomId, country
 * code, imei and msgCode. Every field has a getter and setter, so any seeded value can be
 * overridden before the request is used. toString renders all fields.
 */
package com.ixvonia.glocalmesdk.business_app.apprequest;

import com.ixvonia.glocalmesdk.LansaTraClient;
import com.ixvonia.glocalmesdk.common.basebean.BaseRequest;

public class DsdsUserLoginRequest extends BaseRequest {

    /**
     * Field initialisers run in declaration order before the constructor body, and each calls
     * LansaTraClient.getInstance().getConfig() afresh. The config is dereferenced directly, so a
     * null config fails construction with a NullPointerException.
     */
    private String clientId = LansaTraClient.getInstance().getConfig().getClientId();
    private String clientSecret = LansaTraClient.getInstance().getConfig().getClientSecret();
    // 登录用户名
    private String userCode;
    /**
     * Seeded values are captured at construction, so a later change to the client config does not
     * reach an already-built request.
     */
    private String loginType = LansaTraClient.getInstance().getConfig().getLoginType();
    // 企业编码
    private String enterpriseCode = LansaTraClient.getInstance().getConfig().getEnterpriseCode();
    // 登录密码
    private String password;
    // 图形验证码
    private String randomKey;
    // 唯一id
    private String randomId;
    // 渠道号
    private String channelType = LansaTraClient.getInstance().getConfig().getChannelType();
    // 合作商编码
    private String partnerCode = LansaTraClient.getInstance().getConfig().getPartnerCode();
    // 语言
    private String langType = LansaTraClient.getInstance().getConfig().getLangType();
    /**
     * Seeded from getOfficialMvnoCode(), a different config getter from the getMvnoCode() that
     * GetPaymentGateway reads.
     */
    private String mvnoCode = LansaTraClient.getInstance().getConfig().getOfficialMvnoCode();
    /**
     * countryCode, imei and msgCode have no default and stay null until their setters are called,
     * as do userCode, password, randomKey and randomId.
     */
    private String countryCode;
    private String imei;
    private String msgCode;

    /**
     * Adds nothing beyond super(); all seeding happens in the field initialisers above.
     */
    public DsdsUserLoginRequest() {
        super();
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public String getEnterpriseCode() {
        return enterpriseCode;
    }

    public void setEnterpriseCode(String enterpriseCode) {
        this.enterpriseCode = enterpriseCode;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getRandomKey() {
        return randomKey;
    }

    public void setRandomKey(String randomKey) {
        this.randomKey = randomKey;
    }

    public String getRandomId() {
        return randomId;
    }

    public void setRandomId(String randomId) {
        this.randomId = randomId;
    }

    public String getChannelType() {
        return channelType;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public String getPartnerCode() {
        return partnerCode;
    }

    public void setPartnerCode(String partnerCode) {
        this.partnerCode = partnerCode;
    }

    public String getLangType() {
        return langType;
    }

    public void setLangType(String langType) {
        this.langType = langType;
    }

    public String getMvnoCode() {
        return mvnoCode;
    }

    public void setMvnoCode(String mvnoCode) {
        this.mvnoCode = mvnoCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getMsgCode() {
        return msgCode;
    }

    public void setMsgCode(String msgCode) {
        this.msgCode = msgCode;
    }

    @Override
    public String toString() {
        // Lists all fifteen fields in declaration order without calling super.toString(). Each
        // value sits in single quotes, so an unset field prints as text, for example imei='null'.
        return "DsdsUserLoginRequest{" +
                "clientId='" + clientId + '\'' +
                ", clientSecret='" + clientSecret + '\'' +
                ", userCode='" + userCode + '\'' +
                ", loginType='" + loginType + '\'' +
                ", enterpriseCode='" + enterpriseCode + '\'' +
                ", password='" + password + '\'' +
                ", randomKey='" + randomKey + '\'' +
                ", randomId='" + randomId + '\'' +
                ", channelType='" + channelType + '\'' +
                ", partnerCode='" + partnerCode + '\'' +
                ", langType='" + langType + '\'' +
                ", mvnoCode='" + mvnoCode + '\'' +
                ", countryCode='" + countryCode + '\'' +
                ", imei='" + imei + '\'' +
                ", msgCode='" + msgCode + '\'' +
                '}';
    }
}
