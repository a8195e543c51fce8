/*
 * Screen for entering an SMS verification code. It styles and focuses the code input, then creates
 * the presenter and lets it drive the loading dialog, the countdown/resend label and navigation. A
 * finished code entry and taps on the label are forwarded to the presenter. The presenter is
 * created at the end of initView, so presenter.start() runs only after the views are bound and the
 * input is styled.
 */
package com.lanrotor.lansatra.view.sms;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.view.BaseButterKnifeActivity;
import com.lanrotor.lansatra.base_view.widget.SmsCodeEditText;
import com.lanrotor.lansatra.view.pwdset.SetPwdActivity;

public class SmsActivity extends BaseButterKnifeActivity implements SmsContract.View {

    @BindView(R.id.sms_code)
    SmsCodeEditText smsCode;

    @BindView(R.id.tv_countdown)
    TextView tvCountdownAndResend;

    private SmsContract.Presenter presenter;


    @Override
    public int tellMeLayout() {
        return R.layout.page_sms;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        showTitle();

        smsCode.initStyle(R.drawable.shape_icv_et_bg_focus, 6, 18.0F, R.color.white, R.color.page_email_auth_hint, 24);

        // Posts setFocus to run 100 ms later on this thread's looper instead of calling it inline
        // during initView.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                smsCode.setFocus();
            }
        }, 100L);

        smsCode.setOnTextFinishListener(new SmsCodeEditText.OnTextFinishListener() {
            @Override
            public void onInput() {

            }

            @Override
            public void onFinish(String str) {
                // Any finished entry triggers verification; next() reads the code back through
                // getSmsCode rather than using str.
                presenter.next();
            }
        });

        // Assigned after the listener is registered; the listener only dereferences presenter once
        // input finishes, after this line has run.
        presenter = new SmsPresenter(this);
        presenter.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the presenter cancel its countdown timer so ticks stop updating this view.
        presenter.onDestroy();
    }

    @OnClick(R.id.tv_countdown)
    public void onViewClicked(View view) {
        presenter.resend();
    }

    @Override
    public String getSmsCode() {
        return smsCode.getInputContent();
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
    public void updateCountdownAndResendView(boolean enabled, String tips) {
        // During the countdown the label is unclickable, so taps cannot reach resend; it becomes
        // clickable again when the timer finishes.
        tvCountdownAndResend.setClickable(enabled);
        tvCountdownAndResend.setText(tips);
    }

    @Override
    public void toSetPwd(Bundle bundle) {
        redirectActivityWithData(SetPwdActivity.class, bundle);
    }
}
