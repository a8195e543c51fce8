/*
 * Holds one process-wide Retrofit built from an RxNetConfig. getInstance creates an empty holder.
 * init or reset checks the config, builds an OkHttpClient with timeouts, DNS, interceptors, TLS
 * and cookies, and wraps it in Retrofit with the RxJava2 call adapter. Before init succeeds,
 * getRetrofit returns null and getContext throws NullPointerException. The HttpLog flags set in
 * debug mode are static, so they change logging for the whole process.
 */
package com.ixvonia.glocalmesdk.common.http;

import android.content.Context;
import android.text.TextUtils;

import com.ixvonia.glocalmesdk.LansaTraConstants;
import com.ixvonia.glocalmesdk.common.http.https.HttpsUtils;
import com.ixvonia.glocalmesdk.common.http.interceptor.HeadersInterceptor;
import com.ixvonia.glocalmesdk.common.http.interceptor.HttpLoggingInterceptor;
import com.ixvonia.glocalmesdk.common.http.utils.HttpLog;

import java.util.concurrent.TimeUnit;

import okhttp3.Dns;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public final class RxNetClient {

    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully
     * constructed object.
     */
    private volatile static RxNetClient singleton = null;
    private RxNetConfig config;
    private Retrofit retrofit;

    private RxNetClient() {

    }

    /**
     * Each call builds a new client and Retrofit and replaces the stored ones. Retrofit objects or
     * services obtained earlier keep the old client.
     */
    public void init(RxNetConfig config) {
        if (config == null) {
            throw new RuntimeException("init first!");
        }
        // config is stored before the context and baseUrl checks. A call that fails those checks
        // still leaves getConfig returning the rejected config, while retrofit keeps its previous
        // value.
        this.config = config;
        if (config.getContext() == null) {
            throw new RuntimeException("Context can not ne null");
        }
        if (config.getBaseUrl() == null) {
            throw new RuntimeException("baseUrl can not ne null");
        }

        this.config = config;
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        //set https
        builder.hostnameVerifier(new RxNetConfig.DefaultHostnameVerifier());
        //default set connect,read,write time
        builder.connectTimeout(LansaTraConstants.DEFAULT_CONNECT_TIMEOUT, TimeUnit.MILLISECONDS);
        builder.readTimeout(LansaTraConstants.DEFAULT_READ_TIMEOUT, TimeUnit.MILLISECONDS);
        builder.writeTimeout(LansaTraConstants.DEFAULT_WRITE_TIMEOUT, TimeUnit.MILLISECONDS);
        Dns dns = config.getDns();
        if(dns != null)builder.dns(dns);
        //add headers
        if (config.getCommonHeaders() != null) {
            HeadersInterceptor headersInterceptor = new HeadersInterceptor(config.getCommonHeaders());
            headersInterceptor.setCookiesMap(config.getCookiesMap());
            builder.addInterceptor(headersInterceptor);
        }
        //set hostname Verify
        if (config.getHostnameVerifier() != null)
            builder.hostnameVerifier(config.getHostnameVerifier());
        //添加全局拦截器
        if (config.getGlobalInterceptor() != null)
            builder.addInterceptor(config.getGlobalInterceptor());
        //添加网络拦截器
        if (config.getNetInterceptor() != null)
            builder.addNetworkInterceptor(config.getNetInterceptor());
        //添加信任证书
        if (config.getCertificates() != null) {
            // The BKS key store, its password and the certificate streams together yield both a
            // socket factory and its matching trust manager, and OkHttp takes the two as a pair.
            HttpsUtils.SSLParams sslParams =
                    HttpsUtils.getSslSocketFactory(config.getCertificates().getBksFile(),
                            config.getCertificates().getPassword(),
                            config.getCertificates().getCertificates());
            builder.sslSocketFactory(sslParams.sSLSocketFactory, sslParams.trustManager);
        }
        if (config.getConnectTimeout() >= 0)
            builder.connectTimeout(config.getConnectTimeout(), TimeUnit.MILLISECONDS);
        if (config.getReadTimeout() >= 0)
            builder.readTimeout(config.getReadTimeout(), TimeUnit.MILLISECONDS);
        if (config.getWriteTimeout() >= 0)
            builder.writeTimeout(config.getWriteTimeout(), TimeUnit.MILLISECONDS);
        //add cookie manager
        if (config.getCookieJar() != null) builder.cookieJar(config.getCookieJar());
        //http log interceptor
        if (config.isDebug()) {
            String tag;
            // A null or empty tag falls back to "RxNetClient" for both the logging interceptor and
            // the HttpLog prefix.
            if(TextUtils.isEmpty(config.getTag())) {
                tag = "RxNetClient";
            } else {
                tag = config.getTag();
            }
            if (config.isDebug()) {
                HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(tag, config.isDebug());
                loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
                builder.addInterceptor(loggingInterceptor);
            }
            HttpLog.customTagPrefix = tag;
            HttpLog.allowE = config.isDebug();
            HttpLog.allowD = config.isDebug();
            HttpLog.allowI = config.isDebug();
            HttpLog.allowV = config.isDebug();

        }
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        if (config.getBaseUrl() != null) retrofitBuilder.baseUrl(config.getBaseUrl());
        // Without a converter factory, Retrofit only offers its built-in body types such as
        // ResponseBody.
        if (config.getConverterFactory() != null)
            retrofitBuilder.addConverterFactory(config.getConverterFactory());
        retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        retrofitBuilder.client(builder.build());
        retrofit = retrofitBuilder.build();
    }


    /**
     * 单例
     */
    public static RxNetClient getInstance() {
        // The outer check avoids locking once the instance exists. The inner check stops two
        // threads that both saw null from creating two instances.
        if (singleton == null) {
            synchronized (RxNetClient.class) {
                if (singleton == null) {
                    singleton = new RxNetClient();
                }
            }
        }
        return singleton;
    }

    /**
     * 获取全局的上下文
     */
    public Context getContext() {
        return config.getContext();
    }

    public RxNetConfig getConfig() {
        return config;
    }

    public void reset(RxNetConfig config) {
        init(config);
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }
}
