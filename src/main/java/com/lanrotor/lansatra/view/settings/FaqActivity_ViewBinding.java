/*
 * Connects FaqActivity's two tab labels and its list to views found by id, and routes clicks on
 * either label to onViewClicked. The label views are kept in fields so unbind can remove their
 * click listeners. unbind clears the activity's fields and works only once.
 */
package com.lanrotor.lansatra.view.settings;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.view.BaseButterKnifeActivity_ViewBinding;

public class FaqActivity_ViewBinding extends BaseButterKnifeActivity_ViewBinding {
  private FaqActivity target;

  private View view2131297151;

  private View view2131297268;

  @UiThread
  public FaqActivity_ViewBinding(FaqActivity target) {
    // Without an explicit root view, views are searched under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FaqActivity_ViewBinding(final FaqActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails, naming the quoted field, when the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.tv_general, "field 'tvGeneral' and method 'onViewClicked'");
    target.tvGeneral = Utils.castView(view, R.id.tv_general, "field 'tvGeneral'", TextView.class);
    view2131297151 = view;
    // The debouncing listener drops rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_usage, "field 'tvUsage' and method 'onViewClicked'");
    target.tvUsage = Utils.castView(view, R.id.tv_usage, "field 'tvUsage'", TextView.class);
    view2131297268 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lvData = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'lvData'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FaqActivity target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGeneral = null;
    target.tvUsage = null;
    target.lvData = null;

    view2131297151.setOnClickListener(null);
    view2131297151 = null;
    view2131297268.setOnClickListener(null);
    view2131297268 = null;

    super.unbind();
  }
}
