/*
 * Connects GoodsNotFoundActivity to its views. The constructor looks up iv_back and tv_title under
 * a root view, stores them in the activity's fields and routes back-icon clicks to onViewClicked,
 * and unbind reverses this. Both lookups are required, so a layout lacking either id fails at bind
 * time instead of leaving a null field.
 */
package com.lanrotor.lansatra.view.good_not_found;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.intertec.xlgo.R;

public class GoodsNotFoundActivity_ViewBinding implements Unbinder {
  private GoodsNotFoundActivity target;

  /**
   * Kept so unbind can detach the click listener after the activity's field has been cleared.
   */
  private View ivBackView;

  @UiThread
  public GoodsNotFoundActivity_ViewBinding(GoodsNotFoundActivity target) {
    // Uses the window's decor view as the search root, since it holds the content set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsNotFoundActivity_ViewBinding(final GoodsNotFoundActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsNotFoundActivity target = this.target;
    // A second unbind call throws, because target is nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
