/*
 * Adds nothing beyond G2Rsp; the reply is read through its getters.
 */
package com.ixvonia.glocalmesdk.common.mina.msg;

import com.alibaba.fastjson.JSONObject;

/** Reply to restartDevice. */
public class G2RestartDeviceRsp extends G2Rsp {

	public G2RestartDeviceRsp(JSONObject jsonObject) {
		super(jsonObject);
	}
}
