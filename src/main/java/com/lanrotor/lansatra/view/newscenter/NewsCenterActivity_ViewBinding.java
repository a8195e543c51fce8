/*
 * Finds the message list and the empty-state layout by id, stores them in the activity's fields,
 * and nulls them again on unbind.
 */
package com.lanrotor.lansatra.view.newscenter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.view.BaseButterKnifeActivity_ViewBinding;

public class NewsCenterActivity_ViewBinding extends BaseButterKnifeActivity_ViewBinding {
  private NewsCenterActivity target;

  @UiThread
  public NewsCenterActivity_ViewBinding(NewsCenterActivity target) {
    // Searches from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsCenterActivity_ViewBinding(NewsCenterActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if either id is missing or has another view type.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.layoutNetError = Utils.findRequiredViewAsType(source, R.id.layout_net_error, "field 'layoutNetError'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NewsCenterActivity target = this.target;
    // Unbinding twice throws because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.layoutNetError = null;

    super.unbind();
  }
}
