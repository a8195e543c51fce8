/*
 * The builder collects a context and a click listener, and create inflates the delete layout into
 * a focusable PopupWindow sized to its content. Tapping delete hands the CustomPopWindow itself to
 * the listener, which can then call dissmiss. showAsDropDown places the window under an anchor and
 * returns it for chaining.
 */
package com.lanrotor.lansatra.view.newscenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.lanrotor.lansatra.R;

/**
 * Small pop-up with one "delete" action, shown under a long-pressed message.
 */
public class CustomPopWindow {

    private final PopupWindow mPopupWindow;

    private CustomPopWindow(PopupWindowBuilder builder) {
        View contentView = LayoutInflater.from(builder.mContext).inflate(R.layout.pop_window_delete, null);
        // The last argument true makes the window focusable, so it takes touches and the back key
        // first.
        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setOutsideTouchable(true);
        // The lambda reads builder.mListener at click time, so a listener set on the builder after
        // create still applies.
        contentView.findViewById(R.id.tv_delete).setOnClickListener(v -> {
            // With no listener the tap does nothing and the window stays open.
            if (builder.mListener != null) {
                builder.mListener.onClick(this);
            }
        });
    }

    public CustomPopWindow showAsDropDown(View anchor, int xOff, int yOff) {
        mPopupWindow.showAsDropDown(anchor, xOff, yOff);
        return this;
    }

    public void dissmiss() {
        mPopupWindow.dismiss();
    }

    public interface OnClickPopWindowListener {
        void onClick(CustomPopWindow popWindow);
    }

    public static class PopupWindowBuilder {
        private final Context mContext;
        private OnClickPopWindowListener mListener;

        public PopupWindowBuilder(Context context) {
            mContext = context;
        }

        public PopupWindowBuilder setOnClickPopWindowListener(OnClickPopWindowListener listener) {
            mListener = listener;
            return this;
        }

        public CustomPopWindow create() {
            return new CustomPopWindow(this);
        }
    }
}
