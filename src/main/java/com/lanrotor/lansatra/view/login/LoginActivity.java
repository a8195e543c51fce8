/*
 * Login screen that switches between a phone panel and an email panel, showing one at a time.
 * initView creates the presenter with this activity and attaches one shared text watcher to all
 * four inputs. Only then does it call presenter.start. The LoginContract.View methods let the
 * presenter restore saved credentials, enable or disable each login button, show loading, open the
 * country list and move on to the home screen. Clicks go through onClick to the panel toggles, the
 * password-recovery pages or presenter calls. Activity results and onDestroy are also passed on to
 * the presenter.
 */
package com.lanrotor.lansatra.view.login;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.util.DialogUtil;
import com.lanrotor.lansatra.base_view.util.NavHomeUtil;
import com.lanrotor.lansatra.base_view.view.BaseButterKnifeActivity;
import com.lanrotor.lansatra.model.beans.LoginBean;
import com.lanrotor.lansatra.view.country.CountryListActivity;
import com.lanrotor.lansatra.view.forget.ForgetPwdActivity;
import com.lanrotor.lansatra.view.home.HomeActivity;
import com.lanrotor.lansatra.view.register.RegisterActivity;

public class LoginActivity extends BaseButterKnifeActivity implements LoginContract.View,
        BaseButterKnifeActivity.OnBackListener, BaseButterKnifeActivity.OnRightListener {
    @BindView(R.id.layout_phone)
    ViewGroup layoutPhone;
    @BindView(R.id.layout_country_code)
    ViewGroup layoutCountryCode;
    @BindView(R.id.tv_country_code)
    TextView tvCountryCode;
    @BindView(R.id.edit_phone)
    EditText etPhone;
    @BindView(R.id.edit_phone_pwd)
    EditText etPhonePwd;
    @BindView(R.id.tv_to_email)
    TextView tvToEmail;
    @BindView(R.id.tv_forgot_phone)
    TextView tvForgetPhonePwd;
    @BindView(R.id.bt_login_phone)
    Button btPhoneLogin;
    @BindView(R.id.layout_email)
    ViewGroup layoutEmail;
    @BindView(R.id.edit_email)
    EditText etEmail;
    @BindView(R.id.edit_email_pwd)
    EditText etEmailPwd;
    @BindView(R.id.tv_to_phone)
    TextView tvToPhone;
    @BindView(R.id.tv_forgot_email)
    TextView tvForgetEmailPwd;
    @BindView(R.id.bt_login_email)
    Button btEmailLogin;
    /**
     * Created in initView before start. Click handlers, the dialog's yes callback,
     * onActivityResult and onDestroy all go through it.
     */
    LoginContract.Presenter presenter;
    /**
     * Built on the first showNoActiveDialog call and reused afterwards, so repeated calls show the
     * same dialog instance.
     */
    private Dialog dialog;

    @Override
    public int tellMeLayout() {
        return R.layout.page_login;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        showTextRight(R.string.login_register);
        // The title-bar back item leads home through toPhoneHome, and the right-hand text item
        // opens registration.
        setOnBackListener(this);
        setOnRightListener(this);
        hideLeft();

        presenter = new LoginPresenter(this);
        // One watcher instance serves all four fields, so an edit in any of them re-evaluates both
        // login buttons.
        EditTextChangeListener editTextChangeListener = new EditTextChangeListener(presenter);
        etPhone.addTextChangedListener(editTextChangeListener);
        etPhonePwd.addTextChangedListener(editTextChangeListener);
        etEmail.addTextChangedListener(editTextChangeListener);
        etEmailPwd.addTextChangedListener(editTextChangeListener);

        // Called after the watchers are attached. If start fills fields through initLoginData,
        // each setText fires the watcher and button states follow the restored text.
        presenter.start();
    }

    @Override
    public void initLoginData(LoginBean loginBean) {
        if (loginBean == null) {
            return;
        }
        // An unknown login type falls back to the phone panel, just like an explicit phone type.
        int loginType = loginBean.getLoginType();
        if (loginType == LoginBean.LOGIN_TYPE_PHONE) {
            //手机号登录
            showPhoneLogin();
        } else if (loginType == LoginBean.LOGIN_TYPE_EMAIL) {
            showEmailLogin();
        } else {
            showPhoneLogin();
        }
        boolean savePhone = loginBean.isSavePhone();
        boolean saveEmail = loginBean.isSaveEmail();
        boolean savePhonePwd = loginBean.isSavePhonePwd();
        boolean saveEmailPwd = loginBean.isSaveEmailPwd();
        String countryCode = loginBean.getCountryCode();
        String phone = loginBean.getPhone();
        String pwdPhone = loginBean.getPwdPhone();
        String email = loginBean.getEmail();
        String pwdEmail = loginBean.getPwdEmail();

        // A saved phone password takes precedence: it restores phone, country code and password.
        // Otherwise, with savePhone set, only phone and code are restored. Empty values leave the
        // field as the layout had it. The code is shown with a "+" prefix, e.g. "86" becomes
        // "+86".
        if (savePhonePwd) {
            //保存了手机号以及密码
            if (!TextUtils.isEmpty(phone)) {
                etPhone.setText(phone);
            }
            if (!TextUtils.isEmpty(countryCode)) {
                tvCountryCode.setText("+" + countryCode);
            }
            if (!TextUtils.isEmpty(pwdPhone)) {
                etPhonePwd.setText(pwdPhone);
            }
        } else {
            if (savePhone) {
                //仅保存了手机号
                if (!TextUtils.isEmpty(countryCode)) {
                    tvCountryCode.setText("+" + countryCode);
                }
                if (!TextUtils.isEmpty(phone)) {
                    etPhone.setText(phone);
                }
            }
        }
        // Puts the cursor after the restored text. When nothing was restored the length is 0, so
        // the cursor sits at the start.
        etPhone.setSelection(etPhone.getText().length());

        // Same precedence as for phone: a saved email password restores both address and password,
        // otherwise saveEmail restores only the address.
        if (saveEmailPwd) {
            //保存了邮箱地址以及密码
            if (!TextUtils.isEmpty(email)) {
                etEmail.setText(email);
            }
            if (!TextUtils.isEmpty(pwdEmail)) {
                etEmailPwd.setText(pwdEmail);
            }
        } else {
            if (saveEmail) {
                //仅保存了邮箱地址
                if (!TextUtils.isEmpty(email)) {
                    etEmail.setText(email);
                }
            }
        }
        etEmail.setSelection(etEmail.getText().length());
    }

    @Override
    public void initCountryCode(String countryCode) {
        // The value is shown exactly as given, with no "+" added, unlike the country code restored
        // in initLoginData.
        tvCountryCode.setText(countryCode);
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public int getLoginType() {
        // The mode is read from panel visibility rather than from a stored field. It is 1 while
        // the phone panel is visible and 2 otherwise, so showPhoneLogin and showEmailLogin decide
        // it.
        if (layoutPhone.getVisibility() == View.VISIBLE) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public String getCountryCode() {
        // Trimmed text of the label, which keeps the "+" when it was set by initLoginData.
        return tvCountryCode.getText().toString().trim();
    }

    @Override
    public void showCountryCode(String countryCode) {
        tvCountryCode.setText(countryCode);
    }

    @Override
    public void requestCountryCode(int requestCode, Bundle bundle) {
        // The chosen country comes back through onActivityResult, which forwards it to the
        // presenter.
        redirectActivityForResultWithData(CountryListActivity.class, requestCode, bundle);
    }

    @Override
    public void showNoActiveDialog() {
        if (dialog == null) {
            dialog = DialogUtil.createActiveEmail(this, new DialogUtil.OnClickYesListener() {
                @Override
                public void onClickYes() {
                    presenter.resend();
                }
            });
        }
        dialog.show();
    }

    @Override
    public void btPhoneClickable(boolean isClickable) {
        // When not clickable, the button keeps its listener but ignores taps, and the btn_pressed
        // drawable serves as its disabled look.
        btPhoneLogin.setClickable(isClickable);
        btPhoneLogin.setBackground(isClickable ?
                getResources().getDrawable(R.drawable.btn, null) :
                getResources().getDrawable(R.drawable.btn_pressed, null));
    }

    @Override
    public void btEmailClickable(boolean isClickable) {
        btEmailLogin.setClickable(isClickable);
        btEmailLogin.setBackground(isClickable ?
                getResources().getDrawable(R.drawable.btn, null) :
                getResources().getDrawable(R.drawable.btn_pressed, null));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded after super so the presenter can match requestCode against the one it passed
        // to requestCountryCode.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public String getPhone() {
        return etPhone.getText().toString().trim();
    }

    @Override
    public String getPhonePwd() {
        // Passwords are returned untrimmed, so spaces count as part of them, while phone and email
        // are trimmed.
        return etPhonePwd.getText().toString();
    }

    @Override
    public String getEmail() {
        return etEmail.getText().toString().trim();
    }

    @Override
    public String getEmailPwd() {
        return etEmailPwd.getText().toString();
    }

    @Override
    public void toHomePage() {
        Intent intent = new Intent(this, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
        // CLEAR_TASK with NEW_TASK empties the task before home starts, so back from home does not
        // return to login. finish also closes this activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
        finish();
    }

    @Override
    public void onBackPressedSupport() {
        // System back and the title-bar back both lead to toPhoneHome instead of simply closing
        // this screen.
        toPhoneHome();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Presenter cleanup runs after the activity's own teardown.
        presenter.onDestroy();
    }

    @OnClick({R.id.tv_to_email, R.id.tv_forgot_phone, R.id.bt_login_phone, R.id.tv_to_phone,
            R.id.tv_forgot_email, R.id.bt_login_email, R.id.layout_country_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_to_email: {
                showEmailLogin();
                break;
            }
            case R.id.tv_to_phone: {
                showPhoneLogin();
                break;
            }
            case R.id.tv_forgot_phone: {
                toForgetPwdPagePhone();
                break;
            }
            case R.id.tv_forgot_email: {
                toForgetPwdPageEmail();
                break;
            }
            case R.id.bt_login_phone: {
                presenter.loginPhone();
                break;
            }
            case R.id.bt_login_email: {
                presenter.loginEmail();
                break;
            }
            case R.id.layout_country_code: {
                presenter.requestCountryCode();
                break;
            }
            default:
                break;
        }
    }

    /**
     * Only visibility changes, so text typed in the hidden panel stays and shows again when the
     * user switches back.
     */
    public void showEmailLogin() {
        layoutEmail.setVisibility(View.VISIBLE);
        layoutPhone.setVisibility(View.GONE);
    }

    public void showPhoneLogin() {
        layoutEmail.setVisibility(View.GONE);
        layoutPhone.setVisibility(View.VISIBLE);
    }

    private void toForgetPwdPagePhone() {
        Bundle bundle = new Bundle();
        // The extra tells ForgetPwdActivity which recovery path to offer, by mobile here and by
        // email below.
        bundle.putString(LoginContract.FORGET_PWD_TYPE, LoginContract.FORGET_PWD_BY_MOBILE);
        redirectActivityWithData(ForgetPwdActivity.class, bundle);
    }

    private void toForgetPwdPageEmail() {
        Bundle bundle = new Bundle();
        bundle.putString(LoginContract.FORGET_PWD_TYPE, LoginContract.FORGET_PWD_BY_EMAIL);
        redirectActivityWithData(ForgetPwdActivity.class, bundle);
    }

    private void toPhoneHome() {
        NavHomeUtil.toPhoneHome(this);
    }

    private void toRegisterPage() {
        redirectActivity(RegisterActivity.class);
    }

    @Override
    public void onBackClick(View view) {
        toPhoneHome();
    }

    @Override
    public void onRightClick(View view) {
        toRegisterPage();
    }

    /**
     * Keeps its own presenter reference, and the null check skips updates if none was given.
     */
    private class EditTextChangeListener implements TextWatcher {
        private LoginContract.Presenter presenter;

        public EditTextChangeListener(LoginContract.Presenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Both buttons are re-evaluated on every edit, whichever field changed, with email
            // first.
            if (presenter != null) {
                presenter.changeEmailLoginType();
                presenter.changePhoneLoginType();
            }
        }
    }
}
