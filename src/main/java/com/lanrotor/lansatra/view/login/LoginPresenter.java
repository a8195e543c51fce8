/*
 * Drives the login screen: it reads phone or email credentials from the view, checks them locally,
 * calls the client's mobile or email login, and on success stores the login data and opens the
 * home page. start fills the form from saved login data, then fetches the country rate list to
 * pick a dial code, then sets the clickable state of both login buttons. The country picker is
 * launched with request code 12, and its result comes back through onActivityResult under that
 * same code. The country-list request is kept in a field so onDestroy can cancel it.
 */
package com.lanrotor.lansatra.view.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixvonia.glocalmesdk.LansaTraClient;
import com.ixvonia.glocalmesdk.business_app.appmodol.LoggedInfo;
import com.ixvonia.glocalmesdk.common.callback.UCCallback;
import com.ixvonia.glocalmesdk.common.callback.UCSubscription;
import com.ixvonia.utils.utilcode.LogUtils;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.util.ToastUtil;
import com.lanrotor.lansatra.http.LansaTraCallback;
import com.lanrotor.lansatra.http.HttpCallback;
import com.lanrotor.lansatra.model.beans.CountryModel;
import com.lanrotor.lansatra.model.beans.CountryRateItem;
import com.lanrotor.lansatra.model.beans.LoginBean;
import com.lanrotor.lansatra.model.util.CountryUtil;
import com.lanrotor.lansatra.model.util.LocalLanguageManager;
import com.lanrotor.lansatra.model.util.UserDataManager;
import com.lanrotor.lansatra.util.JsonHelper;
import com.lanrotor.lansatra.util.MD5Util;
import com.lanrotor.lansatra.util.RegexUtil;

import java.util.List;
import java.util.Locale;

public class LoginPresenter extends LoginContract.Presenter {
    private static final String TAG = "LoginPresenter";
    /**
     * Source of every form value and target of every UI update this presenter makes.
     */
    private LoginContract.View view;
    /**
     * Handle of the country-list request started in initCountryCodeAfterPermission; onDestroy
     * cancels it if it is set.
     */
    private UCSubscription mCoverCountryRateItemList;

    public LoginPresenter(LoginContract.View view) {
        super(view);
        this.view = view;
    }

    @Override
    public void start() {
        // Nothing runs once the activity is no longer active. The button checks run last, after
        // initLoginData has handed the saved data to the view; the dial code arrives later through
        // a callback.
        if (!isActive(getActivity())) {
            return;
        }
        initLoginData();
        initCountryCode();
        changePhoneLoginType();
        changeEmailLoginType();
    }

    @Override
    public void loginPhone() {
        if (!isActive(getActivity())) {
            return;
        }
        // Strips every plus sign, so a shown "+62" is sent as "62" and saved that way.
        String countryCode = view.getCountryCode().replaceAll("\\+", "");
        final String phone = view.getPhone();
        final String phonePwd = view.getPhonePwd();
        LogUtils.d(TAG, "loginPhone");
        //手机号位数的限制
        if (phone.length() > 11) {
            // Example: a 12-digit number lands here and no request is sent; a number of 11 digits
            // or fewer passes.
            ToastUtil.showFailureTips(getActivity(), getActivity().getResources().getString(R.string.mobile_no_more_than_11));
            return;
        }
        // Loading is shown only after validation passes, so the early return above leaves no
        // spinner up.
        view.showLoading();
        addSubscription(LansaTraClient.APP.loginMobile(phone, phonePwd, countryCode,
                new UCCallback<LoggedInfo>() {
                    @Override
                    public void onSuccess(LoggedInfo loginInfo) {
                        // Builds the record UserDataManager keeps for the next start: login type,
                        // stripped country code, phone, the password both as typed and as an MD5
                        // hash, and the server's username. initCountryCodeAfterPermission later
                        // reads the country code back from this record.
                        LoginBean loginBean = new LoginBean();
                        loginBean.setLoginType(LoginBean.LOGIN_TYPE_PHONE);
                        loginBean.setCountryCode(countryCode);
                        loginBean.setPhone(phone);
                        loginBean.setPwdPhone(phonePwd);
                        String pwdPhoneMd5 = MD5Util.GetMD5Code(phonePwd);
                        loginBean.setPwdPhoneMd5(pwdPhoneMd5);
                        loginBean.setSavePhone(true);
                        loginBean.setUsername(loginInfo.getUsername());
                        loginBean.setPassword(phonePwd);
                        UserDataManager.getInstance().saveLoginData(loginBean);
                        UserDataManager.getInstance().saveLoggedIdVo(loginInfo);
                        // Loading is hidden here before navigation, because onCompleted does
                        // nothing in this callback.
                        view.hideLoading();
                        view.toHomePage();
                    }

                    @Override
                    public void onError(String errorCode, Throwable e) {
                        e.printStackTrace();
                        LogUtils.d(TAG, "errorCode=" + errorCode + ",Throwable = " + e.getMessage());
                        // On failure the loading state is hidden and a toast built from the
                        // throwable is shown; the form keeps what was entered.
                        view.hideLoading();
                        ToastUtil.showCommonTips(getActivity(), e);
                    }

                    @Override
                    public void onCompleted() {

                    }
                })
        );
    }

    @Override
    public void loginEmail() {
        if (!isActive(getActivity())) {
            return;
        }
        // Validation here is only the email pattern check; a malformed address shows a toast and
        // sends no request.
        final String email = view.getEmail();
        final String emailPwd = view.getEmailPwd();
        if (!RegexUtil.isEmail(email)) {
            ToastUtil.showFailureTips(getActivity(), getActivity().getResources().getString(R.string.please_input_correct_email));
            return;
        }
        view.showLoading();
        addSubscription(LansaTraClient.APP.loginEmail(email, emailPwd,
                new UCCallback<LoggedInfo>() {
                    @Override
                    public void onSuccess(LoggedInfo loginInfo) {
                        // Same record as the phone flow, but with the email fields and the email
                        // login type; loading is hidden in onCompleted.
                        LoginBean loginBean = new LoginBean();
                        loginBean.setLoginType(LoginBean.LOGIN_TYPE_EMAIL);
                        loginBean.setEmail(email);
                        loginBean.setPwdEmail(emailPwd);
                        String pwdEmailMd5 = MD5Util.GetMD5Code(emailPwd);
                        loginBean.setPwdEmailMd5(pwdEmailMd5);
                        loginBean.setSaveEmail(true);
                        loginBean.setUsername(loginInfo.getUsername());
                        loginBean.setPassword(emailPwd);
                        UserDataManager.getInstance().saveLoginData(loginBean);
                        UserDataManager.getInstance().saveLoggedIdVo(loginInfo);

                        view.toHomePage();
                    }

                    @Override
                    public void onError(String errorCode, Throwable e) {
                        e.printStackTrace();
                        LogUtils.d(TAG, "errorCode=" + errorCode + ",Throwable = " + e.getMessage());

                        view.hideLoading();
                        // Matched by exact string; every other code falls back to the generic
                        // error toast.
                        if (TextUtils.equals(errorCode, "01020208")) {
                            //未激活
                            view.showNoActiveDialog();
                        }else{
                            ToastUtil.showCommonTips(getActivity(), e);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        view.hideLoading();
                    }
                })
        );
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!isActive(getActivity())) {
            return;
        }
        // Only successful results that carry data are handled, and only for request code 12, the
        // code requestCountryCode sends; any other code falls through the switch.
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case 12:
                    // The picker returns the chosen country as JSON under the key that
                    // requestCountryCode passed as the extra's value. An empty string, a null
                    // parse result or an empty code leaves the shown code unchanged; a code of 62
                    // is shown as "+62".
                    String countryJson = data.getStringExtra("EXTRA_FROM_REGISTER_PHONE_COUNTRY_CODE");
                    if (!TextUtils.isEmpty(countryJson)) {
                        CountryModel country = JsonHelper.parseObject(countryJson, CountryModel.class);
                        if (country != null) {
                            String countryCode = country.getCountryCode();
                            if (!TextUtils.isEmpty(countryCode)) {
                                view.showCountryCode("+" + countryCode);
                            }
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void requestCountryCode() {
        if (!isActive(getActivity())) {
            return;
        }
        // Tells the picker which caller is asking, using the key that onActivityResult later
        // reads; 12 must match the case there.
        Bundle bundle = new Bundle();
        bundle.putString("COUNTRY_LIST_EXTRA_FROM", "EXTRA_FROM_REGISTER_PHONE_COUNTRY_CODE");
        view.requestCountryCode(12, bundle);
    }

    private void initCountryCode() {
        LogUtils.d(TAG, "initCountryCode");
        //初始化CountryCode
        initCountryCodeAfterPermission("ID");
    }

    /**
     * Fetches the country rate list and picks a dial code for the view. If a country code was
     * saved at the last login, it is the only source: an item with the same code is used, else
     * "+62". Without a saved code, the item whose iso2 matches phoneIso2 in upper case is used. If
     * phoneIso2 is empty, the item matching the user's or system locale country is used. "+62" is
     * the fallback when nothing matches.
     */
    private void initCountryCodeAfterPermission(final String phoneIso2) {
        mCoverCountryRateItemList = CountryUtil.getCoverCountryRateItemList(new LansaTraCallback<>(
                new HttpCallback<List<CountryRateItem>>() {
                    @Override
                    public void onSuccess(List<CountryRateItem> countryRateItems) {
                        //登陆框区域
                        String countryCode = null;
                        LoginBean loginData = UserDataManager.getInstance().getLoginData();
                        if (loginData != null) {
                            countryCode = loginData.getCountryCode();
                            LogUtils.d(TAG, "countryCode=" + countryCode);
                        }
                        String phoneCountryCode = "+62";
                        if (!TextUtils.isEmpty(countryCode)) {//登录信息
                            // There is no break, so when several items share the code the last one
                            // wins; the result is "+" plus that same code.
                            int size = countryRateItems.size();
                            for (int i = 0; i < size; i++) {
                                if (countryCode.equals(countryRateItems.get(i).getCodeRates())) {
                                    phoneCountryCode = "+" + countryRateItems.get(i).getCodeRates();
                                }
                            }
                        }
                        else {
                            if (TextUtils.isEmpty(phoneIso2)) {
                                Locale userLocale = LocalLanguageManager.getUserLocale(getActivity());
                                if (userLocale == null) {
                                    userLocale = Locale.getDefault();
                                }
                                String systemLocalCountry = userLocale.getCountry().toUpperCase();
                                // A locale country of TW is looked up as HK.
                                if ("TW".equals(systemLocalCountry)) {
                                    systemLocalCountry = "HK";
                                }
                                String finalSystemLocalCountry = systemLocalCountry;
                                int size = countryRateItems.size();
                                for (int i = 0; i < size; i++) {
                                    if (finalSystemLocalCountry.equals(countryRateItems.get(i).getIso2())) {
                                        phoneCountryCode = "+" + countryRateItems.get(i).getCodeRates();
                                        break;
                                    }
                                }
                            } else {
                                LogUtils.d(TAG, " phoneIso2=" + phoneIso2);
                                int size = countryRateItems.size();
                                for (int i = 0; i < size; i++) {
                                    // phoneIso2 is upper-cased on every pass; with no break, the
                                    // last matching item wins.
                                    if (phoneIso2.toUpperCase().equals(countryRateItems.get(i).getIso2())) {
                                        phoneCountryCode = "+" + countryRateItems.get(i).getCodeRates();
                                    }
                                }
                            }
                        }
                        view.initCountryCode(phoneCountryCode);

                    }

                    // Errors are ignored, so the view keeps whatever country code it already
                    // shows.
                    @Override
                    public void onError(String errorCode, Throwable e) {

                    }

                    @Override
                    public void onCompleted() {

                    }
                }));
    }

    private void initLoginData() {
        // This may be null when nothing was saved, as the null check in
        // initCountryCodeAfterPermission shows, and it is passed to the view as is.
        LoginBean loginData = UserDataManager.getInstance().getLoginData();
        view.initLoginData(loginData);
    }

    @Override
    public void resend() {
        if (!isActive(getActivity())) {
            return;
        }
        // Sends the activation mail again to the address in the email field, after the same
        // pattern check as loginEmail; success shows a tip toast.
        final String email = view.getEmail();
        if (!RegexUtil.isEmail(email)) {
            ToastUtil.showFailureTips(getActivity(), getActivity().getResources().getString(R.string.please_input_correct_email));
            return;
        }
        addSubscription(LansaTraClient.APP.sendActivationMail(email,
                new UCCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        ToastUtil.showTipsDefault(getActivity(), R.string.resend_success_tips);
                    }

                    @Override
                    public void onError(String errorCode, Throwable e) {
                        e.printStackTrace();
                        LogUtils.d(TAG, "errorCode=" + errorCode + ",Throwable = " + e.getMessage());
                        view.hideLoading();
                        ToastUtil.showCommonTips(getActivity(), e);
                    }

                    @Override
                    public void onCompleted() {
                        view.hideLoading();
                    }
                })
        );
    }

    @Override
    public void changePhoneLoginType() {
        // Enables the phone login button only when both phone and password are non-empty.
        if (!TextUtils.isEmpty(view.getPhone()) && !TextUtils.isEmpty(view.getPhonePwd())) {
            view.btPhoneClickable(true);
        } else {
            view.btPhoneClickable(false);
        }
    }

    @Override
    public void changeEmailLoginType() {
        // Enables the email login button only when both email and password are non-empty.
        if (!TextUtils.isEmpty(view.getEmail()) && !TextUtils.isEmpty(view.getEmailPwd())) {
            view.btEmailClickable(true);
        } else {
            view.btEmailClickable(false);
        }
    }

    @Override
    public void onDestroy() {
        // Cancels the country-list request, if one was started, before the base class does its own
        // cleanup.
        if (mCoverCountryRateItemList != null)
            mCoverCountryRateItemList.cancel();
        super.onDestroy();
    }
}
