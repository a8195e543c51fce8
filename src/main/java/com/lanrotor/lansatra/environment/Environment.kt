/*
 * Builds the backend settings of one environment once per process and gives every caller the same
 * object. The type is fixed on the first getInstance call and the constructor builds
 * environmentBean from create(type) at that moment, so a later change to the AppConfig values has
 * no effect on the running instance.
 */
package com.lanrotor.lansatra.environment

import com.lanrotor.lansatra.AppConfig

/**
 * Holds the backend settings of the chosen environment. The bean is created once and may be
 * changed in place (SplashPresenter points it at another server).
 */
class Environment private constructor(private val type: EnvironmentType) {

    /**
     * Built once from type and never replaced; getEnvironmentBean returns this same object, so a
     * change made through it is seen by every later reader.
     */
    private val environmentBean: EnvironmentBean = create(type)

    fun getEnvironmentBean(): EnvironmentBean = environmentBean

    fun getType(): EnvironmentType = type

    companion object {
        private var instance: Environment? = null

        @Synchronized
        fun getInstance(): Environment {
            if (instance == null) {
                // FORCE_SAAS takes precedence over defaultEnvironment, and both are read only on
                // this first call.
                instance = Environment(if (AppConfig.FORCE_SAAS) EnvironmentType.SAAS1 else AppConfig.defaultEnvironment)
            }
            return instance!!
        }

        private fun create(type: EnvironmentType): EnvironmentBean {
            // Every URL field except the Stripe ones derives from this one host: SAAS1 gets the
            // release host and serverMode "release", and any other type, here TEST, gets the test
            // host and "test". The Midtrans and Xendit fields add their paths to it.
            val host = if (type == EnvironmentType.SAAS1) "https://saas.example/" else "http://test.example/"
            return EnvironmentBean(
                    serverName = type.name,
                    serverMode = if (type == EnvironmentType.SAAS1) "release" else "test",
                    payAlipayBaseUrl = host,
                    payPaypalBaseUrl = host,
                    payWeixinBaseUrl = host,
                    payUnionBaseUrl = host,
                    payMidtransBaseUrl = host + "webmps/",
                    payMidtransMerchantBaseUrl = host + "webmps/",
                    payMidtransPlatAppId = "YOUR_MIDTRANS_PLAT_APP_ID",
                    payXenditPlatAppId = "YOUR_XENDIT_PLAT_APP_ID",
                    payXenditNotifyUrl = host + "webmps/xendit/notify",
                    // Stripe's host stays fixed (the config tool cannot move it); a proxy setting points it at this machine
                    payStripeUrl = "http://pay.example/webmps/",
                    stripePlatId = "YOUR_STRIPE_PLAT_ID",
                    payurlWebStripe = "http://pay.example/webmps/pay/page?",
                    baseUrl = host,
                    upgradeUrl = host,
                    mvnoCode = "YOUR_MVNO_CODE",
                    merchantCode = "YOUR_MERCHANT_CODE",
                    merchantCodeForWeixin = "YOUR_WEIXIN_MERCHANT_CODE",
                    clientId = "YOUR_CLIENT_ID",
                    clientSecret = "YOUR_CLIENT_SECRET",
                    partnerCode = "YOUR_PARTNER_CODE",
                    enterpriseCode = "YOUR_ENTERPRISE_CODE",
                    imageConfigUrl = host,
                    apkDownloadUrl = host,
                    erorDescUrl = host)
        }
    }
}
