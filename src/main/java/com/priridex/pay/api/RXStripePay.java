/*
 * Wraps a Stripe payment launched through StripeActivity in an RxJava Observable: with() stores
 * the activity and bean, and requestPay() returns a cold Observable that reads those fields only
 * when subscribed, so each subscription starts a new payment. The listener callbacks turn a
 * success into one PayResult followed by completion, and a failure into a PayFailedException
 * error. The stream then passes through the checkPayResult and applySchedulers transformers from
 * RxPayUtils.
 */
package com.priridex.pay.api;

import android.app.Activity;

import com.priridex.pay.api.exception.PayFailedException;
import com.priridex.pay.api.stripe.StripeActivity;
import com.priridex.pay.api.stripe.StripePayBean;
import com.priridex.pay.api.utils.RxPayUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class RXStripePay {
    private Activity activity;
    private StripePayBean stripePayBean;

    /**
     * Returns this so the call can be chained straight into requestPay().
     */
    public RXStripePay with(Activity activity, StripePayBean stripePayBean) {
        this.activity = activity;
        this.stripePayBean = stripePayBean;
        return this;
    }

    public Observable<PayResult> requestPay() {
        return Observable.create(new ObservableOnSubscribe<PayResult>() {
            @Override
            public void subscribe(ObservableEmitter<PayResult> emitter) throws Exception {
                // If the subscriber disposed before this callback ran, no Stripe screen is opened.
                if (emitter.isDisposed()) return;
                if (activity == null) {
                    emitter.onError(new PayFailedException("activity cannot be null"));
                    emitter.onComplete();
                } else {
                    // A null stripePayBean makes these getter calls throw inside subscribe, and
                    // Observable.create delivers that exception downstream as an error.
                    StripeActivity.requestStripePay(activity,
                            stripePayBean.getUrl(),
                            stripePayBean.getFinishUrl(),
                            stripePayBean.getCancelUrl(),
                            new StripeActivity.StripePayListener() {
                                @Override
                                public void onPaySuccess() {
                                    emitter.onNext(new PayResult(0, "success"));
                                    emitter.onComplete();
                                }

                                @Override
                                public void onPayFail(String message) {
                                    emitter.onError(new PayFailedException(message));
                                    emitter.onComplete();
                                }
                            });
                }
            }
        }).compose(RxPayUtils.checkPayResult())
                .compose(RxPayUtils.applySchedulers());
    }
}
