/*
 * Adds no readers; the reply is read through the G2Rsp data getters.
 */
package com.ixvonia.glocalmesdk.common.mina.msg;

import com.alibaba.fastjson.JSONObject;

/** Reply to simcardSet. */
public class G2SimCardSetRsp extends G2Rsp {

	public G2SimCardSetRsp(JSONObject jsonObject) {
		super(jsonObject);
	}
}
