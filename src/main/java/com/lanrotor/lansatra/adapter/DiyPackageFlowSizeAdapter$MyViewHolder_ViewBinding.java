/*
 * Wires the tv_goods_name view of a DiyPackageFlowSizeAdapter row into its holder's tvGoodsName
 * field, and clears that field again on unbind.
 */
package com.lanrotor.lansatra.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrotor.lansatra.R;

public class DiyPackageFlowSizeAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private DiyPackageFlowSizeAdapter.MyViewHolder target;

  @UiThread
  public DiyPackageFlowSizeAdapter$MyViewHolder_ViewBinding(DiyPackageFlowSizeAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiyPackageFlowSizeAdapter.MyViewHolder target = this.target;
    // unbind works once per binding. The first call nulls the stored target, so a second call
    // fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGoodsName = null;
  }
}
