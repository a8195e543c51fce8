package com.ixvonia.glocalmesdk.common.http.model;

import java.io.Serializable;
import java.util.LinkedHashMap;

/**
 * Common request headers, added to every request by HeadersInterceptor. Putting a key again
 * replaces its value.
 */
public class HttpHeaders implements Serializable {
    public final LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        if (key != null && value != null) {
            headersMap.put(key, value);
        }
    }

    @Override
    public String toString() {
        return "HttpHeaders{" + headersMap + '}';
    }
}
