/*
 * Feeds a RecyclerView with contact rows for choosing people, either as a flat list or as one
 * group whose header row at position 0 sticks, shows the group name with its member count and
 * collapses or expands the rows below it. Selection state lives in the shared ChooseEnv: rows read
 * the selected and original sets from it, and row clicks ask it whether a change is allowed before
 * reporting to the OnItemClickListener. Later changes are pushed as small int payloads, so partial
 * rebinds update only the checkbox visibility, the check mark or the arrow rotation without
 * rebinding the whole row.
 */
package com.drarezo.contacts.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarezo.contacts.choose.ChooseEnv;
import com.drarezo.contacts.choose.item.SelectedItem;
import com.drarezo.contacts.choose.item.UserSelectedItem;
import com.drarezo.util.RotateUtil;
import com.drarezo.widget.McCheckBox;
import com.drarezo.widget.sticky.layoutmanager.StickyHeaders;
import com.branoro.glide.GlideUtil;
import com.branoro.map.en.R;
import com.branoro.utils.AvChatUtil;

import java.util.ArrayList;
import java.util.List;

public class SpecialContactsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyHeaders {
    /**
     * Payload codes are compared by equality in the partial bind, so each value must stay distinct
     * from the others.
     */
    private final int MULTIPLE_PAYLOAD = 1;
    private final int CHECK_PAYLOAD = 1 << 1;
    private final int COLLAPSE_PAYLOAD = 3;

    /**
     * View types; TITLE is returned only for position 0 when grouped.
     */
    private final int TITLE = 0;
    private final int ITEM = 1;

    private boolean isMultiple;

    private ChooseEnv env;

    /**
     * Starts empty so the flat constructor reports zero rows until setData supplies a list.
     */
    private List<UserSelectedItem> data = new ArrayList<>();
    private String groupName;
    /**
     * groupBy is fixed by the chosen constructor; collapse only has an effect when grouped, where
     * it hides every member row and leaves the header.
     */
    private boolean groupBy;
    private boolean collapse;

    /**
     * Flat mode: no header, so positions map directly onto data indexes. A null env leaves
     * multiple selection off.
     */
    public SpecialContactsAdapter(ChooseEnv env) {
        this.env = env;
        this.isMultiple = env != null && env.isMultiple();
        this.groupBy = false;
    }

    /**
     * Grouped mode: the given list is stored as is, not copied, so getContactList returns this
     * same object.
     */
    public SpecialContactsAdapter(String groupName, List<UserSelectedItem> data, ChooseEnv env) {
        this.groupName = groupName;
        this.data = data;
        this.env = env;
        this.isMultiple = env != null && env.isMultiple();
        this.groupBy = true;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TITLE) {
            return new TitleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.p_contacts_recycle_item_selected_group_title, parent, false));
        } else {
            return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.p_contacts_recycle_item_contact, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // An empty payload list means a full rebind; otherwise only the first payload is cast to
        // int and handled, so a payload of another type would fail the cast.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            int payloadValue = (int) payloads.get(0);
            if (holder instanceof ItemHolder) {
                ItemHolder itemHolder = (ItemHolder) holder;
                if (payloadValue == MULTIPLE_PAYLOAD) {
                    itemHolder.checkbox.setVisibility(isMultiple ? View.VISIBLE : View.GONE);
                } else if (payloadValue == CHECK_PAYLOAD) {
                    // The check mark is re-read from the env's selected set rather than toggled,
                    // so it matches the env after the rebind.
                    UserSelectedItem item = getItem(position);
                    itemHolder.checkbox.setChecked(env.getSelectedItemSet().contains(item));
                }
            } else if (holder instanceof TitleHolder) {
                // Angle 180 marks the collapsed state and 0 the expanded one, the same mapping the
                // full bind uses.
                if (payloadValue == COLLAPSE_PAYLOAD) {
                    ((TitleHolder) holder).arrow.setRotation(collapse ? 180 : 0);
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TitleHolder) {
            TitleHolder titleHolder = (TitleHolder) holder;
            titleHolder.title.setText(groupName);
            titleHolder.arrow.setRotation(collapse ? 180 : 0);
            // The count comes from data.size(), so it stays the same whether the group is
            // collapsed or not; a group of 5 members shows the name followed by the formatted
            // count of 5.
            titleHolder.title.append(titleHolder.title.getContext().getString(R.string.p_contacts_group_member_num, data.size()));
            // The tap does not change collapse itself: it animates the arrow over 200 ms and
            // passes the requested state (!collapse) to the listener; rows are only hidden or
            // shown if setCollapse is then called.
            titleHolder.itemView.setOnClickListener(v -> {
                if (collapse) {
                    RotateUtil.rotate(titleHolder.arrow, 180, 0, 200);
                } else {
                    RotateUtil.rotate(titleHolder.arrow, 0, 180, 200);
                }
                // After the 200 ms animation the header is rebound with COLLAPSE_PAYLOAD, which
                // sets the arrow to the angle for whatever collapse value holds at that moment.
                v.postDelayed(() -> {
                    notifyItemChanged(0, COLLAPSE_PAYLOAD);
                }, 200);
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onTitleClickListener(SpecialContactsAdapter.this,!collapse);
                }
            });
        } else {
            UserSelectedItem item = getItem(position);
            ItemHolder itemHolder = (ItemHolder) holder;
            // avatarKey() is turned into a string with toString(), so it must be non-null for
            // every bound item.
            GlideUtil.createContactHead(itemHolder.avatar,item.avatarKey().toString());
            AvChatUtil.otherAppUserIcon(itemHolder.contactLinkAppImg, item.appkey());

            itemHolder.name.setText(item.name());
            itemHolder.description.setText(item.getUser().getPositionname());
            itemHolder.checkbox.setVisibility(isMultiple ? View.VISIBLE : View.GONE);
            // Items selected on entry are shown checked and disabled unless the env allows
            // removing them; when there is no original set, every row stays editable.
            if (env.canRemoveOrigin() || env.getOriginalSelectedItemSet() == null || !env.getOriginalSelectedItemSet().contains(item)) {
                itemHolder.checkbox.setEnabled(true);
                itemHolder.checkbox.setChecked(env.getSelectedItemSet().contains(item));
            } else {
                itemHolder.checkbox.setEnabled(false);
                itemHolder.checkbox.setChecked(true);
            }
            // Tapping the checkbox is forwarded to the row, so both paths run the same selection
            // logic below.
            itemHolder.checkbox.setOnClickListener(v -> itemHolder.itemView.performClick());
            itemHolder.itemView.setOnClickListener(v -> {
                if (isMultiple) {
                    // The env decides whether this item may change; if it refuses, nothing is
                    // updated or reported. Otherwise the check mark is flipped locally and the
                    // listener gets the new state, e.g. an unchecked item reports true.
                    if (env.checkSelected(item)) {
                        boolean checked = env.getSelectedItemSet().contains(item);
                        if (checked) {
                            itemHolder.checkbox.setChecked(false);
                        } else {
                            itemHolder.checkbox.setChecked(true);
                        }
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onCheckChangeListener(itemHolder, item, !checked);
                        }
                    }
                } else {
                    // Single-choice mode ignores the checkbox and reports the tapped item
                    // directly.
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(itemHolder, item);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Example with 5 members: grouped and expanded gives 6 rows (header plus members), grouped
        // and collapsed gives 1, flat gives 5.
        if (groupBy) {
            if (collapse) {
                return 1;
            } else {
                return data.size() + 1;
            }
        } else {
            return data.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (groupBy && position == 0) {
            return TITLE;
        } else {
            return ITEM;
        }
    }

    /**
     * Converts an adapter position to a data index, skipping the header when grouped: position 3
     * maps to data.get(2). In grouped mode position 0 is the header and has no item.
     */
    public UserSelectedItem getItem(int position) {
        if (groupBy) {
            return data.get(position - 1);
        } else {
            return data.get(position);
        }
    }

    /**
     * Ignored in flat mode or when the state is unchanged. The flag is set before notifying so
     * getItemCount already reports the new size; with 5 members, collapsing removes positions 1 to
     * 5 and expanding reinserts them.
     */
    public void setCollapse(boolean collapse) {
        if (groupBy) {
            if (this.collapse == collapse) {
                return;
            }
            this.collapse = collapse;
            if (collapse) {
                notifyItemRangeRemoved(1, data.size());
            } else {
                notifyItemRangeInserted(1, data.size());
            }
        }
    }

    /**
     * This is skipped when env is null. In that case isMultiple keeps its old value.
     */
    public void setMultiple(boolean multiple) {
        if (env != null) {
            if (this.isMultiple == multiple) {
                return;
            }
            this.isMultiple = multiple;
            // Rebinds every row with MULTIPLE_PAYLOAD so only checkbox visibility changes; header
            // rows ignore this payload.
            notifyItemRangeChanged(0, getItemCount(), MULTIPLE_PAYLOAD);
        }
    }

    /**
     * Finds the item in data by equals and refreshes only its check mark, shifting by one for the
     * header when grouped: index 2 becomes position 3. Returns false when the item is absent or
     * the group is collapsed, since its row is not shown then.
     */
    public boolean notifyItemChange(SelectedItem item) {
        boolean changed = false;
        if (groupBy) {
            if (!collapse) {
                int index = data.indexOf(item);
                if (index > -1) {
                    changed = true;
                    notifyItemChanged(index + 1, CHECK_PAYLOAD);
                }
            }
        } else {
            int index = data.indexOf(item);
            if (index > -1) {
                changed = true;
                notifyItemChanged(index, CHECK_PAYLOAD);
            }
        }
        return changed;
    }

    public List<UserSelectedItem> getContactList() {
        return data;
    }

    /**
     * Replaces the list reference and redraws every row with a full bind.
     */
    public void setData(List<UserSelectedItem> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public boolean isStickyHeader(int position) {
        return getItemViewType(position) == TITLE;
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        @BindView(com.branoro.wrap.R.id.avatar)
        ImageView avatar;
        @BindView(R.id.contact_link_app_img)
        ImageView contactLinkAppImg;
        @BindView(com.branoro.wrap.R.id.name)
        TextView name;
        @BindView(com.branoro.wrap.R.id.description)
        TextView description;
        @BindView(com.drarezo.contacts.R.id.checkbox)
        McCheckBox checkbox;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            // The generated binding fills the view fields here, so it must run before the checkbox
            // is used on the next line.
            ButterKnife.bind(this, itemView);
            checkbox.enableToggleOnClick(false);
        }
    }

    public static class TitleHolder extends RecyclerView.ViewHolder {
        @BindView(com.drarezo.contacts.R.id.title)
        TextView title;
        @BindView(com.branoro.wrap.R.id.arrow)
        View arrow;

        public TitleHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * A single listener that may be null; every callback is skipped while it is unset.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * onTitleClickListener receives the collapse state requested by the header tap, and
     * onCheckChangeListener receives the checked state after the tap.
     */
    public interface OnItemClickListener {
        void onTitleClickListener(SpecialContactsAdapter adapter, boolean collapse);

        void onItemClick(ItemHolder holder, SelectedItem item);

        void onCheckChangeListener(ItemHolder holder, SelectedItem item, boolean checked);
    }
}
