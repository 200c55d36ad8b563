// Part of the Tencent TRTC stand-in (see TRTCCloud). Replaces com.tencent.trtc.TRTCCloudListener:
// the room events the app handles, and the per-frame render callback.
package com.tencent.trtc;

public abstract class TRTCCloudListener {

    public interface TRTCVideoRenderListener {
        void onRenderVideoFrame(String userId, int streamType, TRTCCloudDef.TRTCVideoFrame frame);
    }

    /** result: time taken to enter in ms, or a negative error code. */
    public abstract void onEnterRoom(long result);

    public abstract void onRemoteUserEnterRoom(String userId);

    public abstract void onRemoteUserLeaveRoom(String userId, int reason);

    public abstract void onUserVideoAvailable(String userId, boolean available);
}
