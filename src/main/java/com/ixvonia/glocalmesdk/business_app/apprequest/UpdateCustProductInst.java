/*
 * Request body for updating a user's product subscription. The constructor sets product code
 * userBalanceAlarm, the same literal QueryCustProductInstRequest uses. status is set by the
 * caller, and getAttrMap adds two fixed attribute entries each time it is called.
 */
package com.ixvonia.glocalmesdk.business_app.apprequest;

import com.ixvonia.glocalmesdk.LansaTraClient;
import com.ixvonia.glocalmesdk.LansaTraDataManger;
import com.ixvonia.glocalmesdk.common.basebean.BaseRequestPartnerCode;

import java.util.HashMap;
import java.util.Map;

/**
 * 更新用户订购信息的请求参数
 */
public class UpdateCustProductInst extends BaseRequestPartnerCode {
    private String langType;
    private String loginCustomerId;
    private String productCode;


    private String status;
    /**
     * Stays null until setAttrMap or getAttrMap is called; the getter creates it when it is
     * missing.
     */
    private Map<String, String> attrMap;


    public UpdateCustProductInst() {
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Creates an empty HashMap if none is set, then copies the two fixed entries in with putAll,
     * so a caller's value under either key is overwritten on each call. For example, a map set
     * with balance_threshold 500 returns 1000 for that key after this call. The stored map itself
     * is returned, so edits persist, and if setAttrMap was given an unmodifiable map, putAll
     * throws UnsupportedOperationException.
     */
    public Map<String, String> getAttrMap() {
        if (attrMap == null) {
            attrMap = new HashMap<>();
        }
        HashMap<String, String> map = new HashMap<>();
        //余额阈值
        map.put("balance_threshold", "1000");
        //流量提醒方式
        map.put("flow_warn_type", "3");
        attrMap.putAll(map);
        return attrMap;
    }

    /**
     * Stores the reference as given; getAttrMap later writes its fixed entries into that same map.
     */
    public void setAttrMap(Map<String, String> attrMap) {
        this.attrMap = attrMap;
    }
}
