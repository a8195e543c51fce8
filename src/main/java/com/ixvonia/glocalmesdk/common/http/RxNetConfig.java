/*
 * Mutable settings that RxNetClient.init reads when it builds the HTTP stack. Setters return this
 * so calls can be chained. Only context and baseUrl are required by init; every other object field
 * is skipped when null. The three timeouts are plain longs that default to 0 and are applied
 * whenever they are not negative. CertificateModel carries the key store and certificate streams
 * for custom TLS trust, and DefaultHostnameVerifier is the verifier init installs before any
 * configured one.
 */
package com.ixvonia.glocalmesdk.common.http;

import android.app.Application;

import com.ixvonia.glocalmesdk.common.http.cookie.CookieManger;
import com.ixvonia.glocalmesdk.common.http.model.HttpHeaders;
import com.ixvonia.glocalmesdk.common.http.utils.Utils;

import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.Dns;
import okhttp3.Interceptor;

import retrofit2.Converter;

public class RxNetConfig {

    //公共配置
    private String tag = "RxNetClient";
    /**
     * Typed as Application, so the stored context lives as long as the process rather than as long
     * as one screen.
     */
    private Application context;                //上下文，必须设置
    private boolean debug;                      //是否debug输出
    private String baseUrl;                     //全局baserul，必须设置
    /**
     * All three timeouts are passed to OkHttp in milliseconds.
     */
    private long connectTimeout;                //全局的连接超时时间
    /**
     * Handed to the headers interceptor, and only when commonHeaders is non-null.
     */
    private HashMap<String, String> cookiesMap;
    private Dns dns;

    public long getWriteTimeout() {
        return writeTimeout;
    }

    public RxNetConfig setWriteTimeout(long writeTimeout) {
        this.writeTimeout = writeTimeout;
        return this;
    }

    private long writeTimeout;               //全局的写入超时时间
    private long readTimeout;                   //全局的读取超时时间

    private Converter.Factory converterFactory; //数据转换器
    private HostnameVerifier hostnameVerifier;  //主机名验证
    private CookieManger cookieJar;        //cookie管理
    private HttpHeaders commonHeaders;          //全局公共请求头
    private Interceptor globalInterceptor;      //全局Interceptor
    private Interceptor netInterceptor;         //全局网络拦截器
    private CertificateModel certificates;

    public RxNetConfig() {
        // Starting with an empty header set means init adds the headers interceptor even when no
        // headers are set. Passing null to setCommonHeaders is the only way to leave it out.
        commonHeaders = new HttpHeaders();
    }

    public Application getContext() {
        return context;
    }

    public RxNetConfig setContext(Application context) {
        // init also rejects a config whose context was never set, so this setter must be called
        // before RxNetClient.init.
        Utils.checkNotNull(context, "context == null");
        this.context = context;
        return this;
    }

    public boolean isDebug() {
        return debug;
    }

    public RxNetConfig setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public RxNetConfig setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public String getTag() {
        // The check runs when the tag is read, not when it is set. init reads the tag only when
        // debug is on.
        Utils.checkNotNull(tag, "tag == null");

        return tag;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public RxNetConfig setBaseUrl(String baseUrl) {
        Utils.checkNotNull(baseUrl, "baseUrl == null");

        this.baseUrl = baseUrl;
        return this;
    }

    public HttpHeaders getCommonHeaders() {
        return commonHeaders;
    }

    public RxNetConfig setCommonHeaders(HttpHeaders commonHeaders) {
        this.commonHeaders = commonHeaders;
        return this;
    }

    public CookieManger getCookieJar() {
        return cookieJar;
    }

    public RxNetConfig setCookieJar(CookieManger cookieJar) {
        this.cookieJar = cookieJar;
        return this;
    }

    public Converter.Factory getConverterFactory() {
        return converterFactory;
    }

    public RxNetConfig setConverterFactory(Converter.Factory converterFactory) {
        this.converterFactory = converterFactory;
        return this;
    }

    public Interceptor getGlobalInterceptor() {
        return globalInterceptor;
    }

    public RxNetConfig setGlobalInterceptor(Interceptor globalInterceptor) {
        this.globalInterceptor = globalInterceptor;
        return this;
    }

    public Interceptor getNetInterceptor() {
        return netInterceptor;
    }

    public RxNetConfig setNetInterceptor(Interceptor netInterceptor) {
        this.netInterceptor = netInterceptor;
        return this;
    }

    public CertificateModel getCertificates() {
        return certificates;
    }

    public RxNetConfig setCertificates(CertificateModel certificates) {
        this.certificates = certificates;
        return this;
    }

    public HostnameVerifier getHostnameVerifier() {
        return hostnameVerifier;
    }

    public RxNetConfig setHostnameVerifier(HostnameVerifier hostnameVerifier) {
        this.hostnameVerifier = hostnameVerifier;
        return this;
    }

    public long getConnectTimeout() {
        return connectTimeout;
    }

    /**
     * 0, the default, reaches OkHttp as no timeout. A negative value makes init keep
     * LansaTraConstants.DEFAULT_CONNECT_TIMEOUT instead, and the read and write setters behave the
     * same way.
     */
    public RxNetConfig setConnectTimeout(long connectTimeout) {
        this.connectTimeout = connectTimeout;
        return this;
    }

    public long getReadTimeout() {
        return readTimeout;
    }

    public RxNetConfig setReadTimeout(long readTimeout) {
        this.readTimeout = readTimeout;
        return this;
    }

    public HashMap<String, String> getCookiesMap() {
        return cookiesMap;
    }

    public RxNetConfig setCookiesMap(HashMap<String, String> cookiesMap) {
        this.cookiesMap = cookiesMap;
        return this;
    }

    /**
     * https的全局自签名证书
     */
    public static class CertificateModel {
        /**
         * init passes these streams to HttpsUtils.getSslSocketFactory together with bksFile and
         * password, but only when a CertificateModel has been set.
         */
        private InputStream[] certificates;//公钥证书(可多个)
        private InputStream bksFile;//私钥
        private String password;//密码

        public InputStream[] getCertificates() {
            return certificates;
        }

        public void setCertificates(InputStream[] certificates) {
            this.certificates = certificates;
        }

        public InputStream getBksFile() {
            return bksFile;
        }

        public void setBksFile(InputStream bksFile) {
            this.bksFile = bksFile;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        @Override
        public String toString() {
            return "CertificateModel{" +
                    "certificates=" + Arrays.toString(certificates) +
                    ", bksFile=" + bksFile +
                    ", password='" + password + '\'' +
                    '}';
        }
    }

    /**
     * 默认的Hostname验证规则
     */
    public static class DefaultHostnameVerifier implements HostnameVerifier {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            // The platform default is looked up on every call, so a verifier installed later with
            // HttpsURLConnection.setDefaultHostnameVerifier is also used.
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    }

    public Dns getDns() {
        return dns;
    }

    /**
     * When this stays null, init leaves OkHttp's own DNS resolution in place.
     */
    public RxNetConfig setDns(Dns dns) {
        this.dns = dns;
        return this;
    }
}
