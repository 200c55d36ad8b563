/*
 * Shows one group of selected items as a collapsible section. Position 0 is a title with a count
 * and an arrow, and positions 1 to n map to selectedList entries. selectedList is the caller's
 * list and is changed in place. A title click rotates the arrow and reports the requested collapse
 * state to the listener, and only setCollapse applies it, which leaves just the title row when
 * collapsed. Item rows report avatar clicks and remove taps through OnItemClickListener. ChooseEnv
 * decides whether original selections may be removed or cleared.
 */
package com.drarezo.contacts.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.drarezo.contacts.choose.ChooseEnv;
import com.drarezo.contacts.choose.item.DeptSelectedItem;
import com.drarezo.contacts.choose.item.GroupSelectedItem;
import com.drarezo.contacts.choose.item.SelectedItem;
import com.drarezo.contacts.choose.item.SessionSelectedItem;
import com.drarezo.contacts.choose.item.UserSelectedItem;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.util.RotateUtil;
import com.branoro.database.factory.OrgDaoFactory;
import com.branoro.glide.GlideUtil;
import com.branoro.map.en.R;
import com.branoro.model.OrganizationUser;

import java.util.List;

public class SelectedGroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TITLE = 0;
    public static final int ITEM = 1;

    private List<SelectedItem> selectedList;
    private ChooseEnv env;
    private OnItemClickListener mOnItemClickListener;
    private boolean collapse;
    /**
     * 0 picks the user count format and 2 the group count format; any other value leaves the title
     * text as the layout has it.
     */
    private int groupId;
    /**
     * Passed with notifyItemChanged(0, ...) so only the title count is redrawn and the title's
     * click listener is not rebound.
     */
    private final int TITLE_COUNT_PAYLOAD = 1;

    public SelectedGroupAdapter(int groupId, List<SelectedItem> selectedList, ChooseEnv env) {
        this.groupId = groupId;
        this.selectedList = selectedList;
        this.env = env;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TITLE) {
            return new TitleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.p_contacts_recycle_item_selected_group_title, parent, false));
        } else {
            // Item rows reuse the strip item layout, and ItemHolder widens it to the full row.
            return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.p_contacts_recylce_item_selected_contact, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full bind. Otherwise only the first payload is read, and
        // only TITLE_COUNT_PAYLOAD on a title holder has an effect.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            Integer payload = (Integer) payloads.get(0);
            switch (payload) {
                case TITLE_COUNT_PAYLOAD:
                    if (holder instanceof TitleHolder) {
                        TitleHolder titleHolder = (TitleHolder) holder;
                        switch (groupId) {
                            case 0: // contacts
                                // For example, three items left in a contacts group put 3 into the
                                // format.
                                titleHolder.title.setText(titleHolder.title.getContext().getString(R.string.p_contacts_selected_user_format, selectedList.size()));
                                break;
                            case 2: // groups
                                titleHolder.title.setText(titleHolder.title.getContext().getString(R.string.p_contacts_selected_group_format, selectedList.size()));
                                break;
                            default:
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TitleHolder) {
            TitleHolder titleHolder = (TitleHolder) holder;
            switch (groupId) {
                case 0: // contacts
                    titleHolder.title.setText(titleHolder.title.getContext().getString(R.string.p_contacts_selected_user_format, selectedList.size()));
                    break;
                case 2: // groups
                    titleHolder.title.setText(titleHolder.title.getContext().getString(R.string.p_contacts_selected_group_format, selectedList.size()));
                    break;
                default:
            }
            // The click does not change collapse itself. It rotates the arrow and passes !collapse
            // to the listener, so collapse changes only through setCollapse.
            holder.itemView.setOnClickListener(v -> {
                if (collapse) {
                    // A collapsed section turns the arrow back from 180 to 0 degrees; an expanded
                    // one turns it from 0 to 180.
                    RotateUtil.rotate(titleHolder.arrow, 180, 0);
                } else {
                    RotateUtil.rotate(titleHolder.arrow, 0, 180);
                }
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onTitleClick(this, groupId, !collapse);
                }
            });
        } else {
            ItemHolder itemHolder = (ItemHolder) holder;
            // getItem subtracts one from the position to skip the title row.
            SelectedItem item = getItem(position);
            itemHolder.name.setText(item.name());
            // Cancels any avatar load still running for a recycled row, so a late result cannot
            // land in this row.
            Glide.with(itemHolder.avatar).clear(itemHolder.avatar);
            if (item instanceof UserSelectedItem || (item instanceof SessionSelectedItem && item.isUser())) {//用户
                // When env supports file transfer, the signed-in user's own entry is shown as file
                // transfer instead of as a contact.
                if (env.supportFileTransfer() && TextUtils.equals(item.avatarKey().toString(), MucSdk.uid())) {
                    itemHolder.avatar.setImageResource(R.drawable.p_contacts_file_transfer_icon);
                    itemHolder.name.setText(R.string.p_contacts_file_transfer);
                } else {
                    GlideUtil.createContactHead(itemHolder.avatar, item.avatarKey().toString(), item.appkey(), true, new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Returning false lets Glide carry on with its normal failure
                            // handling, and the item's own name stays.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            OrganizationUser user = OrgDaoFactory.getUserDao(itemHolder.itemView.getContext())
                                    .getUserFromCache(item.avatarKey().toString(), item.appkey());
                            if (user != null) {
                                if (item instanceof UserSelectedItem) {
                                    ((UserSelectedItem) item).setUser(user);
                                }
                                itemHolder.name.setText(user.getName());
                            }
                            return false;
                        }
                    });
                }
            } else if (item instanceof GroupSelectedItem || (item instanceof SessionSelectedItem && ((SessionSelectedItem) item).isGroup())) {//群
                // The cast relies on group and group-session items carrying a TeamInfo as
                // avatarKey.
                GlideUtil.loadGroupHead(itemHolder.avatar, (TeamInfo) item.avatarKey());
            } else if (item instanceof DeptSelectedItem) {//部门
                itemHolder.avatar.setImageResource(R.drawable.wrap_default_group_icon);
            }

            // Original selections lose the remove button when env forbids removing them. Every
            // other row shows it, so a recycled row is reset either way.
            if (!env.canRemoveOrigin() && env.getOriginalSelectedItemSet() != null && env.getOriginalSelectedItemSet().contains(item)) {
                itemHolder.removeBtn.setVisibility(View.GONE);
            } else {
                itemHolder.removeBtn.setVisibility(View.VISIBLE);
            }
            // Both listeners capture this bind's item, so a recycled holder reports the item it
            // shows now.
            itemHolder.removeBtn.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemRemove(this, itemHolder, item);
                }
            });
            itemHolder.avatar.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(this, itemHolder, item);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Expanded, the count is the title plus every item, so 4 items give 5 rows. Collapsed,
        // only the title row remains.
        return !collapse ? 1 + selectedList.size() : 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TITLE;
        } else {
            return ITEM;
        }
    }

    public SelectedItem getItem(int position) {
        // Maps an adapter position to a list index. Position 0 is the title and would ask for
        // index -1.
        return selectedList.get(position - 1);
    }

    public void setCollapse(boolean collapse) {
        // Only an actual change notifies. Item rows 1..n are reported removed or inserted as one
        // range, and the title row is left as is.
        if (this.collapse != collapse) {
            this.collapse = collapse;
            if (collapse) {
                notifyItemRangeRemoved(1, selectedList.size());
            } else {
                notifyItemRangeInserted(1, selectedList.size());
            }
        }
    }

    public void removeItem(SelectedItem forward) {
        // List index i is adapter position i + 1. The title is then refreshed with the payload so
        // its count drops by one.
        int i = selectedList.indexOf(forward);
        if (i != -1) {
            selectedList.remove(i);
            notifyItemRemoved(i + 1);
            notifyItemChanged(0, TITLE_COUNT_PAYLOAD);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void clear() {
        // An empty list is left untouched. When env keeps original selections, the list is
        // refilled with them and fully refreshed. Otherwise item rows are reported removed only if
        // they were shown, and the title is fully rebound for its new count.
        int size = selectedList.size();
        if (size > 0) {
            selectedList.clear();
            if (!env.canRemoveOrigin() && env.getOriginalSelectedItemSet() != null && env.getOriginalSelectedItemSet().size() > 0) {
                selectedList.addAll(env.getOriginalSelectedItemSet());
                notifyDataSetChanged();
            } else {
                if (!collapse) {
                    notifyItemRangeRemoved(1, size);
                }
                notifyItemChanged(0);
            }
        }
    }

    public interface OnItemClickListener {
        /**
         * collapse here is the requested state, the opposite of the current one.
         */
        void onTitleClick(SelectedGroupAdapter adapter, int groupId, boolean collapse);

        void onItemClick(SelectedGroupAdapter adapter, ItemHolder holder, SelectedItem item);

        void onItemRemove(SelectedGroupAdapter adapter, ItemHolder holder, SelectedItem item);
    }

    public static class TitleHolder extends RecyclerView.ViewHolder {
        @BindView(com.drarezo.contacts.R.id.title)
        TextView title;
        @BindView(com.branoro.wrap.R.id.arrow)
        View arrow;

        public TitleHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setPadding(0, 0, 0, 0);
        }
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        @BindView(com.branoro.wrap.R.id.avatar)
        ImageView avatar;
        @BindView(com.branoro.wrap.R.id.name)
        TextView name;
        @BindView(com.branoro.wrap.R.id.remove_btn)
        ImageView removeBtn;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The remove button starts visible; onBindViewHolder then hides it for original
            // selections that cannot be removed.
            removeBtn.setVisibility(View.VISIBLE);
            // The layout is a strip item's; in this list each row is as wide as the list.
            itemView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Long names wrap to a second line and end with an ellipsis past that.
            name.setSingleLine(false);
            name.setMaxLines(2);
            name.setEllipsize(TextUtils.TruncateAt.END);
        }
    }

}
