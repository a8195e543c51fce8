/*
 * Backs a ListView with its own list of items and inflates one layout for every row. A new row
 * gets a BaseAdapterHelper stored as its tag, and a recycled row brings its helper back. onUpdate
 * then fills that helper for the current item.
 */
package com.lanrotor.lansatra.base_view.commonadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter of items of one layout; subclasses fill a row in onUpdate.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
    protected final Context mContext;
    private final int layoutResId;
    private final List<T> data = new ArrayList<>();

    public CommonAdapter(Context context, int layoutResId) {
        this.mContext = context;
        this.layoutResId = layoutResId;
    }

    public abstract void onUpdate(BaseAdapterHelper helper, T item, int position);

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids shift when items are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseAdapterHelper helper;
        // A recycled convertView must be one built here, since its tag is cast to
        // BaseAdapterHelper.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(layoutResId, parent, false);
            helper = new BaseAdapterHelper(convertView);
            convertView.setTag(helper);
        } else {
            helper = (BaseAdapterHelper) convertView.getTag();
        }
        onUpdate(helper, getItem(position), position);
        return convertView;
    }

    public void addAll(List<T> items) {
        // A null list adds nothing but still refreshes the list.
        if (items != null) data.addAll(items);
        notifyDataSetChanged();
    }

    public void replaceAll(List<T> items) {
        // Clears first and lets addAll notify, so the list refreshes once.
        data.clear();
        addAll(items);
    }
}
