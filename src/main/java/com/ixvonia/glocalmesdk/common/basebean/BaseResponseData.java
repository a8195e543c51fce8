package com.ixvonia.glocalmesdk.common.basebean;

import com.ixvonia.glocalmesdk.common.http.model.BaseBean;

/**
 * Response envelope with a payload: {"resultCode":"00000000","resultDesc":"...","data":...}.
 */
public class BaseResponseData<T> extends BaseBean {
    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "BaseResponseData{" + super.toString() + ", data=" + data + '}';
    }
}
