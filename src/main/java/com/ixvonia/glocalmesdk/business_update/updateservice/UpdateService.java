/*
 * Checks for a newer software version and downloads the update package, then opens it for
 * installation. checkUpdate chains two UpdateApi requests on an IO thread. The version check body
 * is parsed as &-separated key=value pairs into the static versionCode and isForceUpdate state.
 * Then the version description is fetched, and its raw body is delivered to the caller's callback
 * on the main thread. downloadAndInstall takes the FTP location held by LansaTraDataManger,
 * streams the file through FTPManager, forwards Progress to the callback and, on completion,
 * starts an activity to view the package. The request parameters are static fields set once when
 * the class loads, so the client config and data manager must be ready before first use.
 */
package com.ixvonia.glocalmesdk.business_update.updateservice;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ixvonia.glocalmesdk.LansaTraClient;
import com.ixvonia.glocalmesdk.LansaTraDataManger;
import com.ixvonia.glocalmesdk.business_update.updateapi.UpdateApi;
import com.ixvonia.glocalmesdk.business_update.updatemodel.FtpFileModel;
import com.ixvonia.glocalmesdk.common.callback.UCCallback;
import com.ixvonia.glocalmesdk.common.callback.UCCallbackWrapper;
import com.ixvonia.glocalmesdk.common.callback.UCSubscription;
import com.ixvonia.glocalmesdk.common.callback.UCSubscriptionImpl;
import com.ixvonia.glocalmesdk.common.ftp.FTPCfg;
import com.ixvonia.glocalmesdk.common.ftp.FTPManager;
import com.ixvonia.glocalmesdk.common.ftp.Progress;
import com.ixvonia.glocalmesdk.common.util.AppVersionUtil;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 ** Description :软件版本更新
 **/
public class UpdateService {
    /**
     * These initializers run once, at first use of the class, so LansaTraClient's config must
     * already be set up, and later config changes are not picked up.
     */
    private static String SID = LansaTraClient.getInstance().getConfig().getUpdateSID();//服务ID
    private static String VER = AppVersionUtil.getCurVersion(LansaTraClient.getInstance().getConfig().getApplication());//当前软件版本号
    private static String CFG = LansaTraClient.getInstance().getConfig().getUpdateCFG();//客户端配置信息
    private static String DID = "0";//设备的唯一标识符
    private static String REG = "0";//设备当前连接基站的信息
    private static String FLG = "0";//标识当前是否登录状态
    /**
     * Evaluated once at class load: the user code present then is sent on every later request, or
     * 0 if no user info existed.
     */
    private static String USR = LansaTraDataManger.getInstance().getUserInfo() != null ? LansaTraDataManger.getInstance().getUserInfo().getUserCode() : "0";//User Code，无登录时使用默认值“0”
    /**
     * Lowercased locale string, e.g. en_US becomes en_us; reset on each checkUpdate call and sent
     * with the description request in place of REG.
     */
    private static String REGDESCRIBE;
    /**
     * VER value from the last parsed version check response; null until a response containing VER
     * has been parsed.
     */
    private static String versionCode;
    /**
     * True when the last parsed version check carried a UDP value other than 00.
     */
    private static boolean isForceUpdate = false;

    /**
     * Returns a subscription whose disposable cancels the chained requests; the callback's
     * onSuccess receives only the description body, never the version check body.
     */
    public static UCSubscription checkUpdate(final UpdateApi service, UCCallback<ResponseBody> callbackList) {
        // Falls back to the device default locale when the client config sets none.
        if (LansaTraClient.getInstance().getConfig().getLocale() == null) {
            REGDESCRIBE = Locale.getDefault().toString().toLowerCase();
        } else {
            REGDESCRIBE = LansaTraClient.getInstance().getConfig().getLocale().toString().toLowerCase();
        }
        // A null service yields a subscription with no disposable, and the callback is never
        // invoked.
        if (service == null) {
            return new UCSubscriptionImpl(null);
        }
        UCCallbackWrapper<ResponseBody> list = new UCCallbackWrapper<>(callbackList);
        //先获取更新服务器相关信息，然后获取版本更新描述
        Disposable updateServiceDispose = service.versionCheck(SID, VER, CFG, DID, REG, FLG, USR)
                .subscribeOn(Schedulers.io())
                .map(new Function<ResponseBody, String>() {
                    @Override
                    public String apply(ResponseBody response) throws Exception {
                        // Parsing stores versionCode and isForceUpdate as a side effect, and the
                        // next step ignores the returned string; if VER is absent this returns
                        // null, which RxJava 2 rejects in map, so the chain errors before the
                        // description is requested.
                        return getFtpModel(response.string());
                    }
                })
                .flatMap(new Function<String, ObservableSource<ResponseBody>>() {
                    @Override
                    public ObservableSource<ResponseBody> apply(String s) throws Exception {
                        // Sent only after the check succeeded; unlike the check it carries
                        // REGDESCRIBE instead of REG and no CFG.
                        return service.versionDescribe(SID, VER, DID, REGDESCRIBE, FLG, USR);
                    }
                })
                .map(new Function<ResponseBody, ResponseBody>() {
                    @Override
                    public ResponseBody apply(ResponseBody response) throws Exception {
                        // Passes the body through unchanged, so callers get the raw description
                        // response.
                        return response;
                    }
                })
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list.getOnNext(), list.getOnError(), list.getOnComplete(), list.getOnSubscribe());
        return new UCSubscriptionImpl(updateServiceDispose);
    }

    public static String getVersionCode() {
        return versionCode;
    }

    private static void setVersionCode(String code) {
        versionCode = code;
    }

    public static boolean isForceUpdate() {
        return isForceUpdate;
    }

    /**
     * Splits on & and then on =, e.g. VER=2.1&UDP=01 gives versionCode 2.1, isForceUpdate true and
     * returns 2.1; a pair with no = throws ArrayIndexOutOfBoundsException, which reaches the
     * callback's onError.
     */
    private static String getFtpModel(String data) {
        String[] keyValues = data.split("&");
        if (keyValues != null && keyValues.length != 0) {
            Map<String, String> map = new HashMap<>();
            for (String value : keyValues) {
                String[] item = value.split("=");
                map.put(item[0], item[1]);
            }

            String nu = map.get("UDP");
            // Any UDP other than 00 forces the update, e.g. 01; a missing UDP counts as not
            // forced.
            if (nu != null && !nu.equals("00")) {
                isForceUpdate = true;
            } else {
                isForceUpdate = false;
            }
            if (map.containsKey("VER")) {
                setVersionCode(map.get("VER"));
                return map.get("VER");
            }
            return null;
        }
        return null;
    }

    /**
     * Same key=value parsing as getFtpModel, returning the DESC value or null when DESC is absent.
     */
    private static String getVersionDesc(String data) {
        String[] keyValues = data.split("&");
        if (keyValues != null && keyValues.length != 0) {
            Map<String, String> map = new HashMap<>();
            for (String value : keyValues) {
                String[] item = value.split("=");
                map.put(item[0], item[1]);
            }
            return map.get("DESC");
        }
        return null;
    }

    public static UCSubscription downloadAndInstall(UCCallback<Progress> callbackList) {
        final Context context = LansaTraClient.getInstance().getConfig().getApplication().getApplicationContext();
        // Used without a null check, so update file info must already be stored; otherwise this
        // throws before any callback is wired.
        final FtpFileModel ftpFileModel = LansaTraDataManger.getInstance().getUpdateFileInfo();
        FTPCfg ftpCfg = new FTPCfg(ftpFileModel.getFtpUrl());
        FTPManager ftpManager = new FTPManager(ftpCfg);

        UCCallbackWrapper<Progress> list = new UCCallbackWrapper<>(callbackList);
        //下载程序开始安装
        Disposable updateServiceDispose = ftpManager.downloadFile(ftpFileModel.getFtpWorkingDir(), ftpFileModel.getFtpFile(), context).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(
                                Uri.fromFile(new File(context.getFilesDir().getPath() + '/' + ftpFileModel.getFtpFile())),
                                "application/vnd.android.package-archive");
                        // Required because the activity is started from an application context
                        // rather than from an Activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                })
                .subscribe(list.getOnNext(), list.getOnError(), list.getOnComplete(), list.getOnSubscribe());
        return new UCSubscriptionImpl(updateServiceDispose);
    }
}
