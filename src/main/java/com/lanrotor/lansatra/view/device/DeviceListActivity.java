/*
 * Lists the devices connected now and lets the user blacklist one after confirming in a dialog.
 * getDeviceList() replaces mList and the adapter contents with the server's list. It runs at
 * setup, after a successful add, and when the blacklist screen returns RESULT_OK; that screen is
 * opened from the title's right text. Rows are never edited locally: every change is followed by a
 * fresh fetch, so the list on screen matches the latest response.
 */
package com.lanrotor.lansatra.view.device;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.ixvonia.glocalmesdk.LansaTraClient;
import com.ixvonia.glocalmesdk.common.callback.UCCallback;
import com.ixvonia.glocalmesdk.common.mina.msg.DeviceInfoBean;
import com.ixvonia.glocalmesdk.common.mina.msg.G2AddBlackListRsp;
import com.ixvonia.glocalmesdk.common.mina.msg.G2ConnectedDeviceInfoRsp;
import com.ixvonia.utils.utilcode.LogUtils;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.util.DialogUtil;
import com.lanrotor.lansatra.base_view.util.ToastUtil;
import com.lanrotor.lansatra.base_view.view.BaseButterKnifeActivity;
import com.lanrotor.lansatra.view.adapter.DeviceListAdapter;

import java.util.ArrayList;
import java.util.List;

public class DeviceListActivity extends BaseButterKnifeActivity implements BaseButterKnifeActivity.OnRightListener {

    private static final String TAG = "DeviceListActivity";
    /**
     * Request code for the blacklist screen. onActivityResult matches on it to tell that the
     * result came from there.
     */
    private final static int REQUEST_CODE_BLACKLIST=1000;

    @BindView(R.id.deviceRecyclerView)
    RecyclerView deviceRecyclerView;

    /**
     * Built in initView with the add-to-blacklist label. Its tap listener passes back the row
     * position.
     */
    DeviceListAdapter adapter;

    private List<DeviceInfoBean> mList = new ArrayList<>();

    @Override
    public void initView(Bundle savedInstanceState) {
        setCustomTitle(R.string.device_has_connected);
        // The right-hand title text opens the blacklist, and this activity handles the tap in
        // onRightClick.
        showTextRight(R.string.blacklist);
        setOnRightListener(this);
        adapter = new DeviceListAdapter(mActivity, getString(R.string.add_to_blacklist), R.layout.item_device_info);

        //设置布局管理器
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mActivity);
        deviceRecyclerView.setLayoutManager(mLayoutManager);
        //设置适配器
        deviceRecyclerView.setAdapter(adapter);

        getDeviceList();

        adapter.setOnItemClickListener(new DeviceListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                // Blacklisting asks for confirmation first. The MAC is read from mList when the
                // row is tapped, so a later refresh of the list does not change the target.
                final String mac = mList.get(position).getMac();
                // Nothing is sent until the user confirms, and the yes listener is the only path
                // to addBlacklist.
                DialogUtil.createTextQADialog(
                        DeviceListActivity.this,
                        null,
                        getString(R.string.add_to_blacklist_tips),
                        getString(R.string.add_to_blacklist),
                        getString(R.string.cancel),
                        ContextCompat.getColor(DeviceListActivity.this, R.color.holo_red_light),
                        null,
                        new DialogUtil.OnClickYesListener() {
                    @Override
                    public void onClickYes() {
                        addBlacklist(mac);
                    }
                });
            }
        });
    }

    private void getDeviceList() {
        LansaTraClient.DEVICE.connectedDeviceInfo(new UCCallback<G2ConnectedDeviceInfoRsp>() {
            @Override
            public void onError(String message, Throwable throwable) {
                // Errors are only logged, so the previous rows stay on screen.
                LogUtils.d(TAG, "throwable=" + throwable.getMessage());
            }

            @Override
            public void onSuccess(G2ConnectedDeviceInfoRsp g2ConnectedDeviceInfoRsp) {
                LogUtils.d(TAG, "g2ConnectedDeviceInfoRsp onSuccess=" + JSON.toJSONString(g2ConnectedDeviceInfoRsp));
                // Empties the previous response's list before the field points at the new one. For
                // example, three old rows are cleared, then mList becomes the new list of, say,
                // two.
                if(mList != null && mList.size()>0) {
                    mList.clear();
                }
                // The response's list becomes mList, so adapter positions index into it.
                mList = g2ConnectedDeviceInfoRsp.getDeviceMac();
                adapter.replaceAll(mList);
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    @Override
    public void onRightClick(View v) {
        // Opened for a result so that removals made on the blacklist screen can trigger a reload
        // here.
        redirectActivityForResult(BlacklistActivity.class, REQUEST_CODE_BLACKLIST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a cancelled result, leaves the list untouched.
        if (requestCode == REQUEST_CODE_BLACKLIST && resultCode == RESULT_OK) {
            getDeviceList();
        }
    }

    private void addBlacklist(String mac) {
        LansaTraClient.DEVICE.addBlackList(mac, new UCCallback<G2AddBlackListRsp>() {
            @Override
            public void onSuccess(G2AddBlackListRsp g2AddBlackListRsp) {
                ToastUtil.showTipsDefault(mActivity, getString(R.string.set_succeed));
                // Instead of removing the row locally, the list is fetched again, so the
                // blacklisted device disappears once the server stops reporting it.
                getDeviceList();
            }

            @Override
            public void onError(String message, Throwable throwable) {
                // On failure no reload happens and the rows stay as they are.
                ToastUtil.showTipsDefault(mActivity, getString(R.string.set_fail));
            }

            @Override
            public void onCompleted() {

            }

        });
    }

    @Override
    public int tellMeLayout() {
        // Uses the same layout as the blacklist screen.
        return R.layout.page_device_list;
    }
}
