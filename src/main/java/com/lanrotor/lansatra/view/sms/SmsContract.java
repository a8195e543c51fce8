/*
 * Holds the SMS screen's contract between view and presenter. It declares the view operations the
 * presenter drives, the abstract resend and next steps, and the string keys and values that
 * callers put in the launching intent's extras.
 */
package com.lanrotor.lansatra.view.sms;

import android.os.Bundle;

import com.lanrotor.lansatra.base_view.mvpbase.BaseDataPresenter;
import com.lanrotor.lansatra.base_view.mvpbase.BaseLoadingView;
import com.lanrotor.lansatra.base_view.mvpbase.BaseView;

public class SmsContract {

    public static final String BUISNESS_TYPE_REGISTER = "1";   //	业务类型 注册
    public static final String BUISNESS_TYPE_PWD = "2";        //	业务类型 找回密码

    public static final String SMS_EXTRA_FROM = "SMS_EXTRA_FROM";
    public static final String SMS_EXTRA_FROM_REGISTER_PHONE = "SMS_EXTRA_FROM_REGISTER_PHONE";
    /**
     * SMS_EXTRA_FROM holds one of these two values, and the JSON payload is read from an extra
     * whose key is that same value.
     */
    public static final String SMS_EXTRA_FROM_SET_PWD = "SMS_EXTRA_FROM_SET_PWD";


    public interface View extends BaseLoadingView<Presenter> {

        String getSmsCode();

        void updateCountdownAndResendView(boolean clickable, String countdownAndResend);

        void toSetPwd(Bundle bundle);
    }

    public static abstract class Presenter extends BaseDataPresenter {

        public Presenter(BaseView baseView) {
            super(baseView);
        }

        public abstract void resend();

        public abstract void next();
    }
}
