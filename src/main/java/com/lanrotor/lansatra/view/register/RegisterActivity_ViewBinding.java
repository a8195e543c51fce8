/*
 * Connects RegisterActivity's @BindView fields and its @OnClick handler to the views in a layout,
 * using ButterKnife's internal helpers. The constructor looks each id up in the source view,
 * casting where the field needs a concrete widget type, and wraps each of the four clickable views
 * in a DebouncingOnClickListener that forwards to target.onClick. unbind reverses this: it clears
 * the target's fields, detaches those listeners and then lets the base binding clean up.
 */
package com.lanrotor.lansatra.view.register;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.view.BaseButterKnifeActivity_ViewBinding;

public class RegisterActivity_ViewBinding extends BaseButterKnifeActivity_ViewBinding {
  private RegisterActivity target;

  private View tvToEmailView;
  private View layoutCountryCodeView;
  private View tvToPhoneView;
  private View btNextView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the source, so the activity's content must already be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the source hierarchy, so each id here must
    // exist; the description string is used only in that error message.
    target.layoutEmail = Utils.findRequiredView(source, R.id.layout_email, "field 'layoutEmail'");
    target.layoutPhone = Utils.findRequiredView(source, R.id.layout_phone, "field 'layoutPhone'");
    // Views that also carry a click handler are kept in fields such as tvToEmailView so that
    // unbind can remove their listeners later.
    view = Utils.findRequiredView(source, R.id.tv_to_email, "field 'tvToEmail' and method 'onClick'");
    target.tvToEmail = Utils.castView(view, R.id.tv_to_email, "field 'tvToEmail'", TextView.class);
    tvToEmailView = view;
    // DebouncingOnClickListener ignores a click that arrives too soon after one it has just
    // handled, so a rapid double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_country_code, "field 'layoutCountryCode' and method 'onClick'");
    target.layoutCountryCode = view;
    layoutCountryCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCountryCode = Utils.findRequiredViewAsType(source, R.id.tv_country_code, "field 'tvCountryCode'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'etPhone'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'etEmail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_to_phone, "field 'tvToPhone' and method 'onClick'");
    target.tvToPhone = Utils.castView(view, R.id.tv_to_phone, "field 'tvToPhone'", TextView.class);
    tvToPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_next, "field 'btNext' and method 'onClick'");
    target.btNext = Utils.castView(view, R.id.bt_next, "field 'btNext'", Button.class);
    btNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutEmail = null;
    target.layoutPhone = null;
    target.tvToEmail = null;
    target.layoutCountryCode = null;
    target.tvCountryCode = null;
    target.etPhone = null;
    target.etEmail = null;
    target.tvToPhone = null;
    target.checkBox = null;
    target.tvAgreement = null;
    target.btNext = null;

    // The anonymous listeners capture target, so they are removed here; otherwise the views would
    // keep the activity reachable.
    tvToEmailView.setOnClickListener(null);
    tvToEmailView = null;
    layoutCountryCodeView.setOnClickListener(null);
    layoutCountryCodeView = null;
    tvToPhoneView.setOnClickListener(null);
    tvToPhoneView = null;
    btNextView.setOnClickListener(null);
    btNextView = null;

    super.unbind();
  }
}
