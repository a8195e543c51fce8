/*
 * Builds the request body for pre-calculating an order. The caller supplies the payment currency,
 * the goods entries and an optional promotion code. The constructor fills the login user id,
 * language and user code from the SDK's shared singletons. These values are snapshots taken at
 * construction, so a request built before login or before a language change keeps the old values
 * unless the setters overwrite them.
 */
package com.ixvonia.glocalmesdk.business_app.apprequest;

import com.ixvonia.glocalmesdk.LansaTraClient;
import com.ixvonia.glocalmesdk.LansaTraDataManger;
import com.ixvonia.glocalmesdk.common.basebean.BaseRequestPartnerCode;

import java.util.List;

public class PreCalcOrderRequest extends BaseRequestPartnerCode {

//登录用户id
    private String loginCustomerId ;
    //支付币种编码
    private String payCurrencyType;
    //商品列表
    private List<GoodsListBean> goodsList;
    //语言标识
    private String langType;
    //促销code
    private String promotionCode;

    /**
     * Taken from the current user info at construction, separately from loginCustomerId, which
     * comes from getUserId().
     */
    private String userCode;

    public String getLoginCustomerId() {
        return loginCustomerId;
    }

    public void setLoginCustomerId(String loginCustomerId) {
        this.loginCustomerId = loginCustomerId;
    }
    public String getLangType() {
        return langType;
    }

    public void setLangType(String langType) {
        this.langType = langType;
    }
    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getPayCurrencyType() {
        return payCurrencyType;
    }

    public void setPayCurrencyType(String payCurrencyType) {
        this.payCurrencyType = payCurrencyType;
    }

    public String getPromotionCode() {
        return promotionCode;
    }

    public void setPromotionCode(String promotionCode) {
        this.promotionCode = promotionCode;
    }

    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsListBean> goodsList) {
        this.goodsList = goodsList;
    }

    /**
     * Reads both the LansaTraDataManger and LansaTraClient singletons, so they must be set up
     * first. getUserInfo() is dereferenced directly, so a null user info makes construction throw
     * NullPointerException.
     */
    public PreCalcOrderRequest() {
        loginCustomerId=LansaTraDataManger.getInstance().getUserId();
        langType=LansaTraClient.getInstance().getConfig().getLangType();
        userCode=LansaTraDataManger.getInstance().getUserInfo().getUserCode();
    }
}
