/*
 * Request body for querying a user's product subscription, set by the constructor to product code
 * userBalanceAlarm. UpdateCustProductInst sets the same literal.
 */
package com.ixvonia.glocalmesdk.business_app.apprequest;

import com.ixvonia.glocalmesdk.LansaTraClient;
import com.ixvonia.glocalmesdk.LansaTraDataManger;
import com.ixvonia.glocalmesdk.common.basebean.BaseRequestPartnerCode;

/**
 * 查询用户的订购信息 请求参数
 */
public class QueryCustProductInstRequest extends BaseRequestPartnerCode {
    private String langType;
    private String loginCustomerId;
    private String productCode;

    /**
     * Needs no caller input: the language comes from client config and loginCustomerId from the
     * data manager, both read once here. setProductCode can point the query at another product.
     */
    public QueryCustProductInstRequest() {
        langType = LansaTraClient.getInstance().getConfig().getLangType();
        loginCustomerId = LansaTraDataManger.getInstance().getUserId();
        productCode = "userBalanceAlarm";
    }

    public String getLangType() {
        return langType;
    }

    public void setLangType(String langType) {
        this.langType = langType;
    }

    public String getLoginCustomerId() {
        return loginCustomerId;
    }

    public void setLoginCustomerId(String loginCustomerId) {
        this.loginCustomerId = loginCustomerId;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }
}
