/*
 * Connects SelectCountryDiyActivity to its layout. It finds the submit text, the country list and
 * the back button under the given root, stores them in the activity's fields, and routes both
 * buttons' clicks to onViewClicked through debouncing listeners. unbind reverses this and may be
 * called only once.
 */
package com.lanrotor.lansatra.view.diy_package;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrotor.lansatra.R;

public class SelectCountryDiyActivity_ViewBinding implements Unbinder {
  private SelectCountryDiyActivity target;

  private View tvSubmitView;
  private View ivBackView;

  @UiThread
  public SelectCountryDiyActivity_ViewBinding(SelectCountryDiyActivity target) {
    // Uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectCountryDiyActivity_ViewBinding(final SelectCountryDiyActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes the lookup throw, and the quoted text names the field or method that
    // needed it.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.countryExpandList = Utils.findRequiredViewAsType(source, R.id.country_recyclerView, "field 'countryExpandList'", RecyclerView.class);
    view = Utils.findRequiredView(source, com.intertec.xlgo.R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCountryDiyActivity target = this.target;
    // A second unbind throws, since target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSubmit = null;
    target.countryExpandList = null;

    // Removing the listeners stops clicks from reaching the activity after unbinding.
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
