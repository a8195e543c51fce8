/*
 * Adds no readers; the reply is read through G2Rsp's data getters.
 */
package com.ixvonia.glocalmesdk.common.mina.msg;

import com.alibaba.fastjson.JSONObject;

/** Reply to removeBlackList. */
public class G2RemoveBlackListRsp extends G2Rsp {

	public G2RemoveBlackListRsp(JSONObject jsonObject) {
		super(jsonObject);
	}
}
