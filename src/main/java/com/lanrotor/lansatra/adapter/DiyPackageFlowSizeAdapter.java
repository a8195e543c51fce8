/*
 * Shows a list of data amounts as selectable rows, one row per long value, with one chosen value
 * highlighted. updateData replaces the rows, the period unit and the goods type together, and
 * preselects the first value. Each bind builds its label from the converted amount, an MB or GB
 * unit and, for goods other than "PKAG", a per-period suffix. The choice is kept as a value in
 * mCheckedItemID, which every holder reads. A click stores the row's value, rebinds all rows so
 * only matching ones stay highlighted, and reports the value to the listener.
 */
package com.lanrotor.lansatra.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.util.GoodsUtil;

import java.util.ArrayList;
import java.util.List;

public class DiyPackageFlowSizeAdapter extends RecyclerView.Adapter<DiyPackageFlowSizeAdapter.MyViewHolder> {

    private static final String TAG = DiyPackageFlowSizeAdapter.class.getSimpleName();

    private List<Long> mDatas = new ArrayList<>();

    private Context mContext;

    /**
     * The selection is stored by value, not by position. Rows with equal amounts are highlighted
     * together, and a chosen value stays selected until updateData or a click changes it.
     */
    private long mCheckedItemID;

    private String unitTime;
    private String goodsType;


    public DiyPackageFlowSizeAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_diy_pkg_data, parent, false));
    }

    @Override
    public void onBindViewHolder(DiyPackageFlowSizeAdapter.MyViewHolder holder, int position) {
        holder.bind(mDatas.get(position));
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void updateData(List<Long> list, String unitTime,String goodsType) {
        mDatas.clear();
        // An empty list keeps the previous selection value. The list itself must be non-null, or
        // isEmpty throws.
        if (!list.isEmpty()) {
            mCheckedItemID = list.get(0);
        }
        mDatas.addAll(list);

        this.unitTime = unitTime;
        this.goodsType = goodsType;

        notifyDataSetChanged();
    }


    private DiyPackageFlowSizeAdapter.OnItemClickListener listener;

    public void setOnItemClickListener(DiyPackageFlowSizeAdapter.OnItemClickListener l) {
        listener = l;
    }

    public interface OnItemClickListener {
        void onItemClick(long bean);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.tv_goods_name)
        TextView tvGoodsName;

        private long flowSize;

        MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stores the value this holder last bound, then refreshes every row so the old
                    // choice is repainted gray before the listener hears of the new one.
                    mCheckedItemID = flowSize;
                    notifyDataSetChanged();
                    if (listener != null) {
                        listener.onItemClick(flowSize);
                    }
                }
            });
        }

        private void bind(long flowSize) {
            this.flowSize = flowSize;
            long surplusFlow = (long) GoodsUtil.getCommonSurplusFlowByte(flowSize);

            String unit;
            // The threshold applies to the converted value. For example, 1023 stays MB and is
            // printed as the number itself, while 1024 and up are labelled GB and formatted
            // through GoodsUtil.getTextFlowByte.
            if (surplusFlow >= 1024) {
                unit = "GB";
            } else {
                unit = "MB";
            }

            String unitTime = DiyPackageFlowSizeAdapter.this.unitTime;
            // Drops the first character of the period text that GoodsUtil returns for a count of
            // one. An empty result would throw StringIndexOutOfBoundsException.
            String unitTimeText = GoodsUtil.getPkgPeriodString(String.valueOf(1), unitTime).substring(1);

            String goodsName;

            // goodsType comes from updateData and must be non-null here. "PKAG" labels carry no
            // period, for example "512MB". Other types get "/" plus the period text, with every 个
            // removed.
            if (goodsType.equals("PKAG")) {
                if (unit.equalsIgnoreCase("MB")) {
                    goodsName = String.format("%s%s", surplusFlow, unit);
                } else {
                    goodsName = String.format("%s%s", GoodsUtil.getTextFlowByte(surplusFlow), unit);
                }
            } else {
                if (unit.equalsIgnoreCase("MB")) {
                    goodsName = String.format("%s%s/%s", surplusFlow, unit, unitTimeText).replaceAll("个", "");
                } else {
                    goodsName = String.format("%s%s/%s", GoodsUtil.getTextFlowByte(surplusFlow), unit, unitTimeText).replaceAll("个", "");
                }
            }

            tvGoodsName.setText(goodsName);

            if (this.flowSize == mCheckedItemID) {
                itemView.setSelected(true);
                tvGoodsName.setTextColor(ContextCompat.getColor(mContext,R.color.theme_color));
            } else {
                itemView.setSelected(false);
                tvGoodsName.setTextColor(ContextCompat.getColor(mContext,R.color.gray_text));
            }
        }
    }


}
