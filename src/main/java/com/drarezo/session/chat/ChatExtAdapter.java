/*
 * Shows ChatExt entries in a grid, one item view per entry with its name and icon, and reports
 * taps to a single listener. Clicks reach the listener through one RxBinding stream per item view,
 * throttled so quick repeated taps yield one event and posted back onto the view. Each view's
 * subscription is kept in a weak map, so rebinding a recycled view drops the earlier subscription
 * first.
 */
package com.drarezo.session.chat;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding2.view.RxView;
import com.branoro.map.en.R;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;

class ChatExtAdapter extends RecyclerView.Adapter<ChatExtHolder> {

    ChatExt[] array;

    /**
     * Weak keys let the map drop entries for views that are no longer referenced elsewhere.
     */
    private final Map<android.view.View, Disposable> clickSubscriptions = new WeakHashMap<>();

    ChatExtAdapter(ChatExt... references) {
        array = references;
    }

    @Override
    public ChatExtHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChatExtHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.chat_add_grid_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ChatExtHolder holder, int position) {
        ChatExt reference = array[position];
        holder.addItem.setText(reference.getNameRes());
        holder.icon.setImageResource(reference.getIconRes());
        // Disposing the old subscription before subscribing again keeps a recycled view from
        // firing for the entry it showed before, or from firing twice.
        Disposable previous = clickSubscriptions.remove(holder.itemView);
        if (previous != null) {
            previous.dispose();
        }
        clickSubscriptions.put(holder.itemView, RxView.clicks(holder.itemView)
                .throttleLast(500, TimeUnit.MILLISECONDS)
                .subscribe(unit -> holder.itemView.post(() -> {
                    // The listener is read at click time, so it may be set after binding, and
                    // clicks are dropped while none is set.
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(reference);
                    }
                })));
    }

    @Override
    public int getItemCount() {
        return array.length;
    }

    OnItemClickListener mOnItemClickListener;

    interface OnItemClickListener {
        void onItemClick(ChatExt ext);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
