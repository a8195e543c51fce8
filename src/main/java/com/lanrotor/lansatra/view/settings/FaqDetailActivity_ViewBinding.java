/*
 * Binds the FAQ detail activity's title text and web view by id, and nulls both on unbind. The
 * one-argument constructor binds against the window's decor view, and the base binding is set up
 * first.
 */
package com.lanrotor.lansatra.view.settings;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.view.BaseButterKnifeActivity_ViewBinding;

public class FaqDetailActivity_ViewBinding extends BaseButterKnifeActivity_ViewBinding {
  private FaqDetailActivity target;

  @UiThread
  public FaqDetailActivity_ViewBinding(FaqDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FaqDetailActivity_ViewBinding(FaqDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if its id is missing or the view has another type, so the layout must
    // hold both views.
    target.tvFaqTitle = Utils.findRequiredViewAsType(source, R.id.tv_faq_title, "field 'tvFaqTitle'", TextView.class);
    target.webContent = Utils.findRequiredViewAsType(source, R.id.web_content, "field 'webContent'", WebView.class);
  }

  @Override
  public void unbind() {
    FaqDetailActivity target = this.target;
    // Target is nulled on the first unbind, so a repeat call throws here instead of reaching the
    // base binding again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFaqTitle = null;
    target.webContent = null;

    super.unbind();
  }
}
