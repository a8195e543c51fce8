/*
 * Shows the detail page of one goods item, built from a GoodVo and an optional JSON array of
 * ActBean coupons that newInstance passes in the fragment arguments. onCreate reads the arguments.
 * onCreateView inflates or reuses the root view and binds its fields, and onActivityCreated fills
 * the bound views through initData, which ends by building the coupon list. onDestroyView releases
 * the view fields and the next onCreateView binds them again, so every view field is null between
 * those two calls. The host reads the chosen quantity through getBuyCountNumber, and tapping the
 * coverage row expands or collapses the country list.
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

public class DISCDetailFragment extends BaseGoodDetailFragment{
    private static final String TAG = "DISCDetailFragment";

    public static final String EXTRA_GOODVO = "extra_goodvo";
    public static final String EXTRA_ACTBEAN = "extra_actbean";

    private GoodVo goodVo;

    private Unbinder unbinder;
    private View rootView;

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
    @BindView(R.id.iv_expand)
    ImageView ivExpand;
    @BindView(R.id.tv_user_description)
    TextView tvUserDescription;
    @BindView(R.id.rl_coverage)
    RelativeLayout rlCoverage;

    private String actJsonString;

    /**
     * Keeping both values in the arguments bundle lets the platform restore them when it recreates
     * the fragment; a null actJsonString is allowed and later hides the coupon block.
     */
    public static DISCDetailFragment newInstance(GoodVo goodVo, String actJsonString){
        DISCDetailFragment fragment = new DISCDetailFragment();
        Bundle bundle=new Bundle();
        bundle.putSerializable(EXTRA_GOODVO,goodVo);
        bundle.putString(EXTRA_ACTBEAN,actJsonString);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化参数
        Bundle arguments = getArguments();
        // Without arguments an empty GoodVo is used so initData still has an object to read, and
        // actJsonString stays null, which hides the coupons.
        if (arguments != null) {
            goodVo = (GoodVo) arguments.getSerializable(EXTRA_GOODVO);
            actJsonString = arguments.getString(EXTRA_ACTBEAN);
        } else {
            goodVo = new GoodVo();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept across view recreation. On reuse it is first detached from its
        // old parent, because a view that has a parent cannot be returned for another container.
        // The view is bound again on reuse, because onDestroyView unbinds it.
        if(rootView==null){
            rootView = inflater.inflate(R.layout.fragment_disc_goods_detail, container, false);
            //绑定初始试图
            unbinder = ButterKnife.bind(this, rootView);
        }else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if(parent!=null){
                parent.removeView(rootView);
            }
            unbinder = ButterKnife.bind(this, rootView);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    private void initData() {
        String goodsType = goodVo.getGoodsType();
        int cxPackagePriority = GoodsUtil.getCxPackagePriority(goodVo);
        //最大值
        int maxCount = 0;
        String goodMaxCount = goodVo.getAttrMap().getMaxCount();
        LogUtils.d("maxCount = " + goodMaxCount);
        // The quantity limit comes from a string attribute, so bad text falls back to 0: "5" gives
        // 5, while "five" prints the NumberFormatException and leaves 0.
        if (!TextUtils.isEmpty(goodMaxCount)) {
            try {
                maxCount = Integer.parseInt(goodMaxCount);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        // The quantity picker appears only when more than one unit may be bought; a limit of 0 or
        // 1 hides its whole row.
        if (maxCount > 1) {
            //设置最大值
            buyCountView.setMaxCount(maxCount);
            llBuyCountView.setVisibility(View.VISIBLE);
            tvBuyCountTitle.setText(R.string.number_of_purchase);
        } else {
            llBuyCountView.setVisibility(View.GONE);
        }
        //商品名
        String goodName;
        // Falls back from the name to the code and then to an empty string, so the title never
        // receives null.
        if (!TextUtils.isEmpty(goodVo.getGoodsName())) {
            goodName = goodVo.getGoodsName();
        } else if (!TextUtils.isEmpty(goodVo.getGoodsCode())) {
            goodName = goodVo.getGoodsCode();
        } else {
            goodName = "";
        }
        tvGoodsName.setText(goodName);
        // 货币符号
        String signCurrency = goodVo.getCurrencyType();
        tvCurrentPrice.setText(String.format("%s %s", signCurrency, GoodsUtil.parseCommMoney(goodVo.getGoodsPrice())));
        //原价 字体中间加划线
        tvPreviousPrice.getPaint().setFlags(tvPreviousPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The struck-through price is derived as 1.2 times the current price, e.g. a price of 10.0
        // passes 12.0 to parseCommMoney and shows with the same currency prefix.
        tvPreviousPrice.setText(String.format("%s %s", signCurrency, GoodsUtil.parseCommMoney(goodVo.getGoodsPrice()*1.2)));
        // Label one is always hidden here, so the label container's visibility below depends only
        // on the unlimited-data flag.
        tvPackageLabelOne.setVisibility(View.GONE);
        //数据不限量显示标识
        if ("1".equals(goodVo.getAttrMap().getInfiniFlag())|| Boolean.TRUE.equals(Boolean.parseBoolean(goodVo.getAttrMap().getInfiniFlag()))) {
            tvPackageLabelTwo.setText(R.string.traffic_not_limit);
            tvPackageLabelTwo.setVisibility(View.VISIBLE);
        } else {
            tvPackageLabelTwo.setVisibility(View.GONE);
        }
        //label的visible 同步 (如果两个都没有) 所有的label消失
        boolean isGoneLabel = tvPackageLabelOne.getVisibility() != View.VISIBLE && tvPackageLabelTwo.getVisibility() != View.VISIBLE;
        llLabels.setVisibility(isGoneLabel ? View.GONE : View.VISIBLE);
        //流量周期单位
        String unit = "";
        // Maps the package priority to a period suffix: 1 gives "/" plus the day string, 11, 12
        // and 19 give "/" plus the month string, and any other value leaves the suffix empty.
        switch (cxPackagePriority) {
            case 1:
                //按天
                unit = "/" + UIUtils.getString(R.string.date_common_day);
                break;
            case 11:
            case 12:
                //按月
                unit = "/" + UIUtils.getString(R.string.date_common_month);
                break;
            case 19:
                //按月
                unit = "/" + UIUtils.getString(R.string.date_common_month);
                break;
        }
        //套餐量
        if ("DISC".equals(goodsType)) {
            LogUtils.d("goodsType is DISC");
            tvGoodTrafficCountValue.setText(UIUtils.getString(R.string.format_high_amount_per_unit,
                    UIUtils.getString(R.string.package_detail_high_speed_traffic), GoodsUtil.mb2HurmanUnit(GoodsUtil.getGoodVoFlowByte(goodVo)), ""));
        } else {
            LogUtils.d("goodsType is PAKG");
            tvGoodTrafficCountValue.setText(UIUtils.getString(R.string.format_high_amount_per_unit,
                    UIUtils.getString(R.string.package_detail_high_speed_traffic), GoodsUtil.mb2HurmanUnit(GoodsUtil.getGoodVoFlowByte(goodVo)), unit));
        }
        //有效期
        tvGoodValidityPeriodValue.setText(GoodsUtil.getValidityString(goodVo));
        //覆盖区
        updateCountryListString(expandableCountryList, goodVo);
        //描述
        GoodVo.AttrMapBean goodsAttrMap = goodVo.getAttrMap();
        String pkdesStr = "";
        if (goodsAttrMap != null && !TextUtils.isEmpty(goodsAttrMap.getPkDesc())) {
            pkdesStr = goodsAttrMap.getPkDesc();
        }
        // Converts "<br>" tags to newlines because the text is set as plain text; any other markup
        // would show literally.
        pkdesStr = pkdesStr.replace("<br>", "\n");

        tvUserDescription.setText(pkdesStr);
        initCouponDate();
    }

    private void initCouponDate() {
        // The layout manager is set even when the coupon block is hidden, so the list is always
        // ready for an adapter.
        couponRv.setLayoutManager(new LinearLayoutManager(_mActivity));
        // Null or empty JSON hides the whole coupon block; otherwise the block is shown, and an
        // empty parsed array leaves it visible with no adapter.
        if (TextUtils.isEmpty(actJsonString)) {
            layoutCouponInfo.setVisibility(View.GONE);
        } else {
            layoutCouponInfo.setVisibility(View.VISIBLE);
            List<ActBean> actBeans = JSON.parseArray(actJsonString, ActBean.class);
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
        // Clears every bound view field; onCreateView must bind again before the fields are used,
        // and a second unbind without a new bind throws.
        unbinder.unbind();
    }

    @Override
    public int getBuyCountNumber() {
        // Between onDestroyView and the next bind this field is null, so a default quantity of 1
        // is returned.
        if (buyCountView != null) {
            return buyCountView.getBuyCount();
        }
        return 1;
    }

    @OnClick(R.id.rl_coverage)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_coverage:
                // Toggles the list and swaps the arrow icon so the icon always matches the new
                // state.
                if (expandableCountryList.isExpanded()) {
                    expandableCountryList.collapse();
                    ivExpand.setImageResource(R.mipmap.icon_expand);
                } else {
                    expandableCountryList.expand();
                    ivExpand.setImageResource(R.mipmap.icon_expand_collapse);
                }
                break;
        }
    }
}
