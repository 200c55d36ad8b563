package com.drarezo.session.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branoro.map.en.R;

/**
 * Looks up the notice row's views once, when the holder is created. findViewById returns null for
 * an id the layout lacks, so any field can be null.
 */
public class GroupNoticeHolder extends RecyclerView.ViewHolder{

    public View convertView;
    public View item_content;
    public TextView tv_notice_time;
    public ImageView img_notice_head;
    public TextView tv_notice_name;
    public TextView tv_notice_position;
    public TextView tv_notice_action;
    public TextView tv_notice_reject;
    public TextView tv_notice_accept;
    public TextView tv_action;
    public View view_operation;

    public GroupNoticeHolder(View convertView) {
        super(convertView);
        // Kept alongside itemView; both refer to the same view.
        this.convertView = convertView;
        item_content = convertView.findViewById(R.id.item_content);
        tv_notice_time = convertView.findViewById(R.id.tv_notice_time);
        img_notice_head = convertView.findViewById(R.id.img_notice_head);
        tv_notice_name = convertView.findViewById(R.id.tv_notice_name);
        tv_notice_position = convertView.findViewById(R.id.tv_notice_position);
        tv_notice_action = convertView.findViewById(R.id.tv_notice_action);
        tv_notice_reject = convertView.findViewById(R.id.tv_notice_reject);
        tv_notice_accept = convertView.findViewById(R.id.tv_notice_accept);
        tv_action = convertView.findViewById(R.id.tv_action);
        view_operation = convertView.findViewById(R.id.view_operation);
    }
}
