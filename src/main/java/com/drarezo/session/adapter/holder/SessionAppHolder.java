package com.drarezo.session.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branoro.map.en.R;

/**
 * One tile of the recent-apps strip: the app's icon and name.
 */
public class SessionAppHolder extends RecyclerView.ViewHolder {
    public ImageView icon_iv;
    public TextView name_tv;

    public SessionAppHolder(View itemView) {
        super(itemView);
        icon_iv = itemView.findViewById(R.id.icon_iv);
        name_tv = itemView.findViewById(R.id.name_tv);
    }
}
