/*
 * Connects a SelectSimCardActivity to its layout. It resolves two color resources into the
 * activity's int fields and looks up the cloud and first-card radio buttons and their group. Taps
 * on the submit button go to the activity's onViewClicked through a debouncing listener. Every
 * lookup is required and throws when its id is absent, so the layout must already be set when the
 * constructor runs.
 */
package com.lanrotor.lansatra.view.device;

import android.content.Context;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.view.BaseButterKnifeActivity_ViewBinding;

public class SelectSimCardActivity_ViewBinding extends BaseButterKnifeActivity_ViewBinding {
  private SelectSimCardActivity target;

  /**
   * Held only so unbind can detach the submit button's listener; the button itself is not stored
   * on the activity.
   */
  private View view14ca;

  @UiThread
  public SelectSimCardActivity_ViewBinding(SelectSimCardActivity target) {
    // Uses the window's decor view as the lookup root, so views anywhere in the activity's content
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectSimCardActivity_ViewBinding(final SelectSimCardActivity target, View source) {
    super(target, source);

    this.target = target;
    Context context = source.getContext();

    // Colors are resolved once here as plain ints, which is why unbind leaves them alone.
    target.textNormal = ContextCompat.getColor(context, R.color.text_normal);
    target.textDisable = ContextCompat.getColor(context, R.color.hint_text);
    target.cardCloud = Utils.findRequiredViewAsType(source, R.id.card_cloud, "field 'cardCloud'", RadioButton.class);
    target.cardOne = Utils.findRequiredViewAsType(source, R.id.card_one, "field 'cardOne'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    view14ca = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    view14ca.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SelectSimCardActivity target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardCloud = null;
    target.cardOne = null;
    target.radioGroup = null;

    view14ca.setOnClickListener(null);
    view14ca = null;

    super.unbind();
  }
}
