/*
 * Drives the forgotten-password screen. start reads the launching intent to choose the phone or
 * email form, fills in saved login data, and then loads the country list to set a dial prefix.
 * phoneNext and emailNext check the input and request an SMS code or a reset mail; on success they
 * pass a JSON payload in a Bundle to the next screen. The country picker is opened with request
 * code 12, and onActivityResult reads the result back under that same code. The country-list
 * subscription is kept in a field so onDestroy can cancel it.
 */
package com.lanrotor.lansatra.view.forget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixvonia.glocalmesdk.LansaTraClient;
import com.ixvonia.glocalmesdk.business_app.appmodol.SMSInfo;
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
import com.lanrotor.lansatra.model.beans.RegEmailData;
import com.lanrotor.lansatra.model.beans.RegPhoneData;
import com.lanrotor.lansatra.model.util.CountryUtil;
import com.lanrotor.lansatra.model.util.LocalLanguageManager;
import com.lanrotor.lansatra.model.util.UserDataManager;
import com.lanrotor.lansatra.util.JsonHelper;
import com.lanrotor.lansatra.util.RegexUtil;
import com.lanrotor.lansatra.view.email_verify.EmailVerifyContact;
import com.lanrotor.lansatra.view.login.LoginContract;

import java.util.List;
import java.util.Locale;

public class ForgetPresenter extends ForgetContact.Presenter {

    private static final String TAG = "ForgetPresenter";
    private ForgetContact.View view;
    /**
     * Written only by the country-list callback; in the code shown here it is only logged.
     */
    private String countryRegion;
    private String countryIso2;
    /**
     * Kept so onDestroy can cancel a country-list load that is still pending.
     */
    private UCSubscription mCoverCountryRateItemList;

    public ForgetPresenter(ForgetContact.View view) {
        super(view);
        this.view = view;
    }

    @Override
    public void start() {
        if (!isActive(getActivity())) return;
        Intent extra = getActivity().getIntent();

        // With no extras, neither form method is called and both layouts keep their initial
        // visibility; any type other than the email value, including null, shows the phone form.
        if(extra.getExtras() != null){
            String type = extra.getExtras().getString(LoginContract.FORGET_PWD_TYPE);
            if(TextUtils.equals(type, LoginContract.FORGET_PWD_BY_EMAIL)){
                view.showEmailView();
            }else {
                view.showPhoneView();
            }
        }

        // Must come after the form choice, because the activity's initLoginData fills whichever
        // layout is visible at this point.
        LoginBean loginBean = UserDataManager.getInstance().getLoginData();
        view.initLoginData(loginBean);

        // Runs last; when the list arrives, its prefix replaces any saved code that initLoginData
        // put in the field.
        initCountryCode();
    }

    private void initCountryCode() {
        LogUtils.d(TAG, "initCountryCode");
        // Passes a fixed non-empty ISO code, so the lookup always takes the explicit-code branch
        // below.
        showCountryCode("ID");
    }

    /**
     * Resolves a dial prefix from the country list. The first branch uses the user's locale and
     * the second an explicit ISO code. A matching item with code rate "44" yields "+44" in the
     * field.
     */
    private void showCountryCode(final String phoneIso2) {
        mCoverCountryRateItemList = CountryUtil.getCoverCountryRateItemList(new LansaTraCallback<>(new HttpCallback<List<CountryRateItem>>() {
            @Override
            public void onSuccess(List<CountryRateItem> countryRateItemList) {
                // Fallbacks used when no item matches; in that case countryIso2 keeps its previous
                // value.
                String resultCountryNumber = "+62";
                String resultCountryRegion = "";
                // An empty code falls back to the user locale, then to the device default; "TW" is
                // looked up as "HK", and the loop stops at the first match.
                if (TextUtils.isEmpty(phoneIso2)) {
                    Locale locale = LocalLanguageManager.getUserLocale(getActivity());
                    if (locale == null) {
                        locale = Locale.getDefault();
                    }
                    String phoneCountry = locale.getCountry().toUpperCase();
                    if (phoneCountry.equals("TW")) {
                        phoneCountry = "HK";
                    }
                    for (int i = 0; i < countryRateItemList.size(); i++) {
                        if (phoneCountry.equals(countryRateItemList.get(i).getIso2())) {
                            resultCountryNumber = "+" + countryRateItemList.get(i).getCodeRates();
                            resultCountryRegion = countryRateItemList.get(i).getCountries();
                            countryIso2 = phoneCountry;
                            break;
                        }
                    }
                } else {
                    // There is no break here, so if several items share the ISO code, the last one
                    // sets the prefix and region.
                    for (int i = 0; i < countryRateItemList.size(); i++) {
                        if (phoneIso2.toUpperCase().equals(countryRateItemList.get(i).getIso2())) {
                            countryIso2 = phoneIso2.toUpperCase();
                            resultCountryNumber = "+" + countryRateItemList.get(i).getCodeRates();
                            resultCountryRegion = countryRateItemList.get(i).getCountries();
                        }
                    }
                }
                // Assigned even without a match, which resets the region to an empty string.
                countryRegion = resultCountryRegion;
                LogUtils.d(TAG, "countryIso2=" + countryIso2 + ",countryRegion=" + countryRegion);
                view.showCountryCode(resultCountryNumber);
            }

            // On failure the field keeps whatever text it already had, such as a saved code.
            @Override
            public void onError(String errorCode, Throwable t) {
            }

            @Override
            public void onCompleted() {
            }
        }));
    }

    @Override
    public void phoneNext() {

        if (!isActive(getActivity())) return;

        // Removes every "+" so the shown "+44" is sent and stored as "44".
        final String countryCode = view.getCountryCode().replaceAll("\\+", "");
        final String phone = view.getPhone();

        LogUtils.d(TAG, "loginPhone");

        // An empty phone or one longer than 11 characters is rejected with a toast before any
        // request is made; exactly 11 characters passes.
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showFailureTips(getActivity(), getActivity().getResources().getString(R.string.input_mobile_hint));
            return;
        }

        if (phone.length() > 11) {
            ToastUtil.showFailureTips(getActivity(), getActivity().getResources().getString(R.string.mobile_no_more_than_11));
            return;
        }

        // The loading dialog shown here is hidden in onError or onCompleted.
        view.showLoading();

        addSubscription(LansaTraClient.APP.getSmsCodeForForgetPwd(phone, countryCode, new UCCallback<SMSInfo>() {
            @Override
            public void onSuccess(SMSInfo result) {
                LogUtils.d(TAG, "SMSInfo="+result);
                Bundle bundle = new Bundle();

                RegPhoneData bean = new RegPhoneData();
                bean.setCountryCode(countryCode);
                bean.setPhoneNumber(phone);
                bean.setSmsType(1);

                String data = JsonHelper.toJSONString(bean);

                // The value of SMS_EXTRA_FROM is the key under which the JSON payload is stored in
                // the same bundle.
                bundle.putString("SMS_EXTRA_FROM", "SMS_EXTRA_FROM_SET_PWD");
                bundle.putString("SMS_EXTRA_FROM_SET_PWD", data);

                view.toSmsPage(bundle);
            }

            @Override
            public void onError(String errorCode, Throwable t) {
                t.printStackTrace();
                LogUtils.d(TAG, "errorCode="+errorCode+",Throwable = "+t.getMessage());
                view.hideLoading();
                ToastUtil.showCommonTips(getActivity(), t);
            }

            @Override
            public void onCompleted() {
                LogUtils.d(TAG, "onCompleted");
                view.hideLoading();
            }
        }));

    }

    @Override
    public void emailNext() {
        if (!isActive(getActivity())) return;

        final String email = view.getEmail();

        // Invalid addresses stop here with a toast, and no loading dialog or request is started.
        if (!RegexUtil.isEmail(email)) {
            ToastUtil.showFailureTips(getActivity(), getActivity().getResources().getString(R.string.please_input_correct_email));
            return;
        }

        view.showLoading();

        addSubscription(LansaTraClient.APP.sendResetPasswordMail("EMAIL",
                "", email, new UCCallback() {

            @Override
            public void onSuccess(Object result) {

                LogUtils.d(TAG, "SMSInfo=" + result);
                Bundle bundle = new Bundle();

                RegEmailData bean = new RegEmailData();
                bean.setEmail(email);
                bean.setEmailType(1);

                String data = JsonHelper.toJSONString(bean);

                // The email and type 1 are serialised to JSON and stored under the email-verify
                // screen's key.
                bundle.putString(EmailVerifyContact.REGISTER_EMAIL, data);
                view.toEmailVerify(bundle);
            }

            @Override
            public void onError(String errorCode, Throwable t) {
                t.printStackTrace();
                LogUtils.d(TAG, "errorCode="+errorCode+",Throwable = "+t.getMessage());
                view.hideLoading();
                ToastUtil.showCommonTips(getActivity(), t);
            }

            @Override
            public void onCompleted() {
                view.hideLoading();
            }
        }));

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!isActive(getActivity())) return;
        // Cancelled results and null data are ignored, so the current prefix stays.
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                // country list request
                case 12:

                    // The result key is the same string that requestCountryCode sends as the
                    // COUNTRY_LIST_EXTRA_FROM value.
                    String countryCodeData = data.getStringExtra("EXTRA_FROM_REGISTER_PHONE_COUNTRY_CODE");
                    if (!TextUtils.isEmpty(countryCodeData)) {
                        // If the JSON does not parse to a bean or the code is empty, the field is
                        // left unchanged.
                        CountryModel bean = JsonHelper.parseObject(countryCodeData, CountryModel.class);
                        if (bean != null) {
                            String code = bean.getCountryCode();
                            if (!TextUtils.isEmpty(code)) {
                                // Shown with a leading '+', as the saved code is; phoneNext strips it.
                                view.showCountryCode("+" + code);
                            }
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void requestCountryCode() {
        if (!isActive(getActivity())) return;

        Bundle bundle = new Bundle();
        bundle.putString("COUNTRY_LIST_EXTRA_FROM", "EXTRA_FROM_REGISTER_PHONE_COUNTRY_CODE");

        // The 12 here is checked again by the switch in onActivityResult; changing one requires
        // changing the other.
        view.requestCountryCode(12, bundle);
    }

    @Override
    public void onDestroy() {
        // Null if start returned early before the country list was requested; otherwise the
        // pending load is cancelled before base cleanup.
        if(mCoverCountryRateItemList != null){
            mCoverCountryRateItemList.cancel();
        }
        super.onDestroy();
    }
}
