/*
 * Carries a phone number, its nationNum, the entered msgCode and a businessType, alongside the
 * BaseRequestPartnerCode fields, so that one SMS code can be checked.
 */
package com.ixvonia.glocalmesdk.business_app.apprequest;

import com.ixvonia.glocalmesdk.common.basebean.BaseRequestPartnerCode;

public class CheckSmsCodeRequest extends BaseRequestPartnerCode {
    private String phone;
    private String nationNum;
    private String msgCode;
    /**
     * This is a free-form string. GetVerificationCodeBySMSRequest has the same field, and neither
     * class checks the value against any list.
     */
    private String businessType;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNationNum() {
        return nationNum;
    }

    public void setNationNum(String nationNum) {
        this.nationNum = nationNum;
    }

    public String getMsgCode() {
        return msgCode;
    }

    public void setMsgCode(String msgCode) {
        this.msgCode = msgCode;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }
}
