/*
 * Reads ssid and password as strings from the data part.
 */
package com.ixvonia.glocalmesdk.common.mina.msg;

import com.alibaba.fastjson.JSONObject;

/** Reply to deviceWifiInfo. */
public class G2DeviceWifiInfoRsp extends G2Rsp {

	public G2DeviceWifiInfoRsp(JSONObject jsonObject) {
		super(jsonObject);
	}

	/**
	 * Null when the device leaves the key out.
	 */
	public String getSsid() {
		return getDataStringProperty("ssid");
	}

	public String getPassword() {
		return getDataStringProperty("password");
	}
}
