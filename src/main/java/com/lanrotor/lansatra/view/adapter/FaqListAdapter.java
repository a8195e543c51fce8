/*
 * onUpdate writes each FaqItem's title into the tv_title view of the row layout whose id is passed
 * to the constructor; the row position is not used.
 */
package com.lanrotor.lansatra.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.intertec.xlgo.R;
import com.lanrotor.lansatra.base_view.commonadapter.BaseAdapterHelper;
import com.lanrotor.lansatra.base_view.commonadapter.CommonRecyclerAdapter;
import com.lanrotor.lansatra.model.beans.FaqItem;

public class FaqListAdapter extends CommonRecyclerAdapter<FaqItem> {

    public FaqListAdapter(@NonNull Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, FaqItem item, final int position) {
        helper.setText(R.id.tv_title, item.getTitle());
    }
}
