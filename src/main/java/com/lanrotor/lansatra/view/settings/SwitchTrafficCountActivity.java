/*
 * Shows and changes the user's base-pay flag with a switch. initView fills the rate tip from
 * cached goods info and sets the switch from cached user info. A tap sends the switch's new state
 * to the server through updateFlay. On success the cached user info is updated and two RxBus
 * events notify other screens. On error the switch is flipped back and a toast says whether the
 * network is down or the setting failed.
 */
package com.lanrotor.lansatra.view.settings;

import android.os.Bundle;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvonia.glocalmesdk.LansaTraClient;
import com.ixvonia.glocalmesdk.business_app.appmodol.QueryUsingGoodsInfoVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.UserInfo;
import com.ixvonia.glocalmesdk.common.util.WifiUtil;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.util.ToastUtil;
import com.lanrotor.lansatra.base_view.view.BaseButterKnifeActivity;
import com.lanrotor.lansatra.event.EventMsg;
import com.lanrotor.lansatra.http.LansaTraCallback;
import com.lanrotor.lansatra.http.HttpCallback;
import com.lanrotor.lansatra.model.util.UserDataManager;
import com.lanrotor.lansatra.util.CurrencyUtil;
import com.lanrotor.lansatra.util.GoodsUtil;
import com.lanrotor.lansatra.util.RxBus;
import com.lanrotor.lansatra.util.UIUtils;

public class SwitchTrafficCountActivity extends BaseButterKnifeActivity {

    @BindView(R.id.traffic_switch)
    Switch trafficSwitch;
    @BindView(R.id.tv_rate)
    TextView tvRate;


    private static final String TAG = "SwitchTrafficCountActivity";

    @Override
    public int tellMeLayout() {
        return R.layout.page_switch_traffic;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setCustomTitle(R.string.traffic_count);
        // Both values come from the UserDataManager cache; either may be null, in which case the
        // matching view keeps its layout default.
        UserInfo userInfo = UserDataManager.getInstance().getUserInfo();
        QueryUsingGoodsInfoVo vo = UserDataManager.getInstance().getUsingGoodsInfoVo();
        /*套餐使用信息*/
        if (vo != null) {
            // The rate text is the currency symbol followed by the price as formatted by
            // GoodsUtil, inserted into traffic_protection_tips3.
            String rate = CurrencyUtil.getSymbol(vo.getCurrencyType()) + GoodsUtil.parseCommMoney(vo.getPrice());
            String tip = UIUtils.getString(R.string.traffic_protection_tips3, rate);
            tvRate.setText(tip);
        }
        if (userInfo != null) {
            trafficSwitch.setChecked(userInfo.isBasePayFlag());
        }
    }

    private void updateFlay(final boolean enabled) {
        LansaTraClient.APP.updateBasePayFlag(enabled, new LansaTraCallback<>(new HttpCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                UserInfo userInfo = UserDataManager.getInstance().getUserInfo();
                if (userInfo != null) {
                    // The cache is changed only after the server call succeeds, so a failed
                    // request leaves the cached flag unchanged.
                    userInfo.setBasePayFlag(enabled);
                }
                ToastUtil.showTipsDefault(mActivity, getString(R.string.set_succeed));
                // Subscribers to these event names are told that the user info and the
                // pay-as-you-go setting changed.
                RxBus.getInstance().post(new EventMsg<>("EVENT_USER_INFO"));
                RxBus.getInstance().post(new EventMsg<>("EVENT_PAY_AS_YOU_GO_CHANGE"));
            }

            @Override
            public void onError(String msg, Throwable e) {
                // The switch already shows the requested state, so inverting it restores the state
                // from before the tap.
                trafficSwitch.setChecked(!trafficSwitch.isChecked());
                if (!WifiUtil.isNetworkConnected(SwitchTrafficCountActivity.this)) {
                    ToastUtil.showTipsDefault(mActivity, getString(R.string.error_please_check_network));
                } else {
                    ToastUtil.showTipsDefault(mActivity, getString(R.string.set_fail));
                }
            }

            @Override
            public void onCompleted() {
            }
        }));
    }


    @OnClick(R.id.traffic_switch)
    public void onViewClicked() {
        // A Switch toggles itself before its click listener runs, so isChecked is the state the
        // user just asked for.
        updateFlay(trafficSwitch.isChecked());
    }
}
