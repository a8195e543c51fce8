/*
 * Holds a feedback submission. langType and mvnoCode are seeded from the client config at
 * construction, and the title defaults to a fixed string. The caller supplies the user code,
 * content and extra message through setters.
 */
package com.ixvonia.glocalmesdk.business_app.apprequest;

import com.ixvonia.glocalmesdk.LansaTraClient;
import com.ixvonia.glocalmesdk.common.basebean.BaseRequestPartnerCode;

public class FeedBackInfoRequest extends BaseRequestPartnerCode {

    // 附加信息
    private String tmlMsg;
    // 登录用户名
    private String userCode;
    // 语言code
    private String langType = LansaTraClient.getInstance().getConfig().getLangType();
    // mvno 编码
    private String mvnoCode = LansaTraClient.getInstance().getConfig().getOfficialMvnoCode();
    // 反馈标题
    private String fbTittle = "feedback_dsds";
    // 反馈内容
    private String fbContext;


    /**
     * The empty body still runs the implicit super() and the field initialisers first. So langType
     * and mvnoCode are read from getConfig() at construction, and the config must be non-null
     * then. The mvnoCode value comes from getOfficialMvnoCode(). fbTittle starts as feedback_dsds
     * until setFbTittle replaces it.
     */
    public FeedBackInfoRequest() {

    }

    public String getLangType() {
        return langType;
    }

    public void setLangType(String langType) {
        this.langType = langType;
    }

    public String getMvnoCode() {
        return mvnoCode;
    }

    public void setMvnoCode(String mvnoCode) {
        this.mvnoCode = mvnoCode;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getFbTittle() {
        return fbTittle;
    }

    public void setFbTittle(String fbTittle) {
        this.fbTittle = fbTittle;
    }

    public String getFbContext() {
        return fbContext;
    }

    public void setFbContext(String fbContext) {
        this.fbContext = fbContext;
    }

    public String getTmlMsg() {
        return tmlMsg;
    }

    public void setTmlMsg(String tmlMsg) {
        this.tmlMsg = tmlMsg;
    }
}
