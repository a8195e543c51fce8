/*
 * Shows recommended GoodVo packages as clickable rows that open GoodsDetailActivity. It binds rows
 * the same way the home-location list does, but always shows the goods name. Each row also gets a
 * struck-through previous price derived from the current one. updateData replaces the shared
 * mDatas, and the holder's click handler reads it by adapter position.
 */
package com.lanrotor.lansatra.view.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvonia.glocalmesdk.business_app.appmodol.GoodVo;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.model.util.ContextKeeper;
import com.lanrotor.lansatra.util.GoodsUtil;
import com.lanrotor.lansatra.util.LanguageUtil;
import com.lanrotor.lansatra.view.goods.GoodsDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class HomeRecommendAdapter extends RecyclerView.Adapter<HomeRecommendAdapter.MyViewHolder> {
    private static final String TAG = "HomeRecommendAdapter";

    private Context mContext;

    /**
     * Filled only by updateData, which copies elements in, so the adapter never holds the caller's
     * list itself.
     */
    private List<GoodVo> mDatas = new ArrayList<>();

    public HomeRecommendAdapter(Context context) {
        mContext = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_recommand_package, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        GoodVo goodVo = mDatas.get(position);
        holder.bind(goodVo);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Clears then copies and redraws all rows; passing null throws from addAll after the list was
     * emptied.
     */
    public void updateData(List<GoodVo> data) {
        mDatas.clear();
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.tv_package_name)
        TextView tvPackageName;
        @BindView(R.id.tv_package_label_one)
        TextView tvPackageLabelOne;
        @BindView(R.id.tv_package_label_two)
        TextView tvPackageLabelTwo;
        @BindView(R.id.tv_package_current_price)
        TextView tvPackageCurrentPrice;
        @BindView(R.id.tv_package_previous_price)
        TextView tvPackagePreviousPrice;
        @BindView(R.id.img_sale)
        ImageView imgSale;

        MyViewHolder(View itemView) {
            super(itemView);
            // Views are bound before any bind call; the whole row reacts to taps.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        private void bind(GoodVo goodVo) {
            if (goodVo == null) {
                return;
            }
            // 1.goods name
            tvPackageName.setText(goodVo.getGoodsName());

            // 2.Cell Validity
            String validityString = GoodsUtil.getValidityString(goodVo);
            // Visibility is set in both branches so a recycled row does not keep the previous
            // item's label.
            if (!TextUtils.isEmpty(validityString)) {
                tvPackageLabelOne.setText(validityString);
                tvPackageLabelOne.setVisibility(View.VISIBLE);
            } else {
                tvPackageLabelOne.setVisibility(View.GONE);
            }

            // 3.Whether the flow is infinite
            String infiniFlag = goodVo.getAttrMap().getInfiniFlag();
            // Accepts "1" or case-insensitive "true"; null or other values hide the label.
            if ("1".equals(infiniFlag) || "true".equalsIgnoreCase(infiniFlag)) {
                tvPackageLabelTwo.setText(R.string.traffic_not_limit);
                tvPackageLabelTwo.setVisibility(View.VISIBLE);
            } else {
                tvPackageLabelTwo.setVisibility(View.GONE);
            }

            // 4.Cell's price, whether on sale

            tvPackageCurrentPrice.setText(String.format("%s %s", goodVo.getCurrencyType(), GoodsUtil.parseCommMoney(goodVo.getGoodsPrice())));
            tvPackageCurrentPrice.setTypeface(ContextKeeper.getTypefaceDIN());


            tvPackagePreviousPrice.setTypeface(ContextKeeper.getTypefaceDIN());
            // OR keeps the paint's existing flags and adds strike-through; repeating it on each
            // rebind leaves the flags unchanged.
            tvPackagePreviousPrice.getPaint().setFlags(tvPackagePreviousPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // The previous price is the current price times 1.2: a price of 50 becomes about 60
            // before parseCommMoney formats it beside the currency.
            double salesPrice = goodVo.getGoodsPrice() * 1.2;
            tvPackagePreviousPrice.setText(String.format("%s %s", goodVo.getCurrencyType(), GoodsUtil.parseCommMoney(salesPrice)));


            // The icon is picked only by whether the language type equals "zh-CN"; the promotion
            // flag alone decides if it shows.
            if (LanguageUtil.getLangType().equals("zh-CN")) {
                imgSale.setImageResource(R.mipmap.icon_sale_cn);
            } else {
                imgSale.setImageResource(R.mipmap.icon_sale);
            }

            imgSale.setVisibility(goodVo.isPromotionFlag() ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onClick(View v) {
            // Skips taps that arrive while the row has no adapter position, so mDatas is never
            // read at -1.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            GoodVo goodVo = mDatas.get(position);
            GoodsDetailActivity.startActivity(mContext, goodVo);
        }
    }
}
