/*
 * Request body for looking up agreement information, filled entirely at construction from client
 * configuration and a fixed parameter code.
 */
package com.ixvonia.glocalmesdk.business_app.apprequest;

import com.ixvonia.glocalmesdk.LansaTraClient;
import com.ixvonia.glocalmesdk.common.basebean.BaseRequestPartnerCode;

/**
 * 查询协议信息接口入参
 * */

public class QueryAgreementInfoRequest extends BaseRequestPartnerCode{

    /**
     * 参数编码
     */
    private String paramCode;
    //运营商编码
    private String mvnoCode;
    //语言标示
    private String langType;

    public String getParamCode() {
        return paramCode;
    }

    public void setParamCode(String paramCode) {
        this.paramCode = paramCode;
    }

    public String getMvnoCode() {
        return mvnoCode;
    }

    public void setMvnoCode(String mvnoCode) {
        this.mvnoCode = mvnoCode;
    }

    public String getLangType() {
        return langType;
    }

    public void setLangType(String langType) {
        this.langType = langType;
    }
    /**
     * Takes the official mvno code from config rather than getMvnoCode(), which
     * QueryParameterInfoRequest uses. paramCode is always set to the literal noLogo_MvnoParamInfo,
     * and setParamCode can replace it afterwards.
     */
    public QueryAgreementInfoRequest() {
        mvnoCode= LansaTraClient.getInstance().getConfig().getOfficialMvnoCode();
        langType=LansaTraClient.getInstance().getConfig().getLangType();
        paramCode="noLogo_MvnoParamInfo";
    }
}
