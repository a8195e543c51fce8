/*
 * Assigns the device list activity's recycler view field from its layout and releases it on
 * unbind; base-class bindings are set up before it and torn down after.
 */
package com.lanrotor.lansatra.view.device;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.view.BaseButterKnifeActivity_ViewBinding;

public class DeviceListActivity_ViewBinding extends BaseButterKnifeActivity_ViewBinding {
  private DeviceListActivity target;

  @UiThread
  public DeviceListActivity_ViewBinding(DeviceListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceListActivity_ViewBinding(DeviceListActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws when the layout lacks deviceRecyclerView or it is not a RecyclerView; the quoted text
    // only labels that error.
    target.deviceRecyclerView = Utils.findRequiredViewAsType(source, R.id.deviceRecyclerView, "field 'deviceRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DeviceListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deviceRecyclerView = null;

    // Called last, so the base class unbinds after this field is cleared.
    super.unbind();
  }
}
