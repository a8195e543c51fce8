/*
 * Splits a URL's query into a key-to-value map. When there is no '?', the whole string is taken as
 * the query, and any '#' fragment is cut off first.
 */
package com.lanrotor.lansatra.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Splits the query of a URL ("http://host/path?imei=1&pwd=2") into its parameters.
 */
public class UriParseUtil {

    public static Map<String, String> URLRequest(String url) {
        Map<String, String> params = new HashMap<>();
        if (url == null) return params;
        int q = url.indexOf('?');
        String query = q >= 0 ? url.substring(q + 1) : url;
        int hash = query.indexOf('#');
        if (hash >= 0) query = query.substring(0, hash);
        // Values are not URL-decoded. A pair with no '=' or with an empty key is dropped, and a
        // repeated key keeps its last value. For example, "a?x=1&y&=2&x=3" gives {x=3}.
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return params;
    }
}
