/*
 * Stand-in for com.daimajia.swipe.SwipeLayout of daimajia AndroidSwipeLayout (not served). The last
 * child is the surface; the other children are bottom views, one per drag edge (given by addDrag, or
 * taken from their layout_gravity, Right by default). Dragging the surface away from an edge reveals
 * that edge's bottom view (PullOut: it slides in with the surface; LayDown: it lies under it); on
 * release the layout opens when more than half is revealed, else closes. Listeners hear the start,
 * each update, the release and the end of each open/close; with clickToClose a tap on the open
 * surface closes it.
 */
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SwipeLayout extends FrameLayout {

    public enum DragEdge {
        Left, Top, Right, Bottom
    }

    public enum ShowMode {
        LayDown, PullOut
    }

    public interface SwipeListener {
        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onStartClose(SwipeLayout layout);

        void onClose(SwipeLayout layout);

        void onUpdate(SwipeLayout layout, int leftOffset, int topOffset);

        void onHandRelease(SwipeLayout layout, float xvel, float yvel);
    }

    private final Map<DragEdge, View> dragEdges = new LinkedHashMap<>();
    private final List<SwipeListener> swipeListeners = new ArrayList<>();
    private final int touchSlop;
    private DragEdge currentDragEdge = DragEdge.Right;
    private ShowMode showMode = ShowMode.PullOut;
    private boolean swipeEnabled = true;
    private boolean clickToClose;
    private boolean opened;
    private boolean dragging;
    private int offset;
    private float downX;
    private float downY;
    private int downOffset;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeEnabled(boolean enabled) {
        this.swipeEnabled = enabled;
    }

    public void setShowMode(ShowMode mode) {
        this.showMode = mode;
        requestLayout();
    }

    public void setClickToClose(boolean clickToClose) {
        this.clickToClose = clickToClose;
    }

    public void addDrag(DragEdge dragEdge, View child) {
        if (child.getParent() == null) {
            addView(child, 0);
        }
        if (dragEdges.isEmpty()) {
            currentDragEdge = dragEdge;
        }
        dragEdges.put(dragEdge, child);
        requestLayout();
    }

    public void addSwipeListener(SwipeListener listener) {
        swipeListeners.add(listener);
    }

    public void removeSwipeListener(SwipeListener listener) {
        swipeListeners.remove(listener);
    }

    public View getSurfaceView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    public View getCurrentBottomView() {
        assignBottomViews();
        return dragEdges.get(currentDragEdge);
    }

    public void open() {
        if (opened) {
            return;
        }
        for (SwipeListener listener : new ArrayList<>(swipeListeners)) {
            listener.onStartOpen(this);
        }
        // The surface jumps to the open position at once; the library slides it there with an
        // animation.
        settle(true);
    }

    public void close() {
        if (!opened && offset == 0) {
            return;
        }
        for (SwipeListener listener : new ArrayList<>(swipeListeners)) {
            listener.onStartClose(this);
        }
        settle(false);
    }

    /** Closes the row; the stand-in moves it at once, smooth or not. */
    public void close(boolean smooth) {
        close();
    }

    private void settle(boolean open) {
        boolean changed = opened != open;
        opened = open;
        dragging = false;
        offset = open ? openOffset() : 0;
        applyOffset();
        if (!changed) {
            return;
        }
        for (SwipeListener listener : new ArrayList<>(swipeListeners)) {
            if (open) {
                listener.onOpen(this);
            } else {
                listener.onClose(this);
            }
        }
    }

    /** Children other than the surface become bottom views when no addDrag named them. */
    private void assignBottomViews() {
        if (!dragEdges.isEmpty() || getChildCount() < 2) {
            return;
        }
        for (int i = 0; i < getChildCount() - 1; i++) {
            View child = getChildAt(i);
            int gravity = Gravity.getAbsoluteGravity(((LayoutParams) child.getLayoutParams()).gravity, getLayoutDirection());
            DragEdge edge;
            if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT) {
                edge = DragEdge.Left;
            } else if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP) {
                edge = DragEdge.Top;
            } else if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM) {
                edge = DragEdge.Bottom;
            } else {
                edge = DragEdge.Right;
            }
            if (!dragEdges.containsKey(edge)) {
                if (dragEdges.isEmpty()) {
                    currentDragEdge = edge;
                }
                dragEdges.put(edge, child);
            }
        }
    }

    private boolean horizontal() {
        return currentDragEdge == DragEdge.Left || currentDragEdge == DragEdge.Right;
    }

    /** The surface offset when fully open: away from the edge by the bottom view's size. */
    private int openOffset() {
        View bottom = dragEdges.get(currentDragEdge);
        if (bottom == null) {
            return 0;
        }
        switch (currentDragEdge) {
            case Left:
                return bottom.getMeasuredWidth();
            case Right:
                return -bottom.getMeasuredWidth();
            case Top:
                return bottom.getMeasuredHeight();
            default:
                return -bottom.getMeasuredHeight();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        assignBottomViews();
        int width = right - left;
        int height = bottom - top;
        boolean pullOut = showMode == ShowMode.PullOut;
        for (Map.Entry<DragEdge, View> entry : dragEdges.entrySet()) {
            View child = entry.getValue();
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            switch (entry.getKey()) {
                case Left:
                    child.layout(pullOut ? -w : 0, 0, pullOut ? 0 : w, h);
                    break;
                case Right:
                    child.layout(pullOut ? width : width - w, 0, pullOut ? width + w : width, h);
                    break;
                case Top:
                    child.layout(0, pullOut ? -h : 0, w, pullOut ? 0 : h);
                    break;
                default:
                    child.layout(0, pullOut ? height : height - h, w, pullOut ? height + h : height);
                    break;
            }
        }
        if (!dragging) {
            offset = opened ? openOffset() : 0;
        }
        applyOffset();
    }

    private void applyOffset() {
        View surface = getSurfaceView();
        if (surface == null) {
            return;
        }
        boolean horizontal = horizontal();
        surface.setTranslationX(horizontal ? offset : 0);
        surface.setTranslationY(horizontal ? 0 : offset);
        for (Map.Entry<DragEdge, View> entry : dragEdges.entrySet()) {
            View child = entry.getValue();
            boolean moves = showMode == ShowMode.PullOut && entry.getKey() == currentDragEdge;
            child.setTranslationX(moves && horizontal ? offset : 0);
            child.setTranslationY(moves && !horizontal ? offset : 0);
            child.setVisibility(entry.getKey() == currentDragEdge && offset != 0 ? VISIBLE : INVISIBLE);
        }
    }

    private boolean onSurface(MotionEvent event) {
        View surface = getSurfaceView();
        if (surface == null) {
            return false;
        }
        float x = event.getX() - surface.getTranslationX();
        float y = event.getY() - surface.getTranslationY();
        return x >= surface.getLeft() && x < surface.getRight() && y >= surface.getTop() && y < surface.getBottom();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                downOffset = offset;
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                return startDragIfSwiped(event);
            case MotionEvent.ACTION_UP:
                if (!dragging && opened && clickToClose && onSurface(event)) {
                    close();
                    return true;
                }
                return dragging;
            default:
                return dragging;
        }
    }

    private boolean startDragIfSwiped(MotionEvent event) {
        if (dragging) {
            return true;
        }
        if (!swipeEnabled || getCurrentBottomView() == null) {
            return false;
        }
        float along = horizontal() ? event.getX() - downX : event.getY() - downY;
        float across = horizontal() ? event.getY() - downY : event.getX() - downX;
        if (Math.abs(along) <= touchSlop || Math.abs(along) <= Math.abs(across)) {
            return false;
        }
        dragging = true;
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        for (SwipeListener listener : new ArrayList<>(swipeListeners)) {
            if (opened) {
                listener.onStartClose(this);
            } else {
                listener.onStartOpen(this);
            }
        }
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                downOffset = offset;
                dragging = false;
                return swipeEnabled || super.onTouchEvent(event);
            case MotionEvent.ACTION_MOVE:
                if (!startDragIfSwiped(event)) {
                    return super.onTouchEvent(event);
                }
                int limit = openOffset();
                float along = horizontal() ? event.getX() - downX : event.getY() - downY;
                int next = (int) (downOffset + along);
                offset = limit < 0 ? Math.max(limit, Math.min(0, next)) : Math.min(limit, Math.max(0, next));
                applyOffset();
                for (SwipeListener listener : new ArrayList<>(swipeListeners)) {
                    listener.onUpdate(this, horizontal() ? offset : 0, horizontal() ? 0 : offset);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) {
                    return super.onTouchEvent(event);
                }
                for (SwipeListener listener : new ArrayList<>(swipeListeners)) {
                    // The release reports zero velocity in this stub, while the library passes the
                    // real fling velocities from its drag helper.
                    listener.onHandRelease(this, 0f, 0f);
                }
                // The open-or-close choice here uses only whether more than half is revealed and
                // ignores fling speed, which the library also takes into account.
                boolean open = Math.abs(offset) * 2 > Math.abs(openOffset());
                if (open != opened) {
                    settle(open);
                } else {
                    offset = open ? openOffset() : 0;
                    dragging = false;
                    applyOffset();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
