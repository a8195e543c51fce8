/*
 * Drives the country step of registration for either the email or the phone flow. start reads the
 * launch intent: the "from" extra picks the flow, and the JSON stored under the same-named key is
 * parsed into emailData or phoneData. requestCountryCode opens the country list with a
 * flow-specific request code, and onActivityResult writes the returned iso2 and region into the
 * matching data object and enables the button. next registers through LansaTraClient.APP; email
 * success moves to email verification, while phone success chains into dealLogin, which stores
 * login data and shows the completion dialog.
 */
package com.lanrotor.lansatra.view.select_country;

import android.app.Activity;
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
import com.lanrotor.lansatra.model.beans.CountryModel;
import com.lanrotor.lansatra.model.beans.LoginBean;
import com.lanrotor.lansatra.model.beans.RegEmailData;
import com.lanrotor.lansatra.model.beans.RegPhoneData;
import com.lanrotor.lansatra.model.util.UserDataManager;
import com.lanrotor.lansatra.util.JsonHelper;
import com.lanrotor.lansatra.util.MD5Util;
import com.lanrotor.lansatra.view.email_verify.EmailVerifyContact;

public class SelectCountryPresenter extends SelectCountryContract.Presenter {
    private static final String TAG = "SelectCountryPresenter";
    private SelectCountryContract.View view;
    /**
     * Becomes true once a non-empty region is shown, and it is the value fed to btClickable.
     */
    private boolean hasCountry;

    /**
     * Set only in start, and every later action branches on it; when it is empty,
     * requestCountryCode and next do nothing.
     */
    private String from;

    /**
     * At most one of these two is filled, matching the flow named by from.
     */
    private RegEmailData emailData;
    private RegPhoneData phoneData;

    public SelectCountryPresenter(SelectCountryContract.View view) {
        super(view);
        this.view = view;
    }

    @Override
    public void start() {
        // Each public entry point returns early while isActive(getActivity()) is false, so no view
        // callback runs then.
        if (!isActive(getActivity())) {
            return;
        }

        Intent intent = getActivity().getIntent();

        if (intent != null && intent.getExtras() != null) {
            Bundle bundle = intent.getExtras();
            // For example, from = EXTRA_FROM_REGISTER_PHONE makes the next step read the JSON
            // stored under the key "EXTRA_FROM_REGISTER_PHONE" and parse it as RegPhoneData.
            from = bundle.getString(SelectCountryContract.SELECT_COUNTRY_EXTRA_FROM);
            if (!TextUtils.isEmpty(from)) {
                if (from.equals(SelectCountryContract.EXTRA_FROM_REGISTER_EMAIL)) {
                    String emailJson = bundle.getString(SelectCountryContract.EXTRA_FROM_REGISTER_EMAIL);
                    if (!TextUtils.isEmpty(emailJson)) {
                        emailData = JsonHelper.parseObject(emailJson, RegEmailData.class);
                    }

                } else if (from.equals(SelectCountryContract.EXTRA_FROM_REGISTER_PHONE)) {
                    String phoneJson = bundle.getString(SelectCountryContract.EXTRA_FROM_REGISTER_PHONE);
                    if (!TextUtils.isEmpty(phoneJson)) {
                        phoneData = JsonHelper.parseObject(phoneJson, RegPhoneData.class);
                        // Only the phone flow can arrive with a region already set; the email flow
                        // always starts with no region shown.
                        if (phoneData != null && !TextUtils.isEmpty(phoneData.getCountryRegion())){
                            view.showCountryRegion(phoneData.getCountryRegion());
                            hasCountry = true;
                        }

                    }
                }
            }
        }
        // This runs on every path past the active check, even with no extras, so the button starts
        // disabled unless a phone region was prefilled.
        view.btClickable(hasCountry);
    }

    @Override
    public void requestCountryCode() {
        Bundle bundle;
        if (!isActive(getActivity())) {
            return;
        }
        if (!TextUtils.isEmpty(from)) {
            if (from.equals(SelectCountryContract.EXTRA_FROM_REGISTER_EMAIL)) {
                bundle = new Bundle();
                // The list is told which flow it serves, and its reply is read back in
                // onActivityResult under this same string used as the extra key.
                bundle.putString("COUNTRY_LIST_EXTRA_FROM", "EXTRA_FROM_SELECT_COUNTRY_REGISTER_EMAIL");
                view.requestCountry(SelectCountryContract.REQUEST_CODE_COUNTRY_REGISTER_EMAIL,bundle);
            } else if (from.equals(SelectCountryContract.EXTRA_FROM_REGISTER_PHONE)) {
                bundle = new Bundle();
                bundle.putString("COUNTRY_LIST_EXTRA_FROM", "EXTRA_FROM_SELECT_COUNTRY_REGISTER_PHONE");
                view.requestCountry(SelectCountryContract.REQUEST_CODE_COUNTRY_REGISTER_PHONE,bundle);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,  Intent data) {
        if (!isActive(getActivity())) {
            return;
        }

        // Cancelled results are ignored, so any earlier choice and button state stay as they were.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SelectCountryContract.REQUEST_CODE_COUNTRY_REGISTER_PHONE) {
                String phoneJson = data.getStringExtra("EXTRA_FROM_SELECT_COUNTRY_REGISTER_PHONE");
                if (!TextUtils.isEmpty(phoneJson)) {
                    CountryModel countryModel =
                            JsonHelper.parseObject(phoneJson, CountryModel.class);

                    LogUtils.d(TAG, countryModel);

                    if (countryModel != null) {
                        String iso2 = countryModel.getIso2();
                        String countryRegion = countryModel.getCountryRegion();
                        // iso2 and region are applied independently: an empty iso2 keeps the
                        // earlier iso2 while the region still updates, and only a non-empty region
                        // enables the button.
                        if (!TextUtils.isEmpty(iso2)) {
                            phoneData.setCountryIso2(iso2);
                        }
                        if (!TextUtils.isEmpty(countryRegion)) {
                            phoneData.setCountryRegion(countryRegion);
                            view.showCountryRegion(countryRegion);
                            hasCountry = true;
                            view.btClickable(hasCountry);
                        }
                    }
                }
            } else if (requestCode == SelectCountryContract.REQUEST_CODE_COUNTRY_REGISTER_EMAIL) {
                // This mirrors the phone branch but writes into emailData and does not log the
                // parsed model.
                String emailJson =
                        data.getStringExtra("EXTRA_FROM_SELECT_COUNTRY_REGISTER_EMAIL");
                if (!TextUtils.isEmpty(emailJson)) {

                    CountryModel countryModel =
                            JsonHelper.parseObject(emailJson, CountryModel.class);
                    if (countryModel != null) {
                        String iso2 = countryModel.getIso2();
                        String countryRegion = countryModel.getCountryRegion();
                        if (!TextUtils.isEmpty(iso2)) {
                            emailData.setCountryIso2(iso2);
                        }
                        if (!TextUtils.isEmpty(countryRegion)) {
                            emailData.setCountryRegion(countryRegion);
                            view.showCountryRegion(countryRegion);
                            hasCountry = true;
                            view.btClickable(hasCountry);
                        }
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
        // Nothing happens when from is empty or the flow's data object is null, and in that case
        // no loading is shown.
        if (!TextUtils.isEmpty(from)) {
            if (from.equals(SelectCountryContract.EXTRA_FROM_REGISTER_EMAIL)) {
                if (emailData != null) {
                    view.showLoading();
                    // Email registration sends only the country iso2, not a country code, along
                    // with the email and password.
                    addSubscription(
                            LansaTraClient.APP.registerUserEmail(emailData.getCountryIso2(), emailData.getEmail(),
                                    emailData.getPassword(), new UCCallback<RegisteredInfo>() {
                                        @Override
                                        public void onSuccess(RegisteredInfo registeredInfo) {
                                            // On success the full emailData, including its chosen
                                            // country, is passed as JSON under REGISTER_EMAIL to
                                            // the verification page; loading is hidden in
                                            // onCompleted instead.
                                            Bundle bundle = new Bundle();
                                            bundle.putString(EmailVerifyContact.REGISTER_EMAIL,
                                                    JsonHelper.toJSONString(emailData));
                                            view.requestEmailVerify(bundle);
                                        }

                                        @Override
                                        public void onCompleted() {
                                            view.hideLoading();
                                        }

                                        @Override
                                        public void onError(String s, Throwable throwable) {
                                            throwable.printStackTrace();
                                            LogUtils.d(TAG, "errorCode=" + s + ",Throwable = " + throwable.getMessage());
                                            view.hideLoading();
                                            // The error path hides loading itself and shows a
                                            // toast built from the throwable.
                                            ToastUtil.showCommonTips(getActivity(),throwable);
                                        }
                                    }));
                }

            } else if (from.equals(SelectCountryContract.EXTRA_FROM_REGISTER_PHONE)) {
                if (phoneData != null) {
                    view.showLoading();
                    // Phone registration sends country code, iso2, phone number, SMS code and
                    // password from phoneData.
                    addSubscription(
                            LansaTraClient.APP.registerUserMobile(phoneData.getCountryCode(), phoneData.getCountryIso2(), phoneData.getPhoneNumber(),
                                    phoneData.getSmsCode(),phoneData.getPassword(), new UCCallback<RegisteredInfo>() {
                                        @Override
                                        public void onSuccess(RegisteredInfo registeredInfo) {
                                            // Phone registration does not stop at verification: it
                                            // logs in right away with the same number, password
                                            // and country code.
                                            dealLogin();
                                        }

                                        @Override
                                        public void onCompleted() {
                                            view.hideLoading();
                                        }

                                        @Override
                                        public void onError(String s, Throwable throwable) {
                                            throwable.printStackTrace();
                                            LogUtils.d(TAG, "errorCode=" + s + ",Throwable = " + throwable.getMessage());
                                            view.hideLoading();
                                            ToastUtil.showCommonTips(getActivity(),throwable);
                                        }
                                    }));
                }
            }
        }
    }

    /**
     * Shows loading again and logs in with phoneData. On success it saves the login details and
     * the returned LoggedInfo through UserDataManager, then asks the view for the completion
     * dialog, which after a delay moves to the home page.
     */
    private void dealLogin() {
        view.showLoading();
        addSubscription(LansaTraClient.APP.loginMobile(phoneData.getPhoneNumber(),
               phoneData.getPassword(),phoneData.getCountryCode(),
                new UCCallback<LoggedInfo>() {
                    @Override
                    public void onSuccess(LoggedInfo loggedInfo) {

                        // The saved login is marked as a phone login and holds both the plain
                        // password and the value of MD5Util.GetMD5Code for it, with savePhone set
                        // to true.
                        LoginBean loginData = new LoginBean();
                        loginData.setLoginType(LoginBean.LOGIN_TYPE_PHONE);
                        loginData.setCountryCode(phoneData.getCountryCode());
                        loginData.setPhone(phoneData.getPhoneNumber());
                        loginData.setPwdPhone(phoneData.getPassword());
                        loginData.setPwdPhoneMd5(MD5Util.GetMD5Code(phoneData.getPassword()));
                        loginData.setSavePhone(true);
                        UserDataManager.getInstance().saveLoginData(loginData);
                        UserDataManager.getInstance().saveLoggedIdVo(loggedInfo);
                        view.hideLoading();
                        // Loading is hidden here on success and in onError on failure, because
                        // onCompleted below does nothing.
                        view.showRegisterCompleteDialog(R.string.complete_register);

                    }

                    @Override
                    public void onError(String errorCode, Throwable throwable) {
                        throwable.printStackTrace();
                        LogUtils.d(TAG, "errorCode=" + errorCode + ",Throwable = " + throwable.getMessage());
                        view.hideLoading();
                        ToastUtil.showCommonTips(getActivity(),throwable);
                    }

                    @Override
                    public void onCompleted() {

                    }
                }));

    }


}
