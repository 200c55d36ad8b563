/*
 * Lists chat-record search results in an adapter whose base class also provides title and footer
 * rows, and only item rows use this class's own holder. For each IMMessage, the session id is
 * classified as file transfer, one-to-one contact or group, and that choice decides where the
 * avatar and name come from. Extra data rides on the message tags: TAG_COUNT holds how many
 * records matched in the session, and TAG_NAME holds a group display name. Row clicks go to the
 * listener inherited from the base class.
 */
package com.drarezo.search.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.transition.Transition;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.manager.SidManager;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.im.api.type.SidType;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.search.SearchEnv;
import com.drarezo.session.chat.ChatMessageHelper;
import com.drarezo.util.StringUtils;
import com.branoro.glide.GlideUtil;
import com.branoro.glide.target.UserTarget;
import com.branoro.map.en.R;
import com.branoro.model.OrganizationUser;
import com.branoro.utils.AvChatUtil;

import java.util.List;

public class RecordSearchAdapter extends BaseSearchAdapter<IMMessage> {
    /**
     * Tag key for the number of matching records in the message's session. When that number is
     * above 1, the row shows a count instead of an excerpt.
     */
    public static final int TAG_COUNT = 1;
    /**
     * Tag key for the session's display name, read only for group rows. Those messages must carry
     * it, because toString is called on the tag without a null check.
     */
    public static final int TAG_NAME = 2;

    public RecordSearchAdapter(List<IMMessage> list, SearchEnv searchEnv) {
        super(list, searchEnv);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only ITEM rows get this holder. Title, footer and any other view type are created by the
        // base class.
        if (viewType == ITEM) {
            return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.p_search_recycler_item_record, parent, false));
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    protected void onBindTitleHolder(TitleHolder holder, int position) {
        holder.title.setText(R.string.p_search_tab_chat_record);
    }

    @Override
    protected void onBindItemHolder(BaseSearchAdapter.ItemHolder baseHolder, int position) {
        final ItemHolder holder = (ItemHolder) baseHolder;
        final IMMessage imMessage = getItem(position);
        // The cross-domain key and the local app key are both passed to getType to classify this
        // session.
        String crossDomainAppkey = SidManager.get().getCrossDomainAppkey(imMessage.getSId());
        String appKey = MIMClient.getAppKey();
        // The icon is first set from the local app key. The contact branch where another user sent
        // the message overwrites it with that sender's key.
        AvChatUtil.otherAppUserIcon(holder.contactLinkAppImg, appKey);
        // FILE_TRANSFER sessions show the file-transfer label. CONTACT sessions show the other
        // party. Any other type falls through to the group branch.
        if(SidManager.get().getType(imMessage.getSId(), crossDomainAppkey, appKey) == SidType.FILE_TRANSFER){
            GlideUtil.createContactHead(holder.avatar, imMessage);
            holder.name.setText(R.string.p_contacts_file_transfer);
        }else if(SidManager.get().getType(imMessage.getSId(), crossDomainAppkey, appKey) == SidType.CONTACT) {
            // When the current user sent the message, the other party is the recipient, so the
            // avatar and name use toId. The raw id is shown at first, and the loaded contact's
            // name replaces it when loadContactInfo delivers the user.
            if (TextUtils.equals(imMessage.getFId(), MucSdk.uid())) {
                GlideUtil.createContactHead(holder.avatar, imMessage.getToId(), imMessage.getApp_key());
                holder.name.setText(imMessage.getToId());
                GlideUtil.loadContactInfo(new UserTarget<View>(holder.name) {
                    @Override
                    public void onResourceReady(OrganizationUser resource, Transition<? super OrganizationUser> transition) {
                        // An empty name falls back to the uid. For example, a user whose name is
                        // "" is shown by uid, highlighted the same way.
                        String name = TextUtils.isEmpty(resource.getName()) ? resource.getUid() : resource.getName();
                        holder.name.setText(StringUtils.setKeywordColor(holder.itemView.getContext(), name, getKeyword(), com.branoro.wrap.R.color.A06));
                    }
                }, null, imMessage.getToId(), imMessage.getApp_key());
            } else {
                // For a message from another user, the sender's app key, avatar and name are read
                // straight from the message, with no asynchronous lookup.
                String app_key = imMessage.isSender() ? imMessage.getApp_key() : imMessage.getfApp();
                AvChatUtil.otherAppUserIcon(holder.contactLinkAppImg, app_key);
                GlideUtil.createContactHead(holder.avatar, imMessage.getFId(), imMessage.getfApp());
                holder.name.setText(StringUtils.setKeywordColor(holder.itemView.getContext(), imMessage.getFName(), getKeyword(), com.branoro.wrap.R.color.A06));
            }
        } else {
            // A TeamInfo holding only the session id as its team id is passed to the group avatar
            // loader.
            TeamInfo info = new TeamInfo();
            info.setTeam_id(imMessage.getSId());
            holder.name.setText(StringUtils.setKeywordColor(holder.itemView.getContext(), imMessage.getTag(TAG_NAME).toString(), getKeyword(), com.branoro.wrap.R.color.A06));
            GlideUtil.loadGroupHead(holder.avatar, info);
        }
        // The tag is checked for null before the cast, because a message may not carry a count.
        // With a count of 3, the formatted count string shows 3. With a count of 1 or no tag, the
        // row shows the 20-character highlighted excerpt instead.
        if (imMessage.getTag(TAG_COUNT) != null && (int) imMessage.getTag(TAG_COUNT) > 1) {
            holder.description.setText(holder.itemView.getContext().getString(R.string.p_search_relative_record_count_format, (int) imMessage.getTag(TAG_COUNT)));
        } else {
            String content = ChatMessageHelper.getCommonText(holder.itemView.getContext(), imMessage);
            content = content.substring(0, Math.min(content.length(), 20));
            holder.description.setText(StringUtils.setKeywordColor(holder.itemView.getContext(), content, getKeyword(), com.branoro.wrap.R.color.A06));
        }

        // Passes the base-typed holder and this row's message. Clicks are dropped while no
        // listener is set.
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(baseHolder, imMessage);
            }
        });
    }

    @Override
    protected void onBindFooterHolder(FooterHolder holder, int position) {
        // The base bind runs first, and then its description text is replaced with the view-more
        // chat history label.
        super.onBindFooterHolder(holder, position);
        holder.description.setText(R.string.p_search_view_more_chat_history);
    }

    public static class ItemHolder extends BaseSearchAdapter.ItemHolder {
        @BindView(com.branoro.wrap.R.id.avatar)
        ImageView avatar;
        @BindView(R.id.contact_link_app_img)
        ImageView contactLinkAppImg;
        @BindView(com.branoro.wrap.R.id.name)
        public TextView name;
        @BindView(com.branoro.wrap.R.id.description)
        TextView description;
        @BindView(R.id.date)
        TextView date;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The date view is hidden when the holder is created, and onBindItemHolder never sets
            // it, so these rows show no date.
            date.setVisibility(View.GONE);
        }
    }
}
