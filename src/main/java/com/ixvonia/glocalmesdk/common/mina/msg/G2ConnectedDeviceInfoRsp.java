package com.ixvonia.glocalmesdk.common.mina.msg;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

/** Reply to connectedDeviceInfo: the clients on the device's Wi-Fi. */
public class G2ConnectedDeviceInfoRsp extends G2Rsp {

	public G2ConnectedDeviceInfoRsp(JSONObject jsonObject) {
		super(jsonObject);
	}

	public List<DeviceInfoBean> getDeviceMac() {
		return getDataListProperty("deviceMac", DeviceInfoBean.class);
	}
}
