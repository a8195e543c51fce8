package com.ixvonia.glocalmesdk.common.mina.msg;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A reply from the device: {"cmd":..,"code":0,"msg":..,"data":{..}}. The typed replies read their
 * values from the data part; a missing key reads as false, 0 or null.
 */
public class G2Rsp {
	private final JSONObject jsonObject;

	public G2Rsp(JSONObject jsonObject) {
		this.jsonObject = jsonObject;
	}

	private JSONObject data() {
		JSONObject data = null == jsonObject ? null : jsonObject.getJSONObject("data");
		return null == data ? new JSONObject() : data;
	}

	public boolean getDataBooleanProperty(String key) {
		return data().getBooleanValue(key);
	}

	public int getDataIntProperty(String key) {
		return data().getIntValue(key);
	}

	public String getDataStringProperty(String key) {
		return data().getString(key);
	}

	/**
	 * A JSON array under key in the data part, as a modifiable list (empty when missing).
	 */
	protected <T> List<T> getDataListProperty(String key, Class<T> clazz) {
		JSONArray array = data().getJSONArray(key);
		return null == array ? new ArrayList<T>() : new ArrayList<T>(JSON.parseArray(array.toJSONString(), clazz));
	}
}
