/*
 * Binds GuideActivity's pager and indicator views and its two button handlers from a root view,
 * and releases them again. The constructor looks up each required view by id, stores the pager and
 * dots into the activity's fields, and routes both button clicks to onViewClicked. The button
 * views are kept so that unbind can detach their listeners. unbind clears all of these and may
 * succeed only once.
 */
package com.lanrotor.lansatra.view.splash;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.view.BaseButterKnifeActivity_ViewBinding;

public class GuideActivity_ViewBinding extends BaseButterKnifeActivity_ViewBinding {
  private GuideActivity target;

  private View viewBtnLogin;
  private View viewBtnRegister;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    // Parent bindings are set up first here and torn down last in unbind.
    super(target, source);

    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.ivGuidPoint1 = Utils.findRequiredViewAsType(source, R.id.iv_guid_point1, "field 'ivGuidPoint1'", ImageView.class);
    target.ivGuidPoint2 = Utils.findRequiredViewAsType(source, R.id.iv_guid_point2, "field 'ivGuidPoint2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
    viewBtnLogin = view;
    // The debouncing listener ignores further clicks until the first has been handled, so a quick
    // double tap does not start two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'onViewClicked'");
    viewBtnRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GuideActivity target = this.target;
    // The first call nulls target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.ivGuidPoint1 = null;
    target.ivGuidPoint2 = null;

    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewBtnRegister.setOnClickListener(null);
    viewBtnRegister = null;

    super.unbind();
  }
}
