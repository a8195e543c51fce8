// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): the text footer ("pull up
// to load more", "loading", ...).
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * Text only, without the library's arrow and progress icons.
 */
public class ClassicsFooter extends TextView implements RefreshFooter {
    public static String REFRESH_FOOTER_PULLING = "Pull up to load more";
    public static String REFRESH_FOOTER_RELEASE = "Release to load more";
    public static String REFRESH_FOOTER_LOADING = "Loading...";
    public static String REFRESH_FOOTER_FINISH = "Load finished";

    public ClassicsFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
    }

    /**
     * Size in dp of the icon beside the text.
     */
    public ClassicsFooter setDrawableSize(float size) {
        // Only the drawable padding changes here; the library resizes its icons.
        setCompoundDrawablePadding((int) (size * getResources().getDisplayMetrics().density / 2));
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStateChanged(RefreshState state) {
        switch (state) {
            case PullUpToLoad: setText(REFRESH_FOOTER_PULLING); break;
            case ReleaseToLoad: setText(REFRESH_FOOTER_RELEASE); break;
            case Loading: setText(REFRESH_FOOTER_LOADING); break;
            case LoadFinish: setText(REFRESH_FOOTER_FINISH); break;
            default: break;
        }
    }
}
