/*
 * Shows and changes the device's traffic protection setting through the DEVICE client. On open,
 * initView asks for the current state and checks the switch when it is 1. Each user tap then sends
 * the switch's new position as 1 or 0. A failed send flips the switch back to where it was before
 * the tap. Both requests report their outcome to the user only by toast.
 */
package com.lanrotor.lansatra.view.device;

import android.os.Bundle;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvonia.glocalmesdk.LansaTraClient;
import com.ixvonia.glocalmesdk.common.callback.UCCallback;
import com.ixvonia.glocalmesdk.common.mina.msg.G2TrafficProtectSetRsp;
import com.ixvonia.glocalmesdk.common.mina.msg.G2TrafficProtectStateRsp;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.util.ToastUtil;
import com.lanrotor.lansatra.base_view.view.BaseButterKnifeActivity;

public class TrafficProtectActivity extends BaseButterKnifeActivity {
    @BindView(R.id.traffic_switch)
    Switch trafficSwitch;


    @Override
    public int tellMeLayout() {
        return R.layout.page_switch_device_traffic;
    }
    @Override
    public void initView(Bundle savedInstanceState) {
        setCustomTitle(R.string.traffic_protect);
        getTrafficSProState();
    }

    /**
     *获取流量保护开关当前状态
     */
    private void getTrafficSProState(){
        LansaTraClient.DEVICE.trafficProtectState(new UCCallback<G2TrafficProtectStateRsp>() {
            @Override
            public void onSuccess(G2TrafficProtectStateRsp rsp) {
                // Any state other than 1 leaves the switch off; setChecked does not fire the click
                // binding, so loading the state sends no set request.
                int state = rsp.getState();
                //1：开启
                trafficSwitch.setChecked(state==1);
            }

            @Override
            public void onError(String errorCode, Throwable t) {
                ToastUtil.showTipsDefault(mActivity,getString(R.string.failed_to_get_state));
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    /**
     * 设置流量保护开关状态
     */
    private void setTrafficSProState(final boolean isOpen){
        LansaTraClient.DEVICE.trafficProtectSet(isOpen?1:0, new UCCallback<G2TrafficProtectSetRsp>() {
            @Override
            public void onSuccess(G2TrafficProtectSetRsp rsp) {
                ToastUtil.showTipsDefault(mActivity,getString(R.string.set_succeed));
            }

            @Override
            public void onError(String errorCode, Throwable t) {
                ToastUtil.showTipsDefault(mActivity,getString(R.string.set_fail));
                // Example: the switch is off and the user taps it, so isChecked becomes true and 1
                // is sent; if that fails, this line returns the switch to false.
                trafficSwitch.setChecked(!trafficSwitch.isChecked());
            }

            @Override
            public void onCompleted() {

            }
        });
    }
    @OnClick(R.id.traffic_switch)
    public void onViewClicked() {
        // A Switch toggles itself before its click listener runs, so isChecked here already holds
        // the position the user asked for.
        boolean isOpen = trafficSwitch.isChecked();
        setTrafficSProState(isOpen);
    }
}
