/*
 * Connects a TrafficProtectActivity to its layout. A single required lookup of the traffic switch
 * serves as the activity's trafficSwitch field, checked to be a Switch. The same view is the
 * target of a debouncing click listener that calls onViewClicked. unbind may run once; it clears
 * the field and the listener, then defers to the base binding.
 */
package com.lanrotor.lansatra.view.device;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Switch;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.view.BaseButterKnifeActivity_ViewBinding;

public class TrafficProtectActivity_ViewBinding extends BaseButterKnifeActivity_ViewBinding {
  private TrafficProtectActivity target;

  private View view13a8;

  @UiThread
  public TrafficProtectActivity_ViewBinding(TrafficProtectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrafficProtectActivity_ViewBinding(final TrafficProtectActivity target, View source) {
    super(target, source);

    this.target = target;

    // A missing id throws here, with the description naming both the field and the method that
    // needed it.
    View view = Utils.findRequiredView(source, R.id.traffic_switch, "field 'trafficSwitch' and method 'onViewClicked'");
    target.trafficSwitch = Utils.castView(view, R.id.traffic_switch, "field 'trafficSwitch'", Switch.class);
    // Kept apart from the activity's field so unbind can still remove the listener after that
    // field has been nulled.
    view13a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    TrafficProtectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.trafficSwitch = null;

    view13a8.setOnClickListener(null);
    view13a8 = null;

    super.unbind();
  }
}
