/*
 * Pairs the email-verification screen with its presenter. The View interface lists what the
 * presenter may ask of the screen, and Presenter adds the next and resend actions that the screen
 * forwards to it.
 */
package com.lanrotor.lansatra.view.email_verify;

import com.lanrotor.lansatra.base_view.mvpbase.BaseDataPresenter;
import com.lanrotor.lansatra.base_view.mvpbase.BaseLoadingView;
import com.lanrotor.lansatra.base_view.mvpbase.BaseView;

public class EmailVerifyContact {
    /**
     * Intent extra key whose value is the JSON that EmailVerifyPresenter.start parses into
     * RegEmailData.
     */
    public static String REGISTER_EMAIL = "Register_Email";

    public static interface View extends BaseLoadingView<Presenter> {

        public void setHasSendText(int emailType, String str);

        public void showSendSuccessToast();

        void updateCountdownAndResendView(boolean clickable, String str);

        /**
         * 显示注册完成的弹窗并延迟两秒跳转的登录页面
         */
        void showRegisterCompleteDialog(int resId);

        void setBtnText(int resId);

        void toLoginPage();
    }

    public static abstract class Presenter extends BaseDataPresenter {

        public Presenter(BaseView baseView) {
            super(baseView);
        }

        /**
         * 下一步
         */
        public abstract void next();

        /**
         * 重新发送邮件
         */
        public abstract void resend();
    }
}
