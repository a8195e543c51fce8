/*
 * Shows a list of GoodVo packages for one region and opens a package's detail screen when its row
 * is tapped. updateData replaces the list and stores the region code. onBindViewHolder passes each
 * item to MyViewHolder.bind, which fills name, validity, unlimited-traffic label, price and sale
 * badge. The inner holder reads the adapter's shared mDatas and iso2 both when binding and in its
 * click handler, so every row uses the code from the latest updateData.
 */
package com.lanrotor.lansatra.view.adapter;

import android.content.Context;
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
import com.lanrotor.lansatra.util.UIUtils;
import com.lanrotor.lansatra.view.goods.GoodsDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class HomeLocationAdapter extends RecyclerView.Adapter<HomeLocationAdapter.MyViewHolder> {
    private static final String TAG = "HomeLocationAdapter";

    private Context mContext;

    /**
     * The adapter's own list: updateData copies the given elements into it, so later changes to
     * the caller's list show only after another updateData.
     */
    private List<GoodVo> mDatas = new ArrayList<>();
    /**
     * Region code compared by filterAcrossRegion with each item's iso2 list; it is null until
     * updateData first runs, and a null code never matches an entry.
     */
    private String iso2;

    public HomeLocationAdapter(Context context) {
        mContext = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_location_package, parent, false);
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
     * The code is stored before the refresh, so every row rebinds against the new region; a null
     * data list makes addAll throw after the old rows were already cleared.
     */
    public void updateData(List<GoodVo> data,String iso) {
        iso2=iso;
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
        @BindView(R.id.img_sale)
        ImageView imgSale;

        MyViewHolder(View itemView) {
            super(itemView);
            // Fields must be bound before bind runs; the click listener covers the whole row.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        private void bind(GoodVo goodVo) {
            if (goodVo == null) {
                return;
            }
            // 1.goods name
            boolean isFilterAcrossRegion = filterAcrossRegion(goodVo,iso2);

            // Cell Name
            if (isFilterAcrossRegion) {
                // Packages covering several regions keep their own name; e.g. iso2List ["FR","DE"]
                // with code "FR" matches and has size 2, so this branch runs.
                tvPackageName.setText(goodVo.getGoodsName());
            }
            else if ("PKAG".equalsIgnoreCase(goodVo.getGoodsType())) {
                // PKAG packages are named by their data volume, a byte count from GoodsUtil turned
                // into a readable unit.
                String goodVoFlow = GoodsUtil.mb2HurmanUnit(GoodsUtil.getGoodVoFlowByte(goodVo));
                tvPackageName.setText(String.format("%1s", goodVoFlow));
            } else if ("DISC".equalsIgnoreCase(goodVo.getGoodsType())) {
                // Priority 1 shows package_type_bt, 11 or 12 package_type_by, 19 package_type_bn;
                // any other value falls back to the goods name.
                int packagePriority = GoodsUtil.getCxPackagePriority(goodVo);
                switch (packagePriority) {
                    case 1:
                        tvPackageName.setText(String.format("%1s", UIUtils.getString(R.string.package_type_bt)));
                        break;
                    case 11:
                    case 12:
                        tvPackageName.setText(String.format("%1s", UIUtils.getString(R.string.package_type_by)));
                        break;
                    case 19:
                        tvPackageName.setText(String.format("%1s", UIUtils.getString(R.string.package_type_bn)));
                        break;
                    default:
                        tvPackageName.setText(goodVo.getGoodsName());
                        break;
                }
            } else {
                tvPackageName.setText(goodVo.getGoodsName());
            }

            // 2.Cell Validity
            String validityString = GoodsUtil.getValidityString(goodVo);
            // Both branches set visibility because holders are recycled and would otherwise keep a
            // previous row's state.
            if (!TextUtils.isEmpty(validityString)) {
                tvPackageLabelOne.setText(validityString);
                tvPackageLabelOne.setVisibility(View.VISIBLE);
            } else {
                tvPackageLabelOne.setVisibility(View.GONE);
            }

            // 3.Whether the flow is infinite
            String infiniFlag = goodVo.getAttrMap().getInfiniFlag();
            // Unlimited traffic is flagged by "1" or by "true" in any letter case; anything else,
            // including null, hides the label.
            if ("1".equals(infiniFlag) || "true".equalsIgnoreCase(infiniFlag)) {
                tvPackageLabelTwo.setText(R.string.traffic_not_limit);
                tvPackageLabelTwo.setVisibility(View.VISIBLE);
            } else {
                tvPackageLabelTwo.setVisibility(View.GONE);
            }

            // 4.Cell's price, whether on sale

            tvPackageCurrentPrice.setText(String.format("%s %s", goodVo.getCurrencyType(), GoodsUtil.parseCommMoney(goodVo.getGoodsPrice())));
            tvPackageCurrentPrice.setTypeface(ContextKeeper.getTypefaceDIN());


            // The badge image is chosen by language on every bind even when it ends up hidden;
            // only the exact value "zh-CN" picks the Chinese icon.
            if (LanguageUtil.getLangType().equals("zh-CN")) {
                imgSale.setImageResource(R.mipmap.icon_sale_cn);
            } else {
                imgSale.setImageResource(R.mipmap.icon_sale);
            }



            imgSale.setVisibility(goodVo.isPromotionFlag() ? View.VISIBLE : View.GONE);

        }

        @Override
        public void onClick(View v) {
            // NO_POSITION occurs while the row is being removed or layout is pending; returning
            // avoids calling get(-1).
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            GoodVo goodVo = mDatas.get(position);
            GoodsDetailActivity.startActivity(mContext, goodVo);
        }
        /**
         * Returns true if "ALL" is seen before any exact match, or if cc matches and the list has
         * more than one entry. The loop stops at the first match, so ["FR","ALL"] with "FR" is
         * true only through the size test. ["FR"] alone gives false, and the name is then chosen
         * by goods type. A null list gives false.
         */
        private boolean filterAcrossRegion(@NonNull GoodVo goodVo, String cc) {
            boolean partialFlag=false;
            boolean allFlag = false;
            List<String> iso2List = goodVo.getIso2List();
            if (iso2List != null) {
                for (String item : iso2List) {
                    if (item.equals(cc)) {
                        partialFlag = true;
                        break;
                    } else if (item.equals("ALL")) {
                        allFlag = true;
                    }
                }
                if (allFlag || (partialFlag && iso2List.size() > 1)) {
                    return true;
                }
            }

            return false;
        }
    }
}
