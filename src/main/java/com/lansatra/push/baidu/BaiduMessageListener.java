/*
 * Callback contract for Baidu push: delivered messages with custom content, and bind and unbind
 * results that carry an error code.
 */
package com.lansatra.push.baidu;

import android.content.Context;

public interface BaiduMessageListener {
    void onMessage(Context context, String message, String customContentString);

    void onBind(Context context, int errorCode, String appid,
                String userId, String channelId, String requestId);

    void onUnbind(Context context, int errorCode, String requestId);
}
