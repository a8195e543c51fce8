package com.lanrotor.lansatra.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrotor.lansatra.R;

public class RechargeAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private RechargeAdapter.MyViewHolder target;

  @UiThread
  public RechargeAdapter$MyViewHolder_ViewBinding(RechargeAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.tvRechargeAccount = Utils.findRequiredViewAsType(source, R.id.tv_recharge_account, "field 'tvRechargeAccount'", TextView.class);
    target.tvGivingAccount = Utils.findRequiredViewAsType(source, R.id.tv_giving_account, "field 'tvGivingAccount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRechargeAccount = null;
    target.tvGivingAccount = null;
  }
}
