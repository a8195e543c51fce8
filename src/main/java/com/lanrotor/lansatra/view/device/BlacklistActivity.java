/*
 * Shows the blacklisted devices and lets the user remove one by tapping its row. initView sets up
 * the list with a remove label, starts the fetch and installs the tap handler. The fetch replaces
 * mList and the adapter contents with the server's list. A successful removal drops the tapped row
 * from the adapter. The back action set here returns RESULT_OK, and on that result
 * DeviceListActivity reloads its connected list.
 */
package com.lanrotor.lansatra.view.device;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.ixvonia.glocalmesdk.LansaTraClient;
import com.ixvonia.glocalmesdk.common.callback.UCCallback;
import com.ixvonia.glocalmesdk.common.mina.msg.DeviceInfoBean;
import com.ixvonia.glocalmesdk.common.mina.msg.G2BlackDeviceRsp;
import com.ixvonia.glocalmesdk.common.mina.msg.G2RemoveBlackListRsp;
import com.ixvonia.utils.utilcode.LogUtils;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.util.ToastUtil;
import com.lanrotor.lansatra.base_view.view.BaseButterKnifeActivity;
import com.lanrotor.lansatra.view.adapter.DeviceListAdapter;

import java.util.ArrayList;
import java.util.List;

public class BlacklistActivity extends BaseButterKnifeActivity {

    private static final String TAG = DeviceListActivity.class.getSimpleName();
    @BindView(R.id.deviceRecyclerView)
    RecyclerView deviceRecyclerView;

    DeviceListAdapter adapter;

    /**
     * Holds the rows in the order the adapter shows them, so a tapped position indexes straight
     * into it.
     */
    private List<DeviceInfoBean> mList = new ArrayList<>();

    @Override
    public void initView(Bundle savedInstanceState) {
        setCustomTitle(R.string.blacklist);
        // Uses the same adapter class as the connected-devices screen, but with the remove label
        // for each row's action.
        adapter = new DeviceListAdapter(mActivity, getString(R.string.remove_the_blacklist), R.layout.item_device_info);

        //设置布局管理器
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mActivity);
        deviceRecyclerView.setLayoutManager(mLayoutManager);
        //设置适配器
        deviceRecyclerView.setAdapter(adapter);

        // The list stays empty until the response arrives, so no row can be tapped before then.
        getBlacklist();

        adapter.setOnItemClickListener(new DeviceListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                // The MAC is read at tap time, and the position is passed on so the success
                // callback knows which row to drop.
                removeBlacklist(mList.get(position).getMac(), position);
            }
        });

        setOnBackListener(new OnBackListener() {
            @Override
            public void onBackClick(View v) {
                // RESULT_OK tells the screen that opened this one to fetch its list again.
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    private void getBlacklist() {
        LansaTraClient.DEVICE.blackDeviceInfo(new UCCallback<G2BlackDeviceRsp>() {
            @Override
            public void onSuccess(G2BlackDeviceRsp g2BlackDeviceRsp) {
                LogUtils.d(TAG, "G2BlackDeviceRsp onSuccess=" + JSON.toJSONString(g2BlackDeviceRsp));
                // mList now refers to the response's list, which is also what the adapter is
                // given.
                mList = g2BlackDeviceRsp.getBlacklistList();
                adapter.replaceAll(mList);
            }

            @Override
            public void onError(String message, Throwable throwable) {
                // Failures are only logged, so the list stays as it was.
                LogUtils.d(TAG, "throwable=" + throwable.getMessage());
            }

            @Override
            public void onCompleted() {

            }

        });
    }

    private void removeBlacklist(String mac, final int position) {
        LansaTraClient.DEVICE.removeBlackList(mac, new UCCallback<G2RemoveBlackListRsp>() {
            @Override
            public void onSuccess(G2RemoveBlackListRsp g2RemoveBlackListRsp) {
                ToastUtil.showTipsDefault(mActivity, getString(R.string.set_succeed));
                // Removes the row at the position captured when it was tapped.
                adapter.remove(position);
            }

            @Override
            public void onError(String message, Throwable throwable) {
                // On failure the row stays and the user sees a failure tip.
                ToastUtil.showTipsDefault(mActivity, getString(R.string.set_fail));
            }

            @Override
            public void onCompleted() {

            }

        });
    }

    @Override
    public int tellMeLayout() {
        // Shares its layout with the connected-devices screen, which also supplies
        // deviceRecyclerView.
        return R.layout.page_device_list;
    }
}
