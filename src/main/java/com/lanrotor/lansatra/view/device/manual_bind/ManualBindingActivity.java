/*
 * Screen where the user enters an IMEI and a device password to bind a device, acting as the
 * passive view of a presenter. onCreate binds the widgets, then creates and starts the presenter,
 * then attaches one shared text watcher so that each edit in either field asks the presenter to
 * decide again whether the bind button is enabled. The presenter reads the fields through getIMEI
 * and getPwd, drives the button state and the loading dialog, and calls toSuccessBind to move on
 * to the success screen.
 */
package com.lanrotor.lansatra.view.device.manual_bind;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.view.BaseSupportActivity;
import com.lanrotor.lansatra.base_view.widget.XEditText;
import com.lanrotor.lansatra.view.device.DeviceBindSuccessActivity;

public class ManualBindingActivity extends BaseSupportActivity implements ManualBindingContract.View {

    @BindView(R.id.edit_imei)
    XEditText editImei;
    @BindView(R.id.edit_device_pwd)
    XEditText editDevicePwd;
    @BindView(R.id.btn_bind_now)
    Button btnBindNow;

    ManualBindingContract.Presenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manual_binding);
        // Views must be bound before the presenter starts, because start may write into the fields
        // and set the button state.
        ButterKnife.bind(this);
        presenter = new ManualBindingPresenter(this);
        presenter.start();
        // The watcher is attached only after start, so text prefilled by start does not fire it;
        // start calls bindClickable itself instead.
        EditTextChangeListener listener = new EditTextChangeListener(presenter);
        editImei.addTextChangedListener(listener);
        editDevicePwd.addTextChangedListener(listener);
    }

    @Override
    public String getIMEI() {
        return editImei.getText().toString();
    }

    @Override
    public String getPwd() {
        return editDevicePwd.getText().toString();
    }

    @Override
    public void setIMEI(String IMEI) {
        editImei.setText(IMEI);
        // Puts the cursor at the end of the inserted text.
        editImei.setSelection(editImei.getText().length());
    }

    @Override
    public void setPwd(String PWD) {
        editDevicePwd.setText(PWD);
        editDevicePwd.setSelection(editDevicePwd.getText().length());
    }

    @Override
    public void btnClickable(boolean clickable) {
        // This runs after ButterKnife.bind has attached the click listener, and attaching a
        // listener marks a view clickable, so passing false here is what actually blocks taps.
        btnBindNow.setClickable(clickable);
        btnBindNow.setBackground(clickable ? getResources().getDrawable(R.drawable.btn) : getResources().getDrawable(R.drawable.btn_pressed));
    }

    @Override
    public void toSuccessBind() {
        startActivity(new Intent(ManualBindingActivity.this, DeviceBindSuccessActivity.class));
        // finish removes this screen from the back stack, so going back from the success screen
        // does not return here.
        finish();
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    private class EditTextChangeListener implements TextWatcher {

        private ManualBindingContract.Presenter presenter;

        public EditTextChangeListener(ManualBindingContract.Presenter presenter) {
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
            if (presenter != null)
                presenter.bindClickable();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
        // Dismisses a loading dialog that is still showing when the screen is destroyed, for
        // example while a bind request is in flight.
        hideLoading();
    }

    @OnClick({com.intertec.xlgo.R.id.iv_back, R.id.btn_bind_now})
    public void onViewClicked(View view) {
        // The back icon and the bind button share this one handler and are told apart by view id.
        switch (view.getId()) {
            case com.intertec.xlgo.R.id.iv_back:
                finish();
                break;
            case R.id.btn_bind_now:
                presenter.bindDevice();
                break;
        }
    }
}
