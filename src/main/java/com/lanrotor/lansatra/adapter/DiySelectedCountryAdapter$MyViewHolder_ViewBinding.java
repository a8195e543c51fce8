/*
 * Wires the tv_country text and the layout_remove container of a DiySelectedCountryAdapter row
 * into its holder, and releases both fields on unbind.
 */
package com.lanrotor.lansatra.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrotor.lansatra.R;

public class DiySelectedCountryAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private DiySelectedCountryAdapter.MyViewHolder target;

  @UiThread
  public DiySelectedCountryAdapter$MyViewHolder_ViewBinding(DiySelectedCountryAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Both lookups are required. A row layout lacking either id makes construction fail rather
    // than leaving a null field.
    target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'tvCountry'", TextView.class);
    target.layoutRemove = Utils.findRequiredViewAsType(source, R.id.layout_remove, "field 'layoutRemove'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiySelectedCountryAdapter.MyViewHolder target = this.target;
    // A second unbind call fails here, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCountry = null;
    target.layoutRemove = null;
  }
}
