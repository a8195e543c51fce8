/*
 * Connects SettingsActivity to its layout. The constructor fills the two TextView fields and
 * attaches a click listener to each of six rows; all of them forward to onViewClicked, which tells
 * them apart by view id. Each clicked view is kept in its own field so unbind can remove its
 * listener. unbind clears the activity fields, detaches all six listeners and then releases the
 * base bindings.
 */
package com.lanrotor.lansatra.view.settings;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.view.BaseButterKnifeActivity_ViewBinding;

public class SettingsActivity_ViewBinding extends BaseButterKnifeActivity_ViewBinding {
  private SettingsActivity target;

  private View view2131296731;

  private View view2131297193;

  private View view2131297180;

  private View view2131296772;

  private View view2131297271;

  private View view2131296368;

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    // The base binding runs first, so whatever the parent activity binds is in place before these
    // fields.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not a TextView.
    target.tvLanguageCurrent = Utils.findRequiredViewAsType(source, R.id.tv_language_current, "field 'tvLanguageCurrent'", TextView.class);
    target.tvAppVersion = Utils.findRequiredViewAsType(source, R.id.tv_app_version, "field 'tvAppVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_language, "method 'onViewClicked'");
    view2131296731 = view;
    // Debouncing listeners drop repeat taps that arrive before they re-enable, so one tap opens
    // one screen or one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_password, "method 'onViewClicked'");
    view2131297193 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_novice_guide, "method 'onViewClicked'");
    view2131297180 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_update, "method 'onViewClicked'");
    view2131296772 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_agreement, "method 'onViewClicked'");
    view2131297271 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "method 'onViewClicked'");
    view2131296368 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingsActivity target = this.target;
    // Unbinding twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLanguageCurrent = null;
    target.tvAppVersion = null;

    view2131296731.setOnClickListener(null);
    view2131296731 = null;
    view2131297193.setOnClickListener(null);
    view2131297193 = null;
    view2131297180.setOnClickListener(null);
    view2131297180 = null;
    view2131296772.setOnClickListener(null);
    view2131296772 = null;
    view2131297271.setOnClickListener(null);
    view2131297271 = null;
    view2131296368.setOnClickListener(null);
    view2131296368 = null;

    // The parent's bindings are released last, after this class's own.
    super.unbind();
  }
}
