/*
 * Connects SetPwdActivity's three view fields and its next-button click by finding each id under a
 * root view, and releases them again in unbind. The one-argument constructor uses the window's
 * decor view as that root. Clicks reach onViewClicked through a debounced listener. unbind may run
 * only once per binding.
 */
package com.lanrotor.lansatra.view.pwdset;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.view.BaseButterKnifeActivity_ViewBinding;

public class SetPwdActivity_ViewBinding  extends BaseButterKnifeActivity_ViewBinding {
    private SetPwdActivity target;

    private View btNextView;

    @UiThread
    public SetPwdActivity_ViewBinding(SetPwdActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SetPwdActivity_ViewBinding(final SetPwdActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks the id, and the description string goes into
        // that error message.
        view = Utils.findRequiredView(source, R.id.bt_next, "field 'btNext' and method 'onViewClicked'");
        target.btNext = Utils.castView(view, R.id.bt_next, "field 'btNext'", Button.class);
        // Kept apart from target.btNext so unbind can still detach the listener after the field is
        // nulled.
        btNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPassword'", EditText.class);
        target.tvSetPwd = Utils.findRequiredViewAsType(source, R.id.tv_set_pwd, "field 'tvSetPwd'", TextView.class);
    }

    @Override
    public void unbind() {
        SetPwdActivity target = this.target;
        // target is nulled on the first call, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btNext = null;
        target.etPassword = null;
        target.tvSetPwd = null;

        btNextView.setOnClickListener(null);
        btNextView = null;

        // The subclass fields are cleared before the base class runs its own unbind.
        super.unbind();
    }
}
