/*
 * Holds app-wide constants and one default environment value; each const is inlined into its
 * callers when they compile, so changing one needs a rebuild of every user.
 */
package com.lanrotor.lansatra

import com.ixvonia.glocalmesdk.LansaTraConstants
import com.lanrotor.lansatra.environment.EnvironmentType

object AppConfig{
    const val TAG = "LansaTra"
    // 设备管理域名
    const val DEVICE_PORTAL_URL = "http://192.168.43.1"
    const val LPGIN_TYPE = "PWD"
    @LansaTraConstants.TerminalType
    const val TERMINAL_TYPE = "MIFI"
    // 渠道号
    const val CHANNEL_TYPE = "APP"

    const val UPDATE_APP_SID = "INTERTEC_FOR_ANDROID"
    const val STREAM_NO_PREFIX = "GCGRA"

    const val UPDATE_CFG = "0.1.00"

    // 强制使用SaaS环境
    const val FORCE_SAAS = false
    const val DEBUG = true

    // 默认使用saas1环境
    val defaultEnvironment = EnvironmentType.SAAS1
    /**
     * Only defaultEnvironment is a plain val, read when this object first initialises.
     */
    const val APP_PAY_PARAM = "APP_PAY_TYPE"

    const val WEIXIN_APPID = "YOUR_WEIXIN_APPID"// 微信支付
}
