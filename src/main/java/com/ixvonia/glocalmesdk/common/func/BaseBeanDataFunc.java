/*
 * Unwraps a BaseResponseData envelope inside an RxJava chain and returns its payload only when the
 * result code is "00000000". Codes 00000006, 00000007 and 00000008 become TokenTimeOutException,
 * and any other non-empty code becomes ServerException. A null envelope or an empty code becomes
 * RxNetException, so every failure reaches the subscriber's error path instead of onNext.
 */
package com.ixvonia.glocalmesdk.common.func;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.ixvonia.glocalmesdk.common.basebean.BaseResponseData;
import com.ixvonia.glocalmesdk.common.http.exception.RxNetException;
import com.ixvonia.glocalmesdk.common.http.exception.ServerException;
import com.ixvonia.glocalmesdk.common.http.exception.TokenTimeOutException;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class BaseBeanDataFunc<T> implements Function<BaseResponseData<T>, T> {
    @Override
    public T apply(@NonNull BaseResponseData<T> response) throws Exception {
        // Throw RxNetException if response is null
        if (response == null) {
            throw new RxNetException(new NullPointerException(), "1010,response is null");
        }
        // Throw RxNetException if response is not a BaseResponseData
        if (!(response instanceof BaseResponseData)) {
            throw new RxNetException(new RuntimeException("PARSE_ERROR"), "1001");
        }
        // Throw RxNetException if result code is empty
        if (TextUtils.isEmpty(response.getResultCode())) {
            throw new RxNetException(new RuntimeException("PARSE_ERROR"), "1001,result code is null");
        }
        // Throw TokenTimeOutException or ServerException if result code is not "00000000"
        if (!"00000000".equalsIgnoreCase(response.getResultCode())) {
            if("00000007".equalsIgnoreCase(response.getResultCode())
                    || "00000006".equalsIgnoreCase(response.getResultCode())
                    || "00000008".equalsIgnoreCase(response.getResultCode())){
                throw new TokenTimeOutException(response.getResultCode(), response.getResultDesc());
            } else {
                // Concatenating with "" turns a null description into the text "null", so
                // ServerException never gets a null message here.
                throw new ServerException(response.getResultCode(), "" + response.getResultDesc());
            }

        }
        T data = response.getData();
        if (data == null) {
            // RxJava 2 does not allow a mapper to return null, so a null payload is replaced by an
            // empty fastjson JSONObject through an unchecked cast. If T is not a supertype of
            // JSONObject, the ClassCastException appears where the caller uses the value.
            data = (T) JSON.parseObject("{}");
        }
        return data;
    }
}
