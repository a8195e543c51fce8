/*
 * Declares the contract between the registration screen and its presenter. View lists what the
 * presenter calls to read form input, enable the next button and navigate, and Presenter lists the
 * operations the activity triggers from user events and results. Both sides share the constants,
 * which encode the registration type and tell activity results apart.
 */
package com.lanrotor.lansatra.view.register;

import android.content.Intent;
import android.os.Bundle;

import com.lanrotor.lansatra.base_view.mvpbase.BaseDataPresenter;
import com.lanrotor.lansatra.base_view.mvpbase.BaseLoadingView;
import com.lanrotor.lansatra.base_view.mvpbase.BaseView;

public class RegisterContract {
    public static final int REGISTER_TYPE_PHONE = 1;
    public static final int REGISTER_TYPE_EMAIL = 2;
    /**
     * These two request codes come back as requestCode in onActivityResult, so they must stay
     * distinct from each other.
     */
    public static final int REQUEST_CODE_EXTRA_FROM_REGISTER_COUNTRY = 11;
    public static final int REQUEST_CODE_EXTRA_FROM_REGISTER_PHONE_COUNTRY_CODE = 12;

    public interface View extends BaseLoadingView<Presenter> {
         int getRegisterType();

         boolean isAgree();

         String getCountryCode();

         String getPhone();

         String getEmail();

         void btClickable(boolean clickable);

         void showCountryCode(String countryCode);

         void showCountryRegion(String region);

         void showCountryIso2(String countryIso2);

         /**
          * 跳转 sms 页面
          */
         void toSmsPage(Bundle bundle);

         void toSetPassword(Bundle bundle);

         void requestCountryCode(int requestCode, Bundle bundle);

         void requestCountryIso2(int i, Bundle bundle);
    }

    public static abstract class Presenter extends BaseDataPresenter {
        public Presenter(BaseView baseView) {
            super(baseView);
        }


        /**
         * RegisterActivity calls checkUserCode from the next button, and changeRegisterType on
         * every text edit and every agreement checkbox change.
         */
        public abstract void checkUserCode();

        public abstract void changeRegisterType();

        public abstract void requestCountryCode();

        public abstract void requestCountryIso2();

        public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

        public abstract void next();
    }
}
