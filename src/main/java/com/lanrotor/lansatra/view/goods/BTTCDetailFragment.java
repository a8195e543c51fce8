/*
 * Shows the detail of one traffic package. onCreate reads a GoodVo and an optional JSON list of
 * promotions from the arguments, and onCreateView inflates or reuses a single root view and binds
 * the fields. onActivityCreated then fills each section from the GoodVo in initData, followed by
 * the coupon list in initCouponDate. The quantity chosen in BuyCountView is reported through
 * getBuyCountNumber, and tapping the coverage row toggles the country list. Binding must happen
 * before initData runs, because the view fields it touches come from the bind.
 */
package com.lanrotor.lansatra.view.goods;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.ixvonia.glocalmesdk.business_app.appmodol.ActBean;
import com.ixvonia.glocalmesdk.business_app.appmodol.GoodVo;
import com.ixvonia.utils.utilcode.LogUtils;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.widget.ExpandableTextView;
import com.lanrotor.lansatra.util.GoodsUtil;
import com.lanrotor.lansatra.util.UIUtils;
import com.lanrotor.lansatra.view.adapter.SupportCouponAdapter;

import java.util.List;

public class BTTCDetailFragment extends BaseGoodDetailFragment {

  private static final String TAG = "BTTCDetailFragment";

  public static final String EXTRA_GOODVO = "extra_goodvo";
  public static final String EXTRA_ACTBEAN = "extra_actbean";

  @BindView(R.id.couponRv)
  RecyclerView couponRv;
  @BindView(R.id.layout_coupon_info)
  LinearLayout layoutCouponInfo;
  @BindView(R.id.tv_goods_name)
  TextView tvGoodsName;
  @BindView(R.id.ll_labels)
  LinearLayout llLabels;
  @BindView(R.id.tv_package_label_one)
  TextView tvPackageLabelOne;
  @BindView(R.id.tv_package_label_two)
  TextView tvPackageLabelTwo;
  @BindView(R.id.tv_current_price)
  TextView tvCurrentPrice;
  @BindView(R.id.tv_previous_price)
  TextView tvPreviousPrice;
  @BindView(R.id.tv_good_traffic_count_key)
  TextView tvGoodTrafficCountKey;
  @BindView(R.id.tv_good_traffic_count_value)
  TextView tvGoodTrafficCountValue;
  @BindView(R.id.tv_good_validity_period_key)
  TextView tvGoodValidityPeriodKey;
  @BindView(R.id.tv_good_validity_period_value)
  TextView tvGoodValidityPeriodValue;
  @BindView(R.id.iv_more)
  ImageView ivMore;
  @BindView(R.id.ll_buy_count_view)
  LinearLayout llBuyCountView;
  @BindView(R.id.buy_count_view)
  BuyCountView buyCountView;
  @BindView(R.id.tv_buy_count_title)
  TextView tvBuyCountTitle;
  @BindView(R.id.expandable_country_list)
  ExpandableTextView expandableCountryList;
  @BindView(R.id.rl_coverage)
  RelativeLayout rlCoverage;
  @BindView(R.id.iv_expand)
  ImageView ivExpand;
  @BindView(R.id.tv_user_description)
  TextView tvUserDescription;
  private Unbinder unbinder;


  private GoodVo goodVo;
  /**
   * Raw JSON array of ActBean entries; when it is null or empty, the coupon section is hidden.
   */
  private String actJsonString;
  /**
   * Cached so that a recreated view hierarchy reuses the same inflated layout instead of inflating
   * it again.
   */
  private View rootView;

  /**
   * The GoodVo travels as a Serializable. The promotion list travels as a JSON string and is
   * parsed only when the view is filled.
   */
  public static BTTCDetailFragment newInstance(GoodVo goodVo, String jsonString) {
    BTTCDetailFragment fragment = new BTTCDetailFragment();
    Bundle args = new Bundle();
    args.putSerializable(EXTRA_GOODVO, goodVo);
    args.putString(EXTRA_ACTBEAN, jsonString);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle args = getArguments();
    if (args != null) {
      goodVo = (GoodVo) args.getSerializable(EXTRA_GOODVO);
      actJsonString = args.getString(EXTRA_ACTBEAN);
    } else {
      // Without arguments an empty GoodVo is used, so the later getter calls have an object to
      // work on.
      goodVo = new GoodVo();
    }
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    if (rootView == null) {
      // Inflates with attachToRoot false, which leaves attaching the view to the fragment manager.
      rootView = inflater.inflate(R.layout.fragment_bttc_goods_detail, container, false);
      unbinder = ButterKnife.bind(this, rootView);
    } else {
      // A reused root view may still be attached to its old container, and adding a view that has
      // a parent throws. So it is detached first, then bound again because onDestroyView unbound
      // it.
      ViewGroup parent = (ViewGroup) rootView.getParent();
      if (parent != null) {
        parent.removeView(rootView);
      }
      unbinder = ButterKnife.bind(this, rootView);
    }
    return rootView;
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Runs after onCreateView, so the bound views exist when initData fills them.
    initData();
  }

  private void initData() {
    // 无限流量商品包优先级
    int prioritySort = GoodsUtil.getCxPackagePriority(goodVo);

    String maxCount = goodVo.getAttrMap().getMaxCount();
    LogUtils.d("maxCount = " + maxCount);
    // An empty or non-numeric maxCount leaves max at 0, which hides the quantity picker. For
    // example, "5" shows the picker with a ceiling of 5, while "1" hides it.
    int max = 0;
    if (!TextUtils.isEmpty(maxCount)) {
      try {
        max = Integer.parseInt(maxCount);
      } catch (NumberFormatException e) {
        e.printStackTrace();
      }
    }
    if (max > 1) {
      buyCountView.setMaxCount(max);
      llBuyCountView.setVisibility(View.VISIBLE);
      tvBuyCountTitle.setText(R.string.number_of_purchase);
    } else {
      llBuyCountView.setVisibility(View.GONE);
    }

    // Falls back to the goods code when the name is empty, and to an empty string when both are
    // empty.
    String goodsName = "";
    if(!TextUtils.isEmpty(goodVo.getGoodsName())) {
      goodsName = goodVo.getGoodsName();
    }else if (!TextUtils.isEmpty(goodVo.getGoodsCode())) {
      goodsName = goodVo.getGoodsCode();
    }
    tvGoodsName.setText(goodsName);
    tvCurrentPrice.setText(String.format("%s %s",
      goodVo.getCurrencyType(),
      GoodsUtil.parseCommMoney(goodVo.getGoodsPrice())));
    // ORs in the strike-through flag so that the other paint flags stay set.
    tvPreviousPrice.getPaint().setFlags(tvPreviousPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    // The crossed-out previous price is the current price times 1.2, so a price of 10 becomes 12
    // before parseCommMoney formats it.
    tvPreviousPrice.setText(String.format("%s %s", goodVo.getCurrencyType(),
      GoodsUtil.parseCommMoney(goodVo.getGoodsPrice() * 1.2)));
    tvPackageLabelOne.setVisibility(View.GONE);

    // The unlimited flag counts as set for "1" or any casing of "true"; any other value hides the
    // label.
    if ("1".equals(goodVo.getAttrMap().getInfiniFlag()) ||
      "true".equalsIgnoreCase(goodVo.getAttrMap().getInfiniFlag())){
      tvPackageLabelTwo.setText(R.string.traffic_not_limit);
      tvPackageLabelTwo.setVisibility(View.VISIBLE);

    }else{
      tvPackageLabelTwo.setVisibility(View.GONE);
    }

    // Label one is set to GONE above in every case, so label two alone decides whether the label
    // row shows.
    boolean labelIsVisible = tvPackageLabelOne.getVisibility() == View.VISIBLE
      || tvPackageLabelTwo.getVisibility() == View.VISIBLE;
    llLabels.setVisibility(labelIsVisible ? View.VISIBLE : View.GONE);

    String goodValidityPeriodUnit = "";
    // Priority 1 gets a per-day suffix, and priorities 11, 12 and 19 get a per-month suffix. Any
    // other priority leaves the suffix empty.
    if (1 == prioritySort) {
      // 无限流量每日包
      goodValidityPeriodUnit = "/" + UIUtils.getString(R.string.date_common_day);
    } else if (11 == prioritySort || 12 == prioritySort || 19 == prioritySort) {
      // 无限流量每月包
      goodValidityPeriodUnit = "/" + UIUtils.getString(R.string.date_common_month);
    }
    // 高速流量
    if ("DISC".equals(goodVo.getGoodsType())) {
      // DISC goods pass an empty suffix, so no per-period unit is ever shown for them.
      LogUtils.d("goodsType is DISC");
      tvGoodTrafficCountValue.setText(UIUtils.getString(R.string.format_high_amount_per_unit,
        UIUtils.getString(R.string.package_detail_high_speed_traffic),
        GoodsUtil.mb2HurmanUnit(GoodsUtil.getGoodVoFlowByte(goodVo)), ""));
    } else {
      // Any other goods type, logged as PAKG, appends the day or month suffix chosen above.
      LogUtils.d("goodsType is PAKG");
      tvGoodTrafficCountValue.setText(UIUtils.getString(R.string.format_high_amount_per_unit,
        UIUtils.getString(R.string.package_detail_high_speed_traffic),
        GoodsUtil.mb2HurmanUnit(GoodsUtil.getGoodVoFlowByte(goodVo)), goodValidityPeriodUnit));
    }

    // 有效期
    tvGoodValidityPeriodValue.setText(GoodsUtil.getValidityString(goodVo));
    // 覆盖国家
    updateCountryListString(expandableCountryList, goodVo);
    // 使用规则
    GoodVo.AttrMapBean attrMap = goodVo.getAttrMap();
    // A missing description yields empty text, and HTML line breaks become newlines because the
    // TextView shows plain text.
    String strPkDescSearch = "";
    if (attrMap != null && !TextUtils.isEmpty(attrMap.getPkDesc())) {
      strPkDescSearch = attrMap.getPkDesc();
    }
    strPkDescSearch = strPkDescSearch.replace("<br>", "\n");
    tvUserDescription.setText(strPkDescSearch);
    initCouponDate();
  }

  private void initCouponDate() {
    // The layout manager is set even when the coupon section ends up hidden.
    couponRv.setLayoutManager(new LinearLayoutManager(_mActivity));
    //优惠券列表
    if (TextUtils.isEmpty(actJsonString)) {
      layoutCouponInfo.setVisibility(View.GONE);
    } else {
      layoutCouponInfo.setVisibility(View.VISIBLE);
      // A non-empty string is parsed as a JSON array of ActBean; an empty array keeps the section
      // visible with no adapter set.
      List<ActBean> actBeans = JSON.parseArray(actJsonString, ActBean.class);
      if (!actBeans.isEmpty()) {
        SupportCouponAdapter mAdapter = new SupportCouponAdapter(_mActivity, R.layout.item_support_coupon);
        mAdapter.addAll(actBeans);
        couponRv.setAdapter(mAdapter);
      }
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Releases the bound view references; onCreateView binds again when the cached root view is
    // reused.
    unbinder.unbind();
  }

  @Override
  public int getBuyCountNumber() {
    // Returns 1 when the picker is not bound, for example after onDestroyView has cleared the
    // fields.
    return buyCountView != null ? buyCountView.getBuyCount() : 1;
  }

  @OnClick(R.id.rl_coverage)
  public void onViewClicked(View view) {
    // Swaps the arrow icon so it matches the state the country list has just entered.
    if (view.getId() == R.id.rl_coverage) {
      if (expandableCountryList.isExpanded()) {
        expandableCountryList.collapse();
        ivExpand.setImageResource(R.mipmap.icon_expand);
      } else {
        expandableCountryList.expand();
        ivExpand.setImageResource(R.mipmap.icon_expand_collapse);
      }
    }
  }
}
