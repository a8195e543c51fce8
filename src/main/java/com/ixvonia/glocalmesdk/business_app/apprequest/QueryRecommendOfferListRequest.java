/*
 * Request body for the local recommended offers query. The constructor fills mvno code, language,
 * login user id, channel and terminal type from the singletons and turns the promotion flag on.
 * iso2 and groupDicKey are left null for the caller to set.
 */
package com.ixvonia.glocalmesdk.business_app.apprequest;

import com.ixvonia.glocalmesdk.LansaTraClient;
import com.ixvonia.glocalmesdk.LansaTraDataManger;
import com.ixvonia.glocalmesdk.common.basebean.BaseRequestPartnerCode;

/**
 * 查询本地推荐接口
 * */
public class QueryRecommendOfferListRequest extends BaseRequestPartnerCode {

    /**
     * Not set by the constructor; it stays null until setIso2 is called.
     */
    private String iso2;
    private String mvnoCode ;
    private String langType;
    /**
     * Not set by the constructor. QueryRecommendLowPriceRequest sets a group type instead of a
     * key.
     */
    private String groupDicKey;
    private String loginCustomerId ;
    private String channel;
    /**
     * The constructor switches this on, although a new boolean field would start as false.
     */
    private boolean queryPromotionFlag;
    private String terminalType;

    public boolean isQueryPromotionFlag() {
        return queryPromotionFlag;
    }

    public void setQueryPromotionFlag(boolean queryPromotionFlag) {
        this.queryPromotionFlag = queryPromotionFlag;
    }

    public String getIso2() {
        return iso2;
    }

    public void setIso2(String iso2) {
        this.iso2 = iso2;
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

    public String getGroupDicKey() {
        return groupDicKey;
    }

    public void setGroupDicKey(String groupDicKey) {
        this.groupDicKey = groupDicKey;
    }

    public String getLoginCustomerId() {
        return loginCustomerId;
    }

    public void setLoginCustomerId(String loginCustomerId) {
        this.loginCustomerId = loginCustomerId;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    /**
     * Only getUserId() touches the data manager, so no user info object is needed. All other
     * values come from client config, read once here.
     */
    public QueryRecommendOfferListRequest() {
        mvnoCode= LansaTraClient.getInstance().getConfig().getMvnoCode();
        langType=LansaTraClient.getInstance().getConfig().getLangType();
        loginCustomerId= LansaTraDataManger.getInstance().getUserId();
        // Takes the configured channel type, the same source QueryOfferListRequest stores under
        // channelType.
        channel= LansaTraClient.getInstance().getConfig().getChannelType();
        queryPromotionFlag=true;
        terminalType=LansaTraClient.getInstance().getConfig().getTerminalType();
    }
    public String getTerminalType() {
        return terminalType;
    }

    public void setTerminalType(String terminalType) {
        this.terminalType = terminalType;
    }
}
