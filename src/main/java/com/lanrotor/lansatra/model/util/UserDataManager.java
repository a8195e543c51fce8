/*
 * Lazily created singleton holding session data. Balance, goods, country lists, location and a
 * generic cache live only in memory, while login, user and settings data are also written to Hawk
 * so they survive a restart. Login info is kept both in a static field and in Hawk; getLoginIdVo
 * reloads it and copies the token and user ID into the SDK data manager where those are still
 * empty. Device info and policy consent use keys suffixed with the SDK's current user ID, so they
 * must be read and written after that ID is set.
 */
package com.lanrotor.lansatra.model.util;

import android.text.TextUtils;

import com.orhanobut.hawk.Hawk;
import com.ixvonia.glocalmesdk.LansaTraClient;
import com.ixvonia.glocalmesdk.LansaTraDataManger;
import com.ixvonia.glocalmesdk.business_app.appmodol.BalanceInfo;
import com.ixvonia.glocalmesdk.business_app.appmodol.CoverCountryVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.GoodVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.LoggedInfo;
import com.ixvonia.glocalmesdk.business_app.appmodol.PromotionVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.QueryUsingGoodsInfoVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.RateVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.TerminalActivationVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.UserInfo;
import com.ixvonia.glocalmesdk.common.mina.msg.G2DeviceInfoRsp;
import com.lanrotor.lansatra.event.EventLocationItem;
import com.lanrotor.lansatra.model.beans.LoginBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UserDataManager {
    /**
     * Same values as LoginBean.LOGIN_TYPE_PHONE and LOGIN_TYPE_EMAIL.
     */
    public static final int LOGIN_TYPE_PHONE = 1;
    public static final int LOGIN_TYPE_EMAIL = 2;

    public static final String KEY_CACHE_ZIPUSERBALANCE = "KEY_CACHE_ZIPUSERBALANCE";
    public static final String KEY_CACHE_ZIPUSEROFFLISTBEAN = "KEY_CACHE_ZIPUSEROFFLISTBEAN";
    public static final String KEY_CACHE_LASTREFRESHTIME = "KEY_CACHE_LASTREFRESHTIME";

    private List<String> payMethodList;
    private BalanceInfo balanceInfo;
    private QueryUsingGoodsInfoVo mQueryUsingGoodsInfoVo;
    private List<GoodVo> diyPackageList;
    /**
     * Starts true on each new instance and is not persisted, so it resets after destroy().
     */
    private boolean showFlowThreshold = true;// 是否显示流量耗尽的提示框
    private HashMap<String, String> imageConfig;

    /**
     * Starts as an empty list, though setPromotionVoList may replace it with any list, null
     * included.
     */
    private List<PromotionVo> promotionVoList = new ArrayList<>();

    /**
     * Hawk keys: LOGIN_DATA stores a LoginBean, LOGIN_LOGGED_INFO a LoggedInfo and USER_INFO a
     * UserInfo.
     */
    private final static String LOGIN_DATA = "LOGIN_DATA";

    public final static String LOGIN_TYPE = "LOGIN_TYPE";

    private final static String LOGIN_USER_INFO = "LOGIN_USER_INFO";
    /**
     * DEVICE_INFO_BY_USERID and POLICY_AGREE are prefixes; the methods that use them append the
     * current user ID.
     */
    public final static String DEVICE_INFO_BY_USERID = "DEVICE_INFO_BY_USERID";
    public final static String USER_INFO = "USER_INFO";
    private final static String LOGIN_LOGGED_INFO = "LOGIN_LOGGED_INFO";
    public final static String BALANCE_INFO = "BALANCE_INFO";
    public final static String POLICY_AGREE = "POLICY_AGREE";
    private G2DeviceInfoRsp mG2DeviceInfoRsp;
    public static final String MIDTRANS_CLIENT_KEY = "midtrans_client_key";
    public static final String SWITCH_SIM_CARD = "switch_sim_card";
    private List<RateVo> mRateVoCoverCountry;
    private List<CoverCountryVo> mCoverCountryVoArrayList;
    private List<CoverCountryVo> mAllCoverCountryVoArrayList;
    private HashMap<String, String> mErrorDescMap;
    private EventLocationItem mLocationItem;
    private String recommendISO2 = "";
    private UserInfo userInfo;
    /**
     * Static, so it outlives destroy() and any new instance; only cleanLoginData resets it to
     * null.
     */
    private static LoggedInfo loginIdV;
    private HashMap<String, Object> cacheHashMap = new HashMap<>();
    /**
     * Starts at -1 on each new instance and changes only through setValidPackageCount.
     */
    private int validPackageCount = -1;

    private UserDataManager() {
    }

    /**
     * volatile so that the unlocked read in getInstance sees a fully constructed object.
     */
    private static volatile UserDataManager instance = null;

    public static UserDataManager getInstance() {
        if (instance == null) {
            synchronized (UserDataManager.class) {
                // The second check under the lock stops two racing threads from each creating an
                // instance.
                if (instance == null) {
                    instance = new UserDataManager();
                }
            }
        }
        return instance;
    }

    public static void destroy() {
        if (instance != null) {
            synchronized (UserDataManager.class) {
                // Only the reference is dropped. The next getInstance builds an empty instance,
                // holders of the old one keep it, and the static loginIdV and the Hawk data stay.
                instance = null;
            }
        }
    }

    public void saveLoginData(LoginBean data) {
        // A null bean is ignored, leaving whatever was stored before.
        if (data == null) {
            return;
        }
        Hawk.put(LOGIN_DATA, data);
    }

    public LoginBean getLoginData() {
        return Hawk.get(LOGIN_DATA, null);
    }

    public void saveLoggedIdVo(LoggedInfo vo) {
        if (vo == null) {
            return;
        }
        // Written to both the static field and Hawk, so the same value is returned now and after a
        // restart.
        loginIdV = vo;
        Hawk.put(LOGIN_LOGGED_INFO, vo);
    }

    public void cleanLoginData() {
        loginIdV = null;
        // LOGIN_DATA is left in Hawk, so saved login form values remain after this call.
        Hawk.delete(LOGIN_LOGGED_INFO);
        Hawk.delete(USER_INFO);
    }

    public static LoggedInfo getLoginIdVo() {
        if (loginIdV == null) {
            // After a restart the static field is empty, so the value is reloaded from Hawk once
            // and then kept.
            loginIdV = Hawk.get(LOGIN_LOGGED_INFO, null);
        }
        if (loginIdV != null) {
            // Each SDK value is filled only when it is empty. If the SDK already holds token "A"
            // and the stored info has "B", "A" stays.
            if (TextUtils.isEmpty(LansaTraDataManger.getInstance().getAccessToken())) {
                LansaTraDataManger.getInstance().setAccessToken(loginIdV.getAccessToken());
            }
            if (TextUtils.isEmpty(LansaTraDataManger.getInstance().getUserId())) {
                LansaTraDataManger.getInstance().setUserId(loginIdV.getUserId());
            }
            // The code is copied into the client config only while the SDK has no user info.
            if (LansaTraDataManger.getInstance().getUserInfo() == null) {
                LansaTraClient.getInstance().getConfig()
                        .setMvnoCode(loginIdV.getMvnoCode());
            }
        }
        return loginIdV;
    }


    /*
    * 获取当前精确定位的国家地址
    * */
    public String getCurrentLocationISO2() {
        if (mLocationItem == null) {
            // Returns an empty string, not null, when no location was set.
            return "";
        }
        return mLocationItem.iso;
    }

    /*
    * 设置当前精确定位的国家地址
    * */
    public void setLocationItem(EventLocationItem locationItem) {
        mLocationItem = locationItem;
    }

    public EventLocationItem getLocationItem() {
        return mLocationItem;
    }

    public void putUserInfo(UserInfo vo) {
        if (vo != null) {
            userInfo = vo;
            Hawk.put(USER_INFO, vo);
        }
    }

    public UserInfo getUserInfo() {
        // Reads memory first, then Hawk. The Hawk result is not stored in the field, so each call
        // reads storage again until putUserInfo is called.
        if (userInfo != null) {
            return userInfo;
        }
        return Hawk.get(USER_INFO);
    }

    public boolean isShowFlowThreshold() {
        return showFlowThreshold;
    }

    public void setShowFlowThreshold(boolean showFlowThreshold) {
        this.showFlowThreshold = showFlowThreshold;
    }

    public List<CoverCountryVo> getCoverCountryVoList() {
        return mCoverCountryVoArrayList;
    }

    public void setCoverCountryVoList(List<CoverCountryVo> coverCountryVos) {
        this.mCoverCountryVoArrayList = coverCountryVos;
    }

    public List<RateVo> getRateVoCoverCountry() {
        return mRateVoCoverCountry;
    }

    public void setRateVoCoverCountry(List<RateVo> mRateVoCoverCountry) {
        this.mRateVoCoverCountry = mRateVoCoverCountry;
    }

    public HashMap<String, String> getErrorDescMap() {
        return mErrorDescMap;
    }

    public void setErrorDescMap(HashMap<String, String> coverCountryErrorDescMap) {
        this.mErrorDescMap = coverCountryErrorDescMap;
    }

    public List<CoverCountryVo> getAllCoverCountryVoList() {
        return mAllCoverCountryVoArrayList;
    }

    public void setAllCoverCountryVoList(List<CoverCountryVo> mAllCoverCountryVoArrayList) {
        this.mAllCoverCountryVoArrayList = mAllCoverCountryVoArrayList;
    }

    public void setBalanceInfo(BalanceInfo balanceInfo) {
        this.balanceInfo = balanceInfo;
    }

    public BalanceInfo getBalanceInfo() {
        return balanceInfo;
    }

    public void setPromotionVoList(List<PromotionVo> promotionVoList) {
        this.promotionVoList = promotionVoList;
    }

    public List<PromotionVo> getPromotionVoList() {
        return promotionVoList;
    }

    public List<String> getPayMethodList() {
        return payMethodList;
    }

    public void setPayMethodList(List<String> payMethodList) {
        this.payMethodList = payMethodList;
    }

    public String getRecommendISO2() {
        return recommendISO2;
    }

    public void setRecommendISO2(String recommendISO2) {
        // Null or empty input is ignored and the previous value kept; any other value is
        // upper-cased, e.g. "sg" becomes "SG".
        if (TextUtils.isEmpty(recommendISO2)) {
            return;
        }
        this.recommendISO2 = recommendISO2.toUpperCase();
    }

    public G2DeviceInfoRsp getG2DeviceInfoRsp() {
        return mG2DeviceInfoRsp;
    }

    public void setG2DeviceInfoRsp(G2DeviceInfoRsp g2DeviceInfoRsp) {
        mG2DeviceInfoRsp = g2DeviceInfoRsp;
    }

    public void setUsingGoodsInfovo(QueryUsingGoodsInfoVo queryUsingGoodsInfoVo) {
        mQueryUsingGoodsInfoVo = queryUsingGoodsInfoVo;
    }

    public QueryUsingGoodsInfoVo getUsingGoodsInfoVo() {
        return mQueryUsingGoodsInfoVo;
    }

    public List<GoodVo> getDiyPackageList() {
        return diyPackageList;
    }

    public void setDiyPackageList(List<GoodVo> list) {
        diyPackageList = list;
    }

    public int getValidPackageCount() {
        return validPackageCount;
    }

    public void setValidPackageCount(int validPackageCount) {
        this.validPackageCount = validPackageCount;
    }

    public void setDeviceInfoByUserid(TerminalActivationVo vo) {
        // The key joins the prefix and the SDK's current user ID, so each account keeps its own
        // entry. User "42" gives DEVICE_INFO_BY_USERID42, and a null ID appends "null".
        Hawk.put(DEVICE_INFO_BY_USERID + LansaTraDataManger.getInstance().getUserId(), vo);
    }

    public TerminalActivationVo getDeviceInfoByUserid() {
        return Hawk.get(DEVICE_INFO_BY_USERID + LansaTraDataManger.getInstance().getUserId());
    }

    public void putImageConfig(HashMap<String, String> hashMap) {
        imageConfig = hashMap;
    }

    public HashMap<String, String> getImageConfig() {
        return imageConfig;
    }

    public void setPolicyAgree(boolean isAgree) {
        Hawk.put(POLICY_AGREE + LansaTraDataManger.getInstance().getUserId(), isAgree);
    }

    public boolean getPolicyAgree() {
        // Defaults to false, so a user with no stored answer counts as not agreed.
        return Hawk.get(POLICY_AGREE + LansaTraDataManger.getInstance().getUserId(), false);
    }

    public void setMidtransClientKey(String clientKey) {
        // Stored under one fixed key shared by all accounts, unlike the per-user policy flag.
        Hawk.put(MIDTRANS_CLIENT_KEY, clientKey);
    }

    public void putSwitchSimTime() {
        // Stores the wall-clock milliseconds of the latest call; getSwitchSimTime gives 0 when
        // nothing was stored.
        Hawk.put(SWITCH_SIM_CARD, System.currentTimeMillis());
    }

    public long getSwitchSimTime() {
        // the stored value is a Long, so the default has to be one too
        return Hawk.get(SWITCH_SIM_CARD, 0L);
    }

    public String getMidtransClientKey() {
        return Hawk.get(MIDTRANS_CLIENT_KEY, "");
    }

    public void clearCountryData() {
        // Clears only the two country lists; the rate list and the error map stay.
        mCoverCountryVoArrayList = null;
        mAllCoverCountryVoArrayList = null;
    }

    public void putCache(String key,Object obj){
        // Held only in memory in an unsynchronized HashMap, and not carried into a new instance
        // after destroy().
        cacheHashMap.put(key,obj);
    }

    public Object getCache(String key){
        return cacheHashMap.get(key);
    }

    public void clearCache(String key){
        cacheHashMap.remove(key);
    }

    public void clearAllCache(){
        cacheHashMap.clear();
    }
}
