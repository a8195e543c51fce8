/*
 * Connects DISCDetailFragment's view fields to views in its inflated layout and sends taps on the
 * coverage row to the fragment. The constructor looks up each view by ID, throws an exception
 * naming the field when a required view is missing or has the wrong type, and assigns it to the
 * matching package-visible field. unbind reverses this: it clears every field and removes the
 * click listener, and it may succeed only once per binding. The fragment gets one instance from
 * each bind call and keeps it as its Unbinder.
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

public class DISCDetailFragment_ViewBinding implements Unbinder {
  /**
   * Set while bound; unbind sets it to null, and that null marks the binding as already cleared.
   */
  private DISCDetailFragment target;

  /**
   * The coverage row is held separately so unbind can still remove its click listener after the
   * target's field has been nulled.
   */
  private View rlCoverageView;

  /**
   * Runs on the UI thread; source is the root view searched for every ID.
   */
  @UiThread
  public DISCDetailFragment_ViewBinding(final DISCDetailFragment target, View source) {
    this.target = target;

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
    // Looked up as a plain View because it serves both a field and a click method; the message
    // names both in the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.rl_coverage, "field 'rlCoverage' and method 'onViewClicked'");
    target.rlCoverage = Utils.castView(view, R.id.rl_coverage, "field 'rlCoverage'", RelativeLayout.class);
    rlCoverageView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a fast double tap toggles the country list only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivExpand = Utils.findRequiredViewAsType(source, R.id.iv_expand, "field 'ivExpand'", ImageView.class);
    target.tvUserDescription = Utils.findRequiredViewAsType(source, R.id.tv_user_description, "field 'tvUserDescription'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DISCDetailFragment target = this.target;
    // A second call throws instead of passing silently, which exposes bind and unbind calls that
    // are out of pairing.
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
    target.buyCountView = null;
    target.tvBuyCountTitle = null;
    target.expandableCountryList = null;
    target.rlCoverage = null;
    target.ivExpand = null;
    target.tvUserDescription = null;

    // Removing the listener drops the anonymous listener's reference to the fragment, which the
    // view would otherwise keep.
    rlCoverageView.setOnClickListener(null);
    rlCoverageView = null;
  }
}
