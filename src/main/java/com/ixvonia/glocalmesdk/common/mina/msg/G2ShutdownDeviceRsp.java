/*
 * No own getters; G2Rsp's data getters read this reply.
 */
package com.ixvonia.glocalmesdk.common.mina.msg;

import com.alibaba.fastjson.JSONObject;

/** Reply to shutdownDevice. */
public class G2ShutdownDeviceRsp extends G2Rsp {

	public G2ShutdownDeviceRsp(JSONObject jsonObject) {
		super(jsonObject);
	}
}
