package com.lanrotor.lansatra.view.settings

import com.lanrotor.lansatra.R
import com.lanrotor.lansatra.util.LanguageUtil
import com.lanrotor.lansatra.view.webview.WebViewActivity

/**
 * The user agreement of the current language, from the assets.
 */
class AgreementActivity : WebViewActivity() {

    override fun webTitle(): String? = getString(R.string.policy_change_with_link2)

    override fun setUrl(): String? = "file:///android_asset/" + LanguageUtil.getLangType() + "-UserAgreement.html"
}
