/*
 * Null check that returns its argument, so it can guard a value inline.
 */
package com.ixvonia.glocalmesdk.common.http.utils;

public class Utils {
    public static <T> T checkNotNull(T t, String message) {
        if (t == null) {
            throw new NullPointerException(message);
        }
        return t;
    }
}
