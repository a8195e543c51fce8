/*
 * Connects the goods-name text view of the package data holder to the view with that id under the
 * given root view, and nulls it on unbind. A second unbind throws IllegalStateException, because
 * the target is already cleared.
 */
package com.lanrotor.lansatra.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrotor.lansatra.R;

public class DiyPackageDataAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private DiyPackageDataAdapter.MyViewHolder target;

  @UiThread
  public DiyPackageDataAdapter$MyViewHolder_ViewBinding(DiyPackageDataAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Fails with the quoted field name if the row lacks this id or it is not a TextView.
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    DiyPackageDataAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGoodsName = null;
  }
}
