/*
 * Shows integer time values in a RecyclerView grid and tracks one chosen value. A tap stores the
 * value, rebinds every row so only matching rows look selected, then tells the listener.
 * updateData replaces the whole list with a copy of the given one.
 */
package com.lanrotor.lansatra.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrotor.lansatra.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of DIY validity periods; the tapped one is highlighted and reported.
 */
public class DiyPackageTimeAdapter extends RecyclerView.Adapter<DiyPackageTimeAdapter.MyViewHolder> {

    private final List<Integer> mDatas = new ArrayList<>();
    private final Context mContext;
    /**
     * Holds the chosen value, not its position, so every row with that value is highlighted; it
     * starts at 0, so a 0 in the data shows as selected before any tap.
     */
    private int mCheckedItem;
    private OnItemClickListener listener;

    public DiyPackageTimeAdapter(Context context) {
        this.mContext = context;
    }

    public void updateData(List<Integer> list) {
        mDatas.clear();
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        listener = l;
    }

    public interface OnItemClickListener {
        void onItemClick(int time);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_diy_pkg_data, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        int time = mDatas.get(position);
        holder.tvGoodsName.setText(String.valueOf(time));
        // Selection and text color are both set on each bind, so a recycled row never keeps the
        // look of the row it showed before.
        holder.itemView.setSelected(time == mCheckedItem);
        holder.tvGoodsName.setTextColor(ContextCompat.getColor(mContext, time == mCheckedItem ? R.color.theme_color : R.color.gray_text));
        holder.itemView.setOnClickListener(v -> {
            // A full refresh is needed to clear the highlight from the row chosen before, whose
            // position is not tracked.
            mCheckedItem = time;
            notifyDataSetChanged();
            if (listener != null) {
                listener.onItemClick(time);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        final TextView tvGoodsName;

        MyViewHolder(View itemView) {
            super(itemView);
            tvGoodsName = itemView.findViewById(R.id.tv_goods_name);
        }
    }
}
