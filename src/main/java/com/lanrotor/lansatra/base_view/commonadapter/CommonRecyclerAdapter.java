/*
 * Keeps its own copy of the items for a RecyclerView, inflates one layout per row into a
 * BaseAdapterHelper and lets subclasses fill rows in onUpdate. The click listener is attached
 * once, when a row is created, and asks for the row's position at tap time, so it stays right
 * after inserts and removals. Each changing method updates the copy and then notifies the
 * RecyclerView, except replaceAll with notify set to false.
 */
package com.lanrotor.lansatra.base_view.commonadapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter of items of one layout; subclasses fill a row in onUpdate. A tap on a row
 * goes to the item click listener.
 */
public abstract class CommonRecyclerAdapter<T> extends RecyclerView.Adapter<BaseAdapterHelper> {
    protected final Context mContext;
    private final int layoutResId;
    private final List<T> data = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public CommonRecyclerAdapter(Context context, int layoutResId) {
        this(context, layoutResId, null);
    }

    public CommonRecyclerAdapter(Context context, int layoutResId, List<T> data) {
        this.mContext = context;
        this.layoutResId = layoutResId;
        // The given list is copied, so later changes to it do not reach the adapter; null means
        // empty.
        if (data != null) this.data.addAll(data);
    }

    public abstract void onUpdate(BaseAdapterHelper helper, T item, int position);

    @NonNull
    @Override
    public BaseAdapterHelper onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final BaseAdapterHelper helper = new BaseAdapterHelper(LayoutInflater.from(mContext).inflate(layoutResId, parent, false));
        helper.itemView.setOnClickListener(v -> {
            // Reads the position when tapped; NO_POSITION, as during a pending data change, is
            // ignored.
            int position = helper.getAdapterPosition();
            if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(helper, v, position);
            }
        });
        return helper;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseAdapterHelper helper, int position) {
        onUpdate(helper, data.get(position), position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public void addAll(List<T> items) {
        if (items != null) data.addAll(items);
        notifyDataSetChanged();
    }

    public void replaceAll(List<T> items) {
        replaceAll(items, true);
    }

    /**
     * @param notify whether to redraw the list now
     */
    public void replaceAll(List<T> items, boolean notify) {
        data.clear();
        if (items != null) data.addAll(items);
        // With notify false the caller must report the change to the RecyclerView itself.
        if (notify) notifyDataSetChanged();
    }

    public void remove(int position) {
        // An index outside the list throws IndexOutOfBoundsException before anything is notified.
        data.remove(position);
        notifyItemRemoved(position);
        // Rebinds every row after the removed one so onUpdate gets their new positions; removing
        // index 1 of 4, for example, leaves 3 items and rebinds positions 1 and 2.
        notifyItemRangeChanged(position, data.size() - position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(RecyclerView.ViewHolder holder, View itemView, int position);
    }
}
