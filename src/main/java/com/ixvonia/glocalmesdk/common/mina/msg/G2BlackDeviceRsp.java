/*
 * Lists the blocked clients by parsing the data part's blacklist array.
 */
package com.ixvonia.glocalmesdk.common.mina.msg;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

/** Reply to blackDeviceInfo: the blocked clients. */
public class G2BlackDeviceRsp extends G2Rsp {

	public G2BlackDeviceRsp(JSONObject jsonObject) {
		super(jsonObject);
	}

	/**
	 * Returns a new list on each call. A missing blacklist gives an empty list, not null.
	 */
	public List<DeviceInfoBean> getBlacklistList() {
		return getDataListProperty("blacklist", DeviceInfoBean.class);
	}
}
