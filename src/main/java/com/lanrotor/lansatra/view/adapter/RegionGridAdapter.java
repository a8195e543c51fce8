/*
 * Shows at most eight regions in a grid. Each entry pairs a CountryModel with an icon resource id.
 * Tapping the last visible cell opens region search, and tapping any other cell opens the traffic
 * screen for that region. The icon is either the packaged resource or a small image loaded by ISO2
 * code.
 */
package com.lanrotor.lansatra.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.imageloader.RegionImageUtils;
import com.lanrotor.lansatra.model.beans.CountryModel;
import com.lanrotor.lansatra.view.region_search.RegionSearchActivity;
import com.lanrotor.lansatra.view.region_traffic.RegionTrafficActivity;

import java.util.ArrayList;
import java.util.List;

public class RegionGridAdapter extends RecyclerView.Adapter<RegionGridAdapter.MyViewHolder> {
    private static final String TAG = "RegionGridAdapter";
    private Context mContext;
    /**
     * The second value of each pair is a drawable resource id; 0 or the default icon means the
     * image is loaded remotely instead.
     */
    private List<Pair<CountryModel, Integer>> mDatas = new ArrayList<>();

    public RegionGridAdapter(Context context) {
        mContext = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_region, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        holder.bind(mDatas.get(position));
    }

    @Override
    public int getItemCount() {
        // For example, 12 entries show 8 cells and the rest stay hidden, while 5 entries show 5
        // cells.
        if (mDatas.size() > 8) {
            return 8;
        }
        return mDatas.size();
    }

    /**
     * No limit is applied here; the cap of eight is applied only in getItemCount.
     */
    public void updateData(List<Pair<CountryModel, Integer>> dataList) {
        mDatas.clear();
        mDatas.addAll(dataList);
        notifyDataSetChanged();
    }



    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.iv_region)
        ImageView ivRegion;
        @BindView(R.id.tv_region_name)
        TextView tvRegionName;


        MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        /**
         * 如果点击的是最后一个，跳转到国家地区搜索界面
         * 否则跳转到地区流量套餐界面
         */
        @Override
        public void onClick(View view) {
            // A tap while the position is unknown is ignored. The region is read before the
            // search-entry check.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            CountryModel data = mDatas.get(position).first;
            // Compared with the visible count: with 12 entries, position 7 opens search even
            // though entries 8 to 11 exist; with 5 entries, position 4 does.
            if (position == getItemCount() - 1) {
                RegionSearchActivity.startActivity(mContext, false);
            } else {
                RegionTrafficActivity.startActivity(mContext, data);
            }
        }

        private void bind(Pair<CountryModel, Integer> data) {
            // For example, a second value of 0 makes Glide load the small icon for the ISO2 code,
            // showing the loading placeholder meanwhile and the default icon on error; any other
            // value is set directly.
            if (data.second == 0 || data.second == R.mipmap.icon_region_default) {
                RequestOptions requestOptions = new RequestOptions()
                        .placeholder(R.mipmap.bg_region_image_little_loading)
                        .error(R.mipmap.icon_region_default);
                Glide.with(ivRegion).asBitmap().apply(requestOptions)
                        .load(RegionImageUtils.getRegionSmallIcon(data.first.getIso2()))
                        .into(ivRegion);
            } else {
                ivRegion.setImageResource(data.second);
            }
            // The name is set in both branches.
            tvRegionName.setText(data.first.getCountryRegion());
        }
    }
}
