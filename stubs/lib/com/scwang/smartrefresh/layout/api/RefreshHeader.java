// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): the view shown above the
// content while refreshing.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshHeader {
    android.view.View getView();

    void onStateChanged(RefreshState state);
}
