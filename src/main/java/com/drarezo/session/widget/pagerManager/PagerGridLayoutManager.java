/*
 * Places items on a grid of pages, each the RecyclerView's size, and scrolls them by one offset
 * pair: only the offset on the orientation's axis moves, and the other stays at zero. Cell
 * rectangles come from the position alone through itemRect. fill scraps all children and lays out
 * only the cells that meet the window at the current offset. Scroll calls clamp the offset to the
 * last page's start and refill. scrollToPosition jumps to a page start and waits for the next
 * layout. PagerGridSnapHelper uses getSnapOffset, findSnapView and the page index methods to
 * settle on page starts.
 */
package com.drarezo.session.widget.pagerManager;

import android.graphics.PointF;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays items out in pages of rows x columns cells, each page the size of the RecyclerView, and the
 * pages one after another (side by side when HORIZONTAL, stacked when VERTICAL). Within a page the
 * items fill row by row.
 */
public class PagerGridLayoutManager extends RecyclerView.LayoutManager
        implements RecyclerView.SmoothScroller.ScrollVectorProvider {
    public static final int VERTICAL = 0;
    public static final int HORIZONTAL = 1;

    private final int mRows;
    private final int mColumns;
    private final int mOrientation;
    /**
     * Cells per page, e.g. 2 rows by 4 columns gives 8; every position-to-page conversion divides
     * by it.
     */
    private final int mOnePageSize;
    /**
     * Scroll distance in pixels from the first page's start, kept between 0 and maxOffsetX().
     */
    private int mOffsetX;
    private int mOffsetY;

    public PagerGridLayoutManager(int rows, int columns, int orientation) {
        // Rows and columns below 1 are raised to 1, so the divisions by mColumns, mRows and
        // mOnePageSize never divide by zero.
        mRows = Math.max(1, rows);
        mColumns = Math.max(1, columns);
        mOrientation = orientation;
        mOnePageSize = mRows * mColumns;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // These sizes matter little, because fill lays every child out into its full cell.
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        // With auto-measure off, RecyclerView calls the onMeasure below instead of measuring
        // through a layout pass.
        return false;
    }

    /** A wrap_content height takes the height of one item, with its margins, per row. */
    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int width = View.MeasureSpec.getSize(widthSpec);
        int height = View.MeasureSpec.getSize(heightSpec);
        // A sample is measured only when the height is not fixed and there is an item; otherwise
        // the spec's size is used as given.
        if (View.MeasureSpec.getMode(heightSpec) != View.MeasureSpec.EXACTLY && state.getItemCount() > 0) {
            // Item 0's height is used for every row.
            View child = recycler.getViewForPosition(0);
            int itemWidth = (width - getPaddingLeft() - getPaddingRight()) / mColumns;
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The spec's width, not getWidth(): the manager's size is stale until the first layout.
            child.measure(getChildMeasureSpec(itemWidth, View.MeasureSpec.EXACTLY, lp.leftMargin + lp.rightMargin, lp.width, canScrollHorizontally()),
                    getChildMeasureSpec(0, View.MeasureSpec.UNSPECIFIED, lp.topMargin + lp.bottomMargin, lp.height, canScrollVertically()));
            // Example: a decorated height of 100, margins of 8 and 8, 3 rows and padding of 10 and
            // 10 give (100 + 16) * 3 + 20 = 368.
            int wanted = (getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin) * mRows
                    + getPaddingTop() + getPaddingBottom();
            // The sample goes back to the recycler so that a later layout can reuse it.
            recycler.recycleView(child);
            // AT_MOST caps the wanted height at the parent's limit, while UNSPECIFIED takes it as
            // is.
            height = View.MeasureSpec.getMode(heightSpec) == View.MeasureSpec.AT_MOST ? Math.min(height, wanted) : wanted;
        }
        setMeasuredDimension(width, height);
    }

    private int pageWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int pageHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    private int itemWidth() {
        // Integer division, e.g. 1000 / 3 = 333, leaves a 1px strip unused at the end of each
        // page.
        return pageWidth() / mColumns;
    }

    private int itemHeight() {
        return pageHeight() / mRows;
    }

    public int getTotalPageCount() {
        int count = getItemCount();
        // Rounds up: 10 items at 8 per page give (10 + 7) / 8 = 2 pages.
        return count <= 0 ? 0 : (count + mOnePageSize - 1) / mOnePageSize;
    }

    public int getPageIndexByPos(int pos) {
        return pos / mOnePageSize;
    }

    /** Index of the page nearest to the current scroll offset. */
    public int getPageIndexByOffset() {
        if (mOrientation == HORIZONTAL) {
            int w = pageWidth();
            // Adding half a page before dividing rounds to the nearest page: with w = 1000, an
            // offset of 1499 gives 1 and 1500 gives 2. It gives 0 while the size is still unknown.
            return w <= 0 ? 0 : (mOffsetX + w / 2) / w;
        }
        int h = pageHeight();
        return h <= 0 ? 0 : (mOffsetY + h / 2) / h;
    }

    /** Offset (x, y) at which the page starts. */
    public int[] getPageLeftTopByPosition(int pos) {
        int page = getPageIndexByPos(pos);
        // Example: position 9 at 8 per page with a page width of 1000 gives {1000, 0}.
        return mOrientation == HORIZONTAL ? new int[]{page * pageWidth(), 0} : new int[]{0, page * pageHeight()};
    }

    public int[] getSnapOffset(int pos) {
        int[] start = getPageLeftTopByPosition(pos);
        // The distance from the current offset to the page start. It is negative when the page
        // start lies behind, e.g. a start of 1000 at an offset of 1200 gives -200.
        return new int[]{start[0] - mOffsetX, start[1] - mOffsetY};
    }

    /** First view of the page nearest to the current offset, if it is laid out. */
    public View findSnapView() {
        int pos = getPageIndexByOffset() * mOnePageSize;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (getPosition(child) == pos) {
                return child;
            }
        }
        // Falls back to the first child when the page's first item is not attached, and gives null
        // only when there are no children.
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private Rect itemRect(int pos) {
        int page = getPageIndexByPos(pos);
        // Example with 2 rows, 4 columns and a 1000x600 page: position 13 is on page 1 at index 5,
        // row 1 and column 1, so its cell is x = 250 + 1000 = 1250, y = 300, in scroll space
        // without padding.
        int index = pos % mOnePageSize;
        int row = index / mColumns;
        int col = index % mColumns;
        int x = col * itemWidth();
        int y = row * itemHeight();
        if (mOrientation == HORIZONTAL) {
            x += page * pageWidth();
        } else {
            y += page * pageHeight();
        }
        return new Rect(x, y, x + itemWidth(), y + itemHeight());
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // With nothing to show or no size yet, every view is dropped and the offsets start over.
        if (getItemCount() == 0 || pageWidth() <= 0 || pageHeight() <= 0) {
            removeAndRecycleAllViews(recycler);
            mOffsetX = 0;
            mOffsetY = 0;
            return;
        }
        // Pre-layout adds nothing, so item changes get no predictive animations.
        if (state.isPreLayout()) {
            return;
        }
        // Clamps again after a data or size change that leaves fewer pages than the offset
        // reaches.
        mOffsetX = Math.min(mOffsetX, maxOffsetX());
        mOffsetY = Math.min(mOffsetY, maxOffsetY());
        fill(recycler);
    }

    private int maxOffsetX() {
        // The start of the last page, e.g. 3 pages of width 1000 give 2000.
        return mOrientation == HORIZONTAL ? Math.max(0, (getTotalPageCount() - 1) * pageWidth()) : 0;
    }

    private int maxOffsetY() {
        return mOrientation == VERTICAL ? Math.max(0, (getTotalPageCount() - 1) * pageHeight()) : 0;
    }

    /** Recycles every child and adds those whose cell meets the visible window. */
    private void fill(RecyclerView.Recycler recycler) {
        // Every child goes to scrap first. Views asked for again below come back from scrap, and
        // the rest are recycled at the end.
        detachAndScrapAttachedViews(recycler);
        Rect window = new Rect(mOffsetX, mOffsetY, mOffsetX + pageWidth(), mOffsetY + pageHeight());
        // Only the pages from one before the nearest to one after it are scanned. A window one
        // page wide meets at most two pages, and both lie in that range.
        int first = Math.max(0, getPageIndexByOffset() - 1) * mOnePageSize;
        int last = Math.min(getItemCount(), (getPageIndexByOffset() + 2) * mOnePageSize);
        for (int pos = first; pos < last; pos++) {
            Rect r = itemRect(pos);
            // During a half-page swipe, only the overlapping cells of the two pages pass this
            // test.
            if (!Rect.intersects(window, r)) {
                continue;
            }
            View child = recycler.getViewForPosition(pos);
            addView(child);
            // The arguments count all of the width and height but one cell's as already used, so
            // the child is measured against its cell.
            measureChildWithMargins(child, getWidth() - itemWidth(), getHeight() - itemHeight());
            // Converts from scroll space to view coordinates by subtracting the offset and adding
            // the padding.
            int left = r.left - mOffsetX + getPaddingLeft();
            int top = r.top - mOffsetY + getPaddingTop();
            layoutDecoratedWithMargins(child, left, top, left + itemWidth(), top + itemHeight());
        }
        // The scrap list is copied first, because recycling a view takes it out of that list.
        for (RecyclerView.ViewHolder holder : recycler.getScrapList().toArray(new RecyclerView.ViewHolder[0])) {
            recycler.recycleView(holder.itemView);
        }
    }

    @Override
    public boolean canScrollHorizontally() {
        return mOrientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return mOrientation == VERTICAL;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Returns only the distance actually moved, so RecyclerView can see the edge. Example: at
        // an offset of 1900 with a max of 2000, dx = 300 consumes 100.
        int next = Math.max(0, Math.min(maxOffsetX(), mOffsetX + dx));
        int consumed = next - mOffsetX;
        mOffsetX = next;
        if (consumed != 0) {
            fill(recycler);
        }
        return consumed;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int next = Math.max(0, Math.min(maxOffsetY(), mOffsetY + dy));
        int consumed = next - mOffsetY;
        mOffsetY = next;
        if (consumed != 0) {
            fill(recycler);
        }
        return consumed;
    }

    @Override
    public void scrollToPosition(int position) {
        // Positions outside the items are ignored.
        if (position < 0 || position >= getItemCount()) {
            return;
        }
        // Jumps to the start of the position's page, not to the item itself. The views follow in
        // the layout that requestLayout brings.
        int[] start = getPageLeftTopByPosition(position);
        mOffsetX = start[0];
        mOffsetY = start[1];
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // Uses the snap helper's scroller so the scroll ends on a page start at PagerConfig's
        // speed.
        LinearSmoothScroller scroller = new PagerGridSnapHelper.PagerGridSmoothScroller(recyclerView);
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        int[] offset = getSnapOffset(targetPosition);
        // Only the direction is given, e.g. (-1, 0) when the target's page lies behind.
        // LinearSmoothScroller moves that way until the target view is laid out.
        return new PointF(Integer.signum(offset[0]), Integer.signum(offset[1]));
    }

    @Override
    public int computeHorizontalScrollOffset(RecyclerView.State state) {
        return mOffsetX;
    }

    @Override
    public int computeHorizontalScrollRange(RecyclerView.State state) {
        // The scrollbar range spans every page along the scroll axis and one page across it.
        return mOrientation == HORIZONTAL ? getTotalPageCount() * pageWidth() : pageWidth();
    }

    @Override
    public int computeHorizontalScrollExtent(RecyclerView.State state) {
        return pageWidth();
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        return mOffsetY;
    }

    @Override
    public int computeVerticalScrollRange(RecyclerView.State state) {
        return mOrientation == VERTICAL ? getTotalPageCount() * pageHeight() : pageHeight();
    }

    @Override
    public int computeVerticalScrollExtent(RecyclerView.State state) {
        return pageHeight();
    }

    public int getOrientation() {
        return mOrientation;
    }

    public int getOnePageSize() {
        return mOnePageSize;
    }
}
