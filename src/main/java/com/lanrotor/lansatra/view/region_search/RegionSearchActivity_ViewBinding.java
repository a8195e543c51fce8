/*
 * Binds the region search activity's text field, country list and side letter bar to its fields,
 * and clears them on unbind. The one-argument constructor binds against the window's decor view.
 * The two-argument one lets the base binding run first and then fills the fields.
 */
package com.lanrotor.lansatra.view.region_search;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.view.BaseButterKnifeActivity_ViewBinding;
import com.lanrotor.lansatra.base_view.widget.RightSideLetterBar;

public class RegionSearchActivity_ViewBinding extends BaseButterKnifeActivity_ViewBinding {
  private RegionSearchActivity target;

  @UiThread
  public RegionSearchActivity_ViewBinding(RegionSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegionSearchActivity_ViewBinding(RegionSearchActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if its id is missing or the view has another type, and the message names
    // the field. The field etCountry comes from the id et.
    target.etCountry = Utils.findRequiredViewAsType(source, R.id.et, "field 'etCountry'", EditText.class);
    target.lvCountry = Utils.findRequiredViewAsType(source, R.id.lv_country, "field 'lvCountry'", ListView.class);
    target.rightSideLetterBar = Utils.findRequiredViewAsType(source, R.id.letter_bar, "field 'rightSideLetterBar'", RightSideLetterBar.class);
  }

  @Override
  public void unbind() {
    RegionSearchActivity target = this.target;
    // Because target is nulled on the first unbind, a second unbind fails here before it can reach
    // the base binding again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCountry = null;
    target.lvCountry = null;
    target.rightSideLetterBar = null;

    // The base binding is released last, after this class has cleared its own three fields.
    super.unbind();
  }
}
