/*
 * Lists promotions for the user to select. Each row's artwork and value depend on the promotion
 * mode, and an adapter-wide status can draw every row as invalid. The expanded and checked states
 * live on the PromotionVo items themselves, so clicks change the item and then rebind all rows.
 * Selecting a row unchecks every item, checks that one and reports its position to the OnItemClick
 * listener.
 */
package com.lanrotor.lansatra.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvonia.glocalmesdk.business_app.appmodol.PromotionVo;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.model.util.UserDataManager;
import com.lanrotor.lansatra.view.coupon.SelectCouponActivity;
import com.lanrotor.lansatra.view.util.JodaTimeUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectCouponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * P01 and P03 show the quota as a percentage with "OFF"; P02 and P04 show it as a whole amount
     * with the user's currency code.
     */
    private static final String MODE_P01 = "P01";
    private static final String MODE_P02 = "P02";
    private static final String MODE_P03 = "P03";
    private static final String MODE_P04 = "P04";

    private Context mContext;
    private List<PromotionVo> mList = new ArrayList<>();
    private int status;//2为目前定义为不可用的优惠券状态

    /**
     * status stays fixed for the adapter's lifetime and is compared with
     * SelectCouponActivity.STATUS_INVALID on every bind.
     */
    public SelectCouponAdapter(Context context, int status) {
        mContext = context;
        this.status = status;

    }

    /**
     * Keeps the caller's list, not a copy, so the setChecked and setExpand calls below change the
     * caller's objects; a null list gives zero rows.
     */
    public void setData(List<PromotionVo> list) {
        mList = list;
        notifyDataSetChanged();

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_my_coupon, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((MyViewHolder) holder).setData(mList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }



    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_coupon_type)
        ImageView imgCouponType;
        @BindView(R.id.tv_coupon_number)
        TextView tvCouponNumber;
        @BindView(R.id.tv_coupon_unit)
        TextView tvCouponUnit;
        @BindView(R.id.img_selected)
        ImageView imgSelected;
        @BindView(R.id.tv_use_coupon)
        TextView tvUseCoupon;
        @BindView(R.id.tv_coupon_status)
        TextView tvCouponStatus;
        @BindView(R.id.layout_coupon_status)
        RelativeLayout layoutCouponStatus;
        @BindView(R.id.tv_promotion_name)
        TextView tvPromotionName;
        @BindView(R.id.tv_promotion_use_goods)
        TextView tvPromotionUseGoods;
        @BindView(R.id.tv_coupon_tips)
        TextView tvCouponTips;
        @BindView(R.id.img_expand)
        ImageView imgExpand;
        @BindView(R.id.tv_promotion_date)
        TextView tvPromotionDate;
        @BindView(R.id.layout_coupon)
        LinearLayout layoutCoupon;
        int pos;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

        private void setData(final PromotionVo item, final int position) {
            pos = position;
            // The mode must be non-null; a mode other than the four leaves these three views as
            // they were. The quota is truncated, so 12.5 under P01 shows "12%" and "OFF".
            if (item.getPromotionMode().equals(MODE_P01)) {
                imgCouponType.setImageResource(R.mipmap.bg_coupon_sub);
                tvCouponNumber.setText((int) (item.getQuota()) + "%");
                tvCouponUnit.setText("OFF");
            } else if (item.getPromotionMode().equals(MODE_P02)) {
                imgCouponType.setImageResource(R.mipmap.bg_coupon_full_sub);
                tvCouponNumber.setText(String.valueOf((int) item.getQuota()));
                // The unit is the logged-in user's currency code, not a symbol.
                tvCouponUnit.setText(UserDataManager.getLoginIdVo().getCurrencyType());
            } else if (item.getPromotionMode().equals(MODE_P03)) {
                imgCouponType.setImageResource(R.mipmap.bg_coupon_discount);
                tvCouponNumber.setText((int) (item.getQuota()) + "%");
                tvCouponUnit.setText("OFF");

            } else if (item.getPromotionMode().equals(MODE_P04)) {
                imgCouponType.setImageResource(R.mipmap.bg_coupon_sub_discount);
                tvCouponNumber.setText(String.valueOf((int) item.getQuota()));
                tvCouponUnit.setText(UserDataManager.getLoginIdVo().getCurrencyType());
            }
            // Runs after the mode branch, so the invalid artwork replaces the mode artwork; a
            // disabled layout does not fire its click listener.
            if (status == SelectCouponActivity.STATUS_INVALID) {
                imgCouponType.setImageResource(R.mipmap.bg_coupon_invalid);
                layoutCoupon.setEnabled(false);
            }
            // Both views are hidden on every bind in this adapter.
            tvUseCoupon.setVisibility(View.GONE);
            tvCouponStatus.setVisibility(View.GONE);
            tvPromotionName.setText(item.getPromotionName());
            tvPromotionUseGoods.setText(item.getPromotionTitle());
            tvCouponTips.setText(item.getPromotionRemark());
            // Shows the period as "start-end", with both dates formatted by JodaTimeUtil.
            String dataStr = JodaTimeUtil.getFormateDate(item.getEffectiveDate()) + "-" + JodaTimeUtil.getFormateDate(item.getExpiryDate());
            tvPromotionDate.setText(dataStr);
            //设置优惠券描述初始化隐藏状态
            if (item.isExpand()) {
                tvCouponTips.setVisibility(View.VISIBLE);
                imgExpand.setImageResource(R.mipmap.icon_coupon_expand_on);
            } else {
                tvCouponTips.setVisibility(View.GONE);
                imgExpand.setImageResource(R.mipmap.icon_coupon_expand_off);
            }
            //设置当前操作优惠券项选中状态
            if (item.isChecked()) {
                imgSelected.setVisibility(View.VISIBLE);
            } else {
                imgSelected.setVisibility(View.GONE);
            }

            // The listeners are created again on each bind and capture this item and position.
            imgExpand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击更多之后，判断当前状态并切换显示/隐藏优惠券描述信息
                    item.setExpand(!item.isExpand());
                    notifyDataSetChanged();
                }
            });
            //优惠券列表点击事件
            layoutCoupon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Keeps at most one item checked: tapping row 2 after row 0 clears row 0, sets
                    // row 2, and the full refresh redraws both.
                    for (PromotionVo vo : mList) {
                        vo.setChecked(false);//将数据源中的优惠券选中状态全部设置为false之后在将当前操作项为true。
                    }
                    item.setChecked(true);
                    notifyDataSetChanged();
                    if (onitemClick != null) {
                        // Reports the position captured at the last bind, not getAdapterPosition.
                        onitemClick.onClick(position);
                    }
                }
            });
        }
    }
    /**
     * Optional; while it is null, a tap only changes the checked state.
     */
    private OnItemClick onitemClick;
    public void setOnItemClick(OnItemClick onItemClick) {
        onitemClick = onItemClick;
    }
    public interface OnItemClick {
        void onClick(int position);
    }
}
