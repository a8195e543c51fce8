/*
 * Fills the invalid-coupon activity's refresh layout and recycler view fields from the layout when
 * constructed, and sets them back to null on unbind. The superclass constructor runs before these
 * lookups, and super.unbind runs after the fields are cleared.
 */
package com.lanrotor.lansatra.view.coupon;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.view.BaseButterKnifeActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyInvalidCouponActivity_ViewBinding extends BaseButterKnifeActivity_ViewBinding {
  private MyInvalidCouponActivity target;

  @UiThread
  public MyInvalidCouponActivity_ViewBinding(MyInvalidCouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyInvalidCouponActivity_ViewBinding(MyInvalidCouponActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name only appears in that error.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.rvCoupon = Utils.findRequiredViewAsType(source, R.id.rvCoupon, "field 'rvCoupon'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyInvalidCouponActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind hits the guard above.
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.rvCoupon = null;

    super.unbind();
  }
}
