/*
 * Carries one payment response's codes, order and trade numbers, Stripe key and session; only
 * subMsg is non-null.
 */
package com.lanrotor.lansatra.view.pay.stripe

data class StripePayCredential(
    val code: String?,
    val outTradeNo: String?,
    val tradeNo: String?,
    val orderSn: String?,
    val msg: String?,
    val publishKey:String?,
    val sessionId:String?,
    val streamNo:String?,
    val subCode: String?,
    val subMsg: String
)
