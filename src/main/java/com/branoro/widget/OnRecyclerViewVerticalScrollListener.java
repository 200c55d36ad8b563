/*
 * A scroll listener for vertically scrolling lists, and it works only with a LinearLayoutManager,
 * since it casts the layout manager. When scrolling stops it reports reaching the first or last
 * item, then always reports idle; while moving it reports direction from the sign of dy.
 * Subclasses override only the empty hooks they need.
 */
package com.branoro.widget;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView 的纵向滚动监听，滚动到顶部、底部或静止时回调相应方法。
 */

public abstract class OnRecyclerViewVerticalScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Throws ClassCastException for a layout manager that isn't a LinearLayoutManager.
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int firstCompleteVisiblePos = manager.findFirstCompletelyVisibleItemPosition();
        int firstVisiblePos = manager.findFirstVisibleItemPosition();
        int lastCompleteVisiblePos = manager.findLastCompletelyVisibleItemPosition();
        int lastVisiblePos = manager.findLastVisibleItemPosition();
        int totalCount = manager.getItemCount();
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            //静止时判断是否已滚动到顶部或底部
            if (firstCompleteVisiblePos == 0 && firstVisiblePos == 0) {
                onScrolledToTop();
            } else if (lastCompleteVisiblePos == (totalCount - 1) && lastVisiblePos == (totalCount - 1)) {
                onScrolledToBottom();
            }
            // Fires on every stop, after any top or bottom callback.
            onIdleScrollState();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // A dy of 0 calls neither hook.
        if (dy < 0) {
            onScrolledUp();  //向上滚动
        } else if (dy > 0) {
            onScrolledDown();  //向下滚动
        }
    }

    public void onScrolledUp() {

    }

    public void onScrolledDown() {

    }

    public void onIdleScrollState() {

    }

    public void onScrolledToBottom() {

    }

    public void onScrolledToTop() {

    }
}
