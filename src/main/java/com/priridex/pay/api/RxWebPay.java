/*
 * Runs a web payment through WebViewActivity and reports it as an Observable of PayResult. Chained
 * with() calls set the activity, the WebPayBean and a payment URL. Subscribing to the result of
 * requestPay() opens the page with whatever values the fields hold at that moment. Failures from
 * the page arrive as PayFailedException errors.
 */
package com.priridex.pay.api;

import android.app.Activity;

import com.priridex.pay.api.exception.PayFailedException;
import com.priridex.pay.api.utils.RxPayUtils;
import com.priridex.pay.api.web.WebPayBean;
import com.priridex.pay.api.web.WebViewActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class RxWebPay {
    private String payUrl;
    private Activity activity;
    private WebPayBean payBean;

    public RxWebPay with(Activity activity) {
        this.activity = activity;
        return this;
    }

    public RxWebPay with(WebPayBean payBean) {
        this.payBean = payBean;
        return this;
    }

    /**
     * A String argument selects this overload, so a URL set here and a bean set above are both
     * handed to WebViewActivity.
     */
    public RxWebPay with(String payUrl) {
        this.payUrl = payUrl;
        return this;
    }

    public Observable<PayResult> requestPay() {
        return Observable.create(new ObservableOnSubscribe<PayResult>() {
            @Override
            public void subscribe(ObservableEmitter<PayResult> emitter) throws Exception {
                WebViewActivity.requestPay(activity, payBean, payUrl, new WebViewActivity.webPayListener() {
                    @Override
                    public void paySuccess() {
                        emitter.onNext(new PayResult(0, "success"));
                        emitter.onComplete();
                    }

                    @Override
                    public void payFail(String msg) {
                        // The listener's message becomes the error text the subscriber receives.
                        emitter.onError(new PayFailedException(msg));
                        emitter.onComplete();
                    }
                });
            }
        }).compose(RxPayUtils.checkPayResult())
                .compose(RxPayUtils.applySchedulers());
    }


}
