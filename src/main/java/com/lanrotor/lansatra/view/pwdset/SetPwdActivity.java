/*
 * The password step that ends a registration or a password reset: the user types a password and
 * taps next. initView creates the presenter and calls start, which reads the launch extras. Each
 * click goes to presenter.next, which reads the text back through getPassword. The activity then
 * carries out whatever the presenter asks for: relabelling the screen, a loading dialog, or a move
 * to the SMS, country, email-verification or home screen. The presenter makes every decision; this
 * class only shows and navigates.
 */
package com.lanrotor.lansatra.view.pwdset;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.util.DialogUtil;
import com.lanrotor.lansatra.base_view.view.BaseButterKnifeActivity;
import com.lanrotor.lansatra.view.email_verify.EmailVerifyActivity;
import com.lanrotor.lansatra.view.home.HomeActivity;
import com.lanrotor.lansatra.view.select_country.SelectCountryPageActivity;
import com.lanrotor.lansatra.view.sms.SmsActivity;

public class SetPwdActivity extends BaseButterKnifeActivity implements SetPwdContract.View {
    @BindView(R.id.bt_next)
    Button btNext;
    @BindView(R.id.et_pwd)
    EditText etPassword;
    @BindView(R.id.tv_set_pwd)
    TextView tvSetPwd;

    /**
     * Assigned in initView; onDestroy and the click handler dereference it, so both rely on
     * initView having run first.
     */
    private SetPwdContract.Presenter pwdPresenter;

    @Override
    public int tellMeLayout() {
        return R.layout.page_set_pwd;
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        showTitle();
        // The presenter keeps this view so its SDK callbacks can call back into the navigation
        // methods below.
        pwdPresenter = new SetPwdPresenter(this);
        pwdPresenter.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        pwdPresenter.onDestroy();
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
    public String getPassword() {
        // Returns the raw text, untrimmed, so an empty field gives "" and the presenter answers
        // with the input-password toast.
        return etPassword.getText().toString();
    }

    @Override
    public void toReceivedMsgPage(Bundle bundle) {
        redirectActivityWithData(SmsActivity.class, bundle);
    }

    @Override
    public void toSelectCountryCode(Bundle bundle) {
        redirectActivityWithData(SelectCountryPageActivity.class, bundle);
    }

    @Override
    public void requestEmailVerify(Bundle bundle) {
        redirectActivityWithData(EmailVerifyActivity.class, bundle);
    }

    @Override
    public void setPwdTextTips(int title, int next) {
        // Both arguments are string resource ids; in the reset flow the presenter passes
        // reset_pwd_title and complete_login.
        tvSetPwd.setText(title);
        btNext.setText(next);
    }

    @Override
    public void toHomePage(int msgId) {
        // msgId picks the dialog text; the dialog stays up for the 2000 ms delay before the screen
        // moves on.
        final Dialog dialog = DialogUtil.createRegisterSuccessDialog(this, msgId);
        dialog.show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
                Intent intent = new Intent(SetPwdActivity.this, HomeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
                // CLEAR_TASK together with NEW_TASK empties the current task, so home becomes its
                // only activity and back cannot return to the registration screens.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
                finish();
            }
        }, 2000);
    }

    /**
     * The binding class wires this method through a debounced listener, so rapid double taps do
     * not call next twice.
     */
    @OnClick(R.id.bt_next)
    public void onViewClicked() {
        pwdPresenter.next();
    }


}
