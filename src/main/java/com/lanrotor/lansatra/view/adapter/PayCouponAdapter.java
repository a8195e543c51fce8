/*
 * Lists the discount lines of a pre-calculated order, showing each goods entry's activity name and
 * its discount, prefixed with the currency symbol of the logged-in user.
 */
package com.lanrotor.lansatra.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.ixvonia.glocalmesdk.business_app.appmodol.PreCalcOrderVo;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.commonadapter.BaseAdapterHelper;
import com.lanrotor.lansatra.base_view.commonadapter.CommonRecyclerAdapter;
import com.lanrotor.lansatra.model.util.UserDataManager;
import com.lanrotor.lansatra.util.CurrencyUtil;
import com.lanrotor.lansatra.util.GoodsUtil;

public class PayCouponAdapter extends CommonRecyclerAdapter<PreCalcOrderVo.GoodsList> {

    public PayCouponAdapter(@NonNull Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    public void onUpdate(BaseAdapterHelper holder, PreCalcOrderVo.GoodsList item, int position) {
        // Entries without marketing info return before any text is set.
        if (item ==null||item.getMktInfo() == null){
            return;
        }
        holder.setText(R.id.tv_act_name,item.getMktInfo().getActName());
        // Renders as "-<symbol> <amount>"; the symbol comes from the login currency type, not from
        // the item.
        holder.setText(R.id.tv_act_discount,String.format("-%s %s", CurrencyUtil.getSymbol(UserDataManager.getLoginIdVo().getCurrencyType()), GoodsUtil.parseCommMoney(item.getMktInfo().getDiscount())));
    }
}
