/*
 * Merges a header row and any number of adapters into one list, in that order. A list position is
 * turned into a part and a position inside it by walking the parts and summing their counts. Each
 * part keeps its own view types, which are mapped to list-wide types through a table that grows as
 * new (part, type) pairs are met, so onCreateViewHolder can send each type back to its owner.
 * Every change in any part, including showing or hiding the header, becomes a full refresh.
 */
package com.branoro.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One list of a header row (a view, or a layout inflated on demand; hidden with setVisible) over
 * the rows of any number of adapters, in order. Each adapter keeps its own view types and view
 * holders; a change in any of them refreshes the whole list.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class HeaderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final HeaderViewAdapter header;
    private final RecyclerView.Adapter[] adapters;
    // The header first, then the adapters in the order given; this is the order of rows in the
    // list.
    private final List<RecyclerView.Adapter> parts = new ArrayList<>();
    /**
     * The view types handed to RecyclerView: index i stands for (owner[i], localType[i]).
     */
    private final List<RecyclerView.Adapter> typeOwners = new ArrayList<>();
    // Runs parallel to typeOwners; both lists only grow, so a type number once handed out keeps
    // meaning the same pair.
    private final List<Integer> localTypes = new ArrayList<>();

    // Event positions are local to one part and are not shifted by the earlier parts' counts, so
    // each event is turned into a full refresh.
    private final RecyclerView.AdapterDataObserver forward = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            notifyDataSetChanged();
        }
    };

    public HeaderAdapter(View header, RecyclerView.Adapter... adapters) {
        this(new HeaderViewAdapter(header), adapters);
    }

    public HeaderAdapter(int headerLayout, RecyclerView.Adapter... adapters) {
        this(new HeaderViewAdapter(headerLayout), adapters);
    }

    private HeaderAdapter(HeaderViewAdapter header, RecyclerView.Adapter... adapters) {
        this.header = header;
        this.adapters = adapters;
        parts.add(header);
        parts.addAll(Arrays.asList(adapters));
        for (RecyclerView.Adapter part : parts) {
            // The one observer is registered on the header too, so its setVisible reaches the list
            // as a refresh.
            part.registerAdapterDataObserver(forward);
        }
    }

    /**
     * Shows or hides the header row.
     */
    public void setVisible(boolean visible) {
        header.setVisible(visible);
    }

    /**
     * The adapters under the header.
     */
    public RecyclerView.Adapter[] getAdapters() {
        return adapters;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (RecyclerView.Adapter part : parts) {
            count += part.getItemCount();
        }
        return count;
    }

    /**
     * The part the position falls in, and the position within it.
     */
    private Object[] locate(int position) {
        // With a visible header and adapters of 3 and 2 rows, position 0 is the header, position 3
        // is row 2 of the first adapter and position 4 is row 0 of the second.
        int start = 0;
        for (RecyclerView.Adapter part : parts) {
            int count = part.getItemCount();
            if (position < start + count) {
                return new Object[]{part, position - start};
            }
            start += count;
        }
        // A position at or past the total row count ends up here.
        throw new IndexOutOfBoundsException("Position " + position + " of " + start);
    }

    @Override
    public int getItemViewType(int position) {
        Object[] at = locate(position);
        RecyclerView.Adapter part = (RecyclerView.Adapter) at[0];
        int localType = part.getItemViewType((Integer) at[1]);
        for (int i = 0; i < typeOwners.size(); i++) {
            // Parts are matched by identity and local types by value.
            if (typeOwners.get(i) == part && localTypes.get(i) == localType) {
                return i;
            }
        }
        // A pair not seen before gets the next number; for example, if met in this order, the
        // header's type 0 becomes 0 and the first adapter's type 0 then becomes 1, since their
        // owners differ.
        typeOwners.add(part);
        localTypes.add(localType);
        return typeOwners.size() - 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Relies on getItemViewType having already registered viewType, which RecyclerView asks
        // for before creating a holder.
        return typeOwners.get(viewType).onCreateViewHolder(parent, localTypes.get(viewType));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The part binds with its own local position, not the list position.
        Object[] at = locate(position);
        ((RecyclerView.Adapter) at[0]).onBindViewHolder(holder, (Integer) at[1]);
    }

    public interface OnItemClickListener {
        void onItemClick(View view);
    }

    /**
     * One row: a given view, or a layout inflated into the list. Counts no rows while hidden.
     */
    public static class HeaderViewAdapter extends RecyclerView.Adapter<HeaderViewAdapter.ViewHolder> {
        private final View view;
        private final int layout;
        private boolean visible = true;
        private OnItemClickListener onItemClickListener;

        public HeaderViewAdapter(View view) {
            this.view = view;
            this.layout = 0;
        }

        public HeaderViewAdapter(int layout) {
            this.view = null;
            this.layout = layout;
        }

        public void setVisible(boolean visible) {
            if (this.visible != visible) {
                this.visible = visible;
                notifyDataSetChanged();
            }
        }

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }

        @Override
        public int getItemCount() {
            return visible ? 1 : 0;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // A given view is reused for every header holder and is detached from any earlier
            // parent first; without one, the layout is inflated anew each time.
            View itemView = view;
            if (itemView == null) {
                itemView = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
            } else if (itemView.getParent() instanceof ViewGroup) {
                ((ViewGroup) itemView.getParent()).removeView(itemView);
            }
            return new ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            if (onItemClickListener != null) {
                // With no listener at bind time nothing is set, so the view keeps any listener it
                // had.
                holder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(v));
            }
        }

        public static class ViewHolder extends RecyclerView.ViewHolder {
            public ViewHolder(@NonNull View itemView) {
                super(itemView);
            }
        }
    }
}
