/*
 * Shows recent-session search results that can be contacts or groups, in plain-click,
 * single-select or multi-select mode as SearchEnv decides. The session's tag picks the row kind: a
 * TeamInfo means a group, and anything else is treated as an OrganizationUser, possibly null. The
 * tag also controls the star and the call button. Contact rows refresh the tag from the user cache
 * once the avatar loads. Clicks reach the inherited listener as onItemClick, onItemSelect or
 * onCheckChange, and call-button clicks go to onCallBtnClick only if the listener implements
 * OnContactsItemClickListener.
 */
package com.drarezo.search.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.drarezo.contacts.choose.item.SessionSelectedItem;
import com.drarezo.im.api.model.IMSession;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.search.SearchEnv;
import com.drarezo.util.StringUtils;
import com.drarezo.widget.McCheckBox;
import com.branoro.database.factory.OrgDaoFactory;
import com.branoro.glide.GlideUtil;
import com.branoro.map.en.R;
import com.branoro.model.OrganizationUser;
import com.branoro.utils.AvChatUtil;
import com.branoro.utils.OrgUtils;

import java.util.List;

public class SessionSearchAdapter extends BaseSearchAdapter<IMSession> {

    public SessionSearchAdapter(List<IMSession> list, SearchEnv searchEnv) {
        super(list, searchEnv);
        // Sets the inherited showHeader flag for this adapter.
        showHeader = true;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM) {
            return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.p_search_recycler_item_contacts, parent, false));
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    protected void onBindTitleHolder(TitleHolder holder, int position) {
        super.onBindTitleHolder(holder, position);
        // Lets the base class bind the title first, then replaces the text with the latest-contact
        // label.
        holder.title.setText(R.string.p_search_tab_latest_contact);
    }

    @Override
    protected void onBindItemHolder(BaseSearchAdapter.ItemHolder baseHolder, int position) {
        final ItemHolder holder = (ItemHolder) baseHolder;
        final IMSession session = getItem(position);

        // This check decides group versus contact. A null tag is not an instance of TeamInfo, so
        // it takes the contact branch.
        if(session.getTag() instanceof TeamInfo){
            TeamInfo teamInfo = (TeamInfo) session.getTag();
            // The star shows only when the team's own tag is Boolean true. A missing tag hides it,
            // and a tag that is not a Boolean would make the cast throw.
            holder.star.setVisibility(teamInfo != null && teamInfo.getTag() != null && (boolean) teamInfo.getTag() ? View.VISIBLE : View.GONE);
            if(teamInfo != null) {
                GlideUtil.loadGroupHead(holder.avatar, teamInfo);
            }else{
                String app_key = session.getMessage().isSender() ? session.getMessage().getApp_key() : session.getMessage().getfApp();
                AvChatUtil.otherAppUserIcon(holder.contactLinkAppImg, app_key);
                GlideUtil.loadGroupHead(holder.avatar, session.getIcon());
            }
            // Group rows hide the subtitle line.
            holder.description.setVisibility(View.GONE);
        }else {
            // Contact rows always take the app key from the message's sender app field, whoever
            // sent the message.
            String app_key = session.getMessage().getfApp();
            AvChatUtil.otherAppUserIcon(holder.contactLinkAppImg, app_key);

            // Any non-TeamInfo tag, including null, ends up here, and a tag of any other type
            // would make this cast throw. The star shows only when the user's tag is Boolean true.
            OrganizationUser user = (OrganizationUser) session.getTag();
            holder.star.setVisibility(user != null && user.getTag() != null && (boolean) user.getTag() ? View.VISIBLE : View.GONE);
            // The subtitle is filled in only after the avatar loads. Both callbacks return false,
            // so Glide still handles the result itself. On failure, nothing in this bind sets the
            // description.
            GlideUtil.createContactHead(holder.avatar, session.getUid(), true, new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    // A user found in the cache is written back into the session's tag, so later
                    // binds use it for the star and call-button checks. If the cache has no entry,
                    // the existing tag is used instead, and it may be null.
                    final OrganizationUser organizationUser = OrgDaoFactory.getUserDao(holder.avatar.getContext())
                            .getUserFromCache(session.getUid(), null);
                    if (organizationUser != null) {
                        session.setTag(organizationUser);
                    }
                    OrganizationUser u = organizationUser;
                    if(u == null){
                        u = (OrganizationUser) session.getTag();
                    }
                    OrgUtils.setShowSubtitle(holder.description, u, OrgUtils.DisplayField.PositionName);
                    return false;
                }
            });
        }

        // The name is highlighted against getKeyword. Both group and contact rows reach this line.
        holder.name.setText(StringUtils.setKeywordColor(holder.itemView.getContext(), session.getName(), getKeyword(), com.branoro.wrap.R.color.A06));
        // The item is created only when the environment allows selection. Otherwise it is null,
        // and the click listener below never uses it.
        SessionSelectedItem selectedItem = env.selectable() ? new SessionSelectedItem(session) : null;
        //  判断是否是多选
        if (env.isMultiple()) {
            // 显示多选
            holder.checkbox.setVisibility(View.VISIBLE);
            // The environment decides the checkbox state and whether the current user's own entry
            // may be chosen.
            env.setCheckBoxCanChooseOwn(holder.checkbox, selectedItem);
        } else {
            // 不显示多选
            holder.checkbox.setVisibility(View.GONE);
        }
        // 判断是否显示呼叫按钮
        if (session.getTag() == null || session.getTag() instanceof TeamInfo || env.isMultiple()) {
            // The call button is hidden for a null tag, for groups and in multi-select. The tag
            // check runs at bind time, so a tag set later by the avatar callback takes effect only
            // on the next bind.
            holder.callBtn.setVisibility(View.GONE);
        } else {
            holder.callBtn.setVisibility(View.VISIBLE);
        }


        holder.checkbox.setOnClickListener(v -> {
            // A checkbox tap is routed through the row's click, so both paths share the same
            // selection logic below.
            holder.itemView.performClick();
        });
        holder.itemView.setOnClickListener(v -> {
            if (env.selectable()) {
                if (env.isMultiple()) {
                    // 多选模式下
                    if (env.checkSelected(selectedItem)) {
                        // Toggles against the selected set: an item already in the set is
                        // unchecked, and one not in it is checked. The listener then gets the new
                        // checked state. None of this happens if checkSelected rejects the item.
                        if (env.getSelectedItemSet().contains(selectedItem)) {
                            holder.checkbox.setChecked(false);
                        } else {
                            holder.checkbox.setChecked(true);
                        }
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onCheckChange(baseHolder, selectedItem, holder.checkbox.isChecked());
                        }
                    }
                } else {
                    // 单选模式下
                    if (env.checkSelected(selectedItem)) {
                        // In single-select mode, an item that passes checkSelected is handed
                        // straight to onItemSelect.
                        mOnItemClickListener.onItemSelect(holder, selectedItem);
                    }
                }
            } else {
                if (mOnItemClickListener != null) {
                    // When selection is off, a row click just reports the session through
                    // onItemClick.
                    mOnItemClickListener.onItemClick(baseHolder, session);
                }
            }
        });

        holder.callBtn.setOnClickListener((view) -> {
            // The call-button click reaches the listener only when it implements
            // OnContactsItemClickListener. Any other listener, or none, ignores the click.
            if (mOnItemClickListener instanceof OnContactsItemClickListener) {
                ((OnContactsItemClickListener) mOnItemClickListener).onCallBtnClick(holder, session);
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
        @BindView(R.id.call_btn)
        AppCompatImageView callBtn;
        @BindView(com.daasuu.bl.R.id.checkbox)
        McCheckBox checkbox;
        @BindView(R.id.img_star)
        View star;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnContactsItemClickListener extends OnItemClickListener<IMSession> {
        /**
         * Adds a call-button callback, which receives the row's holder and session.
         */
        void onCallBtnClick(ItemHolder viewHolder, IMSession session);
    }
}
