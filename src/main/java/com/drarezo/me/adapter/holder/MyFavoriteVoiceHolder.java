/*
 * Row holder for voice favourites: it keeps the base row views and adds the McAudioView with id
 * audio_view.
 */
package com.drarezo.me.adapter.holder;

import android.view.View;

import com.drarezo.session.widget.McAudioView;
import com.branoro.map.en.R;

public class MyFavoriteVoiceHolder extends MyFavoriteHolder {

    public McAudioView audioView;

    public MyFavoriteVoiceHolder(View itemView) {
        super(itemView);
        audioView = (McAudioView) itemView.findViewById(R.id.audio_view);
    }
}
