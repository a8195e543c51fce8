/*
 * Abstract base for a screen that shows one DWebView from the pay_activity_stripe_webview layout
 * and leaves the URL, GET or POST choice, POST body and page callbacks to subclasses. onCreate
 * only sets the layout, so a subclass must assign url and then call initView. initView inflates
 * the error view, configures the WebView, installs both clients and starts the load. The WebView's
 * parent container is then swapped between the WebView and the error view: page starts restore the
 * WebView, while load errors and error-like titles show the error view.
 */
package com.lanrotor.lansatra.base_view.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.ixvonia.utils.utilcode.LogUtils
import com.lanrotor.lansatra.R
import kotlinx.android.synthetic.main.pay_activity_stripe_webview.*
import wendu.dsbridge.DWebView

abstract class BaseDWebActivity : Activity() {
    /**
     * Inflated at most once in initErrorPage and reused each time showErrorPage puts it into
     * webParentView.
     */
    private var mErrorView: View? = null // 声明错误提示界面的view
    protected var url: String? = null
    /**
     * Stays null until initDWebView reads it from dWebview.parent, so showErrorPage and
     * showNormalPage do nothing before that.
     */
    var webParentView: RelativeLayout? = null //webview的父容器

    /**
     * Read in initDWebView to choose postUrl with setPostData() over a plain loadUrl.
     */
    abstract fun isPost(): Boolean

    abstract fun setUrl(): String?

    abstract fun setPostData(): ByteArray

    /**
     * Does not call initView, so the subclass decides when the WebView is configured and loaded.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.pay_activity_stripe_webview)
    }

    /**
     * The error view must exist before initDWebView starts a load, because the clients it installs
     * can call showErrorPage during that load.
     */
    fun initView() {
        //错误提示页面
        initErrorPage()
        initDWebView()
    }

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    protected open fun initDWebView() {
        dWebview?.settings?.domStorageEnabled  = true
        // 1024 * 1024 * 8 = 8,388,608 bytes, an 8 MiB cache limit.
        dWebview?.settings?.setAppCacheMaxSize(1024 * 1024 * 8.toLong())
        dWebview?.settings?.textSize = WebSettings.TextSize.NORMAL
        dWebview?.settings?.setRenderPriority(WebSettings.RenderPriority.HIGH)
        //设置H5的缓存 路径
        val appCache = applicationContext.cacheDir.absolutePath
        dWebview?.settings?.setAppCachePath(appCache)
        dWebview?.settings?.allowFileAccess = true
        dWebview?.settings?.setAppCacheEnabled( true)
        dWebview?.settings?.loadsImagesAutomatically = true
        dWebview?.settings?.javaScriptEnabled = true
        dWebview?.settings?.setSupportZoom(true)
        // Fixes text at 100% so the page's text size does not follow the system font scale.
        dWebview?.settings?.textZoom = 100
        dWebview?.settings?.loadWithOverviewMode = true
        dWebview?.settings?.useWideViewPort = true
        dWebview?.settings?.defaultTextEncodingName = "UTF-8"
        dWebview?.settings?.setDisplayZoomControls(true)
        this.setWebClient()
        // A null or empty url skips loading, but webParentView is still captured below.
        if (!TextUtils.isEmpty(url)) {
            if (this.isPost()) {
                // The non-empty check above rules out null, so the !! cannot throw here.
                dWebview?.postUrl(url!!, setPostData())
            } else {
                dWebview?.loadUrl(url!!)
            }
        }
        //获取DWebView的父容器
        webParentView = dWebview.parent as RelativeLayout?
    }


    /**
     * 显示错误页面
     */
    private fun showErrorPage() {
        //1.全局的父layout，添加之前先移除所有的，保证只添加一个错误页面即可
        webParentView?.removeAllViews()
        val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        )
        // Every child was removed first, so the error view ends up as the only child of the
        // container.
        webParentView?.addView(mErrorView, 0, layoutParams)
    }

    /**
     * 显示正常的页面---webview
     */
    private fun showNormalPage() {
        //先移除所有的View，然后添加名族的准备的view
        webParentView?.removeAllViews()
        val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        )
        // Runs on every onPageStarted, so each new navigation rebuilds the container with just the
        // WebView.
        webParentView?.addView(dWebview, 0, layoutParams)
    }


    fun initErrorPage() {

        if (mErrorView == null) {
            mErrorView = View.inflate(this, R.layout.sdk_pay_activity_error, null)
        }

        // The listener is set again on every initErrorPage call. Reloading fires onPageStarted,
        // which swaps the WebView back in.
        mErrorView?.setOnClickListener { dWebview.reload() }
    }

    private fun setWebClient() {
        dWebview?.setWebChromeClient(object : WebChromeClient() {
            // Returning true marks the message as handled after it has been logged.
            override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                super.onConsoleMessage(consoleMessage)
                LogUtils.d("onConsoleMessage:: " + consoleMessage?.message() + " -- From line " + consoleMessage?.lineNumber() + " of " + consoleMessage?.sourceId())
                return true
            }

            override fun onConsoleMessage(message: String?, lineNumber: Int, sourceID: String?) {
                super.onConsoleMessage(message, lineNumber, sourceID)
                LogUtils.d("onConsoleMessage:: " + message + " -- From line " + lineNumber + " of " + sourceID)
            }

            override fun onReceivedIcon(view: WebView, icon: Bitmap) {
                super.onReceivedIcon(view, icon)
            }

            override fun onReceivedTitle(view: WebView, title: String) {
                super.onReceivedTitle(view, title)
                // A title such as "404 Not Found" or "System Error" replaces the WebView with the
                // error view, even though the load itself succeeded.
                if (title.isNotEmpty() && (title.contains("404") || title.contains("System Error"))) {
                    showErrorPage()
                }
            }

            override fun onProgressChanged(view: WebView, newProgress: Int) {

                // For example, progress 45 shows the bar at 45, and 100 hides it.
                if (newProgress != 100) {
                    progressBar.visibility = View.VISIBLE
                    progressBar.progress = newProgress
                } else {
                    progressBar.visibility = View.GONE
                }
                super.onProgressChanged(view, newProgress)

            }

        })

        dWebview?.setWebViewClient(object : WebViewClient() {

            override fun onPageFinished(view: WebView, url: String) {
                LogUtils.d("emailweb onPageFinished--$url")
                // The subclass hook runs before the superclass handler.
                webOnPageFinished(view, url)
                super.onPageFinished(view, url)
            }


            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                LogUtils.d("emailweb", "onPageStarted--$url")
                super.onPageStarted(view, url, favicon)
                // Because this runs at each page start, a reload or a new navigation undoes an
                // earlier error page.
                showNormalPage()
            }


            override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {

                progressBar.visibility = View.GONE
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // On API 21 and above, the mixed-content mode changes here, so it affects only
                    // loads made after an error.
                    dWebview?.settings?.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                }
                //显示错误网页
                LogUtils.d("webview", failingUrl)
                showErrorPage()
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                LogUtils.d("emailweb", "shouldOverrideUrlLoading--$url")
                // The subclass decides: true stops the WebView from loading the URL itself.
                return webShouldOverrideUrlLoading(view, url)
            }

            override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
                // The superclass is not called, so whether the load continues depends on the
                // subclass calling proceed or cancel on handler.
                webOnReceivedSslError(view, handler, error)
            }
        })
    }

    abstract fun webOnPageFinished(view: WebView, url: String)

    abstract fun webShouldOverrideUrlLoading(view: WebView, url: String): Boolean

    abstract fun webOnReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError)

    override fun onResume() {
        super.onResume()
        dWebview?.onResume()
        dWebview?.resumeTimers()
        // Any requested orientation other than landscape is replaced with portrait on each resume.
        if (requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    override fun onPause() {
        super.onPause()
        dWebview?.onPause()
    }

    override fun onDestroy() {
        // The WebView is detached from its parent, stopped and stripped of its clients before
        // destroy(), and super.onDestroy() runs last.
        if (dWebview != null) {
            val parent = dWebview.parent
            (parent as ViewGroup?)?.removeView(dWebview)
            dWebview.removeAllViews()
            dWebview.stopLoading()
            dWebview.webChromeClient = null
            dWebview.setWebViewClient(WebViewClient())
            dWebview.destroy()
        }
        super.onDestroy()
    }


    fun getCurDWebView(): DWebView? {
        return dWebview
    }

    fun back(){
        // Steps back through the WebView history first, and finishes the Activity only when there
        // is nothing to go back to.
        if (dWebview != null && dWebview.canGoBack()) {
            dWebview.goBack()
        } else {
            finish()
        }
    }
}
