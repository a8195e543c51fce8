/*
 * Request body for the recommended low-price offer query, filled from client config with mvno
 * code, language, channel and terminal type. Its group type defaults to REGION.
 */
package com.ixvonia.glocalmesdk.business_app.apprequest;

import com.ixvonia.glocalmesdk.LansaTraClient;
import com.ixvonia.glocalmesdk.LansaTraConstants;
import com.ixvonia.glocalmesdk.common.basebean.BaseRequestPartnerCode;

/**
 * 查询推荐低价套餐请求参数
 */
public class QueryRecommendLowPriceRequest extends BaseRequestPartnerCode {

    private String mvnoCode;
    private String langType;
    /**
     * Marked with LansaTraConstants.AcrossType, so values passed to setGroupDicType are expected
     * to come from the set that annotation names.
     */
    @LansaTraConstants.AcrossType
    private String groupDicType;

    public String getGroupDicType() {
        return groupDicType;
    }

    public void setGroupDicType(String groupDicType) {
        this.groupDicType = groupDicType;
    }

    /**
     * Declared after the group type accessors. It is named channel here but filled from
     * getChannelType(), the source other requests store under channelType.
     */
    private String channel;
    private String terminalType;
    public QueryRecommendLowPriceRequest() {
        mvnoCode= LansaTraClient.getInstance().getConfig().getMvnoCode();
        langType=LansaTraClient.getInstance().getConfig().getLangType();
        // Defaults to REGION; setGroupDicType replaces it.
        groupDicType = "REGION";
        channel = LansaTraClient.getInstance().getConfig().getChannelType();
        terminalType = LansaTraClient.getInstance().getConfig().getTerminalType();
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

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getTerminalType() {
        return terminalType;
    }

    public void setTerminalType(String terminalType) {
        this.terminalType = terminalType;
    }
}
