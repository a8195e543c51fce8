/*
 * Wires PendingActivity's @BindView fields and its onViewClicked handler to the layout's views,
 * and releases them again in unbind. The one-argument constructor searches from the window's decor
 * view, so it only works once the content view is set. Each required lookup throws with a message
 * naming the field or method when the id is absent or the view has an unexpected type. Four views
 * get a click listener, all routed to onViewClicked: the back button, the package button, the home
 * button and the back arrow, which has no field of its own.
 */
package com.lanrotor.lansatra.view.recharge_card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.lanrotor.lansatra.R;

public class PendingActivity_ViewBinding implements Unbinder {
  private PendingActivity target;

  /**
   * Views that carry click listeners, kept only so unbind can clear those listeners.
   */
  private View btnBackView;
  private View btnCheckPackageView;
  private View btnBackToHomeView;
  private View ivBackView;

  @UiThread
  public PendingActivity_ViewBinding(PendingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PendingActivity_ViewBinding(final PendingActivity target, View source) {
    this.target = target;

    View view;
    // Plain fields are found and type-checked in one step. Views that also carry a listener are
    // found first, then cast and given the listener.
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.layoutChargeInfo = Utils.findRequiredViewAsType(source, R.id.layout_charge_info, "field 'layoutChargeInfo'", RelativeLayout.class);
    target.pendingView = Utils.findRequiredViewAsType(source, R.id.pending_view, "field 'pendingView'", LottieAnimationView.class);
    target.layoutPending = Utils.findRequiredViewAsType(source, R.id.layout_pending, "field 'layoutPending'", RelativeLayout.class);
    target.ivResult = Utils.findRequiredViewAsType(source, R.id.iv_result, "field 'ivResult'", ImageView.class);
    target.tvBuySuccess = Utils.findRequiredViewAsType(source, R.id.tv_buy_success, "field 'tvBuySuccess'", TextView.class);
    target.layoutFinish = Utils.findRequiredViewAsType(source, R.id.layout_finish, "field 'layoutFinish'", RelativeLayout.class);
    target.tvResultTips = Utils.findRequiredViewAsType(source, R.id.tv_result_tips, "field 'tvResultTips'", TextView.class);
    target.tvPackageName = Utils.findRequiredViewAsType(source, R.id.tv_package_name, "field 'tvPackageName'", TextView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvChargeMoney = Utils.findRequiredViewAsType(source, R.id.tv_charge_money, "field 'tvChargeMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", Button.class);
    btnBackView = view;
    // The debouncing listener filters repeated taps that arrive in quick succession before they
    // reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutCharge = Utils.findRequiredViewAsType(source, R.id.layout_charge, "field 'layoutCharge'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_check_package, "field 'btnCheckPackage' and method 'onViewClicked'");
    target.btnCheckPackage = Utils.castView(view, R.id.btn_check_package, "field 'btnCheckPackage'", Button.class);
    btnCheckPackageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back_to_home, "field 'btnBackToHome' and method 'onViewClicked'");
    target.btnBackToHome = Utils.castView(view, R.id.btn_back_to_home, "field 'btnBackToHome'", Button.class);
    btnBackToHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutBuyPackage = Utils.findRequiredViewAsType(source, R.id.layout_buy_package, "field 'layoutBuyPackage'", LinearLayout.class);
    // iv_back is looked up by the com.intertec.xlgo id and bound only to the click handler; no
    // field receives it.
    view = Utils.findRequiredView(source, com.intertec.xlgo.R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PendingActivity target = this.target;
    // Calling unbind twice throws; because target is cleared first, any later call fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields removes the activity's references to the views once the binding is
    // released.
    target.tvAmount = null;
    target.layoutChargeInfo = null;
    target.pendingView = null;
    target.layoutPending = null;
    target.ivResult = null;
    target.tvBuySuccess = null;
    target.layoutFinish = null;
    target.tvResultTips = null;
    target.tvPackageName = null;
    target.tvGoodsName = null;
    target.tvChargeMoney = null;
    target.btnBack = null;
    target.layoutCharge = null;
    target.btnCheckPackage = null;
    target.btnBackToHome = null;
    target.layoutBuyPackage = null;

    // Listeners are removed after the fields are cleared, dropping the anonymous listeners'
    // references to the activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnCheckPackageView.setOnClickListener(null);
    btnCheckPackageView = null;
    btnBackToHomeView.setOnClickListener(null);
    btnBackToHomeView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
