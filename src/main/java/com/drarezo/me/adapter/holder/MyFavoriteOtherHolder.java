/*
 * Row holder for favourites shown with a title, a subtitle and a top icon. It keeps the base row
 * views and looks up these three extra views once when it is built.
 */
package com.drarezo.me.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.branoro.map.en.R;

public class MyFavoriteOtherHolder extends MyFavoriteHolder{

    public TextView myFavSubtitle;
    public TextView myFavTitle;
    public ImageView myFavTopIcon;

    public MyFavoriteOtherHolder(View itemView) {
        super(itemView);
        myFavSubtitle = (TextView) itemView.findViewById(R.id.my_fav_subtitle);
        myFavTitle = (TextView) itemView.findViewById(R.id.my_fav_title);
        myFavTopIcon = (ImageView) itemView.findViewById(R.id.my_fav_top_icon);
    }
}
