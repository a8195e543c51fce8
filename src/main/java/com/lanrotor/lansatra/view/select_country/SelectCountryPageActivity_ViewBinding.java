/*
 * Binds the select-country page's views. The constructor looks up tv_country and bt_next in the
 * source view, stores them in the activity's fields, and attaches debouncing click listeners to
 * bt_next and layout_select that both call onViewClicked. unbind reverses this by clearing the
 * fields and listeners, and it may run only once per binding.
 */
package com.lanrotor.lansatra.view.select_country;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.view.BaseButterKnifeActivity_ViewBinding;

public class SelectCountryPageActivity_ViewBinding extends BaseButterKnifeActivity_ViewBinding {
  private SelectCountryPageActivity target;

  /**
   * The clicked views are kept so that unbind can remove their listeners later.
   */
  private View view2131296351;

  private View view2131296752;

  @UiThread
  public SelectCountryPageActivity_ViewBinding(SelectCountryPageActivity target) {
    // With no source given, the window's decor view is used as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectCountryPageActivity_ViewBinding(final SelectCountryPageActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'tvCountry'", TextView.class);
    // The same bt_next view serves both as a field and as a click source, so it is fetched once
    // and then cast to Button.
    view = Utils.findRequiredView(source, R.id.bt_next, "field 'btNext' and method 'onViewClicked'");
    target.btNext = Utils.castView(view, R.id.bt_next, "field 'btNext'", Button.class);
    view2131296351 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // layout_select is only a click source and is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.layout_select, "method 'onViewClicked'");
    view2131296752 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SelectCountryPageActivity target = this.target;
    // The target is nulled right after this check, so a second unbind throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCountry = null;
    target.btNext = null;

    view2131296351.setOnClickListener(null);
    view2131296351 = null;
    view2131296752.setOnClickListener(null);
    view2131296752 = null;

    super.unbind();
  }
}
