package com.drarezo.session.adapter.holder;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.drarezo.widget.McCheckBox;
import com.drarezo.widget.SwipeOptionLayout;
import com.drarezo.widget.badge.Badge;
import com.drarezo.widget.badge.QBadgeView;
import com.branoro.map.en.R;

/**
 * Session row holder. Fields are found by id and may be null if the layout lacks them; clear()
 * guards the four text and icon views for that reason.
 */
public class SessionAdapterHolder extends RecyclerView.ViewHolder {

    public View convertView;
    public ImageView icon_iv;
    public TextView title_tv;
    public TextView subtitle_tv;
    public TextView date_tv;
    public TextView sticky_tv;
    public AppCompatImageView mute_tv;
    public TextView actionDelete;
    public SwipeOptionLayout bottomLayout;
    public SwipeLayout swipeLayout;
    public View surfaceLayout;
    public View itemLayout;
    public View actionSelect;
    public McCheckBox checkbox;
    public View checkboxLayout;
    private Badge badge;
    public String sid;

    public SessionAdapterHolder(View convertView) {
        super(convertView);
        this.convertView = convertView;
        icon_iv = convertView.findViewById(R.id.message_item_icon);
        title_tv = convertView.findViewById(R.id.message_item_title);
        subtitle_tv = convertView.findViewById(R.id.message_item_subtitle);
        date_tv = convertView.findViewById(R.id.message_item_date);
        actionDelete = convertView.findViewById(R.id.action_delete);
        sticky_tv = convertView.findViewById(R.id.sticky_top);
        mute_tv = convertView.findViewById(R.id.message_item_mute);
        bottomLayout = convertView.findViewById(R.id.bottom_layout);
        // itemView is the view passed to super, so these lookups match those done on convertView.
        swipeLayout = itemView.findViewById(com.branoro.wrap.R.id.swipe);
        surfaceLayout = itemView.findViewById(R.id.surface_layout);
        itemLayout = itemView.findViewById(R.id.item_layout);
        actionSelect = convertView.findViewById(com.branoro.wrap.R.id.action_select);
        checkboxLayout = convertView.findViewById(R.id.checkbox_wrapper);
        checkbox = convertView.findViewById(com.daasuu.bl.R.id.checkbox);
        // The badge is attached to the icon at its top-end corner, with no shadow and no offset
        // until setUnread changes it.
        badge = new QBadgeView(convertView.getContext()).bindTarget(icon_iv).setBadgeGravity(Gravity.END | Gravity.TOP)
                .setBadgeTextSize(10, true)
                .setShowShadow(false)
                .setGravityOffset(0, 0, true);
    }

    /**
     * Empties the text and icon before reuse. The badge, sticky and mute views are left as they
     * are.
     */
    public void clear() {
        if (subtitle_tv != null)
            subtitle_tv.setText(null);
        if (icon_iv != null)
            icon_iv.setImageDrawable(null);
        if (title_tv != null)
            title_tv.setText(null);
        if (date_tv != null)
            date_tv.setText(null);
    }

    public void setUnread(int unread) {
        badge.setBadgeNumber(unread);
        // A negative count gets offset 4 on both axes, any other count gets 0. For example,
        // setUnread(-1) gives (4, 4) and setUnread(3) gives (0, 0).
        int paddingStart = unread < 0 ? 4 : 0;
        // Only a positive count can be dragged; zero and negative counts cannot.
        badge.setDraggable(unread > 0);
        badge.setGravityOffset(paddingStart, paddingStart, true);
    }

    public void hideBadge() {
        badge.hide(false);
    }

    /**
     * The listener is kept by the badge and still applies after later setUnread calls.
     */
    public void setBadgeDragListener(Badge.OnDragStateChangedListener listener) {
        badge.setOnDragStateChangedListener(listener);
    }
}
