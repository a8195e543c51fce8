/*
 * Hosts the forgotten-password screen and implements the view contract. initView creates
 * ForgetPresenter and calls start, which calls back into this activity to pick a form and prefill
 * it. Clicks on the country row and the two next buttons go to presenter methods, and activity
 * results are forwarded to the presenter. The getters return trimmed field text, and the
 * navigation methods open the country list for a result or move to the SMS or email-verify screen
 * with a Bundle.
 */
package com.lanrotor.lansatra.view.forget;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.view.BaseButterKnifeActivity;
import com.lanrotor.lansatra.base_view.widget.XEditText;
import com.lanrotor.lansatra.model.beans.LoginBean;
import com.lanrotor.lansatra.view.country.CountryListActivity;
import com.lanrotor.lansatra.view.email_verify.EmailVerifyActivity;
import com.lanrotor.lansatra.view.sms.SmsActivity;

public class ForgetPwdActivity extends BaseButterKnifeActivity implements ForgetContact.View {

    @BindView(R.id.tv_country_code)
    TextView tvCountryCode;
    @BindView(R.id.edit_phone)
    XEditText editPhone;
    @BindView(R.id.layout_phone)
    RelativeLayout layoutPhone;
    @BindView(R.id.edit_email)
    XEditText editEmail;
    @BindView(R.id.layout_email)
    RelativeLayout layoutEmail;

    /**
     * Created in initView; click handling and onActivityResult both dereference it.
     */
    ForgetContact.Presenter presenter;

    @Override
    public int tellMeLayout() {
        return R.layout.page_forget_pwd;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        showTitle();
        // Created before start, because start immediately calls the view methods implemented
        // below.
        presenter = new ForgetPresenter(this);
        presenter.start();
    }

    @OnClick({R.id.bt_email_next, R.id.bt_phone_next, R.id.layout_country_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_email_next:
                presenter.emailNext();
                break;
            case R.id.bt_phone_next:
                presenter.phoneNext();
                break;
            case R.id.layout_country_code:
                presenter.requestCountryCode();
                break;
        }
    }

    @Override
    public void showEmailView() {

        layoutEmail.setVisibility(View.VISIBLE);
        layoutPhone.setVisibility(View.GONE);
    }

    @Override
    public void showPhoneView() {

        layoutEmail.setVisibility(View.GONE);
        layoutPhone.setVisibility(View.VISIBLE);
    }

    @Override
    public String getCountryCode() {
        // Returns the shown text including the "+", which phoneNext strips before sending.
        return tvCountryCode.getText().toString().trim();
    }

    @Override
    public String getPhone() {
        return editPhone.getText().toString().trim();
    }

    @Override
    public String getEmail() {
        return editEmail.getText().toString().trim();
    }

    @Override
    public void showCountryCode(String code) {
        tvCountryCode.setText(code);
    }

    @Override
    public void requestCountryCode(int requestCode, Bundle bundle) {
        redirectActivityForResultWithData(CountryListActivity.class, requestCode, bundle);
    }

    @Override
    public void toSmsPage(Bundle bundle) {
        redirectActivityWithData(SmsActivity.class, bundle);
    }

    @Override
    public void toEmailVerify(Bundle bundle) {
        redirectActivityWithData(EmailVerifyActivity.class, bundle);
    }

    @Override
    public void initLoginData(LoginBean loginBean) {

        // A null bean leaves both forms empty and the cursor where it was.
        if(loginBean == null) return;
        boolean isSavePhone = loginBean.isSavePhone();
        boolean isSaveEmail = loginBean.isSaveEmail();

        String code = loginBean.getCountryCode();
        String phone = loginBean.getPhone();
        String email = loginBean.getEmail();

        // Visibility was set earlier in start by showEmailView or showPhoneView; if neither ran,
        // the layout's initial state decides which form is filled.
        if(layoutPhone.getVisibility() == View.VISIBLE){
            if (isSavePhone){
                if(!TextUtils.isEmpty(code)){
                    // The saved code has no "+", so one is added: "44" is shown as "+44".
                    tvCountryCode.setText("+"+code);
                }

                if(!TextUtils.isEmpty(phone)){
                    editPhone.setText(phone);
                }
            }
            // The cursor moves to the end of the text whether or not anything was filled.
            editPhone.setSelection(editPhone.getText().length());
        }else{
            if(isSaveEmail){
                if(!TextUtils.isEmpty(email)){
                    editEmail.setText(email);
                }
            }
            editEmail.setSelection(editEmail.getText().length());
        }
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // super runs first, then the presenter handles the country picker result.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

}
