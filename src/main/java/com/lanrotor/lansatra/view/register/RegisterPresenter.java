/*
 * Runs the registration screen. It enables the submit button only when the phone number or email
 * is filled in and the agreement is ticked. It then checks the user code with the server, and
 * either requests an SMS code for phone sign-up or passes the email on to the set-password page.
 * The countryIso2 and countryRegion fields are shared state: the country lookup started in start
 * fills them first, country-picker results in onActivityResult overwrite them, and next or
 * sendSmsCode copy them into the outgoing payload. The country lookup subscription is kept so
 * onDestroy can cancel it, while the SMS subscription is passed to addSubscription.
 */
package com.lanrotor.lansatra.view.register;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixvonia.glocalmesdk.LansaTraClient;
import com.ixvonia.glocalmesdk.business_app.appmodol.SMSInfo;
import com.ixvonia.glocalmesdk.common.callback.UCCallback;
import com.ixvonia.glocalmesdk.common.callback.UCSubscription;
import com.ixvonia.glocalmesdk.common.http.model.BaseBean;
import com.ixvonia.utils.utilcode.LogUtils;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.util.ToastUtil;
import com.lanrotor.lansatra.http.LansaTraCallback;
import com.lanrotor.lansatra.http.HttpCallback;
import com.lanrotor.lansatra.model.beans.CountryModel;
import com.lanrotor.lansatra.model.beans.CountryRateItem;
import com.lanrotor.lansatra.model.beans.RegEmailData;
import com.lanrotor.lansatra.model.beans.RegPhoneData;
import com.lanrotor.lansatra.model.util.CountryUtil;
import com.lanrotor.lansatra.model.util.LocalLanguageManager;
import com.lanrotor.lansatra.util.JsonHelper;
import com.lanrotor.lansatra.util.RegexUtil;

import java.util.List;
import java.util.Locale;

public class RegisterPresenter extends RegisterContract.Presenter {
    private static final String TAG = RegisterPresenter.class.getSimpleName();
    private RegisterContract.View view;
    /**
     * Handle of the pending country-list request, kept only so onDestroy can cancel it.
     */
    private UCSubscription mCoverCountryRateItemList;
    /**
     * Upper-case ISO2 code of the chosen country, written into both the phone and email
     * registration payloads. It stays null if no lookup entry matched and no picker result has
     * arrived.
     */
    private String countryIso2;
    /**
     * Region text of the chosen country, taken from a list entry's getCountries or a picker's
     * CountryModel; only the phone payload carries it.
     */
    private String countryRegion;

    public RegisterPresenter(RegisterContract.View view) {
        super(view);
        this.view = view;
    }


    @Override
    public void start() {
        // The activity check comes first so nothing touches the view after the activity ends;
        // changeRegisterType sets the initial button state before the asynchronous country lookup
        // starts.
        if (!isActive(getActivity())) return;
        changeRegisterType();
        initCountryCode();
    }



    private void initCountryCode() {
        LogUtils.d(TAG, "initCountryCode");
        // The value is non-empty, so the lookup takes its explicit-code branch rather than the
        // locale branch.
        showCountryCode("ID");
    }

    private void showCountryCode(final String phoneIso2) {
        // Runs once the list arrives. The code starts at "+62" and the region at "", and both stay
        // that way if no entry matches.
        mCoverCountryRateItemList = CountryUtil.getCoverCountryRateItemList(new LansaTraCallback<>(new HttpCallback<List<CountryRateItem>>() {

            @Override
            public void onSuccess(List<CountryRateItem> list) {
                String code = "+62";
                String countryList = "";
                // With an empty code, the country comes from the user's saved locale, falling back
                // to the device default locale when that is null.
                if(TextUtils.isEmpty(phoneIso2)){
                    Locale locale = LocalLanguageManager.getUserLocale(getActivity());
                    if (locale == null) {
                        locale = Locale.getDefault();
                    }
                    String regPhoneCountryIso2 = locale.getCountry().toUpperCase();
                    // A TW locale is matched against the HK entry, so both the code and
                    // countryIso2 come out as HK's.
                    if(regPhoneCountryIso2.equals("TW")){
                        regPhoneCountryIso2 = "HK";
                    }
                    // The break makes the first matching entry win in this branch.
                    for (int i = 0; i < list.size(); i++) {
                        if (regPhoneCountryIso2.equals(list.get(i).getIso2())) {
                            code = "+" + list.get(i).getCodeRates();
                            countryList = list.get(i).getCountries();
                            countryIso2 = regPhoneCountryIso2;
                            break;
                        }
                    }
                }else{
                    // There is no break here, so if several entries share the ISO2 code, the last
                    // one supplies the code and region. The input is upper-cased first, so "id"
                    // matches an entry "ID".
                    for (int i = 0; i < list.size(); i++) {
                        if (phoneIso2.toUpperCase().equals(list.get(i).getIso2())) {
                            countryIso2 = phoneIso2.toUpperCase();
                            code = "+" + list.get(i).getCodeRates();
                            countryList = list.get(i).getCountries();
                        }
                    }
                }
                // countryRegion is overwritten even when nothing matched, leaving it "".
                countryRegion = countryList;
                LogUtils.d(TAG, "countryIso2=" + countryIso2 + ",countryRegion=" + countryRegion);
                view.showCountryCode(code);
            }

            // A failed lookup leaves the shown code and both fields unchanged.
            @Override
            public void onError(String errorCode, Throwable e) {

            }

            @Override
            public void onCompleted() {
            }
        }));

    }

    @Override
    public void next() {
        if (!isActive(getActivity())) return;
        // Phone sign-up strips "+" from the shown code, so "+62" is sent as "62". Email sign-up
        // skips the server step and serializes the email and countryIso2 to JSON.
        if (view.getRegisterType() == RegisterContract.REGISTER_TYPE_PHONE) {
            // 手机号注册
            sendSmsCode(view.getPhone(), view.getCountryCode().replaceAll("\\+", ""));
        } else {
            // 邮箱注册
            String email = view.getEmail();
            Bundle bundle = new Bundle();
            RegEmailData regEmailData = new RegEmailData();
            regEmailData.setEmail(email);
            regEmailData.setCountryIso2(countryIso2);
            String regEmailStr = JsonHelper.toJSONString(regEmailData);
            // SET_PWD_EXTRA_FROM holds the name of the key under which the JSON is stored, so the
            // receiving page can find it.
            bundle.putString("SET_PWD_EXTRA_FROM", "EXTRA_FROM_REGISTER_EMAIL");
            bundle.putString("EXTRA_FROM_REGISTER_EMAIL", regEmailStr);
            view.toSetPassword(bundle);
        }
    }

    @Override
    public void changeRegisterType() {
        if (!isActive(getActivity())) return;
        // In both modes the button is enabled only for non-empty input plus a ticked agreement.
        if (view.getRegisterType() == RegisterContract.REGISTER_TYPE_PHONE) {
            // 手机号注册时
            if (TextUtils.isEmpty(view.getPhone()) || !view.isAgree()) {
                view.btClickable(false);
            } else {
                // Code 86 adds a length rule: "+86" with "1381234567" (10 chars) disables the
                // button and returns, while 11 chars enables it. Other codes have no length check.
                if((view.getCountryCode().replaceAll("\\+", "")).equals("86")){
                    if(view.getPhone().length() != 11){
                        view.btClickable(false);
                        return;
                    }
                }
                view.btClickable(true);
            }
        } else {
            // 邮箱注册
            if (TextUtils.isEmpty(view.getEmail()) || !view.isAgree()) {
                view.btClickable(false);
            } else {
                view.btClickable(true);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!isActive(getActivity())) return;
        // Cancelled or empty results are ignored.
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                // Region picker: the region and ISO2 fields are always taken from the parsed
                // model, even when the region is empty; only the on-screen text depends on it
                // being non-empty.
                case RegisterContract.REQUEST_CODE_EXTRA_FROM_REGISTER_COUNTRY:
                    // 获取国家所在洲
                    String countryRegionStr = data.getStringExtra("EXTRA_FROM_REGISTER_COUNTRY_ISO2");
                    if (!TextUtils.isEmpty(countryRegionStr)) {
                        CountryModel countryModel = JsonHelper.parseObject(countryRegionStr, CountryModel.class);
                        if (countryModel != null) {
                            String region = countryModel.getCountryRegion();
                            countryRegion = countryModel.getCountryRegion();
                            countryIso2 = countryModel.getIso2();
                            if(!TextUtils.isEmpty(region)){
                                view.showCountryRegion(region);
                            }
                        }
                    }
                    break;
                // Code picker: the fields change only when the model's country code is non-empty,
                // together with the displayed "+code".
                case RegisterContract.REQUEST_CODE_EXTRA_FROM_REGISTER_PHONE_COUNTRY_CODE:
                    // 获取注册手机号的国家区号
                    String countryJsonStr = data.getStringExtra("EXTRA_FROM_REGISTER_PHONE_COUNTRY_CODE");
                    if (!TextUtils.isEmpty(countryJsonStr)) {
                        CountryModel countryModel = JsonHelper.parseObject(countryJsonStr, CountryModel.class);
                        if (countryModel != null) {
                            String countryCode = countryModel.getCountryCode();
                            if (!TextUtils.isEmpty(countryCode)) {
                                view.showCountryCode("+" + countryCode);
                                countryRegion = countryModel.getCountryRegion();
                                countryIso2 = countryModel.getIso2();
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void checkUserCode() {
        // For email, countryCode stays "", so the check sends an empty country code with type
        // "EMAIL".
        String countryCode = "";
        String userCode;
        String type;
        if (view.getRegisterType() == RegisterContract.REGISTER_TYPE_PHONE) {
            countryCode = view.getCountryCode().replaceAll("\\+", "");
            userCode = view.getPhone();
            type = "PHONE";
        } else {
            userCode = view.getEmail();
            // An invalid email shows a tip and returns before the loading indicator appears.
            // Unlike the other public methods, this one has no activity check.
            if (!RegexUtil.isEmail(userCode)) {
                ToastUtil.showFailureTips(getActivity(), getActivity().getResources().getString(R.string.please_input_correct_email));
                return;
            }
            type = "EMAIL";

        }
        view.showLoading();
        // On success, next() carries on the flow: for phone it shows loading again and requests
        // the SMS code, and for email it opens the set-password page.
        LansaTraClient.APP.checkUserCode(userCode, countryCode, type, new UCCallback<BaseBean>() {

            @Override
            public void onSuccess(BaseBean response) {
                next();
                view.hideLoading();
            }

            @Override
            public void onError(String errorCode, Throwable t) {
                ToastUtil.showCommonTips(getActivity(), t);
                view.hideLoading();
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    @Override
    public void requestCountryCode() {
        if (!isActive(getActivity())) return;
        Bundle bundle = new Bundle();
        bundle.putString("COUNTRY_LIST_EXTRA_FROM", "EXTRA_FROM_REGISTER_PHONE_COUNTRY_CODE");
        view.requestCountryCode(RegisterContract.REQUEST_CODE_EXTRA_FROM_REGISTER_PHONE_COUNTRY_CODE, bundle);
    }

    @Override
    public void requestCountryIso2() {
        if (!isActive(getActivity())) return;
        Bundle bundle = new Bundle();
        bundle.putString("COUNTRY_LIST_EXTRA_FROM", "EXTRA_FROM_REGISTER_COUNTRY_ISO2");
        view.requestCountryCode(RegisterContract.REQUEST_CODE_EXTRA_FROM_REGISTER_COUNTRY, bundle);
    }

    /**
     * 发送短信验证码
     */
    private void sendSmsCode(final String phoneNumber, final String phoneCountryCode) {
        view.showLoading();
        // The payload combines the passed phone and code with the countryIso2 and countryRegion
        // values current when the reply arrives, so picker changes made while the request is
        // pending are included.
        UCSubscription subscription = LansaTraClient.APP.getSmsCodeForReg(phoneNumber, phoneCountryCode, new UCCallback<SMSInfo>() {
            @Override
            public void onSuccess(final SMSInfo response) {
                LogUtils.d(TAG, "SMSInfo=" + response);
                Bundle bundle = new Bundle();
                RegPhoneData regPhoneData = new RegPhoneData();
                regPhoneData.setCountryCode(phoneCountryCode);
                regPhoneData.setPhoneNumber(phoneNumber);
                regPhoneData.setCountryIso2(countryIso2);
                regPhoneData.setCountryRegion(countryRegion);
                LogUtils.d(TAG, "SMSInfo=" + response);
                String regPhoneStr = JsonHelper.toJSONString(regPhoneData);

                bundle.putString("SMS_EXTRA_FROM", "SMS_EXTRA_FROM_REGISTER_PHONE");
                bundle.putString("SMS_EXTRA_FROM_REGISTER_PHONE", regPhoneStr);
                view.toSmsPage(bundle);
            }

            @Override
            public void onError(String errorCode, Throwable t) {
                t.printStackTrace();
                LogUtils.d(TAG, "errorCode=" + errorCode + ",Throwable = " + t.getMessage());
                // Loading is hidden here and again in onCompleted; the success path relies on
                // onCompleted to hide it.
                view.hideLoading();
                ToastUtil.showCommonTips(getActivity(), t);
            }

            @Override
            public void onCompleted() {
                view.hideLoading();
            }
        });
        addSubscription(subscription);
    }

    @Override
    public void onDestroy() {
        // The field is null if start never ran, so the cancel is guarded. It runs before
        // super.onDestroy.
        if(mCoverCountryRateItemList != null){
            mCoverCountryRateItemList.cancel();
        }
        super.onDestroy();
    }

}
