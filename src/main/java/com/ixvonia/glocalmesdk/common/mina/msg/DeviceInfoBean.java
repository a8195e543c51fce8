package com.ixvonia.glocalmesdk.common.mina.msg;

/**
 * One client of the device's Wi-Fi, as listed by the device (MAC in upper case, "AA:BB:CC:DD:EE:FF").
 */
public class DeviceInfoBean {
	private String mac;

	public String getMac() {
		return mac;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}
}
