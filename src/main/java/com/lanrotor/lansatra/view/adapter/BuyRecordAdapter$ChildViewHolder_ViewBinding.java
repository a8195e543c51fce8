/*
 * Binds the four text views of a purchase row to the fields of BuyRecordAdapter.ChildViewHolder,
 * looking each one up by id in the row view. A missing id, or a view that is not a TextView,
 * throws at once and names the field. unbind sets the fields and the stored target back to null,
 * so the holder stops referencing the views. The binding must be built on the UI thread, and it
 * can be unbound only once.
 */
package com.lanrotor.lansatra.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrotor.lansatra.R;

public class BuyRecordAdapter$ChildViewHolder_ViewBinding implements Unbinder {
  private BuyRecordAdapter.ChildViewHolder target;

  @UiThread
  public BuyRecordAdapter$ChildViewHolder_ViewBinding(BuyRecordAdapter.ChildViewHolder target, View source) {
    this.target = target;

    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvPayState = Utils.findRequiredViewAsType(source, R.id.tv_pay_state, "field 'tvPayState'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyRecordAdapter.ChildViewHolder target = this.target;
    // target was cleared by the first call, so a second unbind fails here before touching any
    // field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGoodsName = null;
    target.tvPayState = null;
    target.tvAmount = null;
    target.tvCreateTime = null;
  }
}
