package com.lanrotor.lansatra.util;

import android.text.TextUtils;

/**
 * Masks personal data for display: only a few characters at the ends stay readable.
 */
public class PrivacyStringUtil {

    /**
     * "628123456789" gives "628*****6789".
     */
    public static String getPrivacyPhone(String phone) {
        if (TextUtils.isEmpty(phone) || phone.length() < 8) return phone;
        return mask(phone, 3, 4);
    }

    /**
     * "alice@mail.example" gives "al***@mail.example".
     */
    public static String getPrivacyEmail(String email) {
        if (TextUtils.isEmpty(email)) return email;
        int at = email.indexOf('@');
        if (at <= 0) return email;
        String name = email.substring(0, at);
        String keep = name.length() > 2 ? name.substring(0, 2) : name.substring(0, 1);
        return keep + "***" + email.substring(at);
    }

    /**
     * Keeps the first character: "Smith" gives "S****".
     */
    public static String getPrivacyLastName(String name) {
        if (TextUtils.isEmpty(name) || name.length() < 2) return name;
        return mask(name, 1, 0);
    }

    /**
     * Keeps the first and last 4 characters of an id number.
     */
    public static String getPrivacyIdentification(String id) {
        if (TextUtils.isEmpty(id) || id.length() <= 8) return id;
        return mask(id, 4, 4);
    }

    private static String mask(String s, int head, int tail) {
        StringBuilder sb = new StringBuilder(s.substring(0, head));
        for (int i = head; i < s.length() - tail; i++) {
            sb.append('*');
        }
        return sb.append(s.substring(s.length() - tail)).toString();
    }
}
