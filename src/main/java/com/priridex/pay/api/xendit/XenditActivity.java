package com.priridex.pay.api.xendit;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.priridex.pay.api.web.BasePayWebActivity;

/**
 * Xendit invoice page. When the invoice sends the user off its own host, the redirect address
 * tells the outcome: one naming "success" or "return" means paid, one naming "cancel" or "fail"
 * means not paid. Leaving the screen first counts as a cancel.
 */
public class XenditActivity extends BasePayWebActivity {
    private static final String EXTRA_URL = "EXTRA_URL";
    private static XenditPayListener payListener;

    public static void requestXenditPay(Activity activity, String url, XenditPayListener listener) {
        payListener = listener;
        activity.startActivity(new Intent(activity, XenditActivity.class).putExtra(EXTRA_URL, url));
    }

    @Override
    protected void loadPage() {
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }

    @Override
    protected boolean checkUrl(String url) {
        Uri invoice = Uri.parse(getIntent().getStringExtra(EXTRA_URL));
        Uri target = Uri.parse(url);
        if (target.getHost() == null || target.getHost().equalsIgnoreCase(invoice.getHost())) {
            return false;
        }
        String place = (target.getHost() + target.getPath()).toLowerCase();
        if (place.contains("cancel") || place.contains("fail")) {
            return report(false, "cancel");
        }
        if (place.contains("success") || place.contains("return")) {
            return report(true, null);
        }
        return false;
    }

    @Override
    protected void onResult(boolean success, String message) {
        XenditPayListener listener = payListener;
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

    public interface XenditPayListener {
        void onPaySuccess();

        void onPayFail(String message);
    }
}
