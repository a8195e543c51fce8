/*
 * The personal-center screen shows the masked account name, verification status, package count,
 * balance and coupon count, all pushed in by MyAccountPresenter through the MyAccountContact.View
 * callbacks. Taps on its rows open other screens. onCreate binds views, makes the status bar
 * transparent, then creates and starts the presenter. onDestroy notifies the presenter before the
 * base teardown. A count of -1 or a null balance is shown as "--".
 */
package com.lanrotor.lansatra.account;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvonia.glocalmesdk.business_app.appmodol.BalanceInfo;
import com.ixvonia.glocalmesdk.business_app.appmodol.UserInfo;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.view.BaseSupportActivity;
import com.lanrotor.lansatra.model.beans.LoginBean;
import com.lanrotor.lansatra.model.util.ContextKeeper;
import com.lanrotor.lansatra.model.util.UserDataManager;
import com.lanrotor.lansatra.util.GoodsUtil;
import com.lanrotor.lansatra.util.PrivacyStringUtil;
import com.lanrotor.lansatra.view.coupon.MyCouponActivity;
import com.lanrotor.lansatra.view.device.UserDeviceActivity;
import com.lanrotor.lansatra.view.purchas_record.BuyRecordActivity;
import com.lanrotor.lansatra.view.recharge.RechargeActivity;
import com.lanrotor.lansatra.view.settings.ContactUsActivity;
import com.lanrotor.lansatra.view.settings.FaqActivity;
import com.lanrotor.lansatra.view.settings.SettingsActivity;
import com.lanrotor.lansatra.view.traffic.MyTrafficActivity;
import com.lanrotor.lansatra.view.traffic_count.TrafficCountActivity;

/**
 * @Description 个人中心
 */
public class MyAccountActivity extends BaseSupportActivity implements MyAccountContact.View {
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_verify)
    TextView tvVerify;
    @BindView(R.id.tv_package_count)
    TextView tvPackageCount;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_coupon_count)
    TextView tvCouponCount;


    /**
     * Assigned in onCreate; onDestroy assumes it is non-null.
     */
    MyAccountContact.Presenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_my_account);
        // Views are bound before the presenter starts, so its callbacks find them set.
        ButterKnife.bind(this);

        delStatusBar();
        presenter = new MyAccountPresenter(this);
        presenter.start();
    }

    /**
     * 沉侵式
     */
    protected void delStatusBar() {
        // Only on API 21 and up, where Window.setStatusBarColor exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            View decorView = window.getDecorView();
            // Lays content out under the status bar, which is then made transparent.
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    public void initUserData(UserInfo userInfo) {
        // A null user leaves the previous text in place.
        if (userInfo == null) {
            return;
        }
        // 1: phone login, 2: e-mail login
        switch (UserDataManager.getInstance().getLoginData().getLoginType()){
            case 1:
                tvUserName.setText(PrivacyStringUtil.getPrivacyPhone(userInfo.getUserCode()));
                break;
            case 2:
                tvUserName.setText(PrivacyStringUtil.getPrivacyEmail(userInfo.getUserCode()));
                break;
        }
        // Verified means the identification is non-empty, the same value IdCardInfoPage edits.
        if (TextUtils.isEmpty(userInfo.getIdentification())) {
            tvVerify.setText(R.string.has_auth_no);
        } else tvVerify.setText(R.string.has_auth_yes);
    }

    @Override
    public void updateBalance(BalanceInfo balanceInfo) {
        // The DIN typeface is applied only to a real amount; "--" keeps the current typeface.
        if (balanceInfo != null) {
            tvBalance.setText(GoodsUtil.parseCommMoney(balanceInfo.getBalance()));
            tvBalance.setTypeface(ContextKeeper.getTypefaceDIN());
        } else
            tvBalance.setText("--");
    }

    @Override
    public void showPackageCount(int count) {
        // -1 means unavailable; every other value, 0 included, is shown as a number, so 3 becomes
        // "3".
        if (count == -1) {
            tvPackageCount.setText("--");
        } else {
            tvPackageCount.setText(String.valueOf(count));
            tvPackageCount.setTypeface(ContextKeeper.getTypefaceDIN());
        }
    }

    @Override
    public void showCouponsData(int count) {
        if (count == -1) {
            tvCouponCount.setText("--");
        } else {
            tvCouponCount.setText(String.valueOf(count));
            tvCouponCount.setTypeface(ContextKeeper.getTypefaceDIN());
        }
    }

    @Override
    public void showLoading() {
        // Loading calls from the presenter go straight to the base dialog.
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    /**
     * iv_back comes from a different package's R class, so that id must also exist in this layout.
     */
    @OnClick({R.id.layout_id_card_info, R.id.layout_device, R.id.layout_traffic_count, R.id.layout_common_problem,
            com.intertec.xlgo.R.id.iv_back, R.id.layout_contact_us, R.id.layout_feedback, R.id.layout_buy_record, R.id.img_settings,
            R.id.layout_package, R.id.layout_balance,R.id.layout_coupons})
    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.img_settings:
                intent = new Intent(this, SettingsActivity.class);
                break;
            // Back finishes the screen and leaves intent null.
            case com.intertec.xlgo.R.id.iv_back:
                finish();
                break;
            case R.id.layout_id_card_info:
                intent = new Intent(this, IdCardInfoPage.class);
                break;
            case R.id.layout_device:
                intent = new Intent(this, UserDeviceActivity.class);
                break;
            case R.id.layout_traffic_count:
                intent = new Intent(this, TrafficCountActivity.class);
                break;

            case R.id.layout_common_problem:
                intent = new Intent(this, FaqActivity.class);
                break;

            case R.id.layout_contact_us:
                intent = new Intent(this, ContactUsActivity.class);
                break;

            case R.id.layout_buy_record:
                intent = new Intent(this, BuyRecordActivity.class);
                break;

            case R.id.layout_package:
                intent = new Intent(this, MyTrafficActivity.class);
                break;

            case R.id.layout_balance:
                intent = new Intent(this, RechargeActivity.class);
                break;

            case R.id.layout_coupons:
                intent = new Intent(this, MyCouponActivity.class);
                break;
        }
        // The null check skips ids that set no intent, such as back.
        if (intent != null) startActivity(intent);
    }

    @Override
    public void initMsgData(LoginBean loginAction) {

    }
}
