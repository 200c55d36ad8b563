/*
 * Both offsets and drawing go through header(), which makes one header view per header id and
 * keeps it. getItemOffsets opens a gap of that header's height above the first row of each group.
 * onDrawOver paints each header into its gap, but the topmost child's header is held at the top
 * padding and pushed up by the next group's header. A position starts a group when its header id
 * differs from the one before it.
 */
package com.drarezo.widget.sticky.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

/**
 * Draws the adapter's header above the first row of each group of rows sharing a header id, and
 * keeps the header of the topmost group stuck to the top of the list until the next one pushes it
 * up. A header id below 0 means the row has no header.
 */
public class StickyRecyclerHeadersDecoration extends RecyclerView.ItemDecoration {

    private final StickyRecyclerHeadersAdapter adapter;
    /**
     * A holder is bound only once, with whichever position first asked for its id, and is reused
     * for every later request of that id.
     */
    private final Map<Long, RecyclerView.ViewHolder> headers = new HashMap<>();

    public StickyRecyclerHeadersDecoration(StickyRecyclerHeadersAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Views being removed or not yet bound report NO_POSITION and get no gap.
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && inFirstRowOfGroup(parent, position)) {
            outRect.top = header(parent, position).getHeight();
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // The first visible child needs only a header id, so its group's header still shows
            // after the group's first row has scrolled off; later children draw only at a group
            // start.
            if (position == RecyclerView.NO_POSITION || !hasHeader(position) || (i > 0 && !startsGroup(position))) {
                continue;
            }
            View header = header(parent, position);
            int top = child.getTop() - header.getHeight();
            if (i == 0) {
                // The top group's header sticks, until the next group's header pushes it up.
                top = Math.max(parent.getPaddingTop(), top);
                for (int j = 1; j < parent.getChildCount(); j++) {
                    View next = parent.getChildAt(j);
                    int nextPosition = parent.getChildAdapterPosition(next);
                    if (nextPosition != RecyclerView.NO_POSITION && startsGroup(nextPosition)) {
                        int nextTop = next.getTop() - header(parent, nextPosition).getHeight();
                        // Example: next top 60 with a 40 px header gives nextTop 20, so top
                        // becomes min(0, 20 - 40) = -20 and the stuck header slides 20 px up.
                        top = Math.min(top, nextTop - header.getHeight());
                        break;
                    }
                }
            }
            canvas.save();
            canvas.translate(parent.getPaddingLeft(), top);
            header.draw(canvas);
            canvas.restore();
        }
    }

    private boolean hasHeader(int position) {
        return adapter.getHeaderId(position) >= 0;
    }

    /**
     * Outside a grid, only a group's first item is in its first row. In a grid the loop walks back
     * while id and span row stay the same, e.g. span count 3, span size 1, group from 4: position
     * 5 reaches 4 (true); position 7 stops at 5, a row earlier (false).
     */
    private boolean inFirstRowOfGroup(RecyclerView parent, int position) {
        if (!(parent.getLayoutManager() instanceof GridLayoutManager)) {
            return startsGroup(position);
        }
        GridLayoutManager grid = (GridLayoutManager) parent.getLayoutManager();
        GridLayoutManager.SpanSizeLookup lookup = grid.getSpanSizeLookup();
        int spanCount = grid.getSpanCount();
        int row = lookup.getSpanGroupIndex(position, spanCount);
        long id = adapter.getHeaderId(position);
        for (int p = position; p >= 0 && adapter.getHeaderId(p) == id
                && lookup.getSpanGroupIndex(p, spanCount) == row; p--) {
            if (startsGroup(p)) {
                return true;
            }
        }
        return false;
    }

    private boolean startsGroup(int position) {
        if (!hasHeader(position)) {
            return false;
        }
        // Position 0 starts a group whenever it has a header.
        return position == 0 || adapter.getHeaderId(position - 1) != adapter.getHeaderId(position);
    }

    @SuppressWarnings("unchecked")
    private View header(RecyclerView parent, int position) {
        long id = adapter.getHeaderId(position);
        RecyclerView.ViewHolder holder = headers.get(id);
        if (holder == null) {
            holder = adapter.onCreateHeaderViewHolder(parent);
            adapter.onBindHeaderViewHolder(holder, position);
            View view = holder.itemView;
            int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            // MATCH_PARENT and WRAP_CONTENT are negative, so both measure with an unspecified
            // height, as tall as the content wants.
            int heightSpec = lp != null && lp.height > 0
                    ? View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY)
                    : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            // The header view is not added to the list, so nothing else lays it out; without these
            // two calls it would have no size and draw nothing.
            view.measure(View.MeasureSpec.makeMeasureSpec(Math.max(width, 0), View.MeasureSpec.EXACTLY), heightSpec);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            headers.put(id, holder);
        }
        return holder.itemView;
    }
}
