package com.branoro.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a line above each row whose holder is a GroupDivider: across the whole width for the
 * row that begins a group, inset from the left by the holder's padding for the rows inside it.
 */
public class GroupDividerItemDecoration extends RecyclerView.ItemDecoration {

    /** Where a row stands in its group. */
    public enum Type {
        BEGIN, MIDDLE
    }

    /** Implemented by the holders whose rows get dividers. */
    public interface GroupDivider {
        Type getType();

        int getPadding();
    }

    private final Paint paint = new Paint();
    private final int height;

    public GroupDividerItemDecoration(int color, int height) {
        this.height = height;
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildViewHolder(view) instanceof GroupDivider) {
            outRect.top = height;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.ViewHolder holder = parent.getChildViewHolder(child);
            if (!(holder instanceof GroupDivider)) {
                continue;
            }
            GroupDivider divider = (GroupDivider) holder;
            int left = divider.getType() == Type.BEGIN ? parent.getPaddingLeft() : parent.getPaddingLeft() + divider.getPadding();
            c.drawRect(left, child.getTop() - height, parent.getWidth() - parent.getPaddingRight(), child.getTop(), paint);
        }
    }
}
