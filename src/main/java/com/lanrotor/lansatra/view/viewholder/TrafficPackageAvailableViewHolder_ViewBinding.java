/*
 * Connects a TrafficPackageAvailableViewHolder to its layout. The constructor looks up each
 * required view by id and stores it in the holder's fields. It also attaches debouncing click
 * listeners to the switch-on and activate tags, both of which call onViewClicked. unbind reverses
 * this by clearing the holder's fields and both listeners. It can run only once, because it nulls
 * its target.
 */
package com.lanrotor.lansatra.view.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrotor.lansatra.R;

public class TrafficPackageAvailableViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target means the bindings were already released.
   */
  private TrafficPackageAvailableViewHolder target;

  /**
   * These views are kept here so unbind can remove their listeners after the holder's fields have
   * been nulled.
   */
  private View tvTrafficSwitchOnView;
  private View tvTrafficActiveView;

  @UiThread
  public TrafficPackageAvailableViewHolder_ViewBinding(final TrafficPackageAvailableViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has the wrong class; the
    // quoted text names the field in that error.
    target.tvTrafficName = Utils.findRequiredViewAsType(source, R.id.tv_traffic_name, "field 'tvTrafficName'", TextView.class);
    target.tvRemaining = Utils.findRequiredViewAsType(source, R.id.tv_remaining, "field 'tvRemaining'", TextView.class);
    target.tvFeature = Utils.findRequiredViewAsType(source, R.id.tv_feature, "field 'tvFeature'", TextView.class);
    target.tvValidityPeriod = Utils.findRequiredViewAsType(source, R.id.tv_validity_period, "field 'tvValidityPeriod'", TextView.class);
    target.tvTrafficInUse = Utils.findRequiredViewAsType(source, R.id.tv_traffic_in_use, "field 'tvTrafficInUse'", TextView.class);
    // The switch view is looked up once, then used both as the holder field and as the click
    // source.
    view = Utils.findRequiredView(source, R.id.tv_traffic_switch_on, "field 'tvTrafficSwitchOn' and method 'onViewClicked'");
    target.tvTrafficSwitchOn = Utils.castView(view, R.id.tv_traffic_switch_on, "field 'tvTrafficSwitchOn'", TextView.class);
    tvTrafficSwitchOnView = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a quick double
    // tap does not open two confirmation dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_traffic_active, "field 'tvTrafficActive' and method 'onViewClicked'");
    target.tvTrafficActive = Utils.castView(view, R.id.tv_traffic_active, "field 'tvTrafficActive'", TextView.class);
    tvTrafficActiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TrafficPackageAvailableViewHolder target = this.target;
    // A second unbind call throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTrafficName = null;
    target.tvRemaining = null;
    target.tvFeature = null;
    target.tvValidityPeriod = null;
    target.tvTrafficInUse = null;
    target.tvTrafficSwitchOn = null;
    target.tvTrafficActive = null;
    target.rlContent = null;
    target.divider = null;

    // The saved views are used here because the holder's fields were already set to null above.
    tvTrafficSwitchOnView.setOnClickListener(null);
    tvTrafficSwitchOnView = null;
    tvTrafficActiveView.setOnClickListener(null);
    tvTrafficActiveView = null;
  }
}
