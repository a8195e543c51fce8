/*
 * Fills a home-location package row holder's five view fields by looking each one up by id inside
 * the row view, then clears them again in unbind. The constructor does all lookups at once. After
 * that the holder's fields stay usable until unbind nulls them.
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

public class HomeLocationAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private HomeLocationAdapter.MyViewHolder target;

  @UiThread
  public HomeLocationAdapter$MyViewHolder_ViewBinding(HomeLocationAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the found view is not the requested
    // class, and the message names the field.
    target.tvPackageName = Utils.findRequiredViewAsType(source, R.id.tv_package_name, "field 'tvPackageName'", TextView.class);
    target.tvPackageLabelOne = Utils.findRequiredViewAsType(source, R.id.tv_package_label_one, "field 'tvPackageLabelOne'", TextView.class);
    target.tvPackageLabelTwo = Utils.findRequiredViewAsType(source, R.id.tv_package_label_two, "field 'tvPackageLabelTwo'", TextView.class);
    target.tvPackageCurrentPrice = Utils.findRequiredViewAsType(source, R.id.tv_package_current_price, "field 'tvPackageCurrentPrice'", TextView.class);
    target.imgSale = Utils.findRequiredViewAsType(source, R.id.img_sale, "field 'imgSale'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeLocationAdapter.MyViewHolder target = this.target;
    // Unbinding is one-shot: the first call nulls target on the next line, so any second call
    // lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPackageName = null;
    target.tvPackageLabelOne = null;
    target.tvPackageLabelTwo = null;
    target.tvPackageCurrentPrice = null;
    target.imgSale = null;
  }
}
