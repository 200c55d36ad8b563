/*
 * Provides the shared row model for search result lists: an optional header row, the data rows,
 * and an optional footer row that caps how much data is shown. getItemCount and getItemViewType
 * derive the rows from showHeader, showFooter and the data size. onBindViewHolder dispatches by
 * holder class to three hooks that subclasses override, and subclasses also create the item
 * holders. Data changes go through addData, replaceData and clear, which compare row counts before
 * and after to send range notifications. The keyword and the click listener are shared state that
 * subclass bind code reads.
 */
package com.drarezo.search.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarezo.contacts.choose.item.SelectedItem;
import com.drarezo.search.SearchEnv;
import com.branoro.map.en.R;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseSearchAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Cap on the data rows shown while the footer is on. It is also the size above which the
     * footer's text and icon become visible.
     */
    public static final int MAX_VISIBLE_ITEM = 3;
    public static final int HEADER = 0;
    public static final int ITEM = 1;
    public static final int FOOTER = 2;

    protected List<T> data;

    protected boolean showHeader = false;
    protected boolean showFooter = false;

    protected SearchEnv env;

    private String keyword;

    /**
     * A null list switches on both the header and the footer and starts empty. A non-null list is
     * stored as given, so later edits change the caller's list, and header and footer stay off
     * until set.
     */
    public BaseSearchAdapter(List<T> data, SearchEnv env) {
        if (data == null) {
            showHeader = true;
            showFooter = true;
            this.data = new ArrayList<>();
        } else {
            this.data = data;
        }
        this.env = env;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == HEADER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.p_search_recycler_item_category_title, parent, false);
            return new TitleHolder(view);
        }
        if (viewType == FOOTER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.p_search_recycler_item_category_footer, parent, false);
            return new FooterHolder(view);
        }
        // Subclasses handle ITEM before delegating here, so any other type ends in this exception.
        throw new IllegalArgumentException("Not support viewType");
    }


    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TitleHolder) {
            onBindTitleHolder((TitleHolder) holder, position);
        } else if (holder instanceof FooterHolder) {
            onBindFooterHolder((FooterHolder) holder, position);
        } else if (holder instanceof ItemHolder) {
            onBindItemHolder((ItemHolder) holder, position);
        }
    }

    protected void onBindTitleHolder(TitleHolder holder, int position) {

    }

    protected void onBindItemHolder(ItemHolder holder, int position) {

    }

    protected void onBindFooterHolder(FooterHolder holder, int position) {
        // For example, with 5 items the footer text and icon show, and with 3 or fewer they are
        // hidden. The footer row itself still counts and stays tappable.
        if (data != null && data.size() > MAX_VISIBLE_ITEM) {
            holder.description.setVisibility(View.VISIBLE);
            holder.icon.setVisibility(View.VISIBLE);
        } else {
            holder.description.setVisibility(View.GONE);
            holder.icon.setVisibility(View.GONE);
        }
        // The listener's default onFooterClick does nothing unless it is overridden.
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onFooterClick();
            }
        });
    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows, so the header and footer disappear as well.
        if (data == null || data.isEmpty()) return 0;
        // For example, 5 items with header and footer give min(5,3)+1+1 = 5 rows: header at 0,
        // items at 1 to 3, footer at 4. With the header only, the same 5 items give 6 rows.
        int count = data.size();
        if (showHeader) count++;
        // with a footer the list shows at most MAX_VISIBLE_ITEM items plus the footer and any header
        if (showFooter) count = Math.min(data.size(), MAX_VISIBLE_ITEM) + 1 + (showHeader ? 1 : 0);
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        // The footer is always the last row, found through getItemCount, so its position moves
        // with the cap.
        if (showHeader && position == 0) {
            viewType = HEADER;
        } else if (showFooter && position == getItemCount() - 1) {
            viewType = FOOTER;
        } else {
            viewType = ITEM;
        }
        return viewType;
    }

    public T getItem(int position) {
        // Converts an adapter position to a list index by skipping the header. The footer needs no
        // shift because it follows the items, but its position must not be passed here.
        if (showHeader) {
            position -= 1;
        }
        return data.get(position);
    }

    public static class TitleHolder extends RecyclerView.ViewHolder {
        @BindView(butterknife.R.id.title)
        public TextView title;

        public TitleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class FooterHolder extends RecyclerView.ViewHolder {
        @BindView(butterknife.R.id.icon)
        public ImageView icon;
        @BindView(com.branoro.wrap.R.id.description)
        public TextView description;

        public FooterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Base for data rows and has no views of its own. Subclasses add their fields and create it in
     * onCreateViewHolder.
     */
    public static class ItemHolder extends RecyclerView.ViewHolder {
        public ItemHolder(View itemView) {
            super(itemView);
        }
    }

    public void addData(List<T> data) {
        // Null or empty input does nothing.
        if (data != null && data.size() > 0) {
            // Counts are in rows, not items, so with the footer cap they can be equal. For
            // example, 5 items plus 3 more give 5 rows both before and after, so only a change
            // over rows 0 to 4 is sent.
            int oldSize = getItemCount();
            this.data.addAll(data);
            int newSize = getItemCount();
            // All existing rows are marked changed, since the header, the footer and the visible
            // items may show new content.
            if (oldSize > 0) {
                notifyItemRangeChanged(0, oldSize);
            }
            if (newSize > oldSize) {
                notifyItemRangeInserted(oldSize, newSize - oldSize);
            }
        }
    }

    public void replaceData(List<T> data) {
        // Counts rows before and after, marks the overlap as changed, and marks the difference as
        // removed or inserted. For example, 5 rows falling to 3 send a change over rows 0 to 2 and
        // a removal of 2 rows starting at 3. A null list just empties the data.
        int oldSize = getItemCount();
        this.data.clear();
        if (data != null) {
            this.data.addAll(data);
        }
        int newSize = getItemCount();
        if (oldSize > 0) {
            int count = newSize;
            if (oldSize > newSize) {
                notifyItemRangeChanged(0, count);
                count = oldSize - newSize;
                notifyItemRangeRemoved(newSize, count);
            } else if (oldSize == newSize) {
                notifyItemRangeChanged(0, count);
            } else {
                notifyItemRangeChanged(0, oldSize);
                count = newSize - oldSize;
                notifyItemRangeInserted(oldSize, count);
            }
        } else if (newSize > 0) {
            notifyItemRangeInserted(0, newSize);
        }
    }

    public void clear() {
        // Rows are counted before clearing, because getItemCount returns 0 afterwards.
        int count = getItemCount();
        if (count > 0) {
            data.clear();
            notifyItemRangeRemoved(0, count);
        }
    }

    /**
     * Changing the header or footer flags sends no notification, so rows already on screen keep
     * their old layout until the caller refreshes.
     */
    public void setShowFooter(boolean showFooter) {
        this.showFooter = showFooter;
    }

    public void setShowHeader(boolean showHeader) {
        this.showHeader = showHeader;
    }

    public String getKeyword() {
        return keyword;
    }

    /**
     * Read by subclasses when they bind names, so set it before new data is bound.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * onItemClick and onItemSelect must be implemented; onCheckChange and onFooterClick are
     * optional.
     */
    public interface OnItemClickListener<T> {
        void onItemClick(ItemHolder holder, T object);

        void onItemSelect(ItemHolder holder, SelectedItem object);

        default void onCheckChange(ItemHolder holder, SelectedItem object, boolean isChecked) {
        }

        default void onFooterClick() {
        }
    }

    /**
     * May be null; every use checks it before calling.
     */
    protected OnItemClickListener<T> mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
