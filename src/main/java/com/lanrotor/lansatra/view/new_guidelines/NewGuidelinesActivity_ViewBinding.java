/*
 * Connects NewGuidelinesActivity's fields and click handler to its views. The constructor looks up
 * the back icon and the title by id, stores them on the target, and routes back-icon clicks
 * through a debouncing listener to onViewClicked. unbind reverses this by clearing the fields and
 * the listener.
 */
package com.lanrotor.lansatra.view.new_guidelines;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.intertec.xlgo.R;

public class NewGuidelinesActivity_ViewBinding implements Unbinder {
  private NewGuidelinesActivity target;

  /**
   * Kept so unbind can remove the click listener.
   */
  private View ivBackView;

  @UiThread
  public NewGuidelinesActivity_ViewBinding(NewGuidelinesActivity target) {
    // The one-argument form searches the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewGuidelinesActivity_ViewBinding(final NewGuidelinesActivity target, View source) {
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
    NewGuidelinesActivity target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
