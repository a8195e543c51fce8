package com.ixvonia.glocalmesdk.common.http.utils;

import com.ixvonia.glocalmesdk.business_app.appmodol.LoggedInfo;
import com.ixvonia.glocalmesdk.business_app.refreshtoken.TokenLoader;
import com.ixvonia.glocalmesdk.common.http.exception.TokenTimeOutException;
import com.ixvonia.glocalmesdk.common.http.func.HttpResponseFunc;

import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class RxUtil {

    /**
     * Subscribes to the given call only when the returned Observable is subscribed to.
     */
    public static <T> Observable<T> getDeferObserver(final Observable<T> observable) {
        return Observable.defer(new Callable<ObservableSource<T>>() {
            @Override
            public ObservableSource<T> call() {
                return observable;
            }
        });
    }

    /**
     * Work on io, results on the main thread; failures become RxNetException (see HttpResponseFunc).
     * Raw, so that it also fits the calls whose envelope type is raw.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static ObservableTransformer _io_main() {
        return new ObservableTransformer() {
            @Override
            public ObservableSource apply(Observable upstream) {
                return upstream.subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .onErrorResumeNext(new Function<Throwable, ObservableSource>() {
                            @Override
                            public ObservableSource apply(Throwable throwable) {
                                return Observable.error(HttpResponseFunc.handle(throwable));
                            }
                        });
            }
        };
    }

    /**
     * On a TokenTimeOutException, logs in again with the stored user (TokenLoader) and resubscribes
     * once. When that login fails or the token error comes again, the token error goes on.
     */
    public static <T> ObservableTransformer<T, T> retryWhenTokenTimeOut() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.retryWhen(new Function<Observable<Throwable>, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(Observable<Throwable> errors) {
                        return errors.flatMap(new Function<Throwable, ObservableSource<LoggedInfo>>() {
                            private boolean retried;

                            @Override
                            public ObservableSource<LoggedInfo> apply(Throwable throwable) {
                                if (!(throwable instanceof TokenTimeOutException) || retried) {
                                    return Observable.error(throwable);
                                }
                                retried = true;
                                return TokenLoader.getInstance().getNetTokenLocked()
                                        .take(1)
                                        .onErrorResumeNext(Observable.<LoggedInfo>error(throwable))
                                        .switchIfEmpty(Observable.<LoggedInfo>error(throwable));
                            }
                        });
                    }
                });
            }
        };
    }
}
