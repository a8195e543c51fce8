/*
 * Request body for updating user attributes. Login user id and language are filled at
 * construction, and the two receive settings are strings that the caller sets and that stay null
 * when unset.
 */
package com.ixvonia.glocalmesdk.business_app.apprequest;

import com.ixvonia.glocalmesdk.LansaTraClient;
import com.ixvonia.glocalmesdk.LansaTraDataManger;
import com.ixvonia.glocalmesdk.common.basebean.BaseRequestPartnerCode;

/**
 * 更新用户属性参数
 */
public class UpdateCustAttrRequest extends BaseRequestPartnerCode {

    private String loginCustomerId ;
    //语言标识
    private String langType;
    /**
     * A String rather than a boolean, so this class places no check on which values are accepted.
     */
    private String receivePushMessage;
    private String receiveEmail;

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

    public String getReceivePushMessage() {
        return receivePushMessage;
    }

    public void setReceivePushMessage(String receivePushMessage) {
        this.receivePushMessage = receivePushMessage;
    }

    public String getReceiveEmail() {
        return receiveEmail;
    }

    public void setReceiveEmail(String receiveEmail) {
        this.receiveEmail = receiveEmail;
    }

    /**
     * Uses only getUserId() and client config, so it needs no user info object.
     */
    public UpdateCustAttrRequest() {
        loginCustomerId = LansaTraDataManger.getInstance().getUserId();
        langType = LansaTraClient.getInstance().getConfig().getLangType();
    }

}
