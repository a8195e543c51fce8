/*
 * Generic wrapper for one list of T items, stored by reference and null until set.
 */
package com.ixvonia.glocalmesdk.business_app.appmodol;

import java.util.List;

public class PageData<T> {
    private List<T> dataList;

    public List<T> getDataList() {
        return dataList;
    }

    public void setDataList(List<T> dataList) {
        this.dataList = dataList;
    }
}
