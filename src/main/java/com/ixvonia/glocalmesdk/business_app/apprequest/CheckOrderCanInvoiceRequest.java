/*
 * Carries an order id together with the current user id and configured language. Both of those are
 * read from the SDK singletons when the object is constructed.
 */
package com.ixvonia.glocalmesdk.business_app.apprequest;

import com.ixvonia.glocalmesdk.LansaTraClient;
import com.ixvonia.glocalmesdk.LansaTraDataManger;
import com.ixvonia.glocalmesdk.common.basebean.BaseRequestPartnerCode;

/**
 * Description：判断能否开发票校验接口
 **/

public class CheckOrderCanInvoiceRequest extends BaseRequestPartnerCode {

    private String loginCustomerId;// 登录人id
    private String langType;
    private String orderId;// 订单id

    public CheckOrderCanInvoiceRequest() {
        super();
        // The id is captured once, so a stale value remains if the logged-in user changes after
        // construction. orderId stays null until setOrderId is called.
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

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

}
