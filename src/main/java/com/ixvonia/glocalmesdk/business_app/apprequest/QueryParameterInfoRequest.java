package com.ixvonia.glocalmesdk.business_app.apprequest;

import com.ixvonia.glocalmesdk.LansaTraClient;
import com.ixvonia.glocalmesdk.common.basebean.BaseRequestPartnerCode;

public class QueryParameterInfoRequest extends BaseRequestPartnerCode {
    /**
     * 参数编码
     */
    private String paramCode;

    //运营商编码
    private String mvnoCode;
    //语言标示
    private String langType;

    public String getMvnoCode() {
        return mvnoCode;
    }

    public String getParamCode() {
        return paramCode;
    }

    public void setParamCode(String paramCode) {
        this.paramCode = paramCode;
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
     * paramCode has no default and stays null until setParamCode runs, unlike
     * QueryAgreementInfoRequest. This class uses getMvnoCode(), not the official code.
     */
    public QueryParameterInfoRequest() {
        mvnoCode = LansaTraClient.getInstance().getConfig().getMvnoCode();
        langType = LansaTraClient.getInstance().getConfig().getLangType();
    }
}
