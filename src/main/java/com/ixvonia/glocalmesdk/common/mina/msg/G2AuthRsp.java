/*
 * Reads nothing of its own; G2Rsp's getters cover the reply.
 */
package com.ixvonia.glocalmesdk.common.mina.msg;

import com.alibaba.fastjson.JSONObject;

/** Reply to deviceAuth. */
public class G2AuthRsp extends G2Rsp {

	public G2AuthRsp(JSONObject jsonObject) {
		super(jsonObject);
	}
}
