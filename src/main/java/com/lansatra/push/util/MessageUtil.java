package com.lansatra.push.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.lansatra.push.bean.BaseMessage;

public class MessageUtil {

    /**
     * Parses a Pinpoint notification body (JSON) into a BaseMessage; null when the body is empty
     * or not a BaseMessage.
     */
    public static BaseMessage getBaseMessage(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new Gson().fromJson(json, BaseMessage.class);
        } catch (Exception e) {
            LogUtil.e("getBaseMessage " + e);
            return null;
        }
    }
}
