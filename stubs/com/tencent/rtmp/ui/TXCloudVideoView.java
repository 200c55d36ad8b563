// Stand-in for com.tencent.rtmp.ui.TXCloudVideoView (Tencent LiteAV, native, not served): the
// view a player or TRTC renders into. A FrameLayout holding at most one TextureView, which shows
// nothing here since there is no decoder.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {

    private TextureView mVideoView;

    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextureView getVideoView() {
        return mVideoView;
    }

    /** Puts the given video surface in this view, in place of any earlier one. */
    public void addVideoView(TextureView videoView) {
        removeVideoView();
        mVideoView = videoView;
        addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void removeVideoView() {
        if (mVideoView != null) {
            if (mVideoView.getParent() == this) {
                removeView(mVideoView);
            }
            mVideoView = null;
        }
    }

    /** Gives the view a video surface if it has none (used by the player and TRTC stand-ins). */
    public void ensureVideoView() {
        if (mVideoView == null) {
            addVideoView(new TextureView(getContext()));
        }
    }
}
