package com.lanrotor.lansatra.base_view.widget.varyview;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Switches a screen between its data view and its state views (loading, empty, error). The data
 * view is the screen's content; a retry on an error view is reported to the listener.
 */
public class VaryViewHelper {
    private final Context context;
    private OnRetryClickListener onRetryClickListener;

    public VaryViewHelper(Context context) {
        this.context = context;
    }

    public void setOnRetryClickListener(OnRetryClickListener onRetryClickListener) {
        this.onRetryClickListener = onRetryClickListener;
    }

    public void showDataView() {
        if (context instanceof Activity) {
            ViewGroup content = ((Activity) context).findViewById(android.R.id.content);
            if (content != null && content.getChildCount() > 0) {
                content.getChildAt(0).setVisibility(View.VISIBLE);
            }
        }
    }

    public interface OnRetryClickListener {
        void onRetryClick();
    }
}
