/*
 * Adapter for an expandable list. Each FlowMonthData is a group that shows its month, and the
 * group's FlowStatistical entries are child rows that show the day and the traffic used. setData
 * swaps in the whole list but does not notify the list, so the caller has to do that. Rows reuse
 * convertView when one is given, and child rows cannot be selected.
 */
package com.lanrotor.lansatra.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.ixvonia.glocalmesdk.business_app.appmodol.FlowStatistical;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.model.beans.FlowMonthData;
import com.lanrotor.lansatra.util.GoodsUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Data usage by month: one group per month, one child row per day with the traffic used.
 */
public class FlowHistoryAdapter extends BaseExpandableListAdapter {

    /**
     * The list starts empty, so the counts are 0 before setData. setData may store null, which
     * getGroupCount also treats as 0.
     */
    private List<FlowMonthData> mList = new ArrayList<>();

    public void setData(List<FlowMonthData> list) {
        // The caller's list is kept as given. Later changes to it show up on the next redraw.
        mList = list;
    }

    @Override
    public int getGroupCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<FlowStatistical> days = mList.get(groupPosition).getFlowStatistical();
        // A month whose daily list is null shows no children, so getChild is never asked about it.
        return days == null ? 0 : days.size();
    }

    @Override
    public FlowMonthData getGroup(int groupPosition) {
        return mList.get(groupPosition);
    }

    @Override
    public FlowStatistical getChild(int groupPosition, int childPosition) {
        return mList.get(groupPosition).getFlowStatistical().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // The ids are plain positions, which is why hasStableIds returns false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Group rows use the item_buy_record layout, which must contain a tv_month view.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_buy_record, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_month)).setText(getGroup(groupPosition).getMonth());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_flow_history, parent, false);
        }
        FlowStatistical item = getChild(groupPosition, childPosition);
        ((TextView) convertView.findViewById(R.id.tv_day)).setText(item.getDayTime());
        ((TextView) convertView.findViewById(R.id.tv_flow)).setText(GoodsUtil.mb2HurmanUnit(item.getFlowByte()));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}
