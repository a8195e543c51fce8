/*
 * intercept returns at once, building no text, when logging is off or the level is NONE. Otherwise
 * it logs the request, proceeds, times the call and logs the response. A failed call is logged
 * through HttpLog.e and rethrown. The level is volatile, so setLevel can change it while calls run
 * on other threads.
 */
package com.ixvonia.glocalmesdk.common.http.interceptor;

import com.ixvonia.glocalmesdk.common.http.utils.HttpLog;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

/**
 * Logs each request and response through HttpLog under the given tag: the first line (BASIC), the
 * headers too (HEADERS) and text bodies too (BODY).
 */
public class HttpLoggingInterceptor implements Interceptor {
    /**
     * 1024 * 1024 = 1048576 bytes is the most response body text copied into a log line.
     */
    private static final long MAX_BODY = 1024 * 1024;
    private final String tag;
    private final boolean isLogEnable;
    private volatile Level level = Level.NONE;

    public enum Level {
        NONE, BASIC, HEADERS, BODY
    }

    public HttpLoggingInterceptor(String tag, boolean isLogEnable) {
        this.tag = tag;
        this.isLogEnable = isLogEnable;
    }

    public HttpLoggingInterceptor setLevel(Level level) {
        // A null level becomes NONE, so intercept never compares against null.
        this.level = level == null ? Level.NONE : level;
        return this;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // isLogEnable is fixed at construction and silences the interceptor whatever level is set.
        if (!isLogEnable || level == Level.NONE) {
            return chain.proceed(request);
        }
        // The levels nest: BODY also prints headers, and HEADERS prints the first line too.
        boolean headers = level == Level.HEADERS || level == Level.BODY;
        boolean body = level == Level.BODY;
        StringBuilder sb = new StringBuilder("--> ").append(request.method()).append(' ').append(request.url());
        if (headers) sb.append('\n').append(request.headers());
        RequestBody requestBody = request.body();
        // Only text-like bodies are copied into a buffer. A body with no content type is never
        // printed.
        if (body && requestBody != null && isText(requestBody.contentType())) {
            Buffer buffer = new Buffer();
            requestBody.writeTo(buffer);
            sb.append('\n').append(buffer.readUtf8());
        }
        log(sb.toString());
        // The clock starts after the request is logged, so the time shown covers only the rest of
        // the chain.
        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            HttpLog.e(tag, "<-- HTTP FAILED: " + request.url(), e);
            // Rethrowing keeps the failure visible to the caller; logging does not swallow it.
            throw e;
        }
        sb = new StringBuilder("<-- ").append(response.code()).append(' ').append(response.message())
                .append(' ').append(response.request().url())
                .append(" (").append(TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start)).append("ms)");
        if (headers) sb.append('\n').append(response.headers());
        if (body && response.body() != null && isText(response.body().contentType())) {
            // peekBody reads a copy of up to MAX_BODY bytes, so the caller can still read the
            // returned body.
            sb.append('\n').append(response.peekBody(MAX_BODY).string());
        }
        log(sb.toString());
        return response;
    }

    private void log(String msg) {
        HttpLog.d(tag, msg);
    }

    /**
     * For "application/json; charset=utf-8" the subtype is "json", which gives true. "image/png"
     * gives false, and a null type gives false.
     */
    private static boolean isText(MediaType type) {
        if (type == null) return false;
        String subtype = type.subtype().toLowerCase();
        return "text".equals(type.type()) || subtype.contains("json") || subtype.contains("xml")
                || subtype.contains("html") || subtype.contains("x-www-form-urlencoded");
    }
}
