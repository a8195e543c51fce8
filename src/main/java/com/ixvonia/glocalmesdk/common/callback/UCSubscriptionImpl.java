package com.ixvonia.glocalmesdk.common.callback;

import io.reactivex.disposables.Disposable;

/**
 * Wraps the Disposable of a call. A null Disposable (nothing was started) cancels nothing.
 */
public class UCSubscriptionImpl implements UCSubscription {
    private final Disposable disposable;

    public UCSubscriptionImpl(Disposable disposable) {
        this.disposable = disposable;
    }

    @Override
    public void cancel() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
