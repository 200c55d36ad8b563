/*
 * Holds one grid item's name text and icon views, looked up once by id when the holder is created
 * so that binding can set them directly.
 */
package com.drarezo.session.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branoro.map.en.R;

class ChatExtHolder extends RecyclerView.ViewHolder {
    TextView addItem;
    ImageView icon;

    ChatExtHolder(View itemView) {
        super(itemView);
        this.addItem = (TextView) itemView.findViewById(R.id.tv_chat_add_item);
        this.icon = (ImageView) itemView.findViewById(R.id.icon);
    }
}
