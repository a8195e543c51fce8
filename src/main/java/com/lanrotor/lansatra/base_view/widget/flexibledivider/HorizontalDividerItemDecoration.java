/*
 * Reserves size pixels below every item except the adapter's last one in getItemOffsets, and
 * paints a rectangle of the builder's colour into each gap in onDraw. Both passes find the last
 * item by adapter position, so the gaps and the lines stay in step. The Builder holds the settings
 * until build reads them; the defaults are size 1, no margins, and colour 0, which is fully
 * transparent, until colorResId is called.
 */
package com.lanrotor.lansatra.base_view.widget.flexibledivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A line of the given size and colour under each row of a vertical list but the last, inset by a
 * left and right margin.
 */
public class HorizontalDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int leftMargin;
    private final int rightMargin;
    private final int size;

    private HorizontalDividerItemDecoration(Builder builder) {
        paint.setColor(builder.color);
        leftMargin = builder.leftMargin;
        rightMargin = builder.rightMargin;
        size = builder.size;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        boolean last = parent.getAdapter() != null && position == parent.getAdapter().getItemCount() - 1;
        // Only the bottom is offset; with the default size, every row but the last gets a 1 pixel
        // gap.
        outRect.set(0, 0, 0, last ? 0 : size);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (parent.getAdapter() == null || position == parent.getAdapter().getItemCount() - 1) continue;
            // Adding translationY keeps the line under its row while the row moves during item
            // animations.
            int top = child.getBottom() + (int) child.getTranslationY();
            // Margins are in pixels inside the parent's padding: a 1080 px wide list with no
            // padding and margins of 30 and 30 draws from x 30 to 1050.
            c.drawRect(parent.getPaddingLeft() + leftMargin, top,
                    parent.getWidth() - parent.getPaddingRight() - rightMargin, top + size, paint);
        }
    }

    public static class Builder {
        private final Context context;
        private int leftMargin;
        private int rightMargin;
        private int size = 1;
        private int color;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder margin(int leftMargin, int rightMargin) {
            this.leftMargin = leftMargin;
            this.rightMargin = rightMargin;
            return this;
        }

        public Builder size(int size) {
            this.size = size;
            return this;
        }

        public Builder colorResId(int colorResId) {
            this.color = ContextCompat.getColor(context, colorResId);
            return this;
        }

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(this);
        }
    }
}
