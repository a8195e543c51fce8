/*
 * Lists the user's PromotionVo coupons. Each row gets a background and amount picked by promotion
 * mode and a status overlay when the coupon is not AVAILABLE. Each row also shows name, title,
 * remark, a date range and tips that expand or collapse. setData swaps in the caller's list. The
 * expand state is stored on each PromotionVo, and tapping the arrow flips it and redraws every
 * row, so it survives recycling.
 */
package com.lanrotor.lansatra.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvonia.glocalmesdk.business_app.appmodol.PromotionVo;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.model.util.UserDataManager;
import com.lanrotor.lansatra.util.UIUtils;
import com.lanrotor.lansatra.view.util.JodaTimeUtil;

import java.util.ArrayList;
import java.util.List;

public class MyCouponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * Replaced by reference in setData and may become null, which getItemCount turns into zero
     * rows.
     */
    private List<PromotionVo> mList = new ArrayList<>();

    /**
     * Mode codes matched in setData: P01 and P03 show a percentage off, P02 and P04 an amount in
     * the user's currency.
     */
    public static final String MODE_P01 = "P01";
    public static final String MODE_P02 = "P02";
    public static final String MODE_P03 = "P03";
    public static final String MODE_P04 = "P04";

    public MyCouponAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Keeps the caller's list itself, so changes the caller makes appear after the next notify.
     */
    public void setData(List<PromotionVo> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_my_coupon, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Every holder comes from onCreateViewHolder, which only creates MyViewHolder, so this
        // cast holds.
        MyViewHolder holder = (MyViewHolder) viewHolder;
        PromotionVo promotionVo = mList.get(position);
        holder.setData(promotionVo, position);
    }

    @Override
    public int getItemCount() {
        // Zero rows for a null list means onBindViewHolder is never asked to index it.
        if (mList == null) {
            return 0;
        }
        return mList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_coupon_type)
        ImageView imgCouponType;
        @BindView(R.id.tv_coupon_number)
        TextView tvCouponNumber;
        @BindView(R.id.tv_coupon_unit)
        TextView tvCouponUnit;
        @BindView(R.id.tv_coupon_status)
        TextView tvCouponStatus;
        @BindView(R.id.layout_coupon_status)
        RelativeLayout layoutCouponStatus;
        @BindView(R.id.tv_promotion_name)
        TextView tvPromotionName;
        @BindView(R.id.tv_promotion_use_goods)
        TextView tvPromotionUseGoods;
        @BindView(R.id.img_expand)
        ImageView imgExpand;
        @BindView(R.id.tv_coupon_tips)
        TextView tvCouponTips;
        @BindView(R.id.tv_promotion_date)
        TextView tvPromotionDate;
        @BindView(R.id.tv_use_coupon)
        TextView tvUseCoupon;

        int pos;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        private void setData(PromotionVo item, int position) {
            this.pos = position;
            // The quota is cut to an int, so 15.9 shows "15%"; for a mode outside P01–P04 these
            // three views keep what an earlier bind set.
            if (item.getPromotionMode().equals(MODE_P01)) {
                imgCouponType.setImageResource(R.mipmap.bg_coupon_sub);
                tvCouponNumber.setText((int) item.getQuota() + "%");
                tvCouponUnit.setText("OFF");
            } else if (item.getPromotionMode().equals(MODE_P02)) {
                imgCouponType.setImageResource(R.mipmap.bg_coupon_full_sub);
                tvCouponNumber.setText(String.valueOf((int) item.getQuota()));
                // The unit is the logged-in user's currency, not a value carried by the coupon.
                tvCouponUnit.setText(UserDataManager.getLoginIdVo().getCurrencyType());
            } else if (item.getPromotionMode().equals(MODE_P03)) {
                imgCouponType.setImageResource(R.mipmap.bg_coupon_discount);
                tvCouponNumber.setText((int) item.getQuota() + "%");
                tvCouponUnit.setText("OFF");
            } else if (item.getPromotionMode().equals(MODE_P04)) {
                imgCouponType.setImageResource(R.mipmap.bg_coupon_sub_discount);
                tvCouponNumber.setText(String.valueOf((int) item.getQuota()));
                tvCouponUnit.setText(UserDataManager.getLoginIdVo().getCurrencyType());
            }

            // Any status but AVAILABLE replaces the mode background with the invalid one, hides
            // the use button and shows a status text.
            if (!item.getStatus().equals("AVAILABLE")) {
                // 不可使用
                imgCouponType.setImageResource(R.mipmap.bg_coupon_invalid);
                tvUseCoupon.setVisibility(View.GONE);
                tvCouponStatus.setVisibility(View.VISIBLE);

                // The expire text is the default, so an unlisted status such as "FROZEN" still
                // reads as expired.
                String status = UIUtils.getString(R.string.traffic_package_status_expire);
                // The literal is matched exactly as written; "INVALID" would fall through to the
                // default expire text.
                if (item.getStatus().equals("INVAILD")) {
                    status = UIUtils.getString(R.string.traffic_package_status_invalid);
                } else if (item.getStatus().equals("EXPIRE")) {
                    status = UIUtils.getString(R.string.traffic_package_status_expire);
                } else if (item.getStatus().equals("USED")) {
                    status = UIUtils.getString(R.string.traffic_package_status_use_end);
                }

                tvCouponStatus.setText(status);

            } else {
                // 可用
                tvUseCoupon.setVisibility(View.VISIBLE);
                tvCouponStatus.setVisibility(View.GONE);
            }

            tvPromotionName.setText(item.getPromotionName());
            tvPromotionUseGoods.setText(item.getPromotionTitle());
            tvCouponTips.setText(item.getPromotionRemark());

            // Shows "start-end", with each date formatted by JodaTimeUtil.getFormatTimeToM.
            String format = JodaTimeUtil.getFormatTimeToM(item.getEffectiveDate()) + "-" + JodaTimeUtil.getFormatTimeToM(item.getExpiryDate());
            tvPromotionDate.setText(format);

            // The flag lives on the item, so the expanded state is redrawn correctly whenever this
            // row is rebound.
            if (item.isExpand()) {
                // 展开
                tvCouponTips.setVisibility(View.VISIBLE);
                imgExpand.setImageResource(R.mipmap.icon_coupon_expand_on);
            } else {
                // 关闭
                tvCouponTips.setVisibility(View.GONE);
                imgExpand.setImageResource(R.mipmap.icon_coupon_expand_off);
            }


            // A new listener is set on each bind and holds this row's item. It flips the item's
            // flag, and the full refresh rebinds this row so the tips and arrow image match the
            // new state.
            imgExpand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    item.setExpand(!item.isExpand());
                    notifyDataSetChanged();
                }
            });
        }
    }
}
