package com.priridex.pay.api.exception;

/**
 * A payment that did not complete: failed, cancelled or refused.
 */
public class PayFailedException extends Exception {
    public PayFailedException(String message) {
        super(message);
    }
}
