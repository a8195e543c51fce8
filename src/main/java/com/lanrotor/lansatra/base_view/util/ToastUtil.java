/*
 * Shows short messages in one shared system toast and, separately, a coloured banner added to an
 * Activity's window just below the top of its visible frame. The banner view, its shown flag, its
 * hide-animation state and its auto-hide timer are all static, so every Activity shares one
 * banner. showTips adds or moves the banner and restarts a five-second timer, and clear plays a
 * slide-up animation whose end removes the view. On API level 25 the toast's internal handler is
 * swapped through reflection for a wrapper that swallows exceptions raised while it handles
 * messages.
 */
package com.lanrotor.lansatra.base_view.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrotor.lansatra.R;

import java.lang.reflect.Field;
import java.util.Timer;
import java.util.TimerTask;

public class ToastUtil {
    private static final String MSG_TYPE_FAILURE = "msg_type_failure";
    private static final String MSG_TYPE_SUCCESS = "msg_type_success";
    /**
     * Milliseconds before the banner timer calls clear.
     */
    private static final int TIPS_CANCEL_TIME = 5000;//提示框显示时长
    /**
     * True from the moment showTips attaches the banner until clear removes it.
     */
    private static boolean isShow;
    private static View layoutView;
    private static Timer mTimer;
    /**
     * Set to 1 while a hide animation runs and reset to 0 when the banner is shown again, so a
     * hide that ends after a new showTips does not remove the fresh banner.
     */
    private static int state;

    private static Field sField_TN;
    private static Field sField_TN_Handler;

    static {
        // Looks up the toast's private fields once; if the lookup fails the fields stay null and
        // the catch in hook absorbs the resulting failure.
        try {
            sField_TN = Toast.class.getDeclaredField("mTN");
            sField_TN.setAccessible(true);
            sField_TN_Handler = sField_TN.getType().getDeclaredField("mHandler");
            sField_TN_Handler.setAccessible(true);
        } catch (Exception e) {
        }
    }

    private static void hook(Toast toast) {
        if (toast == null){
            return;
        }
        // Only API level 25 gets the wrapper; on other levels the toast keeps its own handler.
        if (Build.VERSION.SDK_INT == 25) {
            try {
                Object tn = sField_TN.get(toast);
                Handler preHandler = (Handler) sField_TN_Handler.get(tn);
                sField_TN_Handler.set(tn, new SafelyHandlerWarpper(preHandler));
            }catch (Exception e) {
            }
        }
    }

    /**
     * Single toast reused by every showTipsDefault call; it is created with the first non-null
     * context passed in, and later calls only change its text, so a new message replaces one still
     * on screen.
     */
    private static Toast toast = null;

    public static void showTipsDefault(Context context, String message) {
        if (context == null) {
            return;
        }
        if (toast == null) {
            toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
            hook(toast);
        } else {
            toast.setText(message);
        }
        toast.show();
    }


    /**
     * 根据资源id显示吐司
     * @param context 上下文
     * @param resId  resource id
     */
    public static void showTipsDefault(Context context, int resId) {
        // context must be non-null here, since it resolves resId before the String overload's null
        // check runs.
        showTipsDefault(context,context.getString(resId));
    }

    /**
     * 吐司，成功相关消息使用
     *
     * @param context  上下文
     * @param message 消息
     */
    public static void showSuccessTips(Context context, String message) {
        showTipsDefault(context,message);
    }

    /**
     * 吐司，失败相关消息使用
     *
     * @param context  上下文
     * @param message 消息
     */
    public static void showFailureTips(Context context, String message) {
        showTipsDefault(context,message);
    }

    /**
     * 根据异常显示对应提示
     *
     * @param context 上下文
     * @param e       异常
     */
    public static void showCommonTips(Context context,Throwable e) {
        // Messages matching the listed constants become the network-check string, the timeout
        // constant becomes the timeout string, and any other message is shown as it is.
        if (TextUtils.equals(e.getMessage(), "NETWORK ExceptionCodeConstants") ||
                TextUtils.equals(e.getMessage(), "UNKNOWN ExceptionCodeConstants") ||
                TextUtils.equals(e.getMessage(), "UNKNOWN HOST ExceptionCodeConstants") ||
                TextUtils.equals(e.getMessage(), "SSL ExceptionCodeConstants") ||
                TextUtils.equals(e.getMessage(), "CLASS CAST ExceptionCodeConstants")) {
            showTipsDefault(context,R.string.error_please_check_network);
        }else if (TextUtils.equals(e.getMessage(), "TIMEOUT ExceptionCodeConstants")) {
            showTipsDefault(context,R.string.error_timeout);
        } else {
            showTipsDefault(context,e.getMessage());
        }
    }

    /**
     * 顶部提示框，成功类型不显示关闭按钮
     *
     * @param activity  当前activity,不形成内存泄漏前提下在listener(if not Anonymous class)中也可以用this
     * @param message 消息
     * @param type 消息类型
     */
    @SuppressLint({"InflateParams", "RtlHardcoded"})
    @SuppressWarnings("deprecation")
    public static void showTips(final Activity activity, String message, final String type) {
        if (activity == null) {
            return;
        }
        try {
            final WindowManager windowManager = (WindowManager) activity.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
            params.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            // The token ties the banner to this Activity's window; it is null until the decor view
            // is attached, and then nothing is shown.
            params.token = activity.getWindow().getDecorView().getWindowToken();

            if (params.token == null) {
                return;
            }

            params.format = PixelFormat.TRANSLUCENT;
            params.gravity = Gravity.LEFT | Gravity.TOP;
            params.x = 0;

            Rect rect = new Rect();
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

            // Places the banner 50 dp below the top of the visible frame; with a 24-pixel top
            // inset and density 2.0 that is 24 + 100 = 124 pixels.
            params.y = rect.top + dip2px(activity, 50);

            params.width = WindowManager.LayoutParams.MATCH_PARENT;

            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            final ViewHolder vh;
            // The banner layout is inflated once with the application context and reused for every
            // later call; its ViewHolder is kept in the view's tag.
            if (layoutView == null) {
                layoutView = LayoutInflater.from(activity.getApplicationContext()).inflate(
                        R.layout.toast_top_tips, null);
                vh = new ViewHolder();
                vh.layout_tips = (LinearLayout) layoutView
                        .findViewById(R.id.layout_tips);
                vh.tv_tips = (TextView) layoutView
                        .findViewById(R.id.tv_tips);
                vh.iv_delete = (ImageView) layoutView
                        .findViewById(R.id.iv_delete);
                layoutView.setTag(vh);
            } else {
                vh = (ViewHolder) layoutView.getTag();
            }
            // Success banners are green without a close button; any other type, including null,
            // gets a red banner with the close button.
            if (MSG_TYPE_SUCCESS.equals(type)) {
                vh.iv_delete.setVisibility(View.GONE);
                vh.layout_tips.setBackgroundColor(Color
                        .parseColor("#32c27c"));
                vh.tv_tips.setTextColor(Color.WHITE);
            } else {
                vh.iv_delete.setVisibility(View.VISIBLE);
                vh.layout_tips
                        .setBackgroundColor(Color.RED);
                vh.tv_tips.setTextColor(Color.WHITE);
            }
            vh.layout_tips.setVisibility(View.VISIBLE);
            vh.tv_tips.setText(message);
            // Closing by hand also stops the pending timer so it cannot hide a later banner.
            vh.iv_delete.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ToastUtil.clear(activity,vh);
                    if (mTimer != null) {
                        mTimer.cancel();
                        mTimer = null;
                    }
                }
            });
            // Cancels an in-flight hide so its animation end no longer removes the view.
            if (state == 1) {
                // 执行隐藏动画
                state = 0;
            }
            // A banner that is still attached is only moved to the new parameters; otherwise it is
            // added and slides down.
            if (isShow && layoutView.getParent() != null) {
                // 如果正在显示
                windowManager.updateViewLayout(layoutView, params);
            } else {
                // 显示
                windowManager.addView(layoutView, params);
                Animation appearAnim = AnimationUtils.loadAnimation(activity,
                        R.anim.tips_down_show);
                vh.layout_tips.startAnimation(appearAnim);
            }
            isShow = true;
            // Only one timer lives at a time, so each new message restarts the five-second
            // countdown.
            if (mTimer != null) {
                mTimer.cancel();
                mTimer = null;
            }
            final Timer timer = new Timer();
            mTimer = timer;
            timer.schedule(new TimerTask() {

                @Override
                public void run() {
                    // Runs on the timer thread; clear moves the animation work to the UI thread.
                    if (isShow) {
                        ToastUtil.clear(activity,vh);
                    }
                    // Clears mTimer only if no newer timer has replaced this one in the meantime.
                    if (mTimer == timer) {
                        mTimer = null;
                    }
                }
            }, TIPS_CANCEL_TIME);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing unless the banner is showing. With a null holder the view is removed at once on
     * the calling thread; otherwise a slide-up animation runs on the UI thread and its end removes
     * the view, unless showTips has reset state to 0 in between.
     */
    public static void clear(final Activity activity,final ViewHolder vh) {
        if (activity == null || layoutView == null) {
            return;
        }
        if (!isShow) {
            return;
        }
        final WindowManager windowManager = (WindowManager) activity.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        if (vh == null) {
            isShow = false;
            clearViews(windowManager);
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Animation hideAnim = AnimationUtils.loadAnimation(activity, R.anim.tips_up_hide);
                hideAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if (state == 1) {
                            state = 0;
                            isShow = false;
                            clearViews(windowManager);
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                state = 1;
                vh.layout_tips.startAnimation(hideAnim);
            }
        });

    }

    private static void clearViews(WindowManager windowManager) {
        try {
            // Failures from removing, such as a view that is not attached, are ignored.
            windowManager.removeView(layoutView);

        } catch (Exception e) {
        }
    }

    /**
     * Rounds to the nearest pixel: 50 dp at density 2.75 gives 137.5 + 0.5 = 138.0, cast to 138.
     */
    private static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static class ViewHolder {
        public LinearLayout layout_tips;
        public TextView tv_tips;
        public ImageView iv_delete;

        ViewHolder() {
        }
    }

    /**
     * Handler put in place of the toast's own: messages still reach the wrapped handler through
     * handleMessage, while any exception raised during dispatch is caught and dropped.
     */
    public static class SafelyHandlerWarpper extends Handler {

        private Handler impl;

        public SafelyHandlerWarpper(Handler impl) {
            this.impl = impl;
        }

        @Override
        public void dispatchMessage(Message msg) {
            try {
                super.dispatchMessage(msg);
            } catch (Exception e) {
                //ignored
            }
        }

        @Override
        public void handleMessage(Message msg) {
            impl.handleMessage(msg);
        }

    }
}
