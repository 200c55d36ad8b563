// Stand-in for com.tencent.trtc.TRTCCloud (Tencent TRTC, native, served only as a 13.x AAR). No
// media or network: enterRoom checks the parameters and reports onEnterRoom (time taken, or an
// error code) on the main looper; the local preview and remote views get an empty video surface
// and lose it when stopped. No other users are in the room here, so no remote-user events come.
package com.tencent.trtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.HashMap;
import java.util.Map;

public class TRTCCloud {

    static final int ERR_ENTER_ROOM_PARAM_NULL = -3316;

    private static TRTCCloud sInstance;

    private final Map<String, TXCloudVideoView> mRemoteViews = new HashMap<>();
    private final Map<String, Integer> mRemoteFillModes = new HashMap<>();
    private final Map<String, TRTCCloudListener.TRTCVideoRenderListener> mRenderListeners = new HashMap<>();
    private TRTCCloudListener mListener;
    private TRTCCloudDef.TRTCParams mRoomParams;
    private TRTCCloudDef.TRTCTranscodingConfig mTranscodingConfig;
    private TXCloudVideoView mLocalView;
    private int mLocalFillMode;
    private boolean mLocalAudio;
    private boolean mLocalVideoMuted;
    private boolean mRemoteAudioMuted;

    private TRTCCloud() {
    }

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TRTCCloud();
        }
        return sInstance;
    }

    public void setListener(TRTCCloudListener listener) {
        mListener = listener;
    }

    public void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        final long start = SystemClock.elapsedRealtime();
        final boolean valid = params != null && params.sdkAppId != 0 && params.roomId != 0
                && !TextUtils.isEmpty(params.userId) && !TextUtils.isEmpty(params.userSig);
        mRoomParams = valid ? params : null;
        new Handler(Looper.getMainLooper()).post(() -> {
            TRTCCloudListener listener = mListener;
            if (listener != null) {
                listener.onEnterRoom(valid ? Math.max(1, SystemClock.elapsedRealtime() - start) : ERR_ENTER_ROOM_PARAM_NULL);
            }
        });
    }

    public void exitRoom() {
        mRoomParams = null;
        mLocalAudio = false;
        stopLocalPreview();
        for (TXCloudVideoView view : mRemoteViews.values()) {
            view.removeVideoView();
        }
        mRemoteViews.clear();
    }

    public void setLocalViewFillMode(int mode) {
        mLocalFillMode = mode;
    }

    public void setRemoteViewFillMode(String userId, int mode) {
        mRemoteFillModes.put(userId, mode);
    }

    /**
     * Listeners are kept by user id but never called, since no frames arrive; the real SDK calls
     * onRenderVideoFrame for each frame of that user.
     */
    public int setRemoteVideoRenderListener(String userId, int pixelFormat, int bufferType,
                                            TRTCCloudListener.TRTCVideoRenderListener listener) {
        if (TextUtils.isEmpty(userId)) {
            return -1;
        }
        if (listener == null) {
            mRenderListeners.remove(userId);
        } else {
            mRenderListeners.put(userId, listener);
        }
        return 0;
    }

    /**
     * Only sets a flag: no microphone is opened, unlike the real SDK, which starts capturing and
     * sending local audio.
     */
    public void startLocalAudio() {
        mLocalAudio = true;
    }

    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
        stopLocalPreview();
        mLocalView = view;
        if (view != null) {
            view.ensureVideoView();
        }
    }

    public void stopLocalPreview() {
        if (mLocalView != null) {
            mLocalView.removeVideoView();
            mLocalView = null;
        }
    }

    /**
     * Both mute calls only store a flag, as nothing is sent or played either way.
     */
    public void muteLocalVideo(boolean mute) {
        mLocalVideoMuted = mute;
    }

    public void muteAllRemoteAudio(boolean mute) {
        mRemoteAudioMuted = mute;
    }

    public void startRemoteView(String userId, TXCloudVideoView view) {
        stopRemoteView(userId);
        if (view != null) {
            mRemoteViews.put(userId, view);
            view.ensureVideoView();
        }
    }

    public void stopRemoteView(String userId) {
        TXCloudVideoView view = mRemoteViews.remove(userId);
        if (view != null) {
            view.removeVideoView();
        }
    }

    /**
     * Only kept: no mixed stream is made, unlike the real SDK, which asks the cloud to mix the
     * listed users' streams.
     */
    public void setMixTranscodingConfig(TRTCCloudDef.TRTCTranscodingConfig config) {
        mTranscodingConfig = config;
    }
}
