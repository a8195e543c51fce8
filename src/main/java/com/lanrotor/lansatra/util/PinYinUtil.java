package com.lanrotor.lansatra.util;

import java.util.Locale;

/**
 * Index keys for sorting country names. Latin names are used as they are: the key is the name in
 * lower case with only letters and digits kept, and the head char is its first letter in upper
 * case ("#" when the name has no Latin letter).
 */
public class PinYinUtil {

    public static String getPinYin(String name) {
        if (name == null) return "";
        StringBuilder sb = new StringBuilder();
        for (char c : name.toLowerCase(Locale.ROOT).toCharArray()) {
            if ((c >= 'a' && c <= 'z') || (c >= '0' && c <= '9')) {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    public static String getPinYinHeadChar(String name) {
        String pinyin = getPinYin(name);
        if (pinyin.isEmpty() || pinyin.charAt(0) < 'a') return "#";
        return pinyin.substring(0, 1).toUpperCase(Locale.ROOT);
    }
}
