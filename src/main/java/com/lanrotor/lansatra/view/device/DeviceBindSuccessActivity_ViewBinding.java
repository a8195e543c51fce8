/*
 * Connects the OK button of DeviceBindSuccessActivity to its no-argument onViewClicked through a
 * debounced listener. unbind() detaches the listener again and throws if it is called a second
 * time.
 */
package com.lanrotor.lansatra.view.device;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.view.BaseButterKnifeActivity_ViewBinding;

public class DeviceBindSuccessActivity_ViewBinding extends BaseButterKnifeActivity_ViewBinding {
  private DeviceBindSuccessActivity target;

  private View view2131296370;

  @UiThread
  public DeviceBindSuccessActivity_ViewBinding(DeviceBindSuccessActivity target) {
    // Lookups start from the window's decor view, so the layout must be set before this binding is
    // made.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceBindSuccessActivity_ViewBinding(final DeviceBindSuccessActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onViewClicked'");
    view2131296370 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because the target method takes no arguments.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listener releases the anonymous class's hold on the activity.
    view2131296370.setOnClickListener(null);
    view2131296370 = null;

    super.unbind();
  }
}
