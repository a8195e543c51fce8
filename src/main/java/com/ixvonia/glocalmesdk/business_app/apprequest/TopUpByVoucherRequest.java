/*
 * Request body for a voucher top-up. The constructor fills login user id, user code and channel
 * type and sets conversion to false; the caller supplies voucherCode.
 */
package com.ixvonia.glocalmesdk.business_app.apprequest;

import com.ixvonia.glocalmesdk.LansaTraClient;
import com.ixvonia.glocalmesdk.LansaTraDataManger;
import com.ixvonia.glocalmesdk.common.basebean.BaseRequestPartnerCode;

public class TopUpByVoucherRequest extends BaseRequestPartnerCode {

    //用户id
    private String loginCustomerId;
    //用户code
    private String userCode;
    //渠道类型
    private String channelType;
    //充值卡code
    private String voucherCode;
    //是否兑换
    private boolean conversion;

    /**
     * Never set by the constructor, so it is null until setVoucherCode is called.
     */
    public String getVoucherCode() {
        return voucherCode;
    }

    public void setVoucherCode(String voucherCode) {
        this.voucherCode = voucherCode;
    }

    public boolean isConversion() {
        return conversion;
    }

    public void setConversion(boolean conversion) {
        this.conversion = conversion;
    }

    public String getLoginCustomerId() {
        return loginCustomerId;
    }

    public void setLoginCustomerId(String loginCustomerId) {
        this.loginCustomerId = loginCustomerId;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getChannelType() {
        return channelType;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    /**
     * Needs a user info object, since getUserCode() is called on getUserInfo() directly.
     */
    public TopUpByVoucherRequest() {
        loginCustomerId= LansaTraDataManger.getInstance().getUserId();
        userCode = LansaTraDataManger.getInstance().getUserInfo().getUserCode();
        channelType = LansaTraClient.getInstance().getConfig().getChannelType();
        // An explicit false, the same value a boolean field already starts with; only
        // setConversion(true) turns it on.
        conversion = false;
    }
}
