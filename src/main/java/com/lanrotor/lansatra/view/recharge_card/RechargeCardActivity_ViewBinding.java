/*
 * Butter Knife binding for RechargeCardActivity. The constructor finds each required view under
 * the source view (the window's decor view by default) and assigns it to the activity's field. It
 * gives the back, scan and submit views debounced click listeners that forward to onViewClicked.
 * unbind clears the fields and listeners and may run only once.
 */
package com.lanrotor.lansatra.view.recharge_card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.intertec.xlgo.R;

public class RechargeCardActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a second unbind is detected.
   */
  private RechargeCardActivity target;

  /**
   * Views with click listeners are kept so unbind can detach those listeners.
   */
  private View ivBackView;
  private View ivScanView;
  private View btnSubmitView;

  @UiThread
  public RechargeCardActivity_ViewBinding(RechargeCardActivity target) {
    // Uses the decor view as the root, so every bound id must be inside the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeCardActivity_ViewBinding(final RechargeCardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and its message is built from
    // the field and method description passed here.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops clicks that arrive again in quick succession before
    // forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, com.lanrotor.lansatra.R.id.iv_scan, "field 'ivScan' and method 'onViewClicked'");
    target.ivScan = Utils.castView(view, com.lanrotor.lansatra.R.id.iv_scan, "field 'ivScan'", ImageView.class);
    ivScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, com.lanrotor.lansatra.R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, com.lanrotor.lansatra.R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These two views have no click handler, so they are looked up and cast in one step.
    target.editVoucherCode = Utils.findRequiredViewAsType(source, com.lanrotor.lansatra.R.id.edit_voucher_code, "field 'editVoucherCode'", EditText.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeCardActivity target = this.target;
    // Calling unbind a second time fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivScan = null;
    target.btnSubmit = null;
    target.editVoucherCode = null;
    target.tvTitle = null;

    // Listeners are detached so the views stop holding callbacks that reference the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivScanView.setOnClickListener(null);
    ivScanView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
