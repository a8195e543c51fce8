/*
 * Runs the screen that says a verification email was sent and lets the user resend it or continue.
 * The presenter created in initView drives the screen: it calls the View methods here to set the
 * sent-to text, the button label, the countdown or resend hint, the success dialog and the jump to
 * login. Taps on the button and on the resend link go back to the presenter.
 */
package com.lanrotor.lansatra.view.email_verify;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.util.DialogUtil;
import com.lanrotor.lansatra.base_view.util.ToastUtil;
import com.lanrotor.lansatra.base_view.view.BaseButterKnifeActivity;
import com.lanrotor.lansatra.view.login.LoginActivity;

public class EmailVerifyActivity extends BaseButterKnifeActivity implements EmailVerifyContact.View {
    @BindView(R.id.tv_has_send)
    TextView tvHasSend;
    @BindView(R.id.tv_email_hint)
    TextView tvEmailHint;
    @BindView(R.id.bt_auth)
    Button btAuth;
    private EmailVerifyContact.Presenter presenter;

    @Override
    public void initView(Bundle savedInstanceState) {
        showTitle();
        // The presenter must exist before start(), which reads this activity's intent and fills
        // the views. Every later click relies on this field being set.
        presenter = new EmailVerifyPresenter(this);
        presenter.start();
    }

    /**
     * Builds the hint from three parts: the plain hint, the "or" string, and then the resend text
     * as a clickable span. The text is cleared first so that repeated calls, one after each
     * countdown, do not pile up appended copies.
     */
    private void setTvEmailHint() {
        tvEmailHint.setText(null);
        String str_hint = getString(R.string.has_not_receive_auth_email_hint);
        String str_resend = getString(R.string.resend_msg);
        final SpannableString spannableString = new SpannableString(str_resend);
        spannableString.setSpan(new ResendEmailSpan(this), 0, spannableString.length(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
        tvEmailHint.append(str_hint);
        tvEmailHint.append(getString(R.string.or));
        tvEmailHint.append(spannableString);
        // Without LinkMovementMethod the TextView does not route taps to the ClickableSpan, so the
        // resend link would do nothing.
        tvEmailHint.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private class ResendEmailSpan extends ClickableSpan {
        private Context mContext;

        public ResendEmailSpan(Context mContext) {
            this.mContext = mContext;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(ContextCompat.getColor(mContext, R.color.bt_normal));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            // 重新发送
            presenter.resend();
        }
    }

    @Override
    public void updateCountdownAndResendView(boolean clickable, String str) {
        // The presenter passes the resend string only from its timer's onFinish. For example, a
        // tick at 42 s arrives as "42" plus the seconds string and is shown as plain text after
        // the hint, with no link.
        if (TextUtils.equals(str, getString(R.string.resend_msg))) {
            setTvEmailHint();
        } else {
            String str_hint = getString(R.string.has_not_receive_auth_email_hint) + " " + str;
            tvEmailHint.setText(str_hint);
        }
        tvEmailHint.setClickable(clickable);
    }

    @Override
    public int tellMeLayout() {
        return R.layout.page_email_auth;
    }

    @OnClick(R.id.bt_auth)
    public void onViewClicked() {
        // 下一步
        presenter.next();
    }

    @Override
    public void setHasSendText(int emailType, String email) {
        // Type 0 gets the registration wording. Any other value gets the password-reset wording.
        // Both insert the address.
        if (emailType == 0) {
            tvHasSend.setText(getString(R.string.has_send_register_auth_email_hint, email));
        } else {
            tvHasSend.setText(getString(R.string.has_send_pwd_auth_email_hint, email));
        }
    }

    @Override
    public void showSendSuccessToast() {
        ToastUtil.showTipsDefault(this, R.string.resend_success_tips);
    }

    /**
     * 显示注册完成的弹窗并延迟两秒跳转的登录页面
     */
    @Override
    public void showRegisterCompleteDialog(int resId) {
        final Dialog dialog = DialogUtil.createRegisterSuccessDialog(this, resId);
        dialog.show();
        // After 2000 ms the dialog closes and login opens with NEW_TASK plus CLEAR_TASK, which
        // clears this screen and everything under it from the back stack.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
                Intent intent = new Intent(EmailVerifyActivity.this, LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
                finish();
            }
        }, 2000);
    }

    @Override
    public void setBtnText(int resId) {
        btAuth.setText(resId);
    }

    @Override
    public void toLoginPage() {
        redirectActivityThenFinish(LoginActivity.class);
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
    protected void onDestroy() {
        // Stopping the presenter before super.onDestroy cancels its countdown, so no tick updates
        // views of a finished activity.
        presenter.onDestroy();
        super.onDestroy();
    }
}
