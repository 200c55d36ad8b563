/*
 * Lists contact groups in a RecyclerView for a chooser, either as one collapsible section with a
 * title row at position 0 or as a flat list of items. The group list, the collapse flag and the
 * grouping flag drive getItemCount, getItemViewType and getItem, so item positions shift by one
 * when grouped. Row and checkbox clicks become listener callbacks, while selection state itself
 * lives in the ChooseEnv. Partial refreshes post integer payloads that the payload-aware
 * onBindViewHolder applies without a full rebind.
 */
package com.drarezo.contacts.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarezo.contacts.choose.ChooseEnv;
import com.drarezo.contacts.choose.item.GroupSelectedItem;
import com.drarezo.contacts.choose.item.SelectedItem;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.util.RotateUtil;
import com.drarezo.widget.McCheckBox;
import com.drarezo.widget.sticky.layoutmanager.StickyHeaders;
import com.branoro.glide.GlideUtil;
import com.branoro.map.en.R;

import java.util.ArrayList;
import java.util.List;

public class GroupsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyHeaders {


    /**
     * Row view types returned by getItemViewType and switched on in onCreateViewHolder.
     */
    public static final int TITLE = 0;
    public static final int ITEM = 1;
    public static final int EMPTY = 2;

    /**
     * Values for groupId, choosing the title text; only STAR can show the empty row.
     */
    public static final int OWNER = 0;
    public static final int PARTNER = 1;
    public static final int STAR = 2;

    /**
     * Integer payloads for partial rebinds; onBindViewHolder casts the first payload back to int.
     */
    private static final int MULTIPLE_PAYLOAD = 1;
    private static final int CHECK_PAYLOAD = 2;
    private static final int COLLAPSE_PAYLOAD = 3;

    /**
     * Starts from env.isMultiple() and is changed only through setMultiple.
     */
    private boolean isMultiple;

    private int groupId;


    private List<GroupSelectedItem> groupList;
    private OnItemClickListener mOnItemClickListener;

    private ChooseEnv env;

    /**
     * When grouped and true, only the title row is counted.
     */
    private boolean collapse;
    /**
     * When true, rows that are not users show an arrow instead of a checkbox and always go to
     * onItemClick.
     */
    private boolean filterUser;

    /**
     * True only for the grouped constructor; it adds the title row and, for an empty STAR group,
     * the empty row.
     */
    private boolean groupBy;

    public void setFilterUser(boolean filterUser) {
        this.filterUser = filterUser;
    }

    /**
     * Stores the caller's list reference, so later changes to it show up here after a notify call.
     */
    public GroupsAdapter(int groupId, List<GroupSelectedItem> list, ChooseEnv env) {
        this.groupId = groupId;
        this.groupList = list;
        this.env = env;
        this.isMultiple = env != null && env.isMultiple();
        this.groupBy = true;
    }

    /**
     * Flat mode: groupId stays 0, but with no title row it only matters to showEmptyView, which
     * then stays false.
     */
    public GroupsAdapter(ChooseEnv env) {
        this.groupList = new ArrayList<>();
        this.env = env;
        this.isMultiple = env != null && env.isMultiple();
        this.groupBy = false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TITLE) {
            return new TitleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.p_contacts_recycle_item_selected_group_title, parent, false));
        } else if (viewType == ITEM) {
            return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.p_contacts_recycle_item_contact, parent, false));
        }
        // Any other view type, in practice EMPTY, gets the placeholder row.
        return new EmptyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.p_contacts_recycler_empty_star_group, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        // No payload means a full bind; otherwise only the first payload is read.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            if (holder instanceof ItemHolder) {
                int payload = (int) payloads.get(0);
                if (payload == MULTIPLE_PAYLOAD) {
                    ((ItemHolder) holder).checkbox.setVisibility(isMultiple ? View.VISIBLE : View.GONE);
                } else if (payload == CHECK_PAYLOAD) {
                    GroupSelectedItem item = getItem(position);
                    // The env decides the checkbox state again for this item.
                    env.setCheckBoxCanChooseOwn(((ItemHolder) holder).checkbox, item);
                }
            } else if (holder instanceof TitleHolder && ((int) payloads.get(0)) == COLLAPSE_PAYLOAD) {
                ((TitleHolder) holder).arrow.setRotation(collapse ? 180 : 0);
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TitleHolder) {
            final TitleHolder titleHolder = (TitleHolder) holder;
            switch (groupId) {
                case OWNER:
                    titleHolder.title.setText(R.string.p_contacts_my_created_group);
                    break;
                case PARTNER:
                    titleHolder.title.setText(R.string.p_contacts_my_joined_group);
                    break;
                case STAR:
                    titleHolder.title.setText(R.string.p_contacts_my_star_group);
                    break;
            }
            // The member count comes from groupList.size(); for a STAR group of 3 the count string
            // is formatted with 3.
            titleHolder.title.append(titleHolder.title.getContext().getString(R.string.p_contacts_group_member_num, groupList.size()));
            titleHolder.arrow.setRotation(collapse ? 180 : 0);
            // Starts a 200 ms arrow turn, then rebinds the title with COLLAPSE_PAYLOAD so its
            // rotation matches whatever collapse is by then. The click itself never changes
            // collapse; only setCollapse does, and the listener is told the requested state,
            // !collapse.
            titleHolder.itemView.setOnClickListener(v -> {
                if (collapse) {
                    RotateUtil.rotate(titleHolder.arrow, 180, 0, 200);
                } else {
                    RotateUtil.rotate(titleHolder.arrow, 0, 180, 200);
                }
                v.postDelayed(() -> notifyItemChanged(0, COLLAPSE_PAYLOAD), 200);
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onTitleClickListener(GroupsAdapter.this, groupId, !collapse);
                }
            });
        } else if (holder instanceof ItemHolder) {
            final ItemHolder itemHolder = (ItemHolder) holder;

            GroupSelectedItem item = getItem(position);
            // Grouped items are expected to carry a TeamInfo as their avatar key.
            TeamInfo teamInfo = (TeamInfo) item.avatarKey();
            GlideUtil.loadGroupHead(itemHolder.avatar, teamInfo);

            // Long names are cut in the middle to fit the view's max width, keeping both the start
            // and the end visible.
            itemHolder.name.setText(TextUtils.ellipsize(item.name(), itemHolder.name.getPaint(), itemHolder.name.getMaxWidth(), TextUtils.TruncateAt.MIDDLE));

            itemHolder.checkbox.setVisibility(isMultiple ? View.VISIBLE : View.GONE);
            itemHolder.checkbox.setImageResource((filterUser && !item.isUser()) ? com.drarezo.contacts.R.drawable.mc_ic_right_arrow : R.drawable.mc_selector_checkbox);

            env.setCheckBoxCanChooseOwn(itemHolder.checkbox, item);

            // The checkbox does not toggle itself (see ItemHolder), so its click is forwarded to
            // the row handler, which sets the checked state.
            itemHolder.checkbox.setOnClickListener(v -> {
                itemHolder.itemView.performClick();
            });
            itemHolder.itemView.setOnClickListener(v -> {
                // When env.checkSelected(item) allows it, the box shows the opposite of the item's
                // current membership in the env's selected set, and the listener gets that new
                // state. This adapter never edits the set.
                if (isMultiple && (!filterUser || item.isUser())) {
                    if (env.checkSelected(item)) {
                        boolean isSelected = env.getSelectedItemSet().contains(item);
                        if (isSelected) {
                            itemHolder.checkbox.setChecked(false);
                        } else {
                            itemHolder.checkbox.setChecked(true);
                        }
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onItemCheckChange(itemHolder, item, !isSelected);
                        }
                    }
                } else {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(GroupsAdapter.this, itemHolder, item);
                    }
                }
            });

            // The star shows only when the team tag is true; a null tag hides it.
            itemHolder.star.setVisibility(item.getTeamInfo().getTag() == null || !(boolean) item.getTeamInfo().getTag() ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // Grouped with 4 items: 5 rows when expanded and 1 when collapsed. An empty STAR group
        // gives 2, the title plus the empty row.
        if (groupBy) {
            if (collapse) {
                return 1;
            }
            if (showEmptyView()) {
                return 1 + 1;
            }
            return 1 + groupList.size();
        } else {
            return groupList.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // In grouped mode position 0 is the title, and in an empty STAR group every later position
        // is EMPTY.
        if (groupBy) {
            if (position == 0) {
                return TITLE;
            }

            if (showEmptyView()) {
                return EMPTY;
            }
        }

        return ITEM;
    }

    private boolean showEmptyView() {
        return groupId == STAR && groupList.isEmpty();
    }

    /**
     * Position must be an item row; in grouped mode position 0 would map to index -1 and fail.
     */
    public GroupSelectedItem getItem(int position) {
        // When grouped, position 0 is the title row
        if (groupBy) {
            return groupList.get(position - 1);
        } else {
            return groupList.get(position);
        }
    }

    /**
     * Has no effect in flat mode or when the value is unchanged. Removes or inserts the rows after
     * the title; with 3 items collapsing removes range (1, 3), and an empty STAR group counts its
     * single empty row.
     */
    public void setCollapse(boolean collapse) {
        if (!groupBy)
            return;
        if (this.collapse != collapse) {
            this.collapse = collapse;
            int groupSize;
            if (showEmptyView()) {
                groupSize = 1;
            } else {
                groupSize = groupList.size();
            }
            if (collapse) {
                notifyItemRangeRemoved(1, groupSize);
            } else {
                notifyItemRangeInserted(1, groupSize);
            }
        }
    }

    public void setMultiple(boolean multiple) {
        // Does nothing without an env. Every row gets MULTIPLE_PAYLOAD, and
        // title rows ignore it.
        if (env == null)
            return;
        if (isMultiple != multiple) {
            isMultiple = multiple;
            // The count is taken after the flag changes, so while collapsed only the title row is
            // notified; item rows get the new flag from their full bind when expanded.
            notifyItemRangeChanged(0, getItemCount(), MULTIPLE_PAYLOAD);
        }
    }

    /**
     * Finds the row by equals and refreshes its checkbox. Returns false when the item is absent or
     * its section is collapsed, since then no row is shown.
     */
    public boolean notifyItemChange(SelectedItem item) {
        if (groupBy) {
            if (!collapse) {
                int index = groupList.indexOf(item);
                if (index > -1) {
                    notifyItemChanged(index + 1, CHECK_PAYLOAD);
                    return true;
                }
            }
        } else {
            int index = groupList.indexOf(item);
            if (index > -1) {
                notifyItemChanged(index, CHECK_PAYLOAD);
                return true;
            }
        }
        return false;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public List<GroupSelectedItem> getGroupList() {
        return groupList;
    }

    /**
     * Replaces the list reference and refreshes every row; the collapse state is kept.
     */
    public void setData(List<GroupSelectedItem> list) {
        this.groupList = list;
        notifyDataSetChanged();
    }

    @Override
    public boolean isStickyHeader(int position) {
        // Only the grouped title row at position 0 sticks.
        return getItemViewType(position) == TITLE;
    }

    public interface OnItemClickListener {

        void onItemClick(GroupsAdapter adapter, ItemHolder holder, GroupSelectedItem item);

        void onItemCheckChange(ItemHolder holder, GroupSelectedItem item, boolean check);

        /**
         * The boolean is the collapse state the click asks for.
         */
        void onTitleClickListener(GroupsAdapter adapter, int groupId, boolean init);
    }


    public static class TitleHolder extends RecyclerView.ViewHolder {
        @BindView(com.drarezo.contacts.R.id.title)
        TextView title;
        @BindView(com.branoro.wrap.R.id.arrow)
        View arrow;

        public TitleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        @BindView(com.branoro.wrap.R.id.avatar)
        ImageView avatar;
        @BindView(com.branoro.wrap.R.id.name)
        TextView name;
        @BindView(com.branoro.wrap.R.id.description)
        TextView description;
        @BindView(com.drarezo.contacts.R.id.checkbox)
        McCheckBox checkbox;
        @BindView(R.id.img_star)
        View star;

        /**
         * The description line is always hidden, and toggle-on-click is off so only the row click
         * handler changes the check.
         */
        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            description.setVisibility(View.GONE);
            checkbox.enableToggleOnClick(false);
        }
    }

    /**
     * Placeholder row for an empty STAR group; it has no bound views.
     */
    public static class EmptyHolder extends RecyclerView.ViewHolder {

        public EmptyHolder(View itemView) {
            super(itemView);
        }
    }

}
