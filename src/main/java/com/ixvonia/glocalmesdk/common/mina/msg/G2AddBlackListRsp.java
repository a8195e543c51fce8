/*
 * Adds no getters; callers read values through G2Rsp's data getters.
 */
package com.ixvonia.glocalmesdk.common.mina.msg;

import com.alibaba.fastjson.JSONObject;

/** Reply to addBlackList. */
public class G2AddBlackListRsp extends G2Rsp {

	/**
	 * Takes the whole reply, not just its data part.
	 */
	public G2AddBlackListRsp(JSONObject jsonObject) {
		super(jsonObject);
	}
}
