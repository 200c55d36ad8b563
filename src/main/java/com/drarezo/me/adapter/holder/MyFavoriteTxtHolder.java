/*
 * Row holder for text favourites: it adds the content text, the "from" label and an image to the
 * base row views. The image uses the same my_fav_img id as MyFavoriteImageHolder.
 */
package com.drarezo.me.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.branoro.map.en.R;

public class MyFavoriteTxtHolder extends MyFavoriteHolder{

    public TextView myFavFrom;
    public TextView myFavContent;
    public ImageView myFavImg;
    public MyFavoriteTxtHolder(View itemView) {
        super(itemView);
        myFavContent = (TextView) itemView.findViewById(R.id.my_fav_content);
        myFavFrom = (TextView) itemView.findViewById(R.id.my_fav_from);
        myFavImg = (ImageView) itemView.findViewById(R.id.my_fav_img);
    }
}
