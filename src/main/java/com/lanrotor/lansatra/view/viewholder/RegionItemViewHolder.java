/*
 * Row view holder for a list of buyable goods, shown as a traffic package item. The constructor
 * binds the views and makes the whole row clickable. bind fills the row from a GoodVo and keeps
 * that item, and a click opens the goods detail screen for the last item bound. The title depends
 * on bizType: "PKG" packages show their data size, "CX" discount goods map a priority level to a
 * fixed plan label, and other cases show the goods name. The row shows the current price, a
 * struck-through previous price, and a sale badge only for promoted goods.
 */
package com.lanrotor.lansatra.view.viewholder;

import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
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

/**
 * 流量包适用的地区
 */
public class RegionItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private static final String TAG = "RegionItemViewHolder";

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

    /**
     * Last item bound; onClick hands it to the detail screen, so it stays null until bind first
     * receives a non-null item.
     */
    private GoodVo item;

    public RegionItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(this);
    }

    /**
     * 绑定数据
     *
     * @param item GoodVo
     * @param bizType 业务类型
     */
    public void bind(GoodVo item, String bizType) {
        // A null item returns early and leaves the row showing whatever an earlier bind set.
        if (item == null) {
            return;
        }
        this.item = item;

        //goods name
        if(bizType.equals("PKG")){
            if ("PKAG".equalsIgnoreCase(item.getGoodsType())) {
                String trafficSize = GoodsUtil.mb2HurmanUnit(GoodsUtil.getGoodVoFlowByte(item));
                // "%1s" only sets a minimum width of one, so the size text appears unchanged.
                tvPackageName.setText(String.format("%1s", trafficSize));
            } else {
                tvPackageName.setText(item.getGoodsName());
            }
        }else if(bizType.equals("CX")){
            if ("DISC".equalsIgnoreCase(item.getGoodsType())) {
                // Level 1, levels 11 or 12, and level 19 each get a fixed label; any other level
                // falls back to the goods name.
                int level = GoodsUtil.getCxPackagePriority(item);
                if(level == 1){
                    tvPackageName.setText(String.format("%1s", UIUtils.getString(R.string.package_type_bt)));
                }else if(level == 11 || level == 12){
                    tvPackageName.setText(String.format("%1s", UIUtils.getString(R.string.package_type_by)));
                }else if(level == 19){
                    tvPackageName.setText(String.format("%1s", UIUtils.getString(R.string.package_type_bn)));
                }else{
                    tvPackageName.setText(item.getGoodsName());
                }
            } else {
                tvPackageName.setText(item.getGoodsName());
            }
        }else{
            tvPackageName.setText(item.getGoodsName());
        }

        //validityString and infiniFlag
        String validityString = GoodsUtil.getValidityString(item);
        // Optional labels are set to GONE rather than left alone, because a reused holder would
        // otherwise keep text from an earlier row.
        if (!TextUtils.isEmpty(validityString)) {
            tvPackageLabelOne.setText(validityString);
            tvPackageLabelOne.setVisibility(View.VISIBLE);
        } else {
            tvPackageLabelOne.setVisibility(View.GONE);
        }
        //infiniFlag 不限速
        if ("1".equals(item.getAttrMap().getInfiniFlag()) || "true".equalsIgnoreCase(item.getAttrMap().getInfiniFlag())) {
            tvPackageLabelTwo.setText(R.string.traffic_not_limit);
            tvPackageLabelTwo.setVisibility(View.VISIBLE);
        } else {
            tvPackageLabelTwo.setVisibility(View.GONE);
        }
        //current price
        tvPackageCurrentPrice.setText(String.format("%s %s", item.getCurrencyType(),
                GoodsUtil.parseCommMoney(item.getGoodsPrice())));
        tvPackageCurrentPrice.setTypeface(ContextKeeper.getTypefaceDIN());
        tvPackagePreviousPrice.setTypeface(ContextKeeper.getTypefaceDIN());
        // Strike-through is added to the existing paint flags.
        tvPackagePreviousPrice.getPaint().setFlags(tvPackagePreviousPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//设置划线样式
        /**原价按售价加20%显示**/
        tvPackagePreviousPrice.setText(String.format("%s %s", item.getCurrencyType(),
                GoodsUtil.parseCommMoney(item.getGoodsPrice() * 1.2)));
        // Only an exact language type of "zh-CN" gets the Chinese sale badge; every other language
        // uses the default icon.
        if (LanguageUtil.getLangType().equals("zh-CN")) {
            imgSale.setImageResource(R.mipmap.icon_sale_cn);
        } else {
            imgSale.setImageResource(R.mipmap.icon_sale);
        }

        // Visibility is set on every bind, so a reused row never carries the badge over from a
        // promoted item.
        imgSale.setVisibility(item.isPromotionFlag() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        GoodsDetailActivity.startActivity(itemView.getContext(), item);
    }

}
