package com.ixvonia.glocalmesdk.common.http.exception;

/**
 * The access token is missing or expired (result codes 00000006, 00000007, 00000008).
 * RxUtil.retryWhenTokenTimeOut logs in again once on it; UCCallbackWrapper passes it on with its
 * code like any ServerException.
 */
public class TokenTimeOutException extends ServerException {
    public TokenTimeOutException(String errCode, String message) {
        super(errCode, message);
    }
}
