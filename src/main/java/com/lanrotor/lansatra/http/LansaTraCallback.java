/*
 * Wraps an app-level HttpCallback so it can be passed where the SDK expects a UCCallback, and
 * forwards success and completion unchanged. Errors are filtered first. A TokenTimeOutException or
 * one of three token error codes logs the user out, stops push and restarts at the login screen in
 * a fresh task. Any other error goes on to the wrapped callback.
 */
package com.lanrotor.lansatra.http;

import android.content.Intent;
import android.text.TextUtils;

import com.ixvonia.glocalmesdk.common.callback.UCCallback;
import com.ixvonia.glocalmesdk.common.http.exception.TokenTimeOutException;
import com.ixvonia.utils.utilcode.LogUtils;
import com.lanrotor.lansatra.model.util.ContextKeeper;
import com.lanrotor.lansatra.model.util.UserDataManager;
import com.lanrotor.lansatra.view.login.LoginActivity;
import com.lanrotor.lansatra.view.newscenter.PushDataManager;

public class LansaTraCallback<T> implements UCCallback<T> {
    private static final String TAG = "LansaTraCallback";
    /**
     * These codes are compared with TextUtils.equals against the errorCode string from the SDK,
     * and any one of them is handled like a TokenTimeOutException, so the wrapped callback's
     * onError never sees it.
     */
    private static final String TOKEN_IS_NULL = "00000006";
    private static final String TOKEN_EXPIRED = "00000007";
    private static final String TOKEN_NOT_MATCH = "00000008";
    private HttpCallback<T> callback;

    public LansaTraCallback(HttpCallback<T> callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(T data) {
        callback.onSuccess(data);
    }

    @Override
    public void onError(String errorCode, Throwable e) {
        LogUtils.d(TAG, "errorCode=" + errorCode + ",Throwable = " + e.getMessage());

        if (e instanceof TokenTimeOutException
                || TextUtils.equals(errorCode, TOKEN_IS_NULL)
                || TextUtils.equals(errorCode, TOKEN_EXPIRED)
                || TextUtils.equals(errorCode, TOKEN_NOT_MATCH)) {
            //是用户过期，需要重新登录
            UserDataManager.destroy();
            // The push service is stopped through the current manager instance before that
            // instance is released by destroy.
            PushDataManager.getInstance().stopPushService(ContextKeeper.getAppCtx());
            PushDataManager.destroy();
            Intent intent = new Intent(ContextKeeper.getAppCtx(), LoginActivity.class);
            // Starting an activity from the application context requires FLAG_ACTIVITY_NEW_TASK,
            // and FLAG_ACTIVITY_CLEAR_TASK clears the existing task so back navigation cannot
            // return to screens of the logged-out session.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            ContextKeeper.getAppCtx().startActivity(intent);
        } else {
            //非用户过期错误，可继续自己处理
            callback.onError(errorCode, e);
        }
    }

    @Override
    public void onCompleted() {
        callback.onCompleted();
    }
}
