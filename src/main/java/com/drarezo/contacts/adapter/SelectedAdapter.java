/*
 * Shows the current selection of users, groups, departments and sessions in a RecyclerView, either
 * as a horizontal strip capped at maxVisibleCount or as a full vertical list. Two collections hold
 * the same items: selectedItemSet answers membership, and selectedItemList gives display order and
 * the positions used in notify calls. Every mutator updates both and then notifies the adapter.
 * The orientation is read when the adapter attaches to a RecyclerView with a LinearLayoutManager,
 * and from then on it picks the inflated layout and the row cap. As an androidx Observer,
 * onChanged replaces the whole selection with each non-null set it receives.
 */
package com.drarezo.contacts.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.transition.Transition;
import com.drarezo.contacts.choose.ChooseEnv;
import com.drarezo.contacts.choose.item.DeptSelectedItem;
import com.drarezo.contacts.choose.item.GroupSelectedItem;
import com.drarezo.contacts.choose.item.SelectedItem;
import com.drarezo.contacts.choose.item.SessionSelectedItem;
import com.drarezo.contacts.choose.item.UserSelectedItem;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.util.ResUtils;
import com.branoro.glide.GlideUtil;
import com.branoro.glide.target.UserTarget;
import com.branoro.map.en.R;
import com.branoro.model.OrganizationUser;
import com.branoro.utils.AvChatUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class SelectedAdapter extends RecyclerView.Adapter<SelectedAdapter.ViewHolder> implements Observer<Set<SelectedItem>> {

    /**
     * A non-null set passed to a constructor is kept as this field, not copied, so the caller sees
     * the changes made here.
     */
    private Set<SelectedItem> selectedItemSet;
    /**
     * Holds the same items as selectedItemSet, in the order shown; adapter positions index into
     * this list.
     */
    private List<SelectedItem> selectedItemList = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    /**
     * Set only in onAttachedToRecyclerView, so it is false until then, and the horizontal layout
     * and maxVisibleCount cap apply by default.
     */
    private boolean isVertical = false;
    private ChooseEnv chooseEnv;
    private boolean showFileTransfer;
    /**
     * Used in horizontal mode only. When there are more items than this, the last visible row
     * becomes a "more" button.
     */
    private int maxVisibleCount = Integer.MAX_VALUE;

    /**
     * Stable ids come from getItemId, which hashes each item's uniqueKey.
     */
    private SelectedAdapter() {
        setHasStableIds(true);
    }

    public SelectedAdapter(Set<SelectedItem> selectedItemSet) {
        this();
        // A null set gives an empty LinkedHashSet, which keeps insertion order like the list.
        if (selectedItemSet != null) {
            this.selectedItemList.addAll(selectedItemSet);
            this.selectedItemSet = selectedItemSet;
        } else {
            this.selectedItemSet = new LinkedHashSet<>();
        }
    }

    public SelectedAdapter(ChooseEnv chooseEnv, Set<SelectedItem> selectedItemSet) {
        this();
        this.chooseEnv = chooseEnv;
        if (selectedItemSet != null) {
            this.selectedItemList.addAll(selectedItemSet);
            this.selectedItemSet = selectedItemSet;
        } else {
            this.selectedItemSet = new LinkedHashSet<>();
        }
    }

    /**
     * For example, maxVisibleCount 5 with 8 selected items shows four items and a "more" row in
     * horizontal mode.
     */
    public SelectedAdapter(Set<SelectedItem> selectedItemSet, int maxVisibleCount) {
        this(selectedItemSet);
        this.maxVisibleCount = maxVisibleCount;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // Layout managers that are not LinearLayoutManager leave isVertical unchanged.
        if (recyclerView.getLayoutManager() != null && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            isVertical = ((LinearLayoutManager) recyclerView.getLayoutManager()).getOrientation() == RecyclerView.VERTICAL;
        }
    }

    @NonNull
    @Override
    public SelectedAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Vertical lists use the full contact row layout; horizontal ones use the compact
        // selected-contact layout.
        if (isVertical) {
            return new SelectedAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.p_contacts_recycle_item_contact, parent, false));
        }
        return new SelectedAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.p_contacts_recylce_item_selected_contact, parent, false));

    }

    @Override
    public void onBindViewHolder(@NonNull SelectedAdapter.ViewHolder holder, int position) {
        // if item count > maxVisibleCount then show a button like more
        if (!isVertical && selectedItemList.size() > maxVisibleCount && position == maxVisibleCount - 1) {
            // For example, with 8 items and maxVisibleCount 5, getItemCount is 5 and position 4
            // becomes this row. Its click passes a null item to the listener.
            holder.avatar.setImageResource(R.drawable.p_contacts_selected_more_icon);
            holder.name.setText(null);
            holder.itemView.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(holder, null);
                }
            });
            return;
        }
        final SelectedItem item = selectedItemList.get(position);
        // Group items keep their own name. All others go through selectForwardName, which returns
        // the name as given.
        if (item.avatarKey() instanceof TeamInfo) {//群
            holder.name.setText(item.name());
        } else {
            holder.name.setText(selectForwardName(item.appkey(), item.name()));
        }
        // A recycled holder may still carry the "more" row's click listener, so it is cleared for
        // normal rows.
        holder.itemView.setOnClickListener(null);
        // A session item counts as a user when its avatarKey is a String, and as a group when
        // isGroup() is true.
        if (item instanceof UserSelectedItem || (item instanceof SessionSelectedItem && item.avatarKey() instanceof String)) {//用户
            // With showFileTransfer on, the signed-in user's own entry is drawn as the file
            // transfer icon and label instead of a contact.
            if (showFileTransfer && TextUtils.equals(item.avatarKey().toString(), MucSdk.uid())) {
                holder.avatar.setImageResource(R.drawable.p_contacts_file_transfer_icon);
                holder.name.setText(R.string.p_contacts_file_transfer);
            } else {
                String appkey = item.appkey();
                // Sets the link-app indicator for the item's appkey, then loads the avatar keyed
                // by avatarKey and appkey.
                AvChatUtil.otherAppUserIcon(holder.contactLinkAppImg, appkey);
                GlideUtil.createContactHead(holder.avatar, item.avatarKey().toString(), item.appkey());
                // reload the name from the contact info
                GlideUtil.loadContactInfo(new UserTarget<View>(holder.name) {
                    @Override
                    public void onResourceReady(OrganizationUser resource, Transition<? super OrganizationUser> transition) {
                        holder.name.setText(selectForwardName(resource.getAppkey(), resource.getName()));
                    }
                }, null, item.uniqueKey(), item.appkey());
            }
        } else if (item instanceof GroupSelectedItem || (item instanceof SessionSelectedItem && ((SessionSelectedItem) item).isGroup())) {//群
            // The cast relies on group and group-session items carrying a TeamInfo as avatarKey.
            GlideUtil.loadGroupHead(holder.avatar, (TeamInfo) item.avatarKey());
        } else if (item instanceof DeptSelectedItem) {//部门
            holder.avatar.setImageResource(R.drawable.wrap_default_group_icon);
        }
    }

    private String selectForwardName(String appkey, String name) {
        return name;
    }

    @Override
    public long getItemId(int position) {
        // Items with equal uniqueKey get the same id, which lets RecyclerView match their views
        // across full refreshes.
        return selectedItemList.get(position).uniqueKey().hashCode();
    }

    @Override
    public int getItemCount() {
        // Horizontal mode caps the row count at maxVisibleCount; vertical mode shows every item.
        if (!isVertical) {
            return Math.min(selectedItemList.size(), maxVisibleCount);
        }
        return selectedItemList.size();
    }

    public void showFileTransfer(boolean showFileTransfer) {
        this.showFileTransfer = showFileTransfer;
    }

    /**
     * Adding a department first drops any selected department that is its direct child or direct
     * parent. Non-department items are appended only if absent.
     */
    public void addSelectedItem(SelectedItem item) {
        if (item instanceof DeptSelectedItem) {
            Iterator<SelectedItem> iterator = selectedItemSet.iterator();
            while (iterator.hasNext()) {
                SelectedItem next = iterator.next();
                // only departments can be parents or children of a department
                if (!(next instanceof DeptSelectedItem)) {
                    continue;
                }
                DeptSelectedItem selectedItem = (DeptSelectedItem) next;
                // A selected department whose parentId equals the new item's key is its direct
                // child.
                if (TextUtils.equals(selectedItem.getDept().getParentId(), item.uniqueKey())) {
                    iterator.remove();
                    selectedItemList.remove(selectedItem);
                }
                // A selected department whose deptId equals the new item's parentId is its direct
                // parent.
                if (TextUtils.equals(selectedItem.getDept().getDeptId(), ((DeptSelectedItem) item).getDept().getParentId())) {
                    iterator.remove();
                    selectedItemList.remove(selectedItem);
                }
            }
            // add returns false for an item already present, which keeps the list free of
            // duplicates. The full refresh below covers the removals above, whose positions were
            // not tracked.
            if (selectedItemSet.add(item)) {
                selectedItemList.add(item);
            }
            notifyDataSetChanged();
        } else {
            if (!selectedItemSet.contains(item)) {
                // Appending at the old size lets one insert notification stand in for a full
                // refresh.
                int position = selectedItemList.size();
                selectedItemList.add(item);
                selectedItemSet.add(item);
                notifyItemInserted(position);
            }
        }
    }

    public void removeSelectedItem(SelectedItem item) {
        // Items not in the set are ignored. Membership comes from the set, the position from the
        // list.
        if (selectedItemSet.contains(item)) {
            int position = selectedItemList.indexOf(item);
            selectedItemList.remove(position);
            selectedItemSet.remove(item);
            notifyDataSetChanged();
        }
    }

    /**
     * Empties both collections, then restores the original selection when chooseEnv forbids
     * removing it, so those items survive a clear.
     */
    public void clear() {
        selectedItemList.clear();
        selectedItemSet.clear();
        if (chooseEnv != null && !chooseEnv.canRemoveOrigin() && chooseEnv.getOriginalSelectedItemSet() != null && chooseEnv.getOriginalSelectedItemSet().size() > 0) {
            selectedItemList.addAll(chooseEnv.getOriginalSelectedItemSet());
            selectedItemSet.addAll(chooseEnv.getOriginalSelectedItemSet());
        }
        notifyDataSetChanged();

    }

    /**
     * The argument's elements are copied into both collections, so later changes to the passed
     * list do not reach the adapter.
     */
    public void replaceAll(List<SelectedItem> selectedItemList) {
        this.selectedItemList.clear();
        this.selectedItemSet.clear();
        this.selectedItemList.addAll(selectedItemList);
        this.selectedItemSet.addAll(selectedItemList);
        notifyDataSetChanged();

    }

    /**
     * Returns the live set, not a copy. Changes made through it bypass selectedItemList and the
     * notify calls.
     */
    public Set<SelectedItem> getSelectedItemSet() {
        return selectedItemSet;
    }

    /**
     * With distinct true, the result counts set entries; otherwise it sums each item's count().
     * For example, one user with count 1 and one department with count 12 give 2 or 13.
     */
    public int getSelectedItemTotalCount(boolean distinct) {

        if (distinct) {
            return getSelectedItemSet().size();
        } else {
            int i = 0;
            for (SelectedItem item : getSelectedItemSet()) {
                i += item.count();
            }
            return i;
        }

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Both the displayed list and selectedItemSet take the new selection. A null value is
     * ignored.
     */
    @Override
    public void onChanged(Set<SelectedItem> selectedItems) {
        if (selectedItems != null) {
            selectedItemList.clear();
            selectedItemList.addAll(selectedItems);
            // The set is refilled rather than replaced, so a caller sharing this set instance
            // keeps seeing the selection.
            selectedItemSet.clear();
            selectedItemSet.addAll(selectedItemList);
            notifyDataSetChanged();
        }
    }

    /**
     * Serves both layouts with the same three view ids. The row background is the theme's
     * selectable item background, so clicks give visual feedback.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(com.branoro.wrap.R.id.avatar)
        ImageView avatar;
        @BindView(com.branoro.wrap.R.id.name)
        TextView name;
        @BindView(R.id.contact_link_app_img)
        ImageView contactLinkAppImg;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // not need the description view
            View descriptionView = itemView.findViewById(com.branoro.wrap.R.id.description);
            if (descriptionView != null) {
                descriptionView.setVisibility(View.GONE);
            }
            itemView.setBackground(ResUtils.getAttrDrawable(itemView.getContext(), com.drarezo.contacts.R.attr.selectableItemBackground));
        }
    }

    /**
     * item is null when the "more" row is clicked.
     */
    public interface OnItemClickListener {
        void onItemClick(ViewHolder holder, SelectedItem item);
    }
}
