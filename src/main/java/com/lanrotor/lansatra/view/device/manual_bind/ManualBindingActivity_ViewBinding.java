/*
 * Connects ManualBindingActivity's fields and click handling to its inflated layout, and undoes
 * that on unbind. The constructor looks up the two edit fields and the bind button, failing if any
 * of them is absent. It routes clicks on the bind button and the back icon to onViewClicked, and
 * unbind clears those fields and listeners again.
 */
package com.lanrotor.lansatra.view.device.manual_bind;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.widget.XEditText;

public class ManualBindingActivity_ViewBinding implements Unbinder {
  private ManualBindingActivity target;

  private View btnBindNowView;
  private View ivBackView;

  @UiThread
  public ManualBindingActivity_ViewBinding(ManualBindingActivity target) {
    // With no explicit root, views are searched from the window's decor view, which covers the
    // whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManualBindingActivity_ViewBinding(final ManualBindingActivity target, View source) {
    this.target = target;

    View view;
    target.editImei = Utils.findRequiredViewAsType(source, R.id.edit_imei, "field 'editImei'", XEditText.class);
    target.editDevicePwd = Utils.findRequiredViewAsType(source, R.id.edit_device_pwd, "field 'editDevicePwd'", XEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_bind_now, "field 'btnBindNow' and method 'onViewClicked'");
    target.btnBindNow = Utils.castView(view, R.id.btn_bind_now, "field 'btnBindNow'", Button.class);
    btnBindNowView = view;
    // The debouncing listener ignores a second click until the first has been handled, so a quick
    // double tap does not send two bind requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.intertec.xlgo.R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ManualBindingActivity target = this.target;
    // Unbinding twice is an error; target is nulled first so that a later call sees the bindings
    // as already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editImei = null;
    target.editDevicePwd = null;
    target.btnBindNow = null;

    btnBindNowView.setOnClickListener(null);
    btnBindNowView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
