/*
 * Request body for listing the devices bound to the logged-in user, filled at construction from
 * the data manager's user id and user code.
 */
package com.ixvonia.glocalmesdk.business_app.apprequest;

import com.ixvonia.glocalmesdk.LansaTraDataManger;
import com.ixvonia.glocalmesdk.common.basebean.BaseRequestPartnerCode;

/**
 * 查询用户的绑定设备列表
 */
public class QueryDeviceBindingInfoRequest extends BaseRequestPartnerCode {

    private String loginCustomerId;
    private String customerName;

    public String getLoginCustomerId() {
        return loginCustomerId;
    }

    public void setLoginCustomerId(String loginCustomerId) {
        this.loginCustomerId = loginCustomerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public QueryDeviceBindingInfoRequest() {
        loginCustomerId = LansaTraDataManger.getInstance().getUserId();
        // customerName holds the user code, not a display name. getUserInfo() must return non-null
        // or construction throws NullPointerException.
        customerName = LansaTraDataManger.getInstance().getUserInfo().getUserCode();
    }

    @Override
    public String toString() {
        // Puts the parent's toString output first so that both parent and own fields appear; no
        // separator is inserted between the two parts.
        return super.toString() + "QueryDeviceBindingInfoRequest{" +
                "loginCustomerId='" + loginCustomerId + '\'' +
                ", customerName='" + customerName + '\'' +
                '}';
    }
}
