/*
 * Shows a user's traffic packages as a sectioned list. Each MyTrafficDataEntity becomes one
 * section with a header, and its OrderRelationVo entries become the rows; sections whose
 * regionType is "INVALID" also get a footer. The regionType string picks the row layout in
 * getSectionItemViewType, and both the create and bind steps depend on that choice, so the three
 * row holder classes must stay in step with the TrafficStatus codes. The online, located and
 * expand flags are plain fields read only at bind time, and rows in the available layout also
 * receive the combined row count of the first two sections.
 */
package com.lanrotor.lansatra.view.adapter;

import android.content.Context;
import android.support.annotation.RestrictTo;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixvonia.glocalmesdk.business_app.appmodol.OrderRelationVo;
import com.ixvonia.utils.utilcode.LogUtils;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.sectionadapter.SectionedRecyclerViewAdapter;
import com.lanrotor.lansatra.model.beans.MyTrafficDataEntity;
import com.lanrotor.lansatra.view.viewholder.MyTrafficFootViewHolder;
import com.lanrotor.lansatra.view.viewholder.MyTrafficHeaderViewHolder;
import com.lanrotor.lansatra.view.viewholder.TrafficPackageAvailableViewHolder;
import com.lanrotor.lansatra.view.viewholder.TrafficPackageNotAvailableViewHolder;
import com.lanrotor.lansatra.view.viewholder.TrafficPackageOverDueViewHolder;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class MyTrafficSectionAdapter extends SectionedRecyclerViewAdapter<RecyclerView.ViewHolder, RecyclerView.ViewHolder, RecyclerView.ViewHolder>{

    /**
     * Row view-type codes returned by getSectionItemViewType and matched in onCreateItemViewHolder
     * and onBindItemViewHolder; with SOURCE retention the annotation is dropped after compilation
     * and only marks int values.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    @Retention(RetentionPolicy.SOURCE)
    public @interface TrafficStatus {
        int AVAILABLE = 0;//流量有效
        int LOCATION_NOT_AVAILABLE = 1;//流量无法使用（定位失败）
        int OVERDUE = 2;//流量过期
    }

    private Context mContext;
    /**
     * One entry per section, in display order; getAvailableSectionDataCount reads the entries at
     * index 0 and 1 directly.
     */
    private List<MyTrafficDataEntity> allTagList;
    private LayoutInflater mInflater;
    private boolean mIsExpand;
    private boolean mOnLine;
    private boolean mLocated;

    /**
     * None of the three setters notifies the adapter, so a new value shows only after rows are
     * bound again, for example after setData.
     */
    public void setDeviceOnline(boolean online) {
        mOnLine = online;
    }

    public void setLocated(boolean located) {
        mLocated = located;

    }

    public void setOverDueIsExpand(boolean is_expand) {
        mIsExpand = is_expand;
    }

    public MyTrafficSectionAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Keeps the caller's list reference and refreshes everything; a null list gives zero sections.
     */
    public void setData(ArrayList<MyTrafficDataEntity> list) {
        allTagList = list;
        notifyDataSetChanged();
    }

    @Override
    protected int getSectionCount() {
        if (allTagList == null || allTagList.isEmpty()) {
            return 0;
        }
        return allTagList.size();
    }

    @Override
    public int getItemCountForSection(int i) {
        // A null or empty list counts as zero rows, so a section can show its header with no rows;
        // the header bind passes this as its last argument.
        List<OrderRelationVo> list = allTagList.get(i).mOrderRelationVos;
        if (list == null || list.isEmpty()) {
            return 0;
        }
        return list.size();
    }

    @Override
    protected boolean hasFooterInSection(int sectionIndex) {
        // Only "INVALID" sections get a footer; every other value, including unknown ones, gets
        // none.
        String regionType = allTagList.get(sectionIndex).regionType;
        if ("DISC_AVAILABLE".equals(regionType)) {
            return false;
        } else if ("PKG_AVAILABLE".equals(regionType)) {
            return false;
        } else if ("INVALID".equals(regionType)) {
            return true;
        } else if ("LOCATION_NOT_AVAILABLE".equals(regionType)) {
            return false;
        }
        return false;
    }

    @Override
    protected MyTrafficHeaderViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        return new MyTrafficHeaderViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_package_section_header, parent, false));
    }

    @Override
    protected RecyclerView.ViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        return new MyTrafficFootViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_traffic_section_footer, parent, false));
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int itemType) {

        // Turns the codes from getSectionItemViewType into holders; an unrecognised type falls
        // back to the available holder.
        if (itemType == TrafficStatus.AVAILABLE) {
            return new TrafficPackageAvailableViewHolder(mContext, parent);
        } else if (itemType == TrafficStatus.LOCATION_NOT_AVAILABLE) {
            return new TrafficPackageNotAvailableViewHolder(mContext, parent);
        } else if (itemType == TrafficStatus.OVERDUE) {
            return new TrafficPackageOverDueViewHolder(mContext, parent);
        }


        return new TrafficPackageAvailableViewHolder(mContext, parent);
    }

    @Override
    protected void onBindSectionHeaderViewHolder(RecyclerView.ViewHolder holder, int sectionIndex) {
        // The header receives the section name, its regionType, its index and whether the section
        // has any rows.
        LogUtils.d("section:" + sectionIndex);
        ((MyTrafficHeaderViewHolder) holder).bind(allTagList.get(sectionIndex).headName, allTagList.get(sectionIndex).regionType, sectionIndex, getItemCountForSection(sectionIndex) > 0);

    }

    @Override
    protected void onBindSectionFooterViewHolder(RecyclerView.ViewHolder holder, int sectionIndex) {
        ((MyTrafficFootViewHolder) holder).bind(mIsExpand);
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int sectionIndex, int positionIndex) {
        LogUtils.d("section:" + sectionIndex + "\npositionIndex:" + positionIndex);

        // The type is recomputed from the same regionType, so the cast below matches the holder
        // that onCreateItemViewHolder built for this type.
        final int itemViewType = getSectionItemViewType(sectionIndex, positionIndex);
        LogUtils.d("onBindViewHolder() position:" + positionIndex + "\nitemViewType:" + itemViewType);

        // The list is non-null here because a section has rows only when getItemCountForSection
        // returned more than zero.
        OrderRelationVo item = allTagList.get(sectionIndex).mOrderRelationVos.get(positionIndex);

        switch (itemViewType) {
            case TrafficStatus.AVAILABLE:
                bindAvailableViewHolder((TrafficPackageAvailableViewHolder) holder, item, sectionIndex, positionIndex);
                break;
            case TrafficStatus.LOCATION_NOT_AVAILABLE:
                bindNotAvailableViewHolder((TrafficPackageNotAvailableViewHolder) holder, item, sectionIndex, positionIndex);
                break;
            case TrafficStatus.OVERDUE:
                bindOverDueViewHolder((TrafficPackageOverDueViewHolder) holder, item, sectionIndex, positionIndex);
                break;
        }
    }

    private void bindOverDueViewHolder(TrafficPackageOverDueViewHolder holder, OrderRelationVo item, int sectionIndex, int positionIndex) {
        // Passes the section's total row count with this row's position to the holder.
        int size = getSectionDataCount(sectionIndex);

        holder.bind(item, size, positionIndex);

    }

    private void bindNotAvailableViewHolder(TrafficPackageNotAvailableViewHolder holder, OrderRelationVo item, int sectionIndex, int positionIndex) {
        int size = getSectionDataCount(sectionIndex);

        holder.bind(item, size, positionIndex);

    }

    private void bindAvailableViewHolder(TrafficPackageAvailableViewHolder holder, OrderRelationVo item, int sectionIndex, int positionIndex) {
        int size = getSectionDataCount(sectionIndex);
        // Sum of the row counts of sections 0 and 1, so at least two sections must exist when an
        // available row is bound; for example 3 and 2 rows give 5.
        int availableSum = getAvailableSectionDataCount();

        holder.bind(item, size, positionIndex, mOnLine, mLocated, availableSum);

    }

    private int getSectionDataCount(int sectionIndex) {
        // Unlike getItemCountForSection, there is no null guard; it is called only while binding a
        // row, when the list has entries.
        return allTagList.get(sectionIndex).mOrderRelationVos.size();
    }

    private int getAvailableSectionDataCount() {
        return allTagList.get(0).mOrderRelationVos.size() + allTagList.get(1).mOrderRelationVos.size();

    }


    @TrafficStatus
    @Override
    protected int getSectionItemViewType(int sectionIndex, int positionIndex) {

        // Both "DISC_AVAILABLE" and "PKG_AVAILABLE", as well as any unknown value, use the
        // available layout; for example "INVALID" gives OVERDUE (2), which creates a
        // TrafficPackageOverDueViewHolder.
        String regionType = allTagList.get(sectionIndex).regionType;

        if ("DISC_AVAILABLE".equals(regionType)) {
            return TrafficStatus.AVAILABLE;

        } else if ("PKG_AVAILABLE".equals(regionType)) {
            return TrafficStatus.AVAILABLE;

        } else if ("INVALID".equals(regionType)) {
            return TrafficStatus.OVERDUE;

        } else if ("LOCATION_NOT_AVAILABLE".equals(regionType)) {
            return TrafficStatus.LOCATION_NOT_AVAILABLE;

        } else {
            return TrafficStatus.AVAILABLE;
        }


    }


}
