/*
 * Shows GoodVo items by name as a single-choice list. The chosen item's goods id is kept in
 * mCheckedItemID; that row is drawn selected in the theme color and the others in gray. updateData
 * replaces the items and preselects the first one. A tap selects the tapped item, redraws all rows
 * and passes the item to the listener when one is set.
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

import com.ixvonia.glocalmesdk.business_app.appmodol.GoodVo;
import com.lanrotor.lansatra.R;

import java.util.ArrayList;
import java.util.List;

public class DiyPackageDataAdapter extends RecyclerView.Adapter<DiyPackageDataAdapter.MyViewHolder> {

    private static final String TAG = "DiyPackageDataAdapter";

    private Context mContext;
    /**
     * Selection is matched by goods id in bind, so every item sharing that id shows as selected.
     */
    private String mCheckedItemID;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(GoodVo vo);
    }


    private List<GoodVo> mDatas = new ArrayList<>();

    public DiyPackageDataAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_diy_pkg_data, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.bind(mDatas.get(position));
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void updateData(List<GoodVo> data) {
        mDatas.clear();
        // An empty list leaves the previous selected id in place; data itself must not be null.
        if (!data.isEmpty()) {
            mCheckedItemID = data.get(0).getGoodsId();
        }
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_goods_name)
        TextView tvGoodsName;

        private GoodVo goodVoItem;

        MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Set once per holder; it reads goodVoItem, which bind updates whenever the holder is
            // reused for another item.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mCheckedItemID = goodVoItem.getGoodsId();
                    notifyDataSetChanged();

                    if (listener != null) {
                        listener.onItemClick(goodVoItem);
                    }
                }
            });
        }


        private void bind(GoodVo goodVo) {
            // A null item skips binding, so the row keeps its previous text and selection.
            if (null == goodVo) {
                return;
            }
            goodVoItem = goodVo;

            tvGoodsName.setText(goodVoItem.getGoodsName());
            if (goodVo.getGoodsId().equals(mCheckedItemID)) {
                itemView.setSelected(true);
                tvGoodsName.setTextColor(ContextCompat.getColor(mContext, R.color.theme_color));
            } else {
                itemView.setSelected(false);
                tvGoodsName.setTextColor(ContextCompat.getColor(mContext, R.color.gray_text));
            }
        }
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
