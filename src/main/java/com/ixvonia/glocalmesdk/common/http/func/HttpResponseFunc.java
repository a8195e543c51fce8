package com.ixvonia.glocalmesdk.common.http.func;

import com.alibaba.fastjson.JSONException;
import com.ixvonia.glocalmesdk.common.basebean.BaseResponseData;
import com.ixvonia.glocalmesdk.common.http.exception.RxNetException;
import com.ixvonia.glocalmesdk.common.http.exception.ServerException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import retrofit2.HttpException;

/**
 * For onErrorResumeNext on a call's envelope stream: turns any failure into an RxNetException
 * carrying a code. Server errors (ServerException, TokenTimeOutException) and RxNetException pass
 * unchanged.
 */
public class HttpResponseFunc<T> implements Function<Throwable, Observable<BaseResponseData<T>>> {
    @Override
    public Observable<BaseResponseData<T>> apply(Throwable throwable) {
        return Observable.error(handle(throwable));
    }

    public static Throwable handle(Throwable e) {
        if (e instanceof RxNetException || e instanceof ServerException) {
            return e;
        }
        String code;
        if (e instanceof HttpException) {
            code = String.valueOf(((HttpException) e).code());
        } else if (e instanceof JSONException) {
            code = "1001";
        } else if (e instanceof UnknownHostException || e instanceof ConnectException) {
            code = "1002";
        } else if (e instanceof SocketTimeoutException) {
            code = "1003";
        } else {
            code = "1000";
        }
        return new RxNetException(e, code);
    }
}
