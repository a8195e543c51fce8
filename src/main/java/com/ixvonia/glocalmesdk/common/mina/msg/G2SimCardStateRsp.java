package com.ixvonia.glocalmesdk.common.mina.msg;

import com.alibaba.fastjson.JSONObject;

/** Reply to simcardState. */
public class G2SimCardStateRsp extends G2Rsp {

	public G2SimCardStateRsp(JSONObject jsonObject) {
		super(jsonObject);
	}

	/**
	 * 1: SIM slot 1, 0: cloud SIM.
	 */
	public int getDataChannel() {
		return getDataIntProperty("dataChannel");
	}

	/**
	 * 1 when a card is in SIM slot 1.
	 */
	public int getSim1Exist() {
		return getDataIntProperty("sim1Exist");
	}

	/**
	 * 2: SIM slot 1 may not be chosen by the user.
	 */
	public int getSim1Cfg() {
		return getDataIntProperty("sim1Cfg");
	}
}
