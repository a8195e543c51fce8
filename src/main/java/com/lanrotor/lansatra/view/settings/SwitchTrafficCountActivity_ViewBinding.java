/*
 * Binds SwitchTrafficCountActivity's views. The switch is looked up, stored in trafficSwitch and
 * given a debouncing click listener that calls onViewClicked; tvRate is filled too. unbind clears
 * both fields and the listener, and may be called only once.
 */
package com.lanrotor.lansatra.view.settings;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.view.BaseButterKnifeActivity_ViewBinding;

public class SwitchTrafficCountActivity_ViewBinding extends BaseButterKnifeActivity_ViewBinding {
  private SwitchTrafficCountActivity target;

  private View view2131297070;

  @UiThread
  public SwitchTrafficCountActivity_ViewBinding(SwitchTrafficCountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SwitchTrafficCountActivity_ViewBinding(final SwitchTrafficCountActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.traffic_switch, "field 'trafficSwitch' and method 'onViewClicked'");
    // castView throws if the traffic_switch view is not a Switch.
    target.trafficSwitch = Utils.castView(view, R.id.traffic_switch, "field 'trafficSwitch'", Switch.class);
    view2131297070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The no-argument onViewClicked reads the switch state itself, so the clicked view is not
        // passed.
        target.onViewClicked();
      }
    });
    target.tvRate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tvRate'", TextView.class);
  }

  @Override
  public void unbind() {
    SwitchTrafficCountActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.trafficSwitch = null;
    target.tvRate = null;

    view2131297070.setOnClickListener(null);
    view2131297070 = null;

    super.unbind();
  }
}
