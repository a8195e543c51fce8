/*
 * Puts the app's translated texts into the static text fields of the classic pull-to-refresh
 * header.
 */
package com.lanrotor.lansatra.view.util;

import android.content.Context;

import com.lanrotor.lansatra.R;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

/**
 * Puts the app's own (translated) texts into the pull-to-refresh header.
 */
public class SmartRefreshLayoutUtil {

    /**
     * Replaces four of the header texts. The fields are static, so the change applies to the whole
     * process, not to one layout.
     */
    public static void initSrlString(Context context) {
        ClassicsHeader.REFRESH_HEADER_PULLING = context.getString(R.string.srl_header_pulling);
        ClassicsHeader.REFRESH_HEADER_RELEASE = context.getString(R.string.srl_header_release);
        ClassicsHeader.REFRESH_HEADER_REFRESHING = context.getString(R.string.srl_header_refreshing);
        ClassicsHeader.REFRESH_HEADER_FINISH = context.getString(R.string.srl_header_finish);
    }
}
