// Stand-in for com.branoro.videorecord.record.VideoPlayerActivity of the video recording module (not in the
// sources, not served; its player decodes video). Here it plays nothing: it logs the file it was asked to play
// (extra video_path), shows nothing and finishes.
package com.branoro.videorecord.record;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public class VideoPlayerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.w("VideoRecord", "no player: not playing " + getIntent().getStringExtra("video_path"));
        finish();
    }
}
