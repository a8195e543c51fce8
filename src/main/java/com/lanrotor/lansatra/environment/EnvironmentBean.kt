/*
 * Groups one environment's settings into a single value: the base addresses for payments,
 * upgrades, images and downloads, plus the merchant, client and partner codes.
 */
package com.lanrotor.lansatra.environment

/**
 * As a data class it gets equality, copy and toString over every field. All fields are var except
 * the three Stripe fields, which are val and stay fixed once the object is built.
 */
data class EnvironmentBean (
    var serverName: String,
    var serverMode: String,
    var payAlipayBaseUrl: String,
    var payPaypalBaseUrl: String,
    var payWeixinBaseUrl: String,
    var payUnionBaseUrl: String,
    var payMidtransBaseUrl: String,//服务器地址
    var payMidtransMerchantBaseUrl: String,
    var payMidtransPlatAppId: String,
    var payXenditPlatAppId: String,
    var payXenditNotifyUrl: String,
    val payStripeUrl :String,
    val stripePlatId :String,
    val payurlWebStripe:String,
    var baseUrl: String,
    var upgradeUrl: String,
    var mvnoCode: String,
    var merchantCode: String,
    var merchantCodeForWeixin: String,
    var clientId: String,
    var clientSecret: String,
    var partnerCode: String,
    var enterpriseCode: String,
    var imageConfigUrl: String,
    var apkDownloadUrl: String,
    var erorDescUrl: String
)
