/*
 * Defines the view and presenter contract for the password screen, plus the Bundle keys that pass
 * data in and out of it. SET_PWD_EXTRA_FROM names the launching flow, and its value is either
 * EXTRA_FROM_REGISTER_EMAIL or EXTRA_FROM_REGISTER_PHONE. That same constant is then the key under
 * which the flow's JSON record is read. next is the only action the view can start.
 */
package com.lanrotor.lansatra.view.pwdset;

import android.os.Bundle;

import com.lanrotor.lansatra.base_view.mvpbase.BaseDataPresenter;
import com.lanrotor.lansatra.base_view.mvpbase.BaseLoadingView;
import com.lanrotor.lansatra.base_view.mvpbase.BaseView;

public class SetPwdContract {


    /**
     * Used both as a value of SET_PWD_EXTRA_FROM and as the key of the email record's JSON.
     */
    public static final String EXTRA_FROM_REGISTER_EMAIL =
            "EXTRA_FROM_REGISTER_EMAIL";
    public static final String EXTRA_FROM_REGISTER_COUNTRY_ISO =
            "EXTRA_FROM_REGISTER_EMAIL_COUNTRY_ISO";
    public static final String EXTRA_FROM_REGISTER_EMAIL_ADDRESS =
            "EXTRA_FROM_REGISTER_EMAIL_ADDRESS";
    /**
     * Used both as a value of SET_PWD_EXTRA_FROM and as the key of the phone record's JSON.
     */
    public static final String EXTRA_FROM_REGISTER_PHONE =
            "EXTRA_FROM_REGISTER_PHONE";
    public static final String EXTRA_FROM_REGISTER_PHONE_NUMBER =
            "EXTRA_FROM_REGISTER_PHONE_NUMBER";
    public static final String EXTRA_FROM_REGISTER_PHONE_NUMBER_COUNTRY_CODE =
            "EXTRA_FROM_REGISTER_PHONE_NUMBER_COUNTRY_CODE";
    public static final String SET_PWD_EXTRA_FROM =
            "SET_PWD_EXTRA_FROM";

    public static final String EXTRA_FROM_SET_PWD_PASSWORD =
            "EXTRA_FROM_SET_PWD_PASSWORD";

    public interface View extends BaseLoadingView<Presenter> {
        String getPassword();

        void toReceivedMsgPage(Bundle bundle);

        void toSelectCountryCode(Bundle bundle);

        void requestEmailVerify(Bundle bundle);

        /**
         * title and next are string resource ids for the heading and the button label.
         */
        void setPwdTextTips(int title, int next);

        /**
         * msgId is a string resource id for the success dialog shown before the home screen opens.
         */
        void toHomePage(int msgId);
    }

    public static abstract class Presenter extends BaseDataPresenter {
        public Presenter(BaseView view) {
            super(view);
        }

        public abstract void next();
    }
}
