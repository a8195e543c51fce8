/*
 * Fixes app-wide appearance and starts background services in the main process. A static
 * initializer registers default pull-to-refresh header and footer factories before any layout is
 * built. getResources forces font scale 1.0 and the user's locale, or the system's, onto the
 * shared Resources on every call. onCreate and onTrimMemory act only in the process named below;
 * onCreate runs general setup, push setup, a country list fetch and the RxJava error hook, in that
 * order.
 */
package com.lanrotor.lansatra;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.support.multidex.MultiDexApplication;
import android.util.DisplayMetrics;

import com.amazonaws.services.pinpoint.model.ChannelType;
import com.lansatra.push.LansaTraPushConfig;
import com.lansatra.push.LansaTraPushManager;
import com.google.firebase.FirebaseApp;
import com.orhanobut.hawk.Hawk;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.sunfusheng.daemon.DaemonHolder;
import com.ixvonia.glocalmesdk.common.callback.UCCallback;
import com.ixvonia.utils.utilcode.LogUtils;
import com.lanrotor.lansatra.model.beans.CountryRateItem;
import com.lanrotor.lansatra.model.util.CountryUtil;
import com.lanrotor.lansatra.model.util.LocalLanguageManager;
import com.lanrotor.lansatra.util.AppUtil;
import com.lanrotor.lansatra.util.CrashHandlerUtils;
import com.lanrotor.lansatra.util.InitUtil;
import com.lanrotor.lansatra.view.newscenter.DatabaseManager;
import com.lanrotor.lansatra.view.newscenter.GmPushService;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.List;
import java.util.Locale;

public class LansaTraApp extends MultiDexApplication {

    /**
     * Public flag shared across the app; it starts false each time the process starts.
     */
    public static boolean hasCheckVersion = false;
    static {
        // Runs once when the class loads, so the defaults are in place before any
        // SmartRefreshLayout is inflated.
        initSrl();
    }

    /**
     * 设置全局SmartRefreshLayout
     */
    public static void initSrl() {
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
            ClassicsFooter classicsFooter = new ClassicsFooter(context);
            classicsFooter.setDrawableSize(20);
            return classicsFooter;
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.d("LansaTraApp onCreate");
        // Any other process of the app returns here without running any of the setup below.
        if (!AppUtil.getProcessName(this).equals("com.intertec.xlgo")) {
            return;
        }
        InitUtil.initApp(this);
        initAwsPush();
        fetchCoverCountryList();
        setRxJavaErrorHandler();
    }

    @Override
    public Resources getResources() {
        // The framework can call getResources before onCreate, so storage is built here the first
        // time it is needed.
        if (!Hawk.isBuilt()) {
            Hawk.init(LansaTraApp.this).build();
        }

        Resources resources = super.getResources();
        DisplayMetrics newMetrics = resources.getDisplayMetrics();

        Configuration configuration = resources.getConfiguration();
        configuration.fontScale = 1.0f; // 重置为默认字体大小,不允许用户设置字体大小
        Locale locate = LocalLanguageManager.getUserLocale(this);
        if (locate == null) {
            locate = LocalLanguageManager.getSysPreferredLocale();
        }
        configuration.locale = locate;

        // On API 24 and later the locale list and the JVM default locale are also set, so
        // locale-aware formatting matches the resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleList localeList = new LocaleList(locate);
            LocaleList.setDefault(localeList);
            configuration.setLocales(localeList);

            createConfigurationContext(configuration);
            Locale.setDefault(locate);
        }

        // Writes the changes into the shared Resources object, so every caller of getResources
        // sees them.
        resources.updateConfiguration(configuration, newMetrics);

        return resources;
    }

    private void setRxJavaErrorHandler() {

        // Errors that RxJava cannot deliver to a subscriber go to the crash handler and the log.
        RxJavaPlugins.setErrorHandler(throwable -> {
            CrashHandlerUtils.getInstance().handleException(throwable);
            LogUtils.d("RxJavaPlugins.setErrorHandler throw = " + throwable.getMessage());
        });
    }

    private void initAwsPush() {
        // The database and Firebase are set up first, then the push manager is built from the raw
        // awsconfiguration resource for the GCM channel, and finally the daemon is started for the
        // push service.
        DatabaseManager.initializeInstance(this);
        FirebaseApp.initializeApp(this);
        LansaTraPushConfig lansaTraPushConfig = new LansaTraPushConfig(R.raw.awsconfiguration, "YOUR_PUSH_APP_KEY", LansaTraApp.this, ChannelType.GCM);
        LansaTraPushManager.getInstance().init(lansaTraPushConfig);
        LansaTraPushManager.getInstance().initLog(false, false);
        DaemonHolder.init(this, GmPushService.class);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Applies the saved language to the application context right after the base context is
        // attached, which happens before onCreate.
        LocalLanguageManager.setConfiguration(getApplicationContext());
    }

    private void fetchCoverCountryList() {
        // Starts the country rate list request at launch; failures are only logged.
        CountryUtil.getCoverCountryRateItemList(new UCCallback<List<CountryRateItem>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(String s, Throwable throwable) {
                LogUtils.d("onError");
            }

            @Override
            public void onSuccess(List<CountryRateItem> countryRateItems) {
            }
        });
    }

    @Override
    public void onTrimMemory(int level) {
        if (!AppUtil.getProcessName(this).equals("com.intertec.xlgo")) {
            return;
        }

        // Passes the trim-memory level to the push manager before the default handling, and only
        // in the main process.
        LansaTraPushManager.getInstance().initOnApplicationOnTrimMemory(level);
        super.onTrimMemory(level);

    }
}
