/*
 * Groups string keys for app events into nested interfaces by feature area, and each constant's
 * value is exactly its own name.
 */
package com.lanrotor.lansatra.event;

/**
 * Event message constants.
 */

public class EventMsgConstants {
	/**
	 * Fields declared in an interface are implicitly public static final, so a key is read as
	 * EventMsgConstants.BalanceChange.EVENT_BALANCE_CHANGE without any instance.
	 */
	public interface BalanceChange{
		String EVENT_BALANCE_CHANGE = "EVENT_BALANCE_CHANGE";
		String EVENT_PAY_AS_YOU_GO_CHANGE = "EVENT_PAY_AS_YOU_GO_CHANGE";
		String TOP_UP_BY_VOUCHER = "TOP_UP_BY_VOUCHER";

	}
	public interface AppInit {
		String EVENT_USERVICE_CONNECT = "EVENT_USERVICE_CONNECT";
	}

	public interface Order {
		String EVENT_BUY_SUCCESS = "EVENT_BUY_SUCCESS";
		String EVENT_TOP_PACKAGE = "EVENT_TOP_PACKAGE";
		String EVENT_ACTIVE_PACKAGE = "EVENT_ACTIVE_PACKAGE";
		String EVENT_UNSUBSCRIBEPKG = "EVENT_UNSUBSCRIBEPKG";
	}

	public interface PackageDetail{
		String EVENT_BUY_COUNT_CHANGE = "EVENT_BUY_COUNT_CHANGE";
	}

	public interface MyTraffic {
		String TRAFFIC_COUNT_REQUERY = "TRAFFIC_COUNT_REQUERY";
		String TRAFFIC_OVER_DUE_LIST_EXPAND = "TRAFFIC_OVER_DUE_LIST_EXPAND";
	}

	public interface Promotion {
		String EVENT_MY_PROMOTIONS = "EVENT_MY_PROMOTIONS";
		String EVENT_UPDATE_ACCOUNT_PROMOTION = "EVENT_UPDATE_ACCOUNT_PROMOTION";
	}

	public interface UserInfo {
		String EVENT_USER_INFO = "EVENT_USER_INFO";
	}

}
