/*
 * Connects the header holder's continent label and select-all checkbox to the views with matching
 * ids under the given root view, and clears both again on unbind. unbind may run only once per
 * binding, because a second call throws IllegalStateException.
 */
package com.lanrotor.lansatra.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrotor.lansatra.R;

public class DiyCountrySectionAdapter$DiyCountryHeaderViewHolder_ViewBinding implements Unbinder {
  private DiyCountrySectionAdapter.DiyCountryHeaderViewHolder target;

  @UiThread
  public DiyCountrySectionAdapter$DiyCountryHeaderViewHolder_ViewBinding(DiyCountrySectionAdapter.DiyCountryHeaderViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type; the quoted
    // field name is used in that error.
    target.continent = Utils.findRequiredViewAsType(source, R.id.continent, "field 'continent'", TextView.class);
    target.cbSelectAll = Utils.findRequiredViewAsType(source, R.id.cb_select_all, "field 'cbSelectAll'", CheckBox.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    DiyCountrySectionAdapter.DiyCountryHeaderViewHolder target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.continent = null;
    target.cbSelectAll = null;
  }
}
