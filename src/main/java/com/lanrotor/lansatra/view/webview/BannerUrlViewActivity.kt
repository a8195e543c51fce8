package com.lanrotor.lansatra.view.webview

/**
 * Opens the link of a banner, interstitial or push message (KEY_URL).
 */
class BannerUrlViewActivity : WebViewActivity()
