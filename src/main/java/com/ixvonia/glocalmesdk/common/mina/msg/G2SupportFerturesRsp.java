package com.ixvonia.glocalmesdk.common.mina.msg;

import com.alibaba.fastjson.JSONObject;

/** Reply to getSupportFertures. */
public class G2SupportFerturesRsp extends G2Rsp {

	public G2SupportFerturesRsp(JSONObject jsonObject) {
		super(jsonObject);
	}

	/**
	 * The feature codes as a bracketed list, e.g. "[66,68,82]".
	 */
	public String getSupportFertures() {
		return getDataStringProperty("supportFertures");
	}
}
