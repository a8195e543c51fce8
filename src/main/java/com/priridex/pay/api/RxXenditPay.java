/*
 * Opens a Xendit payment page through XenditActivity for a given URL and exposes the outcome as an
 * Observable of PayResult. requestPay() validates at subscription time, checking the activity
 * first and then the URL, so an invalid setup ends in an error without starting any screen.
 * Otherwise the listener maps success to a PayResult and completion, and failure to a
 * PayFailedException.
 */
package com.priridex.pay.api;

import android.app.Activity;
import android.text.TextUtils;

import com.priridex.pay.api.exception.PayFailedException;
import com.priridex.pay.api.utils.RxPayUtils;
import com.priridex.pay.api.xendit.XenditActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class RxXenditPay {
    private Activity activity;
    private String xenditPayUrl;

    /**
     * Both values are stored together and read only when the returned Observable is subscribed.
     */
    public RxXenditPay with(Activity activity, String xenditPayUrl) {
        this.xenditPayUrl = xenditPayUrl;
        this.activity = activity;
        return this;
    }

    public Observable<PayResult> requestPay() {
        return Observable.create(new ObservableOnSubscribe<PayResult>() {
            @Override
            public void subscribe(ObservableEmitter<PayResult> emitter) throws Exception {
                // Skips all work for a subscriber that has already disposed.
                if (emitter.isDisposed()) return;
                if (activity == null) {
                    emitter.onError(new PayFailedException("activity cannot be null"));
                    emitter.onComplete();
                } else if(TextUtils.isEmpty(xenditPayUrl)){
                    emitter.onError(new PayFailedException("union pay param cannot be null"));
                    emitter.onComplete();
                } else {
                    XenditActivity.requestXenditPay(activity,
                            xenditPayUrl,
                            new XenditActivity.XenditPayListener() {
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
