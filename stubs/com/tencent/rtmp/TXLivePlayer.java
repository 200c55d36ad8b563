// Stand-in for com.tencent.rtmp.TXLivePlayer (Tencent LiteAV live player; native, not served).
// There is no stream decoder: startPlay checks the URL against the play type like the real
// player, puts an empty video surface in the player view and reports PLAY_EVT_PLAY_BEGIN (2004)
// for that URL to the listener on the main looper; pause/resume/stop track the playing state.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {

    public static final int PLAY_TYPE_LIVE_RTMP = 0;
    public static final int PLAY_TYPE_LIVE_FLV = 1;

    static final int PLAY_EVT_PLAY_BEGIN = 2004;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private ITXLivePlayListener mListener;
    private TXLivePlayConfig mConfig;
    private TXCloudVideoView mView;
    private String mUrl;
    private boolean mPlaying;
    private boolean mMute;
    private boolean mHardwareDecode;
    private int mRenderMode;
    private int mRenderRotation;

    public TXLivePlayer(Context context) {
    }

    public void setConfig(TXLivePlayConfig config) {
        mConfig = config;
    }

    public void setRenderMode(int mode) {
        mRenderMode = mode;
    }

    public void setRenderRotation(int rotation) {
        mRenderRotation = rotation;
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        mListener = listener;
    }

    public boolean enableHardwareDecode(boolean enable) {
        mHardwareDecode = enable;
        return true;
    }

    public void setPlayerView(TXCloudVideoView view) {
        mView = view;
    }

    public void setMute(boolean mute) {
        mMute = mute;
    }

    /** Returns 0, -1 for an empty URL, -2 for a URL the play type can't play. */
    public int startPlay(String playUrl, int playType) {
        if (playUrl == null || playUrl.trim().isEmpty()) {
            return -1;
        }
        String url = playUrl.trim();
        boolean http = url.startsWith("http://") || url.startsWith("https://");
        if ((playType == PLAY_TYPE_LIVE_RTMP && !url.startsWith("rtmp://"))
                || (playType == PLAY_TYPE_LIVE_FLV && !http)
                || (playType != PLAY_TYPE_LIVE_RTMP && playType != PLAY_TYPE_LIVE_FLV)) {
            return -2;
        }
        mUrl = url;
        mPlaying = true;
        final TXCloudVideoView view = mView;
        mMainHandler.post(() -> {
            if (view != null) {
                view.ensureVideoView();
            }
            ITXLivePlayListener listener = mListener;
            if (listener != null && mPlaying && url.equals(mUrl)) {
                Bundle param = new Bundle();
                param.putString("EVT_MSG", "Play begin: " + url);
                param.putLong("EVT_TIME", System.currentTimeMillis());
                listener.onPlayEvent(PLAY_EVT_PLAY_BEGIN, param);
            }
        });
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        mPlaying = false;
        mUrl = null;
        if (clearLastFrame && mView != null) {
            mView.removeVideoView();
        }
        return 0;
    }

    public void pause() {
        mPlaying = false;
    }

    public void resume() {
        if (mUrl != null) {
            mPlaying = true;
        }
    }

    public boolean isPlaying() {
        return mPlaying;
    }
}
