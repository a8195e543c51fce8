/*
 * Wraps a device-info response and exposes its fields through typed getters. The constructor hands
 * the JSON object to G2Rsp. Each getter then passes one fixed key to an inherited
 * getDataIntProperty, getDataBooleanProperty or getDataStringProperty helper, so the key strings
 * must match the field names in the response exactly. No state is kept here beyond what G2Rsp
 * holds, and the getters may be called in any order.
 */
package com.ixvonia.glocalmesdk.common.mina.msg;

import com.alibaba.fastjson.JSONObject;

public class G2DeviceInfoRsp extends G2Rsp {
	/**
	 * Login-state codes 0 to 4. getLoginStatus returns a plain int, so callers compare it with
	 * these constants.
	 */
	public static final int LOGIN_STATUS_IDLE = 0;
	public static final int LOGIN_STATUS_LOGGING = 1;
	public static final int LOGIN_STATUS_LOGGED = 2;
	public static final int LOGIN_STATUS_UNLOGGING = 3;
	public static final int LOGIN_STATUS_LOCAL_SIM = 4;

	/**
	 * Every getter below reads through the state that G2Rsp builds from this object.
	 */
	public G2DeviceInfoRsp(JSONObject jsonObject) {
		super(jsonObject);
	}

	public boolean isDefaultAccount () {
		return getDataBooleanProperty("defaultAccount");
	}

	public int getLoginStatus () {
		return getDataIntProperty("loginStatus");
	}

	public String getAccountName(){
		return getDataStringProperty("accountName");
	}


	/**
	 * Battery level and signal level are read as ints, while the detailed battery and signal
	 * fields further down are read as strings.
	 */
	public int getBatteryLevel () {
		return getDataIntProperty("batteryLevel");
	}

	public String getSystemVersion () {
		return getDataStringProperty("systemVersion");
	}

	public int getSignalLevel () {
		return getDataIntProperty("signalLevel");
	}

	public int getDataState () {
		return getDataIntProperty("dataState");
	}

	public String getNetworkCountryIso () {
		return getDataStringProperty("networkCountryIso");
	}

	/**
	 * The key is localImei, not deviceIMEI, so renaming the method does not change which field is
	 * read.
	 */
	public String getDeviceIMEI () {
		return getDataStringProperty("localImei");
	}


	public String getBatteryHealth () {
		return getDataStringProperty("batteryHealth");
	}

	public String getBatteryStatus() {
		return getDataStringProperty("batteryStatus");
	}

	public String getBatteryTemperature() {
		return getDataStringProperty("batteryTemperature");
	}

	public String getBatteryVoltage() {
		return getDataStringProperty("batteryVoltage");
	}

	public String getCallState() {
		return getDataStringProperty("callState");
	}

	public String getDataActivity() {
		return getDataStringProperty("dataActivity");
	}

	public String getFirmwareVersion() {
		return getDataStringProperty("firmwareVersion");
	}

	public String getModel() {
		return getDataStringProperty("model");
	}

	public String getNetworkOperator() {
		return getDataStringProperty("networkOperator");
	}

	public String getNetworkOperatorName() {
		return getDataStringProperty("networkOperatorName");
	}

	public boolean getNetworkRoaming() {
		return getDataBooleanProperty("networkRoaming");
	}

	public String getNetworkType() {
		return getDataStringProperty("networkType");
	}

	public String getPhoneType() {
		return getDataStringProperty("phoneType");
	}

	public String getSignalStrength() {
		return getDataStringProperty("signalStrength");
	}

	public String getSimCountryIso() {
		return getDataStringProperty("simCountryIso");
	}

	public String getSimOperator() {
		return getDataStringProperty("simOperator");
	}

	public String getSimOperatorName() {
		return getDataStringProperty("simOperatorName");
	}

	public String getSimSerialNumber() {
		return getDataStringProperty("simSerialNumber");
	}

	public String getSimState() {
		return getDataStringProperty("simState");
	}

	public int getTipCode() {
		return getDataIntProperty("tipCode");
	}

	public String getInitPwd() {
		return getDataStringProperty("initPwd");
	}

}
