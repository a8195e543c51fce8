/*
 * Opens a web payment page through RxWebPay for a WebPayBean built by the caller and forwards the
 * PayResult to a UCCallback, returning a UCSubscription that can cancel it.
 */
package com.ixvonia.glocalmesdk.business_pay.payservice;

import android.app.Activity;

import com.priridex.pay.api.PayResult;
import com.priridex.pay.api.RxWebPay;
import com.priridex.pay.api.web.WebPayBean;
import com.ixvonia.glocalmesdk.LansaTraClient;
import com.ixvonia.glocalmesdk.common.callback.UCCallback;
import com.ixvonia.glocalmesdk.common.callback.UCCallbackWrapper;
import com.ixvonia.glocalmesdk.common.callback.UCSubscription;
import com.ixvonia.glocalmesdk.common.callback.UCSubscriptionImpl;

import io.reactivex.disposables.Disposable;

public class WebPayService {

    /**
     * There is no API object here, so there is no null guard. No scheduler is applied either, so
     * the callback runs on whatever thread requestPay emits on.
     */
    public static UCSubscription webPay (Activity activity,WebPayBean webPayBean,UCCallback<PayResult> callback){
        UCCallbackWrapper<PayResult> uCCallbackWrapper = new UCCallbackWrapper<>(callback);
        // The language is appended as a query parameter: a configured URL U with language "en"
        // gives U?langType=en.
        String url = LansaTraClient.getInstance().getConfig().getWebPayUrl()+"?langType="+LansaTraClient.getInstance().getConfig().getLangType();
        RxWebPay rxWebPay = new RxWebPay();
        Disposable disposable = rxWebPay.with(activity).with(webPayBean).with(url).requestPay()
                .subscribe(uCCallbackWrapper.getOnNext(),uCCallbackWrapper.getOnError(),uCCallbackWrapper.getOnComplete(),uCCallbackWrapper.getOnSubscribe());
        return new UCSubscriptionImpl(disposable);
    }

}
