/*
 * Hosts a camera QR scanner whose purpose, device binding, recharge card or coupon, comes from the
 * EXTRA_SCAN_TYPE intent extra. The layout has two QRCodeView widgets: initView shows one per scan
 * type and getmQRCodeView returns it, so each lifecycle callback drives the visible scanner. The
 * camera starts in onStart and spotting in onResume; onPause and onStop reverse these steps. Each
 * decoded text goes to parseResult, which reads the imei, pwd and code parameters. It then either
 * opens manual binding or returns the Base64-decoded code to the caller through setResult.
 */
package com.lanrotor.lansatra.view.scan;

import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.Keep;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.ixvonia.utils.utilcode.EncodeUtils;
import com.ixvonia.utils.utilcode.LogUtils;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.util.ToastUtil;
import com.lanrotor.lansatra.base_view.view.BaseButterKnifeActivity;
import com.lanrotor.lansatra.util.UriParseUtil;
import com.lanrotor.lansatra.view.device.manual_bind.ManualBindingActivity;
import com.lanrotor.lansatra.view.device.manual_bind.ManualBindingContract;
import com.lanrotor.lansatra.view.recharge_card.RechargeCardActivity;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class ZbarScanPage extends BaseButterKnifeActivity implements QRCodeView.Delegate {
    private static final String TAG = ZbarScanPage.class.getSimpleName();

    public static final String EXTRA_SCAN_TYPE = "EXTRA_SCAN_TYPE";
    /**
     * Scan type constants; with SOURCE retention the annotation exists only at compile time.
     */
    @Documented
    @Retention(RetentionPolicy.SOURCE)
    @Keep
    public @interface SCAN_TYPE {
        int DEVICE = 1;
        int RECHARGE = 2;
        int COUPON = 3;
    }

    /**
     * Optional static listener told about scan results and camera errors when set; being static,
     * it is shared by every instance of this page.
     */
    private static ScanListener scanListener;
    @BindView(R.id.zbarview)
    QRCodeView mQRCodeView;
    @BindView(R.id.zbarview_recharge_card)
    QRCodeView mQRCodeViewRechargeCard;
    @BindView(R.id.bt_bind)
    Button btBind;
    /**
     * imei, password and code hold the parameters from the latest parse; parseResult resets them
     * each time.
     */
    private String imei;
    private String password;
    private String code;

    /**
     * Stays DEVICE when the intent has no extras or lacks the type extra.
     */
    private @ZbarScanPage.SCAN_TYPE
    int scanType = SCAN_TYPE.DEVICE;

    @Override
    public int tellMeLayout() {
        return R.layout.page_scan;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mQRCodeView.setDelegate(this);
        mQRCodeViewRechargeCard.setDelegate(this);
        Intent intent = getIntent();
        if (intent.getExtras() != null) {
            scanType = intent.getIntExtra(EXTRA_SCAN_TYPE, SCAN_TYPE.DEVICE);
        }
        // RECHARGE and COUPON share the second scanner view and the manual button text; only the
        // title differs.
        if (SCAN_TYPE.RECHARGE == scanType) {
            setCustomTitle(R.string.recharge_card);
            btBind.setText(R.string.manual_texting);
            mQRCodeViewRechargeCard.setVisibility(View.VISIBLE);
            mQRCodeView.setVisibility(View.GONE);
        } else if (SCAN_TYPE.COUPON == scanType) {
            setCustomTitle(R.string.coupon_code);
            btBind.setText(R.string.manual_texting);
            mQRCodeViewRechargeCard.setVisibility(View.VISIBLE);
            mQRCodeView.setVisibility(View.GONE);
        } else {
            mQRCodeViewRechargeCard.setVisibility(View.GONE);
            mQRCodeView.setVisibility(View.VISIBLE);
            setCustomTitle(R.string.bind_device);
            btBind.setText(R.string.manual_binding);
        }
    }

    private QRCodeView getmQRCodeView() {
        // For DEVICE this returns mQRCodeView; RECHARGE and COUPON get the recharge-card view that
        // initView showed for them.
        return SCAN_TYPE.DEVICE == scanType ? mQRCodeView : mQRCodeViewRechargeCard;
    }

    @Override
    protected void onStart() {
        super.onStart();
        getmQRCodeView().startCamera();
        getmQRCodeView().showScanRect();
    }

    @Override
    public void onResume() {
        super.onResume();
        getmQRCodeView().startSpot();
    }

    @Override
    public void onPause() {
        super.onPause();
        getmQRCodeView().stopSpot();
    }

    @Override
    protected void onStop() {
        // The camera is stopped before the base onStop runs.
        getmQRCodeView().stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        getmQRCodeView().onDestroy();
        super.onDestroy();
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // A 200 ms vibration signals a successful read.
        vibrator.vibrate(200);
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        Log.d(TAG, "result:" + result);
        vibrate();
        // Spotting restarts before parsing, so scanning continues when the result is rejected and
        // the page stays open.
        getmQRCodeView().startSpot();
        if (scanListener != null) {
            scanListener.onScanQRCodeSuccess(result);
        }
        this.parseResult(result);
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        Log.d(TAG, "打开相机出错");
        if (scanListener != null) {
            scanListener.onScanQRCodeOpenCameraError();
        }
        finish();
    }

    @OnClick(R.id.bt_bind)
    public void onViewClicked() {
        // For recharge and coupon the button closes the page without calling setResult; for device
        // binding it opens the manual binding page and finishes.
        if (SCAN_TYPE.RECHARGE == scanType || SCAN_TYPE.COUPON == scanType) {
            finish();
        } else {
            redirectActivityThenFinish(ManualBindingActivity.class);
        }
    }

    private void parseResult(String url) {
        Map<String, String> map = UriParseUtil.URLRequest(url);
        // Fields are reset, so a key seen in an earlier scan does not carry over to later ones.
        imei = null;
        password = null;
        code = null;
        // Keys are matched case-sensitively, and unknown keys are ignored.
        for (String key : map.keySet()) {
            String value = map.get(key);
            Log.d(TAG, key + ":" + value);
            if ("imei".equals(key)) {
                imei = value;
            } else if ("pwd".equals(key)) {
                password = value;
            } else if ("code".equals(key)) {
                code = value;
            }
        }

        // Each branch needs both its parameter and the matching scan type; for example, a RECHARGE
        // scan of a URL with only imei shows the invalid-code tip. The password is null when pwd
        // is absent.
        if (!TextUtils.isEmpty(imei) && scanType == SCAN_TYPE.DEVICE) {
            Bundle bundle = new Bundle();
            bundle.putString(ManualBindingContract.DEVICE_IMEI, imei);
            bundle.putString(ManualBindingContract.DEVICE_PASSWORD, password);
            redirectActivityWithDataThenFinish(ManualBindingActivity.class, bundle);
        } else if (!TextUtils.isEmpty(code) && scanType == SCAN_TYPE.RECHARGE) {
            try {
                // The code parameter is Base64 text decoded as UTF-8; a decode failure is
                // logged and the page stays open with an invalid-code tip shown.
                String tmp = new String(EncodeUtils.base64Decode(code), StandardCharsets.UTF_8);
                setResultToRechargePage(tmp);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.e(e);
                ToastUtil.showTipsDefault(this, R.string.invalid_qr_code);
            }
        } else if (!TextUtils.isEmpty(code) && scanType == SCAN_TYPE.COUPON) {
            // Decoded the same way as a recharge code, but the text goes to the coupon caller.
            try {
                String tmp = new String(EncodeUtils.base64Decode(code), StandardCharsets.UTF_8);
                setResultToSelectCouponPage(tmp);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.e(e);
                ToastUtil.showTipsDefault(this, R.string.invalid_qr_code);
            }
        } else {
            ToastUtil.showTipsDefault(this, R.string.invalid_qr_code);
        }
    }

    private void setResultToRechargePage(String rechargeCardCode) {
        Intent intent = new Intent(this, RechargeCardActivity.class);
        // The intent serves only as setResult data; the caller reads the decoded code under
        // EXTRA_VOUCHER_CODE.
        intent.putExtra("EXTRA_VOUCHER_CODE", rechargeCardCode);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void setResultToSelectCouponPage(final String code) {
        Intent intent = new Intent();
        // The coupon result is a bare intent carrying the decoded code under
        // "extra_coupon_code_data".
        intent.putExtra("extra_coupon_code_data",code);
        setResult(RESULT_OK, intent);
        finish();
    }

}
