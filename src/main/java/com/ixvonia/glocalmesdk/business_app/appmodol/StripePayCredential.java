/*
 * Declares ten package-private String fields and no methods, so only same-package code can read or
 * set them.
 */
package com.ixvonia.glocalmesdk.business_app.appmodol;

public class StripePayCredential {

    String code;
    String msg;
    String subCode;
    String subMsg;
    String outTradeNo;
    String orderSn;
    String tradeNo;
    String publishKey;
    String streamNo;
    String sessionId;
}
