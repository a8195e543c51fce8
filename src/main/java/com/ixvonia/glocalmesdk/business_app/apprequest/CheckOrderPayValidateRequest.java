/*
 * Carries an order serial number plus the current user id and configured language, which the
 * constructor reads from the SDK singletons.
 */
package com.ixvonia.glocalmesdk.business_app.apprequest;

import com.ixvonia.glocalmesdk.LansaTraClient;
import com.ixvonia.glocalmesdk.LansaTraDataManger;
import com.ixvonia.glocalmesdk.common.basebean.BaseRequestPartnerCode;

public class CheckOrderPayValidateRequest extends BaseRequestPartnerCode {

    private String loginCustomerId;// 登录人id
    private String langType;
    /**
     * JavaBeans introspection names this property orderSN from getOrderSN and setOrderSN, keeping
     * the capitals.
     */
    private String orderSN;// 订单sn

    public CheckOrderPayValidateRequest() {
        super();
        // The id is read once, so an instance built before login or a user switch keeps the older
        // id unless setLoginCustomerId overrides it.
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

    public String getOrderSN() {
        return orderSN;
    }

    public void setOrderSN(String orderSN) {
        this.orderSN = orderSN;
    }

}
