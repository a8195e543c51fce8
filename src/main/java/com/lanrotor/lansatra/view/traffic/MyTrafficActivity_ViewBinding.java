/*
 * Binds the my-packages activity's pull-to-refresh layout and list by id, and nulls both on
 * unbind. The one-argument constructor binds against the window's decor view.
 */
package com.lanrotor.lansatra.view.traffic;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.view.BaseButterKnifeActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyTrafficActivity_ViewBinding extends BaseButterKnifeActivity_ViewBinding {
  private MyTrafficActivity target;

  @UiThread
  public MyTrafficActivity_ViewBinding(MyTrafficActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTrafficActivity_ViewBinding(MyTrafficActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if mSmartRefreshLayout or rv_content is missing or has another type, and the message
    // names the field.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyTrafficActivity target = this.target;
    // Since target is nulled on the first unbind, calling it twice throws before the base binding
    // is released again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.rvContent = null;

    super.unbind();
  }
}
