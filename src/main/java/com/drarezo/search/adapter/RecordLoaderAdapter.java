/*
 * Turns cursor rows of chat messages into search-result rows. Each row is parsed into a new
 * IMMessage, and that message supplies the avatar, sender name or file-transfer label, a short
 * text excerpt and the timestamp. A click on the row is forwarded to the registered listener along
 * with the message. Row views come from ItemHolder, whose fields ButterKnife fills in when the
 * holder is created.
 */
package com.drarezo.search.adapter;

import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.provider.ImProvider;
import com.drarezo.session.chat.ChatMessageHelper;
import com.drarezo.util.StringUtils;
import com.drarezo.util.TimeUtil;
import com.drarezo.widget.adapter.RecyclerViewCursorAdapter;
import com.branoro.glide.GlideUtil;
import com.branoro.map.en.R;
import com.branoro.utils.AvChatUtil;

public class RecordLoaderAdapter extends RecyclerViewCursorAdapter<RecordLoaderAdapter.ItemHolder> {
    /**
     * This listener is optional, and clicks are ignored while it is null. It is read at click
     * time, so setting it later also affects rows that were already bound.
     */
    private OnItemClickListener mOnItemClickListener;

    public RecordLoaderAdapter(Cursor cursor) {
        super(cursor);
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.p_search_recycler_item_record, parent, false));
    }

    @Override
    protected void onBindViewHolder(final ItemHolder holder, Cursor cursor) {
        // A new IMMessage is parsed on every bind, so the click lambda below captures this row's
        // own message and not an object that later binds reuse.
        final IMMessage imMessage = ImProvider.parseCursor(cursor, new IMMessage());
        GlideUtil.createContactHead(holder.avatar, imMessage);
        // PC messages show the file transfer label instead of a sender name, and the other-app icon
        // is hidden for them.
        if(imMessage.isPcMessage()){
            holder.contactLinkAppImg.setVisibility(View.GONE);
            holder.name.setText(R.string.p_contacts_file_transfer);
        }else {
            // The key comes from the message's own app key for sent messages and from the sender's
            // app field otherwise. It decides which app icon otherAppUserIcon shows.
            String app_key = imMessage.isSender() ? imMessage.getApp_key() : imMessage.getfApp();
            AvChatUtil.otherAppUserIcon(holder.contactLinkAppImg, app_key);
            holder.name.setText(StringUtils.setKeywordColor(holder.itemView.getContext(), getUserName(imMessage), getKeyword(), com.branoro.wrap.R.color.A06));
        }

        holder.date.setText(TimeUtil.transformMessageTime2(holder.itemView.getContext(), imMessage.getTimestamp()));

        String content = ChatMessageHelper.getCommonText(holder.itemView.getContext(), imMessage);
        // The excerpt is cut to at most 20 characters before highlighting. For example, a
        // 35-character text shows its first 20, and a 12-character text is unchanged. Math.min
        // stops substring from throwing on short text.
        content = content.substring(0, Math.min(content.length(), 20));
        holder.description.setText(StringUtils.setKeywordColor(holder.itemView.getContext(), content, getKeyword(), com.branoro.wrap.R.color.A06));
        // A new listener is set on each bind. It replaces the one left over from the message this
        // recycled row showed before.
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(holder, imMessage);
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    private String getUserName(IMMessage message) {
        return message.getFName();
    }

    @Override
    public String getIdColumnName() {
        // Names the cursor column this adapter reports as its row id column.
        return "id";
    }

    public String getKeyword() {
        // Always returns null here, so every setKeywordColor call in this class receives a null
        // keyword.
        return null;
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
        @BindView(R.id.date)
        TextView date;

        public ItemHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView. They stay null until this runs, so nothing
            // may use them earlier in the constructor.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        /**
         * Receives the clicked holder and the message that was parsed for that row when it was
         * bound.
         */
        void onItemClick(ItemHolder holder, IMMessage message);
    }
}
