package com.drarezo.widget.adapter;

import android.database.Cursor;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.implments.SwipeItemMangerImpl;
import com.daimajia.swipe.interfaces.SwipeAdapterInterface;
import com.daimajia.swipe.util.Attributes;

/**
 * A cursor adapter whose rows are swipe layouts; its item manager keeps which rows are open.
 */
public abstract class RecyclerViewCursorSwipeAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerViewCursorAdapter<VH>
        implements SwipeAdapterInterface {

    public SwipeItemMangerImpl mItemManger = new SwipeItemMangerImpl(this);

    public RecyclerViewCursorSwipeAdapter(Cursor cursor) {
        super(cursor);
    }

    public void setMode(Attributes.Mode mode) {
        mItemManger.setMode(mode);
    }
}
