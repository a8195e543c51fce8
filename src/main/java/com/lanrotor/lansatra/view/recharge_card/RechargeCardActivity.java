/*
 * Screen where the user types or scans a voucher code and submits it to top up the balance.
 * onCreate binds the views, installs the input watcher, then creates and starts
 * RechargeCardPresenter. Clicks hand scanning and submitting to the presenter. The scanned code
 * returns through onActivityResult into the input field. A successful top-up opens the pay result
 * screen and closes this one. The submit button is enabled only while the trimmed input is
 * non-empty, and the input is capped at 50 characters.
 */
package com.lanrotor.lansatra.view.recharge_card;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvonia.glocalmesdk.business_app.appmodol.RechargeCardVo;
import com.ixvonia.utils.utilcode.LogUtils;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.view.BaseSupportActivity;
import com.lanrotor.lansatra.view.pay.PayResultActivity;

public class RechargeCardActivity extends BaseSupportActivity implements RechargeCardContact.View {

    public static final String TOP_UP_BY_VOUCHER_EVENT = "topUpByVoucher";
    /**
     * Extra key under which the scan page returns the scanned code, read in onActivityResult.
     */
    public static final String EXTRA_VOUCHER_CODE = "EXTRA_VOUCHER_CODE";
    /**
     * The presenter starts the scan page with this code, and onActivityResult matches on it.
     */
    public static final int REQUEST_CODE = 10008;
    private static final String TAG = RechargeCardActivity.class.getSimpleName();

    @BindView(com.intertec.xlgo.R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_scan)
    ImageView ivScan;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.edit_voucher_code)
    EditText editVoucherCode;
    @BindView(com.intertec.xlgo.R.id.tv_title)
    AppCompatTextView tvTitle;

    private RechargeCardContact.Presenter presenter;

    /**
     * Starts the screen with no extras; the presenter's start reads nothing.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, RechargeCardActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_recharge_card);
        // Binding must come before initView, which uses the bound views.
        ButterKnife.bind(this);
        initView();
        presenter = new RechargeCardPresenter(this);
        presenter.start();
    }

    private void initView() {
        tvTitle.setText(R.string.recharge_card);
        editVoucherCode.addTextChangedListener(new TextWatcher() {
            // Holds the text from the latest onTextChanged; afterTextChanged checks its length
            // against the limit.
            private CharSequence temp;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LogUtils.d(TAG, "beforeTextChanged 被执行----> s=" + s + "----start=" + start + "----after=" + after + "----count" + count);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                LogUtils.d(TAG, "onTextChanged 被执行---->s=" + s + "----start=" + start + "----before=" + before + "----count" + count);
                temp = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                LogUtils.d(TAG, "afterTextChanged 被执行---->" + s);
                selectionStart = editVoucherCode.getSelectionStart();
                selectionEnd = editVoucherCode.getSelectionEnd();
                // The listener is removed while the text is edited, so setText below does not
                // re-enter afterTextChanged. It is added back after the edit.
                editVoucherCode.removeTextChangedListener(this);
                // Voucher codes are limited to 50 characters
                if (temp.length() > 50) {
                    // Removes the extra characters just before the caret, or from the end when the
                    // caret is too near the start. For example, typing a 51st
                    // character at the end deletes it, and the caret returns to position 50.
                    int excess = s.length() - 50;
                    // Example: 60 characters with the caret at 0 gives excess 10, and 0 < 10, so
                    // characters 50 to 59 are deleted and the caret is set to 50.
                    int deleteStart = selectionStart >= excess ? selectionStart - excess : 50;
                    s.delete(deleteStart, deleteStart + excess);
                    selectionStart = deleteStart;
                    editVoucherCode.setText(s);
                    editVoucherCode.setSelection(selectionStart);
                }
                editVoucherCode.addTextChangedListener(this);
                // Trimmed text decides the button, so input that is only spaces keeps submit
                // disabled.
                changeButtonState(s.toString().trim());
            }
        });
        // Runs before any input so the button starts in the empty-input state.
        changeButtonState("");
    }

    /**
     * Touches the button only when clickability actually changes. An enabled button gets the btn
     * drawable and a disabled one gets btn_pressed.
     */
    private void changeButtonState(String s) {
        boolean clickable = !TextUtils.isEmpty(s);
        if (btnSubmit.isClickable() != clickable) {
            btnSubmit.setClickable(clickable);
            btnSubmit.setBackground(clickable ? getResources().getDrawable(R.drawable.btn, null) : getResources().getDrawable(R.drawable.btn_pressed, null));
        }
    }

    @Override
    public void rechargeSuccess(RechargeCardVo rechargeCardVo) {
        PayResultActivity.startActivity(this, rechargeCardVo);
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the scan page is handled; cancelled or other results are
        // ignored.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (data.getExtras() != null) {
                String voucherCode = data.getStringExtra(EXTRA_VOUCHER_CODE);
                LogUtils.d("voucherCode: " + voucherCode);
                // An empty code leaves the field unchanged. A non-empty code is trimmed before
                // setText, which runs the watcher, so the 50-character limit and the button state
                // apply to scanned codes too.
                if (!TextUtils.isEmpty(voucherCode)) {
                    voucherCode = voucherCode.trim();
                    editVoucherCode.setText(voucherCode);
                    editVoucherCode.setSelection(voucherCode.length());
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before the activity's own teardown.
        presenter.onDestroy();
        super.onDestroy();
    }

    @OnClick({com.intertec.xlgo.R.id.iv_back, R.id.iv_scan, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.intertec.xlgo.R.id.iv_back:
                finish();
                break;
            case R.id.iv_scan:
                presenter.goToScanPage();
                break;
            case R.id.btn_submit:
                // The first submit never overwrites. The presenter resubmits with true only after
                // the user confirms its dialog.
                presenter.doSubmit(editVoucherCode.getText().toString().trim(), false);
                break;
            default:
                break;
        }
    }
}
