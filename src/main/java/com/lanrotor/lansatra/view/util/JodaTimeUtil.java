/*
 * Date helpers built on Joda-Time: most take a date string, parse it with the DateTime
 * constructor, move it by whole months or to a month boundary, and format the result with
 * FORMATE_DATE; the rest format the current time or epoch milliseconds. getDay and getStartDay
 * work as a pair to describe one reporting window. For a date in the current month, the window
 * starts on the first day of the previous month. For any other date, it covers just that date's
 * own month.
 */
package com.lanrotor.lansatra.view.util;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Days;

public class JodaTimeUtil {
    /**
     * 日期格式
     */
    private static String FORMATE_DATE = "yyyy-MM-dd";

    public static String getNowDate() {
        // Uses offset zero (UTC) rather than the device zone, so near midnight this date can
        // differ from the local date.
        return new DateTime(DateTimeZone.forOffsetHours(0)).toString(FORMATE_DATE);
    }
    public static int getDayOfTwoMonth() {

        DateTime end = new DateTime(DateTimeZone.forOffsetHours(0));
        // Counts whole days from the first day of last month up to now, then adds one so both ends
        // are counted; on 10 March of a non-leap year that is 1 Feb to 10 Mar, 37 days, so 38 is
        // returned.
        int dayE = Days.daysBetween(end.minusMonths(1).dayOfMonth().withMinimumValue(), DateTime.now()).getDays();
        return dayE + 1;
    }

    /**
     * 本地时间判断套餐是否快过期,本地时区，本地时间算
     * @param expiredTime 过期时间
     * @param day 过期时间往前推几天才算是快过期
     * @return 是否快过期
     */
    public static boolean isInvalidSoon(long expiredTime, int day){
        if(expiredTime <= 0){
            return false;
        }
        if (day <= 0){
            return false;
        }
        // daysBetween truncates to whole days, and day is added before the test against 3; with
        // day 1, expiry 2.5 days ahead gives 2+1=3, so true, while 3.5 days ahead gives 3+1=4, so
        // false; an already passed expiry gives a negative count and so true.
        return  Days.daysBetween(DateTime.now(), new DateTime(expiredTime)).plus(day).getDays() <= 3;
    }

    public static int getDay(String day){
        // In the current month the count spans last month plus this month so far; otherwise it is
        // the number of days in that date's month.
        if (isCurrMonth(day)){
           return getDayOfTwoMonth();
        } else {
           return getDayOfMonth(day);
        }
    }

    public static String getStartDay(String date){
        if (isCurrMonth(date)){
            return getFirstDayOfLastMonth(date);
        } else {
            return getFirstDayOfMonth(date);
        }
    }

    /**
     * 计算指定时间所在月的第一天
     *
     * @param day 指定时间
     */
    public static String getFirstDayOfMonth(String day) {
        return new DateTime(day).dayOfMonth().withMinimumValue().toString(FORMATE_DATE);
    }

    /**
     * 计算指定时所在月的最后一天
     *
     * @param day 指定时间
     */
    public static String getLastDayOfMonth(String day) {
        return new DateTime(day).dayOfMonth().withMaximumValue().toString(FORMATE_DATE);
    }

    /**
     * 计算指定时所在月的天数
     *
     * @param day 指定时间
     */
    public static int getDayOfMonth(String day) {
        return new DateTime(day).dayOfMonth().getMaximumValue();
    }

    public static String getLastDayOfSomeLastMonth(String day) {
        return new DateTime(day).minusMonths(1).dayOfMonth().withMaximumValue().toString(FORMATE_DATE);
    }

    public static String getLastDayOfSomeLastTwoMonth(String day) {
        return new DateTime(day).minusMonths(2).dayOfMonth().withMaximumValue().toString(FORMATE_DATE);
    }

    public static String getLastDayOfSomeNextMonth(String day) {
        return new DateTime(day).plusMonths(1).dayOfMonth().withMaximumValue().toString(FORMATE_DATE);
    }

    public static String getFirstDayOfLastMonth(String day) {
        return new DateTime(day).minusMonths(1).dayOfMonth().withMinimumValue().toString(FORMATE_DATE);
    }

    /**
     * 当前月
     *
     * @param day 指定时间
     */
    public static boolean isCurrMonth(String day) {
        // Only year and month are compared, against the device's current time.
        return new DateTime(day).toString("yyyy-MM").equals(DateTime.now().toString("yyyy-MM"));
    }

    public static String getLastHalfYearMonth() {
        // Today's UTC date is parsed back as a local midnight and moved back six months, so a date
        // in August yields the previous February as "yyyy/MM".
        return new DateTime(getNowDate())
                .minusMonths(6).toString("yyyy/MM");
    }

    public static String getFormateDate(long date) {
        return new DateTime(date).toString("yyyy/MM/dd");
    }

    public static String getFormatTimeToM(long date) {
        return new DateTime(date).toString("yyyy/MM/dd HH:mm");
    }
}
