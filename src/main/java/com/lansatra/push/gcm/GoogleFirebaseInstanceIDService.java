/*
 * Firebase token-refresh hook that fetches the new instance token and spreads it through
 * LansaTraPushManager. A non-empty token is stored on the manager and registered with Pinpoint's
 * notification client when the configured channel is GCM or unset. Each GoogleMessageListener is
 * then told of the refresh, and push-channel state listeners are signalled under the same channel
 * rule. Each of the three stages has its own try block, so a failure in one is logged and the
 * later stages still run.
 */
package com.lansatra.push.gcm;

import android.text.TextUtils;

import com.amazonaws.services.pinpoint.model.ChannelType;
import com.lansatra.push.LansaTraPushManager;
import com.lansatra.push.util.LogUtil;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import java.util.List;

public class GoogleFirebaseInstanceIDService extends FirebaseInstanceIdService {
    private static String TAG = GoogleFirebaseInstanceIDService.class.getSimpleName();

    public GoogleFirebaseInstanceIDService() {
    }

    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();

        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        LogUtil.d(TAG, "Refreshed token: " + refreshedToken);
        // A null or empty token skips every stage, so no listener hears of a refresh until a
        // usable token arrives.
        if (!TextUtils.isEmpty(refreshedToken)) {
            try {
                LansaTraPushManager.getInstance().setGoogleToken(refreshedToken);
                // A null channel type counts the same as GCM, so a configuration that never set a
                // channel still registers the token with Pinpoint.
                if (LansaTraPushManager.getInstance().getConfig().getChannelType() == null
                        || LansaTraPushManager.getInstance().getConfig().getChannelType() == ChannelType.GCM) {
                    LansaTraPushManager.getInstance().getPinpointManager().getNotificationClient()
                            .registerDeviceToken(refreshedToken);
                }
            } catch (Exception exception) {
                exception.printStackTrace();
                LogUtil.d(exception);
            }

            try {
                List<GoogleMessageListener> listeners = LansaTraPushManager.getInstance().getGoogleMessageListeners();
                if (listeners.size() != 0) {
                    for (GoogleMessageListener listener : listeners) {
                        listener.onTokenRefresh();
                    }
                }
            } catch (Exception exception) {
                exception.printStackTrace();
                LogUtil.d(exception);
            }


            try {
                // This runs after setGoogleToken, so onChange handlers find the refreshed token on
                // the manager, unless storing it threw in the first block.
                if (LansaTraPushManager.getInstance().getConfig().getChannelType() == null
                        || LansaTraPushManager.getInstance().getConfig().getChannelType() == ChannelType.GCM) {
                    List<LansaTraPushManager.OnPushChannelStateChangeListener> listeners = LansaTraPushManager.getInstance().getOnPushChannelStateChangeListeners();
                    if (listeners != null && listeners.size() != 0) {
                        for (LansaTraPushManager.OnPushChannelStateChangeListener listener : listeners) {
                            listener.onChange();
                        }
                    }
                }
            } catch (Exception exception) {
                exception.printStackTrace();
                LogUtil.d(exception);
            }

        }
    }
}
