// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): the text header ("pull
// down to refresh", "refreshing", ...). The texts can be replaced through the static fields.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * Text only: unlike the library's classic header, it draws no arrow, progress icon or last-update
 * time; states it does not name keep the previous text.
 */
public class ClassicsHeader extends TextView implements RefreshHeader {
    public static String REFRESH_HEADER_PULLING = "Pull down to refresh";
    public static String REFRESH_HEADER_RELEASE = "Release to refresh";
    public static String REFRESH_HEADER_REFRESHING = "Refreshing...";
    public static String REFRESH_HEADER_FINISH = "Refresh finished";

    public ClassicsHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStateChanged(RefreshState state) {
        switch (state) {
            case PullDownToRefresh: setText(REFRESH_HEADER_PULLING); break;
            case ReleaseToRefresh: setText(REFRESH_HEADER_RELEASE); break;
            case Refreshing: setText(REFRESH_HEADER_REFRESHING); break;
            case RefreshFinish: setText(REFRESH_HEADER_FINISH); break;
            default: break;
        }
    }
}
