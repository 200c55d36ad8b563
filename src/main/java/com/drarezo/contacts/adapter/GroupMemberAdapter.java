/*
 * Feeds a RecyclerView list of group members: a search box at position 0, an optional select-all
 * row at position 1, then one swipeable member row per entry of data, with sticky letter headers
 * and section indexing. Adapter positions map to data indexes by subtracting getItemOffset, which
 * is 2 when the select-all row is shown and 1 otherwise. The optional ChooseEnv holds the
 * selection state. In multiple mode, rows show checkboxes that add to or remove from its selected
 * set; without it, rows only report clicks. User actions go out through the Listener, and
 * selection changes come back as partial rebinds keyed by the payload constants.
 */
package com.drarezo.contacts.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.drarezo.contacts.choose.ChooseEnv;
import com.drarezo.contacts.choose.item.MemberSelectedItem;
import com.drarezo.contacts.choose.item.SelectedItem;
import com.drarezo.widget.McButton;
import com.drarezo.widget.McCheckBox;
import com.drarezo.widget.McSearchView;
import com.drarezo.widget.sticky.decoration.StickyRecyclerHeadersAdapter;
import com.branoro.glide.GlideUtil;
import com.branoro.map.en.R;
import com.branoro.utils.AvChatUtil;
import com.branoro.utils.OrgUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class GroupMemberAdapter extends RecyclerSwipeAdapter<RecyclerView.ViewHolder> implements StickyRecyclerHeadersAdapter<GroupMemberAdapter.TitleViewHolder>, SectionIndexer {
    /**
     * View types returned by getItemViewType and switched on in onCreateViewHolder.
     */
    private final int TYPE_SEARCH = 0;
    private final int TYPE_ITEM = 1;
    private final int TYPE_SELECT_ALL = 2;
    /**
     * Payload codes for partial rebinds. MULTIPLE_PAYLOAD re-evaluates checkbox visibility and
     * swipe, CHECK_PAYLOAD refreshes one row's checked state, and CANCEL_SELECTED_ALL_PAYLOAD
     * refreshes the select-all checkbox.
     */
    private final int MULTIPLE_PAYLOAD = 1;
    private final int CHECK_PAYLOAD = 2;
    private final int CANCEL_SELECTED_ALL_PAYLOAD = 3;
    private List<MemberSelectedItem> data;
    private Listener mListener;
    private boolean enableSwipe;
    /**
     * Role code of the viewing user, "3" by default. It is compared lexically with each member's
     * role to decide swipe, and "1" or "2" counts as manage power.
     */
    private String role;
    /**
     * Text put back into the search box when the search row is rebound, so the query survives
     * rebinding.
     */
    private String keyword;
    /**
     * A single shared instance, so it can be removed before it is re-added on each bind. Only
     * afterTextChanged reaches the listener.
     */
    private TextWatcher searchTextWatch = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (mListener != null) {
                mListener.afterSearchTextChanged(s);
            }
        }
    };

    /**
     * 当透传环境不为null 则走新的逻辑<br/>
     * 旧的逻辑 透传环境为null 只支持选人去除 不支持选个人
     */
    private ChooseEnv env;

    /**
     * Without an env the adapter shows no checkboxes and no select-all row, and member rows report
     * plain clicks.
     */
    public GroupMemberAdapter() {
        this.role = "3";
    }

    public GroupMemberAdapter(ChooseEnv env) {
        this();
        this.env = env;
    }

    @Override
    public TitleViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return new TitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.p_contacts_recycle_item_group_member_title, parent, false));
    }

    @Override
    public void onBindHeaderViewHolder(TitleViewHolder holder, int position) {
        // Shows the first char of sortId as it stands, while getHeaderId groups rows by the
        // upper-cased char.
        holder.title.setText(String.valueOf(getItem(position).sortId().charAt(0)));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_SEARCH)
            return new SearchViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.p_contacts_recycle_header_search, parent, false));
        else if (viewType == TYPE_SELECT_ALL) {
            return new SelectAllHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.p_contacts_recycle_group_member_select_all, parent, false));
        } else
            return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.p_contacts_recycle_item_group_member, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // Empty payloads mean a full bind. Otherwise only the first payload is read and cast to
        // int.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            if (holder instanceof SelectAllHolder) {
                SelectAllHolder mHolder = (SelectAllHolder) holder;
                int payload = (int) payloads.get(0);
                if (CANCEL_SELECTED_ALL_PAYLOAD == payload) {
                    // The partial select-all update only mirrors isSelectAll from the selection
                    // handler.
                    mHolder.checkbox.setChecked(env.getSelectHandler().isSelectAll());
                }
            } else if (holder instanceof ItemViewHolder) {
                ItemViewHolder mHolder = (ItemViewHolder) holder;
                int payload = (int) payloads.get(0);
                if (payload == MULTIPLE_PAYLOAD) {
                    // Runs after setMultiple: the checkbox is shown only in multiple mode, and
                    // setCheckBoxCanChooseOwn then adjusts it for this item.
                    mHolder.checkbox.setVisibility(env != null && env.isMultiple() ? View.VISIBLE : View.GONE);
                    if (env != null) {
                        env.setCheckBoxCanChooseOwn(mHolder.checkbox, getItem(position));
                    }

                    // In this partial path, swipe stays on only when enableSwipe, multiple mode, a
                    // member role sorting after role, and a checkbox that is not visible after the
                    // env's adjustment all hold.
                    boolean enable = enableSwipe && env != null && env.isMultiple() && role.compareTo(getItem(position).getMember().getRole()) < 0 && mHolder.checkbox.getVisibility() != View.VISIBLE;
                    mHolder.swipe.setSwipeEnabled(enable);
                } else if (payload == CHECK_PAYLOAD) {
                    // The checked state is read from the env's selected set, so notifyItemChange
                    // has to be called after that set is updated.
                    mHolder.checkbox.setChecked(env != null && env.getSelectedItemSet().contains(getItem(position)));
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SearchViewHolder) {
            SearchViewHolder mHolder = (SearchViewHolder) holder;
            mHolder.searchView.setInputEnable(true);
            if (!TextUtils.isEmpty(keyword)) {
                mHolder.searchView.getEditText().setText(keyword);
                mHolder.searchView.getEditText().setSelection(keyword.length());
            }
            // Removing before adding keeps exactly one searchTextWatch on the EditText when the
            // same search view is bound again.
            mHolder.searchView.getEditText().removeTextChangedListener(searchTextWatch);
            mHolder.searchView.getEditText().addTextChangedListener(searchTextWatch);
            // The IME search action is consumed only when the box has text; with empty text,
            // returning false leaves the action to default handling.
            mHolder.searchView.getEditText().setOnEditorActionListener((v, actionId, event) -> {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (v.getText().length() > 0) {
                        if (mListener != null) {
                            mListener.onSearchAction(v);
                        }
                        return true;
                    }
                }
                return false;
            });
        } else if (holder instanceof SelectAllHolder) {
            SelectAllHolder mHolder = (SelectAllHolder) holder;
            // This branch dereferences env; the row type exists only when
            // supportSelectAllGroupMember has found env non-null.
            mHolder.title.setText(env.getSelectHandler().selectAllGroupMemberText());
            // A tap on the checkbox is passed to the row click, so one handler decides the state;
            // the holder turned off the checkbox's own toggling.
            mHolder.checkbox.setOnClickListener(v -> {
                mHolder.itemView.performClick();
            });

            // enableSelectAllGroupMember is asked with the member count. When it refuses, the
            // checkbox is disabled and no row click listener is set here.
            if (env.getSelectHandler().enableSelectAllGroupMember(data.size())) {
                mHolder.checkbox.setEnabled(true);
                mHolder.itemView.setOnClickListener(v -> {
                    if (mListener != null) {
                        // Acts only when a listener is registered. It toggles the box first, then
                        // passes the new checked state to selectAll.
                        mHolder.checkbox.setChecked(!mHolder.checkbox.isChecked());
                        selectAll(mHolder.checkbox.isChecked());
                    }
                });
                mHolder.checkbox.setChecked(env.getSelectHandler().isSelectAll());
            } else {
                mHolder.checkbox.setEnabled(false);
            }
        } else {
            ItemViewHolder mHolder = (ItemViewHolder) holder;
            // getItem subtracts the offset; for example, with the select-all row shown, position 2
            // maps to data index 0.
            MemberSelectedItem item = getItem(position);
            mHolder.name.setText(getUserName(item));
            GlideUtil.createContactHead(mHolder.avatar, item.avatarKey(), item.appkey());
            String appkey = item.appkey();
            AvChatUtil.otherAppUserIcon(mHolder.contactLinkAppImg, appkey);
            // The owner label takes precedence over the manager label; members that are neither
            // have the label hidden.
            if (item.getMember().isOwner()) {
                mHolder.showOwnerLabel();
            } else {
                if (item.getMember().isManager()) {
                    mHolder.showAdminLabel();
                } else {
                    mHolder.hideLabel();
                }
            }
            if (item.getUser() != null) {
                OrgUtils.setShowSubtitle(mHolder.description, item.getUser(), OrgUtils.DisplayField.PositionName);
                mHolder.description.setVisibility(View.VISIBLE);
            } else {
                mHolder.description.setVisibility(View.GONE);
            }

            // In a full bind, swipe needs enableSwipe, no multiple mode, and the member's role
            // sorting after role. For example, role "2" and member role "3" give
            // "2".compareTo("3") = -1, so swipe is on; member role "1" gives 1, so it stays off.
            boolean enable = enableSwipe && !(env != null && env.isMultiple()) && role.compareTo(getItem(position).getMember().getRole()) < 0;
            mHolder.swipe.setSwipeEnabled(enable);
            if (env != null && env.isMultiple()) {
                mHolder.checkbox.setVisibility(View.VISIBLE);
                env.setCheckBoxCanChooseOwn(mHolder.checkbox, item);
            } else {
                mHolder.checkbox.setVisibility(View.GONE);
            }
            // Checkbox taps are forwarded to surfaceView, so the selection logic lives in one
            // listener.
            mHolder.checkbox.setOnClickListener(v -> {
                mHolder.surfaceView.performClick();
            });
            // In multiple mode a tap acts only if env.checkSelected allows the item. The checkbox
            // is set to the opposite of the item's current membership in the selected set, that
            // state goes to onItemCheckChange, and then the select-all row is refreshed. Outside
            // multiple mode the tap is a plain onItemClick.
            mHolder.surfaceView.setOnClickListener(v -> {
                if (mListener != null) {
                    if (env != null && env.isMultiple()) {
                        if (env.checkSelected(item)) {
                            if (env.getSelectedItemSet().contains(item)) {
                                mHolder.checkbox.setChecked(false);
                            } else {
                                mHolder.checkbox.setChecked(true);
                            }
                            mListener.onItemCheckChange(mHolder, item, mHolder.checkbox.isChecked());
                            notifyCheckSelectedAll();
                        }
                    } else {
                        mListener.onItemClick(mHolder, item);
                    }
                }
            });

            // The delete and set-admin buttons only forward the item to the listener.
            mHolder.deleteMemberBtn.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onItemDelete(mHolder, item);
                }
            });
            mHolder.setAdminBtn.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onItemSetting(mHolder, item);
                }
            });
        }
    }

    @Override
    public long getHeaderId(int position) {
        // The header id is the char code of the upper-cased first letter of sortId; for example,
        // "li" gives 'L' = 76. Search and select-all positions, and members whose role sorts
        // before "2", get -1.
        MemberSelectedItem item = getItem(position);
        if (item == null) return -1;
        if (item.getMember().getRole().compareTo("2") < 0) return -1;
        return item.sortId().toUpperCase().charAt(0);
    }

    @Override
    public int getItemCount() {
        // Zero until setData is called; after that, the data size plus 1 or 2 leading rows.
        return data == null ? 0 : data.size() + getItemOffset();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) return TYPE_SEARCH;
        // Position 1 is the select-all row only when it is supported; otherwise it is the first
        // member.
        if (position == 1 && supportSelectAllGroupMember()) return TYPE_SELECT_ALL;
        return TYPE_ITEM;
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Every row uses the same swipe layout id, which matches the swipe field of
        // ItemViewHolder.
        return com.branoro.wrap.R.id.swipe;
    }

    public MemberSelectedItem getItem(int position) {
        // Returns null for the search and select-all positions and for out-of-range ones; for
        // example, with offset 2, position 1 gives -1 and so null. data must not be null.
        int offset = position - getItemOffset();
        return (offset > -1 && offset < data.size()) ? data.get(offset) : null;
    }

    @Override
    public String[] getSections() {
        // A sorted set of unique upper-cased first letters that always holds "#". For example,
        // sortIds "bo" and "ann" give ["#", "A", "B"], because '#' sorts before letters.
        TreeSet<String> set = new TreeSet<>();
        set.add(new String(new char[]{'#'}));
        for (MemberSelectedItem item : data) {
            set.add(item.sortId().toUpperCase().substring(0, 1));
        }
        return set.toArray(new String[]{});
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // Compares the char code of each upper-cased first letter with sectionIndex itself and
        // returns the first match shifted by the offset, or -1. For example, 65 finds the first
        // entry whose sortId starts with 'A' or 'a'.
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).sortId().toUpperCase().charAt(0) == sectionIndex) {
                return i + getItemOffset();
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        MemberSelectedItem item = getItem(position);
        // Follows getHeaderId but returns '#' (35) instead of -1 for non-member positions and for
        // roles sorting before "2".
        if (item == null) return '#';
        if (item.getMember().getRole().compareTo("2") < 0)
            return '#';
        return item.sortId().toUpperCase().charAt(0);
    }

    public void setData(List<MemberSelectedItem> data) {
        // Keeps the caller's list reference, which getData returns, and rebinds every row.
        this.data = data;
        notifyDataSetChanged();
    }

    public void setRole(String role) {
        // No notify call follows, so rows already bound keep their swipe state until they are
        // rebound.
        this.role = role;
    }

    public void setOnItemClickListener(Listener listener) {
        mListener = listener;
    }

    public void setEnableSwipe(boolean enableSwipe) {
        this.enableSwipe = enableSwipe;
    }

    @Override
    public int getNumColumns() {
        return 1;
    }

    /**
     * 设置将Item转换成多选
     */
    public void setMultiple() {
        // Sends MULTIPLE_PAYLOAD to every position; the search row ignores it.
        notifyItemRangeChanged(0, getItemCount(), MULTIPLE_PAYLOAD);
    }

    /**
     * 通知item的改变(选中,取消)
     */
    public boolean notifyItemChange(SelectedItem item) {
        // indexOf depends on the items' equality. The found index is shifted by the offset; false
        // means the item is not in data.
        int index = data.indexOf(item);
        if (index > -1) {
            notifyItemChanged(index + getItemOffset(), CHECK_PAYLOAD);
            return true;
        }
        return false;
    }

    private int getItemOffset() {
        // Rows before the first member: the search row plus the optional select-all row.
        return supportSelectAllGroupMember() ? 2 : 1;
    }

    public boolean supportSelectAllGroupMember() {
        // True only with an env whose handler supports select-all, and only when the viewer has
        // manage power or the handler ignores that check.
        return env != null && (env.getSelectHandler().ignoreManagePower() || hasManagePower()) && env.getSelectHandler().supportSelectAllGroupMember();
    }

    /**
     * 是否具有管理员权限
     */
    private boolean hasManagePower() {
        return ("1".equals(role) || "2".equals(role));
    }

    public List<MemberSelectedItem> getData() {
        return data;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * 全选
     */
    public void selectAll(boolean select) {
        // Needs env non-null. Selecting adds each item that checkSelected allows and that is not
        // already selected. Deselecting removes only items outside the original selection, so
        // preselected entries stay; with no original set, every selected item can be removed.
        for (MemberSelectedItem item : data) {
            if (select) {
                if (env.checkSelected(item) && !env.getSelectedItemSet().contains(item)) {
                    env.addSelected(item);
                }
            } else {
                Set<SelectedItem> items;
                if (env.getOriginalSelectedItemSet() != null) {
                    // A copy, so removeAll leaves the env's own set untouched; it is rebuilt for
                    // every item in the loop.
                    items = new HashSet<>(env.getSelectedItemSet());
                    items.removeAll(env.getOriginalSelectedItemSet());
                } else {
                    items = env.getSelectedItemSet();
                }

                if (items.contains(item)) {
                    env.removeSelected(item);
                }
            }
        }
        // Records the select-all state as the "all" extra on the intent from env.context(), then
        // rebinds every row.
        env.context().getIntent().putExtra("all", select);
        notifyDataSetChanged();
    }

    /**
     * 选人后更新全选checkbox状态
     */
    public void notifyCheckSelectedAll() {
        if (supportSelectAllGroupMember()) {
            // Position 1 holds the select-all row whenever supportSelectAllGroupMember is true.
            notifyItemChanged(1, CANCEL_SELECTED_ALL_PAYLOAD);
        }
    }

    public void notifyDataSetChange() {
        // Resets the "all" extra once the selection is empty, then rebinds everything.
        if (env != null && env.getSelectedItemSet().size() == 0) {
            env.context().getIntent().putExtra("all", false);
        }
        notifyDataSetChanged();
    }

    private String getUserName(MemberSelectedItem item) {
        return item.name();
    }

    public interface Listener extends OnItemClickListener {
        void afterSearchTextChanged(Editable editable);

        void onSearchAction(TextView view);

        void onItemCheckChange(ItemViewHolder holder, MemberSelectedItem item, boolean isChecked);

        void onItemSetting(ItemViewHolder holder, MemberSelectedItem item);

        void onItemDelete(ItemViewHolder holder, MemberSelectedItem item);
    }

    public interface OnItemClickListener {
        void onItemClick(ItemViewHolder holder, MemberSelectedItem item);
    }

    public static class TitleViewHolder extends RecyclerView.ViewHolder {
        TextView title;

        public TitleViewHolder(View itemView) {
            super(itemView);
            // The header layout's root view is itself the title TextView.
            title = (TextView) itemView;
        }
    }

    public static class SearchViewHolder extends RecyclerView.ViewHolder {
        McSearchView searchView;

        public SearchViewHolder(View itemView) {
            super(itemView);
            // The search layout's root view is the McSearchView.
            searchView = (McSearchView) itemView;
        }
    }

    public static class SelectAllHolder extends RecyclerView.ViewHolder {
        @BindView(com.drarezo.contacts.R.id.title)
        TextView title;
        @BindView(com.drarezo.contacts.R.id.checkbox)
        McCheckBox checkbox;

        public SelectAllHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Turns off the checkbox's own toggling, so only the adapter's click handlers change
            // its state.
            checkbox.enableToggleOnClick(false);
        }
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.set_admin_btn)
        TextView setAdminBtn;
        @BindView(R.id.delete_member_btn)
        TextView deleteMemberBtn;
        @BindView(R.id.bottom_view)
        LinearLayout bottomView;
        @BindView(com.branoro.wrap.R.id.avatar)
        ImageView avatar;
        @BindView(R.id.contact_link_app_img)
        ImageView contactLinkAppImg;
        @BindView(com.branoro.wrap.R.id.name)
        TextView name;
        @BindView(com.branoro.wrap.R.id.description)
        TextView description;
        @BindView(com.branoro.wrap.R.id.label)
        McButton label;
        @BindView(com.drarezo.contacts.R.id.checkbox)
        McCheckBox checkbox;
        @BindView(R.id.surface_view)
        ConstraintLayout surfaceView;
        @BindView(com.branoro.wrap.R.id.swipe)
        SwipeLayout swipe;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            checkbox.enableToggleOnClick(false);
        }

        /**
         * The owner label uses the Y colors and the admin label the G colors; the selected
         * background matches the normal background.
         */
        public void showOwnerLabel() {
            label.setTextColor(ContextCompat.getColor(label.getContext(), com.drarezo.contacts.R.color.Y06));
            label.setBackgroundColor(ContextCompat.getColor(label.getContext(), com.drarezo.contacts.R.color.Y01));
            label.setSelectedBackgroundColor(ContextCompat.getColor(label.getContext(), com.drarezo.contacts.R.color.Y01));
            label.setText(R.string.p_contacts_group_owner);
            label.setVisibility(View.VISIBLE);
        }

        public void showAdminLabel() {
            label.setTextColor(ContextCompat.getColor(label.getContext(), com.drarezo.contacts.R.color.G06));
            label.setBackgroundColor(ContextCompat.getColor(label.getContext(), com.drarezo.contacts.R.color.G01));
            label.setSelectedBackgroundColor(ContextCompat.getColor(label.getContext(), com.drarezo.contacts.R.color.G01));
            label.setText(R.string.p_contacts_group_admin);
            label.setVisibility(View.VISIBLE);
        }

        public void hideLabel() {
            label.setVisibility(View.GONE);
        }
    }
}
