/*
 * Binds the contact activity's contact list and IMEI text by id, and nulls both again on unbind.
 * The one-argument constructor binds against the window's decor view. The base binding runs before
 * these fields are set.
 */
package com.lanrotor.lansatra.view.settings;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.view.BaseButterKnifeActivity_ViewBinding;

public class ContactUsActivity_ViewBinding extends BaseButterKnifeActivity_ViewBinding {
  private ContactUsActivity target;

  @UiThread
  public ContactUsActivity_ViewBinding(ContactUsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactUsActivity_ViewBinding(ContactUsActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if its id is missing or the view has another type, so the layout must
    // provide both.
    target.rvContact = Utils.findRequiredViewAsType(source, R.id.rv_contact, "field 'rvContact'", RecyclerView.class);
    target.tvImei = Utils.findRequiredViewAsType(source, R.id.tv_imei, "field 'tvImei'", TextView.class);
  }

  @Override
  public void unbind() {
    ContactUsActivity target = this.target;
    // A second unbind fails here, because target was already nulled, so the base binding is never
    // released twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContact = null;
    target.tvImei = null;

    super.unbind();
  }
}
