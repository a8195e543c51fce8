package com.lanrotor.lansatra.base_view.sectionadapter;

import android.support.v7.widget.GridLayoutManager;

/**
 * In a grid, section headers and footers take a whole row; items take one cell.
 */
public class SectionedSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    private final SectionedRecyclerViewAdapter<?, ?, ?> adapter;
    private final GridLayoutManager layoutManager;

    public SectionedSpanSizeLookup(SectionedRecyclerViewAdapter<?, ?, ?> adapter, GridLayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public int getSpanSize(int position) {
        return adapter.isSectionHeaderPosition(position) || adapter.isSectionFooterPosition(position)
                ? layoutManager.getSpanCount() : 1;
    }
}
