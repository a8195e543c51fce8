/*
 * Holds the email-verification logic. start reads a JSON extra from the activity's intent into
 * emailData, sets the screen's texts and starts a 60-second countdown before resend is offered.
 * next sends type 1 straight to login and, for any other type, logs in with the stored email and
 * password. resend sends an activation mail for type 0 and a reset-password mail otherwise.
 * Requests go through addSubscription, their callbacks hide loading on error or completion, and
 * onDestroy cancels the timer.
 */
package com.lanrotor.lansatra.view.email_verify;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;

import com.ixvonia.glocalmesdk.LansaTraClient;
import com.ixvonia.glocalmesdk.business_app.appmodol.LoggedInfo;
import com.ixvonia.glocalmesdk.common.callback.UCCallback;
import com.ixvonia.utils.utilcode.LogUtils;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.util.ToastUtil;
import com.lanrotor.lansatra.model.beans.RegEmailData;
import com.lanrotor.lansatra.util.JsonHelper;

public class EmailVerifyPresenter extends EmailVerifyContact.Presenter {
    private final static String TAG = "EmailVerifyPresenter";
    private EmailVerifyContact.View view;
    /**
     * Stays null when the extra is missing or empty, and next and resend then do nothing.
     */
    private RegEmailData emailData;
    private CountDownTimer mCountDownTimer;

    public EmailVerifyPresenter(EmailVerifyContact.View view) {
        super(view);
        this.view = view;
    }

    @Override
    public void start() {
        // Each entry point returns early when isActive rejects the activity, so no view work is
        // done for it.
        if (!isActive(getActivity())) return;
        Intent intent = getActivity().getIntent();
        if (intent != null && intent.getExtras() != null) {
            String string = intent.getExtras().getString(EmailVerifyContact.REGISTER_EMAIL);
            if (!TextUtils.isEmpty(string)) {
                emailData = JsonHelper.parseObject(string, RegEmailData.class);
                view.setHasSendText(emailData.getEmailType(), emailData.getEmail());
                // Type 1 relabels the button as complete, matching next, which sends that type
                // straight to login.
                if (emailData.getEmailType() == 1) {
                    view.setBtnText(R.string.complete);
                }
                countdown();
                LogUtils.d(TAG, emailData.getEmail());
            }
        }
    }

    @Override
    public void next() {
        if (!isActive(getActivity())) return;
        if (emailData != null) {
            if (emailData.getEmailType() == 1) {
                view.toLoginPage();
            } else {
                view.showLoading();
                // On success the register-complete dialog appears and leads to login after two
                // seconds. The loading dialog is hidden by onError or onCompleted.
                addSubscription(LansaTraClient.APP.loginEmail(emailData.getEmail(), emailData.getPassword(), new UCCallback<LoggedInfo>() {
                    @Override
                    public void onSuccess(LoggedInfo appLoggerInfo) {
                        view.showRegisterCompleteDialog(R.string.complete_register);
                    }

                    @Override
                    public void onError(String errorCode, Throwable e) {
                        e.printStackTrace();
                        LogUtils.d(EmailVerifyPresenter.TAG, "errorCode=" + errorCode + ",Throwable = " + e.getMessage());
                        view.hideLoading();
                        ToastUtil.showCommonTips(getActivity(), e);
                    }

                    @Override
                    public void onCompleted() {
                        view.hideLoading();
                    }
                }));
            }
        }
    }

    @Override
    public void resend() {
        if (!isActive(getActivity())) return;
        if (emailData != null) {
            // Loading is shown before either request. Each success restarts the countdown, so the
            // hint shows seconds again instead of the link.
            view.showLoading();
            if (emailData.getEmailType() == 0) {
                addSubscription(LansaTraClient.APP.sendActivationMail(emailData.getEmail(), new UCCallback(){

                    @Override
                    public void onSuccess(Object o) {
                        view.showSendSuccessToast();
                        countdown();
                    }

                    @Override
                    public void onError(String errorCode, Throwable e) {
                        e.printStackTrace();
                        LogUtils.d(EmailVerifyPresenter.TAG, "errorCode=" + errorCode + ",Throwable = " + e.getMessage());
                        view.hideLoading();
                        ToastUtil.showCommonTips(getActivity(), e);
                    }

                    @Override
                    public void onCompleted() {
                        view.hideLoading();
                    }
                }));
            } else {
                addSubscription(LansaTraClient.APP.sendResetPasswordMail("EMAIL", "", emailData.getEmail(), new UCCallback(){

                    @Override
                    public void onSuccess(Object o) {
                        view.showSendSuccessToast();
                        countdown();
                    }

                    @Override
                    public void onError(String errorCode, Throwable e) {
                        e.printStackTrace();
                        LogUtils.d(EmailVerifyPresenter.TAG, "errorCode=" + errorCode + ",Throwable = " + e.getMessage());
                        view.hideLoading();
                        ToastUtil.showCommonTips(getActivity(), e);
                    }

                    @Override
                    public void onCompleted() {
                        view.hideLoading();
                    }
                }));
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from reaching the view after the screen is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    private void countdown() {
        if (!isActive(getActivity())) return;
        // Runs for 60000 ms with a tick every 1000 ms. A tick with 59400 ms left shows 59 (integer
        // division) plus the seconds string. onFinish hands back the resend string, which the view
        // turns into the link.
        mCountDownTimer = new CountDownTimer(1000 * 60, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                view.updateCountdownAndResendView(false, String.valueOf(millisUntilFinished / 1000) + getActivity().getResources().getString(R.string.seconds));
            }

            @Override
            public void onFinish() {
                view.updateCountdownAndResendView(true, getActivity().getResources().getString(R.string.resend_msg));
            }
        };
        mCountDownTimer.start();
    }
}
