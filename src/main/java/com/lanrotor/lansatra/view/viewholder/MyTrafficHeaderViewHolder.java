/*
 * Holds one section title of the my-packages list; bind sets the text and hides the title when the
 * section has no rows.
 */
package com.lanrotor.lansatra.view.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanrotor.lansatra.R;

/**
 * Section title of the my-packages list; a section without rows shows no title.
 */
public class MyTrafficHeaderViewHolder extends RecyclerView.ViewHolder {

    private final TextView tvHeaderName;

    public MyTrafficHeaderViewHolder(View itemView) {
        super(itemView);
        tvHeaderName = itemView.findViewById(R.id.tv_header_name);
    }

    public void bind(String headName, String regionType, int section, boolean hasRows) {
        tvHeaderName.setText(headName);
        // When hasRows is false the title takes no space, but the row itself stays in the list.
        tvHeaderName.setVisibility(hasRows ? View.VISIBLE : View.GONE);
    }
}
