/*
 * Wraps a RecyclerView adapter and routes every notify call through one FIFO queue that is drained
 * on the main looper. It is configured by chaining builder(), context(), adapter() and
 * recyclerView(). The context supplies the main looper and must be set before any call is queued,
 * and the adapter must be set before any call runs. A call runs at once only when nothing is
 * waiting, so a later call never overtakes an earlier deferred one. Adapter failures are logged
 * and passed to ConnectApplication.reportError instead of being thrown.
 */
package com.drarezo.session.bean;

import android.content.Context;
import android.os.Handler;

import androidx.recyclerview.widget.RecyclerView;

import com.drarezo.log.MLog;
import com.branoro.ConnectApplication;

import java.util.ArrayDeque;

/**
 * Forwards adapter notifications only while the RecyclerView is idle and not computing layout.
 * Otherwise it queues the call and retries the queue in order on the main looper every DEALY ms
 * until it can go through.
 */
@Deprecated
public class SessionAdapterBean {

    private RecyclerView.Adapter adapter;
    private RecyclerView recyclerView;
    private Context context;
    /**
     * Delay in milliseconds between drain attempts.
     */
    private static final int DEALY = 300;
    /**
     * Deferred adapter calls, oldest first; its size also shows whether a drain is already
     * scheduled.
     */
    private final ArrayDeque<Runnable> pending = new ArrayDeque<>();

    private SessionAdapterBean() {
    }

    public static SessionAdapterBean builder(){
        return new SessionAdapterBean();
    }

    public SessionAdapterBean context(Context context) {
        this.context = context;
        return this;
    }

    public SessionAdapterBean adapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        return this;
    }

    public SessionAdapterBean recyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        return this;
    }


    /**
     * Every notify method follows this pattern: run now when canNotify allows, otherwise queue a
     * lambda. Positions and counts are captured when the method is called, not when the queued
     * lambda runs.
     */
    public final SessionAdapterBean notifyDataSetChanged() {
        if (canNotify()){
            try {
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                MLog.e(e);
                reportError(e);
            }
        }else {
            // The queued call is retried in order, so it keeps waiting while scrolling or
            // layout continues.
            defer(() -> adapter.notifyDataSetChanged());
        }
        return this;
    }

    public final SessionAdapterBean notifyItemChanged(int position) {
        if (canNotify()){
            try {
                adapter.notifyItemChanged(position);
            } catch (Exception e) {
                MLog.e(e);
                reportError(e);
            }
        }else {
            defer(() -> adapter.notifyItemChanged(position));
        }
        return this;
    }

    /**
     * Forwarded as a one-item range change so the payload is kept.
     */
    public final SessionAdapterBean notifyItemChanged(final int position, Object payload) {
        if (canNotify()){
            try {
                adapter.notifyItemRangeChanged(position,1,payload);
            } catch (Exception e) {
                MLog.e(e);
                reportError(e);
            }
        }else {
            defer(() -> adapter.notifyItemRangeChanged(position,1,payload));
        }
        return this;
    }

    public final SessionAdapterBean notifyItemRangeChanged(final int positionStart, final int itemCount) {
        if (canNotify()){
            try {
                adapter.notifyItemRangeChanged(positionStart,itemCount);
            } catch (Exception e) {
                MLog.e(e);
                reportError(e);
            }
        }else {
            defer(() -> adapter.notifyItemRangeChanged(positionStart,itemCount));
        }
        return this;
    }

    public final SessionAdapterBean notifyItemRangeChanged(final int positionStart, final int itemCount,
                              Object payload) {
        if (canNotify()){
            try {
                adapter.notifyItemRangeChanged(positionStart,itemCount,payload);
            } catch (Exception e) {
                MLog.e(e);
                reportError(e);
            }
        }else {
            defer(() -> adapter.notifyItemRangeChanged(positionStart,itemCount,payload));
        }
        return this;
    }

    /**
     * Forwarded as a one-item range insert.
     */
    public final SessionAdapterBean notifyItemInserted(final int position) {
        if (canNotify()){
            try {
                adapter.notifyItemRangeInserted(position,1);
            } catch (Exception e) {
                MLog.e(e);
                reportError(e);
            }
        }else {
            defer(() -> adapter.notifyItemRangeInserted(position, 1));

        }
        return this;
    }

    public final SessionAdapterBean notifyItemMoved(int fromPosition, int toPosition) {
        if (canNotify()){
            try {
                adapter.notifyItemMoved(fromPosition,toPosition);
            } catch (Exception e) {
                MLog.e(e);
                reportError(e);
            }
        }else {
            defer(() -> adapter.notifyItemMoved(fromPosition,toPosition));
        }
        return this;
    }

    public final SessionAdapterBean notifyItemRangeInserted(final int positionStart, final int itemCount) {
        if (canNotify()){
            try {
                adapter.notifyItemRangeInserted(positionStart,itemCount);
            } catch (Exception e) {
                MLog.e(e);
                reportError(e);
            }
        }else {
            defer(() -> adapter.notifyItemRangeInserted(positionStart,itemCount));
        }
        return this;
    }

    /**
     * Forwarded as a one-item range removal.
     */
    public final SessionAdapterBean notifyItemRemoved(final int position) {
        if (canNotify()){
            try {
                adapter.notifyItemRangeRemoved(position,1);
            } catch (Exception e) {
                MLog.e(e);
                reportError(e);
            }
        }else {
            defer(() -> adapter.notifyItemRangeRemoved(position,1));

        }
        return this;
    }

    public final SessionAdapterBean notifyItemRangeRemoved(int positionStart, int itemCount) {
        if (canNotify()){
            try {
                adapter.notifyItemRangeRemoved(positionStart,itemCount);
            } catch (Exception e) {
                MLog.e(e);
                reportError(e);
            }
        }else {
            defer(() -> adapter.notifyItemRangeRemoved(positionStart,itemCount));
        }
        return this;
    }

    /**
     * Requiring an empty queue keeps calls in order: while anything is waiting, new calls join the
     * queue behind it.
     */
    private boolean canNotify(){
        return pending.isEmpty() && isIdle();
    }

    /**
     * With no RecyclerView set this is false, so every call is queued and drain keeps rescheduling
     * itself.
     */
    private boolean isIdle(){
        return recyclerView != null && recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.isComputingLayout();
    }

    /**
     * Only the call that takes the queue from empty to one item schedules a drain, so at most one
     * drain is pending at a time.
     */
    private void defer(Runnable call) {
        pending.add(call);
        if (pending.size() == 1) {
            new Handler(context.getMainLooper()).postDelayed(this::drain, DEALY);
        }
    }

    /**
     * Runs queued calls in order while the list stays idle. A failing call is logged and reported,
     * and the next call still runs. If anything is left, drain tries again after DEALY ms.
     */
    private void drain() {
        while (!pending.isEmpty() && isIdle()) {
            try {
                pending.poll().run();
            } catch (Exception e) {
                MLog.e(e);
                reportError(e);
            }
        }
        if (!pending.isEmpty()) {
            new Handler(context.getMainLooper()).postDelayed(this::drain, DEALY);
        }
    }

    private void reportError(Exception e){
        ConnectApplication.getInstance().reportError(e);
    }


}
