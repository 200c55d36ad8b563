/*
 * Holds the four text views of a group bulletin row in a RecyclerView list, and ButterKnife fills
 * them when the holder is created.
 */
package com.drarezo.session.chat;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branoro.wrap.R;

public class V5ChatGroupBulletinHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.datetime) public TextView datetime;
    @BindView(butterknife.R.id.text) public TextView text;
    @BindView(com.branoro.map.en.R.id.from) public TextView from;
    @BindView(com.branoro.map.en.R.id.message_read_state) public TextView messageReadState;

    public V5ChatGroupBulletinHolder(View itemView) {
        super(itemView);
        // ButterKnife.bind runs the matching _ViewBinding constructor. The returned Unbinder is
        // not kept, so these fields stay set for the holder's lifetime.
        ButterKnife.bind(this, itemView);
    }
}
