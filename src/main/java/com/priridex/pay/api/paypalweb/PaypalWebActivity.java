/*
 * requestPay stores the bean and listener in static fields and starts the screen with the language
 * as an extra. loadPage posts the bean's form, checkUrl reports success once a page address begins
 * with the return URL, and onResult hands the outcome to the stored listener a single time.
 */
package com.priridex.pay.api.paypalweb;

import android.app.Activity;
import android.content.Intent;

import com.priridex.pay.api.paypal.PayPalBean;
import com.priridex.pay.api.web.BasePayWebActivity;

/**
 * PayPal web checkout: posts the PayPalBean form to PayPal. Paid when PayPal sends the user to
 * the bean's return URL; leaving the screen before that is a cancel.
 */
public class PaypalWebActivity extends BasePayWebActivity {
    private static final String EXTRA_LANG = "EXTRA_LANG";
    /**
     * Static so they reach the new activity without going through the Intent; a second requestPay
     * replaces both, so only one payment is pending at a time.
     */
    private static PayPalBean payBean;
    private static payWebListener payListener;

    public static void requestPay(Activity activity, PayPalBean bean, String lang, payWebListener listener) {
        payBean = bean;
        payListener = listener;
        activity.startActivity(new Intent(activity, PaypalWebActivity.class).putExtra(EXTRA_LANG, lang));
    }

    @Override
    protected void loadPage() {
        // Without a bean there is nothing to post, so the screen reports a failure and closes.
        if (payBean == null) {
            report(false, "paypal param cannot be null");
            return;
        }
        webView.postUrl(payBean.getFormAction(), payBean.getFormData(getIntent().getStringExtra(EXTRA_LANG)).getBytes());
    }

    @Override
    protected boolean checkUrl(String url) {
        String returnUrl = payBean == null ? null : payBean.getReturnUrl();
        if (returnUrl != null && !returnUrl.isEmpty() && url.startsWith(returnUrl)) {
            return report(true, null);
        }
        return false;
    }

    @Override
    protected void onResult(boolean success, String message) {
        payWebListener listener = payListener;
        // Cleared before the call so a later report cannot reach the same listener again.
        payListener = null;
        if (listener == null) {
            return;
        }
        if (success) {
            listener.paySuccess();
        } else {
            listener.payFail(message);
        }
    }

    public interface payWebListener {
        void paySuccess();

        void payFail(String msg);
    }
}
