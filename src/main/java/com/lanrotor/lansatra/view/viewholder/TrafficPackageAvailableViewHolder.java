/*
 * Row view holder for a user's purchased traffic packages (OrderRelationVo). bind fills in the
 * name, remaining traffic, a validity or activation countdown and a status tag, then picks a
 * rounded background from the row's place in its group. A tap on the row opens package details.
 * The switch-on and activate tags first ask for confirmation in a dialog, then call LansaTraClient
 * to prioritise or activate the package; on success they show a toast and post an event on RxBus.
 * The request handles are stored so unBind can cancel them. The Context used for dialogs, toasts
 * and navigation is set only by the two-argument constructor.
 */
package com.lanrotor.lansatra.view.viewholder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvonia.glocalmesdk.LansaTraClient;
import com.ixvonia.glocalmesdk.business_app.appmodol.OrderRelationVo;
import com.ixvonia.glocalmesdk.common.callback.UCSubscription;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.util.DialogUtil;
import com.lanrotor.lansatra.base_view.util.ToastUtil;
import com.lanrotor.lansatra.event.EventMsg;
import com.lanrotor.lansatra.http.LansaTraCallback;
import com.lanrotor.lansatra.http.HttpCallback;
import com.lanrotor.lansatra.util.GoodsUtil;
import com.lanrotor.lansatra.util.RxBus;
import com.lanrotor.lansatra.util.TimeUtil;
import com.lanrotor.lansatra.util.UIUtils;
import com.lanrotor.lansatra.view.packages.PackageDetailActivity;

/**
 * 流量状态
 * Traffic Status
 */
public class TrafficPackageAvailableViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    @BindView(R.id.tv_traffic_name)
    TextView tvTrafficName;
    @BindView(R.id.tv_remaining)
    TextView tvRemaining;
    @BindView(R.id.tv_feature)
    TextView tvFeature;
    @BindView(R.id.tv_validity_period)
    TextView tvValidityPeriod;
    @BindView(R.id.tv_traffic_in_use)
    TextView tvTrafficInUse;
    @BindView(R.id.tv_traffic_switch_on)
    TextView tvTrafficSwitchOn;
    @BindView(R.id.tv_traffic_active)
    TextView tvTrafficActive;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.divider)
    View divider;

    /**
     * Package from the last bind call; the click handlers and both requests read it.
     */
    private OrderRelationVo item;
    /**
     * Assigned only in the two-argument constructor, after this(...) has already bound the views.
     */
    private Context mContext;
    /**
     * Handles of the prioritise and activate requests; unBind cancels whichever one is non-null.
     */
    private UCSubscription mUcSubscription;
    private UCSubscription mUcSubscriptionAct;

    public TrafficPackageAvailableViewHolder(Context context, ViewGroup parent) {
        // Inflates item_traffic_status without attaching it to the parent, leaving attachment to
        // the RecyclerView.
        this(LayoutInflater.from(context).inflate(R.layout.item_traffic_status, parent, false));
        mContext = context;

    }

    public TrafficPackageAvailableViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(this);
    }

    /**
     * 绑定数据
     *
     * @param bean OrderRelationVo
     */
    public void bind(OrderRelationVo bean, int typeCount, int position, boolean isShow, boolean isTopOne, int type) {
        item = bean;
        tvTrafficName.setText(bean.getGoodsName());
        // For DISC, the remaining amount is total minus consumed, in MB; the total comes from
        // getFlowByte, then the first accumulated-flow entry, then the attribute flow size, each
        // used only if the earlier sources gave no positive value.
        if ("DISC".equalsIgnoreCase(item.getGoodsType())) {//高速流量包
            double accumulatedFlow = 0;//累计产品中的已消耗
            double remainingFlow = 0;
            double totalFlow = item.getFlowByte();
            if (item.getAccumulatedFlowList() != null && item.getAccumulatedFlowList().size() > 0) {
                if(totalFlow <= 0){
                    // Only the first entry of the accumulated list is read, for both the total and
                    // the consumed amount.
                    totalFlow = item.getAccumulatedFlowList().get(0).getTotalFlow();
                }
                accumulatedFlow = item.getAccumulatedFlowList().get(0).getAccumulatedFlow();
            }
            if (totalFlow <= 0 && item.getAttrMap() != null) {
                // The attribute size is taken as bytes and turned into MB; 1073741824 / 1024 /
                // 1024 gives 1024 MB.
                double flow = item.getAttrMap().getFlowSize() / 1024d / 1024d;//流量单位为mb
                totalFlow = Math.max(totalFlow, flow);
            }
            //剩余高速流量
            if (totalFlow >= accumulatedFlow) {
                remainingFlow = totalFlow - accumulatedFlow;
            }
            //Remaining high-speed traffic：18G
            String remaining = String.format("%1s:%2s", UIUtils.getString(R.string.trffic_high_speed),
                    GoodsUtil.mb2HurmanUnit(remainingFlow));
            tvRemaining.setText(remaining);
        } else if ("PKAG".equalsIgnoreCase(item.getGoodsType())) {
            //剩余流量
            //Residue：18G
            tvRemaining.setText(UIUtils.getString(R.string.traffic_format_remaining_count,
                    GoodsUtil.mb2HurmanUnit(item.getSurplusFlowbyte())));
        }
        //有效期 Validity period
        long effectiveTime = 0;
        // A countdown is shown only when both the effective time and the expiry time are positive;
        // despite its name, effectiveTime then holds the expiry timestamp.
        if(item.getEffectiveTime() > 0 && item.getExpiryTime() > 0){
            effectiveTime = item.getExpiryTime();
        }

        // Made visible first because the not-yet-active branch may hide it, and the holder is
        // reused across rows.
        tvValidityPeriod.setVisibility(View.VISIBLE);
        if (effectiveTime > 0) {
            // The countdown text comes from GoodsUtil, for example "17Day 22H", and is shown in
            // grey.
            String formatTime = GoodsUtil.getDiffTimeWithFormateDayHourMin(effectiveTime);
            //Validity period：17Day 22H
            tvValidityPeriod.setText(String.format("%1s:%2s", UIUtils.getString(R.string.traffic_period_remaining),
                    formatTime));
            tvValidityPeriod.setTextColor(Color.parseColor("#FF999999"));
        } else {
            //尚未生效
            long futureMil = item.getActiveDeadline();
            if (futureMil > 0) {
                //使用时间间隔大于0天，尽快使用
                futureMil = TimeUtil.getNextDaysTimeInMillis(item.getCreateTime(),item.getActiveDeadline());
                String diffTime = GoodsUtil.getDiffTimeWithFormateDayHourMin(futureMil);
                String validityString = UIUtils.getString(R.string.traffic_please_use_in_time, diffTime);
                tvValidityPeriod.setText(validityString);
                tvValidityPeriod.setTextColor(Color.parseColor("#F74E4E"));
                // This text is hidden when the package is already really in use, even though it
                // was just filled in.
                tvValidityPeriod.setVisibility(item.isRealUsing() ? View.GONE : View.VISIBLE);//是使用中包的时候，下面这行隐藏不显示
            } else {
                //未使用状态 Unused
                //Validity period：Unused
                String validityString = UIUtils.getString(R.string.traffic_package_status,
                        UIUtils.getString(R.string.traffic_package_status_unused));
                tvValidityPeriod.setText(validityString);
                tvValidityPeriod.setTextColor(Color.parseColor("#FF999999"));
            }
        }

        // These checks are case-sensitive, unlike the ones above, so tags change only for exact
        // "PKAG" or "DISC"; other types keep the tag state from earlier binds.
        if ("PKAG".equals(item.getGoodsType()) || "DISC".equals(item.getGoodsType())) {
            // Type 1 shows at most the blue in-use tag, and only when isShow is true and the
            // package is really in use; otherwise all three tags are hidden.
            if (type == 1) {
                if (isShow == true && item.isRealUsing()) {
                    tvTrafficInUse.setText(R.string.traffic_in_use);
                    tvTrafficInUse.setVisibility(View.VISIBLE);
                    tvTrafficSwitchOn.setVisibility(View.GONE);
                    tvTrafficInUse.setTextColor(Color.parseColor("#FF3BBCFF"));
                    tvTrafficActive.setVisibility(View.GONE);
                } else {
                    tvTrafficInUse.setVisibility(View.GONE);
                    tvTrafficSwitchOn.setVisibility(View.GONE);
                    tvTrafficActive.setVisibility(View.GONE);
                }
            } else {
                if (isShow == true && item.isRealUsing()) {
                    tvTrafficInUse.setText(R.string.traffic_in_use);
                    tvTrafficInUse.setVisibility(View.VISIBLE);
                    tvTrafficSwitchOn.setVisibility(View.GONE);
                    tvTrafficActive.setVisibility(View.GONE);
                    tvTrafficInUse.setTextColor(Color.parseColor("#FF3BBCFF"));
                } else {
                    // A package with top flag "1" gets the green top label; otherwise the
                    // switch-on tag appears so the user can make it the priority package.
                    if ("1".equals(item.getTopFlag())){//TOP包标识
                        tvTrafficInUse.setText(R.string.traffic_in_top_flag);
                        tvTrafficInUse.setVisibility(View.VISIBLE);
                        tvTrafficSwitchOn.setVisibility(View.GONE);
                        tvTrafficInUse.setTextColor(Color.parseColor("#FF68BE3D"));
                    }else {
                        tvTrafficInUse.setVisibility(View.GONE);
                        tvTrafficSwitchOn.setVisibility(View.VISIBLE);
                    }
                    // The activate tag is hidden in every branch here, so onActivePackageInst is
                    // reachable only if something else shows it.
                    tvTrafficActive.setVisibility(View.GONE);
                }
            }
        }
        setPackageBg(typeCount, position);
    }

    /**
     * 设置背景
     *
     * @param typeCount 总的个数
     * @param position  当前索引
     */
    private void setPackageBg(int typeCount, int position) {
        // One row gets all corners rounded and no divider; with more rows, the first gets top
        // corners and a divider, the last gets bottom corners and no divider, and the middle rows
        // are plain white; with typeCount 3, position 0 is top, 1 is white and 2 is bottom.
        if (typeCount <= 1) {
            rlContent.setBackgroundResource(R.drawable.shape_item_package_bg_single_white_circle);
            divider.setVisibility(View.GONE);
        } else {
            if (position == 0) {
                rlContent.setBackgroundResource(R.drawable.shape_item_package_bg_top_white_circle);
                divider.setVisibility(View.VISIBLE);
            } else if (position == typeCount - 1) {
                rlContent.setBackgroundResource(R.drawable.shape_item_package_bg_bottom_white_circle);
                divider.setVisibility(View.GONE);
            } else {
                rlContent.setBackgroundColor(Color.WHITE);
                divider.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Ignores taps that come before the first bind.
        if (item == null) {
            return;
        }
        PackageDetailActivity.startActivity(mContext, item);
    }


    @OnClick({R.id.tv_traffic_switch_on, R.id.tv_traffic_active})
    public void onViewClicked(View view) {
        // One handler serves both tags, told apart by view id.
        switch (view.getId()) {
            case R.id.tv_traffic_active://激活使用
                onActivePackageInst();
                break;
            case R.id.tv_traffic_switch_on://切换
                onTopPackageInst();
                break;
        }
    }

    private void onTopPackageInst() {
        // The request is sent only from the yes listener, so cancelling the dialog sends nothing.
        DialogUtil.createTextQADialog(mContext,
                UIUtils.getString(R.string.package_set_priority_title),
                UIUtils.getString(R.string.my_traffic_switch_tips),
                UIUtils.getString(R.string.package_set_priority_ok),
                UIUtils.getString(R.string.cancel),
                null,
                new DialogUtil.OnClickYesListener() {
                    @Override
                    public void onClickYes() {
                        doRequestTopInst();
                    }
                });
    }

    private void onActivePackageInst() {
        DialogUtil.createTextQADialog(mContext,
                UIUtils.getString(R.string.will_active_package),
                item.getGoodsName(),
                UIUtils.getString(R.string.active_now),
                UIUtils.getString(R.string.cancel),
                null,
                new DialogUtil.OnClickYesListener() {
                    @Override
                    public void onClickYes() {
                        doActivePackage();
                    }
                });
    }

    /**
     * 请求置顶套餐包数据
     */
    private void doRequestTopInst() {
        // Goods type "PKAG" maps to biz type "1"; every other type, including DISC, maps to "2".
        String goodsBizType = "PKAG".equals(item.getGoodsType()) ? "1" : "2";
        mUcSubscription = LansaTraClient.APP.topPackageInst(item.getRelationId(), goodsBizType, new LansaTraCallback<>(
                new HttpCallback<Object>() {
                    @Override
                    public void onSuccess(Object bean) {
                        ToastUtil.showTipsDefault(mContext, UIUtils.getString(R.string.set_priority_success));
                        // Posts EVENT_TOP_PACKAGE on RxBus; this holder does not redraw its own
                        // row after success.
                        RxBus.getInstance().post(new EventMsg<>("EVENT_TOP_PACKAGE"));
                    }

                    @Override
                    public void onError(String error, Throwable e) {
                        // The failure toast appears only when the context is an Activity;
                        // otherwise the error is dropped without notice.
                        if (mContext instanceof Activity) {
                            ToastUtil.showFailureTips(mContext, UIUtils.getString(R.string.error_please_check_network));
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }
                }
        ));
    }

    private void doActivePackage() {
        // Sends the relation id, goods type and name; on success it toasts and posts
        // EVENT_ACTIVE_PACKAGE, just as the prioritise request does.
        mUcSubscriptionAct = LansaTraClient.APP.activePackage(item.getRelationId(), item.getGoodsType(),
                item.getGoodsName(), new LansaTraCallback<>(
                new HttpCallback<Object>() {
                    @Override
                    public void onSuccess(Object bean) {
                        ToastUtil.showTipsDefault(mContext, UIUtils.getString(R.string.avtive_success));
                        RxBus.getInstance().post(new EventMsg<>("EVENT_ACTIVE_PACKAGE"));
                    }

                    @Override
                    public void onError(String error, Throwable e) {
                        if (mContext instanceof Activity) {
                            ToastUtil.showFailureTips(mContext, UIUtils.getString(R.string.error_please_check_network));
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }
                }
        ));
    }

    /**
     * Cancels any stored request so its callbacks do not toast or post for a row that is no longer
     * shown.
     */
    public void unBind() {
        if (mUcSubscription != null) {
            mUcSubscription.cancel();
        }
        if (mUcSubscriptionAct != null) {
            mUcSubscriptionAct.cancel();
        }
    }

}
