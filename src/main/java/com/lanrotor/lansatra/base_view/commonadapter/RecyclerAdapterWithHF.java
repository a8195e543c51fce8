/*
 * Presents header views, the wrapped adapter's rows and footer views as one list by shifting
 * positions by the header count. Headers share one view type and footers another, and their
 * holders are empty FrameLayouts into which the right view is moved at bind time, so one holder
 * can show different headers. Wrapped rows are created and bound by the wrapped adapter. Any
 * change the wrapped adapter reports redraws the whole list.
 */
package com.lanrotor.lansatra.base_view.commonadapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps an adapter and shows header views above and footer views below its rows. Each header or
 * footer sits in a FrameLayout row of its own. Taps on the wrapped rows report the wrapped
 * adapter's position.
 */
public class RecyclerAdapterWithHF extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Reserved types at the very bottom of the int range; the wrapped adapter's getItemViewType
     * must not return either of them, or its rows would be handled as headers or footers.
     */
    private static final int TYPE_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;

    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    private final List<View> headers = new ArrayList<>();
    private final List<View> footers = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    @SuppressWarnings("unchecked")
    public RecyclerAdapterWithHF(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        // Each change in the wrapped adapter becomes a full refresh here, because its positions
        // are shifted by the header count in this adapter.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    public void addHeader(View view) {
        // A view already in the list is ignored, so one view is a header at most once.
        if (!headers.contains(view)) {
            headers.add(view);
            notifyDataSetChanged();
        }
    }

    public void removeHeader(View view) {
        if (headers.remove(view)) {
            notifyDataSetChanged();
        }
    }

    public void addFooter(View view) {
        if (!footers.contains(view)) {
            footers.add(view);
            notifyDataSetChanged();
        }
    }

    public int getHeadSize() {
        return headers.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return headers.size() + adapter.getItemCount() + footers.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With 2 headers, 5 wrapped rows and 1 footer, for example, positions 0 and 1 are headers,
        // 2 to 6 are wrapped rows 0 to 4 with their own types, and 7 is the footer.
        if (position < headers.size()) return TYPE_HEADER;
        position -= headers.size();
        return position < adapter.getItemCount() ? adapter.getItemViewType(position) : TYPE_FOOTER;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER || viewType == TYPE_FOOTER) {
            FrameLayout frame = new FrameLayout(parent.getContext());
            // Full width and content height, so each header or footer row is as tall as the view
            // put into it.
            frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(frame) {
            };
        }
        final RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, viewType);
        // This replaces any click listener the wrapped adapter set on the row in its own
        // onCreateViewHolder.
        holder.itemView.setOnClickListener(v -> {
            // The header count is taken off at tap time to give the wrapped adapter's position; a
            // negative result is ignored.
            int position = holder.getAdapterPosition() - headers.size();
            if (onItemClickListener != null && position >= 0) {
                onItemClickListener.onItemClick(this, holder, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == TYPE_HEADER || type == TYPE_FOOTER) {
            // The footer index is the position minus headers and wrapped rows, so position 7 in
            // the example above gives footer 0.
            View view = type == TYPE_HEADER ? headers.get(position)
                    : footers.get(position - headers.size() - adapter.getItemCount());
            FrameLayout frame = (FrameLayout) holder.itemView;
            frame.removeAllViews();
            // A view can have only one parent, so it is taken out of any frame it sat in before,
            // such as a holder that showed it earlier.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            frame.addView(view);
            return;
        }
        // Wrapped rows are bound with the header count taken off, so the wrapped adapter sees its
        // own positions.
        adapter.onBindViewHolder(holder, position - headers.size());
    }

    public interface OnItemClickListener {
        void onItemClick(RecyclerAdapterWithHF adapter, RecyclerView.ViewHolder vh, int position);
    }
}
