package com.drarezo.session.bean;

import android.content.Context;
import android.os.Handler;

import androidx.recyclerview.widget.RecyclerView;

import com.drarezo.log.MLog;
import com.branoro.ConnectApplication;

/**
 * Forwards adapter notifications only while the RecyclerView is idle and not computing layout.
 * Otherwise it reposts the same call on the main looper every DEALY ms until it can go through.
 */
@Deprecated
public class SessionAdapterBean {

    private RecyclerView.Adapter adapter;
    private RecyclerView recyclerView;
    private Context context;
    /**
     * Retry delay in milliseconds.
     */
    private static final int DEALY = 300;

    private SessionAdapterBean() {
    }

    /**
     * Set context and recyclerView before notifying. The deferred path needs context for the main
     * looper, and canNotify needs recyclerView.
     */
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


    public final SessionAdapterBean notifyDataSetChanged() {
        if (canNotify()){
            try {
                // Exceptions from the adapter are logged and reported, not rethrown.
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                MLog.e(e);
                reportError(e);
            }
        }else {
            Handler handler = new Handler(context.getMainLooper());
            // The reposted call checks canNotify again, so it keeps waiting while scrolling or
            // layout continues.
            handler.postDelayed(this::notifyDataSetChanged,DEALY);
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
            Handler handler = new Handler(context.getMainLooper());
            handler.postDelayed(() -> notifyItemChanged(position),DEALY);
        }
        return this;
    }

    /**
     * The payload variant is sent as a change of a one-item range.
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
            Handler handler = new Handler(context.getMainLooper());
            handler.postDelayed(() -> notifyItemRangeChanged(position,1,payload),DEALY);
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
            Handler handler = new Handler(context.getMainLooper());
            handler.postDelayed(() -> notifyItemRangeChanged(positionStart,itemCount),DEALY);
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
            Handler handler = new Handler(context.getMainLooper());
            handler.postDelayed(() -> notifyItemRangeChanged(positionStart,itemCount,payload),DEALY);
        }
        return this;
    }

    /**
     * Inserts and removals of one item are sent as one-item ranges.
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
            Handler handler = new Handler(context.getMainLooper());
            handler.postDelayed(() -> notifyItemRangeInserted(position, 1),DEALY);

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
            Handler handler = new Handler(context.getMainLooper());
            handler.postDelayed(() -> notifyItemMoved(fromPosition,toPosition),DEALY);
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
            Handler handler = new Handler(context.getMainLooper());
            handler.postDelayed(() -> notifyItemRangeInserted(positionStart,itemCount),DEALY);
        }
        return this;
    }

    public final SessionAdapterBean notifyItemRemoved(final int position) {
        if (canNotify()){
            try {
                adapter.notifyItemRangeRemoved(position,1);
            } catch (Exception e) {
                MLog.e(e);
                reportError(e);
            }
        }else {
            Handler handler = new Handler(context.getMainLooper());
            handler.postDelayed(() -> notifyItemRangeRemoved(position,1),DEALY);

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
            Handler handler = new Handler(context.getMainLooper());
            handler.postDelayed(() -> notifyItemRangeRemoved(positionStart,itemCount),DEALY);
        }
        return this;
    }

    /**
     * Notifying while RecyclerView computes layout makes it throw, and changes are held back
     * during a scroll.
     */
    private boolean canNotify(){
        return recyclerView != null && recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.isComputingLayout();
    }

    private void reportError(Exception e){
        ConnectApplication.getInstance().reportError(e);
    }


}
