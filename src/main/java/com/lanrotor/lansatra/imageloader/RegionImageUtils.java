/*
 * Builds image URLs for country icons, country images and continent images, and loads a remote
 * config map of image prefixes and banner data. Each URL getter first uses a prefix from
 * UserDataManager's image config map when it is present and non-empty. Otherwise it joins the
 * built-in base URL, chosen by isInReleaseMode, with a fixed path. getUrlConfig fetches
 * RemoteConfig.json from that base and parses it with getImageConfigFromJson, whose map keys match
 * the ones the getters look up. If that fails it falls back to a cached copy and then to a bundled
 * raw resource, and the result may receive generated per-language banner entries.
 */
package com.lanrotor.lansatra.imageloader;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.ixvonia.utils.utilcode.LogUtils;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.util.ResUtil;
import com.lanrotor.lansatra.environment.Environment;
import com.lanrotor.lansatra.model.beans.BannerUrlBean;
import com.lanrotor.lansatra.model.util.ContextKeeper;
import com.lanrotor.lansatra.model.util.LocalLanguageManager;
import com.lanrotor.lansatra.model.util.UserDataManager;
import com.lanrotor.lansatra.util.FileUtil;
import com.lanrotor.lansatra.util.StringUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public final class RegionImageUtils {
    //用于地区图标相关查询url
    private static final String UKELINK_BASE_IMAGE_URL_TEST = "https://images-test.example/app";
    private static final String UKELINK_BASE_IMAGE_URL_OFFICIAL = "https://images.example/app";


    //公共前缀url，其中最为关键的是通过url前缀，区分分国家，国家地区、洲、国家小图标等
    private static String UKELINK_ICON_FOR_COUNTRY_URL = "/ImageLibrary/Android/iconsForCountry/";//国家小图标-Url
    private static String UKELINK_IMAGE_FOR_COUNTRY_URL = "/ImageLibrary/Android/imagesForCountry/";//国家图标-Url
    private static String UKELINK_IMAGE_FOR_GROUP_URL = "/ImageLibrary/Android/imagesForGroupArea/";//区域大图-Url
    /**
     * 获取基础的图片查询URL
     *
     * @return
     */
    public static String getBaseImageUrl() {
        // Release mode selects the official host and any other environment the test host; every
        // built-in fallback URL and the RemoteConfig.json fetch start from this value.
        String baseUrl;
        if (isInReleaseMode()) {
            baseUrl = UKELINK_BASE_IMAGE_URL_OFFICIAL;
        } else {
            baseUrl = UKELINK_BASE_IMAGE_URL_TEST;
        }

        return baseUrl;
    }

    /**
     * 获取国家小图标
     *
     * @param countryCode 国家代码
     * @return
     */
    public static String getRegionSmallIcon(String countryCode) {
        // The lookup has two steps: a non-empty iconForCountry prefix from the image config wins,
        // and otherwise the base plus the icon path is used. The code is upper-cased in both
        // cases, so "us" gives prefix + "US.png", while a null or empty code returns an empty
        // string.
        if(UserDataManager.getInstance().getImageConfig() != null){
            String iconForCountry =  UserDataManager.getInstance().getImageConfig().get("iconForCountry");
            if(!TextUtils.isEmpty(iconForCountry) && !TextUtils.isEmpty(countryCode)){
                return iconForCountry + countryCode.toUpperCase() + ".png";
            }
        }
        if (!TextUtils.isEmpty(countryCode)) {
            return getBaseImageUrl() + UKELINK_ICON_FOR_COUNTRY_URL + countryCode
                    .toUpperCase() + ".png";
        } else {
            return "";
        }
    }


    /**
     * 通过国家代码，获取区域图标
     *
     * @param countryCode 国家代码
     * @return
     */
    public static String getRegionBigImage(String countryCode) {
        // This follows the same order as the small icon but uses the imageForCountry key, the
        // country-image path and a .jpg suffix, so "jp" becomes prefix + "JP.jpg".
        if(UserDataManager.getInstance().getImageConfig() != null){
            String iconForCountry =  UserDataManager.getInstance().getImageConfig().get("imageForCountry");
            if(!TextUtils.isEmpty(iconForCountry) && !TextUtils.isEmpty(countryCode)){
                return iconForCountry + countryCode.toUpperCase() + ".jpg";
            }
        }
        if (!TextUtils.isEmpty(countryCode)) {
            return getBaseImageUrl() + UKELINK_IMAGE_FOR_COUNTRY_URL +
                    countryCode.toUpperCase() + ".jpg";
        } else {
            return "";
        }
    }

    /**
     * 获取区域大图，通过大洲来区分
     *
     * @param groupArea
     * @return
     */
    public static String getGroupAreaBigImage(String groupArea) {
        // The imageForGroupArea prefix takes the upper-cased name, so "Asia" gives prefix +
        // "ASIA.png". The built-in fallback instead trims the name and keeps its case, giving base
        // + group path + "Asia.png".
        if(UserDataManager.getInstance().getImageConfig() != null){
            String iconForCountry =  UserDataManager.getInstance().getImageConfig().get("imageForGroupArea");
            if(!TextUtils.isEmpty(iconForCountry) && !TextUtils.isEmpty(groupArea)){
                return iconForCountry + groupArea.toUpperCase() + ".png";
            }
        }
        if (!TextUtils.isEmpty(groupArea)) {
            return getBaseImageUrl() + UKELINK_IMAGE_FOR_GROUP_URL + groupArea.trim() + ".png";
        } else {
            return "";
        }
    }

    /**
     * 获取区域大图，通过大洲来区分
     *
     * @param groupArea
     * @return
     */
    public static int getLocalGroupAreaBigImage(String groupArea) {
        // This is the offline counterpart and returns a mipmap id. Names are compared
        // case-insensitively with seven fixed spellings, so "asia" matches but "Europe" does not,
        // because the literal is "European". Null, empty or unmatched names get the default region
        // image.
        if (!TextUtils.isEmpty(groupArea)) {
            if("Asia".equalsIgnoreCase(groupArea)){
                return R.mipmap.icon_continent_asia;
            }else if("European".equalsIgnoreCase(groupArea)){
                return R.mipmap.icon_continent_europe;
            }else if("Africa".equalsIgnoreCase(groupArea)){
                return R.mipmap.icon_continent_africa;
            }else if("Oceania".equalsIgnoreCase(groupArea)){
                return R.mipmap.icon_continent_australia;
            }else if("Antarctica".equalsIgnoreCase(groupArea)){
                return R.mipmap.icon_continent_antarctica;
            }else if("SouthAmerica".equalsIgnoreCase(groupArea)){
                return R.mipmap.icon_continent_south_america;
            }else if("NorthAmerica".equalsIgnoreCase(groupArea)){
                return R.mipmap.icon_continent_north_america;
            }
        }
        return R.mipmap.icon_region_big_defaut;
    }

    public static boolean isInReleaseMode(){
        // Release mode depends on whether the current environment's base URL contains a fixed host
        // fragment, ignoring case; the same flag also picks the releaseSource or debugSource block
        // of the config JSON.
        return StringUtils.containsIgnoreCase(Environment.Companion
                .getInstance()
                .getEnvironmentBean().getBaseUrl(),"saas.example");
    }

    public static HashMap<String, String> getImageConfigFromJson(String jsonStr) {
        boolean inReleaseMode = isInReleaseMode();
        HashMap<String,String> resultMap = new HashMap<>();
        // The parser expects a top-level version string and a releaseSource or debugSource object
        // holding imageSource and bannerSource, where imageSource has three entries that each
        // carry an AndroidUrl. Any missing key, wrong type or unparsable text throws, and the
        // catch turns that into a null return instead of a partial map.
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            String versionStr = jsonObject.getString("version");
            resultMap.put("version",versionStr);
            JSONObject sourceJsonObj;
            if (inReleaseMode) {
                sourceJsonObj = jsonObject.getJSONObject("releaseSource");
            } else {
                sourceJsonObj = jsonObject.getJSONObject("debugSource");
            }

            //获取图片源信息加入到返回Map
            JSONObject imageSourceJSON = sourceJsonObj.getJSONObject("imageSource");
            JSONObject iconObj = imageSourceJSON.getJSONObject("iconForCountry");
            String icon = iconObj.getString("AndroidUrl");

            String image = imageSourceJSON.getJSONObject("imageForCountry").getString("AndroidUrl");

            String groupImage = imageSourceJSON.getJSONObject("imageForGroupArea").getString("AndroidUrl");
            resultMap.put("iconForCountry",icon);
            resultMap.put("imageForCountry",image);
            resultMap.put("imageForGroupArea",groupImage);

            //获取图片链接源信息加入到返回Map
            JSONObject bannerSourceJSON = sourceJsonObj.getJSONObject("bannerSource");
            // Every bannerSource key is copied with getString. Because version and the three image
            // keys are already present, a successful parse holds four entries plus one per banner
            // key, and a banner key that repeats an earlier name overwrites it.
            Iterator<String> iterator = bannerSourceJSON.keys();
            while(iterator.hasNext()){
                String key = iterator.next();
                String value = bannerSourceJSON.getString(key);
                resultMap.put(key,value);
            }
            return resultMap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Observable<HashMap<String,String>> getUrlConfig(Context context){
        // enqueue runs the request on OkHttp's own thread, so subscribe returns at once. On
        // network failure or a failed body read an empty string is emitted, which sends the map
        // step below down the fallback path.
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                OkHttpClient okHttpClient = new OkHttpClient();
                String url = RegionImageUtils.getBaseImageUrl() + "/" + "RemoteConfig.json";
                LogUtils.d("getUrlConfig url  = "+url);
                Request request = new Request.Builder()
                        .url(url)
                        .build();
                Call call1 = okHttpClient.newCall(request);
                call1.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        emitter.onNext("");
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        try {
                            emitter.onNext(response.body().string());
                        } catch (IOException e) {
                            emitter.onNext("");
                        }
                    }
                });
            }
        }).map(jsonStr ->{
            HashMap<String, String> resultMap = null;
            if(!TextUtils.isEmpty(jsonStr)){
                resultMap = RegionImageUtils.getImageConfigFromJson(jsonStr);
            }
            // More than four entries means at least one banner key beyond version and the three
            // image URLs, and only such a result is written to the cache file. Otherwise,
            // including the empty string from a failed fetch, the cached copy under the context's
            // cache directory is parsed instead.
            if(resultMap != null && resultMap.size() > 4){
                FileUtil.saveFile(jsonStr,"remoteConfig/remoteConfig.json");
            }else{
                String json = FileUtil.readFileToString(context.getCacheDir() + "/remoteConfig/remoteConfig.json");
                resultMap = RegionImageUtils.getImageConfigFromJson(json);
            }
            // When neither the download nor the cache yields more than four entries, the bundled
            // raw remoteconfig resource is parsed, and that result is used even if it is null or
            // small.
            if(resultMap == null || resultMap.size() <= 4){
                String json = ResUtil.rawRead(context,R.raw.remoteconfig);
                resultMap = RegionImageUtils.getImageConfigFromJson(json);
            }
            // This step receives whatever map survived the fallbacks and may add generated banner
            // entries to it in place before the map is emitted.
            addLocalBannersIfDefaultIsShop(resultMap);
            return resultMap;
        });
    }

    public static String getLangTypeWith_() {
        String languageStr;
        // A user locale from LocalLanguageManager takes precedence, and the system default is used
        // only when that call returns null.
        Locale locale = LocalLanguageManager.getUserLocale(ContextKeeper.getAppCtx());
        if(locale == null){
            locale = Locale.getDefault();
        }
        // The tag is chosen from the locale's country, not its language, so a locale with country
        // HK yields zh-TW and any unlisted country yields en-US. The hyphen is then replaced, so
        // country JP returns "ja_JP", which matches the language keys in createLocalJson.
        String country = locale.getCountry();
        if("CN".equalsIgnoreCase(country)){
            languageStr = "zh-CN";
        }else if("TW".equalsIgnoreCase(country) || "HK".equalsIgnoreCase(country)){
            languageStr = "zh-TW";
        }else if("AE".equalsIgnoreCase(country)){
            languageStr = "ar-AE";
        }else if("JP".equalsIgnoreCase(country)){
            languageStr = "ja-JP";
        }else if("DE".equalsIgnoreCase(country)){
            languageStr = "de-DE";
        }else if("FR".equalsIgnoreCase(country)){
            languageStr = "fr-FR";
        }else if("KR".equalsIgnoreCase(country)){
            languageStr = "ko-KR";
        }else{
            languageStr = "en-US";
        }
        LogUtils.d("languageStr=" + languageStr);
        return languageStr.replace("-","_");
    }

    private static void addLocalBannersIfDefaultIsShop(HashMap<String, String> resultMap){
        // Generated banners are triggered only when default_banner parses to exactly one entry
        // whose link equals the shop home URL, ignoring case. Parse errors are printed and
        // ignored, which leaves the map unchanged.
        if(resultMap != null && resultMap.size() > 0){
            String defaultBanner = resultMap.get("default_banner");
            try{
                List<BannerUrlBean> bannerList = JSON.parseArray(defaultBanner, BannerUrlBean.class);
                if(bannerList != null && bannerList.size() == 1 && "https://www.shop.example".equalsIgnoreCase(bannerList.get(0).getLinkUrl())){
                    createLocalJson(resultMap);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    private static void createLocalJson(HashMap<String, String> resultMap){
        // For each of these eight keys a two-item list is built: an icon entry and a banner entry,
        // both using bundled mipmap images as android.resource URIs for the Android and iOS
        // fields. The list is serialized with Gson under key + "_banner", so "default" overwrites
        // the default_banner entry that triggered this call.
        String[] languageArray = {"zh_CN","zh_TW","en_US","ja_JP","de_DE","fr_FR","ko_KR","default"};
        String iconForCountry = Uri.parse("android.resource://" + ContextKeeper.getAppCtx().getPackageName()
                + "/" + R.mipmap.icon_face).toString();
        String imageForCountr = Uri.parse("android.resource://" + ContextKeeper.getAppCtx().getPackageName()
                + "/" + R.mipmap.icon_lansatra).toString();
        for(String languageStr:languageArray){
            List<BannerUrlBean> urlList = new ArrayList<>();
            BannerUrlBean renal_decice_icon = new BannerUrlBean();
            renal_decice_icon.setAndroidUrl(iconForCountry);
            renal_decice_icon.setIOSUrl(iconForCountry);
            BannerUrlBean renal_banner = new BannerUrlBean();
            renal_banner.setAndroidUrl(imageForCountr);
            renal_banner.setIOSUrl(imageForCountr);

            // zh_CN and zh_TW get shop links with their own lang parameter, while every other key
            // shares the en-US shop link and differs only in the banner's product link.
            switch (languageStr){
                case "zh_CN":
                    renal_decice_icon.setLinkUrl("https://www.shop.example/?lang=zh-CN&giso=HK");
                    renal_banner.setLinkUrl("https://detail.tmall.com/item.htm?spm=a220m.1000858.1000725.5.54596672tP0Ibd&id=558802961792&skuId=3562562104212&user_id=2248273128&cat_id=2&is_b=1&rn=3069ed56fe585fe");
                    break;
                case "zh_TW":
                    renal_decice_icon.setLinkUrl("https://www.shop.example/?lang=zh-TW&giso=HK");
                    renal_banner.setLinkUrl("https://www.amazon.com/LansaTra-Hotspot-Upgraded-Worldwide-International/dp/B072KKF37M/ref=sr_1_1_sspa?ie=UTF8&qid=1545272072&sr=8-1-spons&keywords=lansatra&psc=1");
                    break;
                case "en_US":
                    renal_decice_icon.setLinkUrl("https://www.shop.example/?lang=en-US&giso=HK");
                    renal_banner.setLinkUrl("https://www.amazon.com/dp/B072KKF37M?aaxitk=mOogSNN92Xr0iGivG-tiBQ&th=1");
                    break;
                case "ja_JP":
                    renal_decice_icon.setLinkUrl("https://www.shop.example/?lang=en-US&giso=HK");
                    renal_banner.setLinkUrl("https://www.amazon.co.jp/GlocalMe-%E3%82%B0%E3%83%AD%E3%83%BC%E3%83%90%E3%83%AB%E5%AF%BE%E5%BF%9C-");
                    break;
                case "de_DE":
                    renal_decice_icon.setLinkUrl("https://www.shop.example/?lang=en-US&giso=HK");
                    renal_banner.setLinkUrl("https://www.amazon.de/dp/B072N5B79R");
                    break;
                case "fr_FR":
                    renal_decice_icon.setLinkUrl("https://www.shop.example/?lang=en-US&giso=HK");
                    renal_banner.setLinkUrl("https://www.amazon.fr/dp/B072N5B79R/ref=twister_B01JDKFQJC?_encoding=UTF8&psc=1");
                    break;
                case "ko_KR":
                    renal_decice_icon.setLinkUrl("https://www.shop.example/?lang=en-US&giso=HK");
                    renal_banner.setLinkUrl("http://www.11st.co.kr/product/SellerProductDetail.tmall?method=getSellerProductDetail&prdNo=2012461629&trTypeCd=20&trCtgrNo=585021&lCtgrNo=8286&mCtgrNo=1020764");
                    break;
                default:
                    renal_decice_icon.setLinkUrl("https://www.shop.example/?lang=en-US&giso=HK");
                    renal_banner.setLinkUrl("https://www.amazon.com/dp/B072KKF37M?aaxitk=mOogSNN92Xr0iGivG-tiBQ&th=1");
                    break;
            }
            urlList.add(renal_decice_icon);
            urlList.add(renal_banner);
            resultMap.put(languageStr+"_banner",new Gson().toJson(urlList));
        }
    }
}
