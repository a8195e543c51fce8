/*
 * Recycler adapter over ActBean items. Its only per-row work, in the onUpdate hook of
 * CommonRecyclerAdapter, writes the item's activity name into tv_act_name.
 */
package com.lanrotor.lansatra.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.ixvonia.glocalmesdk.business_app.appmodol.ActBean;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.commonadapter.BaseAdapterHelper;
import com.lanrotor.lansatra.base_view.commonadapter.CommonRecyclerAdapter;

/**
 * Activities (coupons, discounts) that apply to the goods shown on the detail page.
 */
public class SupportCouponAdapter extends CommonRecyclerAdapter<ActBean> {

    /**
     * The caller chooses the row layout, and that layout must contain a tv_act_name text view.
     */
    public SupportCouponAdapter(@NonNull Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    public void onUpdate(BaseAdapterHelper holder, ActBean item, int position) {
        holder.setText(R.id.tv_act_name, item.getActName());
    }
}
