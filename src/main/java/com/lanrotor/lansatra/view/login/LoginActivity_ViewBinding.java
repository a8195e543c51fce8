/*
 * Binds LoginActivity's view fields by id under a root view and gives each clickable view a
 * debounced listener that forwards to target.onClick. unbind reverses all of this. Required
 * lookups throw when an id is absent or the view has the wrong type, so a layout missing any of
 * these ids fails at bind time. The clickable views are kept in private fields so unbind can
 * detach their listeners. The constructor runs first and unbind may run once; a second call
 * throws.
 */
package com.lanrotor.lansatra.view.login;

import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.view.BaseButterKnifeActivity_ViewBinding;

public class LoginActivity_ViewBinding extends BaseButterKnifeActivity_ViewBinding {
  /**
   * Cleared by unbind, which also marks the binding as released.
   */
  private LoginActivity target;

  /**
   * Each view that received a click listener, held only so unbind can remove it.
   */
  private View viewLayoutCountryCode;
  private View viewToEmail;
  private View viewForgotPhone;
  private View viewLoginPhone;
  private View viewToPhone;
  private View viewForgotEmail;
  private View viewLoginEmail;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    // The base binding handles its own fields before the login fields are bound.
    super(target, source);

    this.target = target;

    View view;
    target.layoutPhone = Utils.findRequiredViewAsType(source, R.id.layout_phone, "field 'layoutPhone'", ViewGroup.class);
    // Looked up as a plain View, then cast. The same reference is needed both for the field and
    // for the listener. The description string names the field and method for the error message.
    view = Utils.findRequiredView(source, R.id.layout_country_code, "field 'layoutCountryCode' and method 'onClick'");
    target.layoutCountryCode = Utils.castView(view, R.id.layout_country_code, "field 'layoutCountryCode'", ViewGroup.class);
    viewLayoutCountryCode = view;
    // ButterKnife's debouncing listener ignores a click that follows another too closely, so a
    // double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvCountryCode = Utils.findRequiredViewAsType(source, R.id.tv_country_code, "field 'tvCountryCode'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'etPhone'", EditText.class);
    target.etPhonePwd = Utils.findRequiredViewAsType(source, R.id.edit_phone_pwd, "field 'etPhonePwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_to_email, "field 'tvToEmail' and method 'onClick'");
    target.tvToEmail = Utils.castView(view, R.id.tv_to_email, "field 'tvToEmail'", TextView.class);
    viewToEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forgot_phone, "field 'tvForgetPhonePwd' and method 'onClick'");
    target.tvForgetPhonePwd = Utils.castView(view, R.id.tv_forgot_phone, "field 'tvForgetPhonePwd'", TextView.class);
    viewForgotPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_login_phone, "field 'btPhoneLogin' and method 'onClick'");
    target.btPhoneLogin = Utils.castView(view, R.id.bt_login_phone, "field 'btPhoneLogin'", Button.class);
    viewLoginPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.layoutEmail = Utils.findRequiredViewAsType(source, R.id.layout_email, "field 'layoutEmail'", ViewGroup.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'etEmail'", EditText.class);
    target.etEmailPwd = Utils.findRequiredViewAsType(source, R.id.edit_email_pwd, "field 'etEmailPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_to_phone, "field 'tvToPhone' and method 'onClick'");
    target.tvToPhone = Utils.castView(view, R.id.tv_to_phone, "field 'tvToPhone'", TextView.class);
    viewToPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forgot_email, "field 'tvForgetEmailPwd' and method 'onClick'");
    target.tvForgetEmailPwd = Utils.castView(view, R.id.tv_forgot_email, "field 'tvForgetEmailPwd'", TextView.class);
    viewForgotEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_login_email, "field 'btEmailLogin' and method 'onClick'");
    target.btEmailLogin = Utils.castView(view, R.id.bt_login_email, "field 'btEmailLogin'", Button.class);
    viewLoginEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Reading target before clearing it makes a second unbind fail instead of silently nulling
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbinding.
    target.layoutPhone = null;
    target.layoutCountryCode = null;
    target.tvCountryCode = null;
    target.etPhone = null;
    target.etPhonePwd = null;
    target.tvToEmail = null;
    target.tvForgetPhonePwd = null;
    target.btPhoneLogin = null;
    target.layoutEmail = null;
    target.etEmail = null;
    target.etEmailPwd = null;
    target.tvToPhone = null;
    target.tvForgetEmailPwd = null;
    target.btEmailLogin = null;

    // The listeners hold the target, so each is detached before the view reference is dropped.
    viewLayoutCountryCode.setOnClickListener(null);
    viewLayoutCountryCode = null;
    viewToEmail.setOnClickListener(null);
    viewToEmail = null;
    viewForgotPhone.setOnClickListener(null);
    viewForgotPhone = null;
    viewLoginPhone.setOnClickListener(null);
    viewLoginPhone = null;
    viewToPhone.setOnClickListener(null);
    viewToPhone = null;
    viewForgotEmail.setOnClickListener(null);
    viewForgotEmail = null;
    viewLoginEmail.setOnClickListener(null);
    viewLoginEmail = null;

    // Base-class bindings are released last, the reverse of the constructor's order.
    super.unbind();
  }
}
