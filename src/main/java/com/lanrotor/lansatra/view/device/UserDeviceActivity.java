/*
 * Device screen acting as the View side of a presenter pair. onCreate binds the views, creates a
 * UserDevicePresenter and registers its message receiver; onDestroy unregisters the receiver and
 * destroys the presenter. The UserDeviceContact.View callbacks switch among the no-device,
 * net-error and bound-device panels. They also fill in battery, signal and Wi-Fi details and turn
 * on the setting rows whose feature codes the device reports. Device actions run only while the
 * IMEI stored by showHasDevice equals the one stored by showConnectImei; binding, retry,
 * unbinding, browser and back taps skip that check.
 */
package com.lanrotor.lansatra.view.device;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvonia.glocalmesdk.business_app.appmodol.TerminalActivationVo;
import com.ixvonia.glocalmesdk.common.mina.msg.G2DeviceInfoRsp;
import com.ixvonia.glocalmesdk.common.mina.msg.G2DeviceWifiInfoRsp;
import com.ixvonia.glocalmesdk.common.mina.msg.G2SupportFerturesRsp;
import com.ixvonia.utils.utilcode.LogUtils;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.util.ToastUtil;
import com.lanrotor.lansatra.base_view.view.BaseSupportActivity;
import com.lanrotor.lansatra.view.scan.ZbarScanPage;

public class UserDeviceActivity extends BaseSupportActivity implements UserDeviceContact.View {

    @BindView(R.id.tv_device_type)
    TextView tvDeviceType;
    @BindView(R.id.tv_imei_num)
    TextView tvImeiNum;
    @BindView(R.id.layout_net_error)
    LinearLayout layoutNetError;
    @BindView(R.id.img_device)
    ImageView imgDevice;
    @BindView(R.id.layout_has_device)
    ScrollView layoutHasDevice;
    @BindView(R.id.layout_no_device)
    LinearLayout layoutNoDevice;

    @BindView(R.id.img_power_info)
    ImageView imgPowerInfo;
    @BindView(R.id.tv_power_info)
    TextView tvPowerInfo;
    @BindView(R.id.layout_connect_info)
    LinearLayout layoutConnectInfo;
    @BindView(R.id.layout_no_connect_device)
    LinearLayout layoutNoConnectDevice;
    @BindView(R.id.layout_device_info)
    LinearLayout layoutDeviceInfo;
    @BindView(R.id.tv_net_error)
    TextView tvNetError;
    @BindView(R.id.img_signal_info)
    ImageView imgSignalInfo;

    @BindView(R.id.layout_wifi)
    RelativeLayout layoutWifi;
    @BindView(R.id.layout_device_list)
    LinearLayout layoutDeviceList;
    @BindView(R.id.layout_traffic_protect)
    LinearLayout layoutTrafficProtect;
    @BindView(R.id.layout_set_sim_card)
    LinearLayout layoutSetSimCard;
    @BindView(R.id.layout_restart_device)
    LinearLayout layoutRestartDevice;
    @BindView(R.id.layout_shutdown_device)
    LinearLayout layoutShutdownDevice;
    @BindView(R.id.layout_factory_reset)
    LinearLayout layoutFactoryReset;
    @BindView(R.id.tv_wifi_name)
    TextView tvWifiName;
    @BindView(R.id.tv_wifi_pwd)
    TextView tvWifiPwd;
    @BindView(R.id.img_reset_wifi)
    ImageView imgRestWifi;

    /**
     * Created in onCreate and used by the click handlers and onDestroy, so none of them may run
     * before onCreate.
     */
    UserDeviceContact.Presenter presenter;
    @BindView(R.id.tv_more_settings)
    TextView tvMoreSettings;
    @BindView(R.id.layout_one)
    LinearLayout layoutOne;
    @BindView(R.id.layout_two)
    LinearLayout layoutTwo;

    /**
     * Set from the bound device's record in showHasDevice and compared with connectImei to decide
     * whether device actions may run.
     */
    private String bindImei;
    /**
     * Stays null until showConnectImei is called, which keeps device actions disabled until then.
     */
    private String connectImei;
    /**
     * Matched as substrings of the terminal type in showHasDevice, so a type containing E1 gets
     * the same picture as one containing U2.
     */
    public static final String U2 = "U2";
    public static final String E1 = "E1";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_device);
        // Views are bound before the presenter exists, so any view callback it makes touches
        // fields that are already set.
        ButterKnife.bind(this);

        delStatusBar();

        presenter = new UserDevicePresenter(this);
        // Registration here is paired with unRegisterMessageReceiver on the same presenter in
        // onDestroy.
        presenter.registerMessageReceiver();
    }

    //android 5.0 状态栏沉浸式
    protected void delStatusBar() {
        // Only on API 21 and above: the layout flags let content draw under the status bar, and
        // the transparent color lets it show through; older versions keep the default bar.
        if (Build.VERSION.SDK_INT >= 21) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @OnClick({R.id.tv_device_has_connected, R.id.tv_set_sim_card, R.id.tv_traffic_protect,
            R.id.tv_restart_device, R.id.tv_shutdown_device, R.id.tv_factory_reset, R.id.img_reset_wifi})
    public void onViewClicked(View view) {
        // Every case here, including the three that only open another screen, needs the bound and
        // connected IMEIs to match; otherwise a toast asks the user to connect to the device's
        // Wi-Fi and nothing else happens.
        if (isCanOperationDevice()) {
            // Stays null for the presenter-driven cases, so only the three navigation cases start
            // an activity below.
            Intent intent = null;
            switch (view.getId()) {
                case R.id.tv_device_has_connected://已绑定设备
                    intent = new Intent(this, DeviceListActivity.class);
                    break;
                case R.id.tv_set_sim_card://卡槽设置
                    intent = new Intent(this, SelectSimCardActivity.class);
                    break;
                case R.id.tv_traffic_protect://流量保护
                    intent = new Intent(this, TrafficProtectActivity.class);
                    break;
                case R.id.tv_restart_device://重启设备
                    presenter.restartDevice();
                    break;
                case R.id.tv_shutdown_device://关闭设备
                    presenter.shutdownDevice();
                    break;
                case R.id.tv_factory_reset://恢复出厂设置
                    presenter.factoryReset();
                    break;
                case R.id.img_reset_wifi://个性化设置wifi
                    presenter.showWifiDialog();
                    break;
                default:
                    break;
            }
            if (intent != null) {
                startActivity(intent);
            }
        } else {
            ToastUtil.showTipsDefault(this, R.string.plz_connect_device_wifi);
        }
    }


    @OnClick({R.id.btn_refresh, R.id.bt_bind, R.id.btn_unbind, com.intertec.xlgo.R.id.iv_back,R.id.tv_more_settings})
    public void onClicked(View view) {
        // Unlike onViewClicked, these taps do not call isCanOperationDevice, so binding, unbinding
        // and retrying work without a matching connected device.
        switch (view.getId()) {
            case R.id.btn_refresh://重试
                presenter.start();
                break;
            case R.id.bt_bind://绑定设备
                presenter.bindDevice();
                break;
            case R.id.btn_unbind://解绑设备
                presenter.unbindDevice();
                break;
            case R.id.tv_more_settings://浏览器打开
                // The parsed URI goes to whichever app handles ACTION_VIEW; startActivity throws
                // ActivityNotFoundException if none does.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://192.168.43.1"));
                startActivity(intent);
                break;
            case com.intertec.xlgo.R.id.iv_back://返回
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 显示无设备
     */
    @Override
    public void showNoDevice() {
        // Only the no-device panel stays visible, and the title falls back to the generic device
        // title in place of any terminal type shown by showHasDevice.
        layoutNetError.setVisibility(View.GONE);
        layoutHasDevice.setVisibility(View.GONE);
        imgDevice.setVisibility(View.GONE);
        layoutNoDevice.setVisibility(View.VISIBLE);
        tvDeviceType.setText(R.string.device_title);
    }

    /**
     * 联网失败
     */
    @Override
    public void showNetErrorView() {
        // Switches the same four views as showNoDevice, with the error panel shown instead of the
        // no-device panel.
        layoutNetError.setVisibility(View.VISIBLE);
        layoutHasDevice.setVisibility(View.GONE);
        imgDevice.setVisibility(View.GONE);
        layoutNoDevice.setVisibility(View.GONE);
        tvDeviceType.setText(R.string.device_title);
    }

    @Override
    public void showSupportFunction(G2SupportFerturesRsp supportFertures) {
        // The code expects a bracketed, comma-separated list of integer codes; for example,
        // "[66,72]" loses its brackets to become "66,72", which turns on the Wi-Fi and
        // traffic-protection rows.
        String fetures = supportFertures.getSupportFertures();
        if (!TextUtils.isEmpty(fetures)) {
            // A value made only of brackets, such as "[]", is treated like an empty one and turns
            // on no rows.
            if (!TextUtils.isEmpty(fetures.replaceAll("\\[", "").replaceAll("\\]", ""))) {
                String funs = fetures.replaceAll("\\[", "").replaceAll("\\]", "");
                String[] split = funs.split(",");
                for (String fun : split) {
                    // Each item must be a bare integer: parseInt throws NumberFormatException on
                    // an item with a space, such as " 72", or on an empty item between two commas.
                    int num = Integer.parseInt(fun);
                    // This loop only makes rows visible, so a row shown by an earlier call stays
                    // shown even if the new list omits its code.
                    if (num == 66) {//wifi设置
                        layoutWifi.setVisibility(View.VISIBLE);
                    } else if (num == 68) {//设备列表
                        layoutDeviceList.setVisibility(View.VISIBLE);
                    } else if (num == 72) {//流量保护
                        layoutTrafficProtect.setVisibility(View.VISIBLE);
                    } else if (num == 25) {//卡槽设置
                        layoutSetSimCard.setVisibility(View.VISIBLE);
                    } else if (num == 82) {//重启设备
                        layoutRestartDevice.setVisibility(View.VISIBLE);
                    } else if (num == 83) {//关闭设备
                        layoutShutdownDevice.setVisibility(View.VISIBLE);
                    } else if (num == 51) {//恢复出厂设置
                        layoutFactoryReset.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        // The more-settings link appears only when the type text left by showHasDevice starts with
        // "U" and all seven rows are visible; this method never hides it.
        if (tvDeviceType.getText().toString().startsWith("U") &&
                layoutWifi.getVisibility() == View.VISIBLE && layoutDeviceList.getVisibility() == View.VISIBLE
                && layoutTrafficProtect.getVisibility() == View.VISIBLE && layoutSetSimCard.getVisibility() == View.VISIBLE
                && layoutRestartDevice.getVisibility() == View.VISIBLE && layoutShutdownDevice.getVisibility() == View.VISIBLE
                && layoutFactoryReset.getVisibility() == View.VISIBLE) {
            tvMoreSettings.setVisibility(View.VISIBLE);
        }

        // The group containers follow their rows: in the "[66,72]" example, traffic protection is
        // visible so layoutOne shows, while layoutTwo is hidden if the restart and shutdown rows
        // are still GONE.
        if (layoutDeviceList.getVisibility() == View.GONE && layoutTrafficProtect.getVisibility() == View.GONE
                && layoutSetSimCard.getVisibility() == View.GONE) {
            layoutOne.setVisibility(View.GONE);
        } else {
            layoutOne.setVisibility(View.VISIBLE);
        }

        if (layoutRestartDevice.getVisibility() == View.GONE && layoutShutdownDevice.getVisibility() == View.GONE) {
            layoutTwo.setVisibility(View.GONE);
        } else {
            layoutTwo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示有设备
     */
    @Override
    public void showHasDevice(TerminalActivationVo activationVo) {
        layoutNetError.setVisibility(View.GONE);
        layoutNoDevice.setVisibility(View.GONE);
        layoutHasDevice.setVisibility(View.VISIBLE);
        imgDevice.setVisibility(View.VISIBLE);
        // The IMEI stored here is one side of the isCanOperationDevice comparison.
        bindImei = activationVo.getImei();
        tvImeiNum.setText(activationVo.getImei());
        tvDeviceType.setText(activationVo.getTerminalType());
        // The test is a substring match, so a type such as "XE1" gets the u2 picture and any type
        // containing neither constant gets the g3 picture.
        if (activationVo.getTerminalType().contains(U2) || activationVo.getTerminalType().contains(E1)) {
            imgDevice.setImageResource(R.mipmap.bg_device_u2);
        } else {
            imgDevice.setImageResource(R.mipmap.bg_device_g3);
        }
    }

    /**
     * 显示已连接设备
     */
    @Override
    public void showHasConnectDevice(G2DeviceInfoRsp rsp) {
        layoutConnectInfo.setVisibility(View.VISIBLE);
        layoutNoConnectDevice.setVisibility(View.GONE);
        layoutDeviceInfo.setVisibility(View.VISIBLE);
        tvNetError.setVisibility(View.GONE);
        tvPowerInfo.setText(getString(R.string.power_level, rsp.getBatteryLevel()));

        int power = rsp.getBatteryLevel();
        int sign = rsp.getSignalLevel();
        Drawable p = null;
        Drawable s = null;
        // Thresholds are tested lowest first, so 30 passes 10 and 25 and stops at the 50 tier,
        // giving icon_power_two; a level above 100 matches no tier and leaves p null.
        if (power <= 10) {
            p = ContextCompat.getDrawable(this, R.mipmap.icon_power_one);
        } else if (power <= 25) {
            p = ContextCompat.getDrawable(this, R.mipmap.icon_power_five);
        } else if (power <= 50) {
            p = ContextCompat.getDrawable(this, R.mipmap.icon_power_two);
        } else if (power <= 75) {
            p = ContextCompat.getDrawable(this, R.mipmap.icon_power_three);
        } else if (power <= 100) {
            p = ContextCompat.getDrawable(this, R.mipmap.icon_power_four);
        }
        // Signal levels 0 to 3 each have their own icon, 4 and above share icon_sign_four, and a
        // negative level leaves s null.
        if (sign == 0) {
            s = ContextCompat.getDrawable(this, R.mipmap.icon_sign_zero);
        } else if (sign == 1) {
            s = ContextCompat.getDrawable(this, R.mipmap.icon_sign_one);
        } else if (sign == 2) {
            s = ContextCompat.getDrawable(this, R.mipmap.icon_sign_two);
        } else if (sign == 3) {
            s = ContextCompat.getDrawable(this, R.mipmap.icon_sign_three);
        } else if (sign >= 4) {
            s = ContextCompat.getDrawable(this, R.mipmap.icon_sign_four);
        }
        // A null drawable clears the image instead of keeping the previous icon.
        imgPowerInfo.setImageDrawable(p);
        imgSignalInfo.setImageDrawable(s);
    }

    /**
     * 显示没有连接设备
     */
    @Override
    public void hasNoConnectDevice() {
        // INVISIBLE keeps the connect-info area's space in the layout, while the rows and both
        // group containers are removed with GONE.
        layoutConnectInfo.setVisibility(View.INVISIBLE);
        layoutNoConnectDevice.setVisibility(View.GONE);
        layoutDeviceInfo.setVisibility(View.GONE);
        layoutWifi.setVisibility(View.GONE);
        tvNetError.setVisibility(View.GONE);
        layoutOne.setVisibility(View.GONE);
        layoutTwo.setVisibility(View.GONE);
        layoutFactoryReset.setVisibility(View.GONE);
    }

    @SuppressLint("StringFormatMatches")
    @Override
    public void netErrorView(int errCode) {
        layoutConnectInfo.setVisibility(View.VISIBLE);
        layoutNoConnectDevice.setVisibility(View.GONE);
        layoutDeviceInfo.setVisibility(View.GONE);
        tvNetError.setVisibility(View.VISIBLE);

        int errorTip;
        // Codes are grouped into a few message tiers, and any code not listed falls through to
        // errortip5.
        switch (errCode) {
            case 106:
            case 107:
            case 1019:
            case 111:
                errorTip = R.string.home_connect_errortip1;
                break;
            case 1024:
            case 1031:
                errorTip = R.string.home_connect_errortip2;
                break;
            case 12:
            case 6:
            case 66:
            case 18:
            case 14:
            case 118:
            case 7:
            case 13:
            case 103:
                errorTip = R.string.home_connect_errortip3;
                break;

            case 1613:
                errorTip = R.string.home_connect_errortip6;
                break;
            default:
                errorTip = R.string.home_connect_errortip5;
        }
        // The raw code follows the message, so 1613 shows the errortip6 text followed by
        // "Code=1613".
        String tip = getString(errorTip) + "Code=" + errCode;
        tvNetError.setText(tip);
    }

    /**
     * 跳转到绑定设备界面
     */
    @Override
    public void toBindPage() {
        Intent intent = new Intent(this, ZbarScanPage.class);//跳转到扫描二维页面
        startActivity(intent);
    }

    /**
     * 显示设备wifi信息
     */
    @Override
    public void showWifiInfo(G2DeviceWifiInfoRsp rsp) {
        // A null response shows "--" in both fields and hides the reset button, which leaves the
        // Wi-Fi dialog unreachable until real values arrive.
        if (rsp != null) {
            tvWifiName.setText(rsp.getSsid());
            tvWifiPwd.setText(rsp.getPassword());
            imgRestWifi.setVisibility(View.VISIBLE);
        } else {
            tvWifiName.setText("--");
            tvWifiPwd.setText("--");
            imgRestWifi.setVisibility(View.GONE);
        }
    }

    @Override
    public void toDevicePage() {
        // Sends the fixed action "broadcast_filter" with "update_device_info" under the
        // "broadcast_intent" key, for receivers registered on that action to act on.
        Intent intent = new Intent();
        intent.setAction("broadcast_filter");
        intent.putExtra("broadcast_intent", "update_device_info");
        sendBroadcast(intent);
    }

    @Override
    public void showConnectImei(String imei) {
        // This only stores the connected IMEI; device actions open up once it equals bindImei.
        this.connectImei = imei;
    }


    @Override
    public String getWifiName() {
        // Reads back what the screen shows, so after a null showWifiInfo these getters return "--"
        // and not an empty string.
        return tvWifiName.getText().toString();
    }

    @Override
    public String getWifiPwd() {
        return tvWifiPwd.getText().toString();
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
        // The receiver is unregistered before the presenter is destroyed and before
        // super.onDestroy runs.
        presenter.unRegisterMessageReceiver();
        presenter.onDestroy();
        super.onDestroy();
    }

    private boolean isCanOperationDevice(){
        LogUtils.d("isCanOperationDevice",bindImei+"\n"+connectImei);
        // Both IMEIs must be non-empty: bound "A" with connected null gives false, "A" with "A"
        // gives true, and any two different values give false.
        if(TextUtils.isEmpty(bindImei)||TextUtils.isEmpty(connectImei))
            return false;
        return TextUtils.equals(bindImei,connectImei);
    }
}
