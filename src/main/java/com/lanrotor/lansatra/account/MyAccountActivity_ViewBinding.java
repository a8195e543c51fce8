/*
 * Binds the five text views of MyAccountActivity and attaches a debounced click listener to twelve
 * views, each forwarding to onViewClicked. Each clickable view is kept in its own field so unbind
 * can detach its listener and drop the reference.
 */
package com.lanrotor.lansatra.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrotor.lansatra.R;

public class MyAccountActivity_ViewBinding implements Unbinder {
  /**
   * Set to null on unbind, which marks the bindings as cleared.
   */
  private MyAccountActivity target;

  /**
   * Each view field holds one click-bound view until unbind.
   */
  private View view2131296637;

  private View view2131296658;

  private View view2131296688;

  private View view2131296695;

  private View view2131296697;

  private View view2131296692;

  private View view2131296706;

  private View view2131296708;

  private View view2131296716;

  private View view2131296726;

  private View view2131296742;

  private View view2131296769;

  @UiThread
  public MyAccountActivity_ViewBinding(MyAccountActivity target) {
    // The one-argument form searches from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAccountActivity_ViewBinding(final MyAccountActivity target, View source) {
    this.target = target;

    View view;
    // These lookups throw if a view is missing or of the wrong type.
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvVerify = Utils.findRequiredViewAsType(source, R.id.tv_verify, "field 'tvVerify'", TextView.class);
    target.tvPackageCount = Utils.findRequiredViewAsType(source, R.id.tv_package_count, "field 'tvPackageCount'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvCouponCount = Utils.findRequiredViewAsType(source, R.id.tv_coupon_count, "field 'tvCouponCount'", TextView.class);
    // Each clickable view is stored before its listener is set, so unbind can reach it.
    view = Utils.findRequiredView(source, R.id.layout_device, "method 'onViewClicked'");
    view2131296708 = view;
    // The debouncing listener drops a second click until the first has been handled, so a double
    // tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_traffic_count, "method 'onViewClicked'");
    view2131296769 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_buy_record, "method 'onViewClicked'");
    view2131296692 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_common_problem, "method 'onViewClicked'");
    view2131296695 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_id_card_info, "method 'onViewClicked'");
    view2131296726 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_feedback, "method 'onViewClicked'");
    view2131296716 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_contact_us, "method 'onViewClicked'");
    view2131296697 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The back view's id comes from another package's R class and must still be present in this
    // layout.
    view = Utils.findRequiredView(source, com.intertec.xlgo.R.id.iv_back, "method 'onViewClicked'");
    view2131296658 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Settings uses the same forwarding; the activity switches on the view id.
    view = Utils.findRequiredView(source, R.id.img_settings, "method 'onViewClicked'");
    view2131296637 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_package, "method 'onViewClicked'");
    view2131296742 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_balance, "method 'onViewClicked'");
    view2131296688 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_coupons, "method 'onViewClicked'");
    view2131296706 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Subclasses that override unbind must call this one.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyAccountActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUserName = null;
    target.tvVerify = null;
    target.tvPackageCount = null;
    target.tvBalance = null;
    target.tvCouponCount = null;

    // Removing each listener drops the anonymous listener, which holds a reference to the
    // activity.
    view2131296708.setOnClickListener(null);
    view2131296708 = null;
    view2131296769.setOnClickListener(null);
    view2131296769 = null;
    view2131296692.setOnClickListener(null);
    view2131296692 = null;
    view2131296695.setOnClickListener(null);
    view2131296695 = null;
    view2131296726.setOnClickListener(null);
    view2131296726 = null;
    view2131296716.setOnClickListener(null);
    view2131296716 = null;
    view2131296697.setOnClickListener(null);
    view2131296697 = null;
    view2131296658.setOnClickListener(null);
    view2131296658 = null;
    view2131296637.setOnClickListener(null);
    view2131296637 = null;
    view2131296742.setOnClickListener(null);
    view2131296742 = null;
    view2131296688.setOnClickListener(null);
    view2131296688 = null;
    view2131296706.setOnClickListener(null);
    view2131296706 = null;
  }
}
