/*
 * Request body for querying banners. Unlike the other requests in this package it extends
 * BaseRequest rather than BaseRequestPartnerCode, and its fields use snake_case names. The
 * constructor fills the mvno, channel, org and language values; position_code and region_code are
 * left to the caller.
 */
package com.ixvonia.glocalmesdk.business_app.apprequest;

import com.ixvonia.glocalmesdk.LansaTraClient;
import com.ixvonia.glocalmesdk.LansaTraDataManger;
import com.ixvonia.glocalmesdk.common.basebean.BaseRequest;

public class QueryBannerRequest extends BaseRequest {
    //运营商code
    private String mvno_code;
    //渠道类型
    private String channel_code;
    //bannber类型
    private String position_code;
    //区域 code
    private String region_code;
    //Org编码
    private String org_code;
    /**
     * Filled from the configured language type; here it is called lang, where the other requests
     * use langType.
     */
    private String lang;

    public String getOrg_code() {
        return org_code;
    }

    public void setOrg_code(String org_code) {
        this.org_code = org_code;
    }

    public String getMvno_code() {
        return mvno_code;
    }

    public void setMvno_code(String mvno_code) {
        this.mvno_code = mvno_code;
    }

    public String getChannel_code() {
        return channel_code;
    }

    public void setChannel_code(String channel_code) {
        this.channel_code = channel_code;
    }

    public String getPosition_code() {
        return position_code;
    }

    public void setPosition_code(String position_code) {
        this.position_code = position_code;
    }

    public String getRegion_code() {
        return region_code;
    }

    public void setRegion_code(String region_code) {
        this.region_code = region_code;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    /**
     * Sets channel_code to a fixed literal rather than the configured channel type. It also reads
     * org_code from the current user info, which must be non-null or construction throws
     * NullPointerException. position_code and region_code stay null until they are set.
     */
    public QueryBannerRequest() {
        mvno_code= LansaTraClient.getInstance().getConfig().getMvnoCode();
        channel_code="b3y0fa3q_lansatra_app";
        org_code= LansaTraDataManger.getInstance().getUserInfo().getOrgCode();
        lang = LansaTraClient.getInstance().getConfig().getLangType();
    }
}
