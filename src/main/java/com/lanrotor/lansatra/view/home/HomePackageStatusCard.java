/*
 * A home-screen card view that shows the user's current data plan or account balance and opens the
 * traffic screen when tapped. updateView first restores default visibility and background with
 * resetViewState, then picks one fill routine: a discount data pack, a flow package, or a balance
 * view showing either the per-MB rate or the active order count. All routines write into the same
 * shared text views, progress ring and time row, so whatever one branch leaves untouched keeps its
 * earlier value. showCardAnimation switches between a Lottie loading animation and the card
 * content.
 */
package com.lanrotor.lansatra.view.home;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.ixvonia.glocalmesdk.business_app.appmodol.AccumulatedFlowListBean;
import com.ixvonia.glocalmesdk.business_app.appmodol.BalanceInfo;
import com.ixvonia.glocalmesdk.business_app.appmodol.OrderRelationVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.QueryUsingGoodsInfoVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.UserInfo;
import com.ixvonia.utils.utilcode.LogUtils;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.widget.DonutProgress;
import com.lanrotor.lansatra.model.util.ContextKeeper;
import com.lanrotor.lansatra.model.util.UserDataManager;
import com.lanrotor.lansatra.util.CurrencyUtil;
import com.lanrotor.lansatra.util.GoodsUtil;
import com.lanrotor.lansatra.util.UIUtils;
import com.lanrotor.lansatra.view.traffic.MyTrafficActivity;

import java.math.BigDecimal;
import java.util.List;

/**
 * Its children come from an inflated layout, so every view field stays null until initView has
 * run, and any update method called before then would fail.
 */
public class HomePackageStatusCard extends RelativeLayout implements View.OnClickListener {
    private static final String TAG = HomePackageStatusCard.class.getSimpleName();
    /**
     * Context from the constructor, used to inflate the layout and to start the traffic activity
     * on click.
     */
    private Context mContext;
    private RelativeLayout rlCardContent;
    private TextView tvPackageName;
    private TextView tvPackageFlowUnusedNum;
    private TextView tvPackageFlowUnusedUnit;
    private TextView tvPackageValidTime;
    private LinearLayout llPackageValidTime;
    private ImageView ivTime;
    private ImageView iconRightArrow;
    private TextView tvRemind;
    private DonutProgress dpPackageUsingProgress;
    private LottieAnimationView animationView;

    public HomePackageStatusCard(Context context) {
        this(context, null);
    }

    public HomePackageStatusCard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The two shorter constructors delegate here, so init runs exactly once whichever constructor
     * the framework or code uses.
     */
    public HomePackageStatusCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        initView();
        initListener();
    }

    private void initView() {
        // With attachToRoot true the layout's children are added straight into this
        // RelativeLayout, which is why the findViewById calls below search this view.
        LayoutInflater.from(mContext).inflate(R.layout.include_home_package, this, true);
        rlCardContent = (RelativeLayout) findViewById(R.id.rl_card_content);
        tvPackageName = (TextView) findViewById(R.id.tv_package_name);
        tvPackageFlowUnusedNum = (TextView) findViewById(R.id.tv_package_flow_unused_num);
        tvPackageFlowUnusedUnit = (TextView) findViewById(R.id.tv_package_flow_unused_unit);
        tvPackageValidTime = (TextView) findViewById(R.id.tv_package_valid_time);
        llPackageValidTime = (LinearLayout) findViewById(R.id.ll_package_valid_time);
        ivTime = (ImageView) findViewById(R.id.iv_time);
        iconRightArrow = findViewById(R.id.icon_right_arrow);
        tvRemind = findViewById(R.id.tv_remind);
        dpPackageUsingProgress = findViewById(R.id.dp_package_using_progress);
        animationView = findViewById(R.id.animation_view);

        // The number and its unit share the DIN typeface from ContextKeeper so they render as one
        // value.
        tvPackageFlowUnusedNum.setTypeface(ContextKeeper.getTypefaceDIN());
        tvPackageFlowUnusedUnit.setTypeface(ContextKeeper.getTypefaceDIN());

    }

    private void initListener() {
        // The whole card is the click target, not a single child view.
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(mContext, MyTrafficActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * Routing: only when hasPackage and isBaseBanlance are both true is lastUsingOrder read, so it
     * must be non-null there; "DISC" goes to the discount view and "PKAG" to the flow-package
     * view, and any other goods type changes nothing beyond the reset. Every other case goes to
     * updateLLJFView, which never reads lastUsingOrder.
     */
    public void updateView(OrderRelationVo lastUsingOrder, QueryUsingGoodsInfoVo queryUsingGoodsInfoVo, boolean hasPackage, int allActiveOrderListNum, boolean isBaseBanlance) {
        // Runs first so the arrow, the time icon and the default background are restored; the
        // limited DISC branch swaps in the fup background, and without this it would stay on later
        // updates.
        resetViewState();
        if (hasPackage && isBaseBanlance) {// 套餐，balance
            if ("DISC".equals(lastUsingOrder.getGoodsType())) {
                updateDISCView(lastUsingOrder, queryUsingGoodsInfoVo);
                hidePackageTips();
            } else if ("PKAG".equals(lastUsingOrder.getGoodsType())) {
                updateLLTCView(lastUsingOrder, queryUsingGoodsInfoVo);
            }

        } else {//llc, balance
            updateLLJFView(lastUsingOrder, queryUsingGoodsInfoVo, allActiveOrderListNum, isBaseBanlance);
        }
    }

    private void resetViewState() {
        iconRightArrow.setVisibility(View.GONE);
        ivTime.setVisibility(View.GONE);
        rlCardContent.setBackgroundResource(R.drawable.gradient_home_status_card);
    }

    /**
     * 用传入的数据更新llc和balance显示
     */
    private void updateLLJFView(OrderRelationVo lastUsingOrder, QueryUsingGoodsInfoVo queryUsingGoodsInfoVo, int activeOrderListNum, boolean isBaseBanlance) {
        LogUtils.d(TAG, "updateLLJFView");
        UserInfo userInfo = UserDataManager.getInstance().getUserInfo();
        // With no cached user info the flag defaults to true, so the rate view is still possible.
        boolean switchPropStatus = userInfo != null ? userInfo.isBasePayFlag() : true;
        // The rate view needs all three: isBaseBanlance, the user flag and non-null goods info;
        // otherwise the balance-plus-order-count view is shown.
        if (isBaseBanlance && switchPropStatus && queryUsingGoodsInfoVo != null) {
            // Raw amounts are divided by 100 to reach main currency units, e.g. 250 becomes 2.5.
            // These doubles are only used for the check below; the shown text comes from
            // parseCommMoney on the raw values.
            double balance = queryUsingGoodsInfoVo.getBalance() / 100d;
            double price = queryUsingGoodsInfoVo.getPrice() / 100d;
            String priceStr = GoodsUtil.parseCommMoney(queryUsingGoodsInfoVo.getPrice());
            // When the price is 0 or the balance is negative, the number, unit and rate texts are
            // not written and keep their previous contents.
            if (!Double.isNaN(price) && !Double.isNaN(balance) && price != 0 && balance >= 0) {
                String rateText = UIUtils.getString(R.string.current_rate,
                        CurrencyUtil.getSymbol(queryUsingGoodsInfoVo.getCurrencyType()) + priceStr + "/MB");
                tvPackageFlowUnusedNum.setText(GoodsUtil.parseCommMoney(queryUsingGoodsInfoVo.getBalance()));
                tvPackageValidTime.setText(rateText);
                tvPackageFlowUnusedUnit.setText(CurrencyUtil.getSymbol(queryUsingGoodsInfoVo.getCurrencyType()));
            }
            tvRemind.setText(R.string.balance);
            iconRightArrow.setVisibility(View.GONE);
            llPackageValidTime.setVisibility(View.VISIBLE);
            tvPackageName.setText(UIUtils.getString(R.string.traffic_accounting));
        } else {
            // The balance comes from UserDataManager's cache here, and the currency symbol is set
            // only when goods info exists.
            BalanceInfo balanceInfo = UserDataManager.getInstance().getBalanceInfo();
            if (balanceInfo != null) {
                tvPackageFlowUnusedNum.setText(GoodsUtil.parseCommMoney(balanceInfo.getBalance()));
                if (queryUsingGoodsInfoVo != null) {
                    tvPackageFlowUnusedUnit.setText(CurrencyUtil.getSymbol(queryUsingGoodsInfoVo.getCurrencyType()));
                }
            }
            tvRemind.setText(R.string.balance);
            iconRightArrow.setVisibility(View.VISIBLE);
            // The same order count is passed as both format arguments of the string resource.
            tvPackageName.setText(UIUtils.getString(R.string.available_package_count, activeOrderListNum, activeOrderListNum));
            llPackageValidTime.setVisibility(View.GONE);
        }
        // Both balance branches hide the time icon and the progress ring.
        ivTime.setVisibility(View.GONE);
        dpPackageUsingProgress.setVisibility(GONE);
    }

    /**
     * 用传入的数据更新流量套餐显示
     */
    private void updateLLTCView(OrderRelationVo orderRelationVo, QueryUsingGoodsInfoVo queryUsingGoodsInfoVo) {
        LogUtils.d(TAG, "updateLLTCView");
        // Remaining and total flow are handled in MB, as the unit choice below shows.
        dpPackageUsingProgress.setVisibility(View.VISIBLE);
        tvPackageName.setText(orderRelationVo.getGoodsName());

        double remainFlow =  orderRelationVo.getSurplusFlowbyte();
        double totalFlow = orderRelationVo.getFlowByte();

        // 剩余流量低于总量的10%或低于100时提示
        if((remainFlow < orderRelationVo.getFlowByte() * 0.1 || remainFlow < 100)&&UserDataManager.getInstance().isShowFlowThreshold()){
            showPackageTips();
        }else{
            hidePackageTips();
        }

        // 当前用户的流量剩余
        tvRemind.setText(R.string.traffic_remaining_count);

        // 设置进度
        if (totalFlow > 0) {
            // Percent of flow left, e.g. 250 of 1000 gives 25; a zero or negative total gives 0,
            // which avoids dividing by zero.
            setProgressWithAnim((float) (remainFlow / totalFlow * 100));
        } else {
            setProgressWithAnim(0);
        }

        // 设置剩余流量显示值
        String unit = remainFlow >= 1024*1024 ?
                "TB" : (remainFlow >= 1024 ? "GB" : "MB");
        tvPackageFlowUnusedUnit.setText(unit);
        // Traces: 1536 MB gives "GB" and 1.5; 2,097,152 MB is first divided by 1024 here, then
        // again inside getCommonSurplusFlowByte, giving "TB" and 2.0; 512.7 MB gives "MB" and
        // "512".
        setPackageFlowNumDueToUnit(getCommonSurplusFlowByte("TB".equals(unit) ? remainFlow / 1024 : remainFlow), unit);

        // 套餐有效期显示规则:
        // 优先使用订单的有效期, 否则使用时长显示
        long effectiveTime = 0;


            // 使用订单需要根据套餐的剩余天数计算
            if (queryUsingGoodsInfoVo.getEffectiveTime() > 0 && queryUsingGoodsInfoVo.getExpiryTime() > 0) {
                effectiveTime = queryUsingGoodsInfoVo.getExpiryTime();
            }


        // Goods-info expiry wins when both its effective and expiry times are positive; otherwise
        // the order's own pair is checked the same way.
        if (effectiveTime <= 0) {
            if (orderRelationVo.getEffectiveTime() > 0 && orderRelationVo.getExpiryTime() > 0) {
                effectiveTime = orderRelationVo.getExpiryTime();
            }
        }

        // A positive expiry shows the remaining time; otherwise the text is built from the order's
        // period amount and unit.
        String validTimeStr = "";
        if (effectiveTime > 0) {
            validTimeStr = GoodsUtil.getDiffTimeWithFormateDayHourMin(effectiveTime);
        } else {
            String size = GoodsUtil.getOrderRelationVoPeriodAmount(orderRelationVo);
            String unitTime = GoodsUtil.getOrderRelationVoPeriodUnit(orderRelationVo);
            validTimeStr = GoodsUtil.getPkgPeriodString(size, unitTime);
        }

        // An empty validity string hides the whole time row instead of showing a blank.
        if (!TextUtils.isEmpty(validTimeStr)) {
            tvPackageValidTime.setText(validTimeStr);
            ivTime.setVisibility(View.VISIBLE);
            llPackageValidTime.setVisibility(View.VISIBLE);
        } else {
            llPackageValidTime.setVisibility(View.GONE);
        }
    }

    /**
     * MB is cast to long, which truncates (512.7 shows "512"). GB and TB print the double as-is,
     * so 1.5 shows "1.5" and 2.0 shows "2.0".
     */
    private void setPackageFlowNumDueToUnit(double number, String unit) {
        if (unit.equalsIgnoreCase("MB")) {
            tvPackageFlowUnusedNum.setText(String.format("%s", (long) number));
        } else {
            tvPackageFlowUnusedNum.setText(String.format("%s", number));
        }
    }

    /**
     * Divides by 1024 at most once, then cuts to two decimals toward zero: 1536.789 becomes
     * 1.50077…, then 1.50, returned as 1.5. Values under 1024 are only truncated.
     */
    private double getCommonSurplusFlowByte(double flow) {
        if (flow >= 1024) {
            flow = flow / 1024;
        }
        //保留两位小数
        BigDecimal bigDecimal =  new BigDecimal(flow);
        flow = bigDecimal.setScale(2,BigDecimal.ROUND_DOWN).doubleValue();
        return flow;
    }

    /**
     * Sets the ring at once, then animates it from 0 to 100 - progress over 1200 * progress / 100
     * ms. For 25 it reaches 75 after 300 ms; for 0 the duration is 0 and the ring jumps to 100.
     */
    private void setProgressWithAnim(float progress) {
        dpPackageUsingProgress.setProgress(progress);

        ValueAnimator animator = ValueAnimator.ofFloat(0, 100 - progress);
        animator.setDuration((long) (1200 * progress / 100));
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The animator was built with ofFloat, so the animated value is always a Float.
                Float value = (Float) animation.getAnimatedValue();
                dpPackageUsingProgress.setProgress(value);
            }
        });
        animator.start();
    }

    private void hidePackageTips() {
        // 暂用不到
    }

    /**
     * Clearing the flag makes the low-flow test in updateLLTCView pass only once until the flag is
     * set again.
     */
    private void showPackageTips() {
        UserDataManager.getInstance().setShowFlowThreshold(false);
    }

    /**
     * Total flow is the larger first accumulated total from the goods info or the order, then
     * falls back in turn to the order's flow, the goods attribute size and the order attribute
     * size. Each attribute size is divided by 1048576 (1024 × 1024); for example 2147483648
     * becomes 2048.
     */
    private void updateDISCView(OrderRelationVo orderRelationVo, QueryUsingGoodsInfoVo queryUsingGoodsInfoVo) {
        LogUtils.d(TAG, "updateDISCView");
        dpPackageUsingProgress.setVisibility(View.VISIBLE);
        tvPackageName.setText(orderRelationVo.getGoodsName());

        double totalFlow = 0, remainFlow = 0;
        List<AccumulatedFlowListBean> accumulatedFlowList = queryUsingGoodsInfoVo.getAccumulatedFlowList();
        if (accumulatedFlowList != null
                && queryUsingGoodsInfoVo.getAccumulatedFlowList().size() > 0) {
            double usingGoodsTotalFlow = queryUsingGoodsInfoVo.getAccumulatedFlowList().get(0).getTotalFlow();
            double lastUsingGoodsTotalFlow = orderRelationVo.getAccumulatedFlowList() == null ? 0 : orderRelationVo.getAccumulatedFlowList().size() > 0 ? orderRelationVo
                    .getAccumulatedFlowList().get(0).getTotalFlow() : 0;
            totalFlow = Math.max(usingGoodsTotalFlow, lastUsingGoodsTotalFlow);

            if (totalFlow <= 0) {
                totalFlow = Math.max(totalFlow, orderRelationVo.getFlowByte());
            }
            if (totalFlow <= 0 && queryUsingGoodsInfoVo.getAttrMap() != null) {
                totalFlow = Math.max(totalFlow, (queryUsingGoodsInfoVo.getAttrMap().getFlowSize()) / 1048576d);
            }
            if (totalFlow <= 0 && orderRelationVo.getAttrMap() != null) {
                totalFlow = Math.max(totalFlow, (orderRelationVo.getAttrMap().getFlowSize()) / 1048576d);
            }
            // A limited total shows progress 0 and a remaining value of 0, since remainFlow is
            // never computed here, and it switches to the fup background that resetViewState
            // undoes later.
            if (queryUsingGoodsInfoVo.getAccumulatedFlowList().get(0).isLimitFlag()) {//流量总额限速, 进度显示为0
                setProgressWithAnim(0);
                String unit = GoodsUtil.getMbsHurmanUnit(remainFlow);
                tvPackageFlowUnusedUnit.setText(unit);
                setPackageFlowNumDueToUnit(GoodsUtil.computeByte(remainFlow), unit);
                tvRemind.setText(R.string.trffic_high_speed);
                rlCardContent.setBackgroundResource(R.drawable.gradient_home_status_card_fup);
            } else {//流量总额没有限速, 进度显示为剩余
                double useFlow = queryUsingGoodsInfoVo.getAccumulatedFlowList().get(0)
                        .getAccumulatedFlow();
                // Remaining stays 0 when usage exceeds the total. Example: total 1024 and used 256
                // give 768 left and progress 75.
                if(totalFlow >= useFlow) {
                    remainFlow = totalFlow - useFlow;
                }
                setProgressWithAnim(totalFlow > 0 ? (float) (remainFlow / totalFlow * 100) : 0);
                String unit = GoodsUtil.getMbsHurmanUnit(remainFlow);
                tvPackageFlowUnusedUnit.setText(unit);
                setPackageFlowNumDueToUnit(GoodsUtil.computeByte(remainFlow), unit);
                tvRemind.setText(R.string.trffic_high_speed);
            }

        } else {//没有使用过数据包，显示为包剩余流量
            // With no accumulated entries, the larger of the order flow and the goods attribute
            // size is shown; the order attribute is used only if both are zero or less. The remind
            // text is cleared.
            double orderRemainFlow = orderRelationVo.getFlowByte();
            if (queryUsingGoodsInfoVo.getAttrMap() != null) {
                orderRemainFlow = Math.max(orderRemainFlow, (queryUsingGoodsInfoVo.getAttrMap().getFlowSize()) / 1048576d);
            }
            if (orderRemainFlow <= 0 && orderRelationVo.getAttrMap() != null) {
                orderRemainFlow = Math.max(orderRemainFlow, (orderRelationVo.getAttrMap().getFlowSize()) / 1048576d);
            }
            String unit = GoodsUtil.getMbsHurmanUnit(orderRemainFlow);
            tvPackageFlowUnusedUnit.setText(unit);
            setPackageFlowNumDueToUnit(GoodsUtil.computeByte(orderRemainFlow), unit);
            tvRemind.setText("");
        }

        // 套餐有效期显示规则:
        // 优先使用订单的有效期, 否则使用时长显示
        long effectiveTime = 0;

            // 使用订单需要根据套餐的剩余天数计算
            if (queryUsingGoodsInfoVo.getEffectiveTime() > 0 && queryUsingGoodsInfoVo.getExpiryTime() > 0) {
                effectiveTime = queryUsingGoodsInfoVo.getExpiryTime();
            }


        // Same expiry precedence as in updateLLTCView: goods info first, then the order.
        if (effectiveTime <= 0) {
            if (orderRelationVo.getEffectiveTime() > 0 && orderRelationVo.getExpiryTime() > 0) {
                effectiveTime = orderRelationVo.getExpiryTime();
            }
        }

        String validTimeStr = "";
        if (effectiveTime > 0) {
            validTimeStr = GoodsUtil.getDiffTimeWithFormateDayHourMin(effectiveTime);
        } else {
            String size = GoodsUtil.getOrderRelationVoPeriodAmount(orderRelationVo);
            String unitTime = GoodsUtil.getOrderRelationVoPeriodUnit(orderRelationVo);
            validTimeStr = GoodsUtil.getPkgPeriodString(size, unitTime);
        }

        // As in the flow-package view, an empty validity string hides the time row.
        if (!TextUtils.isEmpty(validTimeStr)) {
            tvPackageValidTime.setText(validTimeStr);
            ivTime.setVisibility(View.VISIBLE);
            llPackageValidTime.setVisibility(View.VISIBLE);
        } else {
            llPackageValidTime.setVisibility(View.GONE);
        }
    }


    /**
     * Null goods info forces updateLLJFView into its else branch, so this shows the cached balance
     * with an order count of 0 and no currency symbol update.
     */
    public void updateEmptyView(boolean isBaseBanlance) {
        updateLLJFView(null, null, 0, isBaseBanlance);
    }

    /**
     *  显示或隐藏卡片加载动画
     */
    public void showCardAnimation(boolean flag){
        // The animation starts only if it is not already running, so repeated true calls don't
        // restart it; the content stays hidden while it plays, and false cancels it and shows the
        // content.
        if (flag){
            if(!animationView.isAnimating()){
                animationView.playAnimation();
            }
            animationView.setVisibility(VISIBLE);
            rlCardContent.setVisibility(GONE);
        }else{
            animationView.cancelAnimation();
            animationView.setVisibility(GONE);
            rlCardContent.setVisibility(VISIBLE);
        }
    }
}
