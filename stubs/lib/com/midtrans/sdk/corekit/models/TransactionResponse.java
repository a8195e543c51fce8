// Stand-in for the Midtrans UI kit (com.midtrans.sdk): the gateway's answer about a
// transaction.
package com.midtrans.sdk.corekit.models;

/**
 * Three fixed strings; the stub SDK's results hold null instead.
 */
public class TransactionResponse {
    private final String statusMessage;
    private final String fraudStatus;
    private final String paymentCode;

    public TransactionResponse(String statusMessage, String fraudStatus, String paymentCode) {
        this.statusMessage = statusMessage;
        this.fraudStatus = fraudStatus;
        this.paymentCode = paymentCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public String getFraudStatus() {
        return fraudStatus;
    }

    public String getPaymentCode() {
        return paymentCode;
    }
}
