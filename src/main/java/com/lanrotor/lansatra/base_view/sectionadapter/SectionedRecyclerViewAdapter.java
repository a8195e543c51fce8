/*
 * Flattens sections into one list of rows: for each section a header row, then its items, then a
 * footer row when hasFooterInSection says so. setupIndices builds four arrays indexed by adapter
 * position that give each row's section, its place in the section and whether it is a header or a
 * footer. getItemViewType, onBindViewHolder and the public lookups read only those arrays. The
 * arrays are rebuilt on each getItemCount call and on a full data-change notice, so they follow
 * the subclass's data whenever the RecyclerView asks for the count before binding.
 */
package com.lanrotor.lansatra.base_view.sectionadapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * A RecyclerView adapter of sections: each section shows a header, its items and, if it has
 * one, a footer. Subclasses describe the sections and build and fill the three kinds of rows.
 */
public abstract class SectionedRecyclerViewAdapter<H extends RecyclerView.ViewHolder, VH extends RecyclerView.ViewHolder, F extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Header, footer and the default item type are negative; a subclass's own item types must
     * differ from the first two.
     */
    protected static final int TYPE_SECTION_HEADER = -1;
    protected static final int TYPE_SECTION_FOOTER = -2;
    protected static final int TYPE_ITEM = -3;

    /**
     * Parallel arrays, all of length count and filled by setupIndices; they start empty, so before
     * the first rebuild the header and footer checks give false and the other lookups throw.
     */
    private int[] sectionForPosition = new int[0];
    private int[] positionWithinSection = new int[0];
    private boolean[] isHeader = new boolean[0];
    private boolean[] isFooter = new boolean[0];
    private int count;

    public SectionedRecyclerViewAdapter() {
        // Only a full change is handled here; getItemCount rebuilds the arrays anyway.
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                setupIndices();
            }
        });
    }

    protected abstract int getSectionCount();

    protected abstract int getItemCountForSection(int section);

    protected abstract boolean hasFooterInSection(int section);

    protected abstract H onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType);

    protected abstract F onCreateSectionFooterViewHolder(ViewGroup parent, int viewType);

    protected abstract VH onCreateItemViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindSectionHeaderViewHolder(H holder, int section);

    protected abstract void onBindSectionFooterViewHolder(F holder, int section);

    protected abstract void onBindItemViewHolder(VH holder, int section, int position);

    /**
     * View type of an item row; must not be TYPE_SECTION_HEADER or TYPE_SECTION_FOOTER.
     */
    protected int getSectionItemViewType(int section, int position) {
        return TYPE_ITEM;
    }

    private void setupIndices() {
        int total = 0;
        int sections = getSectionCount();
        for (int s = 0; s < sections; s++) {
            // Each section adds one header, its items and maybe one footer; a section with 2 items
            // and a footer plus one with 1 item and none make 4 + 2 = 6 rows.
            total += 1 + getItemCountForSection(s) + (hasFooterInSection(s) ? 1 : 0);
        }
        count = total;
        sectionForPosition = new int[total];
        positionWithinSection = new int[total];
        isHeader = new boolean[total];
        isFooter = new boolean[total];
        int index = 0;
        // This pass must see the same counts as the first one, since the arrays were sized from
        // it. In the example: 0 is the header, 1 and 2 items 0 and 1, 3 the footer of section 0,
        // then 4 the header and 5 item 0 of section 1.
        for (int s = 0; s < sections; s++) {
            // Header and footer rows store 0 as their position within the section.
            mark(index++, s, 0, true, false);
            int items = getItemCountForSection(s);
            for (int i = 0; i < items; i++) {
                mark(index++, s, i, false, false);
            }
            if (hasFooterInSection(s)) {
                mark(index++, s, 0, false, true);
            }
        }
    }

    private void mark(int index, int section, int position, boolean header, boolean footer) {
        sectionForPosition[index] = section;
        positionWithinSection[index] = position;
        isHeader[index] = header;
        isFooter[index] = footer;
    }

    @Override
    public int getItemCount() {
        // Runs each time the RecyclerView asks for the size, so the arrays match the section data
        // at that moment.
        setupIndices();
        return count;
    }

    public boolean isSectionHeaderPosition(int position) {
        // An out-of-range position gives false instead of throwing.
        return position >= 0 && position < isHeader.length && isHeader[position];
    }

    public boolean isSectionFooterPosition(int position) {
        return position >= 0 && position < isFooter.length && isFooter[position];
    }

    /**
     * Position of the item within its section.
     */
    public int getItemPosition(int position) {
        // No range check: an out-of-range position throws ArrayIndexOutOfBoundsException, and a
        // header or footer row gives 0.
        return positionWithinSection[position];
    }

    public int getItemSection(int position) {
        return sectionForPosition[position];
    }

    @Override
    public int getItemViewType(int position) {
        if (isSectionHeaderPosition(position)) return TYPE_SECTION_HEADER;
        if (isSectionFooterPosition(position)) return TYPE_SECTION_FOOTER;
        // Item rows get their type from the subclass, given the section and the position within
        // it.
        return getSectionItemViewType(sectionForPosition[position], positionWithinSection[position]);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_SECTION_HEADER) return onCreateSectionHeaderViewHolder(parent, viewType);
        if (viewType == TYPE_SECTION_FOOTER) return onCreateSectionFooterViewHolder(parent, viewType);
        return onCreateItemViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int section = sectionForPosition[position];
        if (isSectionHeaderPosition(position)) {
            // The casts are unchecked: the holder created for each view type must be of the
            // matching H, F or VH class, or a ClassCastException is thrown here.
            onBindSectionHeaderViewHolder((H) holder, section);
        } else if (isSectionFooterPosition(position)) {
            onBindSectionFooterViewHolder((F) holder, section);
        } else {
            onBindItemViewHolder((VH) holder, section, positionWithinSection[position]);
        }
    }
}
