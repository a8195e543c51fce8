package com.lanrotor.lansatra.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrotor.lansatra.R;

public class RegionGridAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private RegionGridAdapter.MyViewHolder target;

  @UiThread
  public RegionGridAdapter$MyViewHolder_ViewBinding(RegionGridAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.ivRegion = Utils.findRequiredViewAsType(source, R.id.iv_region, "field 'ivRegion'", ImageView.class);
    target.tvRegionName = Utils.findRequiredViewAsType(source, R.id.tv_region_name, "field 'tvRegionName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegionGridAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRegion = null;
    target.tvRegionName = null;
  }
}
