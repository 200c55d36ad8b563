/*
 * Renders one level of an organization tree from a cursor, where a row is a department or a user
 * depending on whether the cursor exposes a uid column. onBindViewHolder parses the row into an
 * OrganizationNode and hands it to renderDeptHolder or renderUserHolder, which set text, checkbox
 * state and click handlers. Selection state is read from the shared ChooseEnv, and clicks go out
 * through OnItemClickListener. The handlers flip the checkbox themselves but leave changing the
 * selected set to the listener; only selectAll edits it directly.
 */
package com.drarezo.contacts.adapter;

import android.database.Cursor;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarezo.contacts.choose.ChooseEnv;
import com.drarezo.contacts.choose.item.DeptSelectedItem;
import com.drarezo.contacts.choose.item.SelectedItem;
import com.drarezo.contacts.choose.item.UserSelectedItem;
import com.drarezo.util.SizeUtils;
import com.drarezo.widget.McCheckBox;
import com.branoro.adapter.CursorRecyclerViewAdapter;
import com.branoro.database.CursorUtils;
import com.branoro.glide.GlideUtil;
import com.branoro.map.en.R;
import com.branoro.model.OrganizationDepart;
import com.branoro.model.OrganizationNode;
import com.branoro.model.OrganizationUser;
import com.branoro.utils.AvChatUtil;
import com.branoro.utils.OrgUtils;

import java.util.HashSet;
import java.util.Set;

public class OrganizationAdapter extends CursorRecyclerViewAdapter<RecyclerView.ViewHolder> {

    private static final int TYPE_DEPT = 0;
    private static final int TYPE_USER = 1;
    /**
     * Of these modes only MODE_SELECT_DEPT is compared anywhere in this class; every other value
     * renders departments as plain navigation rows.
     */
    public static final int MODE_NORMAL = 0;
    public static final int MODE_SELECT_SINGLE_USER = 1;
    public static final int MODE_SELECT_USER = 2;
    public static final int MODE_SELECT_DEPT = 3;
    private OnItemClickListener mOnItemClickListener;
    private int mSelectMode = MODE_NORMAL;
    /**
     * Null when built with the cursor constructor; then no checkbox is shown and every click
     * reaches onClick with a null item.
     */
    private ChooseEnv env;
    /**
     * Id of the one department row that gets a 10dp top margin; the first department bound after a
     * full data change claims it.
     */
    private String showDividerDeptId;
    /**
     * Column indices are looked up lazily, with Integer.MIN_VALUE meaning not yet read. Nothing
     * resets them, so every cursor given to this adapter must keep the same column layout.
     */
    private int deptCodeIndex;
    private int deptNumberIndex;
    private int userIdIndex;

    /**
     * Registers no observer, so showDividerDeptId is never cleared once set.
     */
    public OrganizationAdapter(Cursor cursor) {
        super(cursor);
        deptCodeIndex = Integer.MIN_VALUE;
        deptNumberIndex = Integer.MIN_VALUE;
        userIdIndex = Integer.MIN_VALUE;
    }

    public OrganizationAdapter(int mode, ChooseEnv env) {
        super(null);
        this.mSelectMode = mode;
        this.env = env;
        deptCodeIndex = Integer.MIN_VALUE;
        deptNumberIndex = Integer.MIN_VALUE;
        userIdIndex = Integer.MIN_VALUE;
        // Each full data change, such as from setMode or selectAll, drops the claimed divider row
        // so the next bind pass picks it afresh.
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                showDividerDeptId = null;
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_DEPT) {
            return new DeptHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.p_contacts_recycle_item_organization_dept, parent, false));
        } else {
            return new UserHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.p_contacts_recycle_item_contact, parent, false));
        }
    }

    /**
     * A department hashes its id column, and a user hashes uid followed by departmentNumber. For
     * example, uid "u1" in department "d2" hashes "u1d2", so the same user listed under two
     * departments gets two ids. Returns 0 when the data is invalid or the position cannot be
     * reached.
     */
    @Override
    public long getItemId(int position) {
        if (mDataValid && mCursor != null) {
            if (mCursor.moveToPosition(position)) {
                if (mCursor.getColumnIndex("uid") == -1) {//这是一个部门
                    if (deptCodeIndex == Integer.MIN_VALUE) {
                        deptCodeIndex = mCursor.getColumnIndex("id");
                    }
                    String deptCode = mCursor.getString(deptCodeIndex);
                    return deptCode.hashCode();
                } else {
                    if (userIdIndex == Integer.MIN_VALUE) {
                        userIdIndex = mCursor.getColumnIndex("uid");
                        deptNumberIndex = mCursor.getColumnIndex("departmentNumber");
                    }
                    String uid = mCursor.getString(userIdIndex);
                    String deptNumber = mCursor.getString(deptNumberIndex);
                    return (uid + deptNumber).hashCode();
                }
            }
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, Cursor cursor) {
        final OrganizationNode node = CursorUtils.parse(cursor);
        if (holder instanceof DeptHolder) {
            final DeptHolder deptHolder = ((DeptHolder) holder);
            // No department gets the margin in MODE_SELECT_DEPT. Otherwise the else branch runs
            // while no row has claimed it, or for the claiming row. After a data change, A binds
            // first and claims it, B then gets 0, and A rebinding keeps its margin.
            if (mSelectMode == MODE_SELECT_DEPT || !(TextUtils.isEmpty(showDividerDeptId) || TextUtils.equals(node.getId(), showDividerDeptId))) {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) deptHolder.itemView.getLayoutParams();
                // Holders are recycled, so a stale margin is cleared; params are set again only on
                // a real change, since setLayoutParams requests a new layout.
                if (layoutParams.topMargin > 0) {
                    layoutParams.topMargin = 0;
                    deptHolder.itemView.setLayoutParams(layoutParams);
                }
            } else {
                showDividerDeptId = node.getId();
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) deptHolder.itemView.getLayoutParams();
                if (layoutParams.topMargin == 0) {
                    layoutParams.topMargin = SizeUtils.dp2px(deptHolder.itemView.getContext(), 10);
                    deptHolder.itemView.setLayoutParams(layoutParams);
                }
            }
            renderDeptHolder(deptHolder, node);
        } else {
            UserHolder userHolder = (UserHolder) holder;
            renderUserHolder(userHolder, node);
        }
    }

    /**
     * The cast to OrganizationDepart holds because only TYPE_DEPT rows reach a DeptHolder.
     */
    private void renderDeptHolder(final DeptHolder holder, final OrganizationNode node) {
        final OrganizationDepart depart = (OrganizationDepart) node;
        holder.name.setText(node.getName());
        // needShowEmpCount always returns true, so the member count is always written.
        if (needShowEmpCount()) {
            holder.userCount.setText(holder.userCount.getContext().getString(com.branoro.map.en.R.string.p_contacts_group_member_num, depart.getEmpCount()));
        }
        // Stays null without an env; a fresh item is built on each bind, so the contains checks
        // below depend on DeptSelectedItem equality.
        DeptSelectedItem selectedItem = null;
        if (env != null) {
            selectedItem = new DeptSelectedItem(((OrganizationDepart) node));
        }
        // Outside MODE_SELECT_DEPT the box is forced unchecked, which also clears state left by a
        // recycled holder.
        holder.checkbox.setChecked(mSelectMode == MODE_SELECT_DEPT && env != null && env.getSelectedItemSet().contains(selectedItem));
        if (mSelectMode == MODE_SELECT_DEPT) {
            holder.checkbox.setVisibility(View.VISIBLE);
            DeptSelectedItem finalDeptItem = selectedItem;
            // Needs an env, a listener and env.checkSelected accepting the item. It then sets the
            // box to the opposite of the item's current membership and reports that new state to
            // the listener.
            holder.checkbox.setOnClickListener(v -> {
                if (env != null) {
                    if (env.checkSelected(finalDeptItem)) {
                        if (mOnItemClickListener != null) {
                            boolean originChecked = env.getSelectedItemSet().contains(finalDeptItem);
                            if (originChecked) {
                                holder.checkbox.setChecked(false);
                            } else {
                                holder.checkbox.setChecked(true);
                            }
                            mOnItemClickListener.onCheckChange(holder, finalDeptItem, !originChecked);
                        }
                    }
                }
            });

            // A department with sub-departments opens through onClick with a null item; a leaf has
            // nothing to open, so a row click becomes a checkbox click and toggles it.
            holder.itemView.setOnClickListener(v -> {
                if (((OrganizationDepart) node).getHasSubs() > 0) {//加载下一级
                    if (mOnItemClickListener != null)
                        mOnItemClickListener.onClick(holder, node, null);
                } else {//叶子节点不加载下一级人员，直接选中
                    holder.checkbox.performClick();
                }
            });

            if (depart.getHasSubs() > 0) {
                holder.arrow.setVisibility(View.VISIBLE);
            } else {
                holder.arrow.setVisibility(View.INVISIBLE);
            }

        } else {
            // In the other modes every department shows the arrow and opens on click whatever its
            // hasSubs value. The checkbox listener is removed so a recycled holder keeps no
            // select-mode handler.
            holder.arrow.setVisibility(View.VISIBLE);
            holder.checkbox.setVisibility(View.GONE);
            holder.checkbox.setOnClickListener(null);
            holder.itemView.setOnClickListener(v -> {
                if (mOnItemClickListener != null)
                    mOnItemClickListener.onClick(holder, node, null);
            });
        }
    }

    private void renderUserHolder(final UserHolder holder, final OrganizationNode node) {
        final OrganizationUser user = (OrganizationUser) node;
        holder.name.setText(OrgUtils.getShowName(user));
        OrgUtils.setShowSubtitle(holder.description, user);
        showContactHeadPhoto(holder.avatar, user, holder.contactLinkAppImg);

        UserSelectedItem selectedItem = null;
        // The checkbox shows only when env allows several picks; env.setCheckBoxCanChooseOwn is
        // handed the box and this user's item.
        if (env != null) {
            selectedItem = new UserSelectedItem(user);
            if (env.isMultiple()) {
                holder.checkbox.setVisibility(View.VISIBLE);
                env.setCheckBoxCanChooseOwn(holder.checkbox, selectedItem);
            }
            else
                holder.checkbox.setVisibility(View.GONE);
        } else {
            holder.checkbox.setVisibility(View.GONE);
        }
        // Checkbox clicks are forwarded to the row so both paths share the single handler below.
        holder.checkbox.setOnClickListener(v -> holder.itemView.performClick());
        UserSelectedItem finalSelectedItem = selectedItem;
        // A multi-pick env toggles the box and calls onCheckChange, a single-pick env calls
        // onClick with the item, and no env calls onClick with null. Both env cases need a
        // listener and env.checkSelected accepting the item, or nothing happens.
        holder.itemView.setOnClickListener(v -> {
            if (env != null) {
                if (env.isMultiple()) {
                    if (mOnItemClickListener != null && env.checkSelected(finalSelectedItem)) {
                        boolean originChecked = env.getSelectedItemSet().contains(finalSelectedItem);
                        if (originChecked) {
                            holder.checkbox.setChecked(false);
                        } else {
                            holder.checkbox.setChecked(true);
                        }
                        mOnItemClickListener.onCheckChange(holder, finalSelectedItem, !originChecked);
                    }
                } else {
                    if (mOnItemClickListener != null && env.checkSelected(finalSelectedItem))
                        mOnItemClickListener.onClick(holder, node, finalSelectedItem);
                }
            } else {
                if (mOnItemClickListener != null)
                    mOnItemClickListener.onClick(holder, node, null);
            }
        });
    }

    private void showContactHeadPhoto(ImageView avatarIv, OrganizationUser user, ImageView contactLinkAppImg) {
        GlideUtil.loadContactHead(avatarIv, user, null);
        AvChatUtil.otherAppUserIcon(contactLinkAppImg, user.getAppkey());
    }

    /**
     * Moves the shared cursor before reading its columns, so code that reads mCursor afterwards
     * must position it again.
     */
    @Override
    public int getItemViewType(final int position) {
        mCursor.moveToPosition(position);
        if (mCursor.getColumnIndex("uid") == -1) {
            return TYPE_DEPT;
        }
        return TYPE_USER;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * onClick carries an item only for a user picked in single-pick mode, and null otherwise;
     * onCheckChange passes the state the box was just set to.
     */
    public interface OnItemClickListener {

        void onClick(RecyclerView.ViewHolder holder, OrganizationNode node, SelectedItem item);

        void onCheckChange(RecyclerView.ViewHolder holder, SelectedItem item, boolean selected);
    }

    /**
     * Changes the mode without a refresh, so visible rows keep their old look until rebound;
     * setMode refreshes, and only when the mode differs.
     */
    public void setSelectMode(int selectMode) {
        this.mSelectMode = selectMode;
    }

    public void setMode(int selectMode) {
        if (mSelectMode != selectMode) {
            mSelectMode = selectMode;
            notifyDataSetChanged();
        }
    }

    public int getMode() {
        return mSelectMode;
    }

    /**
     * Walks rows from the first and stops at the end or at the first row without a uid column, so
     * only users before any department row are touched.
     */
    public void selectAll(boolean all) {
        if (mCursor == null || env == null) {
            return;
        }
        if (!mCursor.moveToFirst()) {
            return;
        }
        while (mCursor.getColumnIndex("uid") != -1) {
            OrganizationUser user = (OrganizationUser) CursorUtils.parse(mCursor);
            UserSelectedItem item = new UserSelectedItem(user);
            // Adding skips users that env.checkSelected rejects and users already selected.
            if (all) {
                if (env.checkSelected(item) && !env.getSelectedItemSet().contains(item)) {
                    env.addSelected(item);
                }
            } else {
                // Removal spares the original selection: with selected {a, b} and original {a},
                // existSelect is {b}, so only b is removed. Without an original set, every
                // selected user row is removed.
                Set<SelectedItem> existSelect = null;
                if (env.getOriginalSelectedItemSet() != null) {
                    existSelect = new HashSet<>(env.getSelectedItemSet());
                    existSelect.removeAll(env.getOriginalSelectedItemSet());
                } else {
                    existSelect = env.getSelectedItemSet();
                }
                if (existSelect.contains(item)) {
                    env.removeSelected(item);
                }
            }
            if (!mCursor.moveToNext()) {
                break;
            }
        }
        // One full refresh after the loop, which also clears showDividerDeptId through the
        // observer when there is one.
        notifyDataSetChanged();
    }

    private boolean needShowEmpCount() {
        return true;
    }

    public static class DeptHolder extends RecyclerView.ViewHolder {
        @BindView(com.drarezo.contacts.R.id.icon)
        AppCompatImageView icon;
        @BindView(com.branoro.wrap.R.id.name)
        TextView name;
        @BindView(R.id.user_count)
        TextView userCount;
        @BindView(com.branoro.wrap.R.id.arrow)
        AppCompatImageView arrow;
        @BindView(com.drarezo.contacts.R.id.checkbox)
        McCheckBox checkbox;

        public DeptHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            checkbox.enableToggleOnClick(false);
        }
    }

    public static class UserHolder extends RecyclerView.ViewHolder {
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

        public UserHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            checkbox.enableToggleOnClick(false);
        }
    }
}
