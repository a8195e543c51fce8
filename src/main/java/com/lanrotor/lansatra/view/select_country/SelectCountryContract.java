/*
 * Defines the contract between the country-selection page and its presenter. It holds the intent
 * extra keys that say which registration flow opened the page, and the request codes used with the
 * country list. The View interface lists the callbacks the presenter uses to drive the page, and
 * Presenter lists the actions the page forwards to it.
 */
package com.lanrotor.lansatra.view.select_country;

import android.content.Intent;
import android.os.Bundle;

import com.lanrotor.lansatra.base_view.mvpbase.BaseDataPresenter;
import com.lanrotor.lansatra.base_view.mvpbase.BaseLoadingView;
import com.lanrotor.lansatra.base_view.mvpbase.BaseView;

public class SelectCountryContract {
    /**
     * The value stored under this key is one of the two EXTRA_FROM constants below, and that same
     * constant is also the key of the extra that carries the flow's JSON data.
     */
    public static final String SELECT_COUNTRY_EXTRA_FROM = "SELECT_COUNTRY_EXTRA_FROM";
    public static final String EXTRA_FROM_REGISTER_EMAIL = "EXTRA_FROM_REGISTER_EMAIL";
    public static final String EXTRA_FROM_REGISTER_PHONE = "EXTRA_FROM_REGISTER_PHONE";

    /**
     * These are passed to requestCountry and matched again in onActivityResult to decide whether
     * the email or the phone data gets the chosen country.
     */
    public static final int REQUEST_CODE_COUNTRY_REGISTER_PHONE = 11;
    public static final int REQUEST_CODE_COUNTRY_REGISTER_EMAIL = 12;


    public interface View extends BaseLoadingView<Presenter> {

        void requestCountry(int requestCode,Bundle bundle);

        void requestEmailVerify(Bundle bundle);

        void showCountryRegion(String countryRegion);

        /**
         * A false value both blocks clicks and swaps the button background.
         */
        void btClickable(boolean clickable);

        void showRegisterCompleteDialog(int resId);
    }


    public static abstract class Presenter extends BaseDataPresenter {

        public Presenter(BaseView view ) {
            super(view);
        }

        public abstract void requestCountryCode();

        public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

        public abstract void next();

    }
}
