/*
 * Draws a divider under each visible row of a RecyclerView and reserves bottom space for it. The
 * divider is a transparent ColorDrawable, and its intrinsic size sets both the drawn height and
 * the reserved space.
 */
package com.drarezo.session.widget.sessionshortcut;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 自定义分割线
 */
public  class SessionShortcutDecoration extends RecyclerView.ItemDecoration {
    private Drawable mDivider;
    private Context context;

    public SessionShortcutDecoration(Context context) {
        this.context = context;
        // A ColorDrawable reports -1 for intrinsic width and height, so the divider has no size of
        // its own and draws nothing visible.
        mDivider = new ColorDrawable(Color.TRANSPARENT);
    }


    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // 左边和右边距离父布局的距离
        int left = parent.getPaddingLeft();
        // The divider spans the list's inner width, between its left and right padding.
        int right = parent.getWidth()- parent.getPaddingRight();

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // item底部离父布局的距离
            int top = child.getBottom() + params.bottomMargin +
                    Math.round(child.getTranslationY());
            // 分割线的底部
            int bottom = top + mDivider.getIntrinsicHeight();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The intrinsic width is -1 here, so Math.max clamps it to 0 and no space is added below
        // rows.
        outRect.set(0, 0, 0, Math.max(0, mDivider.getIntrinsicWidth()));
    }

}
