/*
 * Shows organization users in search results, built on BaseSearchAdapter's header, item and footer
 * rows. Each bound row shows an avatar, a linked-app icon chosen from the app key, the display
 * name with the keyword highlighted, a department and position subtitle, and a star driven by the
 * user's tag. The SearchEnv decides how a row tap behaves. In multiple mode a checkbox replaces
 * the call button and taps toggle selection; in single selectable mode taps report a selection;
 * otherwise taps report a plain item click. Call button taps reach only listeners that implement
 * OnContactsItemClickListener.
 */
package com.drarezo.search.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarezo.contacts.choose.item.UserSelectedItem;
import com.drarezo.search.SearchEnv;
import com.drarezo.util.StringUtils;
import com.drarezo.widget.McCheckBox;
import com.branoro.glide.GlideUtil;
import com.branoro.map.en.R;
import com.branoro.model.OrganizationUser;
import com.branoro.utils.AvChatUtil;
import com.branoro.utils.OrgUtils;

import java.util.List;

public class ContactsSearchAdapter extends BaseSearchAdapter<OrganizationUser> {

    public ContactsSearchAdapter(List<OrganizationUser> data, SearchEnv env) {
        super(data, env);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.p_search_recycler_item_contacts, parent, false);
            return new ItemHolder(view);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    protected void onBindTitleHolder(TitleHolder holder, int position) {
        // Unlike the app adapter, this does not call the base title hook, which is empty.
        holder.title.setText(R.string.p_search_tab_contacts);
    }

    @Override
    protected void onBindItemHolder(BaseSearchAdapter.ItemHolder holder, int position) {
        ItemHolder itemHolder = (ItemHolder) holder;
        final OrganizationUser organizationUser = getItem(position);
        GlideUtil.createContactHead(itemHolder.avatar, organizationUser.getUid());
        String appKey = organizationUser.getAppkey();
        AvChatUtil.otherAppUserIcon(itemHolder.contactLinkAppImg, appKey);
        itemHolder.name.setText(StringUtils.setKeywordColor(itemHolder.itemView.getContext(), OrgUtils.getShowName(organizationUser), getKeyword(), com.branoro.wrap.R.color.A06));
        if (isDescriptionVisible(appKey, itemHolder.description)) {
            OrgUtils.setShowSubtitle(itemHolder.description, organizationUser, OrgUtils.DisplayField.DepartmentName, OrgUtils.DisplayField.PositionName);
        }
        // The tag is cast to boolean, so a non-null tag must hold a Boolean. The star shows only
        // when it is true.
        itemHolder.star.setVisibility((organizationUser.getTag() != null && (boolean) organizationUser.getTag()) ? View.VISIBLE : View.GONE);

        // A selection wrapper is made only when the environment is selectable; otherwise it is
        // null and the plain click path is used.
        final UserSelectedItem selectedItem = env.selectable() ? new UserSelectedItem(organizationUser) : null;
        if (env.isMultiple()) {
            itemHolder.checkbox.setVisibility(View.VISIBLE);
            itemHolder.callBtn.setVisibility(View.GONE);
            env.setCheckBoxCanChooseOwn(itemHolder.checkbox, selectedItem);
        } else {
            itemHolder.checkbox.setVisibility(View.GONE);
            itemHolder.callBtn.setVisibility(View.VISIBLE);
        }
        // Checkbox taps are forwarded to the row, so both go through the same selection logic
        // below.
        itemHolder.checkbox.setOnClickListener(v -> itemHolder.itemView.performClick());
        itemHolder.itemView.setOnClickListener(v -> {
            if (env.selectable()) {
                if (env.isMultiple()) {
                    // checkSelected gates the toggle. When it returns false, the tap changes
                    // nothing and no listener is told.
                    if (env.checkSelected(selectedItem)) {
                        // toggle the checkbox against the current selection
                        if (env.getSelectedItemSet().contains(selectedItem)) {
                            itemHolder.checkbox.setChecked(false);
                        } else {
                            itemHolder.checkbox.setChecked(true);
                        }
                        // The listener receives the checkbox state after the toggle, for example
                        // true when the item was not yet in the selected set.
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onCheckChange(holder, selectedItem, itemHolder.checkbox.isChecked());
                        }
                    }
                } else {
                    // In single mode the listener is called only when checkSelected allows the
                    // item.
                    if (mOnItemClickListener != null && env.checkSelected(selectedItem)) {
                        mOnItemClickListener.onItemSelect(holder, selectedItem);
                    }
                }
            } else {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(holder, organizationUser);
                }
            }
        });
        // Listeners of any other type never see call button taps.
        itemHolder.callBtn.setOnClickListener(v -> {
            if (mOnItemClickListener instanceof OnContactsItemClickListener) {
                ((OnContactsItemClickListener) mOnItemClickListener).onCallBtnClick(itemHolder, organizationUser);
            }
        });
    }


    @Override
    protected void onBindFooterHolder(FooterHolder holder, int position) {
        super.onBindFooterHolder(holder, position);
        holder.description.setText(R.string.p_search_view_more_contacts);
    }

    public interface OnContactsItemClickListener extends OnItemClickListener<OrganizationUser> {

        void onCallBtnClick(ItemHolder holder, OrganizationUser organizationUser);
    }

    /**
     * Returns true whatever the app key or view, so the subtitle is always set.
     */
    private boolean isDescriptionVisible(String appKey, TextView description) {
        //展示描述
        return true;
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

        @BindView(R.id.call_btn)
        AppCompatImageView callBtn;
        @BindView(com.daasuu.bl.R.id.checkbox)
        McCheckBox checkbox;

        @BindView(R.id.img_star)
        View star;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Runs after ButterKnife.bind because checkbox is null until binding has assigned it.
            checkbox.enableToggleOnClick(false);
        }
    }
}
