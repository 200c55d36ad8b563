/*
 * Reserves gaps in getItemOffsets and paints the divider into them in onDraw. Both use size() and
 * lastColumn(), so the painted strips match the reserved gaps. The column is found from the
 * adapter position modulo spanCount, which matches the layout only when every item takes one span.
 */
package com.branoro.widget;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the divider drawable between the cells of a grid of spanCount columns: right of every
 * cell but the last in its row, and below every cell.
 */
public class GridDividerDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final Drawable divider;

    public GridDividerDecoration(int spanCount, Drawable divider) {
        this.spanCount = spanCount;
        this.divider = divider;
    }

    private int size() {
        // A null divider gives no gap. Otherwise the gap is the intrinsic height, but at least 1
        // px, so a drawable with no intrinsic size (-1 or 0) still shows a line.
        return divider == null ? 0 : Math.max(1, divider.getIntrinsicHeight());
    }

    private boolean lastColumn(int position) {
        // Example with spanCount 3: positions 2, 5 and 8 give (p + 1) % 3 == 0, so they are the
        // last in their row.
        return (position + 1) % spanCount == 0;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view with no adapter position, such as one being removed, keeps a zero offset.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        outRect.right = lastColumn(position) ? 0 : size();
        outRect.bottom = size();
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        int size = size();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            // The bottom strip also runs under the right-hand gap, except in the last column, so
            // the corner where two strips cross is filled.
            divider.setBounds(child.getLeft(), child.getBottom(), child.getRight() + (lastColumn(position) ? 0 : size), child.getBottom() + size);
            divider.draw(c);
            if (!lastColumn(position)) {
                // Vertical strip filling the gap to the right of the cell, over the cell's full
                // height.
                divider.setBounds(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom());
                divider.draw(c);
            }
        }
    }
}
