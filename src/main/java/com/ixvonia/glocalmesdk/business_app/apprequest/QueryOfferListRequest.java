/*
 * Request body for querying the offer list, with paging, a time range, filters and a promotion
 * switch. The constructor fills identity, mvno, language, channel and terminal type from the
 * singletons. It also sets defaults: page 1, 1000 items per page, mccFlag WHITE and promotions
 * included. goodsCode, categoryCode, goodsType, the time range, mcc and diyFlag start as null or
 * zero and are left to the caller.
 */
package com.ixvonia.glocalmesdk.business_app.apprequest;

import com.ixvonia.glocalmesdk.LansaTraClient;
import com.ixvonia.glocalmesdk.LansaTraDataManger;
import com.ixvonia.glocalmesdk.common.basebean.BaseRequestPartnerCode;

/**
 * 查询套餐列表接口入参
 * */
public class QueryOfferListRequest extends BaseRequestPartnerCode {

    //登录用户Id
    private String loginCustomerId ;
    //运营商code
    private String mvnoCode ;
    //产品编码
    private String goodsCode;
    //类别编码
    private String categoryCode;
    //语言标识
    private String langType;
    //产品类别（包含产品，服务）
    private String goodsType;
    //开始时间
    private long bgTime;
    //结束时间
    private long endTime;
    //页码
    private int currentPage;
    //页数
    private int perPageCount;
    //渠道号
    private String channelType;
    //终端类型
    private String terminalType;
    //白名单标识
    private String mccFlag;
    /**
     * Left null by the constructor, unlike mccFlag, which defaults to WHITE.
     */
    private String mcc;
    //是否查询promotion
    private boolean queryPromotionFlag;

    /**
     * These accessors sit above the diyFlag field they use. Java allows that for instance fields,
     * and diyFlag stays null until it is set.
     */
    public String getDiyFlag() {
        return diyFlag;
    }

    public void setDiyFlag(String diyFlag) {
        this.diyFlag = diyFlag;
    }

    //套餐标签
    private String diyFlag;

    public String getGoodsCode() {
        return goodsCode;
    }

    public boolean isQueryPromotionFlag() {
        return queryPromotionFlag;
    }

    public void setQueryPromotionFlag(boolean queryPromotionFlag) {
        this.queryPromotionFlag = queryPromotionFlag;
    }

    public String getMcc() {
        return mcc;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public String getMccFlag() {
        return mccFlag;
    }

    public void setMccFlag(String mccFlag) {
        this.mccFlag = mccFlag;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    /**
     * Each assignment reads config on its own, so their order does not matter. Only getUserId()
     * touches the data manager, so this constructor needs no user info object.
     */
    public QueryOfferListRequest() {
        loginCustomerId= LansaTraDataManger.getInstance().getUserId();
        mvnoCode= LansaTraClient.getInstance().getConfig().getMvnoCode();
        langType = LansaTraClient.getInstance().getConfig().getLangType();
        // Starts at the first page, numbered 1. At 1000 items per page, a result of 2500 items
        // spans pages 1 to 3, so only currentPage needs changing to read further.
        currentPage=1;
        perPageCount=1000;
        channelType=LansaTraClient.getInstance().getConfig().getChannelType();
        terminalType = LansaTraClient.getInstance().getConfig().getTerminalType();
        // Defaults to the literal WHITE; setMccFlag overrides it.
        mccFlag = "WHITE";
        // On by default here, although a new boolean field would be false; set it to false to
        // leave promotions out.
        queryPromotionFlag=true;
    }

    public String getLoginCustomerId() {
        return loginCustomerId;
    }

    public void setLoginCustomerId(String loginCustomerId) {
        this.loginCustomerId = loginCustomerId;
    }

    public String getMvnoCode() {
        return mvnoCode;
    }

    public void setMvnoCode(String mvnoCode) {
        this.mvnoCode = mvnoCode;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public String getLangType() {
        return langType;
    }

    public void setLangType(String langType) {
        this.langType = langType;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    /**
     * bgTime and endTime are longs that stay 0 until set; this class fixes no unit for them.
     */
    public long getBgTime() {
        return bgTime;
    }

    public void setBgTime(long bgTime) {
        this.bgTime = bgTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getPerPageCount() {
        return perPageCount;
    }

    public void setPerPageCount(int perPageCount) {
        this.perPageCount = perPageCount;
    }

    public String getChannelType() {
        return channelType;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public String getTerminalType() {
        return terminalType;
    }

    public void setTerminalType(String terminalType) {
        this.terminalType = terminalType;
    }
}
