/*
 * Confirms a successful device binding. On setup it broadcasts an update_device_info intent on the
 * broadcast_filter action, so receivers can refresh device info, and its OK button closes the
 * screen.
 */
package com.lanrotor.lansatra.view.device;

import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.view.BaseButterKnifeActivity;

public class DeviceBindSuccessActivity extends BaseButterKnifeActivity {
    @Override
    public void initView(Bundle savedInstanceState) {

        Intent intent = new Intent();
		intent.setAction("broadcast_filter");
		intent.putExtra("broadcast_intent", "update_device_info");
		// Sent each time initView runs, before the user taps anything.
		sendBroadcast(intent);
    }

    @Override
    public int tellMeLayout() {
        return R.layout.page_device_bind_success;
    }

    @OnClick(R.id.btn_ok)
    public void onViewClicked() {
        finish();
    }
}
