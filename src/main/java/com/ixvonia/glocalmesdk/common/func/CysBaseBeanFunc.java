package com.ixvonia.glocalmesdk.common.func;

import com.ixvonia.glocalmesdk.LansaTraConstants;
import com.ixvonia.glocalmesdk.common.http.exception.RxNetException;
import com.ixvonia.glocalmesdk.common.http.exception.ServerException;
import com.ixvonia.glocalmesdk.common.http.model.CysBaseData;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

/**
 * Passes a payment gateway reply through when its code is "0000" and throws otherwise.
 */
public class CysBaseBeanFunc<T extends CysBaseData> implements Function<T, T> {
    @Override
    public T apply(@NonNull T t) throws Exception {
        if (t == null) {
            throw new RxNetException(new NullPointerException(), "1010");
        }
        if (!LansaTraConstants.CYBERSOURCE_SUCCESS.equals(t.getCode())) {
            throw new ServerException(t.getCode(), "" + t.getMsg());
        }
        return t;
    }
}
