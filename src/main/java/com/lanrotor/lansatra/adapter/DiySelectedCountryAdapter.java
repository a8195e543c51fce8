/*
 * Lists the chosen countries, each row showing the name from CountryChildData.getCountry() and a
 * remove control. updateData swaps in a new list and redraws everything. A tap on the remove area
 * reports the row's position to the listener without changing the list, so the caller has to build
 * the shortened list and pass it back through updateData.
 */
package com.lanrotor.lansatra.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.view.diy_package.CountryChildData;

import java.util.ArrayList;
import java.util.List;

public class DiySelectedCountryAdapter extends RecyclerView.Adapter<DiySelectedCountryAdapter.MyViewHolder> {

    private static final String TAG = DiySelectedCountryAdapter.class.getSimpleName();

    private List<CountryChildData> mDatas = new ArrayList<>();

    private Context mContext;

    public DiySelectedCountryAdapter(Context context) {
        mContext = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_diy_selected_country, parent, false));
    }

    @Override
    public void onBindViewHolder(DiySelectedCountryAdapter.MyViewHolder holder, int position) {
        // The position is handed to the holder at bind time and kept there, because the remove
        // click handler needs it later.
        holder.bind(mDatas.get(position).getCountry(),position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list do not
     * show until the next call. The list must be non-null.
     */
    public void updateData(List<CountryChildData> list) {
        mDatas.clear();
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    private OnItemClickListener listener;

    public void setOnItemClickListener(DiySelectedCountryAdapter.OnItemClickListener l){
        listener = l;
    }

    public interface OnItemClickListener{
        void onItemClick(int position);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_country)
        TextView tvCountry;
        @BindView(R.id.layout_remove)
        RelativeLayout layoutRemove;


        private int position;

        MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            layoutRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rebinds all rows from the current data before the listener runs, then passes
                    // the position stored by the last bind.
                    notifyDataSetChanged();
                    if (listener != null){
                        listener.onItemClick(position);
                    }
                }
            });
        }

        private void bind(String country,int position) {
            this.position = position;
            tvCountry.setText(country);
        }
    }


}
