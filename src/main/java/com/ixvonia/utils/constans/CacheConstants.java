/*
 * Time units counted in seconds: a minute is 60, an hour 3600, a day 86400.
 */
package com.ixvonia.utils.constans;

public interface CacheConstants {
    int SEC = 1;
    int MIN = SEC * 60;
    int HOUR = MIN * 60;
    int DAY = HOUR * 24;
}
