/*
 * Binds eleven views of a coupon row to MyCouponAdapter.MyViewHolder: ten TextView or ImageView
 * lookups and one RelativeLayout. The lookups run in the constructor on the UI thread against the
 * row view. unbind clears all eleven fields and the stored target. A field added to the holder
 * needs both a lookup here and a matching reset in unbind, or it keeps a view reference after
 * unbinding.
 */
package com.lanrotor.lansatra.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrotor.lansatra.R;

public class MyCouponAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MyCouponAdapter.MyViewHolder target;

  @UiThread
  public MyCouponAdapter$MyViewHolder_ViewBinding(MyCouponAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.imgCouponType = Utils.findRequiredViewAsType(source, R.id.img_coupon_type, "field 'imgCouponType'", ImageView.class);
    target.tvCouponNumber = Utils.findRequiredViewAsType(source, R.id.tv_coupon_number, "field 'tvCouponNumber'", TextView.class);
    target.tvCouponUnit = Utils.findRequiredViewAsType(source, R.id.tv_coupon_unit, "field 'tvCouponUnit'", TextView.class);
    target.tvCouponStatus = Utils.findRequiredViewAsType(source, R.id.tv_coupon_status, "field 'tvCouponStatus'", TextView.class);
    // This view is requested as a RelativeLayout. If the layout uses another view type for
    // layout_coupon_status, binding throws.
    target.layoutCouponStatus = Utils.findRequiredViewAsType(source, R.id.layout_coupon_status, "field 'layoutCouponStatus'", RelativeLayout.class);
    target.tvPromotionName = Utils.findRequiredViewAsType(source, R.id.tv_promotion_name, "field 'tvPromotionName'", TextView.class);
    target.tvPromotionUseGoods = Utils.findRequiredViewAsType(source, R.id.tv_promotion_use_goods, "field 'tvPromotionUseGoods'", TextView.class);
    target.imgExpand = Utils.findRequiredViewAsType(source, R.id.img_expand, "field 'imgExpand'", ImageView.class);
    target.tvCouponTips = Utils.findRequiredViewAsType(source, R.id.tv_coupon_tips, "field 'tvCouponTips'", TextView.class);
    target.tvPromotionDate = Utils.findRequiredViewAsType(source, R.id.tv_promotion_date, "field 'tvPromotionDate'", TextView.class);
    target.tvUseCoupon = Utils.findRequiredViewAsType(source, R.id.tv_use_coupon, "field 'tvUseCoupon'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCouponAdapter.MyViewHolder target = this.target;
    // Unbinding works once. A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCouponType = null;
    target.tvCouponNumber = null;
    target.tvCouponUnit = null;
    target.tvCouponStatus = null;
    target.layoutCouponStatus = null;
    target.tvPromotionName = null;
    target.tvPromotionUseGoods = null;
    target.imgExpand = null;
    target.tvCouponTips = null;
    target.tvPromotionDate = null;
    target.tvUseCoupon = null;
  }
}
