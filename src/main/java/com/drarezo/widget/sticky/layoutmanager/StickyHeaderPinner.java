package com.drarezo.widget.sticky.layoutmanager;

import android.graphics.Canvas;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws, over the list, the header row of the section the topmost visible row belongs to, held at
 * the top until the next header row pushes it up. Header rows are those the adapter (a
 * StickyHeaders) marks. The StickyHeaders layout managers put it on their RecyclerView.
 */
class StickyHeaderPinner extends RecyclerView.ItemDecoration {

    private final SparseArray<RecyclerView.ViewHolder> holders = new SparseArray<>();

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (!(adapter instanceof StickyHeaders) || parent.getChildCount() == 0) {
            return;
        }
        StickyHeaders sticky = (StickyHeaders) adapter;
        View first = parent.getChildAt(0);
        int firstPosition = parent.getChildAdapterPosition(first);
        if (firstPosition == RecyclerView.NO_POSITION) {
            return;
        }
        int headerPosition = firstPosition;
        while (headerPosition >= 0 && !sticky.isStickyHeader(headerPosition)) {
            headerPosition--;
        }
        if (headerPosition < 0) {
            return;
        }
        if (headerPosition == firstPosition && first.getTop() >= parent.getPaddingTop()) {
            // The header row itself is fully in place.
            return;
        }
        View header = header(parent, adapter, headerPosition);
        int top = parent.getPaddingTop();
        for (int i = 1; i < parent.getChildCount(); i++) {
            View next = parent.getChildAt(i);
            int nextPosition = parent.getChildAdapterPosition(next);
            if (nextPosition != RecyclerView.NO_POSITION && nextPosition > headerPosition
                    && sticky.isStickyHeader(nextPosition)) {
                top = Math.min(top, next.getTop() - header.getHeight());
                break;
            }
        }
        canvas.save();
        canvas.translate(parent.getPaddingLeft(), top);
        header.draw(canvas);
        canvas.restore();
    }

    @SuppressWarnings("unchecked")
    private View header(RecyclerView parent, RecyclerView.Adapter adapter, int position) {
        int viewType = adapter.getItemViewType(position);
        RecyclerView.ViewHolder holder = holders.get(viewType);
        if (holder == null) {
            holder = adapter.createViewHolder(parent, viewType);
            holders.put(viewType, holder);
        }
        // Bound at each draw, so the pinned copy follows changes to the adapter's data.
        adapter.bindViewHolder(holder, position);
        View view = holder.itemView;
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        int heightSpec = lp != null && lp.height > 0
                ? View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(View.MeasureSpec.makeMeasureSpec(Math.max(width, 0), View.MeasureSpec.EXACTLY), heightSpec);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        return view;
    }

    /** Drops the made header rows, so the next draw makes them anew from the adapter. */
    void reset() {
        holders.clear();
    }
}
