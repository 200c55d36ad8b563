// Stand-in for com.tencent.rtmp.TXVodPlayer (Tencent LiteAV on-demand player; native, not
// served). There is no decoder: startPlay puts an empty video surface in the player view and
// reports PLAY_EVT_VOD_PLAY_PREPARED (2013) for the URL, then, with auto-play on, PLAY_EVT_PLAY_BEGIN
// (2004), to the listener on the main looper; pause/resume/seek/stop track the state.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * The render mode, config and mute flag are only stored in this stub and nothing reads them, while
 * the SDK's player applies them to its picture and sound.
 */
public class TXVodPlayer {

    static final int PLAY_EVT_PLAY_BEGIN = 2004;
    static final int PLAY_EVT_VOD_PLAY_PREPARED = 2013;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private ITXVodPlayListener mListener;
    private TXVodPlayConfig mConfig;
    private TXCloudVideoView mView;
    private String mUrl;
    private boolean mAutoPlay = true;
    private boolean mPlaying;
    private boolean mMute;
    private boolean mHardwareDecode;
    private int mRenderMode;
    private float mPositionSeconds;

    public TXVodPlayer(Context context) {
    }

    public void setConfig(TXVodPlayConfig config) {
        mConfig = config;
    }

    public void setRenderMode(int mode) {
        mRenderMode = mode;
    }

    public void setVodListener(ITXVodPlayListener listener) {
        mListener = listener;
    }

    /**
     * Always returns true in this stub, while the SDK's player returns false when it cannot switch
     * the decoding mode.
     */
    public boolean enableHardwareDecode(boolean enable) {
        mHardwareDecode = enable;
        return true;
    }

    public void setPlayerView(TXCloudVideoView view) {
        mView = view;
    }

    public void setAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
    }

    public void setMute(boolean mute) {
        mMute = mute;
    }

    /** Returns 0, or -1 for an empty URL. */
    public int startPlay(String playUrl) {
        if (playUrl == null || playUrl.trim().isEmpty()) {
            return -1;
        }
        final String url = playUrl.trim();
        mUrl = url;
        mPositionSeconds = 0;
        mPlaying = mAutoPlay;
        final TXCloudVideoView view = mView;
        final boolean begin = mAutoPlay;
        mMainHandler.post(() -> {
            if (view != null) {
                view.ensureVideoView();
            }
            if (!url.equals(mUrl)) {
                return;
            }
            report(PLAY_EVT_VOD_PLAY_PREPARED, "VOD prepared: " + url);
            if (begin && mPlaying) {
                report(PLAY_EVT_PLAY_BEGIN, "Play begin: " + url);
            }
        });
        return 0;
    }

    private void report(int event, String msg) {
        ITXVodPlayListener listener = mListener;
        if (listener != null) {
            Bundle param = new Bundle();
            param.putString("EVT_MSG", msg);
            param.putLong("EVT_TIME", System.currentTimeMillis());
            listener.onPlayEvent(this, event, param);
        }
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

    public void seek(int seconds) {
        seek((float) seconds);
    }

    /**
     * Only records the position in this stub, while the SDK's player moves playback there.
     */
    public void seek(float seconds) {
        if (mUrl != null) {
            mPositionSeconds = Math.max(0, seconds);
        }
    }
}
