/*
 * Settings screen that shows the app version, opens the language, password, guide and agreement
 * screens, checks for a newer version and logs the user out. A version check shows a loading
 * dialog and calls the SDK. On success it passes the response text to the handler as message 100.
 * The handler hides the dialog and, using getVersionDesc and getVersionSize, either toasts that
 * the app is current or shows an update dialog that opens the store page. Logout asks for
 * confirmation, then clears login and push state and restarts the task at LoginActivity.
 */
package com.lanrotor.lansatra.view.settings;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvonia.glocalmesdk.LansaTraClient;
import com.ixvonia.glocalmesdk.business_update.updateservice.UpdateService;
import com.ixvonia.glocalmesdk.common.callback.UCCallback;
import com.ixvonia.utils.utilcode.LogUtils;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.util.DialogUtil;
import com.lanrotor.lansatra.base_view.util.ToastUtil;
import com.lanrotor.lansatra.base_view.util.UpdateFromMarketUtil;
import com.lanrotor.lansatra.base_view.view.BaseButterKnifeActivity;
import com.lanrotor.lansatra.model.beans.LoginBean;
import com.lanrotor.lansatra.model.util.UserDataManager;
import com.lanrotor.lansatra.util.AppUtil;
import com.lanrotor.lansatra.util.StringUtils;
import com.lanrotor.lansatra.view.login.LoginActivity;
import com.lanrotor.lansatra.view.new_guidelines.NewGuidelinesActivity;
import com.lanrotor.lansatra.view.newscenter.PushDataManager;

import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * 设置页面
 */

public class SettingsActivity extends BaseButterKnifeActivity {

    @BindView(R.id.tv_language_current)
    TextView tvLanguageCurrent;
    @BindView(R.id.tv_app_version)
    TextView tvAppVersion;

    private Disposable mDisposable;

    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs on the
     * main looper and may touch views even when the SDK callback posts from another thread.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 100) {
                String result = (String) msg.obj;
                LogUtils.d(getVersionDesc(result));
                hideLoadingDialog();
                // An empty or missing DESC value is taken to mean no update is available.
                if (TextUtils.isEmpty(getVersionDesc(result))) {
                    ToastUtil.showTipsDefault(mActivity, getString(R.string.latest_version));
                } else {
                    // The dialog text is the description plus, when a SIZE pair exists, a new line
                    // with the size in megabytes.
                    UpdateFromMarketUtil.createUpdateDialog(mActivity, UpdateService.getVersionCode(),
                            getVersionDesc(result) + (getVersionSize(result) == null ? "" : getVersionSize(result)),
                            new UpdateFromMarketUtil.UpdateDialogClickListener() {
                                @Override
                                public void onLeft() {
                                }

                                @Override
                                public void onRight() {
                                    UpdateFromMarketUtil.MarketUtil.launchAppDetail(mActivity, mActivity.getPackageName(), null);
                                }
                            }, false);
                }
            }
        }
    };


    @Override
    public int tellMeLayout() {
        return R.layout.page_settings;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setCustomTitle(R.string.settings);
        tvAppVersion.setText(getString(R.string.version_name, AppUtil.getVersionName(this)));
        // The language row always shows the language_default string, whatever locale is selected.
        tvLanguageCurrent.setText(R.string.language_default);
    }


    @Override
    protected void onDestroy() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
            mDisposable = null;
        }
        super.onDestroy();
    }

    @OnClick({R.id.layout_language, R.id.tv_password, R.id.tv_novice_guide, R.id.layout_update, R.id.tv_user_agreement, R.id.btn_logout})
    public void onViewClicked(View view) {
        // Only the navigation rows set intent; layout_update and btn_logout act in place and leave
        // it null, so nothing is started for them.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.layout_language:
                intent = new Intent(this, SelectLanguageActivity.class);
                break;
            case R.id.tv_password:
                intent = new Intent(this, ResetPasswordPage.class);
                break;
            case R.id.tv_novice_guide:
                intent = new Intent(this, NewGuidelinesActivity.class);
                break;
            case R.id.layout_update:
                checkVersion();
                break;
            case R.id.tv_user_agreement:
                intent = new Intent(this, AgreementActivity.class);
                break;
            case R.id.btn_logout:
                logout();
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    private void logout() {
        DialogUtil.createTextQADialog(this, null,
                getString(R.string.logout_title),
                getString(R.string.quit),
                getString(R.string.cancel),
                ContextCompat.getColor(this,R.color.holo_red_light), null,
                new DialogUtil.OnClickYesListener() {
                    @Override
                    public void onClickYes() {
                        // Order: login data and the user singleton are cleared, the push service
                        // is stopped, then the saved-password flags are turned off and saved
                        // before the task is replaced.
                        UserDataManager.getInstance().cleanLoginData();

                        UserDataManager.destroy();
                        PushDataManager.getInstance().stopPushService(mContext);
                        PushDataManager.destroy();

                        /*去掉保存密码的标识*/
                        LoginBean loginBean = UserDataManager.getInstance().getLoginData();
                        loginBean.setSaveEmailPwd(false);
                        loginBean.setSavePhonePwd(false);
                        UserDataManager.getInstance().saveLoginData(loginBean);

                        // NEW_TASK together with CLEAR_TASK drops every activity in the task, so
                        // Back from the login screen cannot return here.
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                });
    }

    private void checkVersion() {
        showLoadingDialog();
        LansaTraClient.UPDATE.checkVersion(new UCCallback<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody responseBody) {
                try {
                    // The body is read into a string here and handed to the handler as message
                    // 100; on an IOException only the stack trace is printed and no message is
                    // sent.
                    Message msg = new Message();
                    msg.obj = responseBody.string();
                    msg.what = 100;
                    handler.sendMessage(msg);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String msg, Throwable e) {
                // On failure the network tip is shown and the loading dialog is hidden directly,
                // without going through the handler.
                LogUtils.d(msg + e.getMessage());
                ToastUtil.showTipsDefault(mActivity, getString(R.string.plz_check_your_network));
                hideLoadingDialog();
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    /**
     * Reads only the first '&'-separated pair and returns its value if the key is DESC. Example:
     * "DESC=Bug fixes&SIZE=2097152" gives "Bug fixes". "SIZE=1&DESC=x" gives null because the
     * first key is SIZE. An empty string splits into one empty piece with no '=' and also gives
     * null.
     */
    private String getVersionDesc(String version) {
        String[] infos = version.split("&");
        if (infos == null || infos.length == 0) {
            return null;
        }
        Map<String, String> versionMap = new HashMap<>();
        if (infos.length > 0) {
            String[] szDesc = infos[0].split("=");
            if (szDesc != null && szDesc.length > 1) {
                versionMap.put(szDesc[0], szDesc[1]);
                return versionMap.get("DESC");
            } else {
                return null;
            }
        }
        return null;
    }

    /**
     * Walks the '&'-separated pairs in order and returns the formatted SIZE value at the first
     * pair keyed SIZE. A pair with no '=' met before that ends the search with null. Example:
     * "DESC=a&SIZE=2097152" reaches SIZE and returns getSize("2097152").
     */
    private String getVersionSize(String version) {
        String[] infos = version.split("&");
        if (infos == null || infos.length == 0) {
            return null;
        }
        Map<String, String> versionMap = new HashMap<>();
        for (String info : infos) {
            String[] szSize = info.split("=");
            if (szSize != null && szSize.length > 1) {
                if (szSize[0].equals("SIZE")) {
                    versionMap.put(szSize[0], szSize[1]);
                    String size = versionMap.get("SIZE");
                    return getSize(size);
                }
            } else {
                return null;
            }
        }
        return null;
    }

    /**
     * Converts a byte count to megabytes by dividing by 1048576 (2^20) and prefixes a line break
     * so the result can be appended to the description. Example: "2097152" becomes 2.0, which
     * StringUtils formats into app_size. Non-numeric input makes parseDouble throw
     * NumberFormatException.
     */
    private String getSize(String size) {
        if (!TextUtils.isEmpty(size)) {
            double sizeD = Double.parseDouble(size);
            double doubleSize = sizeD / 1048576;
            return "\n" + getString(R.string.app_size,
                    StringUtils.doubleParseString(doubleSize));
        } else {
            return null;
        }
    }

}
