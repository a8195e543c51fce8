/*
 * Connects SmsActivity's annotated fields and click handler to views under a root view. The
 * sms_code and tv_countdown views are looked up and cast, and clicks on the countdown label are
 * routed to onViewClicked through a debouncing listener. unbind clears the target's fields and
 * that listener before the base class unbinds. A second unbind throws.
 */
package com.lanrotor.lansatra.view.sms;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.view.BaseButterKnifeActivity_ViewBinding;
import com.lanrotor.lansatra.base_view.widget.SmsCodeEditText;

public class SmsActivity_ViewBinding extends BaseButterKnifeActivity_ViewBinding {

    private SmsActivity target;
    private View view2131297115;

    @UiThread
    public SmsActivity_ViewBinding(SmsActivity target) {
        // Uses the window's decor view as the search root, so the activity's content views must
        // already be in place.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SmsActivity_ViewBinding(final SmsActivity target, View source) {
        super(target, source);

        this.target = target;

        target.smsCode = Utils.findRequiredViewAsType(source, R.id.sms_code, "field 'smsCode'",
                SmsCodeEditText.class);

        View view = Utils.findRequiredView(source, R.id.tv_countdown, "field 'tvCountdownAndResend' and method 'onViewClicked'");
        target.tvCountdownAndResend = Utils.castView(view, R.id.tv_countdown, "field 'tvCountdownAndResend'",
                TextView.class);
        // Kept so unbind can detach the click listener later.
        view2131297115 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        SmsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.smsCode = null;
        target.tvCountdownAndResend = null;

        view2131297115.setOnClickListener(null);
        view2131297115 = null;

        super.unbind();
    }
}
