/*
 * A centred numeric EditText whose text watcher calls onFinish with the text whenever its length
 * reaches count, and onInput after any other change, deletions included. initStyle sets count,
 * caps the length with a LengthFilter and styles the field; without it count stays 6 and no cap is
 * set, so longer text keeps calling onFinish. setFocus requests focus and asks the keyboard to
 * open, and getInputContent returns the text as a string, never null.
 */
package com.lanrotor.lansatra.base_view.widget;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;

/**
 * Input for a fixed-length numeric verification code. The listener hears each change and, once
 * the last digit is entered, the whole code.
 */
public class SmsCodeEditText extends AppCompatEditText {
    private int count = 6;
    private OnTextFinishListener onTextFinishListener;

    public SmsCodeEditText(Context context) {
        this(context, null);
    }

    public SmsCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setGravity(Gravity.CENTER);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // With no listener set, changes go unreported, so a listener set later hears only
                // changes made after it.
                if (onTextFinishListener == null) return;
                // Any change that leaves the text at count or more calls onFinish, so setting full
                // text in code, or re-entering a digit after deleting one, reports the code again.
                if (s.length() >= count) {
                    onTextFinishListener.onFinish(s.toString());
                } else {
                    onTextFinishListener.onInput();
                }
            }
        });
    }

    /**
     * @param bgRes       background of the input
     * @param count       number of digits
     * @param textSize    text size in sp
     * @param textColor   colour of the digits
     * @param hintColor   colour of the hint
     * @param spacing     space between the digits in dp
     */
    public void initStyle(@DrawableRes int bgRes, int count, float textSize, @ColorRes int textColor,
                          @ColorRes int hintColor, int spacing) {
        this.count = count;
        setBackgroundResource(bgRes);
        // Replaces any filters set earlier, from layout or code, with this single length cap.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(count)});
        setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        setTextColor(ContextCompat.getColor(getContext(), textColor));
        setHintTextColor(ContextCompat.getColor(getContext(), hintColor));
        // Letter spacing is measured in ems of the text size, so the division gives the gap:
        // spacing 12 with textSize 24 sets 0.5 em, a 12 sp gap, which equals 12 dp at the default
        // font scale.
        setLetterSpacing(spacing / textSize);
    }

    public void setFocus() {
        requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public String getInputContent() {
        return getText() == null ? "" : getText().toString();
    }

    public void setOnTextFinishListener(OnTextFinishListener onTextFinishListener) {
        this.onTextFinishListener = onTextFinishListener;
    }

    public interface OnTextFinishListener {
        void onInput();

        void onFinish(String str);
    }
}
