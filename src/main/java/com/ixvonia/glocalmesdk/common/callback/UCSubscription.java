package com.ixvonia.glocalmesdk.common.callback;

/**
 * Handle of a running SDK call; cancel stops it and no callback follows.
 */
public interface UCSubscription {
    void cancel();
}
