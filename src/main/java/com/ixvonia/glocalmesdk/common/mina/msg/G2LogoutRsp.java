/*
 * Adds nothing to G2Rsp; values come from its data getters.
 */
package com.ixvonia.glocalmesdk.common.mina.msg;

import com.alibaba.fastjson.JSONObject;

/** Reply to deviceLogout. */
public class G2LogoutRsp extends G2Rsp {

	public G2LogoutRsp(JSONObject jsonObject) {
		super(jsonObject);
	}
}
