/*
 * Row for a package shown as unusable. It inflates the shared traffic status layout and hides four
 * of its views once. bind fills in the name, a state line, the joined country codes, and a rounded
 * background chosen by position. Subclasses can override stateText to reuse the row with another
 * state. A tap opens the detail screen for the order bound last.
 */
package com.lanrotor.lansatra.view.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvonia.glocalmesdk.business_app.appmodol.OrderRelationVo;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.util.UIUtils;
import com.lanrotor.lansatra.view.packages.PackageDetailActivity;

/**
 * Row of a package that can't be used where the device is: name and that state; a tap opens its detail.
 */
public class TrafficPackageNotAvailableViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private final Context mContext;
    private OrderRelationVo item;

    public TrafficPackageNotAvailableViewHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.item_traffic_status, parent, false));
        mContext = context;
        itemView.setOnClickListener(this);
        // Hidden only at construction; bind never shows them again, so this row type always leaves
        // them out.
        itemView.findViewById(R.id.tv_traffic_switch_on).setVisibility(View.GONE);
        itemView.findViewById(R.id.tv_traffic_active).setVisibility(View.GONE);
        itemView.findViewById(R.id.tv_traffic_in_use).setVisibility(View.GONE);
        itemView.findViewById(R.id.tv_feature).setVisibility(View.GONE);
    }

    public void bind(OrderRelationVo bean, int size, int position) {
        // Kept for onClick. Before the first bind, item is null and taps do nothing.
        item = bean;
        ((TextView) itemView.findViewById(R.id.tv_traffic_name)).setText(bean.getGoodsName());
        ((TextView) itemView.findViewById(R.id.tv_remaining)).setText(UIUtils.getString(R.string.traffic_package_status,
                UIUtils.getString(stateText())));
        TextView tvValidity = itemView.findViewById(R.id.tv_validity_period);
        // A null list gives empty text; a list of FR and DE shows "FR, DE".
        tvValidity.setText(bean.getIso2List() == null ? "" : TextUtils.join(", ", bean.getIso2List()));
        tvValidity.setTextColor(Color.parseColor("#FF999999"));
        View content = itemView.findViewById(R.id.rl_content);
        // size is the row count of the group and position the index within it. A size of 0 or 1
        // gets a card rounded on all sides. With size 3, position 0 is rounded on top, 1 is plain
        // white, and 2 is rounded at the bottom.
        if (size <= 1) {
            content.setBackgroundResource(R.drawable.shape_item_package_bg_single_white_circle);
        } else if (position == 0) {
            content.setBackgroundResource(R.drawable.shape_item_package_bg_top_white_circle);
        } else if (position == size - 1) {
            content.setBackgroundResource(R.drawable.shape_item_package_bg_bottom_white_circle);
        } else {
            content.setBackgroundColor(Color.WHITE);
        }
        // Divider only between rows: with size 3, positions 0 and 1 show it and position 2 does
        // not.
        itemView.findViewById(R.id.divider).setVisibility(position < size - 1 ? View.VISIBLE : View.GONE);
    }

    /** The row's state, as a string resource. */
    protected int stateText() {
        return R.string.traffic_package_not_available;
    }

    @Override
    public void onClick(View v) {
        // The detail screen gets the same OrderRelationVo that was bound, using the context given
        // at construction.
        if (item != null) {
            PackageDetailActivity.startActivity(mContext, item);
        }
    }
}
