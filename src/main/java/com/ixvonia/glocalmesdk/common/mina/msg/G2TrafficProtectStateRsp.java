package com.ixvonia.glocalmesdk.common.mina.msg;

import com.alibaba.fastjson.JSONObject;

/** Reply to trafficProtectState. */
public class G2TrafficProtectStateRsp extends G2Rsp {

	public G2TrafficProtectStateRsp(JSONObject jsonObject) {
		super(jsonObject);
	}

	/**
	 * 1: traffic protection on, 0: off.
	 */
	public int getState() {
		return getDataIntProperty("state");
	}
}
