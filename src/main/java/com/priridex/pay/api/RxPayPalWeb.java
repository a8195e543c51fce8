/*
 * Exposes a PayPal web payment from PaypalWebActivity as an Observable of PayResult, configured by
 * chained with() calls for the activity, the PayPalBean and lange. The fields are read when the
 * Observable from requestPay() is subscribed, not when it is built. No value is checked here
 * before the activity call.
 */
package com.priridex.pay.api;

import android.app.Activity;

import com.priridex.pay.api.exception.PayFailedException;
import com.priridex.pay.api.paypal.PayPalBean;
import com.priridex.pay.api.paypalweb.PaypalWebActivity;
import com.priridex.pay.api.utils.RxPayUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class RxPayPalWeb {
    private Activity activity;
    private PayPalBean payBean;
    private String lange;

    public RxPayPalWeb with(Activity activity) {
        this.activity = activity;
        return this;
    }

    public RxPayPalWeb with(PayPalBean payBean) {
        this.payBean = payBean;
        return this;
    }

    /**
     * The three with() overloads differ only by parameter type, so passing a bare null literal is
     * ambiguous and needs a cast.
     */
    public RxPayPalWeb with(String lange) {
        this.lange = lange;
        return this;
    }

    public Observable<PayResult> requestPay() {
        return Observable.create(new ObservableOnSubscribe<PayResult>() {
            @Override
            public void subscribe(ObservableEmitter<PayResult> emitter) throws Exception {
                PaypalWebActivity.requestPay(activity, payBean,lange, new PaypalWebActivity.payWebListener() {
                    @Override
                    public void paySuccess() {
                        // Success is reported as a PayResult built from 0 and "success", then the
                        // stream completes.
                        emitter.onNext(new PayResult(0, "success"));
                        emitter.onComplete();
                    }

                    @Override
                    public void payFail(String msg) {
                        emitter.onError(new PayFailedException(msg));
                        emitter.onComplete();
                    }
                });
            }
        }).compose(RxPayUtils.checkPayResult())
                .compose(RxPayUtils.applySchedulers());
    }

}
