package com.ixvonia.glocalmesdk.common.http.exception;

/**
 * A local or network failure: code is a local code ("1001" parse error, "1010" empty response...)
 * or the HTTP status, and the cause is the original throwable.
 */
public class RxNetException extends Exception {
    private final String code;

    public RxNetException(Throwable throwable, String code) {
        super(throwable == null || throwable.getMessage() == null ? code : throwable.getMessage(), throwable);
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "RxNetException{code='" + code + "', message='" + getMessage() + "'}";
    }
}
