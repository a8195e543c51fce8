/*
 * Wires a SelectCouponActivity's views. The constructor finds seven views by id and stores them in
 * the activity's fields. It then attaches click listeners to three more views, and all three
 * forward to the activity's single onViewClicked(View), which must tell them apart by the view
 * passed in. unbind() reverses both steps and works once per binding; a second call throws. The
 * parent binding is set up first and released last.
 */
package com.lanrotor.lansatra.view.coupon;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.view.BaseButterKnifeActivity_ViewBinding;

public class SelectCouponActivity_ViewBinding extends BaseButterKnifeActivity_ViewBinding {
  private SelectCouponActivity target;

  /**
   * Each clicked view is kept in a field so unbind() can detach its listener without looking the
   * view up again.
   */
  private View view2131296635;

  private View view2131297141;

  private View view2131297265;

  @UiThread
  public SelectCouponActivity_ViewBinding(SelectCouponActivity target) {
    // Every lookup starts from the window's decor view, so the activity's content must already be
    // set when this runs, or a required view will not be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectCouponActivity_ViewBinding(final SelectCouponActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.edtCouponCode = Utils.findRequiredViewAsType(source, R.id.edt_couponCode, "field 'edtCouponCode'", EditText.class);
    target.rvValidCoupon = Utils.findRequiredViewAsType(source, R.id.rvValidCoupon, "field 'rvValidCoupon'", RecyclerView.class);
    target.rvInValidCoupon = Utils.findRequiredViewAsType(source, R.id.rvInValidCoupon, "field 'rvInValidCoupon'", RecyclerView.class);
    target.layoutValid = Utils.findRequiredViewAsType(source, R.id.layout_valid, "field 'layoutValid'", LinearLayout.class);
    target.layoutInvalid = Utils.findRequiredViewAsType(source, R.id.layout_invalid, "field 'layoutInvalid'", LinearLayout.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.layoutDataEmpty = Utils.findRequiredViewAsType(source, R.id.layout_data_empty, "field 'layoutDataEmpty'", LinearLayout.class);
    // The one local is reused for all three click targets. The debouncing listener keeps a rapid
    // double tap from calling onViewClicked twice.
    view = Utils.findRequiredView(source, R.id.img_scan, "method 'onViewClicked'");
    view2131296635 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exchange_coupon, "method 'onViewClicked'");
    view2131297141 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_unused_coupon, "method 'onViewClicked'");
    view2131297265 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectCouponActivity target = this.target;
    // Clearing the field before anything else makes a second unbind() fail at once instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtCouponCode = null;
    target.rvValidCoupon = null;
    target.rvInValidCoupon = null;
    target.layoutValid = null;
    target.layoutInvalid = null;
    target.tvTip = null;
    target.layoutDataEmpty = null;

    // The listeners are removed before the references are dropped, because the anonymous listeners
    // hold the activity.
    view2131296635.setOnClickListener(null);
    view2131296635 = null;
    view2131297141.setOnClickListener(null);
    view2131297141 = null;
    view2131297265.setOnClickListener(null);
    view2131297265 = null;

    // The parent unbinds last, after this class has cleared its own fields.
    super.unbind();
  }
}
