/*
 * Holds the fields of a request about an order relation and goods code. The constructor fills in
 * the logged-in user's id and the configured language from the SDK singletons. The caller supplies
 * orderRelationId, goodsCode and discType through setters.
 */
package com.ixvonia.glocalmesdk.business_app.apprequest;

import com.ixvonia.glocalmesdk.LansaTraClient;
import com.ixvonia.glocalmesdk.LansaTraDataManger;
import com.ixvonia.glocalmesdk.common.basebean.BaseRequestPartnerCode;

public class ActivePackageRequest extends BaseRequestPartnerCode {

    private String loginCustomerId;// 登录人id
    private String langType;
    private String orderRelationId;
    private String goodsCode;// 产品code
    private String discType;// 折扣类型

    public ActivePackageRequest() {
        super();
        // Both values are read once here. A request built before login, or before the user
        // changes, keeps the id that was current at construction. getConfig() is dereferenced
        // directly, so the client config must exist before any instance is created.
        this.loginCustomerId = LansaTraDataManger.getInstance().getUserId();
        this.langType = LansaTraClient.getInstance().getConfig().getLangType();
    }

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

    public String getOrderRelationId() {
        return orderRelationId;
    }

    public void setOrderRelationId(String orderRelationId) {
        this.orderRelationId = orderRelationId;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public String getDiscType() {
        return discType;
    }

    public void setDiscType(String discType) {
        this.discType = discType;
    }

}
