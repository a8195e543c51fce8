/*
 * Connects RechargeActivity's @BindView fields and its onViewClicked handler to the views of its
 * layout, and undoes that in unbind. The one-argument constructor uses the window's decor view as
 * the search root, so it only works after setContentView. Each lookup throws with a message naming
 * the field if the id is missing or the view has the wrong type. Only the back arrow and the card
 * link get click listeners, both routed to onViewClicked, and their views are kept so unbind can
 * remove those listeners.
 */
package com.lanrotor.lansatra.view.recharge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.intertec.xlgo.R;

public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  private View ivBackView;
  private View tvRechargeCardView;

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener filters repeated taps that arrive in quick succession before they
    // reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recharge_card, "field 'tvRechargeCard' and method 'onViewClicked'");
    target.tvRechargeCard = Utils.castView(view, R.id.tv_recharge_card, "field 'tvRechargeCard'", TextView.class);
    tvRechargeCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'scrollView'", ScrollView.class);
    target.tvBalanceKey = Utils.findRequiredViewAsType(source, R.id.tv_balance_key, "field 'tvBalanceKey'", TextView.class);
    target.tvBalanceValue = Utils.findRequiredViewAsType(source, R.id.tv_balance_value, "field 'tvBalanceValue'", TextView.class);
    target.tvUserAccount = Utils.findRequiredViewAsType(source, R.id.tv_user_account, "field 'tvUserAccount'", TextView.class);
    target.rvOfferList = Utils.findRequiredViewAsType(source, R.id.rv_offer_list, "field 'rvOfferList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeActivity target = this.target;
    // A second unbind throws instead of doing nothing; after this point the binding no longer
    // references the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvRechargeCard = null;
    target.scrollView = null;
    target.tvBalanceKey = null;
    target.tvBalanceValue = null;
    target.tvUserAccount = null;
    target.rvOfferList = null;

    // Removing the listeners drops the references to the activity that the anonymous listener
    // classes hold.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvRechargeCardView.setOnClickListener(null);
    tvRechargeCardView = null;
  }
}
