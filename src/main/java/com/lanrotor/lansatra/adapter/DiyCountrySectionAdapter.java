/*
 * Shows countries grouped by continent as sections without footers. Each section header holds the
 * continent name and a select-all checkbox, and each row holds a country checkbox with a marker
 * shown when selected. Check state lives on the CountryGroupListData and CountryChildData objects
 * themselves, and the header and row click handlers change it. After every change
 * notifySelectCount counts the checked countries in all groups, reports the total to the presenter
 * and redraws the whole list. setData expects a non-null list, because notifySelectCount iterates
 * it immediately.
 */
package com.lanrotor.lansatra.adapter;

import android.content.Context;
import android.graphics.Outline;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.sectionadapter.SectionedRecyclerViewAdapter;
import com.lanrotor.lansatra.util.GoodsUtil;
import com.lanrotor.lansatra.util.UIUtils;
import com.lanrotor.lansatra.view.diy_package.CountryChildData;
import com.lanrotor.lansatra.view.diy_package.CountryGroupListData;
import com.lanrotor.lansatra.view.diy_package.SelectCountryDiyContact;

import java.util.ArrayList;
import java.util.List;

/**
 * 按大洲分组的国家选择列表适配器
 */
public class DiyCountrySectionAdapter extends SectionedRecyclerViewAdapter<DiyCountrySectionAdapter.DiyCountryHeaderViewHolder, DiyCountrySectionAdapter.DiyCountryItemViewHolder, RecyclerView.ViewHolder> {


    /**
     * Holds the caller's list by reference, so checks made here are visible to its owner.
     */
    private ArrayList<CountryGroupListData> mList;
    private Context mContext;
    private SelectCountryDiyContact.Presenter presenter;


    public DiyCountrySectionAdapter(Context context, SelectCountryDiyContact.Presenter presenter) {
        this.mContext = context;
        this.presenter = presenter;
    }


    public void setData(ArrayList<CountryGroupListData> list) {
        this.mList = list;
        notifySelectCount();
    }

    @Override
    protected int getSectionCount() {
        // A null or empty list yields zero sections.
        if (null == mList || mList.isEmpty()) {
            return 0;
        }
        return mList.size();
    }

    @Override
    public int getItemCountForSection(int section) {
        // A group with a null or empty country list yields an empty section.
        List<CountryChildData> lst = mList.get(section).getCountryList();
        if (null == lst || lst.isEmpty()) {
            return 0;
        }
        return lst.size();
    }

    @Override
    protected boolean hasFooterInSection(int sectionIndex) {
        // Footers are off for every section, which is why the footer holder methods create and
        // bind nothing.
        return false;
    }

    @Override
    protected DiyCountryHeaderViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_diy_country_group, parent, false);
        return new DiyCountryHeaderViewHolder(v);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected DiyCountryItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_diy_country_child, parent, false);
        return new DiyCountryItemViewHolder(v);
    }

    @Override
    protected void onBindSectionHeaderViewHolder(DiyCountryHeaderViewHolder holder, int section) {
        holder.bind(mList.get(section));

    }

    @Override
    protected void onBindSectionFooterViewHolder(RecyclerView.ViewHolder holder, int section) {

    }

    @Override
    protected void onBindItemViewHolder(DiyCountryItemViewHolder holder, int section, int position) {
        holder.bind(mList.get(section), position);

    }


    /**
     * Inner class so its click handler can call the adapter's notifySelectCount.
     */
    class DiyCountryHeaderViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.continent)
        TextView continent;
        @BindView(R.id.cb_select_all)
        CheckBox cbSelectAll;


        public DiyCountryHeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


        public void bind(final CountryGroupListData groupListData) {
            continent.setText(GoodsUtil.getContinentResString(groupListData.getContinent()));
            cbSelectAll.setChecked(groupListData.isChecked());
            // The listener is replaced on each bind, so a recycled header acts on its current
            // group.
            cbSelectAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The group flips first, then every country copies its new state. For example,
                    // an unchecked group with 2 of 5 countries checked becomes a group with all 5
                    // checked.
                    groupListData.toggle();
                    for (CountryChildData countryChildData : groupListData.getCountryList()) {
                        countryChildData.setChecked(groupListData.isChecked());
                    }
                    notifySelectCount();
                }
            });

        }

    }

    class DiyCountryItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_country)
        RelativeLayout layoutCountry;
        @BindView(R.id.cb_country)
        CheckBox cbCountry;
        @BindView(R.id.img_selected)
        ImageView imgSelected;

        /**
         * Child index from the latest bind, which the click listener reads.
         */
        private int position;

        public DiyCountryItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

        private void bind(final CountryGroupListData groupListData, int childPosition) {
            this.position = childPosition;
            cbCountry.setText(groupListData.getCountryList().get(position).getCountry());
            cbCountry.setChecked(groupListData.getCountryList().get(position).isChecked());

            if (cbCountry.isChecked()) {
                imgSelected.setVisibility(View.VISIBLE);
            } else {
                imgSelected.setVisibility(View.GONE);
            }

            // Clips the row to rounded corners with a dp_4 radius, using the view's size at the
            // time the outline is requested.
            ViewOutlineProvider outlineProvider = new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(new Rect(0, 0, view.getWidth(), view.getHeight()), UIUtils.getDimens(R.dimen.dp_4));
                }
            };
            layoutCountry.setOutlineProvider(outlineProvider);
            layoutCountry.setClipToOutline(true);
            cbCountry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // CompoundButton flips its checked state before onClick runs, so "not checked"
                    // here means the user just unchecked this country. Unchecking one country also
                    // clears the group's select-all.
                    if (!cbCountry.isChecked()) {
                        groupListData.getCountryList().get(position).toggle();

                        if (groupListData.isChecked()) {
                            groupListData.toggle();
                        }

                    } else {
                        // The country becomes checked, then the checked countries are counted.
                        // With 4 countries of which 3 were checked, checking the fourth gives 4 ==
                        // 4, so the group toggles to checked.
                        groupListData.getCountryList().get(position).toggle();

                        int iTmpSelectedCount = 0;
                        for (int i = 0; i < groupListData.getCountryList().size(); i++) {
                            if (groupListData.getCountryList().get(i).isChecked()) {
                                iTmpSelectedCount++;
                            }
                        }

                        if (iTmpSelectedCount == groupListData.getCountryList().size()) {
                            groupListData.toggle();
                        }
                    }
                    notifySelectCount();
                }
            });
        }
    }


    /**
     * Sums checked countries across all groups, so groups with 2 and 1 checked report 3. The full
     * redraw then refreshes every checkbox and marker.
     */
    private void notifySelectCount() {
        int count = 0;

        for (int i = 0; i < mList.size(); i++) {
            for (int j = 0; j < mList.get(i).getCountryList().size(); j++) {
                if (mList.get(i).getCountryList().get(j).isChecked()) {
                    count += 1;
                }
            }
        }

        presenter.updateSelectCount(count);
        notifyDataSetChanged();
    }


}
