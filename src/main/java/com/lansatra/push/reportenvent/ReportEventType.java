/*
 * Plain string names for the report event kinds, each one lowercase with an _event suffix.
 */
package com.lansatra.push.reportenvent;

public class ReportEventType {
    /**
     * The register value is spelled regist_event, so any code comparing against it must match that
     * spelling exactly.
     */
    public static final String EVENT_REGISTER = "regist_event";  //上报注册事件
    public static final String EVENT_LOGIN = "login_event"; //用户登录fcm成功
    public static final String EVENT_LOGOUT = "logout_event"; //用户退出登录

    public static final String EVENT_RECEIPT = "receipt_event"; //回执消息  messageid、customerid
    public static final String EVENT_ACTIVE_TIME = "activetime_event"; //日活跃：用户日活跃上报
    public static final String EVENT_ONLINE = "online_event";//断网重连
    public static final String EVENT_BUY_TIME = "buytime_event";//购买
}
