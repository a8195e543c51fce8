package com.lanrotor.lansatra.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time constants and formatting.
 */
public class TimeUtil {
    public static final long ONE_HOUR = 60 * 60 * 1000L;
    public static final long ONE_DAY = 24 * ONE_HOUR;

    public static String long2String(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    /**
     * The moment that lies the given number of days after startTime.
     */
    public static long getNextDaysTimeInMillis(long startTime, long days) {
        return startTime + days * ONE_DAY;
    }
}
