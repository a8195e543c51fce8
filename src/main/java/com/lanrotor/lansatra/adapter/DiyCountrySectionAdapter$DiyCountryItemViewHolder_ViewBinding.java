/*
 * Connects the item holder's country row layout, checkbox and selected-marker image to the views
 * with matching ids under the given root view. unbind nulls all three fields and detaches the
 * target, so any further unbind call throws IllegalStateException.
 */
package com.lanrotor.lansatra.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrotor.lansatra.R;

public class DiyCountrySectionAdapter$DiyCountryItemViewHolder_ViewBinding implements Unbinder {
  private DiyCountrySectionAdapter.DiyCountryItemViewHolder target;

  @UiThread
  public DiyCountrySectionAdapter$DiyCountryItemViewHolder_ViewBinding(DiyCountrySectionAdapter.DiyCountryItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails if its id is absent from the inflated row or the view there has a
    // different type.
    target.layoutCountry = Utils.findRequiredViewAsType(source, R.id.layout_country, "field 'layoutCountry'", RelativeLayout.class);
    target.cbCountry = Utils.findRequiredViewAsType(source, R.id.cb_country, "field 'cbCountry'", CheckBox.class);
    target.imgSelected = Utils.findRequiredViewAsType(source, R.id.img_selected, "field 'imgSelected'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    DiyCountrySectionAdapter.DiyCountryItemViewHolder target = this.target;
    // Guards against clearing twice, since target is nulled right after.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutCountry = null;
    target.cbCountry = null;
    target.imgSelected = null;
  }
}
