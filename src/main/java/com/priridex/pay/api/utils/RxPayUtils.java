/*
 * RxJava transformers for payment streams: checkPayResult turns a result whose code is not 0 into
 * an error, and applySchedulers moves both subscription and delivery to the Android main thread.
 */
package com.priridex.pay.api.utils;

import com.priridex.pay.api.PayResult;
import com.priridex.pay.api.exception.PayFailedException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

public class RxPayUtils {

    /**
     * Lets a PayResult with code 0 through; any other code becomes a PayFailedException.
     */
    public static ObservableTransformer<PayResult, PayResult> checkPayResult() {
        return new ObservableTransformer<PayResult, PayResult>() {
            @Override
            public ObservableSource<PayResult> apply(Observable<PayResult> upstream) {
                // flatMap turns each result into either a one-item stream or an error:
                // PayResult(0, "ok") passes through, while PayResult(2, "declined") ends the
                // stream with PayFailedException("declined"). A null msg gives an exception with a
                // null message.
                return upstream.flatMap(new Function<PayResult, ObservableSource<PayResult>>() {
                    @Override
                    public ObservableSource<PayResult> apply(PayResult result) {
                        if (result.getCode() == 0) {
                            return Observable.just(result);
                        }
                        return Observable.error(new PayFailedException(result.getMsg()));
                    }
                });
            }
        };
    }

    /**
     * The payment screens are started and report on the main thread.
     */
    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // subscribeOn moves the upstream work to the main thread even when the caller
                // subscribes from a background thread; observeOn delivers results there too.
                return upstream.subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
