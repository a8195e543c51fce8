/*
 * Runs the password step against the LansaTraClient SDK. start reads the launching flow and its
 * JSON record into from, emailData and phoneData. next checks the password, then picks one of
 * three requests: email registration, after which the email-verification screen opens; phone
 * registration; or SMS password reset. Both phone requests then call dealLogin, which stores the
 * credentials and opens home. next relies on the state start fills, so start must run first. Each
 * request goes through addSubscription, and loading is shown before it and hidden in its
 * callbacks.
 */
package com.lanrotor.lansatra.view.pwdset;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixvonia.glocalmesdk.LansaTraClient;
import com.ixvonia.glocalmesdk.business_app.appmodol.LoggedInfo;
import com.ixvonia.glocalmesdk.business_app.appmodol.RegisteredInfo;
import com.ixvonia.glocalmesdk.common.callback.UCCallback;
import com.ixvonia.utils.utilcode.LogUtils;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.util.ToastUtil;
import com.lanrotor.lansatra.model.beans.LoginBean;
import com.lanrotor.lansatra.model.beans.RegEmailData;
import com.lanrotor.lansatra.model.beans.RegPhoneData;
import com.lanrotor.lansatra.model.util.UserDataManager;
import com.lanrotor.lansatra.util.JsonHelper;
import com.lanrotor.lansatra.util.MD5Util;
import com.lanrotor.lansatra.util.RegexUtil;
import com.lanrotor.lansatra.view.email_verify.EmailVerifyContact;

public class SetPwdPresenter extends SetPwdContract.Presenter {
    private static final String TAG = "SetPwdPresenter";

    /**
     * Sent as the ISO country to both registration calls, whatever country the user's record
     * carries.
     */
    private String defaultIso2 = "ID";

    private SetPwdContract.View view;

    /**
     * Flow marker from the extras; it stays null when there are no extras.
     */
    private String from;
    private RegEmailData emailData;
    private RegPhoneData phoneData;

    public SetPwdPresenter(SetPwdContract.View view) {
        super(view);
        this.view = view;
    }

    @Override
    public void start() {
        // No work is done unless the activity is active; next uses the same guard.
        if (!isActive(getActivity())) {
            return;
        }
        Intent intent = getActivity().getIntent();
        if (intent != null && intent.getExtras() != null) {
            Bundle bundle = intent.getExtras();
            from = bundle.getString(SetPwdContract.SET_PWD_EXTRA_FROM);
            // Without a flow marker, both record fields stay null.
            if (TextUtils.isEmpty(from)) {
                return;
            }
            if (from.equals(SetPwdContract.EXTRA_FROM_REGISTER_EMAIL)) {
                String jsonString = bundle.getString(SetPwdContract.EXTRA_FROM_REGISTER_EMAIL);
                if (!TextUtils.isEmpty(jsonString)) {
                    // The parse result may be null; next then returns before sending anything.
                    emailData = JsonHelper.parseObject(jsonString, RegEmailData.class);
                }
            } else if (from.equals(SetPwdContract.EXTRA_FROM_REGISTER_PHONE)) {
                String jsonString = bundle.getString(SetPwdContract.EXTRA_FROM_REGISTER_PHONE);
                if (!TextUtils.isEmpty(jsonString)) {
                    phoneData = JsonHelper.parseObject(jsonString, RegPhoneData.class);
                    // SMS type 1 is the password reset flow
                    if (phoneData != null && phoneData.getSmsType() == 1) {
                        // Only the labels change here; next checks smsType again to choose the
                        // request.
                        view.setPwdTextTips(R.string.reset_pwd_title,R.string.complete_login);
                    }
                }
            }
        }

    }

    @Override
    public void next() {
        if (!isActive(getActivity())) {
            return;
        }
        String pwd = view.getPassword();
        // The empty check comes before the pattern check, so an empty field gets its own hint
        // instead of the format hint.
        if (TextUtils.isEmpty(pwd)){
            ToastUtil.showFailureTips(getActivity(),getActivity().getResources().getString(R.string.input_pwd_hint));
            return;
        }
        if (!RegexUtil.isRegexPwd(pwd)){
            ToastUtil.showFailureTips(getActivity(), getActivity().getString(R.string.set_pwd_hint));
            return;
        }
        // Compared against the constant the launching screen stored under SET_PWD_EXTRA_FROM.
        if (from.equals(SetPwdContract.EXTRA_FROM_REGISTER_EMAIL)) {
            if (emailData == null) {
                return;
            }

            // Stored on the record so the JSON sent to the verification screen carries it.
            emailData.setPassword(pwd);


            // Only emailType 0 sends a request; any other value leaves the screen as it is.
            if (emailData.getEmailType() == 0) {
                view.showLoading();
                addSubscription(
                    LansaTraClient.APP.registerUserEmail(defaultIso2,
                        emailData.getEmail(), emailData.getPassword(),
                        new UCCallback<RegisteredInfo>() {
                            // Loading is not hidden here; onCompleted does it.
                            @Override public void onSuccess(RegisteredInfo registeredInfo) {
                                Bundle bundle = new Bundle();
                                bundle.putString(EmailVerifyContact.REGISTER_EMAIL,
                                    JsonHelper.toJSONString(emailData));
                                // The whole record, password included, goes as JSON under
                                // REGISTER_EMAIL.
                                view.requestEmailVerify(bundle);
                            }

                            @Override public void onError(String s, Throwable throwable) {
                                throwable.printStackTrace();
                                LogUtils.d(TAG,
                                    "errorCode=" + s + ",Throwable = " + throwable.getMessage());
                                view.hideLoading();
                                ToastUtil.showCommonTips(getActivity(), throwable);
                            }

                            @Override public void onCompleted() {
                                view.hideLoading();
                            }
                        }));

            }
        } else if (from.equals(SetPwdContract.EXTRA_FROM_REGISTER_PHONE)) {
            if (phoneData == null) {
                return;
            }
            phoneData.setPassword(pwd);

            // smsType 0 registers a new account; any other value, including the 1 handled in
            // start, resets the password.
            if (phoneData.getSmsType() == 0) {
                view.showLoading();
                // Registration sends the plain password, while the reset branch sends its MD5.
                addSubscription(LansaTraClient.APP.registerUserMobile(phoneData.getCountryCode(),
                    defaultIso2, phoneData.getPhoneNumber(), phoneData.getSmsCode(),
                    phoneData.getPassword(), new UCCallback<RegisteredInfo>() {

                        @Override public void onSuccess(RegisteredInfo registeredInfo) {
                            // Logs in with the same phone credentials; the message id only picks
                            // the success dialog text.
                            dealLogin(R.string.complete_register);
                        }

                        @Override public void onError(String s, Throwable throwable) {
                            throwable.printStackTrace();
                            LogUtils.d(TAG,
                                "errorCode=" + s + ",Throwable = " + throwable.getMessage());
                            view.hideLoading();
                            ToastUtil.showCommonTips(getActivity(), throwable);
                        }

                        @Override public void onCompleted() {
                            view.hideLoading();
                        }
                    }));
            } else {
                view.showLoading();
                addSubscription(LansaTraClient.APP.resetPasswordBySMS(
                    phoneData.getCountryCode() + phoneData.getPhoneNumber(),
                    phoneData.getSmsCode(), MD5Util.GetMD5Code(phoneData.getPassword()),
                    new UCCallback() {
                        @Override public void onSuccess(Object o) {
                            dealLogin(R.string.complete_reset_password);
                        }

                        @Override public void onError(String s, Throwable throwable) {
                            throwable.printStackTrace();
                            LogUtils.d(TAG,
                                "errorCode=" + s + ",Throwable = " + throwable.getMessage());
                            ToastUtil.showCommonTips(getActivity(), throwable);
                            view.hideLoading();
                        }

                        // Left empty so loading stays up through dealLogin, whose callbacks hide
                        // it.
                        @Override public void onCompleted() {

                        }
                    }));
            }

        }

    }

    /**
     * Reads phoneData only, so only the two phone branches call it; msgId is passed on to
     * toHomePage.
     */
    private void dealLogin(int msgId) {
        addSubscription(LansaTraClient.APP.loginMobile(phoneData.getPhoneNumber(),
            phoneData.getPassword(), phoneData.getCountryCode(),
            new UCCallback<LoggedInfo>() {

                @Override public void onSuccess(LoggedInfo loggedInfo) {
                    view.hideLoading();

                    LoginBean loginBean = new LoginBean();
                    loginBean.setUsername(loggedInfo.getUsername());
                    // Both the plain and the MD5 password are stored, and setSavePhone(true) marks
                    // the phone login to be kept.
                    loginBean.setLoginType(LoginBean.LOGIN_TYPE_PHONE);
                    loginBean.setCountryCode(phoneData.getCountryCode());
                    loginBean.setPhone(phoneData.getPhoneNumber());
                    loginBean.setPwdPhone(phoneData.getPassword());
                    loginBean.setPwdPhoneMd5(MD5Util.GetMD5Code(phoneData.getPassword()));
                    loginBean.setSavePhone(true);
                    // The login data and the logged-in info are both saved before toHomePage
                    // starts its 2000 ms dialog.
                    UserDataManager.getInstance().saveLoginData(loginBean);
                    UserDataManager.getInstance().saveLoggedIdVo(loggedInfo);
                    view.toHomePage(msgId);
                }

                @Override public void onError(String s, Throwable throwable) {
                    throwable.printStackTrace();
                    LogUtils.d(TAG,
                        "errorCode=" + s + ",Throwable = " + throwable.getMessage());
                    ToastUtil.showCommonTips(getActivity(), throwable);
                    view.hideLoading();
                }

                // Empty because onSuccess and onError already hide loading.
                @Override public void onCompleted() {

                }
            }));
    }

}
