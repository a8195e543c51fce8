/*
 * Request body for querying the goods a user currently has in use. It is filled at construction
 * with login user id, language and user code, and iso2 is optional for the caller to set.
 */
package com.ixvonia.glocalmesdk.business_app.apprequest;

import com.ixvonia.glocalmesdk.LansaTraClient;
import com.ixvonia.glocalmesdk.LansaTraDataManger;
import com.ixvonia.glocalmesdk.common.basebean.BaseRequestPartnerCode;

public class QueryUsingGoodsInfoRequest extends BaseRequestPartnerCode {

    //登录用户编码
    private String loginCustomerId ;
    //语言标识
    private String langType;
    //用户code
    private String userCode;

    /**
     * Left null by the constructor, so toString shows it as null until it is set.
     */
    private String iso2;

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

    public String getIso2() {
        return iso2;
    }

    public void setIso2(String iso2) {
        this.iso2 = iso2;
    }

    /**
     * Reads the user info directly, so a null from getUserInfo() makes construction throw
     * NullPointerException.
     */
    public QueryUsingGoodsInfoRequest() {
        loginCustomerId= LansaTraDataManger.getInstance().getUserId();
        langType= LansaTraClient.getInstance().getConfig().getLangType();
        userCode=LansaTraDataManger.getInstance().getUserInfo().getUserCode();
    }

    @Override
    public String toString() {
        // Appends its own fields after the parent's toString with no separator. Each string is
        // wrapped in single quotes, so an unset field prints as 'null'.
        return super.toString()+"QueryUsingGoodsInfoRequest{" +
                "loginCustomerId='" + loginCustomerId + '\'' +
                ", langType='" + langType + '\'' +
                ", userCode='" + userCode + '\'' +
                ", iso2='" + iso2 + '\'' +
                '}';
    }
}
