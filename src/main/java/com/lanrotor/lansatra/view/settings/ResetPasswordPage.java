/*
 * Lets the user change their password using an old-password field and a new-password field. The
 * activity watches both fields and enables the change button only when neither is empty. A tap
 * checks the new password with RegexUtil, then sends MD5 hashes of both values to updatePassword.
 * On success it shows a tip and closes the screen; on failure it shows a toast and stays open.
 */
package com.lanrotor.lansatra.view.settings;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvonia.glocalmesdk.LansaTraClient;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.util.ToastUtil;
import com.lanrotor.lansatra.base_view.view.BaseButterKnifeActivity;
import com.lanrotor.lansatra.base_view.widget.XEditText;
import com.lanrotor.lansatra.http.LansaTraCallback;
import com.lanrotor.lansatra.http.HttpCallback;
import com.lanrotor.lansatra.util.MD5Util;
import com.lanrotor.lansatra.util.RegexUtil;

/**
 * The activity is the text watcher for both fields, so afterTextChanged runs after an edit in
 * either one.
 */
public class ResetPasswordPage extends BaseButterKnifeActivity implements TextWatcher{

    @BindView(R.id.edit_old_pwd)
    EditText editOldPwd;
    @BindView(R.id.edit_new_pwd)
    XEditText editNewPwd;
    @BindView(R.id.btn_change_pwd)
    Button btnChangePwd;

    @Override
    public int tellMeLayout() {
        return R.layout.page_reset_password;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setCustomTitle(R.string.change_pwd);


        editOldPwd.addTextChangedListener(this);
        editNewPwd.addTextChangedListener(this);

        // Checked once on open, so the button state matches any text the fields already hold.
        boolean canClick = !(TextUtils.isEmpty(getOldPwd()) || TextUtils.isEmpty(getNewPWd()));
        btClickable(canClick);
    }

    @OnClick(R.id.btn_change_pwd)
    public void onViewClicked() {
        updatePwd();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

        // Same rule as in initView. For example, old "a" and new "" give canClick false.
        boolean canClick = !(TextUtils.isEmpty(getOldPwd()) || TextUtils.isEmpty(getNewPWd()));
        btClickable(canClick);
    }



    private String getOldPwd() {
        return editOldPwd.getText().toString();
    }

    private String getNewPWd() {
        return editNewPwd.getText().toString();
    }

    /**
     * Clickability and background change together, with the btn_pressed drawable marking the
     * disabled state.
     */
    private void btClickable(boolean canClick) {
        btnChangePwd.setClickable(canClick);
        Resources resources = getResources();
        btnChangePwd.setBackground(canClick ? resources.getDrawable(R.drawable.btn, null) : resources.getDrawable(R.drawable.btn_pressed, null));
    }

    private void updatePwd() {
        // A new password that fails the pattern stops here with the hint text, and no request is
        // sent.
        if (!RegexUtil.isRegexPwd(getNewPWd())) {
            ToastUtil.showFailureTips(mActivity, getString(R.string.set_pwd_hint));
            return;
        }

        // Both passwords are sent as MD5 hashes from MD5Util, not as the typed text.
        LansaTraClient.APP.updatePassword(MD5Util.GetMD5Code(getOldPwd()), MD5Util.GetMD5Code(getNewPWd()),
                new LansaTraCallback<>(new HttpCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        ToastUtil.showTipsDefault(mActivity, getString(R.string.reset_succeed));
                        // The screen closes only after the request reports success.
                        finish();
                    }

                    @Override
                    public void onError(String errorMsg, Throwable e) {
                        ToastUtil.showCommonTips(mActivity, e);
                    }

                    @Override
                    public void onCompleted() {

                    }
                }));
    }
}
