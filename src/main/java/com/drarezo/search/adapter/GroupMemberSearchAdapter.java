/*
 * Renders group members found by a search: each row shows avatar, name, an icon derived from the
 * member's app key, an owner or admin label and, when user data is present, a position subtitle.
 * Title and footer rows keep BaseSearchAdapter's binding. A row click does nothing without a
 * listener. Otherwise, depending on the SearchEnv, it toggles the checkbox and reports the change,
 * hands the member straight to env.setResult, or reports a plain click.
 */
package com.drarezo.search.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarezo.contacts.choose.item.MemberSelectedItem;
import com.drarezo.search.SearchEnv;
import com.drarezo.widget.McButton;
import com.drarezo.widget.McCheckBox;
import com.branoro.glide.GlideUtil;
import com.branoro.map.en.R;
import com.branoro.utils.AvChatUtil;
import com.branoro.utils.OrgUtils;

import java.util.List;

public class GroupMemberSearchAdapter extends BaseSearchAdapter<MemberSelectedItem> {
    public GroupMemberSearchAdapter(List<MemberSelectedItem> source, SearchEnv env) {
        super(source, env);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // 1 is the item view type
        if (type == ITEM) {
            return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.p_search_recycle_item_group_member, parent, false));
        }
        return super.onCreateViewHolder(parent, type);
    }

    @Override
    protected void onBindItemHolder(BaseSearchAdapter.ItemHolder holder, int position) {
        ItemHolder itemHolder = (ItemHolder) holder;
        final MemberSelectedItem item = getItem(position);
        itemHolder.name.setText(item.name());
        // Avatar and app icon are both keyed on the member's app key, so the same appkey value
        // feeds both calls.
        GlideUtil.createContactHead(itemHolder.avatar, item.avatarKey(), item.appkey());

        String appKey = item.appkey();
        AvChatUtil.otherAppUserIcon(itemHolder.contactLinkAppImg, appKey);

        // Owner is checked first, so a member that is both owner and manager gets the owner label.
        if (item.getMember().isOwner()) {
            itemHolder.showOwnerLabel();
        } else if (item.getMember().isManager()) {
            itemHolder.showAdminLabel();
        } else {
            itemHolder.hideLabel();
        }
        // The subtitle comes from the user's position name; with no user the description collapses
        // to GONE so no stale text from a recycled row remains.
        if (item.getUser() != null) {
            OrgUtils.setShowSubtitle(itemHolder.description, item.getUser(), OrgUtils.DisplayField.PositionName);
            itemHolder.description.setVisibility(View.VISIBLE);
        } else {
            itemHolder.description.setVisibility(View.GONE);
        }

        // A null env hides the checkbox just as single-choice mode does.
        if (env != null && env.isMultiple()) {
            itemHolder.checkbox.setVisibility(View.VISIBLE);
            env.setCheckBoxCanChooseOwn(itemHolder.checkbox, item);
        } else {
            itemHolder.checkbox.setVisibility(View.GONE);
        }
        // Both listeners are reset on every bind so a recycled holder acts on this position's
        // item; checkbox taps are forwarded to the row handler.
        itemHolder.checkbox.setOnClickListener(v -> itemHolder.itemView.performClick());
        itemHolder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                if (env.selectable()) {
                    if (env.isMultiple()) {
                        if (env.checkSelected(item)) {
                            // The checkbox is set opposite to the member's presence in the
                            // selected set, then that new state is passed to onCheckChange.
                            if (env.getSelectedItemSet().contains(item)) {
                                itemHolder.checkbox.setChecked(false);
                            } else {
                                itemHolder.checkbox.setChecked(true);
                            }
                            mOnItemClickListener.onCheckChange(itemHolder, item, itemHolder.checkbox.isChecked());
                        }
                    } else {
                        // In single choice the member goes straight to env.setResult instead of a
                        // listener callback.
                        env.setResult(item);
                    }
                } else {
                    mOnItemClickListener.onItemClick(itemHolder, item);
                }
            }
        });
    }

    public static class ItemHolder extends BaseSearchAdapter.ItemHolder {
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
        @BindView(com.daasuu.bl.R.id.checkbox)
        McCheckBox checkbox;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Owner label: Y06 text on Y01, with the same Y01 as the selected background so the label
         * looks the same when selected.
         */
        public void showOwnerLabel() {
            label.setTextColor(ContextCompat.getColor(label.getContext(), com.branoro.wrap.R.color.Y06));
            label.setBackgroundColor(ContextCompat.getColor(label.getContext(), com.branoro.wrap.R.color.Y01));
            label.setSelectedBackgroundColor(ContextCompat.getColor(label.getContext(), com.branoro.wrap.R.color.Y01));
            label.setText(R.string.p_contacts_group_owner);
            label.setVisibility(View.VISIBLE);
        }

        /**
         * Admin label uses the G06 and G01 colours the same way.
         */
        public void showAdminLabel() {
            label.setTextColor(ContextCompat.getColor(label.getContext(), com.branoro.wrap.R.color.G06));
            label.setBackgroundColor(ContextCompat.getColor(label.getContext(), com.branoro.wrap.R.color.G01));
            label.setSelectedBackgroundColor(ContextCompat.getColor(label.getContext(), com.branoro.wrap.R.color.G01));
            label.setText(R.string.p_contacts_group_admin);
            label.setVisibility(View.VISIBLE);
        }

        public void hideLabel() {
            label.setVisibility(View.GONE);
        }
    }
}
