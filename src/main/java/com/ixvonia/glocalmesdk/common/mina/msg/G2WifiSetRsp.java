/*
 * Adds no readers of its own; values come through G2Rsp's getters.
 */
package com.ixvonia.glocalmesdk.common.mina.msg;

import com.alibaba.fastjson.JSONObject;

/** Reply to deviceResetSsid. */
public class G2WifiSetRsp extends G2Rsp {

	public G2WifiSetRsp(JSONObject jsonObject) {
		super(jsonObject);
	}
}
