/*
 * Concatenates child adapters in the order given. A merged position is walked through each child's
 * current count until it falls inside one child, and that child handles it at its local position.
 * View types are remapped through a shared list of (child index, child type) pairs, so equal type
 * numbers from different children never collide. Each child's change notices are re-sent shifted
 * by the total count of the children before it.
 */
package com.drarezo.widget.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows several adapters one after another in one RecyclerView. Each adapter's view types are
 * kept apart, and its change notices are passed on at its offset.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class MergeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // List order is display order; offsets are recomputed from current counts each time rather
    // than cached.
    private final List<RecyclerView.Adapter> mAdapters = new ArrayList<>();
    /** Merged view type -> [adapter index, the adapter's own view type]. */
    private final List<int[]> mViewTypes = new ArrayList<>();

    public MergeAdapter(RecyclerView.Adapter... adapters) {
        // Null adapters are skipped, so they take no slot and shift the indices of later children
        // down.
        for (RecyclerView.Adapter adapter : adapters) {
            if (adapter != null) {
                addAdapter(adapter);
            }
        }
    }

    private void addAdapter(final RecyclerView.Adapter adapter) {
        mAdapters.add(adapter);
        // One observer is registered per child and never removed. onChanged carries no range, so
        // it refreshes the whole merged list.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(offsetOf(adapter) + positionStart, itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(offsetOf(adapter) + positionStart, itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(offsetOf(adapter) + positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(offsetOf(adapter) + positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // Each moved item is reported as its own move, with both positions shifted by the
                // same offset.
                int offset = offsetOf(adapter);
                for (int i = 0; i < itemCount; i++) {
                    notifyItemMoved(offset + fromPosition + i, offset + toPosition + i);
                }
            }
        });
    }

    // Sums the counts of the children ahead of the given one, compared by identity; e.g. counts 3
    // and 5 give offset 3 for the second child.
    private int offsetOf(RecyclerView.Adapter adapter) {
        int offset = 0;
        for (RecyclerView.Adapter a : mAdapters) {
            if (a == adapter) {
                return offset;
            }
            offset += a.getItemCount();
        }
        return offset;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (RecyclerView.Adapter adapter : mAdapters) {
            count += adapter.getItemCount();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: children with counts 3 and 5, position 4. Since 4 is not below 3 it becomes 1,
        // and the second child's type for its item 1 is used. Merged types are numbered on first
        // sight, so child 0 type 0 might become 0 and child 1 type 0 become 1.
        for (int i = 0; i < mAdapters.size(); i++) {
            RecyclerView.Adapter adapter = mAdapters.get(i);
            if (position < adapter.getItemCount()) {
                int type = adapter.getItemViewType(position);
                for (int t = 0; t < mViewTypes.size(); t++) {
                    int[] pair = mViewTypes.get(t);
                    if (pair[0] == i && pair[1] == type) {
                        return t;
                    }
                }
                mViewTypes.add(new int[]{i, type});
                return mViewTypes.size() - 1;
            }
            position -= adapter.getItemCount();
        }
        throw new IndexOutOfBoundsException("position " + position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Relies on getItemViewType having produced this merged type earlier, since entries are
        // only added there.
        int[] pair = mViewTypes.get(viewType);
        return mAdapters.get(pair[0]).onCreateViewHolder(parent, pair[1]);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Same position walk as getItemViewType; a position past the total binds nothing.
        for (RecyclerView.Adapter adapter : mAdapters) {
            if (position < adapter.getItemCount()) {
                adapter.onBindViewHolder(holder, position);
                return;
            }
            position -= adapter.getItemCount();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        for (RecyclerView.Adapter adapter : mAdapters) {
            if (position < adapter.getItemCount()) {
                adapter.onBindViewHolder(holder, position, payloads);
                return;
            }
            position -= adapter.getItemCount();
        }
    }
}
