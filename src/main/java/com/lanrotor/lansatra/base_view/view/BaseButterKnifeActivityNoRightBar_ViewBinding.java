/*
 * Connects a BaseButterKnifeActivityNoRightBar to its views. The constructor finds the back
 * button, title, right text, right image and header by id under a root view and stores them in the
 * activity's fields. It also attaches click listeners that call backDown, textRightDown and
 * imageRightDown. The three clickable views are kept in fields so that unbind can detach those
 * listeners later.
 */
package com.lanrotor.lansatra.base_view.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.intertec.xlgo.R;

public class BaseButterKnifeActivityNoRightBar_ViewBinding implements Unbinder {
  private BaseButterKnifeActivityNoRightBar target;

  /**
   * Kept only so that unbind can remove the back button's click listener.
   */
  private View view2131296658;

  private View view2131296376;

  private View view2131296633;

  @UiThread
  public BaseButterKnifeActivityNoRightBar_ViewBinding(BaseButterKnifeActivityNoRightBar target) {
    // Uses the window's decor view as the root, so views from both the base page and the inflated
    // content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseButterKnifeActivityNoRightBar_ViewBinding(final BaseButterKnifeActivityNoRightBar target,
      View source) {
    this.target = target;

    View view;
    // Throws if no view has this id; the description string names the field and method in that
    // error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'btnBack' and method 'backDown'");
    target.btnBack = Utils.castView(view, R.id.iv_back, "field 'btnBack'", ImageView.class);
    view2131296658 = view;
    // A debouncing listener suppresses rapid repeat clicks before forwarding to backDown.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backDown(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'btnRight' and method 'textRightDown'");
    target.btnRight = Utils.castView(view, R.id.btn_right, "field 'btnRight'", TextView.class);
    view2131296376 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.textRightDown(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_right, "field 'imgRight' and method 'imageRightDown'");
    target.imgRight = Utils.castView(view, R.id.img_right, "field 'imgRight'", ImageView.class);
    view2131296633 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imageRightDown(p0);
      }
    });
    // The header is looked up as a plain View, with no cast.
    target.viewTitle = Utils.findRequiredView(source, R.id.layout_header, "field 'viewTitle'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseButterKnifeActivityNoRightBar target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields so that it stops holding these views.
    target.btnBack = null;
    target.tvTitle = null;
    target.btnRight = null;
    target.imgRight = null;
    target.viewTitle = null;

    // Detaches the click listeners so the views no longer call back into the activity.
    view2131296658.setOnClickListener(null);
    view2131296658 = null;
    view2131296376.setOnClickListener(null);
    view2131296376 = null;
    view2131296633.setOnClickListener(null);
    view2131296633 = null;
  }
}
