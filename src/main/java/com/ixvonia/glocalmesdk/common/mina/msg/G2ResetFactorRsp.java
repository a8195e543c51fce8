/*
 * Adds no getters; callers use those of G2Rsp on the reply.
 */
package com.ixvonia.glocalmesdk.common.mina.msg;

import com.alibaba.fastjson.JSONObject;

/** Reply to resetFactor. */
public class G2ResetFactorRsp extends G2Rsp {

	public G2ResetFactorRsp(JSONObject jsonObject) {
		super(jsonObject);
	}
}
