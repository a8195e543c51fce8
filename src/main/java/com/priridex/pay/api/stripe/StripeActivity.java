/*
 * requestStripePay keeps the listener in a static field and passes the page, finish and cancel
 * addresses as intent extras. loadPage registers JSHook with the DWebView before loading, so the
 * page can call jumpToNativePage. checkUrl compares each address with the finish and cancel
 * prefixes, and onResult passes the outcome to the listener once and clears it.
 */
package com.priridex.pay.api.stripe;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.priridex.pay.api.web.BasePayWebActivity;

/**
 * Stripe checkout page. Paid when the page goes to finishUrl or says "toPaySuccess" through
 * jumpToNativePage; cancelled at cancelUrl, on "toPayCancel" or when the user leaves.
 */
public class StripeActivity extends BasePayWebActivity {
    private static final String EXTRA_URL = "EXTRA_URL";
    private static final String EXTRA_FINISH_URL = "EXTRA_FINISH_URL";
    private static final String EXTRA_CANCEL_URL = "EXTRA_CANCEL_URL";
    private static StripePayListener payListener;

    public static void requestStripePay(Activity activity, String url, String finishUrl, String cancelUrl,
                                        StripePayListener listener) {
        payListener = listener;
        activity.startActivity(new Intent(activity, StripeActivity.class)
                .putExtra(EXTRA_URL, url)
                .putExtra(EXTRA_FINISH_URL, finishUrl)
                .putExtra(EXTRA_CANCEL_URL, cancelUrl));
    }

    @Override
    protected void loadPage() {
        // Added before loadUrl so the page's script can find the hook once it runs; with a null
        // namespace its methods are exposed without a prefix.
        webView.addJavascriptObject(new JSHook(), null);
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }

    @Override
    protected boolean checkUrl(String url) {
        String finishUrl = getIntent().getStringExtra(EXTRA_FINISH_URL);
        String cancelUrl = getIntent().getStringExtra(EXTRA_CANCEL_URL);
        // Finish is tested first, so if an address matches both prefixes, success wins. Empty or
        // missing addresses are skipped because every address starts with the empty string.
        if (finishUrl != null && !finishUrl.isEmpty() && url.startsWith(finishUrl)) {
            return report(true, null);
        }
        if (cancelUrl != null && !cancelUrl.isEmpty() && url.startsWith(cancelUrl)) {
            return report(false, "cancel");
        }
        return false;
    }

    @Override
    protected void onResult(boolean success, String message) {
        StripePayListener listener = payListener;
        // Cleared before the call so the listener receives at most one outcome.
        payListener = null;
        if (listener == null) {
            return;
        }
        if (success) {
            listener.onPaySuccess();
        } else {
            listener.onPayFail(message);
        }
    }

    public class JSHook {
        @JavascriptInterface
        public void jumpToNativePage(Object msg) {
            // A null message becomes "null", which matches neither action and is ignored.
            final String action = String.valueOf(msg);
            if ("toPaySuccess".equals(action) || "toPayCancel".equals(action)) {
                // Script calls arrive off the UI thread, and report calls finish, so the call is
                // posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        report("toPaySuccess".equals(action), "cancel");
                    }
                });
            }
        }
    }

    public interface StripePayListener {
        void onPaySuccess();

        void onPayFail(String message);
    }
}
