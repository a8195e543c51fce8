package com.lanrotor.lansatra.http;

/**
 * Result of one request: onSuccess or onError, then onCompleted.
 */
public interface HttpCallback<T> {
    void onSuccess(T t);

    void onError(String errorCode, Throwable throwable);

    void onCompleted();
}
