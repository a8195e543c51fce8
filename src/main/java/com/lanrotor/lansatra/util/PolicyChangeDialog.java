/*
 * Builds a modal dialog that asks the user to accept the changed terms. The message is made of
 * five string pieces, and the second and fourth become tappable links that open a local HTML page
 * in WebViewActivity. The dialog cannot be cancelled, so the user has to press one of its two
 * buttons. Agreeing stores the choice through UserDataManager and closes the dialog. Declining
 * closes the dialog and finishes the calling activity. The caller gets the dialog back and must
 * show it.
 */
package com.lanrotor.lansatra.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.model.util.UserDataManager;
import com.lanrotor.lansatra.view.webview.WebViewActivity;

/**
 * Asks the user to accept the changed user agreement and privacy policy (both open from links in
 * the text). Agreeing is remembered for the user; declining closes the screen.
 */
public class PolicyChangeDialog {

    public static Dialog createUpdateDialog(final Activity activity) {
        final Dialog dialog = new Dialog(activity, R.style.Dialog_QAD);
        dialog.setContentView(R.layout.dialog_text_qa);
        // Back and outside taps are ignored, so the dialog can only be left by agreeing or by
        // declining and leaving the screen.
        dialog.setCancelable(false);
        ((TextView) dialog.findViewById(R.id.dialog_qa_tv_title)).setText(R.string.policy_change_title);

        // The pieces must be appended in reading order, because appendLink takes the current text
        // length as the start of each link span.
        SpannableStringBuilder text = new SpannableStringBuilder(activity.getString(R.string.policy_change_with_link1));
        appendLink(activity, text, R.string.policy_change_with_link2, "-UserAgreement.html");
        text.append(activity.getString(R.string.policy_change_with_link3));
        appendLink(activity, text, R.string.policy_change_with_link4, "-PrivacyPolicy.html");
        text.append(activity.getString(R.string.policy_change_with_link5));
        TextView tvMsg = dialog.findViewById(R.id.dialog_qa_tv_msg);
        tvMsg.setText(text);
        // Without LinkMovementMethod the spans are drawn as links but never receive taps.
        tvMsg.setMovementMethod(LinkMovementMethod.getInstance());

        Button ok = dialog.findViewById(R.id.dialog_qa_btn_ok);
        ok.setText(R.string.policy_agree);
        ok.setOnClickListener(v -> {
            UserDataManager.getInstance().setPolicyAgree(true);
            dialog.dismiss();
        });
        Button cancel = dialog.findViewById(R.id.dialog_qa_btn_cancel);
        cancel.setText(R.string.policy_disagree);
        cancel.setOnClickListener(v -> {
            dialog.dismiss();
            // The dialog is dismissed before the activity finishes, so its window is removed while
            // its activity still exists.
            activity.finish();
        });
        return dialog;
    }

    private static void appendLink(final Activity activity, SpannableStringBuilder text, final int titleId, final String page) {
        // The span covers only the title just appended. For example, if the text holds 20
        // characters and the title has 6, the span runs from 20 to 26.
        int start = text.length();
        text.append(activity.getString(titleId));
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the next piece, which is appended right after the title,
        // from becoming part of the link.
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra(WebViewActivity.KEY_URL, "file:///android_asset/" + LanguageUtil.getLangType() + page);
                intent.putExtra(WebViewActivity.KEY_WEB_TITLE, activity.getString(titleId));
                activity.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // The link takes the theme colour and no underline, in place of the default link
                // style.
                ds.setColor(ContextCompat.getColor(activity, R.color.theme_color));
                ds.setUnderlineText(false);
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
