/*
 * Shows a web page in BaseDWebActivity, taking its address and an optional window title from the
 * starting intent's extras. onCreate must store setUrl's result in url before initView, so the
 * base activity has the address when it builds the view. isPost answers false with an empty post
 * body, and any SSL error cancels the load.
 */
package com.lanrotor.lansatra.view.webview

import android.net.http.SslError
import android.os.Bundle
import android.webkit.SslErrorHandler
import android.webkit.WebView
import com.lanrotor.lansatra.base_view.view.BaseDWebActivity

/**
 * Shows the page given under KEY_URL, with KEY_WEB_TITLE (if any) as the window title.
 */
open class WebViewActivity : BaseDWebActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        webTitle()?.let { title = it }
        url = setUrl()
        initView()
    }

    /**
     * Open so a subclass can supply the title another way; a null result leaves the activity's
     * existing title in place.
     */
    protected open fun webTitle(): String? = intent.getStringExtra(KEY_WEB_TITLE)

    override fun onBackPressed() = back()

    override fun isPost(): Boolean = false

    override fun setUrl(): String? = intent.getStringExtra(KEY_URL)

    override fun setPostData(): ByteArray = ByteArray(0)

    override fun webOnPageFinished(view: WebView, url: String) {}

    override fun webShouldOverrideUrlLoading(view: WebView, url: String): Boolean = false

    override fun webOnReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
        handler.cancel()
    }

    companion object {
        const val KEY_URL = "KEY_URL"
        const val KEY_WEB_TITLE = "KEY_WEB_TITLE"
    }
}
