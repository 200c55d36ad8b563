/*
 * Caches the views of one found-list row and switches its header between the group-start and
 * continuation forms.
 */
package com.drarezo.found.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branoro.map.en.R;

public class FoundHolder extends RecyclerView.ViewHolder {
    public TextView tv_found,tv_count;
    public ImageView iv_found;
    public View headerStart;
    public View headerNotStart;
    /**
     * Row container that receives the tap listener.
     */
    public View found_layout;

    public FoundHolder(View itemView) {
        super(itemView);
        found_layout=itemView.findViewById(R.id.found_layout);
        iv_found=itemView.findViewById(R.id.iv_found);
        tv_found=itemView.findViewById(R.id.tv_found);
        headerStart=itemView.findViewById(R.id.head_start);
        headerNotStart=itemView.findViewById(R.id.head_not_start);
        tv_count=itemView.findViewById(R.id.task_count_tv);
    }

    /**
     * Exactly one header is visible: true shows the group-start header, false the continuation
     * header.
     */
    public void setStart(boolean isStart){
        headerNotStart.setVisibility(isStart?View.GONE:View.VISIBLE);
        headerStart.setVisibility(isStart?View.VISIBLE:View.GONE);
    }
}
