/*
 * Builds Android dialogs for the app and returns them to the caller. They cover a loading box,
 * confirm and cancel questions, a confirm button locked by a countdown, a resend-email prompt with
 * a 30 second cooldown, a banner carousel, a year-month picker limited to roughly the last six
 * months, an email entry, a SIM data-channel switch, a Wi-Fi name and password entry, and two
 * plain information sheets. Each static factory inflates a layout into a new Dialog with a style.
 * It then connects the buttons to the callback interfaces declared in the class and sets the
 * window's layout params; most dialogs sit at the bottom, full width, with content height. Some
 * factories call show() themselves, but only when the context is an Activity that is not
 * finishing. The rest return the dialog unshown, so the caller must show it. No state is kept
 * between calls: each dialog's state lives in locals captured by its listeners.
 */
package com.lanrotor.lansatra.base_view.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.stx.xhb.xbanner.XBanner;
import com.stx.xhb.xbanner.transformers.Transformer;
import com.ixvonia.glocalmesdk.common.mina.msg.G2SimCardStateRsp;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.widget.MyNumberPicker;
import com.lanrotor.lansatra.base_view.widget.viewpagerindicator.ViewPagerIndicator;
import com.lanrotor.lansatra.model.beans.BannerUrlBean;
import com.lanrotor.lansatra.util.RegexUtil;
import com.lanrotor.lansatra.util.UIUtils;
import com.lanrotor.lansatra.view.webview.BannerUrlViewActivity;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.joda.time.DateTime;

public class DialogUtil {
    /**
     * Used only by the debug log in the countdown tick of the single-button confirm dialog.
     */
    private static final String TAG = DialogUtil.class.getSimpleName();

    /**
     * Returns the dialog unshown. A back-key press starts cancelable.onDialogCancel on a new plain
     * thread, not the UI thread, so that callback must not touch views directly. A null cancelable
     * makes the back press start a thread that does nothing.
     */
    public static Dialog createLoadingViewDialog(final Context context
            , final LoadingCancelable cancelable) {
        final Dialog loadingDialog = new Dialog(context, R.style.Dialog_Loading);
        loadingDialog.setContentView(R.layout.dialog_loading);
        loadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the ACTION_DOWN half of a back press is matched, so one press starts the
                // callback once rather than again on the key-up event.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    new Thread() {
                        @Override
                        public void run() {
                            if (cancelable != null) {
                                cancelable.onDialogCancel();
                            }
                        }
                    }.start();
                }
                // Returning false leaves the key event unconsumed, so the Dialog still applies its
                // own back-key handling after the callback thread has been started.
                return false;
            }
        });
        DisplayMetrics metrics = new DisplayMetrics();
        // Screen size is read from the context's resource display metrics, which reflect the
        // current orientation.
        metrics = context.getResources().getDisplayMetrics();
        final int screenWidth = metrics.widthPixels;
        final int screenHeight = metrics.heightPixels;

        final WindowManager.LayoutParams params = loadingDialog.getWindow().getAttributes();
        // Height is 20% of the longer screen side and width is 60% of the shorter one, so the box
        // keeps its size when rotated. Example: a 1080 x 2340 screen gives a height of 2340 * 0.2
        // = 468 px and a width of 1080 * 0.6 = 648 px.
        params.height = (int) ((screenWidth >= screenHeight ? screenWidth : screenHeight) * 0.2f);
        params.width = (int) ((screenWidth < screenHeight ? screenWidth : screenHeight) * 0.6f);
        // An alpha of 0.9 makes the whole dialog window slightly see-through. Most of the other
        // factories below use the same value.
        params.alpha = 0.9f;
        loadingDialog.getWindow().setAttributes(params);
        return loadingDialog;
    }

    /**
     * Resolves the title string resource and delegates to the two-button variant that takes a
     * String title.
     */
    public static Dialog createTextQADialog(final Context context
            , @StringRes final int titleId, String msg
            , final OnClickNoListener clickNoListener
            , final OnClickYesListener clickYesListener) {
        return createTextQADialog(context, context.getString(titleId), msg, clickNoListener, clickYesListener);
    }

    /**
     * Single-button form with no countdown. Passing 0 as the duration makes CountDownTimer call
     * onFinish at once from start(), which attaches the OK click listener right away.
     */
    public static Dialog createTextQADialog(final Context context, String title, String msg
            , final OnClickYesListener clickYesListener) {
        return createTextQADialog(context, title, msg, clickYesListener, 0, null);
    }

    public static Dialog createTextQADialog(final Context context, @StringRes final int titleId, String msg
            , final OnClickYesListener clickYesListener) {
        return createTextQADialog(context, context.getString(titleId),
                msg, clickYesListener, 0, null);
    }

    /**
     * Same as the form above, but also passes a key listener. Because the dialog is not
     * cancelable, that listener is the caller's only way to react to the back key.
     */
    public static Dialog createTextQADialog(final Context context, @StringRes final int titleId,
                                            String msg, final OnClickYesListener clickYesListener, DialogInterface.OnKeyListener onKeyListener) {
        return createTextQADialog(context, context.getString(titleId),
                msg, clickYesListener, 0, onKeyListener);
    }

    /**
     * The int duration widens to long for the full single-button method, which uses it as the
     * CountDownTimer length.
     */
    public static Dialog createTextQADialog(final Context context, String title, String msg
            , final OnClickYesListener clickYesListener, int second) {
        return createTextQADialog(context, title, msg, clickYesListener, second, null);
    }

    /**
     * Single-button confirm whose OK button stays locked until the countdown ends. The second
     * value is handed directly to CountDownTimer, which takes milliseconds, so 5000 locks OK for
     * about five seconds. OK gets its click listener only in onFinish, so taps before then do
     * nothing. The dialog is shown here when the context is a live Activity.
     */
    public static Dialog createTextQADialog(final Context context, String title, String msg
            , final OnClickYesListener clickYesListener, final long second, DialogInterface.OnKeyListener onKeyListener) {
        final Dialog dialog = new Dialog(context, R.style.Dialog_QAD);
        dialog.setContentView(R.layout.dialog_text_qa);

        final TextView tvTitle = dialog.findViewById(R.id.dialog_qa_tv_title);
        final TextView tvMsg = dialog.findViewById(R.id.dialog_qa_tv_msg);
        tvTitle.setText(title);
        if(msg == null){
            tvMsg.setVisibility(View.GONE);
        } else {
            tvMsg.setVisibility(View.VISIBLE);
            tvMsg.setText(msg);
        }
        final View noBtn = dialog.findViewById(R.id.dialog_qa_btn_cancel);
        final View line_2 = dialog.findViewById(R.id.dialog_qa_line_2);

        // Hides the cancel button and its divider so the shared question layout shows a single OK
        // button.
        noBtn.setVisibility(View.GONE);
        line_2.setVisibility(View.GONE);


        final Button okButton = dialog.findViewById(R.id.dialog_qa_btn_ok);
        // Sets the normal confirm color before the timer starts. Each tick overrides it with grey
        // until onFinish restores it.
        okButton.setTextColor(context.getResources().
                getColor(R.color.dialog_confirm));
        CountDownTimer countDownTimer = new CountDownTimer(second, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The cast applies to millisUntilFinished before the division, and the integer
                // division drops the fraction. Example: 4987 ms left gives 4, so the label reads
                // the confirm text followed by 4s inside full-width parentheses.
                int remainSecond = (int) millisUntilFinished / 1000;
                okButton.setText(context.getString(R.string.confirm) + "（" + remainSecond + "s）");
                okButton.setTextColor(Color.GRAY);
                // Every tick applies the grey, unclickable, pressed-background look again. This
                // keeps the locked state in place for the whole countdown.
                okButton.setClickable(false);
                okButton.setBackground(context.getResources().getDrawable(R.drawable.dialog_btn_pressed));
                Log.d(TAG, "seconds=" + remainSecond);
            }

            @Override
            public void onFinish() {
                okButton.setText(context.getString(R.string.confirm));
                okButton.setClickable(true);
                okButton.setBackground(context.getResources().getDrawable(R.drawable.dialog_btn));
                okButton.setTextColor(context.getResources().
                        getColor(R.color.dialog_confirm));
                // Attaching the listener here, not at construction, is what holds OK inert until
                // the countdown finishes. setOnClickListener also makes the button clickable
                // again.
                okButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is dismissed before onClickYes runs, so the callback can open
                        // another dialog without this one still on screen.
                        dialog.dismiss();
                        if (clickYesListener != null) {
                            clickYesListener.onClickYes();
                        }
                    }
                });
            }
        };
        countDownTimer.start();
        // Not cancelable: the back key and outside touches do not close the dialog. Only OK after
        // the countdown, or the caller's key listener, can end it.
        dialog.setCancelable(false);

        final WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.alpha = 0.9f;
        params.gravity = Gravity.BOTTOM;
        dialog.getWindow().setAttributes(params);
        if (onKeyListener != null) {
            dialog.setOnKeyListener(onKeyListener);
        }
        dialog.getWindow().setAttributes(params);
        // The dialog is shown only for an Activity context that is not finishing. With any other
        // context, for example an application context, it is returned unshown and the caller
        // decides.
        if (context != null && context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity != null && !activity.isFinishing()) {
                dialog.show();
            }
        }
        return dialog;
    }

    /**
     * Two-button question with the default labels. Yes dismisses and then calls onClickYes. No
     * calls onClickNo on a later pass of the UI message loop, after dismiss() has returned.
     */
    public static Dialog createTextQADialog(final Context context, String title, String msg
            , final OnClickNoListener clickNoListener
            , final OnClickYesListener clickYesListener) {
        final Dialog dialog = new Dialog(context, R.style.Dialog_QAD);
        dialog.setContentView(R.layout.dialog_text_qa);

        final TextView tvTitle = dialog.findViewById(R.id.dialog_qa_tv_title);
        final TextView tvMsg = dialog.findViewById(R.id.dialog_qa_tv_msg);
        tvTitle.setText(title);
        if(msg == null){
            tvMsg.setVisibility(View.GONE);
        } else {
            tvMsg.setVisibility(View.VISIBLE);
            tvMsg.setText(msg);
        }
        View noBtn = dialog.findViewById(R.id.dialog_qa_btn_cancel);
        View line_2 = dialog.findViewById(R.id.dialog_qa_line_2);
        noBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // With a delay of 0 the runnable still goes through the message queue, so
                // onClickNo runs only after the dismiss call below has finished.
                v.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (clickNoListener != null) {
                            clickNoListener.onClickNo();
                        }
                    }
                }, 0);
                dialog.dismiss();
            }
        });

        Button okButton = dialog.findViewById(R.id.dialog_qa_btn_ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (clickYesListener != null) {
                    clickYesListener.onClickYes();
                }
            }
        });

        // Maps a cancel to onClickNo. Since setCancelable(false) blocks the back key and outside
        // touches, this fires only if a caller calls cancel() on the returned Dialog.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (clickNoListener != null) {
                    clickNoListener.onClickNo();
                }
            }
        });
        dialog.setCancelable(false);

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.alpha = 0.9f;
        params.gravity = Gravity.BOTTOM;
        dialog.getWindow().setAttributes(params);
        if (context != null && context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity != null && !activity.isFinishing()) {
                dialog.show();
            }
        }
        return dialog;
    }

    /**
     * Two-button question like the default-label variant, except that the OK label comes from
     * okString and the No callback is delayed by 100 ms.
     */
    public static Dialog createRefundPackageDialog(final Context context, String title, String msg,String okString
            , final OnClickNoListener clickNoListener
            , final OnClickYesListener clickYesListener) {
        final Dialog dialog = new Dialog(context, R.style.Dialog_QAD);
        dialog.setContentView(R.layout.dialog_text_qa);

        final TextView tvTitle = dialog.findViewById(R.id.dialog_qa_tv_title);
        final TextView tvMsg = dialog.findViewById(R.id.dialog_qa_tv_msg);
        tvTitle.setText(title);
        if(msg == null){
            tvMsg.setVisibility(View.GONE);
        } else {
            tvMsg.setVisibility(View.VISIBLE);
            tvMsg.setText(msg);
        }
        View noBtn = dialog.findViewById(R.id.dialog_qa_btn_cancel);
        View line_2 = dialog.findViewById(R.id.dialog_qa_line_2);
        // The No callback is posted through the button with a 100 ms delay, before the dismiss
        // detaches it.
        noBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                v.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (clickNoListener != null) {
                            clickNoListener.onClickNo();
                        }
                    }
                }, 100);
                dialog.dismiss();
            }
        });

        Button okButton = dialog.findViewById(R.id.dialog_qa_btn_ok);
        // Replaces the layout's default OK label; the cancel button keeps its default text.
        okButton.setText(okString);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (clickYesListener != null) {
                    clickYesListener.onClickYes();
                }
            }
        });

        // As in the default-label variant, only a programmatic cancel() on the returned dialog
        // reaches this listener, because the dialog is not cancelable.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (clickNoListener != null) {
                    clickNoListener.onClickNo();
                }
            }
        });
        dialog.setCancelable(false);

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.alpha = 0.9f;
        params.gravity = Gravity.BOTTOM;
        dialog.getWindow().setAttributes(params);
        if (context != null && context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity != null && !activity.isFinishing()) {
                dialog.show();
            }
        }
        return dialog;
    }

    /**
     * Two-button question with custom labels on both buttons. Unlike the variants above it
     * registers no cancel listener, so calling cancel() on the returned dialog notifies neither
     * callback.
     */
    public static Dialog createTextQADialog(final Context context, String title, String msg,String okString,String cancelString
            , final OnClickNoListener clickNoListener
            , final OnClickYesListener clickYesListener) {
        final Dialog dialog = new Dialog(context, R.style.Dialog_QAD);
        dialog.setContentView(R.layout.dialog_text_qa);

        final TextView tvTitle = dialog.findViewById(R.id.dialog_qa_tv_title);
        final TextView tvMsg = dialog.findViewById(R.id.dialog_qa_tv_msg);
        tvTitle.setText(title);
        if(msg == null){
            tvMsg.setVisibility(View.GONE);
        } else {
            tvMsg.setVisibility(View.VISIBLE);
            tvMsg.setText(msg);
        }
        Button noBtn = dialog.findViewById(R.id.dialog_qa_btn_cancel);
        Button okButton = dialog.findViewById(R.id.dialog_qa_btn_ok);
        noBtn.setText(cancelString);
        okButton.setText(okString);
        noBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                v.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (clickNoListener != null) {
                            clickNoListener.onClickNo();
                        }
                    }
                }, 100);
                dialog.dismiss();
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (clickYesListener != null) {
                    clickYesListener.onClickYes();
                }
            }
        });
        dialog.setCancelable(false);

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.alpha = 0.9f;
        params.gravity = Gravity.BOTTOM;
        dialog.getWindow().setAttributes(params);
        if (context != null && context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity != null && !activity.isFinishing()) {
                dialog.show();
            }
        }
        return dialog;
    }

    /**
     * Resend-email prompt, returned unshown. The button in the cancel position is relabelled as
     * resend and calls clickYesListener, while OK only dismisses. After a resend tap the callback
     * is posted 100 ms later, the dialog is dismissed, and a 30 second countdown disables the
     * resend button.
     */
    public static Dialog createActiveEmail(final Context context
            , final OnClickYesListener clickYesListener) {
        final Dialog dialog = new Dialog(context, R.style.Dialog_QAD);
        dialog.setContentView(R.layout.dialog_text_qa);

        final TextView tvTitle = dialog.findViewById(R.id.dialog_qa_tv_title);
        final TextView tvMsg = dialog.findViewById(R.id.dialog_qa_tv_msg);
        tvTitle.setText(context.getString(R.string.warm_tips));
        tvMsg.setText(context.getString(R.string.resend_auth_email_hint));
        final Button btnNo = dialog.findViewById(R.id.dialog_qa_btn_cancel);
        Button okButton = dialog.findViewById(R.id.dialog_qa_btn_ok);
        btnNo.setText(context.getString(R.string.resend_msg));
        okButton.setText(context.getString(R.string.know));
        // The acknowledge button uses the cancel color, since it only closes the dialog.
        okButton.setTextColor(ContextCompat.getColor(context, R.color.dialog_cancel));
        // The countdown lasts 30 * 1000 ms with one tick per second. It is not cancelled on
        // dismiss, so showing this same Dialog again within 30 seconds finds resend still disabled
        // and counting.
        final CountDownTimer mCountDownTimer = new CountDownTimer(30 * 1000, 1000) {//倒计时
            @Override
            public void onTick(long millisUntilFinished) {
                btnNo.setTextColor(ContextCompat.getColor(context, R.color.hint_text));
                btnNo.setEnabled(false);
                // Shows the remaining whole seconds in the resend label. Example: 29400 ms left
                // becomes "29" through the long division.
                btnNo.setText(context.getString(R.string.resend_msg_count, String.valueOf(millisUntilFinished / 1000)));
            }

            @Override
            public void onFinish() {
                // Re-enables resend and restores its label and color once the 30 seconds are over.
                btnNo.setEnabled(true);
                btnNo.setText(context.getString(R.string.resend_msg));
                btnNo.setTextColor(ContextCompat.getColor(context, R.color.dialog_cancel));
            }
        };
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Posted while the button is still attached: a detached view holds its posts until re-attached.
                v.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (clickYesListener != null) {
                            clickYesListener.onClickYes();
                        }
                    }
                }, 100);
                dialog.dismiss();
                mCountDownTimer.start();
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCancelable(false);

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.alpha = 0.9f;
        params.gravity = Gravity.BOTTOM;
        dialog.getWindow().setAttributes(params);
        return dialog;
    }

    /**
     * Two-button question that the OK button does not close. OK only calls onClickYes, so the
     * caller must keep the returned Dialog and dismiss it, for example after validating. No
     * dismisses the dialog and then calls onClickNo together, 100 ms after the tap.
     */
    public static Dialog createTextQADialogNoDismiss(final Context context, String title, String msg,String okString,String cancelString
            , final OnClickNoListener clickNoListener
            , final OnClickYesListener clickYesListener) {
        final Dialog dialog = new Dialog(context, R.style.Dialog_QAD);
        dialog.setContentView(R.layout.dialog_text_qa);

        final TextView tvTitle = dialog.findViewById(R.id.dialog_qa_tv_title);
        final TextView tvMsg = dialog.findViewById(R.id.dialog_qa_tv_msg);
        tvTitle.setText(title);
        if(msg == null){
            tvMsg.setVisibility(View.GONE);
        } else {
            tvMsg.setVisibility(View.VISIBLE);
            tvMsg.setText(msg);
        }
        Button noBtn = dialog.findViewById(R.id.dialog_qa_btn_cancel);

        Button okButton = dialog.findViewById(R.id.dialog_qa_btn_ok);
        noBtn.setText(cancelString);
        okButton.setText(okString);
        noBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                v.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The dismiss sits inside the delayed runnable, so the dialog stays
                        // visible for 100 ms after No is pressed. It is dismissed before onClickNo
                        // is called.
                        dialog.dismiss();
                        if (clickNoListener != null) {
                            clickNoListener.onClickNo();
                        }
                    }
                }, 100);
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (clickYesListener != null) {
                    clickYesListener.onClickYes();
                }
            }
        });
        dialog.setCancelable(false);

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.alpha = 0.9f;
        params.gravity = Gravity.BOTTOM;
        dialog.getWindow().setAttributes(params);
        // Same show rule as the other factories, written as a single condition. A null context
        // fails the instanceof check and nothing is shown.
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            dialog.show();
        }
        return dialog;
    }
    /**
     * Single-button dialog with a custom OK label and no countdown, returned unshown. It is not
     * cancelable, so OK is the only control that closes it.
     */
    public static Dialog createTextQADialogNoCancel(final Context context, String title, String msg, String okString
            , final OnClickYesListener clickYesListener) {
        final Dialog dialog = new Dialog(context, R.style.Dialog_QAD);
        dialog.setContentView(R.layout.dialog_text_qa);

        final TextView tvTitle = dialog.findViewById(R.id.dialog_qa_tv_title);
        final TextView tvMsg = dialog.findViewById(R.id.dialog_qa_tv_msg);
        tvTitle.setText(title);
        if(msg == null){
            tvMsg.setVisibility(View.GONE);
        } else {
            tvMsg.setVisibility(View.VISIBLE);
            tvMsg.setText(msg);
        }
        View noBtn = dialog.findViewById(R.id.dialog_qa_btn_cancel);
        View line_2 = dialog.findViewById(R.id.dialog_qa_line_2);

        noBtn.setVisibility(View.GONE);
        line_2.setVisibility(View.GONE);


        Button okButton = dialog.findViewById(R.id.dialog_qa_btn_ok);
        okButton.setText(okString);

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (clickYesListener != null) {
                    clickYesListener.onClickYes();
                }
            }
        });
        dialog.setCancelable(false);

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.alpha = 0.9f;
        params.gravity = Gravity.BOTTOM;
        dialog.getWindow().setAttributes(params);
        return dialog;
    }

    /**
     * Two-button question with custom labels and OK color. Here No dismisses and calls onClickNo
     * at once with no post or delay, in the same order as the Yes button.
     */
    public static Dialog createTextQADialog(final Context context, String title, String msg,String okString,String cancelString,int okTextColor
            , final OnClickNoListener clickNoListener
            , final OnClickYesListener clickYesListener) {
        final Dialog dialog = new Dialog(context, R.style.Dialog_QAD);
        dialog.setContentView(R.layout.dialog_text_qa);

        final TextView tvTitle = dialog.findViewById(R.id.dialog_qa_tv_title);
        final TextView tvMsg = dialog.findViewById(R.id.dialog_qa_tv_msg);
        tvTitle.setText(title);
        if(msg == null){
            tvMsg.setVisibility(View.GONE);
        } else {
            tvMsg.setVisibility(View.VISIBLE);
            tvMsg.setText(msg);
        }
        Button noBtn = dialog.findViewById(R.id.dialog_qa_btn_cancel);
        Button okButton = dialog.findViewById(R.id.dialog_qa_btn_ok);
        noBtn.setText(cancelString);
        okButton.setText(okString);
        // setTextColor(int) takes a resolved ARGB color value. A color resource id passed here
        // would be read as a raw color.
        okButton.setTextColor(okTextColor);
        noBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                dialog.dismiss();
                if (clickNoListener != null) {
                    clickNoListener.onClickNo();
                }
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (clickYesListener != null) {
                    clickYesListener.onClickYes();
                }
            }
        });
        dialog.setCancelable(false);

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.alpha = 0.9f;
        params.gravity = Gravity.BOTTOM;
        dialog.getWindow().setAttributes(params);
        if (context != null && context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity != null && !activity.isFinishing()) {
                dialog.show();
            }
        }
        return dialog;
    }

    /**
     * Shows a success title from a string resource. It connects no buttons and is not cancelable,
     * so nothing here closes it; the caller must both show and dismiss the returned dialog.
     */
    public static Dialog createRegisterSuccessDialog(final Context context, @StringRes final int titleId) {
        final Dialog dialog = new Dialog(context, R.style.Dialog_QAD);
        dialog.setContentView(R.layout.dialog_register_comlete);
        final TextView tvTitle = dialog.findViewById(R.id.tv_register_success);
        tvTitle.setText(titleId);
        dialog.setCancelable(false);

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.alpha = 0.9f;
        params.gravity = Gravity.BOTTOM;
        dialog.getWindow().setAttributes(params);
        return dialog;
    }

    /**
     * Centered banner carousel that is cancelable and shown here for a live Activity. Pages
     * auto-play every 3000 ms with a 1000 ms page transition. Tapping a banner that has a
     * non-empty link opens it in the web view activity and closes the dialog.
     */
    public static Dialog createHomeBannerDialog(final Context context, List<BannerUrlBean> mHomeBanners) {
        final Dialog dialog = new Dialog(context, R.style.Dialog_QAD_white);
        dialog.setContentView(R.layout.dialog_home_banner);

        final XBanner xBanner = dialog.findViewById(R.id.vp_banner);
        final ViewPagerIndicator viewPagerIndicator = dialog.findViewById(R.id.viewPagerIndicator);
        //轮播图设置
        xBanner.setAutoPlayAble(true);
        xBanner.setAutoPalyTime(3000);
        //设置切页效果样式
        xBanner.setPageTransformer(Transformer.Default);
        xBanner.setPageChangeDuration(1000);
        xBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                // Banners with an empty or null link are ignored on tap, and the dialog stays
                // open.
                if (model instanceof BannerUrlBean) {
                    BannerUrlBean mBannerUrl = (BannerUrlBean) model;
                    String mUrl = mBannerUrl.getLinkUrl();
                    if (!TextUtils.isEmpty(mUrl)) {
                        Bundle bundle = new Bundle();
                        // The target activity reads the link URL under the "KEY_URL" extra key.
                        bundle.putString("KEY_URL", mUrl);
                        Intent intent = new Intent(context, BannerUrlViewActivity.class);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                        dialog.dismiss();
                    }
                }
            }
        });
        // For a null or empty list, data, image loading, the indicator and auto-play are all
        // skipped. The dialog still appears with only its close button working.
        if (mHomeBanners != null && mHomeBanners.size() > 0) {
            //适配数据源
            xBanner.setData(mHomeBanners, null);
            //加载图片
            xBanner.loadImage(new XBanner.XBannerAdapter() {
                @Override
                public void loadBanner(XBanner banner, Object model, View view, int position) {
                    // Each page view is used as an ImageView and cropped to fill its frame.
                    ImageView iv = (ImageView) view;
                    iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    iv.setOutlineProvider(new ViewOutlineProvider() {
                        @Override
                        public void getOutline(View view, Outline outline) {
                            // The outline is rebuilt from the view's current size with a dp_8
                            // corner radius. Clipping to it rounds the corners of the loaded
                            // image.
                            outline.setRoundRect(new Rect(0, 0, view.getWidth(), view.getHeight()),
                                    UIUtils.getDimens(R.dimen.dp_8));
                        }
                    });
                    iv.setClipToOutline(true);
                    RequestOptions options = new RequestOptions()
                            .centerCrop();

                    // The image comes from the bean's Android URL, while the tap handler above
                    // uses its separate link URL.
                    BannerUrlBean bannerUrlBean = (BannerUrlBean) model;
                    String url = bannerUrlBean.getAndroidUrl();

                    Glide
                            .with(iv)
                            .asBitmap()
                            .apply(options)
                            .load(url)
                            .into(iv);
                }
            });
            //关闭默认提示页码
            xBanner.setPointsIsVisible(false);
            // The indicator is visible only with two or more banners, because a single page needs
            // no position dots.
            viewPagerIndicator.setVisibility(mHomeBanners.size() > 1 ? View.VISIBLE : View.GONE);
            viewPagerIndicator.setViewPager(xBanner.getViewPager(), mHomeBanners.size(), false);
            xBanner.startAutoPlay();
        }
        // Cancelable, so the back key closes the carousel as well as the close image.
        dialog.setCancelable(true);
        dialog.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.alpha = 0.9f;
        params.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(params);
        if (context != null && context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity != null && !activity.isFinishing()) {
                dialog.show();
            }
        }
        return dialog;
    }

    /**
     * Year-month picker, returned unshown, that limits choices to the window from six months ago
     * up to the current month. Confirm hands "year-MM" to the listener and then dismisses; Cancel
     * only dismisses.
     */
    public static Dialog createSelectDateDialog(final Context context, int year, int month, OnClickDateListener clickYesListener) {
        final Dialog dialog = new Dialog(context, R.style.Dialog_QAD);
        dialog.setContentView(R.layout.dialog_date_picker);
        final MyNumberPicker npYear = dialog.findViewById(R.id.numberPicker_year);
        final MyNumberPicker npMonth = dialog.findViewById(R.id.numberPicker_month);
        //去掉分割线
        npYear.setNumberPickerDividerColor(Color.TRANSPARENT);
        npMonth.setNumberPickerDividerColor(Color.TRANSPARENT);

        //禁止直接编辑数值
        npMonth.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        npYear.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        // The lower bound is now minus six months. Example: in August this gives February of the
        // same year; in March it gives September of the previous year.
        int mMinYear = DateTime.now().minusMonths(6).getYear();
        int mMinMonth = DateTime.now().minusMonths(6).getMonthOfYear();
        npYear.setMaxValue(DateTime.now().getYear());
        npYear.setMinValue(mMinYear);

        //只保留前6个月
        if (mMinYear == DateTime.now().getYear()) {
            npMonth.setMaxValue(DateTime.now().getMonthOfYear());
            npMonth.setMinValue(mMinMonth);
        } else {
            // If the window crosses a year boundary, the month range depends on the year passed
            // in. The current year offers 1 up to the current month, and the earlier year offers
            // the lower-bound month up to 12. Example: in March, the current year offers 1 to 3
            // and the earlier year offers 9 to 12.
            if (year == DateTime.now().getYear()) {
                npMonth.setMaxValue(DateTime.now().getMonthOfYear());
                npMonth.setMinValue(1);
            } else {
                npMonth.setMaxValue(12);
                npMonth.setMinValue(mMinMonth);
            }
        }
        //初始化值
        npYear.setValue(year);
        npMonth.setValue(month);
        // Turning off wrapping stops the wheels from scrolling past their bounds back to the other
        // end.
        npYear.setWrapSelectorWheel(false);
        npMonth.setWrapSelectorWheel(false);
        // Recomputes the month range each time the year changes, with the same rule as the setup
        // for a window that crosses years. When the window fits in one year the year wheel has a
        // single value, so this never fires.
        npYear.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (newVal == DateTime.now().getYear()) {
                    npMonth.setMaxValue(DateTime.now().getMonthOfYear());
                    npMonth.setMinValue(1);
                } else {
                    npMonth.setMaxValue(12);
                    npMonth.setMinValue(mMinMonth);
                }
            }
        });

        Button btnCancel = dialog.findViewById(R.id.btn_cancel);
        Button btnOk = dialog.findViewById(R.id.btn_ok);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mMonth;
                // Pads months below 10 with a zero. Example: month 3 gives "-03" and month 11
                // gives "-11", so the callback gets the year followed by that suffix.
                if (npMonth.getValue() < 10) {
                    mMonth = "-0" + npMonth.getValue();
                } else {
                    mMonth = "-" + npMonth.getValue();
                }
                String mDate = npYear.getValue() + mMonth;
                if (clickYesListener != null) {
                    clickYesListener.onClickYes(mDate);
                }
                dialog.dismiss();
            }
        });


        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Alpha 1 keeps the picker window fully opaque, unlike the 0.9 used by most dialogs.
        params.alpha = 1;
        params.gravity = Gravity.BOTTOM;
        dialog.getWindow().setAttributes(params);

        return dialog;
    }

    /**
     * Email-entry dialog that is cancelable and shown here for a live Activity. OK is enabled only
     * while the field is non-empty and contains "@". Confirm dismisses the dialog and passes the
     * trimmed text to the listener.
     */
    public static Dialog createXenditDialog(final Context context, final OnXenditEmailDialogListener listener) {
        final Dialog dialog = new Dialog(context, R.style.Dialog_QAD);
        dialog.setContentView(R.layout.dialog_xendit_pay_email);

        final EditText editEmail = dialog.findViewById(R.id.edit_email);

        Button yesButton = dialog.findViewById(R.id.dialog_qa_btn_ok);
        yesButton.setOnClickListener(view -> {
            if (listener != null) {
                dialog.dismiss();
                // Trimming applies only to the value passed on; the enable check works on the
                // untrimmed text.
                listener.onConfirm(editEmail.getText().toString().trim());
            } else {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.dialog_qa_btn_cancel).setOnClickListener(view -> {
            dialog.dismiss();
        });

        // Runs the same check once before the watcher exists, so OK starts in the right state for
        // whatever the field already holds. Only the presence of "@" is tested: "a@" enables OK
        // and "abc" does not.
        if (!TextUtils.isEmpty(editEmail.getText().toString()) && editEmail.getText().toString().contains("@")) {
            yesButton.setEnabled(true);
            yesButton.setTextColor(ContextCompat.getColor(context, R.color.dialog_confirm));
        } else {
            yesButton.setEnabled(false);
            yesButton.setTextColor(ContextCompat.getColor(context, R.color.dialog_cancel));
        }
        //监听邮箱输入
        editEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs again after every edit, toggling both the enabled state and the color of
                // OK.
                if (!TextUtils.isEmpty(editEmail.getText().toString()) && editEmail.getText().toString().contains("@")) {
                    yesButton.setEnabled(true);
                    yesButton.setTextColor(ContextCompat.getColor(context, R.color.dialog_confirm));
                } else {
                    yesButton.setEnabled(false);
                    yesButton.setTextColor(ContextCompat.getColor(context, R.color.dialog_cancel));
                }
            }
        });
        dialog.setCancelable(true);

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.alpha = 0.9f;
        params.gravity = Gravity.BOTTOM;
        dialog.getWindow().setAttributes(params);
        if (context != null && context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity != null && !activity.isFinishing()) {
                dialog.show();
            }
        }
        return dialog;
    }

    /**
     * SIM data-channel switch dialog, cancelable and shown here for a live Activity. The checked
     * radio button sets a channel id and a cfg value: cloud gives 0 and 2, and local SIM1 gives 1
     * and 0. OK calls the listener only when the chosen channel differs from the card's current
     * data channel, and dismisses either way.
     */
    public static Dialog createSwitchSimCard(final Context context, G2SimCardStateRsp mSimCard, OnSwitchSimCardListener listener) {
        final Dialog dialog = new Dialog(context, R.style.Dialog_QAD);
        dialog.setContentView(R.layout.dialog_switch_sim_card);

        final RadioGroup radioGroup = dialog.findViewById(R.id.radioGroup_sim);
        final RadioButton rb_cloud = dialog.findViewById(R.id.rb_cloud_sim);
        final RadioButton rb_local = dialog.findViewById(R.id.rb_sim1);

        // AtomicIntegers serve as mutable holders because the lambdas can only capture effectively
        // final locals. Both start at 0 until the checked-change listener writes them.
        AtomicInteger mSwitchChannelId = new AtomicInteger();
        AtomicInteger mSimCfg = new AtomicInteger();
        int mOriginChannelId = mSimCard.getDataChannel();

        dialog.findViewById(R.id.dialog_qa_btn_cancel).setOnClickListener(v -> {
            dialog.dismiss();
        });
        dialog.findViewById(R.id.dialog_qa_btn_ok).setOnClickListener(v -> {
            // Example: the card is on channel 1 and the user picks cloud, so onConfirm(0, 2) is
            // called. Re-picking the current channel just closes the dialog.
            if (mOriginChannelId != mSwitchChannelId.get() && listener != null) {
                listener.onConfirm(mSwitchChannelId.get(), mSimCfg.get());
            }
            dialog.dismiss();
        });

        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_cloud_sim:
                    mSwitchChannelId.set(0);
                    mSimCfg.set(2);
                    break;
                case R.id.rb_sim1:
                    mSwitchChannelId.set(1);
                    mSimCfg.set(0);
                    break;
            }
        });

        // This runs after the checked-change listener is registered, so a change of checked button
        // here goes through that listener and fills the holders with the current selection.
        if (mSimCard.getDataChannel() == 1) {
            rb_local.setChecked(true);
        } else {
            rb_cloud.setChecked(true);
        }

        // The local SIM choice is tappable only when SIM1 exists and its cfg is not 2. Otherwise
        // it is made unclickable and shown in hint color, though it can still appear checked from
        // the step above.
        if (mSimCard.getSim1Exist() == 1) {
            if (mSimCard.getSim1Cfg() == 2) {
                rb_local.setClickable(false);
                rb_local.setTextColor(ContextCompat.getColor(context, R.color.hint_text));
            } else {
                rb_local.setClickable(true);
                rb_local.setTextColor(ContextCompat.getColor(context, R.color.text_normal));
            }
        } else {
            rb_local.setClickable(false);
            rb_local.setTextColor(ContextCompat.getColor(context, R.color.hint_text));
        }
        dialog.setCancelable(true);

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.alpha = 1f;
        params.gravity = Gravity.BOTTOM;
        dialog.getWindow().setAttributes(params);
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    public interface OnXenditEmailDialogListener {
        /**
         * Receives the trimmed email text, called after the dialog has been dismissed.
         */
        void onConfirm(String email);
    }

    public interface OnClickYesDialogListener {
        void onClickYes(Dialog dialog);
    }

    public interface OnSwitchSimCardListener {
        /**
         * Receives the channel id and cfg of the selected radio button, as mapped in
         * createSwitchSimCard.
         */
        void onConfirm(int mSwitchId, int mCfgOrigin);
    }

    /**
     * 自定义监听器
     **/
    public interface OnClickYesListener {
        /**
         * Called by the OK buttons after dismissal. In createActiveEmail it is called instead from
         * the resend button, 100 ms after the tap.
         */
        void onClickYes();
    }

    public interface OnClickDateListener {
        /**
         * Receives the picked year and zero-padded month joined by "-".
         */
        void onClickYes(String date);
    }

    public interface OnClickNoListener {
        /**
         * Called by the No buttons, and in some variants by a programmatic cancel() on the dialog.
         */
        void onClickNo();
    }

    public interface LoadingCancelable {
        /**
         * Called on a newly started background thread when back is pressed on the loading dialog.
         */
        void onDialogCancel();
    }

    /**
     * Wi-Fi name and password dialog, prefilled with the values passed in, cancelable and shown
     * here for a live Activity. OK is enabled only while both fields are non-empty and the
     * password passes RegexUtil.isWifiPwdValid. Confirm dismisses and passes both texts untrimmed.
     */
    public static Dialog createEditTextQADialog(final Context context, String name, String pwd, OnEtDialogListener listener) {
        final Dialog dialog = new Dialog(context, R.style.Dialog_QAD);
        dialog.setContentView(R.layout.dialog_edittext_qa);

        EditText mEdit_device_name = dialog.findViewById(R.id.edit_device_name);
        EditText mEdit_device_pwd = dialog.findViewById(R.id.edit_device_pwd);
        mEdit_device_name.setText(name);
        mEdit_device_pwd.setText(pwd);

        Button yesButton = dialog.findViewById(R.id.dialog_qa_btn_ok);
        yesButton.setOnClickListener(view -> {
            if (listener != null) {
                dialog.dismiss();
                listener.onConfirm(mEdit_device_name.getText().toString(), mEdit_device_pwd.getText().toString());
            } else {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.dialog_qa_btn_cancel).setOnClickListener(view -> {
            dialog.dismiss();
        });

        // Checks the prefilled values once, so valid prefilled values open the dialog with OK
        // already enabled. A null name or password leaves that field empty, which keeps OK
        // disabled.
        if (!TextUtils.isEmpty(mEdit_device_name.getText().toString()) && !TextUtils.isEmpty(mEdit_device_pwd.getText().toString()) && RegexUtil.isWifiPwdValid(mEdit_device_pwd.getText().toString())) {
            yesButton.setEnabled(true);
            yesButton.setTextColor(ContextCompat.getColor(context, R.color.dialog_confirm));
        } else {
            yesButton.setEnabled(false);
            yesButton.setTextColor(ContextCompat.getColor(context, R.color.dialog_cancel));
        }
        //监听WiFi名称输入
        mEdit_device_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(mEdit_device_name.getText().toString()) && !TextUtils.isEmpty(mEdit_device_pwd.getText().toString()) && RegexUtil.isWifiPwdValid(mEdit_device_pwd.getText().toString())) {
                    yesButton.setEnabled(true);
                    yesButton.setTextColor(ContextCompat.getColor(context, R.color.dialog_confirm));
                } else {
                    yesButton.setEnabled(false);
                    yesButton.setTextColor(ContextCompat.getColor(context, R.color.dialog_cancel));
                }
            }
        });

        //监听WiFi密码输入
        mEdit_device_pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(mEdit_device_name.getText().toString()) && !TextUtils.isEmpty(mEdit_device_pwd.getText().toString()) && RegexUtil.isWifiPwdValid(mEdit_device_pwd.getText().toString())) {
                    yesButton.setEnabled(true);
                    yesButton.setTextColor(ContextCompat.getColor(context, R.color.dialog_confirm));
                } else {
                    yesButton.setEnabled(false);
                    yesButton.setTextColor(ContextCompat.getColor(context, R.color.dialog_cancel));
                }
            }
        });
        dialog.setCancelable(true);

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.alpha = 0.9f;
        params.gravity = Gravity.BOTTOM;
        dialog.getWindow().setAttributes(params);
        if (context != null && context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity != null && !activity.isFinishing()) {
                dialog.show();
            }
        }
        return dialog;
    }

    public interface OnEtDialogListener {
        /**
         * Receives the field texts as typed, without trimming.
         */
        void onConfirm(String name, String pwd);
    }

    /**
     * Puts the given text in the layout's refund-method text view. It connects no buttons and is
     * not cancelable, so the caller must both show and dismiss the returned dialog.
     */
    public static Dialog createCancelPackageSuccessDialog(final Context context, String str) {
        final Dialog dialog = new Dialog(context, R.style.Dialog_QAD);
        dialog.setContentView(R.layout.dialog_cancle_package_comlete);
        final TextView tvTitle = dialog.findViewById(R.id.tv_money_back_way);
        tvTitle.setText(str);
        dialog.setCancelable(false);

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.alpha = 0.9f;
        params.gravity = Gravity.BOTTOM;
        dialog.getWindow().setAttributes(params);
        return dialog;
    }

    /**
     * Rules sheet, returned unshown. It closes from its confirm button, the back key or a touch
     * outside it, and its alpha is 1 so it is fully opaque.
     */
    public static Dialog createPackageRuleDialog(final Context context) {
        final Dialog dialog = new Dialog(context, R.style.Dialog_QAD);
        dialog.setContentView(R.layout.dialog_package_rule);

        final Button mBtnConfirm = dialog.findViewById(R.id.btn_confirm);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.alpha = 1;
        params.gravity = Gravity.BOTTOM;
        dialog.getWindow().setAttributes(params);
        return dialog;
    }

}
