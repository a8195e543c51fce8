/*
 * Checks a response bean and passes the same object through unchanged when its result code is
 * "00000000". Otherwise it throws TokenTimeOutException for codes 00000006 to 00000008 and
 * ServerException for any other code. Unlike BaseBeanDataFunc it unwraps nothing, so it fits a map
 * step where the whole bean is the result.
 */
package com.ixvonia.glocalmesdk.common.func;

import com.ixvonia.glocalmesdk.common.http.exception.RxNetException;
import com.ixvonia.glocalmesdk.common.http.exception.ServerException;
import com.ixvonia.glocalmesdk.common.http.exception.TokenTimeOutException;
import com.ixvonia.glocalmesdk.common.http.model.BaseBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class BaseBeanFunc<T> implements Function<T, T> {
    @Override
    public T apply(@NonNull T t) throws Exception {
        // Throw RxNetException if data is null
        if (t == null) {
            throw new RxNetException(new NullPointerException(), "1010");
        }
        // Throw RxNetException if data is not a BaseBean
        if (!(t instanceof BaseBean)) {
            throw new RxNetException(new RuntimeException("PARSE_ERROR"), "1001");
        }
        BaseBean baseBean = (BaseBean) t;
        // Throw TokenTimeOutException or ServerException if result code is not "00000000"
        if (!baseBean.getResultCode().equalsIgnoreCase("00000000")) {
            if("00000007".equalsIgnoreCase(baseBean.getResultCode())
                    || "00000006".equalsIgnoreCase(baseBean.getResultCode())
                    || "00000008".equalsIgnoreCase(baseBean.getResultCode())){
                throw new TokenTimeOutException(baseBean.getResultCode(), baseBean.getResultDesc());
            } else {
                // The description goes through as is and may be null, unlike the "" + prefix used
                // in BaseBeanDataFunc.
                throw new ServerException(baseBean.getResultCode(), baseBean.getResultDesc());
            }
        }
        return t;
    }
}
