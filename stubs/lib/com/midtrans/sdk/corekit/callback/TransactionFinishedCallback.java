// Stand-in for the Midtrans UI kit (com.midtrans.sdk): told when a payment flow ends.
package com.midtrans.sdk.corekit.callback;

import com.midtrans.sdk.corekit.models.snap.TransactionResult;

public interface TransactionFinishedCallback {
    void onTransactionFinished(TransactionResult result);
}
