package com.lanrotor.lansatra.util;

import android.app.Application;

import com.ixvonia.utils.utilcode.LogUtils;
import com.ixvonia.utils.utilcode.ThrowableUtils;
import com.orhanobut.hawk.Hawk;

/**
 * Keeps the last crash: its stack trace is stored so that the next start (SplashPresenter) can
 * print it, then the crash goes on to the system handler.
 */
public class CrashHandlerUtils implements Thread.UncaughtExceptionHandler {
    private static final CrashHandlerUtils INSTANCE = new CrashHandlerUtils();
    private Thread.UncaughtExceptionHandler defaultHandler;

    public static CrashHandlerUtils getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        handleException(e);
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(t, e);
        }
    }

    public void handleException(Throwable throwable) {
        if (throwable == null) return;
        String log = ThrowableUtils.getFullStackTrace(throwable);
        LogUtils.e(log);
        if (Hawk.isBuilt()) {
            Hawk.put("KEY_STRING_EXCEPTION_LOG", log);
            Hawk.put("KEY_BOOLEAN_LOG_NEED_TO_SHOW", true);
        }
    }
}
