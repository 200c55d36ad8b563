package com.branoro.liteavlib.room.trtc;

import android.graphics.Bitmap;

/**
 * The mic-link (TRTC) side of a player view.
 */
public class TRTCCloudManager {

    /** What the TRTC room reports to the player view. */
    public interface IView {
        void onAudioVolumeEvaluationChange(boolean enable);

        void onMuteLocalVideo(boolean mute);

        void onMuteLocalAudio(boolean mute);

        void onSnapshotLocalView(Bitmap bitmap);

        void onStartLinkMic();
    }
}
