/*
 * Connects the package-detail fragment's fields to views inside its inflated root and sends taps
 * on the coverage row to the fragment's onViewClicked. The fragment creates this binding through
 * ButterKnife.bind with its root on every onCreateView. It calls unbind in onDestroyView, which
 * nulls each field and removes the listener. Calling unbind twice fails.
 */
package com.lanrotor.lansatra.view.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.widget.ExpandableTextView;

public class PKAGDetailFragment_ViewBinding implements Unbinder {
  private PKAGDetailFragment target;

  private View rlCoverageClickView;

  @UiThread
  public PKAGDetailFragment_ViewBinding(final PKAGDetailFragment target, View source) {
    this.target = target;

    // Each required lookup fails, naming the quoted field, if the id is missing from the layout or
    // the view has a different type. So a layout without these ids breaks onCreateView.
    target.couponRv = Utils.findRequiredViewAsType(source, R.id.couponRv, "field 'couponRv'", RecyclerView.class);
    target.layoutCouponInfo = Utils.findRequiredViewAsType(source, R.id.layout_coupon_info, "field 'layoutCouponInfo'", LinearLayout.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.llLabels = Utils.findRequiredViewAsType(source, R.id.ll_labels, "field 'llLabels'", LinearLayout.class);
    target.tvPackageLabelOne = Utils.findRequiredViewAsType(source, R.id.tv_package_label_one, "field 'tvPackageLabelOne'", TextView.class);
    target.tvPackageLabelTwo = Utils.findRequiredViewAsType(source, R.id.tv_package_label_two, "field 'tvPackageLabelTwo'", TextView.class);
    target.tvCurrentPrice = Utils.findRequiredViewAsType(source, R.id.tv_current_price, "field 'tvCurrentPrice'", TextView.class);
    target.tvPreviousPrice = Utils.findRequiredViewAsType(source, R.id.tv_previous_price, "field 'tvPreviousPrice'", TextView.class);
    target.tvGoodTrafficCountKey = Utils.findRequiredViewAsType(source, R.id.tv_good_traffic_count_key, "field 'tvGoodTrafficCountKey'", TextView.class);
    target.tvGoodTrafficCountValue = Utils.findRequiredViewAsType(source, R.id.tv_good_traffic_count_value, "field 'tvGoodTrafficCountValue'", TextView.class);
    target.tvGoodValidityPeriodKey = Utils.findRequiredViewAsType(source, R.id.tv_good_validity_period_key, "field 'tvGoodValidityPeriodKey'", TextView.class);
    target.tvGoodValidityPeriodValue = Utils.findRequiredViewAsType(source, R.id.tv_good_validity_period_value, "field 'tvGoodValidityPeriodValue'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.llBuyCountView = Utils.findRequiredViewAsType(source, R.id.ll_buy_count_view, "field 'llBuyCountView'", LinearLayout.class);
    target.buyCountView = Utils.findRequiredViewAsType(source, R.id.buy_count_view, "field 'buyCountView'", BuyCountView.class);
    target.tvBuyCountTitle = Utils.findRequiredViewAsType(source, R.id.tv_buy_count_title, "field 'tvBuyCountTitle'", TextView.class);
    target.expandableCountryList = Utils.findRequiredViewAsType(source, R.id.expandable_country_list, "field 'expandableCountryList'", ExpandableTextView.class);
    View view;
    // One lookup supplies both the rlCoverage field and the click target kept in
    // rlCoverageClickView.
    target.rlCoverage = Utils.castView(view = Utils.findRequiredView(source, R.id.rl_coverage, "field 'rlCoverage' and method 'onViewClicked'"), R.id.rl_coverage, "field 'rlCoverage'", RelativeLayout.class);
    rlCoverageClickView = view;
    // Debounced, so a quick double tap toggles the country list once instead of expanding and at
    // once collapsing it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivExpand = Utils.findRequiredViewAsType(source, R.id.iv_expand, "field 'ivExpand'", ImageView.class);
    target.tvUserDescription = Utils.findRequiredViewAsType(source, R.id.tv_user_description, "field 'tvUserDescription'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PKAGDetailFragment target = this.target;
    // Target is cleared before the fields, so a repeated unbind throws here instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.couponRv = null;
    target.layoutCouponInfo = null;
    target.tvGoodsName = null;
    target.llLabels = null;
    target.tvPackageLabelOne = null;
    target.tvPackageLabelTwo = null;
    target.tvCurrentPrice = null;
    target.tvPreviousPrice = null;
    target.tvGoodTrafficCountKey = null;
    target.tvGoodTrafficCountValue = null;
    target.tvGoodValidityPeriodKey = null;
    target.tvGoodValidityPeriodValue = null;
    target.ivMore = null;
    target.llBuyCountView = null;
    // With buyCountView null, the fragment's getBuyCountNumber returns 1.
    target.buyCountView = null;
    target.tvBuyCountTitle = null;
    target.expandableCountryList = null;
    target.rlCoverage = null;
    target.ivExpand = null;
    target.tvUserDescription = null;

    // The anonymous listener captures the fragment, so detaching it stops the retained root view
    // from referencing the fragment through the coverage row.
    rlCoverageClickView.setOnClickListener(null);
    rlCoverageClickView = null;
  }
}
