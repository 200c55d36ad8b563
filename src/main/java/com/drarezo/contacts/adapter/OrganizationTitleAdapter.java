/*
 * Shows the path of departments from the root to the current level as a list of clickable titles.
 * add pushes a level, and remove trims the path back to a clicked level. onBindViewHolder gives
 * the first entry no arrow and a left margin, and the last one the line and its own text color.
 * setData and clearData send no change notification, so the caller must refresh afterwards.
 */
package com.drarezo.contacts.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarezo.util.SizeUtils;
import com.branoro.map.en.R;
import com.branoro.model.OrganizationDepart;
import com.branoro.model.OrganizationNode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class OrganizationTitleAdapter extends RecyclerView.Adapter<OrganizationTitleAdapter.ViewHolder> {

    /**
     * Root first, current level last; getData returns this live list, so changes made through it
     * skip all notifications.
     */
    private List<OrganizationNode> mNodeList = new ArrayList<>();

    private OnItemClickListener onItemClickListener;

    public void setData(Collection<? extends OrganizationNode> nodes) {
        mNodeList.clear();
        if (nodes != null) {
            mNodeList.addAll(nodes);
        }
    }

    public void clearData() {
        mNodeList.clear();
    }

    public List<OrganizationNode> getData() {
        return mNodeList;
    }

    /**
     * Keeps levels 0 to position and drops the rest; nothing happens with a single level or a
     * click on the last entry. With four levels and position 1, moveCount is 2 and indices 2 and 3
     * go. Index 1 is then rebound to take the last-entry style.
     */
    public void remove(int position) {
        if (mNodeList.size() > 1) {//最后一层不可以点击
            if (position != mNodeList.size() - 1) {//最后一个数据不可以点击
                int moveCount = mNodeList.size() - 1 - position;
                // The dropped levels are removed from the list itself, which keeps positions
                // 0 to position.
                mNodeList.subList(position + 1, mNodeList.size()).clear();
                notifyItemRangeRemoved(position + 1, moveCount);
                notifyItemChanged(position);
            }
        }
    }

    public void add(OrganizationDepart item) {
        int size = mNodeList.size();
        mNodeList.add(item);
        notifyItemInserted(size);
        // The former last entry is rebound so it loses the last-entry style.
        notifyItemChanged(size - 1);
    }

    /**
     * Returns null for a position outside the list.
     */
    public OrganizationNode getItem(int position) {
        if (position < mNodeList.size() && position > -1) {
            return mNodeList.get(position);
        }
        return null;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_organization_title_list_item, parent, false);
        // Replaces the inflated params so each entry is as wide as its content and as tall as its
        // parent.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(layoutParams);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final OrganizationNode node = mNodeList.get(position);
        if (TextUtils.isEmpty(node.getName())) {
            holder.title_tv.setText(holder.itemView.getContext().getString(R.string.midea));
        } else {
            holder.title_tv.setText(node.getName());
        }
        boolean isLast = (getItemCount() - 1) == position;
        holder.arrow.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.title_tv.getLayoutParams();
        // The margin is reset to 0 on later entries because holders are recycled.
        layoutParams.leftMargin = SizeUtils.dp2px(holder.title_tv.getContext(), position == 0 ? 15 : 0);
        holder.title_tv.setLayoutParams(layoutParams);
        holder.line.setVisibility(isLast ? View.VISIBLE : View.GONE);
        holder.title_tv.setTextColor(isLast ? 0xFF1897F2 : 0xFF6C7880);
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // getAdapterPosition is read at click time, so the position stays current after
                // add or remove without a rebind.
                onItemClickListener.onItemClick(v, holder.getAdapterPosition(), node);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mNodeList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position, OrganizationNode item);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title_tv;
        View line;
        View arrow;

        public ViewHolder(View itemView) {
            super(itemView);
            title_tv = itemView.findViewById(com.branoro.wrap.R.id.title_tv);
            arrow = itemView.findViewById(com.branoro.wrap.R.id.arrow);
            line = itemView.findViewById(R.id.line);
        }
    }
}
