package com.ixvonia.glocalmesdk.business_pay.payservice;

/**
 * 支付宝支付
 */
public class AliPayService {
}
