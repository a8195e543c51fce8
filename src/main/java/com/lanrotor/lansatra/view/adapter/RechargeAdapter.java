/*
 * Shows recharge goods as tappable rows and tracks a single selection by goods ID. A tap stores
 * the row's ID in the adapter, rebinds every row so that only the row with the matching ID is
 * drawn selected and highlighted, and then reports the goods to the listener. updateData replaces
 * all rows and clears the selection.
 */
package com.lanrotor.lansatra.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvonia.glocalmesdk.business_app.appmodol.GoodVo;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.util.CurrencyUtil;
import com.lanrotor.lansatra.util.GoodsUtil;

import java.util.ArrayList;
import java.util.List;

public class RechargeAdapter extends RecyclerView.Adapter<RechargeAdapter.MyViewHolder>{
    private static final String TAG = "RechargeAdapter";
    private Context mContext;
    private List<GoodVo> mDatas = new ArrayList<>();
    /**
     * Goods ID of the selected row, null when nothing is selected; every holder compares against
     * it in bind.
     */
    private String mCheckedItemID;

    public RechargeAdapter(Context context){
        mContext = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_recharge, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        holder.bind(mDatas.get(position));
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Copies into the adapter's own list, so later changes to the caller's list do not show; the
     * selection is reset because the old ID may be absent from the new data. dataList must not be
     * null.
     */
    public void updateData(List<GoodVo> dataList){
        mDatas.clear();
        mCheckedItemID = null;
        mDatas.addAll(dataList);
        notifyDataSetChanged();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_recharge_account)
        TextView tvRechargeAccount;
        @BindView(R.id.tv_giving_account)
        TextView tvGivingAccount;

        private GoodVo goodVoItem;
        MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // goodVoItem is the entry last bound to this holder; a full refresh is needed
                    // so that the previously selected row is redrawn unselected.
                    mCheckedItemID = goodVoItem.getGoodsId();
                    notifyDataSetChanged();
                    if (listener != null){
                        listener.onItemClick(goodVoItem);
                    }
                }
            });
        }

        private void bind(GoodVo data){
            if (data == null){
                return;
            }
            goodVoItem = data;
            // Price with the symbol for the goods' own currency type, with no space between them.
            tvRechargeAccount.setText(String.format("%s%s", CurrencyUtil.getSymbol(data.getCurrencyType()), GoodsUtil.parseCommMoney(data.getGoodsPrice())));
            if (data.getAttrMap() != null){
                // A gift amount of 0.0 hides the gift line; a non-zero amount such as 5.0 is shown
                // through the give_money string.
                if (data.getAttrMap().getGiveAmount()!=0d) {
                    tvGivingAccount.setVisibility(View.VISIBLE);
                    String format = mContext.getString(R.string.give_money, CurrencyUtil.getSymbol(data.getCurrencyType()), GoodsUtil.parseCommMoney(data.getAttrMap().getGiveAmount()));
                    tvGivingAccount.setText(format);
                }else {
                    tvGivingAccount.setVisibility(View.GONE);
                }
            }
            // When mCheckedItemID is null, equals returns false, so every row is drawn unselected
            // in black.
            if (data.getGoodsId().equals(mCheckedItemID)){
                itemView.setSelected(true);
                tvRechargeAccount.setTextColor(Color.parseColor("#68BE3D"));
                tvGivingAccount.setTextColor(Color.parseColor("#68BE3D"));
            }else{
                itemView.setSelected(false);
                tvRechargeAccount.setTextColor(Color.BLACK);
                tvGivingAccount.setTextColor(Color.BLACK);
            }
        }
    }

    /**
     * Optional; while it is null, a tap only changes the selection.
     */
    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener{
        void onItemClick(GoodVo data);
    }


}
