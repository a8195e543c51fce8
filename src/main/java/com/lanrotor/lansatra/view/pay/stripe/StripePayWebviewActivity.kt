/*
 * Shows the payment page in a DSBridge web view and links it to native code. initData copies the
 * intent extras into the info JSON, fixes a missing URL scheme and records the page host in
 * infoHost. Every navigation request and finished load updates pageHost. The page's script calls
 * JSApi.getInfo to fetch info, which is served only while pageHost matches infoHost. A success or
 * cancel message, or the back button, invokes StripePayUtil.RESULT_WEB once and clears it.
 */
package com.lanrotor.lansatra.view.pay.stripe

import android.graphics.Color
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebView

import com.google.gson.JsonObject
import com.ixvonia.utils.utilcode.LogUtils
import com.lanrotor.lansatra.base_view.view.BaseDWebActivity
import com.lanrotor.lansatra.util.LanguageUtil

import wendu.dsbridge.DWebView

class StripePayWebviewActivity : BaseDWebActivity() {
    /**
     * JSON built once in initData and returned as text by getInfo; it includes the access token
     * and publish key.
     */
    val info = JsonObject()

    // host of the configured payment page; info is only handed to pages on it
    private var infoHost: String? = null

    // host of the page currently shown in the web view
    @Volatile
    private var pageHost: String? = null

    override fun webOnPageFinished(view: WebView, url: String) {
        // Volatile because isInfoPage reads this from JSApi calls, which may arrive off the main
        // thread.
        pageHost = Uri.parse(url).host
    }

    override fun webOnReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
    }

    override fun webShouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        // Records the target host before it loads, so getInfo stops serving info as soon as
        // navigation leaves the payment host; returning false lets the web view load the URL
        // itself.
        pageHost = Uri.parse(url).host
        return false
    }

    private fun isInfoPage(): Boolean {
        // Returns false while either host is unknown, for example when the URL had no parsable
        // host.
        val expected = infoHost ?: return false
        val current = pageHost ?: return false
        return expected.equals(current, ignoreCase = true)
    }

    override fun isPost(): Boolean {
        return false
    }

    override fun setUrl(): String? {
        return if (intent.extras != null) intent?.extras?.getString("")
        else null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val decorView = window.decorView
            decorView.systemUiVisibility =
                decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE//布局延伸到状态栏
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)//设置透明状态栏
            window.statusBarColor = Color.TRANSPARENT//设置状态栏颜色
        }
        initData()
        initView()
    }

    private fun initData() {
        val url = intent.getStringExtra(INTENT_URL)
        val langType = LanguageUtil.getLangType()
        val outTradeNo = intent.getStringExtra(INTENT_PARAMS_OUTTRADENO)
        val access_token = intent.getStringExtra(INTENT_PARAMS_ACCESS_TOKEN)
        val loginCustomerId = intent.getStringExtra(INTENT_PARAMS_LOGINCUSTOMERID)
        val projectName = intent.getStringExtra(INTENT_PARAMS_PROJECTNAME)
        val publishKey = intent.getStringExtra(INTENT_PARAMS_PUBLISHKEY)
        val sessionId = intent.getStringExtra(INTENT_PARAMS_SESSIONID)
        info.addProperty("langType", langType)
        info.addProperty("outTradeNo", outTradeNo ?: "")
        info.addProperty("access_token", access_token ?: "")
        info.addProperty("loginCustomerId", loginCustomerId ?: "")
        info.addProperty("projectName", projectName ?: "")
        info.addProperty("publishKey", publishKey ?: "")
        info.addProperty("sessionId", sessionId ?: "")
        this.url = url
        if (!(this.url?.startsWith("http://") == true || this.url?.startsWith("HTTP://") == true)
            && !(this.url?.startsWith("https://") == true || this.url?.startsWith("HTTPS://") == true)
            && !(this.url?.startsWith("file://") == true || this.url?.startsWith("FILE://") == true)
        ) {
            this.url = "http://${this.url}"
        }
        var uri = Uri.parse(this.url)
        // Both hosts start equal, so info is available to the first page before any navigation
        // callback fires.
        infoHost = uri.host
        pageHost = uri.host
        // the query carries the access token, so only the host is logged
        LogUtils.d("StripePayWebviewActivity url host = ${uri.host}")
    }

    override fun setPostData(): ByteArray {
        return ByteArray(0)
    }

    override fun initDWebView() {
        // This switch is static and applies to every web view in the process; the bridge object is
        // registered before super.initDWebView runs.
        DWebView.setWebContentsDebuggingEnabled(false)
        getCurDWebView()?.addJavascriptObject(JSApi(),null)
        super.initDWebView()
    }

    inner class JSApi {
        @JavascriptInterface
        fun getInfo(msg: Any):String{
            LogUtils.d("JSApi getInfo ,params msg = $msg")
            // Any argument other than the exact string "stripeInfo", or a call while a different
            // host is shown, returns an empty string.
            if (msg == "stripeInfo" && isInfoPage()) {
                return info.toString()
            }
            return ""
        }

        @JavascriptInterface
        fun jumpToNativePage(msg:Any){
            LogUtils.d("JSApi jumpToNativePage ,params msg = $msg")
            // Success, cancel and back each invoke RESULT_WEB and then clear it.
            if (msg == "toPaySuccess") {
                StripePayUtil.RESULT_WEB?.invoke(true)
                StripePayUtil.RESULT_WEB = null
                finish()
            }else if (msg == "toPayCancel") {
                StripePayUtil.RESULT_WEB?.invoke(false)
                StripePayUtil.RESULT_WEB = null
                finish()
            }
        }
    }


    override fun onBackPressed() {
        super.onBackPressed()
        // super finishes the activity first; the null check then ensures a callback already used
        // by success or cancel is not invoked a second time.
        StripePayUtil.RESULT_WEB?.invoke(false)
        StripePayUtil.RESULT_WEB = null
    }


    companion object {
        const val INTENT_URL = "INTENT_URL"
        const val INTENT_PARAMS_OUTTRADENO = "INTENT_PARAMS_OUTTRADENO"
        const val INTENT_PARAMS_ACCESS_TOKEN = "INTENT_PARAMS_ACCESS_TOKEN"
        const val INTENT_PARAMS_LOGINCUSTOMERID = "INTENT_PARAMS_LOGINCUSTOMERID"
        const val INTENT_PARAMS_PROJECTNAME = "INTENT_PARAMS_PROJECTNAME"
        const val INTENT_PARAMS_PUBLISHKEY = "INTENT_PARAMS_PUBLISHKEY"
        const val INTENT_PARAMS_SESSIONID = "INTENT_PARAMS_SESSIONID"
    }
}
