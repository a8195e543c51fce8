/*
 * Receives raw Firebase messages and token-refresh notices from the two Firebase services.
 */
package com.lansatra.push.gcm;

import com.google.firebase.messaging.RemoteMessage;

public interface GoogleMessageListener {
    void onMessageReceived(RemoteMessage message);
    void onTokenRefresh();
}
