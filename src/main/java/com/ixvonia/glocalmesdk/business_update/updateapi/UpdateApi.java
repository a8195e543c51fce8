/*
 * Declares Retrofit endpoints that check for and describe client software updates. Each one
 * returns the raw ResponseBody, so the caller must parse the reply itself. The two POST calls send
 * all their fields as URL query parameters rather than in a body. The combined GET call takes any
 * map of parameters, one query entry per map entry.
 */
package com.ixvonia.glocalmesdk.business_update.updateapi;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface UpdateApi {

    /*VersionDescribe（版本升级描述服务）
    * 功能描述：围绕客户移动终端软件升级服务，向终端提供升级相关的文本描述
    * 主要是提供软件更新点描述，更新版本对应的语言编码。
     */
    @POST("VersionDescribe")
    Observable<ResponseBody> versionDescribe(
            @Query("SID") String SID ,
            @Query("VER") String VER,//客户端版本号
            @Query("DID") String DID,//区域ID
            @Query("REG") String REG,//注册码原始字串，或者MAC地址
            @Query("FLG") String FLG,//制式标志
            @Query("USR") String USR//扩展用户信息
    );

   /* VersionCheck（软件升级检查）
    * 功能描述：VersionCheck的功能主要是通过对客户端提供的软件版本号、注册方式、制式、区域ID等的检验进行相应的客户端
    * 软件的升级处理。主要是判断软件的更新以及处理更新并返回更新处理标志。
     */
    @POST("VersionCheck")
    Observable<ResponseBody> versionCheck(
            @Query("SID") String SID ,
            @Query("VER") String VER,
            @Query("CFG") String CFG,
            @Query("DID") String DID,
            @Query("REG") String REG,//注册码原始字串，或者MAC地址
            @Query("FLG") String FLG,//制式标志
            @Query("USR") String USR//扩展用户信息
    );

   /* VersionCheckAndDescribe（软件升级检查与版本升级描述服务）
    * 两个接口的合并，这里主要是传map
     */
    @GET("VersionCheckAndDesc")
    Observable<ResponseBody> versionCheckAndDescribe(
            @QueryMap Map<String, String> options
    );
}
