/*
 * Defines the contract between the forgotten-password screen and its presenter. The View side
 * supplies the entered country code, phone and email, switches between the phone and email forms
 * and opens the next screens. The Presenter side handles the two next buttons, the country picker
 * request and the picker's result.
 */
package com.lanrotor.lansatra.view.forget;

import android.content.Intent;
import android.os.Bundle;

import com.lanrotor.lansatra.base_view.mvpbase.BaseDataPresenter;
import com.lanrotor.lansatra.base_view.mvpbase.BaseLoadingView;
import com.lanrotor.lansatra.base_view.mvpbase.BaseView;
import com.lanrotor.lansatra.model.beans.LoginBean;

public class ForgetContact {

    public interface View extends BaseLoadingView<Presenter> {

        String getCountryCode();

        String getPhone();

        String getEmail();

        void showCountryCode(String code);

        void requestCountryCode(int requestCode, Bundle bundle);

        void toSmsPage(Bundle bundle);

        void toEmailVerify(Bundle bundle);

        void showEmailView();

        void showPhoneView();

        /**
         * Fills the visible form with saved login data, so it must be called after the phone or
         * email form has been chosen.
         */
        void initLoginData(LoginBean loginBean);
    }

    public static abstract class Presenter extends BaseDataPresenter {
        public Presenter(BaseView view) {
            super(view);
        }

        public abstract void phoneNext();

        public abstract void emailNext();

        public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

        public abstract void requestCountryCode();
    }
}
