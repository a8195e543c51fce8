/*
 * Looks up views by id in the activity's layout, stores them in the activity's fields, and sends
 * their clicks to the activity's onViewClicked or onClicked methods. The constructor does all the
 * lookups and wiring in one pass. Each view that gets a listener is also kept in a private field
 * here, so unbind can detach it later. unbind clears the activity's view fields and those
 * listeners, and it can run only once per binding. The layout must already be inflated before the
 * binding is constructed.
 */
package com.lanrotor.lansatra.view.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrotor.lansatra.R;

public class UserDeviceActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null value marks the binding as already cleared.
   */
  private UserDeviceActivity target;

  /**
   * Only views with click listeners are kept here, because unbind must detach those listeners;
   * views bound only to fields have nothing to detach.
   */
  private View imgResetWifiView;
  private View tvMoreSettingsView;
  private View tvDeviceHasConnectedView;
  private View tvTrafficProtectView;
  private View tvSetSimCardView;
  private View tvFactoryResetView;
  private View tvRestartDeviceView;
  private View tvShutdownDeviceView;
  private View btBindView;
  private View ivBackView;
  private View btnUnbindView;
  private View btnRefreshView;

  @UiThread
  public UserDeviceActivity_ViewBinding(UserDeviceActivity target) {
    // Uses the window's decor view as the search root, so setContentView must have run first, or
    // every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserDeviceActivity_ViewBinding(final UserDeviceActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each view that needs a listener.
    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view has a
    // different class, and the quoted text appears in that error. Dropping or retyping any of
    // these ids in the layout makes the whole constructor fail, not just one field.
    target.layoutNoDevice = Utils.findRequiredViewAsType(source, R.id.layout_no_device, "field 'layoutNoDevice'", LinearLayout.class);
    target.tvDeviceType = Utils.findRequiredViewAsType(source, R.id.tv_device_type, "field 'tvDeviceType'", TextView.class);
    target.tvImeiNum = Utils.findRequiredViewAsType(source, R.id.tv_imei_num, "field 'tvImeiNum'", TextView.class);
    target.tvNetError = Utils.findRequiredViewAsType(source, R.id.tv_net_error, "field 'tvNetError'", TextView.class);
    target.layoutNoConnectDevice = Utils.findRequiredViewAsType(source, R.id.layout_no_connect_device, "field 'layoutNoConnectDevice'", LinearLayout.class);
    target.imgSignalInfo = Utils.findRequiredViewAsType(source, R.id.img_signal_info, "field 'imgSignalInfo'", ImageView.class);
    target.imgPowerInfo = Utils.findRequiredViewAsType(source, R.id.img_power_info, "field 'imgPowerInfo'", ImageView.class);
    target.tvPowerInfo = Utils.findRequiredViewAsType(source, R.id.tv_power_info, "field 'tvPowerInfo'", TextView.class);
    target.layoutDeviceInfo = Utils.findRequiredViewAsType(source, R.id.layout_device_info, "field 'layoutDeviceInfo'", LinearLayout.class);
    target.tvWifiName = Utils.findRequiredViewAsType(source, R.id.tv_wifi_name, "field 'tvWifiName'", TextView.class);
    target.layoutHasDevice = Utils.findRequiredViewAsType(source, R.id.layout_has_device, "field 'layoutHasDevice'", ScrollView.class);
    target.layoutNetError = Utils.findRequiredViewAsType(source, R.id.layout_net_error, "field 'layoutNetError'", LinearLayout.class);
    target.imgDevice = Utils.findRequiredViewAsType(source, R.id.img_device, "field 'imgDevice'", ImageView.class);
    target.tvWifiPwd = Utils.findRequiredViewAsType(source, R.id.tv_wifi_pwd, "field 'tvWifiPwd'", TextView.class);
    // This id feeds both a field and a click handler, so the view is looked up once as a plain
    // View. castView then gives the field its ImageView type, and the listener is attached to that
    // same instance.
    view = Utils.findRequiredView(source, R.id.img_reset_wifi, "field 'imgRestWifi' and method 'onViewClicked'");
    target.imgRestWifi = Utils.castView(view, R.id.img_reset_wifi, "field 'imgRestWifi'", ImageView.class);
    imgResetWifiView = view;
    // DebouncingOnClickListener drops rapid repeated taps, so a double tap does not run the
    // handler twice. The clicked view is passed on, so onViewClicked must tell its sources apart
    // by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.layoutWifi = Utils.findRequiredViewAsType(source, R.id.layout_wifi, "field 'layoutWifi'", RelativeLayout.class);
    target.layoutDeviceList = Utils.findRequiredViewAsType(source, R.id.layout_device_list, "field 'layoutDeviceList'", LinearLayout.class);
    target.layoutTrafficProtect = Utils.findRequiredViewAsType(source, R.id.layout_traffic_protect, "field 'layoutTrafficProtect'", LinearLayout.class);
    target.layoutSetSimCard = Utils.findRequiredViewAsType(source, R.id.layout_set_sim_card, "field 'layoutSetSimCard'", LinearLayout.class);
    target.layoutRestartDevice = Utils.findRequiredViewAsType(source, R.id.layout_restart_device, "field 'layoutRestartDevice'", LinearLayout.class);
    target.layoutShutdownDevice = Utils.findRequiredViewAsType(source, R.id.layout_shutdown_device, "field 'layoutShutdownDevice'", LinearLayout.class);
    // Clicks are split between two activity methods: this view and the bind, back, unbind and
    // refresh views go to onClicked, and the rest go to onViewClicked. Moving a view to the other
    // handler means changing both the description text and the call in its listener.
    view = Utils.findRequiredView(source, R.id.tv_more_settings, "field 'tvMoreSettings' and method 'onClicked'");
    target.tvMoreSettings = Utils.castView(view, R.id.tv_more_settings, "field 'tvMoreSettings'", TextView.class);
    tvMoreSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicked(clicked);
      }
    });
    target.layoutFactoryReset = Utils.findRequiredViewAsType(source, R.id.layout_factory_reset, "field 'layoutFactoryReset'", LinearLayout.class);
    target.layoutOne = Utils.findRequiredViewAsType(source, R.id.layout_one, "field 'layoutOne'", LinearLayout.class);
    target.layoutTwo = Utils.findRequiredViewAsType(source, R.id.layout_two, "field 'layoutTwo'", LinearLayout.class);
    target.layoutConnectInfo = Utils.findRequiredViewAsType(source, R.id.layout_connect_info, "field 'layoutConnectInfo'", LinearLayout.class);
    // These views have no field on the activity; the only reference to each one is kept here, so
    // unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_device_has_connected, "method 'onViewClicked'");
    tvDeviceHasConnectedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_traffic_protect, "method 'onViewClicked'");
    tvTrafficProtectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_set_sim_card, "method 'onViewClicked'");
    tvSetSimCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_factory_reset, "method 'onViewClicked'");
    tvFactoryResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_restart_device, "method 'onViewClicked'");
    tvRestartDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shutdown_device, "method 'onViewClicked'");
    tvShutdownDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_bind, "method 'onClicked'");
    btBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicked(clicked);
      }
    });
    // This id comes from a different R class than every other lookup, so the activity's layout
    // must contain a view under that package's iv_back id.
    view = Utils.findRequiredView(source, com.intertec.xlgo.R.id.iv_back, "method 'onClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_unbind, "method 'onClicked'");
    btnUnbindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicked(clicked);
      }
    });
    // The refresh view is the last lookup, so a missing id here fails only after all earlier
    // fields and listeners are already set on the activity.
    view = Utils.findRequiredView(source, R.id.btn_refresh, "method 'onClicked'");
    btnRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserDeviceActivity target = this.target;
    // A second call throws instead of returning quietly, so the owner must call unbind exactly
    // once, usually when the activity is destroyed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before anything else makes any later or repeated call hit the check
    // above.
    this.target = null;

    // Nulling every bound field drops the activity's references to its views. Code that touches
    // one of these fields after unbind gets a NullPointerException, not a stale view.
    target.layoutNoDevice = null;
    target.tvDeviceType = null;
    target.tvImeiNum = null;
    target.tvNetError = null;
    target.layoutNoConnectDevice = null;
    target.imgSignalInfo = null;
    target.imgPowerInfo = null;
    target.tvPowerInfo = null;
    target.layoutDeviceInfo = null;
    target.tvWifiName = null;
    target.layoutHasDevice = null;
    target.layoutNetError = null;
    target.imgDevice = null;
    target.tvWifiPwd = null;
    target.imgRestWifi = null;
    target.layoutWifi = null;
    target.layoutDeviceList = null;
    target.layoutTrafficProtect = null;
    target.layoutSetSimCard = null;
    target.layoutRestartDevice = null;
    target.layoutShutdownDevice = null;
    target.tvMoreSettings = null;
    target.layoutFactoryReset = null;
    target.layoutOne = null;
    target.layoutTwo = null;
    target.layoutConnectInfo = null;

    // Each listener is an anonymous class that holds the activity, so removing it from its view
    // breaks the view-to-activity link. The view references kept here are then cleared as well.
    imgResetWifiView.setOnClickListener(null);
    imgResetWifiView = null;
    tvMoreSettingsView.setOnClickListener(null);
    tvMoreSettingsView = null;
    tvDeviceHasConnectedView.setOnClickListener(null);
    tvDeviceHasConnectedView = null;
    tvTrafficProtectView.setOnClickListener(null);
    tvTrafficProtectView = null;
    tvSetSimCardView.setOnClickListener(null);
    tvSetSimCardView = null;
    tvFactoryResetView.setOnClickListener(null);
    tvFactoryResetView = null;
    tvRestartDeviceView.setOnClickListener(null);
    tvRestartDeviceView = null;
    tvShutdownDeviceView.setOnClickListener(null);
    tvShutdownDeviceView = null;
    btBindView.setOnClickListener(null);
    btBindView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnUnbindView.setOnClickListener(null);
    btnUnbindView = null;
    // The refresh view is cleared last; after this point the binding holds neither the activity
    // nor any of its views.
    btnRefreshView.setOnClickListener(null);
    btnRefreshView = null;
  }
}
