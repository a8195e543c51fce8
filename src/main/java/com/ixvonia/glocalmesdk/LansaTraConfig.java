/*
 * Holds the SDK's configuration. It is filled in through chained setters that each return this
 * same object, and read back through matching getters. Most settings live in plain fields, but the
 * MVNO code has two layers: setMvnoCode stores a value in Hawk storage, and getMvnoCode returns
 * that stored value when present, otherwise the field set by setOfficialMvnoCode. Hawk is
 * initialized only in setApplication, so that call has to come before setMvnoCode or getMvnoCode.
 * Request headers gather in one HttpHeaders object created with the config, while the cookie and
 * error maps are kept as the references passed in.
 */
package com.ixvonia.glocalmesdk;

import android.app.Application;
import android.support.annotation.NonNull;

import com.orhanobut.hawk.Hawk;
import com.ixvonia.glocalmesdk.common.http.model.HttpHeaders;
import com.ixvonia.glocalmesdk.common.http.utils.HttpLog;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.Dns;

public class LansaTraConfig {
    /**
     * Hawk key under which setMvnoCode stores its value and getMvnoCode looks it up; changing it
     * would hide values already stored under the old key.
     */
    private static final String SP_KEY_MVNO = "USER_MVNOCODE";
    private Application application;
    private String baseUrl;
    private String mvnoCode;
    private String clientId;
    private String clientSecret;
    private String partnerCode;
    private String enterpriseCode;
    private String streamNoPrefix;
    private String langType;
    private String loginType;
    private String channelType;

    private String payUrlAliPay;
    private String payUrlUnion;
    private String payUrlPayPal;
    private String payUrlWeixin;

    private String updateUrl;
    private String updateSID;
    private String updateCFG;
    private Locale locale;

    private String payWeixinAPPID;
    private String payUrlCys;
    private String payUrlStripe;

    private Dns dns;

    /**
     * Defaults to "MIFI" until setTerminalType replaces it.
     */
    @LansaTraConstants.TerminalType
    private String terminalType = "MIFI";
    private String webPayUrl;
    private HashMap<String, String> httpErrorMap;
    private String erorDescUrl;

    private HttpLog.CustomLogger mCustomLogger;
    /**
     * Created with the config and never replaced; addHeaders adds to it and getHeaders hands out
     * this same object, so entries a caller adds through getHeaders are seen by every later
     * reader.
     */
    private HttpHeaders headers = new HttpHeaders();
    private HashMap<String, String> cookiesMap;
    private String stripePlatId;
    private String payurlWebStripe;

    public LansaTraConfig setDebug(boolean debug) {
        isDebug = debug;
        return this;
    }

    public LansaTraConfig setDebugTag(String debugTag) {
        this.debugTag = debugTag;
        return this;
    }

    /**
     * Besides storing the application, this builds Hawk on it, which the MVNO setter and getter
     * below depend on; calling it more than once runs Hawk's initialization again.
     */
    public LansaTraConfig setApplication(Application application) {
        this.application = application;
        //初始化数据存储组件
        Hawk.init(application)
                .build();
        return this;
    }

    public LansaTraConfig setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    /**
     * Unlike the other setters this leaves the mvnoCode field untouched; the value goes only to
     * Hawk, so it outlives this object and is what getMvnoCode returns from then on.
     */
    public LansaTraConfig setMvnoCode(String mvnoCode) {
        //this mvno_code is persisted through Hawk and takes precedence over the official one
        Hawk.put(SP_KEY_MVNO, mvnoCode);
        return this;
    }

    /**
     * Sets the fallback that getMvnoCode uses while nothing is stored under SP_KEY_MVNO, and the
     * value getOfficialMvnoCode returns.
     */
    public LansaTraConfig setOfficialMvnoCode(String officialMvnoCode) {
        this.mvnoCode = officialMvnoCode;
        return this;
    }

    public LansaTraConfig setClientId(String clientId) {
        this.clientId = clientId;
        return this;
    }

    public LansaTraConfig setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
        return this;
    }

    public LansaTraConfig setPartnerCode(String partnerCode) {
        this.partnerCode = partnerCode;
        return this;
    }

    public LansaTraConfig setEnterpriseCode(String enterpriseCode) {
        this.enterpriseCode = enterpriseCode;
        return this;
    }

    public LansaTraConfig setStreamNoPrefix(String streamNoPrefix) {
        this.streamNoPrefix = streamNoPrefix;
        return this;
    }

    public LansaTraConfig setLangType(String langType) {
        this.langType = langType;
        return this;
    }

    public LansaTraConfig setChannelType(String channelType) {
        this.channelType = channelType;
        return this;
    }

    public LansaTraConfig setLoginType(String loginType) {
        this.loginType = loginType;
        return this;
    }

    public LansaTraConfig setPayUrlAliPay(String payUrlAliPay) {
        this.payUrlAliPay = payUrlAliPay;
        return this;
    }

    public LansaTraConfig setPayUrlPayPal(String payUrlPayPal) {
        this.payUrlPayPal = payUrlPayPal;
        return this;
    }

    public LansaTraConfig setPayUrlUnion(String payUrlUnion) {
        this.payUrlUnion = payUrlUnion;
        return this;
    }

    public LansaTraConfig setPayUrlWeixin(String payUrlWeixin) {
        this.payUrlWeixin = payUrlWeixin;
        return this;
    }

    public LansaTraConfig setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
        return this;
    }

    public LansaTraConfig setUpdateSID(String updateSID) {
        this.updateSID = updateSID;
        return this;
    }

    public LansaTraConfig setUpdateCFG(String updateCFG) {
        this.updateCFG = updateCFG;
        return this;
    }

    public LansaTraConfig setLocale(Locale locale) {
        this.locale = locale;
        return this;
    }

    public LansaTraConfig setPayWeixinAPPID(String payWeixinAPPID) {
        this.payWeixinAPPID = payWeixinAPPID;
        return this;
    }

    public LansaTraConfig setPayUrlCys(String payUrlCys) {
        this.payUrlCys = payUrlCys;
        return this;
    }


    public LansaTraConfig setTerminalType(@LansaTraConstants.TerminalType String terminalType) {
        this.terminalType = terminalType;
        return this;
    }

    /**
     * False unless setDebug(true) is called; declared here but assigned by setDebug above.
     */
    private boolean isDebug = false;

    /**
     * Tag returned by getDebugTag when setDebugTag was never called.
     */
    private String debugTag = "UCServerApp";

    public LansaTraConfig setWebPayUrl(String web_payUrl) {
        this.webPayUrl = web_payUrl;
        return this;
    }

    /**
     * Keeps the caller's map itself, not a copy, so later changes the caller makes to it show
     * through getHttpErrorMap.
     */
    public LansaTraConfig setHttpErrorMap(HashMap<String, String> httpErrorMap) {
        this.httpErrorMap = httpErrorMap;
        return this;
    }

    public LansaTraConfig setErorDescUrl(String erorDescUrl) {
        this.erorDescUrl = erorDescUrl;
        return this;
    }

    public LansaTraConfig setPayUrlStripe(String payUrlStripe) {
        this.payUrlStripe = payUrlStripe;
        return this;
    }

    public LansaTraConfig setStripePlatId(String stripePlatId) {
        this.stripePlatId = stripePlatId;
        return this;
    }

    public LansaTraConfig setPayurlWebStripe(String payurlWebStripe) {
        this.payurlWebStripe = payurlWebStripe;
        return this;
    }



    public boolean isDebug() {
        return isDebug;
    }

    public String getDebugTag() {
        return debugTag;
    }

    public Application getApplication() {
        return application;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    /**
     * Hawk.get returns the stored value for the key, or the second argument when none is stored;
     * for example, with setOfficialMvnoCode("A") and no setMvnoCode call this returns "A", and
     * after setMvnoCode("B") it returns "B".
     */
    public String getMvnoCode() {
        return Hawk.get(SP_KEY_MVNO, mvnoCode);
    }

    public String getOfficialMvnoCode() {
        return mvnoCode;
    }

    public String getClientId() {
        return clientId;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public String getPartnerCode() {
        return partnerCode;
    }

    public String getEnterpriseCode() {
        return enterpriseCode;
    }

    public String getStreamNoPrefix() {
        return streamNoPrefix;
    }


    public String getChannelType() {
        return channelType;
    }

    public String getLangType() {
        return langType;
    }

    public String getLoginType() {
        return loginType;
    }

    public String getPayUrlAliPay() {
        return payUrlAliPay;
    }

    public String getPayUrlPayPal() {
        return payUrlPayPal;
    }

    public String getPayUrlUnion() {
        return payUrlUnion;
    }

    public String getPayUrlWeixin() {
        return payUrlWeixin;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public String getUpdateSID() {
        return updateSID;
    }

    public String getUpdateCFG() {
        return updateCFG;
    }

    public Locale getLocale() {
        return locale;
    }

    public String getPayWeixinAPPID() {
        return payWeixinAPPID;
    }

    public String getPayUrlCys() {
        return payUrlCys;
    }

    /**
     * Returns the value from setPayUrlStripe; the one from setPayurlWebStripe is read through
     * getPayurlWebStripe instead.
     */
    public String getStripeUrl() {
        return payUrlStripe;
    }

    public String getTerminalType() {
        return terminalType;
    }

    public HttpLog.CustomLogger getCustomLogger() {
        return mCustomLogger;
    }

    /**
     * No logger is set by default, so getCustomLogger returns null until this is called.
     */
    public LansaTraConfig setCustomLogger(HttpLog.CustomLogger logger) {
        mCustomLogger = logger;
        return this;
    }

    public String getWebPayUrl() {
        return webPayUrl;
    }


    public HashMap<String, String> getHttpErrorMap() {
        return httpErrorMap;
    }


    public String getErorDescUrl() {
        return erorDescUrl;
    }

    public HttpHeaders getHeaders() {
        return headers;
    }

    /**
     * Copies each entry of the given map into the shared headers, so repeated calls add up rather
     * than replace the whole set; a null map fails on entrySet with a NullPointerException.
     */
    public LansaTraConfig addHeaders(@NonNull HashMap<String, String> headers) {
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            this.headers.put(key, value);
        }
        return this;
    }

    public HashMap<String, String> getCookiesMap() {
        return cookiesMap;
    }

    /**
     * Stores the given map as is; nothing here merges it with maps from earlier calls, and
     * getCookiesMap returns null until this is called.
     */
    public LansaTraConfig setCookiesMap(@NonNull HashMap<String, String> cookiesMap) {
        this.cookiesMap = cookiesMap;
        return this;
    }

    public Dns getDns() {
        return dns;
    }

    /**
     * Stored for later retrieval through getDns; it stays null unless set.
     */
    public LansaTraConfig setDns(Dns dns) {
        this.dns = dns;
        return this;
    }

    public String getStripePlatId() {
        return stripePlatId;
    }

    public String getPayurlWebStripe() {
        return payurlWebStripe;
    }
}
