package com.ixvonia.glocalmesdk.common.callback;

/**
 * Result listener of every SDK call. code is the server result code (or a local network code), null
 * when the error carries none.
 */
public interface UCCallback<T> {
    void onSuccess(T data);

    void onError(String code, Throwable e);

    void onCompleted();
}
