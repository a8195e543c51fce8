/*
 * Wires EmailVerifyActivity's annotated fields and its click handler to views in the layout, and
 * undoes that wiring on unbind. Both constructors end in the second one, which looks up each id in
 * the source view and fails if a view is missing or has the wrong type.
 */
package com.lanrotor.lansatra.view.email_verify;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.view.BaseButterKnifeActivity_ViewBinding;

public class EmailVerifyActivity_ViewBinding extends BaseButterKnifeActivity_ViewBinding {
  private EmailVerifyActivity target;

  private View btAuthView;

  @UiThread
  public EmailVerifyActivity_ViewBinding(EmailVerifyActivity target) {
    // Uses the window's decor view as the source, so ids anywhere in the activity's content are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmailVerifyActivity_ViewBinding(final EmailVerifyActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvHasSend = Utils.findRequiredViewAsType(source, R.id.tv_has_send, "field 'tvHasSend'", TextView.class);
    target.tvEmailHint = Utils.findRequiredViewAsType(source, R.id.tv_email_hint, "field 'tvEmailHint'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bt_auth, "field 'btAuth' and method 'onViewClicked'");
    target.btAuth = Utils.castView(view, R.id.bt_auth, "field 'btAuth'", Button.class);
    btAuthView = view;
    // The debouncing listener ignores taps that arrive in quick succession, so a fast double tap
    // calls onViewClicked, and so presenter.next, only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    EmailVerifyActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHasSend = null;
    target.tvEmailHint = null;
    target.btAuth = null;

    btAuthView.setOnClickListener(null);
    btAuthView = null;

    super.unbind();
  }
}
