package com.lanrotor.lansatra.util;

import java.util.regex.Pattern;

/**
 * Input checks: e-mail address, account password (6 to 16 letters and digits) and Wi-Fi
 * password (WPA: 8 to 63 printable ASCII characters).
 */
public class RegexUtil {
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");
    private static final Pattern PWD = Pattern.compile("^[A-Za-z0-9]{6,16}$");
    private static final Pattern WIFI_PWD = Pattern.compile("^[\\x20-\\x7E]{8,63}$");

    public static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email.trim()).matches();
    }

    public static boolean isRegexPwd(String pwd) {
        return pwd != null && PWD.matcher(pwd).matches();
    }

    public static boolean isWifiPwdValid(String pwd) {
        return pwd != null && WIFI_PWD.matcher(pwd).matches();
    }
}
