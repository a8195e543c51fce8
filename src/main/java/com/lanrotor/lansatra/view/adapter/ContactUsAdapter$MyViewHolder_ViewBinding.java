/*
 * Connects a ContactUsAdapter.MyViewHolder to its row view. The constructor assigns the logo and
 * text views by id and sends debounced clicks on the row layout to onViewClicked. unbind clears
 * those references and the listener, and may be called only once per binding.
 */
package com.lanrotor.lansatra.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrotor.lansatra.R;

public class ContactUsAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ContactUsAdapter.MyViewHolder target;

  /**
   * Kept so unbind can remove the click listener attached to this view.
   */
  private View view2131296697;

  @UiThread
  public ContactUsAdapter$MyViewHolder_ViewBinding(final ContactUsAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.imgContactWayLogo = Utils.findRequiredViewAsType(source, R.id.img_contact_way_logo, "field 'imgContactWayLogo'", ImageView.class);
    target.tvContactWay = Utils.findRequiredViewAsType(source, R.id.tv_contact_way, "field 'tvContactWay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_contact_us, "method 'onViewClicked'");
    view2131296697 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactUsAdapter.MyViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgContactWayLogo = null;
    target.tvContactWay = null;

    view2131296697.setOnClickListener(null);
    view2131296697 = null;
  }
}
