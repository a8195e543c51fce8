/*
 * Links ForgetPwdActivity's annotated fields and click handler to the views of its layout. The
 * constructor looks up five required views by id and assigns them to the activity's fields. It
 * then attaches debouncing click listeners to the country-code row and the two next buttons, each
 * calling onViewClicked. unbind reverses this by clearing the fields and listeners, and it may run
 * only once.
 */
package com.lanrotor.lansatra.view.forget;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.view.BaseButterKnifeActivity_ViewBinding;
import com.lanrotor.lansatra.base_view.widget.XEditText;

public class ForgetPwdActivity_ViewBinding extends BaseButterKnifeActivity_ViewBinding {
  /**
   * Set to null by unbind; a second unbind sees null and throws.
   */
  private ForgetPwdActivity target;

  /**
   * Clicked views are kept so unbind can detach their listeners.
   */
  private View view7f0901bd;

  private View view7f090060;

  private View view7f09005c;

  @UiThread
  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    // Uses the window's decor view as the root for all view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A missing view or one of the wrong type fails at once, with a message naming the field.
    target.tvCountryCode = Utils.findRequiredViewAsType(source, R.id.tv_country_code, "field 'tvCountryCode'", TextView.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", XEditText.class);
    target.layoutPhone = Utils.findRequiredViewAsType(source, R.id.layout_phone, "field 'layoutPhone'", RelativeLayout.class);
    target.editEmail = Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'editEmail'", XEditText.class);
    target.layoutEmail = Utils.findRequiredViewAsType(source, R.id.layout_email, "field 'layoutEmail'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_country_code, "method 'onViewClicked'");
    view7f0901bd = view;
    // Debouncing drops rapid repeat clicks, so a double tap on a next button does not start two
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_phone_next, "method 'onViewClicked'");
    view7f090060 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_email_next, "method 'onViewClicked'");
    view7f09005c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCountryCode = null;
    target.editPhone = null;
    target.layoutPhone = null;
    target.editEmail = null;
    target.layoutEmail = null;

    // Removing the listeners stops the views from calling into an activity whose fields are now
    // null.
    view7f0901bd.setOnClickListener(null);
    view7f0901bd = null;
    view7f090060.setOnClickListener(null);
    view7f090060 = null;
    view7f09005c.setOnClickListener(null);
    view7f09005c = null;

    // The base class bindings are cleared last, after this class's own bindings.
    super.unbind();
  }
}
