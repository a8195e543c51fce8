package com.ixvonia.glocalmesdk.common.http.exception;

/**
 * The server answered with a result code other than success; the message is its description.
 */
public class ServerException extends RuntimeException {
    private final String errCode;

    public ServerException(String errCode, String message) {
        super(message);
        this.errCode = errCode;
    }

    public String getErrCode() {
        return errCode;
    }

    @Override
    public String toString() {
        return "ServerException{errCode='" + errCode + "', message='" + getMessage() + "'}";
    }
}
