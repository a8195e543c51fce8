package com.ixvonia.glocalmesdk.common.mina.msg;

import com.alibaba.fastjson.JSONObject;

/** Reply to the network check (queryDeviceNetWorkSingle). */
public class FotaDiagNetworkRsp extends G2Rsp {

	public FotaDiagNetworkRsp(JSONObject jsonObject) {
		super(jsonObject);
	}
}
