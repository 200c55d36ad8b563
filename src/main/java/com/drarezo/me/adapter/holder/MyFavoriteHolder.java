/*
 * Caches the child views shared by every favourites list row (image, user name, date, bottom
 * wrapper and checkbox) so binding code can use them without repeated lookups. Through the
 * GroupDivider interface it gives the divider decoration the row's place in its group and the
 * divider's left inset. Subclasses add the views for each kind of content.
 */
package com.drarezo.me.adapter.holder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarezo.util.SizeUtils;
import com.branoro.map.en.R;
import com.branoro.widget.GroupDividerItemDecoration;

public class MyFavoriteHolder extends RecyclerView.ViewHolder implements GroupDividerItemDecoration.GroupDivider {
    public ImageView myFavImage;
    public TextView myFavUserName;
    public TextView myFavDate;
    public LinearLayout bottomWrapper;
    public CheckBox checkbox;
    /**
     * Starts as BEGIN and is public and mutable, so the binding code can set the row's group
     * position; getType returns whatever it holds at that moment.
     */
    public GroupDividerItemDecoration.Type mType = GroupDividerItemDecoration.Type.BEGIN;

    public MyFavoriteHolder(View itemView) {
        super(itemView);
        bottomWrapper = (LinearLayout) itemView.findViewById(R.id.bottom_wrapper);
        checkbox = (CheckBox) itemView.findViewById(R.id.checkbox);
        myFavImage = (ImageView) itemView.findViewById(R.id.my_fav_image);
        myFavUserName = (TextView) itemView.findViewById(R.id.my_fav_username);
        myFavDate = (TextView) itemView.findViewById(R.id.my_fav_date);
    }

    @Override
    public GroupDividerItemDecoration.Type getType() {
        return mType;
    }

    @Override
    public int getPadding() {
        // Converts 67 dp to pixels using the row's context, so the divider inset scales with
        // screen density instead of being a fixed pixel count.
        return SizeUtils.dp2px(itemView.getContext(), 67);
    }

}
