/*
 * Binds the background image, region name and package price of a row to
 * HomeAcrossRegionAdapter.MyViewHolder. The views are looked up by id in the view given to the
 * constructor, which must run on the UI thread. A missing or wrongly typed view throws at once.
 * unbind clears the three fields.
 */
package com.lanrotor.lansatra.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrotor.lansatra.R;

public class HomeAcrossRegionAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private HomeAcrossRegionAdapter.MyViewHolder target;

  @UiThread
  public HomeAcrossRegionAdapter$MyViewHolder_ViewBinding(HomeAcrossRegionAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.ivRegionBg = Utils.findRequiredViewAsType(source, R.id.iv_region_bg, "field 'ivRegionBg'", ImageView.class);
    target.tvRegionName = Utils.findRequiredViewAsType(source, R.id.tv_region_name, "field 'tvRegionName'", TextView.class);
    target.tvPackagePrice = Utils.findRequiredViewAsType(source, R.id.tv_package_price, "field 'tvPackagePrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAcrossRegionAdapter.MyViewHolder target = this.target;
    // The stored target is null after the first unbind, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRegionBg = null;
    target.tvRegionName = null;
    target.tvPackagePrice = null;
  }
}
