/*
 * Shows one package-type goods item: its name, current price and struck-through previous price,
 * traffic amount, validity, coverage countries, description, purchase-count picker and applicable
 * coupons. newInstance packs the GoodVo and a coupon JSON string into the arguments, and onCreate
 * unpacks them. onCreateView inflates the root or reuses the cached one and binds the fields, then
 * onActivityCreated fills every view through initData. onDestroyView unbinds, so the view fields
 * are null between views. getBuyCountNumber reports the chosen quantity, and taps on the coverage
 * row expand or collapse the country list.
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
import com.lanrotor.lansatra.view.adapter.SupportCouponAdapter;

import java.util.List;

/**
 * PKAG类型的商品描述Fragment
 */
public class PKAGDetailFragment extends BaseGoodDetailFragment {
    private static final String TAG = "PKAGDetailFragment";
    public static final String EXTRA_GOODVO = "extra_goodvo";
    public static final String EXTRA_ACTBEAN = "extra_actbean";
    /**
     * Kept across view destruction, so the same inflated layout is returned when the view is
     * created again.
     */
    private View rootView;
    /**
     * Replaced on each onCreateView and released in onDestroyView.
     */
    private Unbinder unbinder;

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
    @BindView(R.id.buy_count_view)
    BuyCountView buyCountView;

    @BindView(R.id.ll_buy_count_view)
    LinearLayout llBuyCountView;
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


    /**
     * JSON array of coupon activities; when it is null or empty, the coupon section is hidden.
     */
    private String actJsonString;
    private GoodVo goodVo;
    /**
     * The act string is stored as given; it is parsed only later, in initCouponDate.
     */
    public static PKAGDetailFragment newInstance(GoodVo goodVo, String actjsonString) {

        Bundle args = new Bundle();
        args.putSerializable(EXTRA_GOODVO, goodVo);
        args.putString(EXTRA_ACTBEAN, actjsonString);
        PKAGDetailFragment fragment = new PKAGDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getHeadImage() {
        return R.mipmap.icon_goods_detail_head_pkg;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Without arguments, only an empty GoodVo is created and actJsonString stays null, which
        // hides the coupon section.
        if (arguments!=null){
            this.goodVo = (GoodVo) arguments.getSerializable(EXTRA_GOODVO);
            this.actJsonString = arguments.getString(EXTRA_ACTBEAN);
        } else {
            goodVo = new GoodVo();
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // 防止fragment复用时出现异常
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_pkg_goods_detail, container, false);
            unbinder = ButterKnife.bind(this, rootView);
        } else {
            // A cached root may still be attached to its previous container, and Android refuses
            // to add a view that already has a parent, so it is detached first.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            // Binding again is needed because onDestroyView unbound the fields from this same
            // root.
            unbinder = ButterKnife.bind(this, rootView);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onCreateView has already bound the views before this callback, so initData can use them.
        initData();
    }

    private void initData() {
        // A missing, empty or non-numeric maxCount leaves 0. For example, "3" shows the picker
        // capped at 3, while "1" or "abc" hides the picker row.
        int maxCount = 0;
        String maxCountString = goodVo.getAttrMap().getMaxCount();
        LogUtils.d("maxCount = " + maxCountString);
        if (!TextUtils.isEmpty(maxCountString)) {
            try {
                maxCount = Integer.parseInt(maxCountString);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        if (maxCount > 1) {
            buyCountView.setMaxCount(maxCount);
            llBuyCountView.setVisibility(View.VISIBLE);
            tvBuyCountTitle.setText(R.string.number_of_purchase);
        } else {
            llBuyCountView.setVisibility(View.GONE);
        }

        // The title falls back from the goods name to the goods code, and then to empty text.
        String title = "";
        if(!TextUtils.isEmpty(goodVo.getGoodsName())){
            title = goodVo.getGoodsName();
        }else if(!TextUtils.isEmpty(goodVo.getGoodsCode())){
            title = goodVo.getGoodsCode();
        }
        tvGoodsName.setText(title);

        tvCurrentPrice.setText(String.format("%s %s", goodVo.getCurrencyType(), GoodsUtil.parseCommMoney(goodVo.getGoodsPrice())));
        tvPreviousPrice.getPaint().setFlags(tvPreviousPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The previous price is derived rather than read: a price of 10 is shown as 12, struck
        // through.
        double originPrice = goodVo.getGoodsPrice() * 1.2;
        tvPreviousPrice.setText(String.format("%s %s", goodVo.getCurrencyType(), GoodsUtil.parseCommMoney(originPrice)));

        // Label one is always hidden here, so the label row shows only when label two does.
        tvPackageLabelOne.setVisibility(View.GONE);

        // Unlimited traffic is flagged by "1" or by "true" in any letter case; any other value,
        // including null, hides the label.
        if ("1".equals(goodVo.getAttrMap().getInfiniFlag()) || "true".equalsIgnoreCase(goodVo.getAttrMap().getInfiniFlag())) {
            tvPackageLabelTwo.setText(R.string.traffic_not_limit);
            tvPackageLabelTwo.setVisibility(View.VISIBLE);
        } else {
            tvPackageLabelTwo.setVisibility(View.GONE);
        }

        boolean labelvisiable = tvPackageLabelOne.getVisibility() == View.VISIBLE || tvPackageLabelTwo.getVisibility() == View.VISIBLE;
        llLabels.setVisibility(labelvisiable ? View.VISIBLE : View.GONE);

        tvGoodTrafficCountValue.setText(GoodsUtil.mb2HurmanUnit(goodVo.getFlowByte()));
        tvGoodValidityPeriodValue.setText(GoodsUtil.getValidityString(goodVo));

        updateCountryListString(expandableCountryList, goodVo);
        GoodVo.AttrMapBean attrMap = goodVo.getAttrMap();
        // Line breaks in the description arrive as <br> tags; for example, "a<br>b" is shown on
        // two lines.
        String descBean = (attrMap == null || TextUtils.isEmpty(attrMap.getPkDesc())) ? "" : attrMap.getPkDesc();
        descBean = descBean.replace("<br>", "\n");
        tvUserDescription.setText(descBean);

        initCouponDate();
    }

    private void initCouponDate() {
        // The layout manager is set even when the coupon section ends up hidden.
        couponRv.setLayoutManager(new LinearLayoutManager(_mActivity));
        if(TextUtils.isEmpty(actJsonString)){
            layoutCouponInfo.setVisibility(View.GONE);
        } else {
            layoutCouponInfo.setVisibility(View.VISIBLE);
            List<ActBean> actBeans = JSON.parseArray(actJsonString, ActBean.class);
            // An empty array such as "[]" leaves the section visible but sets no adapter.
            if (!actBeans.isEmpty()) {
                SupportCouponAdapter adapter = new SupportCouponAdapter(_mActivity, R.layout.item_support_coupon);
                adapter.addAll(actBeans);
                couponRv.setAdapter(adapter);
            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call the view fields are null, while rootView still holds the layout for
        // reuse.
        unbinder.unbind();
    }

    @Override
    public int getBuyCountNumber() {
        // Falls back to 1 when the view is not bound, for example after onDestroyView.
        return buyCountView != null ? buyCountView.getBuyCount() : 1;
    }

    @OnClick(R.id.rl_coverage)
    public void onViewClicked(View view) {
        // Each tap flips the country list between expanded and collapsed and swaps the arrow icon
        // to match the new state.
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
