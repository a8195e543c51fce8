package com.priridex.pay.api.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.priridex.pay.api.R;
import com.priridex.pay.api.utils.StatusNavUtils;

import wendu.dsbridge.DWebView;

/**
 * A payment provider's page in a web view. Subclasses load the page and watch the addresses it
 * goes to; the outcome is reported once through report. Leaving the screen without an outcome
 * reports a cancel.
 */
public abstract class BasePayWebActivity extends Activity {
    protected DWebView webView;
    private ProgressBar progressBar;
    private boolean reported;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);
        progressBar = findViewById(R.id.progressBar_browser);
        ((TextView) findViewById(R.id.tv_webview_title)).setText(R.string.order_pay_title);
        findViewById(R.id.iv_web_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        StatusNavUtils.setStatusIconColor(this, true);
        webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
                progressBar.setProgress(newProgress);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return checkUrl(url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                checkUrl(url);
            }
        });
        loadPage();
    }

    protected abstract void loadPage();

    /**
     * Called for each address the page goes to; returns true when that address ends the payment.
     */
    protected abstract boolean checkUrl(String url);

    /**
     * Delivers the outcome to the caller's listener (once) and then closes the screen.
     */
    protected abstract void onResult(boolean success, String message);

    protected boolean report(boolean success, String message) {
        if (!reported) {
            reported = true;
            onResult(success, message);
        }
        finish();
        return true;
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (!reported && isFinishing()) {
            report(false, "cancel");
        }
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
