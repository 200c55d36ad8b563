/*
 * Keeps the date and text views of one list row so that an adapter can fill them without repeated
 * lookups.
 */
package com.drarezo.session.chat;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branoro.wrap.R;

/**
 * Description: 系统消息布局
 */
public class V5ChatNoticeHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.datetime)
    public TextView datetime;
    @BindView(butterknife.R.id.text)
    public TextView text;

    public V5ChatNoticeHolder(View itemView) {
        super(itemView);
        // Binding happens in the constructor, so both fields are set before the holder is
        // returned.
        ButterKnife.bind(this, itemView);
    }
}
