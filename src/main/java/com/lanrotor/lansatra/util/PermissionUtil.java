/*
 * Wraps AndPermission runtime permission requests in three variants that differ in how they handle
 * a rationale and a permanent denial. requestPermissions shows a yes/no dialog through
 * DefaultRationale before asking again. requestPermissionsInit sets no rationale, but when a
 * permission has been denied for good it offers to open the app settings.
 * requestPermissionsQuietly cancels the request instead of showing any rationale. Results go to a
 * PermissionCallback or a PermissionCallback2, and every use is null-checked. All dialogs go
 * through showDialog and appear only on an Activity that is not finishing.
 */
package com.lanrotor.lansatra.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.ixvonia.utils.utilcode.LogUtils;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.util.DialogUtil;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;
import com.yanzhenjie.permission.SettingService;

import java.util.List;

public class PermissionUtil {
    /**
     * Log tag used by every log call in this class.
     */
    public static final String TAG = "PermissionUtil";

    /**
     * Shows DefaultRationale before re-asking. A denial goes to onPermissionFail.
     */
    public static void requestPermissions(final Context context, final String[] permissions, final PermissionCallback callback) {
        LogUtils.d(TAG,"requestPermissions");
        Rationale rationale = new DefaultRationale();
        AndPermission.with(context)
                .permission(permissions)
                .rationale(rationale)
                .onGranted(new Action() {
                    @Override
                    public void onAction(List<String> grantedList) {
                        LogUtils.d(TAG,"getPermissionYes");
                        if (null != callback) {
                            callback.onPermissionSuccess(grantedList);
                        }
                    }
                }).onDenied(new Action() {
            @Override
            public void onAction(List<String> deniedList) {
                LogUtils.d(TAG,"getPermissionNo");
                if (null != callback) {
                    callback.onPermissionFail(deniedList);
                }
            }
        }).start();
    }

    /**
     * Sets no custom rationale. On denial, it checks whether the user blocked any of the
     * permissions from being asked again. If so, it offers the settings dialog; otherwise it
     * reports onPermissionFail.
     */
    public static void requestPermissionsInit(final Context context, final String[] permissions, final PermissionCallback2 callback) {
        LogUtils.d(TAG,"requestPermissionsInit");
        AndPermission.with(context)
                .permission(permissions)
                .onGranted(new Action() {
                    @Override
                    public void onAction(List<String> grantedList) {
                        LogUtils.d(TAG,"getPermissionYes");
                        if (null != callback) {
                            callback.onPermissionSuccess(grantedList);
                        }
                    }
                }).onDenied(new Action() {
            @Override
            public void onAction(final List<String> deniedList) {
                LogUtils.d(TAG,"getPermissionNo");
                // True when a denied permission can no longer be requested at runtime and can only
                // be granted from the system settings.
                if (AndPermission.hasAlwaysDeniedPermission(context, deniedList)) {
                    // The dialog needs an Activity that is not finishing. With any other context,
                    // this branch reports nothing to the callback.
                    if (context != null && context instanceof Activity) {
                        Activity activity = (Activity) context;
                        if (null != activity && !activity.isFinishing()) {
                            final SettingService settingService = AndPermission.permissionSetting(activity);
                            // The message lists the readable names of the denied permissions, one
                            // per line.
                            String msg = UIUtils.getString(R.string.message_permission_always_failed,
                                    TextUtils.join("\n", Permission.transformText(activity, deniedList)));
                            PermissionUtil.showDialog(activity, activity.getString(R.string.permission_title_dialog), msg,
                                    new DialogUtil.OnClickNoListener() {
                                        @Override
                                        public void onClickNo() {
                                            // Declining reports onPermissionCancel first and then
                                            // cancels the settings request.
                                            if (null != callback) {
                                                callback.onPermissionCancel();
                                            }
                                            settingService.cancel();
                                        }
                                    }, new DialogUtil.OnClickYesListener() {
                                        @Override
                                        public void onClickYes() {
                                            // Accepting opens the settings screen. No callback
                                            // method is called on this path.
                                            settingService.execute();
                                        }
                                    });
                        }
                    }
                } else if (null != callback){
                    callback.onPermissionFail(deniedList);
                }
            }
        }).start();
    }

    /**
     * Explains the permissions in a dialog, then either lets the pending request continue
     * (execute) or stops it (cancel), depending on the user's answer.
     */
    public static class DefaultRationale implements Rationale {

        @Override
        public void showRationale(final Context context, List<String> permissions, final RequestExecutor executor) {
            String failPermissionMessage = UIUtils.getString(
                    R.string.message_permission_rationale,
                    TextUtils.join("\n", Permission.transformText(context, permissions)));
            // When the context is not a usable Activity, no dialog appears and the executor is
            // neither executed nor cancelled.
            if (context != null && context instanceof Activity) {
                Activity activity = (Activity) context;
                if (null != activity && !activity.isFinishing()) {
                    PermissionUtil.showDialog(activity, context.getString(R.string.permission_title_dialog), failPermissionMessage,
                            new DialogUtil.OnClickNoListener() {
                                @Override
                                public void onClickNo() {
                                    executor.cancel();
                                }
                            }, new DialogUtil.OnClickYesListener() {
                                @Override
                                public void onClickYes() {
                                    executor.execute();
                                }
                            });
                }
            }
        }
    }

    /**
     * Result callback used by requestPermissions and requestPermissionsQuietly.
     */
    public interface PermissionCallback{
        void onPermissionSuccess(List<String> list);
        void onPermissionFail(List<String> list);
    }

    /**
     * Result callback for requestPermissionsInit. It adds onPermissionCancel for a declined
     * settings dialog.
     */
    public interface PermissionCallback2{
        void onPermissionSuccess(List<String> list);

        void onPermissionCancel();

        void onPermissionFail(List<String> list);

    }

    /**
     * Builds a text question dialog with the given no and yes listeners and shows it immediately.
     */
    private static void showDialog(Activity host, String title, String message, DialogUtil.OnClickNoListener noListener, DialogUtil.OnClickYesListener yesListener) {
        DialogUtil.createTextQADialog(host,
                title,
                message,
                noListener,
                yesListener).show();
    }

    /**
     * Same result handling as requestPermissions, but the rationale step cancels the executor at
     * once, so no explanation dialog is ever shown.
     */
    public static void requestPermissionsQuietly(final Context context, final String[] permissions, final PermissionCallback callback){
        AndPermission.with(context)
                .permission(permissions)
                .rationale(new Rationale() {
                    @Override
                    public void showRationale(Context context, List<String> permissions, RequestExecutor executor) {
                        // Ends the request instead of asking the user again.
                        executor.cancel();
                    }
                })
                .onGranted(new Action() {
                    @Override
                    public void onAction(List<String> grantedList) {
                        LogUtils.d(TAG,"getPermissionYes");
                        if (null != callback) {
                            callback.onPermissionSuccess(grantedList);
                        }
                    }
                }).onDenied(new Action() {
            @Override
            public void onAction(List<String> deniedList) {
                LogUtils.d(TAG,"getPermissionNo");
                if (null != callback) {
                    callback.onPermissionFail(deniedList);
                }
            }
        }).start();

    }
}
