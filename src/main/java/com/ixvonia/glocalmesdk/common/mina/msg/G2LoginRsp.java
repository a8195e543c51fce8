/*
 * No getters of its own; the G2Rsp getters serve.
 */
package com.ixvonia.glocalmesdk.common.mina.msg;

import com.alibaba.fastjson.JSONObject;

/** Reply to deviceLogin. */
public class G2LoginRsp extends G2Rsp {

	public G2LoginRsp(JSONObject jsonObject) {
		super(jsonObject);
	}
}
