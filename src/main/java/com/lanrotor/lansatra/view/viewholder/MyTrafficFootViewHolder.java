/*
 * Footer row for the expired packages section. A tap posts an event on RxBus, and bind switches
 * the label between collapse and expand text.
 */
package com.lanrotor.lansatra.view.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.event.EventMsg;
import com.lanrotor.lansatra.util.RxBus;

/**
 * Footer of the expired-packages section; a tap asks the list to open or close that section.
 */
public class MyTrafficFootViewHolder extends RecyclerView.ViewHolder {

    private final TextView tvFooter;

    public MyTrafficFootViewHolder(View itemView) {
        super(itemView);
        tvFooter = itemView.findViewById(R.id.tv_footer);
        // The listener is set once per holder, not in bind, so recycling never adds a second one.
        // The event carries only its tag, so the listener must rebind this footer itself.
        tvFooter.setOnClickListener(v -> RxBus.getInstance().post(new EventMsg<String>("TRAFFIC_OVER_DUE_LIST_EXPAND")));
    }

    public void bind(boolean expanded) {
        // When the list is expanded, the label offers to collapse it, and otherwise to expand it.
        tvFooter.setText(expanded ? R.string.traffic_over_due_collapse : R.string.traffic_over_due_expand);
    }
}
