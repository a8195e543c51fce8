/*
 * Declares a Retrofit endpoint that posts a GetI18nRequest body and emits the reply as an RxJava
 * Observable of a response wrapper holding a string-to-string map.
 */
package com.ixvonia.glocalmesdk.business_app.appapi;

import com.ixvonia.glocalmesdk.business_app.apprequest.GetI18nRequest;
import com.ixvonia.glocalmesdk.common.basebean.BaseResponseData;

import java.util.HashMap;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AppErrorDescApi {

    /**
     * The path is relative, so Retrofit resolves it against the base URL of the client that builds
     * this interface, and the request runs only when the Observable is subscribed.
     */
    @POST("webmps/app/get_i18n")
    Observable<BaseResponseData<HashMap<String, String>>> GetI18n(@Body GetI18nRequest request);
}
