package com.lansatra.push;

import com.lansatra.push.bean.BaseMessage;

/**
 * Receives each push whose Pinpoint body parsed into a BaseMessage.
 */
public interface PushMessageListener {
    void onMessage(BaseMessage message);
}
