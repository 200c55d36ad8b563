/*
 * Maps adapter positions one-to-one onto rows of a swappable Cursor. The cursor's data-set
 * observer flips a validity flag, and while it is false the adapter reports zero items. Ids come
 * from a column whose index is looked up by name at swap time.
 */
package com.drarezo.widget.adapter;

import android.database.Cursor;
import android.database.DataSetObserver;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView adapter over a Cursor: one row per cursor row, stable ids from the column
 * getIdColumnName() names; swapCursor replaces the cursor (the old one is returned, not closed).
 */
public abstract class RecyclerViewCursorAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private Cursor mCursor;
    private boolean mDataValid;
    private int mIdColumn = -1;
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            mDataValid = true;
            notifyDataSetChanged();
        }

        @Override
        public void onInvalidated() {
            // After invalidation getItemCount is 0 until the cursor reports a change again.
            mDataValid = false;
            notifyDataSetChanged();
        }
    };

    public RecyclerViewCursorAdapter(Cursor cursor) {
        // Stable ids must be declared before any observer registers. The swap that follows calls
        // the abstract getIdColumnName during construction, so subclasses must not depend on their
        // own fields there.
        setHasStableIds(true);
        swapCursor(cursor);
    }

    /** The column holding each row's id. */
    public abstract String getIdColumnName();

    protected abstract void onBindViewHolder(VH holder, Cursor cursor);

    public Cursor getCursor() {
        return mCursor;
    }

    public Cursor swapCursor(Cursor newCursor) {
        // Passing the current cursor again changes nothing and returns null, not that cursor.
        if (newCursor == mCursor) {
            return null;
        }
        Cursor old = mCursor;
        if (old != null) {
            old.unregisterDataSetObserver(mObserver);
        }
        mCursor = newCursor;
        if (newCursor != null) {
            newCursor.registerDataSetObserver(mObserver);
            // This is -1 when the column is absent, and getItemId then returns NO_ID for every
            // row.
            mIdColumn = newCursor.getColumnIndex(getIdColumnName());
            mDataValid = true;
        } else {
            mIdColumn = -1;
            mDataValid = false;
        }
        notifyDataSetChanged();
        return old;
    }

    @Override
    public int getItemCount() {
        return mDataValid && mCursor != null ? mCursor.getCount() : 0;
    }

    @Override
    public long getItemId(int position) {
        if (mDataValid && mCursor != null && mIdColumn >= 0 && mCursor.moveToPosition(position)) {
            return mCursor.getLong(mIdColumn);
        }
        return RecyclerView.NO_ID;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // The cursor is moved to the row before the subclass callback runs, so the subclass reads
        // the current row without moving it.
        if (!mDataValid || mCursor == null || !mCursor.moveToPosition(position)) {
            throw new IllegalStateException("no cursor row at " + position);
        }
        onBindViewHolder(holder, mCursor);
    }
}
