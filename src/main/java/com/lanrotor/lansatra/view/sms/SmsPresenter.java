/*
 * Drives the SMS verification screen. start reads from the intent which flow launched the screen,
 * along with the phone data JSON, and then begins a 60-second countdown that disables resend.
 * resend requests a new code for registration or password recovery and restarts the countdown on
 * success. next verifies the typed code and, if it is accepted, passes the updated phone data to
 * the set-password screen. regPhoneData and buisnessType, set in start, are shared by the later
 * calls; start, resend, next and countdown return early when isActive reports the activity
 * inactive.
 */
package com.lanrotor.lansatra.view.sms;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;

import com.ixvonia.glocalmesdk.LansaTraClient;
import com.ixvonia.glocalmesdk.business_app.appmodol.SMSInfo;
import com.ixvonia.glocalmesdk.common.callback.UCCallback;
import com.ixvonia.glocalmesdk.common.http.model.BaseBean;
import com.ixvonia.utils.utilcode.LogUtils;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.util.ToastUtil;
import com.lanrotor.lansatra.model.beans.RegPhoneData;
import com.lanrotor.lansatra.util.JsonHelper;

public class SmsPresenter extends SmsContract.Presenter {
    private static final String TAG = "SmsPresenter";

    /**
     * Cancelled and cleared in onDestroy so ticks stop once the screen goes away.
     */
    private CountDownTimer mCountDownTimer;

    /**
     * Business type sent with checkSmsCode; it stays null if the source extra is missing or
     * matches neither known value.
     */
    private String buisnessType;
    private SmsContract.View view;
    /**
     * Phone number, country code and SMS type parsed from the launch extras; while it is null,
     * resend does nothing and next stops after its empty-code check.
     */
    private RegPhoneData regPhoneData;

    public SmsPresenter(SmsContract.View baseView) {
        super(baseView);

        view = baseView;
    }

    @Override
    public void start() {
        if (!isActive(getActivity())) return;

        Intent intent = getActivity().getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                String smsFrom = extras.getString(SmsContract.SMS_EXTRA_FROM);
                if (!TextUtils.isEmpty(smsFrom)) {
                    // For either source, the payload key equals the source value, e.g.
                    // SMS_EXTRA_FROM_REGISTER_PHONE is read from the extra keyed
                    // SMS_EXTRA_FROM_REGISTER_PHONE.
                    if (smsFrom.equals(SmsContract.SMS_EXTRA_FROM_REGISTER_PHONE)) {
                        buisnessType = SmsContract.BUISNESS_TYPE_REGISTER;
                        String regPhoneDataJson = extras.getString(SmsContract.SMS_EXTRA_FROM_REGISTER_PHONE);
                        if (!TextUtils.isEmpty(regPhoneDataJson)) {

                            RegPhoneData data = JsonHelper.parseObject(regPhoneDataJson, RegPhoneData.class);
                            if (data != null) {
                                regPhoneData = data;
                                // The countdown starts only when parsing succeeds; otherwise start
                                // never calls updateCountdownAndResendView.
                                countdown();
                            }
                        }
                    } else if (smsFrom.equals(SmsContract.SMS_EXTRA_FROM_SET_PWD)) {
                        buisnessType = SmsContract.BUISNESS_TYPE_PWD;
                        String regPhoneDataJson = extras.getString(SmsContract.SMS_EXTRA_FROM_SET_PWD);
                        if (!TextUtils.isEmpty(regPhoneDataJson)) {

                            RegPhoneData data = JsonHelper.parseObject(regPhoneDataJson, RegPhoneData.class);
                            if (data != null) {
                                regPhoneData = data;
                                countdown();
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void resend() {
        if (!isActive(getActivity())) return;

        if (regPhoneData != null) {
            view.showLoading();

            // The endpoint follows the parsed smsType, not buisnessType: 0 requests a registration
            // code, and any other value requests a forgot-password code.
            if (regPhoneData.getSmsType() == 0) {
                addSubscription(LansaTraClient.APP.getSmsCodeForReg(regPhoneData.getPhoneNumber(), regPhoneData.getCountryCode(), new UCCallback<SMSInfo>() {
                    @Override
                    public void onSuccess(SMSInfo info) {
                        LogUtils.d(TAG, "SMSInfo=" + info);

                        ToastUtil.showSuccessTips(getActivity(), getActivity().getResources().getString(R.string.send_sms_success));
                        // Restarting the countdown makes the label unclickable for another 60
                        // seconds.
                        countdown();
                    }

                    @Override
                    public void onError(String errorCode, Throwable throwable) {
                        throwable.printStackTrace();
                        LogUtils.d(TAG, "errorCode=" + errorCode + ",Throwable = " + throwable.getMessage());

                        // Loading is hidden on error as well as in onCompleted, so it is dismissed
                        // whichever callback ends the request.
                        view.hideLoading();
                        ToastUtil.showCommonTips(getActivity(), throwable);
                    }

                    @Override
                    public void onCompleted() {
                        view.hideLoading();
                    }
                }));
            } else {
                addSubscription(LansaTraClient.APP.getSmsCodeForForgetPwd(regPhoneData.getPhoneNumber(), regPhoneData.getCountryCode(), new UCCallback<SMSInfo>() {
                    @Override
                    public void onSuccess(SMSInfo info) {
                        LogUtils.d(TAG, "SMSInfo=" + info);

                        ToastUtil.showSuccessTips(getActivity(), getActivity().getResources().getString(R.string.send_sms_success));
                        countdown();
                    }

                    @Override
                    public void onError(String errorCode, Throwable throwable) {
                        throwable.printStackTrace();
                        LogUtils.d(TAG, "errorCode=" + errorCode + ",Throwable = " + throwable.getMessage());

                        view.hideLoading();
                        ToastUtil.showCommonTips(getActivity(), throwable);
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
    public void next() {
        if (!isActive(getActivity())) return;

        String smsCode = view.getSmsCode();
        // An empty code shows a prompt and returns before regPhoneData is checked or any request
        // is sent.
        if (TextUtils.isEmpty(smsCode)) {
            ToastUtil.showFailureTips(getActivity(), getActivity().getResources().getString(R.string.please_input_sms_code));
            return;
        }

        if (regPhoneData == null) return;

        LansaTraClient.APP.checkSmsCode(regPhoneData.getPhoneNumber(), regPhoneData.getCountryCode(), smsCode, buisnessType, new UCCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean data) {
                // The verified code is stored before serializing, so the set-password screen
                // receives the phone data together with the code.
                regPhoneData.setSmsCode(smsCode);
                String regPhoneDataJson = JsonHelper.toJSONString(regPhoneData);

                Bundle extras = new Bundle();
                // Fixed key strings, the same for both flows; toSetPwd hands this bundle to
                // SetPwdActivity.
                extras.putString("SET_PWD_EXTRA_FROM", "EXTRA_FROM_REGISTER_PHONE");
                extras.putString("EXTRA_FROM_REGISTER_PHONE", regPhoneDataJson);
                view.toSetPwd(extras);
            }

            @Override
            public void onError(String errorCode, Throwable throwable) {
                ToastUtil.showCommonTips(getActivity(), throwable);

            }

            @Override
            public void onCompleted() {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The null check covers a presenter whose start never reached countdown.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    private void countdown() {
        if (!isActive(getActivity())) return;

        // 60 s in total with 1 s ticks; onTick shows whole seconds left, e.g. 42,500 ms left gives
        // 42 followed by the seconds string, and the label stays unclickable.
        mCountDownTimer = new CountDownTimer(60000L, 1000L) {

            @Override
            public void onTick(long millisUntilFinished) {
                view.updateCountdownAndResendView(false, millisUntilFinished / 1000L + getActivity().getResources().getString(R.string.seconds));
            }

            @Override
            public void onFinish() {
                // Making the label clickable again with the resend text is what lets onViewClicked
                // reach resend.
                view.updateCountdownAndResendView(true, getActivity().getResources().getString(R.string.resend_msg));
            }
        };
        mCountDownTimer.start();
    }
}
