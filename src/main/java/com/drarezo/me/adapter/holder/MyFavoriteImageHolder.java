/*
 * Row holder for image favourites: it keeps the base row views and adds the image view with id
 * my_fav_img.
 */
package com.drarezo.me.adapter.holder;

import android.view.View;
import android.widget.ImageView;

import com.branoro.map.en.R;

public class MyFavoriteImageHolder extends MyFavoriteHolder {

    public ImageView img;

    public MyFavoriteImageHolder(View itemView) {
        super(itemView);
        img = (ImageView) itemView.findViewById(R.id.my_fav_img);
    }
}
