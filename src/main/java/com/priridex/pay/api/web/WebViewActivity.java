/*
 * Hosts a web payment page inside a DSBridge web view and turns page events into pay-success or
 * pay-fail callbacks. A caller uses requestPay, which stores the order data and listener in static
 * fields and starts the activity with only the base URL as an intent extra. onCreate then reads
 * that URL, configures the web view and loads the URL that getWebPayUrl builds from the stored
 * order fields. The page reports success through the JSHook bridge object, which notifies the
 * listener and finishes the activity; backing out past the first page reports failure instead.
 */
package com.priridex.pay.api.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.priridex.pay.api.R;
import com.priridex.pay.api.utils.StatusNavUtils;

import java.util.HashMap;
import java.util.Map;

import wendu.dsbridge.DWebView;
import wendu.dsbridge.OnReturnValue;

/**
 * 供应商web端 页面支付页面 接入。 根据web页面的内部js来回调内部各种事件；
 */
public class WebViewActivity extends AppCompatActivity {
    /**
     * Log tag shared by every log line here, including the bridge callbacks in JSHook.
     */
    private static final String WEB_PAY_TAG = "WEB_PAY_TAG";

    /**
     * Static, so these are shared by all instances and hold whatever the latest requestPay call
     * stored; they must be set before onCreate runs, since getWebPayUrl reads payBean without a
     * null check.
     */
    private static WebPayBean payBean;
    private static webPayListener payListener;

    /**
     * Intent extra key carrying the base payment URL from requestPay to initData.
     */
    public static final String EXTRA_PAY_URL = "EXTRA_PAY_URL";

    private ImageView backImageView;

    private String payUrl;
    private TextView title;
    private DWebView webView;
    ProgressBar progressBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The progress bar, back button and title are looked up before initWebView, because the
        // web clients set there update the progress bar as soon as loading starts.
        setContentView(R.layout.activity_browser);
        progressBar = findViewById(R.id.progressBar_browser);
        backImageView = findViewById(R.id.iv_web_back);
        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked();
            }
        });

        title = findViewById(R.id.tv_webview_title);
        title.setText(R.string.order_pay_title);
        StatusNavUtils.setStatusIconColor(this,true);
        // initData must run first: initWebView loads getWebPayUrl(), which builds on the payUrl
        // that initData reads.
        initData();
        initWebView();
    }

    protected void initData() {
        // Only the base URL travels in the intent; the order details come from the static payBean.
        payUrl = getIntent().getStringExtra(EXTRA_PAY_URL);
        Log.d(WEB_PAY_TAG, payUrl);
    }

    protected void initWebView() {
        webView = findViewById(R.id.webview);
        // DOM storage, JavaScript and the app cache under the app's cache directory (8 MB cap) are
        // turned on so the payment page can run its scripts and keep local state.
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAppCacheMaxSize(8 * 1024 * 1024);
       String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        webView.getSettings().setAppCachePath(appCachePath);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        // Registers JSHook without a namespace so the page can call its annotated methods by plain
        // name.
        webView.addJavascriptObject(new JSHook(), null);
        DWebView.setWebContentsDebuggingEnabled(false);
        setWebClient();
        // Loading happens last, after the bridge object and both clients are attached, so the
        // first page's events and JS calls are handled.
        webView.loadUrl(getWebPayUrl());
    }

    /**
     * Shared by the back arrow and the system back key: it steps back through the page history
     * first, and only when none is left does it report payFail(null) and close, so leaving from
     * the first page counts as a failed payment.
     */
    public void onViewClicked() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();//返回上一个页面
        } else {
            if (payListener != null) {
                payListener.payFail(null);
            }
            finish();
        }
    }

    //拼接网络url
    public String getWebPayUrl() {
        // Every field is appended with a leading "&", so payUrl is expected to already contain a
        // query part; null string and boxed fields are skipped.
        StringBuilder sb = new StringBuilder(payUrl);
        String orderSN = payBean.getOrderSN();
        if (orderSN != null) {
            sb.append("&orderSN=").append(orderSN);
        }

        // Price is held in minor units and divided by 100 for the page, e.g. 1999 becomes 19.99
        // and is appended as "&price=19.99".
        Double price = payBean.getPrice() / 100.0d;
        if (price != null) {
            sb.append("&price=").append(price);
        }

        Integer quanity = payBean.getQuanity();
        if (quanity != null) {
            sb.append("&quanity=").append(quanity);
        }

        Double totalAmount = payBean.getTotalAmount();
        if (totalAmount != null) {
            sb.append("&totalAmount=").append(totalAmount);
        }

        String productName = payBean.getProductName();
        if (productName != null) {
            sb.append("&productName=").append(Uri.encode(productName));
        }

        String productCurrencyType = payBean.getProductCurrencyType();
        if (productCurrencyType != null) {
            // The JPY code is shown as the yen sign "円" on the page, and the value is URL-encoded
            // since that sign is not plain ASCII.
            if(TextUtils.equals(productCurrencyType,"JPY")){
                productCurrencyType = "円";
            }
            sb.append("&productCurrencyType=").append(Uri.encode(productCurrencyType));
        }

        String orderCurrencyType = payBean.getOrderCurrencyType();
        if (orderCurrencyType != null) {
            sb.append("&orderCurrencyType=").append(orderCurrencyType);
        }

        String loginCustomerId = payBean.getLoginCustomerId();
        if (loginCustomerId != null) {
            sb.append("&loginCustomerId=").append(loginCustomerId);
        }

        // The token is URL-encoded before it is appended; the same encoded form is what the
        // logging step below masks.
        String access_token = Uri.encode(payBean.getAccess_token());
        if (access_token != null) {
            sb.append("&access_token=").append(access_token);
        }

        // 圆整
        sb.append("&ceil=").append("true");

        // Fixed flags for the page: "ceil=true" asks for rounding up, and btnColor gives the
        // button colour as a hex value without "#".
        sb.append("&btnColor=").append("1C97D2");

        // Only the logged copy has the token replaced with "***"; the returned URL still carries
        // it.
        String payURL = sb.toString();
        // 日志中隐藏 access_token
        Log.d(WEB_PAY_TAG, access_token != null && !access_token.isEmpty()
                ? payURL.replace(access_token, "***") : payURL);
        return payURL;
    }

    /**
     * The chrome client drives the progress bar while loading; the view client logs page starts
     * and finishes and hides the bar when a page finishes or hits an SSL error.
     */
    protected void setWebClient() {
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                Log.d(WEB_PAY_TAG, "onProgressChanged: " + newProgress);
                // At 100 the bar is hidden; any lower value shows it again, so a later navigation
                // brings it back.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedIcon(WebView view, Bitmap icon) {
                super.onReceivedIcon(view, icon);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.d(WEB_PAY_TAG, "onPageFinished:" + url);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.d(WEB_PAY_TAG, "onPageStarted:" + url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The default WebViewClient handling cancels the load, so a page with a
                // certificate error does not open; only the bar is hidden here.
                super.onReceivedSslError(view, handler, error);
                Log.d(WEB_PAY_TAG, "onReceivedSslError:" + error.toString());
                progressBar.setVisibility(View.GONE);
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Routes the system back key through the same history-or-fail logic as the back arrow.
        onViewClicked();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    //activity跳转，并且传递必要的信息
    public static void requestPay(Activity activity, WebPayBean mPayBean, String payUrl, webPayListener listener) {
        // The order and listener are passed through static fields rather than the intent, so they
        // stay reachable from the JS bridge and getWebPayUrl after the activity starts.
        payBean = mPayBean;
        payListener = listener;
        Intent pay2web = new Intent(activity, WebViewActivity.class);
        pay2web.putExtra(EXTRA_PAY_URL, payUrl);
        activity.startActivity(pay2web);
    }

    /**
     * 支付结果
     */
    public interface webPayListener {
        /**
         * 支付成功
         */
        void paySuccess();

        /**
         * 支付失败
         *
         * @param error dev can get error info with this param
         */
        void payFail(String error);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void passingParamsToJS() {
        // Sends the order fields to the page's "passingParams" JS handler, an alternative to the
        // query-string route in getWebPayUrl.
        Map<String, Object> params = new HashMap<>();


        // Ten slots, one for each field below; each present field fills the next free slot, so any
        // slots after validCount stay null.
        Map[] mapArray = new Map[10];
//        Java调JS，支持异步回调和同步回调(同步回调使用返回值即可)
        if (payBean != null) {
            int validCount = 0;
            String orderSN = payBean.getOrderSN();
            Log.d(WEB_PAY_TAG,"orderSN:"+orderSN);
            if (orderSN != null) {
                Map<String, Object> orderSNParam = new HashMap<>();
                orderSNParam.put("orderSN", orderSN);
                mapArray[validCount] = orderSNParam;
                validCount++;

            }
            Double price = payBean.getPrice();
           Log.d(WEB_PAY_TAG,"price:"+price);
            if (price != null) {
                Map<String, Object> priceParam = new HashMap<>();
                priceParam.put("price", price);
                mapArray[validCount] = priceParam;
                validCount++;
            }

            Integer quanity = payBean.getQuanity();
            Log.d(WEB_PAY_TAG,"quanity:"+quanity);
            if (quanity != null) {
                Map<String, Object> quanityParam = new HashMap<>();
                quanityParam.put("quanity", quanity);
                mapArray[validCount] = quanityParam;
                validCount++;
            }

            // The total is rounded up before sending, e.g. 12.1 becomes 13.0, matching the
            // "ceil=true" flag the URL route sends.
            Double totalAmount = Math.ceil(payBean.getTotalAmount());
            Log.d(WEB_PAY_TAG,"totalAmount:"+totalAmount);
            if (totalAmount != null) {
                Map<String, Object> totalAmountParam = new HashMap<>();
                totalAmountParam.put("totalAmount", totalAmount);
                mapArray[validCount] = totalAmountParam;
                validCount++;
            }

            String productName = payBean.getProductName();
            Log.d(WEB_PAY_TAG,"productName:"+productName);
            if (productName != null) {
                Map<String, Object> productNameParam = new HashMap<>();
                productNameParam.put("productName", productName);
                mapArray[validCount] = productNameParam;
                validCount++;
            }

            String langType = payBean.getLangType();
            Log.d(WEB_PAY_TAG,"langType:"+langType);
            if (langType != null) {
                Map<String, Object> langTypeParam = new HashMap<>();
                langTypeParam.put("langType", langType);
                mapArray[validCount] = langTypeParam;
                validCount++;
            }

            String productCurrencyType = payBean.getProductCurrencyType();
            Log.d(WEB_PAY_TAG,"productCurrencyType:"+productCurrencyType);
            if (productCurrencyType != null) {
                Map<String, Object> productCurrencyTypeParam = new HashMap<>();
                productCurrencyTypeParam.put("productCurrencyType", productCurrencyType);
                mapArray[validCount] = productCurrencyTypeParam;
                validCount++;
            }

            String orderCurrencyType = payBean.getOrderCurrencyType();
            Log.d(WEB_PAY_TAG,"orderCurrencyType:"+orderCurrencyType);
            if (orderCurrencyType != null) {
                Map<String, Object> orderCurrencyTypeParam = new HashMap<>();
                orderCurrencyTypeParam.put("orderCurrencyType", orderCurrencyType);
                mapArray[validCount] = orderCurrencyTypeParam;
                validCount++;
            }

            String loginCustomerId = payBean.getLoginCustomerId();
            Log.d(WEB_PAY_TAG,"loginCustomerId:"+loginCustomerId);
            if (loginCustomerId != null) {
                Map<String, Object> loginCustomerIdParam = new HashMap<>();
                loginCustomerIdParam.put("loginCustomerId", loginCustomerId);
                mapArray[validCount] = loginCustomerIdParam;
                validCount++;
            }

            String access_token = payBean.getAccess_token();
            // 日志中隐藏 access_token
            Log.d(WEB_PAY_TAG,"access_token:"+(access_token != null ? "***" : null));
            if (access_token != null) {
                Map<String, Object> access_tokenParam = new HashMap<>();
                access_tokenParam.put("access_token", access_token);
                mapArray[validCount] = access_tokenParam;
                validCount++;
            }
            // The handler is called only when at least one field was found; the result is wrapped
            // as [{params: [...]}] because callHandler takes an argument array.
            if(validCount>0){
                params.put("params", mapArray);
                Map[] mapArray0 = new Map[1];
                mapArray0[0] = params;
                webView.callHandler("passingParams", mapArray0, new OnReturnValue() {
                    @Override
                    public void onValue(Object retValue) {
                        Log.d(WEB_PAY_TAG, "retValue");
                    }
                });
            }
        }
    }


    public class JSHook {
        //JS调用Java的方式，JS调用的Java方法注解是JavascriptInterface ,这些方法不在主线程执行，需要在主线程执行的操作要切换到主线程
        @JavascriptInterface
        public String jumpToNativePage(Object msg) {
            if (msg != null) {
                Log.d(WEB_PAY_TAG, "jumpToNativePage:" + msg);
                String action = msg.toString();
                switch (action) {
                    case "toPaySuccess":
                        new Handler(getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                toPaySuccess();
                            }
                        });
                        break;
                }
            }
            //同步返回
            return "test value";
        }

        @JavascriptInterface
        public void toContactUsActivity() {
            Log.d(WEB_PAY_TAG, "toContactUsActivity");
        }

        @JavascriptInterface
        public void toPaySuccess() {
            Log.d(WEB_PAY_TAG, "toPaySuccess");
            if (payListener != null) {
                payListener.paySuccess();
            }
            // Closing here means the back path in onViewClicked cannot also report payFail for the
            // same payment.
            finish();
        }

        @JavascriptInterface
        public void closeDialog() {
            Log.d(WEB_PAY_TAG, "closeDialog");
        }
    }
}
