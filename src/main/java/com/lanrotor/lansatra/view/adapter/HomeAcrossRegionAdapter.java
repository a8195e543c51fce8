/*
 * Shows one card per region group, with a background image, a name and the lowest package price,
 * and opens RegionTrafficActivity for the tapped group. updateData replaces the adapter's own list
 * and refreshes every row. bind fills a holder from one GroupLowPriceData. The click handler reads
 * the group back from the same list using the holder's current adapter position.
 */
package com.lanrotor.lansatra.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixvonia.glocalmesdk.business_app.appmodol.GroupLowPriceData;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.imageloader.RegionImageUtils;
import com.lanrotor.lansatra.util.CurrencyUtil;
import com.lanrotor.lansatra.util.GoodsUtil;
import com.lanrotor.lansatra.util.UIUtils;
import com.lanrotor.lansatra.view.region_traffic.RegionTrafficActivity;

import java.util.ArrayList;
import java.util.List;

public class HomeAcrossRegionAdapter extends RecyclerView.Adapter<HomeAcrossRegionAdapter.MyViewHolder> {

    private static final String TAG = "HomeAcrossRegionAdapter";
    private Context mContext;
    /**
     * The adapter keeps its own list and copies entries into it, so later changes to the caller's
     * list do not reach the rows until updateData is called again.
     */
    private List<GroupLowPriceData> mDatas = new ArrayList<>();

    public HomeAcrossRegionAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_across_region, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.bind(mDatas.get(position));
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Clears before adding so the new list replaces the old one. A null argument makes addAll
     * throw after the clear.
     */
    public void updateData(List<GroupLowPriceData> groupLowPriceDatas) {
        this.mDatas.clear();
        this.mDatas.addAll(groupLowPriceDatas);
        notifyDataSetChanged();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.iv_region_bg)
        ImageView ivRegionBg;
        @BindView(R.id.tv_region_name)
        TextView tvRegionName;
        @BindView(R.id.tv_package_price)
        TextView tvPackagePrice;

        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // One listener is set per holder for the whole card, and the position is looked up at
            // click time instead of being stored.
            view.setOnClickListener(this);
        }

        private void bind(GroupLowPriceData data) {
            // A null entry returns early and leaves the recycled card showing what it showed
            // before.
            if (data == null) {
                return;
            }
            // The image is decoded as a bitmap at the dp_150 by dp_100 size and center-cropped.
            // The default region image is shown while loading and on failure.
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.mipmap.icon_region_big_defaut)
                    .error(R.mipmap.icon_region_big_defaut)
                    .override(UIUtils.getDimens(R.dimen.dp_150), UIUtils.getDimens(R.dimen.dp_100));
            Glide.with(ivRegionBg).asBitmap().apply(options)
                    .load(RegionImageUtils.getLocalGroupAreaBigImage(data.getGroupDicKey()))
                    .into(ivRegionBg);

            // Falls back to the group key when the display name is null or empty.
            if (!TextUtils.isEmpty(data.getGroupKeyName())) {
                tvRegionName.setText(data.getGroupKeyName());
            } else {
                tvRegionName.setText(data.getGroupDicKey());
            }
            // The package_price format receives the currency symbol and the formatted lowest price
            // as its two arguments.
            tvPackagePrice.setText(mContext.getString(R.string.package_price, CurrencyUtil.getSymbol(data.getCurrencyType()),
                    GoodsUtil.parseCommMoney(data.getLowPrice())));
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // A holder can have no position, for example while its item is being removed, and the
            // tap is then ignored.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            GroupLowPriceData data = mDatas.get(position);
            // A scene transition needs an Activity, so only then are the image and the name
            // shared, under the names "image" and "regionName". Any other context starts the
            // screen through RegionTrafficActivity.startActivity instead.
            if (mContext instanceof Activity) {
                Intent intent = new Intent(mContext, RegionTrafficActivity.class);
                intent.putExtra("extra_group_model", data);
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) mContext,
                        new Pair<View, String>(ivRegionBg, "image"),
                        new Pair<View, String>(tvRegionName, "regionName"));
                ActivityCompat.startActivity(mContext, intent, options.toBundle());
            } else {
                RegionTrafficActivity.startActivity(mContext, data);
            }
        }
    }
}
