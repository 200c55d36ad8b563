/*
 * Shows a list of comment rows, optionally preceded by one row that holds the total count. setList
 * replaces the comments, addList appends them and setTotal changes the count, and each calls
 * notifyDataSetChanged so every row is rebound. Every position goes through offset(), which is 1
 * when the total row is shown and 0 otherwise, so view type, item count and comment index stay in
 * step.
 */
package com.drarezo.app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.branoro.map.sdk.rest.result.CommentList;

import java.util.ArrayList;
import java.util.List;

/**
 * A module's comments. With showTotal the first row tells the total number of comments.
 */
public class AppCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types. TYPE_TOTAL can only occur at position 0, and only when showTotal is set, because
     * offset() is never more than 1.
     */
    private static final int TYPE_TOTAL = 0;
    private static final int TYPE_COMMENT = 1;

    private final boolean showTotal;
    private final List<CommentList.Comment> mList = new ArrayList<>();
    /**
     * Count shown in the total row. It is kept apart from mList's size, so it can differ from the
     * number of comments loaded so far.
     */
    private int total;

    public AppCommentAdapter(boolean showTotal) {
        this.showTotal = showTotal;
    }

    public void setTotal(int total) {
        this.total = total;
        notifyDataSetChanged();
    }

    public void setList(List<CommentList.Comment> list) {
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends without clearing, as for loading a further page. A null list only triggers a rebind.
     */
    public void addList(List<CommentList.Comment> list) {
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    private int offset() {
        return showTotal ? 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return position < offset() ? TYPE_TOTAL : TYPE_COMMENT;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        int layout = viewType == TYPE_TOTAL ? com.branoro.map.en.R.layout.view_app_comment_total
                : com.branoro.map.en.R.layout.view_app_comment_item;
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the inflated
        // row. The row is filled later by onBindViewHolder.
        return new RecyclerView.ViewHolder(inflater.inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        // The total row's root view is cast straight to TextView, so view_app_comment_total must
        // have a TextView as its root.
        if (getItemViewType(position) == TYPE_TOTAL) {
            ((TextView) view).setText(view.getContext().getString(com.branoro.map.en.R.string.app_comment_total, total));
            return;
        }
        // Skips past the total row. With showTotal and three comments, the count is 4 and position
        // 2 binds mList.get(1).
        CommentList.Comment comment = mList.get(position - offset());
        ((TextView) view.findViewById(com.branoro.map.en.R.id.comment_user)).setText(comment.getUserName());
        ((RatingBar) view.findViewById(com.branoro.map.en.R.id.comment_score)).setRating(comment.getScore());
        ((TextView) view.findViewById(com.branoro.map.en.R.id.comment_content)).setText(comment.getContent());
        ((TextView) view.findViewById(com.branoro.map.en.R.id.comment_time)).setText(comment.getCreateTime());
    }

    @Override
    public int getItemCount() {
        return offset() + mList.size();
    }
}
