package com.ixvonia.glocalmesdk.common.http.interceptor;

import android.text.TextUtils;

import com.ixvonia.glocalmesdk.LansaTraConstants;
import com.ixvonia.glocalmesdk.LansaTraDataManger;
import com.ixvonia.glocalmesdk.common.http.model.HttpHeaders;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the common headers (Accept-Language...) to every request, and a Cookie header holding the
 * current access token (access_token=...) followed by the cookies map entries.
 */
public class HeadersInterceptor implements Interceptor {
    private final HttpHeaders headers;
    private HashMap<String, String> cookiesMap;

    public HeadersInterceptor(HttpHeaders headers) {
        this.headers = headers;
    }

    public void setCookiesMap(HashMap<String, String> cookiesMap) {
        this.cookiesMap = cookiesMap;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        for (Map.Entry<String, String> entry : headers.headersMap.entrySet()) {
            builder.header(entry.getKey(), entry.getValue());
        }
        StringBuilder cookie = new StringBuilder();
        // The token is read per request, so a request retried after a new login sends the new one.
        String token = LansaTraDataManger.getInstance().getAccessToken();
        if (!TextUtils.isEmpty(token)) {
            cookie.append(LansaTraConstants.HEADER_TOKEN_VALUE_PREFIX).append(token);
        }
        if (cookiesMap != null) {
            for (Map.Entry<String, String> entry : cookiesMap.entrySet()) {
                if (entry.getKey() == null || entry.getValue() == null) continue;
                if (cookie.length() > 0) cookie.append("; ");
                cookie.append(entry.getKey()).append('=').append(entry.getValue());
            }
        }
        if (cookie.length() > 0) {
            builder.header(LansaTraConstants.HEADER_TOKEN_KEY, cookie.toString());
        }
        return chain.proceed(builder.build());
    }
}
