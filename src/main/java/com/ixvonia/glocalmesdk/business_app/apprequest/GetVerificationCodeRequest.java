/*
 * Holds phone, nationNum, businessType and mvnoCode, all supplied by the caller. It also holds
 * langType and enterpriseCode, read from the client config when the object is constructed.
 */
package com.ixvonia.glocalmesdk.business_app.apprequest;

import com.ixvonia.glocalmesdk.LansaTraClient;
import com.ixvonia.glocalmesdk.common.basebean.BaseRequestPartnerCode;

/**
 * 用户手机获取短信
 */
public class GetVerificationCodeRequest extends BaseRequestPartnerCode {
    /**
     * Initialisers run before the constructor body, so both config-seeded fields are fixed at
     * creation, and getConfig() must be non-null then. Setters can still override them.
     */
    private String langType = LansaTraClient.getInstance().getConfig().getLangType();
    // 手机号码
    private String phone;
    // 国家代码
    private String nationNum;
    // 业务类型
    private String businessType;
    // mvno 编码
    private String mvnoCode;
    // 企业编码
    private String enterpriseCode = LansaTraClient.getInstance().getConfig().getEnterpriseCode();

    /**
     * mvnoCode gets no default here, unlike FeedBackInfoRequest and DsdsUserLoginRequest, so it
     * stays null unless setMvnoCode is called.
     */
    public GetVerificationCodeRequest() {
        super();
    }

    public String getLangType() {
        return langType;
    }

    public void setLangType(String langType) {
        this.langType = langType;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNationNum() {
        return nationNum;
    }

    public void setNationNum(String nationNum) {
        this.nationNum = nationNum;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getMvnoCode() {
        return mvnoCode;
    }

    public void setMvnoCode(String mvnoCode) {
        this.mvnoCode = mvnoCode;
    }

    public String getEnterpriseCode() {
        return enterpriseCode;
    }

    public void setEnterpriseCode(String enterpriseCode) {
        this.enterpriseCode = enterpriseCode;
    }
}
