/*
 * Appends one extra "add" cell after every row of an inner adapter, so the list has
 * inner.getItemCount() + 1 positions and the add cell always sits last. Inner rows keep their own
 * positions, view types and view holders. Range events from the inner adapter are therefore passed
 * on with the same positions, and moves become a full refresh. The add cell is inflated from the
 * given layout and, when clicked, calls the current OnAddListener. FooterViewAdapter is a separate
 * adapter that shows one given view followed by blank filler cells of the same height.
 */
package com.branoro.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The rows of an inner adapter followed by one "add" cell inflated from a layout. Changes of the
 * inner adapter refresh the whole list; the add cell is not one of the inner adapter's items.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class FooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // View type of the add cell; an inner adapter must not use this value, or its rows would be
    // created as add cells.
    private static final int TYPE_ADD = Integer.MAX_VALUE - 1;

    private final int layout;
    private final RecyclerView.Adapter inner;
    private OnAddListener onAddListener;

    public FooterAdapter(int layout, RecyclerView.Adapter inner) {
        this.layout = layout;
        this.inner = inner;
        inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                // Inner positions need no offset because the inner rows start at position 0.
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart, itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    public void setOnAddListener(OnAddListener onAddListener) {
        this.onAddListener = onAddListener;
    }

    @Override
    public int getItemCount() {
        // An empty inner adapter still gives one item: the add cell at position 0.
        return inner.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With three inner rows, positions 0 to 2 take the inner types and position 3 takes
        // TYPE_ADD.
        return position < inner.getItemCount() ? inner.getItemViewType(position) : TYPE_ADD;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_ADD) {
            return new FooterViewAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
        }
        return inner.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (position < inner.getItemCount()) {
            inner.onBindViewHolder(holder, position);
        } else {
            // The listener field is read at click time, so a listener set after binding still
            // applies, and a null listener makes the click do nothing.
            holder.itemView.setOnClickListener(v -> {
                if (onAddListener != null) {
                    onAddListener.onAdd();
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull java.util.List<Object> payloads) {
        if (position < inner.getItemCount()) {
            inner.onBindViewHolder(holder, position, payloads);
        } else {
            // Payloads are ignored for the add cell; it is simply bound again in full.
            onBindViewHolder(holder, position);
        }
    }

    public interface OnAddListener {
        void onAdd();
    }

    public interface OnItemClickListener {
        void onItemClick(View view);
    }

    /**
     * A footer: the given view, then fillCount blank cells of its height (to finish a grid row).
     * Counts no rows while hidden.
     */
    public static class FooterViewAdapter extends RecyclerView.Adapter<FooterViewAdapter.ViewHolder> {
        private static final int TYPE_FOOTER = 0;
        private static final int TYPE_FILL = 1;

        private final View view;
        private int fillCount;
        private boolean visible = true;
        private OnItemClickListener onItemClickListener;

        public FooterViewAdapter(View view) {
            this.view = view;
        }

        public void setFillCount(int fillCount) {
            // Setting the same count again triggers no refresh.
            if (this.fillCount != fillCount) {
                this.fillCount = fillCount;
                notifyDataSetChanged();
            }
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
            // With fillCount 2 this gives three items, the footer and then two blanks; while
            // hidden it gives none.
            return visible ? 1 + fillCount : 0;
        }

        @Override
        public int getItemViewType(int position) {
            return position == 0 ? TYPE_FOOTER : TYPE_FILL;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_FOOTER) {
                // The one footer view is reused for every footer holder, so it is first detached
                // from any earlier parent, since a view can have only one parent.
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                return new ViewHolder(view);
            }
            View blank = new View(parent.getContext());
            // Blanks copy the footer's layout height, for example 120 pixels, and fall back to
            // WRAP_CONTENT when the footer has no layout params yet.
            ViewGroup.LayoutParams params = view.getLayoutParams();
            int height = params != null ? params.height : ViewGroup.LayoutParams.WRAP_CONTENT;
            blank.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            return new ViewHolder(blank);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Only the footer row gets the click listener; filler cells stay without one.
            if (position == 0 && onItemClickListener != null) {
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
