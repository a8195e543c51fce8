/*
 * Binds ResetPasswordPage's two password fields and its change button to views found by id, and
 * sends button clicks to onViewClicked. The button view is kept so unbind can remove its listener.
 * unbind sets the activity's fields to null and throws if called a second time.
 */
package com.lanrotor.lansatra.view.settings;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.view.BaseButterKnifeActivity_ViewBinding;
import com.lanrotor.lansatra.base_view.widget.XEditText;

public class ResetPasswordPage_ViewBinding extends BaseButterKnifeActivity_ViewBinding {
  private ResetPasswordPage target;

  private View view2131296359;

  @UiThread
  public ResetPasswordPage_ViewBinding(ResetPasswordPage target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPasswordPage_ViewBinding(final ResetPasswordPage target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.editOldPwd = Utils.findRequiredViewAsType(source, R.id.edit_old_pwd, "field 'editOldPwd'", EditText.class);
    // The layout's view for this id must be an XEditText; any other type fails the cast.
    target.editNewPwd = Utils.findRequiredViewAsType(source, R.id.edit_new_pwd, "field 'editNewPwd'", XEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_change_pwd, "field 'btnChangePwd' and method 'onViewClicked'");
    target.btnChangePwd = Utils.castView(view, R.id.btn_change_pwd, "field 'btnChangePwd'", Button.class);
    view2131296359 = view;
    // Debounced, so rapid taps do not start several password updates.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ResetPasswordPage target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw instead of running again.
    this.target = null;

    target.editOldPwd = null;
    target.editNewPwd = null;
    target.btnChangePwd = null;

    view2131296359.setOnClickListener(null);
    view2131296359 = null;

    super.unbind();
  }
}
