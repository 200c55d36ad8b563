/*
 * Binds each row of a MediaStore cursor to a thumbnail and a check box, and keeps the user's
 * selection in an ordered list that survives rebinding. Rows are matched to the selection by Item
 * id, because every bind builds a fresh Item from the cursor. A tap on the check box edits the
 * selection within the size limit; a tap elsewhere on the row is only passed to the listener.
 */
package com.drarezo.session.adapter;

import android.database.Cursor;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.drarezo.matisse.internal.entity.Item;
import com.drarezo.widget.adapter.RecyclerViewCursorAdapter;
import com.branoro.map.en.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat screen's strip of recent gallery items (a MediaStore cursor): tapping an item opens
 * the preview, its check box selects it, up to setMaxSelectedCount items in the order checked.
 */
public class ChatHorizontalPhotoAdapter extends RecyclerViewCursorAdapter<ChatHorizontalPhotoAdapter.ViewHolder> {

    private final ArrayList<Item> selected = new ArrayList<>();
    /**
     * There is no limit until setMaxSelectedCount is called.
     */
    private int maxSelectedCount = Integer.MAX_VALUE;
    private OnItemClickListener onItemClickListener;

    public ChatHorizontalPhotoAdapter(Cursor cursor) {
        super(cursor);
    }

    /**
     * Lowering the limit below the current count removes nothing; it only blocks further
     * additions.
     */
    public void setMaxSelectedCount(int maxSelectedCount) {
        this.maxSelectedCount = maxSelectedCount;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /** The checked items, in the order they were checked. */
    public ArrayList<Item> getSelectImageList() {
        // Returns the adapter's own list, not a copy, so a caller's changes alter the selection
        // with no redraw or callback.
        return selected;
    }

    public int getSelectCount() {
        return selected.size();
    }

    /** Replaces the selection (e.g. with what the picker or the preview returned). */
    public void replaceAll(List<Item> items) {
        selected.clear();
        if (items != null) {
            // Copies the elements, so the caller's list can change afterwards without touching the
            // selection.
            selected.addAll(items);
        }
        notifyDataSetChanged();
        if (onItemClickListener != null) {
            onItemClickListener.onCheckChange();
        }
    }

    /** Clears the selection. */
    public void reset() {
        replaceAll(null);
    }

    @Override
    public String getIdColumnName() {
        return MediaStore.MediaColumns._ID;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.p_session_recycler_item_chat_photo, parent, false);
        return new ViewHolder(v);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, Cursor cursor) {
        Item item = Item.valueOf(cursor);
        Glide.with(holder.thumb).load(item.getContentUri()).centerCrop().into(holder.thumb);
        // Any checked-change listener is removed before the programmatic setChecked, so restoring
        // a recycled row's state fires no callback.
        holder.check.setOnCheckedChangeListener(null);
        holder.check.setChecked(indexOf(item) >= 0);
        // The check box flips itself before this click listener runs, and is then set from the
        // selection again. For example, with a limit of 3 and 3 items selected, tapping a fourth
        // flips it on, the item is not added, and the box is set back off with isCheck false.
        holder.check.setOnClickListener(v -> {
            int index = indexOf(item);
            if (index >= 0) {
                selected.remove(index);
            } else if (selected.size() < maxSelectedCount) {
                selected.add(item);
            }
            boolean isCheck = indexOf(item) >= 0;
            holder.check.setChecked(isCheck);
            if (onItemClickListener != null) {
                onItemClickListener.onCheckChange(holder, item, isCheck);
            }
        });
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(holder, item);
            }
        });
    }

    /**
     * Scans the selection linearly by id and returns the position in selection order, or -1.
     */
    private int indexOf(Item item) {
        for (int i = 0; i < selected.size(); i++) {
            if (selected.get(i).id == item.id) {
                return i;
            }
        }
        return -1;
    }

    public interface OnItemClickListener {
        void onItemClick(ViewHolder holder, Item item);

        void onCheckChange(ViewHolder holder, Item item, boolean isCheck);

        /** The selection was replaced or cleared as a whole. */
        void onCheckChange();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView thumb;
        final CheckBox check;

        ViewHolder(View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.photo_thumb);
            check = itemView.findViewById(R.id.photo_check);
        }
    }
}
