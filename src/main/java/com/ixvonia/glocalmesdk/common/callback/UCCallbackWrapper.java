/*
 * Adapts one UCCallback into the four RxJava subscribe handlers so a stream reports through it.
 * Items go to onSuccess and completion goes to onCompleted. Errors go to onError with a code
 * chosen by exception type. The subscribe handler does nothing, and every handler skips silently
 * when the callback is null.
 */
package com.ixvonia.glocalmesdk.common.callback;

import android.text.TextUtils;
import android.util.Log;

import com.ixvonia.glocalmesdk.LansaTraClient;
import com.ixvonia.glocalmesdk.common.http.exception.RxNetException;
import com.ixvonia.glocalmesdk.common.http.exception.ServerException;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.HashMap;

public class UCCallbackWrapper<T> {
    UCCallback<T> callback;
    private Consumer<Throwable> onError;
    private Consumer<T> onNext;
    private Action onComplete;
    private Consumer<Disposable> onSubscribe;

    public UCCallbackWrapper(final UCCallback<T> callback) {
        this.callback = callback;
        // For a ServerException, the error code is looked up in the client's configured error map.
        // A non-empty entry replaces the message: e.g. code 1001 mapped to a local text yields a
        // new ServerException with code 1001 and that text. Unmapped codes pass the server's
        // exception through as is.
        onError = new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                if (null != callback) {
                    if (throwable instanceof ServerException) {
                        ServerException exception = (ServerException) throwable;
                        HashMap<String, String> map = LansaTraClient.getInstance().getConfig().getHttpErrorMap();
                        String errorCode = exception.getErrCode();
                        Log.d("UCCallbackWrapper","ServerError");
                        if (map != null && !TextUtils.isEmpty(map.get(errorCode))) {
                            String errorDesc = map.get(errorCode);
                            Log.d("UCCallbackWrapper","local:errorCode:" + errorCode + ",errorDesc:" + errorDesc);
                            exception = new ServerException(errorCode, errorDesc);
                        }
                            callback.onError(exception.getErrCode(), exception);
                    } else if(throwable instanceof RxNetException) {
                        Log.d("UCCallbackWrapper","netError");
                        RxNetException netException = (RxNetException) throwable;
                        callback.onError(netException.getCode(),netException);
                    }else {
                        Log.d("UCCallbackWrapper","elseError");
                        callback.onError(null, throwable);
                    }
                }
            }
        };
        onNext = new Consumer<T>() {
            @Override
            public void accept(T t) throws Exception {
                if (null != callback) {
                    callback.onSuccess(t);
                }
            }
        };
        onComplete = new Action() {
            @Override
            public void run() throws Exception {
                if (null != callback) {
                    callback.onCompleted();
                }
            }
        };
        // The subscribe-time disposable is ignored; cancelling is done through the Disposable that
        // subscribe returns.
        onSubscribe = new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {

            }
        };
    }

    public Consumer<Throwable> getOnError() {
        return onError;
    }

    public Consumer<T> getOnNext() {
        return onNext;
    }

    public Action getOnComplete() {
        return onComplete;
    }

    public Consumer<Disposable> getOnSubscribe() {
        return onSubscribe;
    }

    public UCCallback<T> getCallback() {
        return callback;
    }
}
