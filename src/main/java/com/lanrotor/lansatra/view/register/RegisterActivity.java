/*
 * Drives the registration screen as the view half of a view–presenter pair. initView builds a
 * RegisterPresenter and attaches listeners. Text edits, agreement checkbox changes, next-button
 * and country-row clicks, and activity results are all passed to that presenter. The presenter
 * then queries this activity, which answers by reading the form widgets. Phone and email entry
 * live in two layouts that the switch links show one at a time, and the visible one decides the
 * registration type. Navigation to the SMS, password, country list and login screens goes through
 * base-class redirect helpers, and the agreement line is built from two clickable spans that open
 * local HTML pages in WebViewActivity.
 */
package com.lanrotor.lansatra.view.register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvonia.utils.utilcode.LogUtils;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.view.BaseButterKnifeActivity;
import com.lanrotor.lansatra.util.LanguageUtil;
import com.lanrotor.lansatra.view.country.CountryListActivity;
import com.lanrotor.lansatra.view.login.LoginActivity;
import com.lanrotor.lansatra.view.pwdset.SetPwdActivity;
import com.lanrotor.lansatra.view.sms.SmsActivity;
import com.lanrotor.lansatra.view.webview.WebViewActivity;

public class RegisterActivity extends BaseButterKnifeActivity implements RegisterContract.View, BaseButterKnifeActivity.OnRightListener {
    @BindView(R.id.layout_email)
    View layoutEmail;
    @BindView(R.id.layout_phone)
    View layoutPhone;
    @BindView(R.id.tv_to_email)
    TextView tvToEmail;
    @BindView(R.id.layout_country_code)
    View layoutCountryCode;
    @BindView(R.id.tv_country_code)
    TextView tvCountryCode;
    @BindView(R.id.edit_phone)
    EditText etPhone;
    @BindView(R.id.edit_email)
    EditText etEmail;
    @BindView(R.id.tv_to_phone)
    TextView tvToPhone;

    @BindView(R.id.checkbox)
    CheckBox checkBox;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.bt_next)
    Button btNext;
    /**
     * Set by initPresenter during initView and used by every later callback, listener and click
     * handler.
     */
    RegisterContract.Presenter presenter;

    @Override
    public int tellMeLayout() {
        return R.layout.page_register;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        showTextRight(R.string.login_bt);
        setOnRightListener(this);
        // The presenter must exist before the listeners below are built, because each listener
        // copies the reference in its constructor; built earlier, they would hold null and their
        // null checks would drop every event.
        initPresenter();
        EditTextChangeListener editTextChangeListener = new EditTextChangeListener(presenter);
        etPhone.addTextChangedListener(editTextChangeListener);
        etEmail.addTextChangedListener(editTextChangeListener);
        CheckBoxListener checkBoxListener = new CheckBoxListener(presenter);
        // Unchecking before the listener is attached means this call never reaches the presenter.
        checkBox.setChecked(false);
        checkBox.setOnCheckedChangeListener(checkBoxListener);
        String policy1 = getString(R.string.register_agreement);
        String policy2 = getString(R.string.user_policy);
        SpannableString spannableString = new SpannableString(policy1);
        SpannableString spannableString2 = new SpannableString(policy2);
        // Each span covers its whole string, from 0 to its length, so every character of the
        // agreement and policy titles is clickable; AGREE and POLICY decide which page a click
        // opens.
        spannableString.setSpan(new PolicyClickableSpan(PolicyClickableSpan.AGREE, this), 0, policy1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString2.setSpan(new PolicyClickableSpan(PolicyClickableSpan.POLICY, this), 0, policy2.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // The line is assembled as prefix, agreement link, joining word, then policy link, so each
        // span stays attached to its own text.
        tvAgreement.append(getString(R.string.register_read_agree_agreement));
        tvAgreement.append(spannableString);
        tvAgreement.append(getString(R.string.and));
        tvAgreement.append(spannableString2);
        // Without LinkMovementMethod the TextView does not route touches to the ClickableSpans, so
        // the links would draw but not respond.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to the presenter unfiltered, including those from
        // CountryListActivity started by requestCountryCode and requestCountryIso2; the presenter
        // alone decides how to read it.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public int getRegisterType() {
        // Derived only from visibility: a VISIBLE phone layout gives REGISTER_TYPE_PHONE (1),
        // while GONE or INVISIBLE both give REGISTER_TYPE_EMAIL (2), so showPhoneReg and
        // showEmailReg are what switch the type.
        return layoutPhone.getVisibility() == View.VISIBLE ? RegisterContract.REGISTER_TYPE_PHONE : RegisterContract.REGISTER_TYPE_EMAIL;
    }

    @Override
    public boolean isAgree() {
        return checkBox.isChecked();
    }

    @Override
    public String getCountryCode() {
        // Trimmed like the phone and email getters, so surrounding spaces never reach the
        // presenter; for example a phone entered as " 12345 " comes back as "12345", and a blank
        // field gives an empty string.
        return tvCountryCode.getText().toString().trim();
    }

    @Override
    public String getPhone() {
        return etPhone.getText().toString().trim();
    }

    @Override
    public String getEmail() {
        return etEmail.getText().toString().trim();
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void btClickable(boolean clickable) {
        btNext.setClickable(clickable);
        // Besides blocking clicks, the background is swapped: clickable shows the btn drawable and
        // non-clickable shows btn_pressed.
        btNext.setBackground(clickable ? getResources().getDrawable(R.drawable.btn) : getResources().getDrawable(R.drawable.btn_pressed));
    }

    @Override
    public void showCountryCode(String countryCode) {
        tvCountryCode.setText(countryCode);
    }

    @Override
    public void showCountryRegion(String region) {

    }

    @Override
    public void showCountryIso2(String countryIso2) {

    }

    @Override
    public void toSmsPage(Bundle bundle) {
        redirectActivityWithData(SmsActivity.class, bundle);
    }

    @Override
    public void toSetPassword(Bundle bundle) {
        redirectActivityWithData(SetPwdActivity.class, bundle);
    }

    @Override
    public void requestCountryCode(int requestCode, Bundle bundle) {
        // Both country requests open the same CountryListActivity for a result; only the request
        // code and bundle tell the two apart when the result returns through onActivityResult.
        redirectActivityForResultWithData(CountryListActivity.class, requestCode, bundle);
    }

    @Override
    public void requestCountryIso2(int i, Bundle bundle) {
        redirectActivityForResultWithData(CountryListActivity.class, i, bundle);
    }

    @OnClick({R.id.tv_to_phone, R.id.tv_to_email, R.id.bt_next, R.id.layout_country_code})
    public void onClick(View view) {
        // All four bound views share this handler; the next button and the country-code row defer
        // to the presenter, while the two switch links only toggle layouts locally.
        switch (view.getId()) {
            case R.id.bt_next:
                presenter.checkUserCode();
                break;
            case R.id.tv_to_phone:
                showPhoneReg();
                break;
            case R.id.tv_to_email:
                showEmailReg();
                break;
            case R.id.layout_country_code:
                presenter.requestCountryCode();
                break;
        }
    }

    private void initPresenter() {
        presenter = new RegisterPresenter(this);
        presenter.start();
    }

    /**
     * Shows one input layout and hides the other with GONE, so getRegisterType reports email after
     * this call and phone after showPhoneReg; neither call notifies the presenter.
     */
    public void showEmailReg() {
        layoutEmail.setVisibility(View.VISIBLE);
        layoutPhone.setVisibility(View.GONE);
    }

    public void showPhoneReg() {
        layoutEmail.setVisibility(View.GONE);
        layoutPhone.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRightClick(View v) {
        // Registered as the right-side listener in initView, next to the login label; it opens
        // LoginActivity through redirectActivityThenFinish.
        redirectActivityThenFinish(LoginActivity.class);
    }

    /**
     * Any check or uncheck triggers changeRegisterType; the checked value itself is not passed,
     * because the presenter can read it through isAgree.
     */
    private class CheckBoxListener implements CompoundButton.OnCheckedChangeListener {

        private RegisterContract.Presenter presenter;

        public CheckBoxListener(RegisterContract.Presenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (null != presenter) {
                presenter.changeRegisterType();
            }
        }
    }

    /**
     * One instance watches both the phone and email fields, and only afterTextChanged acts, once
     * per edit to either field; the presenter cannot tell which field changed except by reading
     * getPhone and getEmail.
     */
    private class EditTextChangeListener implements TextWatcher {

        private RegisterContract.Presenter presenter;

        public EditTextChangeListener(RegisterContract.Presenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (null != presenter) {
                presenter.changeRegisterType();
            }
        }
    }

    /**
     * Static, so it holds no reference to the activity beyond the Context passed in; type picks
     * the page, AGREE (0) for the user agreement and POLICY (1) for the privacy policy.
     */
    private static class PolicyClickableSpan extends ClickableSpan {
        private int type;
        private Context context;
        public static final int AGREE = 0;
        public static final int POLICY = 1;

        public PolicyClickableSpan(int type, Context context) {
            this.type = type;
            this.context = context;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // super applies the default link style first, and then the color and underline are
            // overridden, so the spans show as theme-colored text without the usual underline.
            ds.setColor(ContextCompat.getColor(context, R.color.theme_color));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View view) {
            if (null != context) {
                Intent intent = new Intent(context, WebViewActivity.class);
                // Stays null for a type other than AGREE or POLICY; in that case no KEY_URL extra
                // is added and WebViewActivity is started without one.
                String url = null;
                switch (type) {
                    case AGREE:
                        url = "file:///android_asset/" + LanguageUtil.getLangType() + "-UserAgreement.html";
                        LogUtils.d(url);
                        intent.putExtra("KEY_WEB_TITLE", context.getString(R.string.policy_change_with_link2));
                        break;
                    case POLICY:
                        url = "file:///android_asset/" + LanguageUtil.getLangType() + "-PrivacyPolicy.html";
                        LogUtils.d(url);
                        intent.putExtra("KEY_WEB_TITLE", context.getString(R.string.policy_change_with_link4));
                        break;
                }
                if (!TextUtils.isEmpty(url)) {
                    intent.putExtra("KEY_URL", url);
                }
                context.startActivity(intent);
            }
        }
    }
}
