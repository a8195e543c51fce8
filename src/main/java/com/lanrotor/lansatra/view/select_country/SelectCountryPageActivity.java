/*
 * Hosts the select-country page. initView creates and starts the presenter, and the page then
 * forwards activity results, destruction and clicks to it. It also implements the view callbacks,
 * which open the country list for a result, open email verification, or show a completion dialog
 * that leads to the home page. The next button goes through a confirm dialog quoting the shown
 * country before presenter.next runs.
 */
package com.lanrotor.lansatra.view.select_country;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.util.DialogUtil;
import com.lanrotor.lansatra.base_view.view.BaseButterKnifeActivity;
import com.lanrotor.lansatra.view.country.CountryListActivity;
import com.lanrotor.lansatra.view.email_verify.EmailVerifyActivity;
import com.lanrotor.lansatra.view.home.HomeActivity;

public class SelectCountryPageActivity extends BaseButterKnifeActivity implements SelectCountryContract.View {

    @BindView(R.id.tv_country)
    TextView tvCountry;
    @BindView(R.id.bt_next)
    Button btNext;

    private SelectCountryContract.Presenter presenter;

    @Override
    public void initView(Bundle savedInstanceState) {
        showTitle();
        // The presenter must exist before any click, result or onDestroy arrives, because those
        // all dereference it. start then reads the launch intent and sets the initial button
        // state.
        presenter = new SelectCountryPresenter(this);
        presenter.start();
    }

    @Override
    public void showLoading() {
        super.showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        super.hideLoadingDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded unfiltered; the presenter checks the result code and request
        // code itself.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void requestCountry(int requestCode, Bundle bundle) {
        // The list is started for a result so that the chosen country comes back through
        // onActivityResult with the same request code.
        redirectActivityForResultWithData(CountryListActivity.class, requestCode, bundle);
    }

    @Override
    public void requestEmailVerify( Bundle bundle) {
        redirectActivityWithData(EmailVerifyActivity.class, bundle);
    }

    @Override
    public void showCountryRegion(String countryRegion) {
        tvCountry.setText(countryRegion);
    }

    @Override
    public void btClickable(boolean clickable) {
        // Making the button unclickable stops taps from reaching onViewClicked, so next cannot run
        // before a country is shown; btn_pressed is used as the disabled look.
        btNext.setClickable(clickable);
        btNext.setBackground(clickable ? getResources().getDrawable(R.drawable.btn)
                : getResources().getDrawable(R.drawable.btn_pressed));
    }

    @Override
    public void showRegisterCompleteDialog(int resId) {
        final Dialog dialog =
                DialogUtil.createRegisterSuccessDialog(this,resId);
        dialog.show();
        // After 2000 ms the dialog closes and home opens with CLEAR_TASK plus NEW_TASK. This drops
        // the whole registration back stack, and finish also ends this page.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
                Intent intent = new Intent(SelectCountryPageActivity.this, HomeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_right_in,R.anim.slide_left_out);
                finish();
            }
        },2000);
    }

    private void showConfirmDialog() {
        // The message is register_tip formatted with the country text currently on screen. Only
        // the confirm button calls presenter.next, so cancelling leaves nothing started.
        DialogUtil.createTextQADialog(this, getString(R.string.warm_tips),
                getString(R.string.register_tip, tvCountry.getText().toString()),
                getString(R.string.confirm), getString(R.string.cancel),
                null, new DialogUtil.OnClickYesListener() {
                            public void onClickYes() {
                                presenter.next();
                            }
                        });
    }

    @Override
    public int tellMeLayout() {
        return R.layout.page_select_country;
    }

    @OnClick({R.id.bt_next, R.id.layout_select})
    public void onViewClicked(View view) {
        // Both ids share this handler: the next button asks for confirmation, while the select row
        // asks the presenter to open the country list for the current flow.
        switch (view.getId()) {
            case R.id.bt_next:
                showConfirmDialog();
                break;
            case R.id.layout_select:
                presenter.requestCountryCode();
                break;
        }
    }
}
