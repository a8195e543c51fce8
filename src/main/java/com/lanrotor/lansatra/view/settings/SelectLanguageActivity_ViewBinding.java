/*
 * Binds SelectLanguageActivity's submit button: the constructor looks up the view, stores it in
 * btnSubmit and routes its clicks to onViewClicked, and unbind reverses this once.
 */
package com.lanrotor.lansatra.view.settings;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.view.BaseButterKnifeActivity_ViewBinding;

public class SelectLanguageActivity_ViewBinding extends BaseButterKnifeActivity_ViewBinding {
  private SelectLanguageActivity target;

  private View view2131296377;

  @UiThread
  public SelectLanguageActivity_ViewBinding(SelectLanguageActivity target) {
    // With no explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectLanguageActivity_ViewBinding(final SelectLanguageActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the layout has no btn_submit view.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    view2131296377 = view;
    // The debouncing listener drops repeated clicks that arrive before it re-enables, so one tap
    // submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectLanguageActivity target = this.target;
    // A second unbind call fails here because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSubmit = null;

    view2131296377.setOnClickListener(null);
    view2131296377 = null;

    super.unbind();
  }
}
