/*
 * Lets SnapHelper settle scrolls on page starts by asking PagerGridLayoutManager for the view to
 * snap to and the distance to its page. On a fling, findTargetSnapPosition picks the first
 * position of the target page. After a slow release, SnapHelper uses findSnapView and
 * calculateDistanceToFinalSnap. createScroller and the layout manager's smoothScrollToPosition
 * both use PagerGridSmoothScroller, which aims at the page start rather than at the item.
 */
package com.drarezo.session.widget.pagerManager;

import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

/**
 * Makes a RecyclerView laid out by PagerGridLayoutManager stop on whole pages: a fling moves one
 * page in its direction, a slow release settles on the nearest page.
 */
public class PagerGridSnapHelper extends SnapHelper {
    /**
     * Held for createScroller. It is null before attaching and after attaching to null.
     */
    private RecyclerView mRecyclerView;

    @Override
    public void attachToRecyclerView(RecyclerView recyclerView) {
        super.attachToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
    }

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        if (layoutManager instanceof PagerGridLayoutManager) {
            return ((PagerGridLayoutManager) layoutManager).getSnapOffset(layoutManager.getPosition(targetView));
        }
        // With any other layout manager the distance is zero, so there is no snap.
        return new int[2];
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof PagerGridLayoutManager) {
            return ((PagerGridLayoutManager) layoutManager).findSnapView();
        }
        return null;
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        if (!(layoutManager instanceof PagerGridLayoutManager)) {
            return RecyclerView.NO_POSITION;
        }
        PagerGridLayoutManager manager = (PagerGridLayoutManager) layoutManager;
        int pages = manager.getTotalPageCount();
        // With no pages, NO_POSITION means SnapHelper does not snap the fling.
        if (pages == 0) {
            return RecyclerView.NO_POSITION;
        }
        // Only the velocity on the scroll axis counts; zero velocity keeps the nearest page.
        int velocity = manager.canScrollHorizontally() ? velocityX : velocityY;
        int page = manager.getPageIndexByOffset();
        View snap = manager.findSnapView();
        int current = snap == null ? page : manager.getPageIndexByPos(manager.getPosition(snap));
        int[] offset = snap == null ? new int[2] : manager.getSnapOffset(manager.getPosition(snap));
        // How far the snap view's page start lies ahead of the current offset on the scroll axis.
        int ahead = manager.canScrollHorizontally() ? offset[0] : offset[1];
        if (velocity > 0) {
            // Example with width 1000: at offset 700 the nearest page is 1 with its start 300
            // ahead, so a forward fling stays on page 1; at 1300 the start is 300 behind, so it
            // goes to page 2, capped at the last page.
            page = Math.min(pages - 1, ahead > 0 ? current : current + 1);
        } else if (velocity < 0) {
            // Mirror of the forward case: a page start still behind the offset is the target,
            // otherwise the page before it, down to page 0.
            page = Math.max(0, ahead < 0 ? current : current - 1);
        }
        // Converts the page to its first position, capped at the last item.
        return Math.min(page * manager.getOnePageSize(), manager.getItemCount() - 1);
    }

    @Override
    protected RecyclerView.SmoothScroller createScroller(RecyclerView.LayoutManager layoutManager) {
        // Returning null makes SnapHelper skip the fling snap.
        if (!(layoutManager instanceof PagerGridLayoutManager) || mRecyclerView == null) {
            return null;
        }
        return new PagerGridSmoothScroller(mRecyclerView);
    }

    /** Scrolls so that the target's page lands at the start, at PagerConfig's speed. */
    static class PagerGridSmoothScroller extends LinearSmoothScroller {
        private final RecyclerView mRecyclerView;

        PagerGridSmoothScroller(RecyclerView recyclerView) {
            super(recyclerView.getContext());
            mRecyclerView = recyclerView;
        }

        @Override
        protected void onTargetFound(View targetView, RecyclerView.State state, Action action) {
            RecyclerView.LayoutManager manager = mRecyclerView.getLayoutManager();
            if (manager instanceof PagerGridLayoutManager) {
                // Aims at the start of the target's page, not at the item, using the offset at the
                // time the target is found.
                int[] snap = ((PagerGridLayoutManager) manager).getSnapOffset(manager.getPosition(targetView));
                int dx = snap[0];
                int dy = snap[1];
                // The time comes from the longer axis distance.
                int time = calculateTimeForScrolling(Math.max(Math.abs(dx), Math.abs(dy)));
                // A zero distance gives no time, and the action is left unchanged.
                if (time > 0) {
                    action.update(dx, dy, time, mDecelerateInterpolator);
                }
            }
        }

        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // Milliseconds per pixel, e.g. 60 / 480 dpi = 0.125, so a 1000px page takes about 125
            // ms.
            return PagerConfig.getMillisecondsPreInch() / displayMetrics.densityDpi;
        }
    }
}
