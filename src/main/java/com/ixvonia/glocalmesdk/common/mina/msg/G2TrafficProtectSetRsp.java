/*
 * Adds no getters of its own; callers read the reply through G2Rsp's data getters.
 */
package com.ixvonia.glocalmesdk.common.mina.msg;

import com.alibaba.fastjson.JSONObject;

/** Reply to trafficProtectSet. */
public class G2TrafficProtectSetRsp extends G2Rsp {

	public G2TrafficProtectSetRsp(JSONObject jsonObject) {
		super(jsonObject);
	}
}
