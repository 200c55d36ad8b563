package com.drarezo.session.adapter;

import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.util.Attributes;
import com.drarezo.im.api.model.IMSession;
import com.drarezo.im.provider.ImProvider;
import com.drarezo.sticker.emojicon.EmojiconTextView;
import com.drarezo.widget.adapter.RecyclerViewCursorSwipeAdapter;
import com.branoro.map.en.R;

/**
 * Binds each cursor row to a swipeable session row. Only the title and icon are filled per row;
 * the other bound views keep whatever the layout gives them.
 */
public class SessionCursorAdapter extends RecyclerViewCursorSwipeAdapter<SessionCursorAdapter.ViewHolder> {

    public SessionCursorAdapter(Cursor cursor) {
        super(cursor);
        // Stable ids come from the column named by getIdColumnName, so every cursor given here
        // must contain an "id" column.
        setHasStableIds(true);
        // Single mode lets only one row's swipe menu stay open at a time.
        setMode(Attributes.Mode.Single);
    }

    @Override
    public SessionCursorAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_message_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    protected void onBindViewHolder(SessionCursorAdapter.ViewHolder holder, Cursor cursor) {
        // A new IMSession is parsed for every bind, so no state carries over between rows.
        IMSession session = ImProvider.parseCursor(cursor, new IMSession());
        holder.messageItemTitle.setText(session.getUid());
        // The icon is reset on every bind so a recycled row never shows the previous row's image.
        holder.messageItemIcon.setImageResource(com.branoro.wrap.R.drawable.wrap_default_image_error);
    }

    @Override
    public String getIdColumnName() {
        return "id";
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Same id for every position; it must match the SwipeLayout id in fragment_message_item.
        return com.branoro.wrap.R.id.swipe;
    }

    /**
     * ButterKnife fills the fields from three R classes. Every listed id must exist in the
     * inflated layout, or binding fails when the holder is created.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.message_item_icon)
        ImageView messageItemIcon;

        @BindView(R.id.message_item_title)
        TextView messageItemTitle;

        @BindView(R.id.message_item_subtitle)
        EmojiconTextView messageItemSubtitle;

        @BindView(R.id.message_item_date)
        TextView messageItemDate;

        @BindView(R.id.session_has_new_msg)
        View sessionHasNewMsg;

        @BindView(R.id.action_delete)
        TextView actionDelete;

        @BindView(R.id.sticky_top)
        TextView stickyTop;

        @BindView(R.id.remark_tv)
        TextView remarkTv;

        @BindView(com.branoro.wrap.R.id.action_select)
        TextView actionSelect;

        @BindView(com.daasuu.bl.R.id.checkbox)
        CheckBox checkbox;

        @BindView(com.branoro.wrap.R.id.swipe)
        SwipeLayout swipe;

        @BindView(R.id.message_item_mute)
        AppCompatImageView messageItemMute;

        @BindView(R.id.surface_layout)
        FrameLayout surfaceLayout;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

}
