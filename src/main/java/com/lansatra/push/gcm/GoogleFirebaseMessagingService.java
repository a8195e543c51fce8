/*
 * Firebase message receiver that fans each incoming RemoteMessage out in two ways. The raw message
 * first goes to every registered GoogleMessageListener. Then getPushMsg reduces the data map to a
 * PushMessage that holds the Pinpoint notification title and body, MessageUtil turns that body
 * into a BaseMessage, and the BaseMessage is handed to each PushMessageListener. One try block
 * covers the whole path, so an exception from any listener is logged and stops delivery to the
 * listeners after it.
 */
package com.lansatra.push.gcm;

import com.lansatra.push.LansaTraPushManager;
import com.lansatra.push.PushMessageListener;
import com.lansatra.push.bean.BaseMessage;
import com.lansatra.push.bean.PushMessage;
import com.lansatra.push.util.LogUtil;
import com.lansatra.push.util.MessageUtil;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.List;
import java.util.Map;

public class GoogleFirebaseMessagingService extends FirebaseMessagingService {
    private static String TAG = GoogleFirebaseMessagingService.class.getSimpleName();

    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);
        LogUtil.d(TAG, message);

        try {
            List<GoogleMessageListener> listeners = LansaTraPushManager.getInstance().getGoogleMessageListeners();
            if (listeners.size() != 0) {
                for (GoogleMessageListener listener : listeners) {
                    listener.onMessageReceived(message);
                }
            }


            //自定义业务平台发送
            if (message == null || message.getData() == null) {
                return;
            }
            PushMessage pushMsg = getPushMsg(message);
            if (pushMsg != null) {
                LogUtil.d(TAG, pushMsg.toString());

                List<PushMessageListener> pushlistenerList = LansaTraPushManager.getInstance().getMessageListeners();
                if (pushlistenerList.size() != 0) {
                    for (PushMessageListener pushlistener : pushlistenerList) {
                        // The body is parsed once per listener rather than once per message, and a
                        // null result skips that listener without any error.
                        BaseMessage baseMessage = MessageUtil.getBaseMessage(pushMsg.getBody());
                        if (baseMessage != null) {
                            pushlistener.onMessage(baseMessage);
                        }
                    }
                }
            }

        } catch (Exception exception) {
            exception.printStackTrace();
            LogUtil.d(exception);
        }
    }

    /**
     * Only the keys pinpoint.notification.title and pinpoint.notification.body are read, and a
     * missing key leaves its field unset. A data map without either key still yields a non-null
     * PushMessage with empty fields, so the caller's null check does not filter it out.
     */
    private PushMessage getPushMsg(RemoteMessage remoteMessage) {
        if (remoteMessage == null || remoteMessage.getData() == null) {
            return null;
        }
        PushMessage message = null;
        Map<String, String> data = remoteMessage.getData();
        if (data != null) {
            message = new PushMessage();
            if (data.containsKey("pinpoint.notification.title")) {
                message.setTitle(data.get("pinpoint.notification.title"));
            }
            if (data.containsKey("pinpoint.notification.body")) {
                message.setBody(data.get("pinpoint.notification.body"));
            }
        }
        return message;
    }
}
