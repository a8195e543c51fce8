/*
 * Binds IdCardInfoPage's nine view fields by resource id and sets them back to null on unbind. It
 * extends the base activity binding: the base constructor runs before these fields are bound, and
 * the base unbind runs after they are cleared.
 */
package com.lanrotor.lansatra.account;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.view.BaseButterKnifeActivity_ViewBinding;

public class IdCardInfoPage_ViewBinding extends BaseButterKnifeActivity_ViewBinding {
  private IdCardInfoPage target;

  @UiThread
  public IdCardInfoPage_ViewBinding(IdCardInfoPage target) {
    // The one-argument form uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdCardInfoPage_ViewBinding(IdCardInfoPage target, View source) {
    super(target, source);

    this.target = target;

    // The ids must match the @BindView annotations; a view that is missing or of the wrong type
    // makes the lookup throw.
    target.editFirstName = Utils.findRequiredViewAsType(source, R.id.edit_surname, "field 'editFirstName'", EditText.class);
    target.editLastName = Utils.findRequiredViewAsType(source, R.id.edit_forename, "field 'editLastName'", EditText.class);
    target.editIdCard = Utils.findRequiredViewAsType(source, R.id.edit_id_card, "field 'editIdCard'", EditText.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'tvCountry'", TextView.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", TextView.class);
    target.layoutName = Utils.findRequiredViewAsType(source, R.id.layout_name, "field 'layoutName'", LinearLayout.class);
    target.layoutSurname = Utils.findRequiredViewAsType(source, R.id.layout_surname, "field 'layoutSurname'", LinearLayout.class);
    target.layoutForename = Utils.findRequiredViewAsType(source, R.id.layout_forename, "field 'layoutForename'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    IdCardInfoPage target = this.target;
    // A second unbind throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editFirstName = null;
    target.editLastName = null;
    target.editIdCard = null;
    target.tvAccount = null;
    target.tvCountry = null;
    target.editName = null;
    target.layoutName = null;
    target.layoutSurname = null;
    target.layoutForename = null;

    // The base bindings are released only after this class's own fields.
    super.unbind();
  }
}
