/*
 * Carries the four gateway reply fields as bean properties with getters and setters. It is
 * Serializable, so an instance can be passed as one object.
 */
package com.ixvonia.glocalmesdk.common.http.model;

import java.io.Serializable;

/**
 * Common fields of a payment gateway (payment/gateway) reply. code "0000" means success.
 */
public class CysBaseData implements Serializable {
    private String code;
    private String msg;
    /**
     * subCode and subMsg are kept as read; nothing here checks them against code.
     */
    private String subCode;
    private String subMsg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getSubCode() {
        return subCode;
    }

    public void setSubCode(String subCode) {
        this.subCode = subCode;
    }

    public String getSubMsg() {
        return subMsg;
    }

    public void setSubMsg(String subMsg) {
        this.subMsg = subMsg;
    }

    /**
     * Fields never set show as null inside quotes, e.g. code='null'.
     */
    @Override
    public String toString() {
        return "CysBaseData{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", subCode='" + subCode + '\'' +
                ", subMsg='" + subMsg + '\'' +
                '}';
    }
}
