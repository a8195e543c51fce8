/*
 * Binds a package row holder's name, two labels, current and previous price texts and sale image
 * by id, and nulls them all on unbind. Unlike the activity bindings it has no base binding and no
 * one-argument constructor. The source is the row view passed in.
 */
package com.lanrotor.lansatra.view.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrotor.lansatra.R;

public class RegionItemViewHolder_ViewBinding implements Unbinder {
  private RegionItemViewHolder target;

  @UiThread
  public RegionItemViewHolder_ViewBinding(RegionItemViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent from the row layout or has another type, so the
    // layout must hold all six views.
    target.tvPackageName = Utils.findRequiredViewAsType(source, R.id.tv_package_name, "field 'tvPackageName'", TextView.class);
    target.tvPackageLabelOne = Utils.findRequiredViewAsType(source, R.id.tv_package_label_one, "field 'tvPackageLabelOne'", TextView.class);
    target.tvPackageLabelTwo = Utils.findRequiredViewAsType(source, R.id.tv_package_label_two, "field 'tvPackageLabelTwo'", TextView.class);
    target.tvPackageCurrentPrice = Utils.findRequiredViewAsType(source, R.id.tv_package_current_price, "field 'tvPackageCurrentPrice'", TextView.class);
    target.tvPackagePreviousPrice = Utils.findRequiredViewAsType(source, R.id.tv_package_previous_price, "field 'tvPackagePreviousPrice'", TextView.class);
    target.imgSale = Utils.findRequiredViewAsType(source, R.id.img_sale, "field 'imgSale'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegionItemViewHolder target = this.target;
    // target is nulled below, so a second unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPackageName = null;
    target.tvPackageLabelOne = null;
    target.tvPackageLabelTwo = null;
    target.tvPackageCurrentPrice = null;
    target.tvPackagePreviousPrice = null;
    target.imgSale = null;
  }
}
