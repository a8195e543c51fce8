package com.priridex.pay.api;

/**
 * Outcome of one payment screen. Code 0 is success; any other code is a failure described by msg.
 */
public class PayResult {
    private int code;
    private String msg;

    public PayResult(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "PayResult{code=" + code + ", msg='" + msg + "'}";
    }
}
