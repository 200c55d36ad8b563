/*
 * Implements a player widget that shows a live stream, an on-demand video or a real-time TRTC
 * room, with scrolling comments layered above the video and two controller overlays, one for
 * window mode and one for full screen. Callers choose the path with initWatch (live playback plus
 * a prepared TRTC room that setLiveMode switches into), initAnchorMode (enters the room at once
 * and mixes arriving users into one transcoded stream) or initVodWatch (on-demand playback).
 * Player and room events come in through the SDK listener methods and are passed to both
 * controllers through updatePlayState. User actions come back from the controllers through
 * mControllerCallback and drive the players, the screen orientation and the layout. The play type,
 * live mode, play state, mute flag and mix-user list live in fields shared by all three paths, and
 * destroy or liveFinished ends the session.
 */
package com.branoro.liteavlib.widget;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.drarezo.util.SizeUtils;
import com.branoro.liteavlib.LiteAV;
import com.branoro.liteavlib.R;
import com.branoro.liteavlib.debug.GenerateTestUserSig;
import com.branoro.liteavlib.room.trtc.TRTCCloudManager;
import com.branoro.liteavlib.utils.LiveTimeUtil;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.reflect.Constructor;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * Every setter here forwards to both mWindowController and mFullScreenController, so the overlay
 * that is not attached stays in step and shows the same state after a mode switch.
 */
public class LivePlayerView extends RelativeLayout implements ITXLivePlayListener, TRTCCloudManager.IView, ITXVodPlayListener {
    private Context mContext;
    private ViewGroup mRootView;
    private TXCloudVideoView mCloudVideoView;
    private TXCloudVideoView mTRTCVideoView;
    private TXCloudVideoView mTRTCVideoSmallView;
    private TXCloudVideoView mTRTCLocalVideoView;
    private View mNoLiveBg;

    private LPControllerFullScreen mFullScreenController;
    private LPControllerWindow mWindowController;

    private TXLivePlayer mLivePlayer;
    private TXVodPlayer mVodPlayer;

    private TXLivePlayConfig mLivePlayConfig;
    private TXVodPlayConfig mVodPlayConfig;

    private String mUserID;
    private String mRoomId;
    private String mAnchorID;
    private String mStreamId;
    private int mCodeRate;

    private DanmakuView mDanmakuView;
    private DanmakuContext mDanmakuContext;

    private ViewGroup.LayoutParams mLayoutParamWindowMode;
    private ViewGroup.LayoutParams mLayoutParamFullScreenMode;

    private AudioManager mAudioManager;
    private String mCurrentUrl;
    private boolean mIsMultiBitrateStream;

    /**
     * Play modes used by onSwitchPlayMode and rotateScreenOrientation: 1 is portrait window, 2 is
     * landscape full screen, 4 is reverse portrait window and 5 is reverse landscape full screen.
     */
    private int mCurrentPlayMode = 1;
    /**
     * 1 means audio and video come from mLivePlayer, and 2 means they come from the TRTC room.
     * Pause, resume and mute check this value to decide which engine to act on.
     */
    private int mCurrentLiveMode = 1;

    private LayoutParams mVodControllerWindowParams;
    private LayoutParams mVodControllerFullScreenParams;
    private OnLivePlayerViewCallback mPlayerViewCallback;

    private boolean isAnchorMode;

    private boolean isMute = false;

    //定义播放的类型 2 直播 ，1 点播
    private int mCurrentPlayType = 2;

    //连麦的状态码，1 未连麦 ， 2 连麦中 ,3 申请中
    private int mCurrentConnectStatus = 1;

    //定义直播结束状态
    private boolean isFinish = false;

    //直播打开载具
    private TRTCCloud mTRTCCloud;

    //直播连接载具
    private TRTCCloudDef.TRTCParams mTRTCParams;

    /**
     * One transcoding config is reused for the life of the view. initTRTC fills its fixed audio
     * and video settings, onRenderVideoFrame overwrites its size, and mixStream and onUserExit
     * replace its user list before each push to the SDK.
     */
    private TRTCCloudDef.TRTCTranscodingConfig mTransConfig = new TRTCCloudDef.TRTCTranscodingConfig();

    /**
     * Ordered list of users in the mixed stream. A user's index is written into zOrder, so the
     * first entry is drawn lowest and later entries are drawn above it.
     */
    private ArrayList<TRTCCloudDef.TRTCMixUser> mMixUsers = new ArrayList<>();

    /**
     * windowWith and windowHeight are set by the caller and are read only on SDK 21 and lower,
     * when full screen uses explicit LinearLayout sizes instead of the reflected MATCH_PARENT
     * params.
     */
    public int windowWith;

    public int windowHeight;

    //定义默认播放时间点
    private int playSecond = 0;

    /**
     * Maps a playback second to the comment texts to show at that second. It is set by initDanMu
     * and read by updateVideoProgress and comonDanmu during on-demand playback.
     */
    private Map<Integer, ArrayList<String>> mDanMap;

    //主播画面宽高
    private int anchorFrameWidth;
    private int anchorFrameHeight;

    /**
     * Counts only the anchor's "share-" and "video-" streams currently shown. The value decides
     * whether a newly available stream takes the main view or also opens the small overlay.
     */
    private int windowCount = 0;//连麦的窗口数量

    private BaseCacheStuffer.Proxy mCacheStufferAdapter = new BaseCacheStuffer.Proxy() {

        @Override
        public void prepareDrawing(BaseDanmaku danmaku, boolean fromWorkerThread) {
            if (danmaku.text instanceof Spanned) {
            } else {

            }

        }

        @Override
        public void releaseResource(BaseDanmaku danmaku) {
        }
    };
    /**
     * Receives every user action from both controllers. The methods that forward to
     * mPlayerViewCallback assume setPlayerViewCallback has already been called.
     */
    private IControllerCallback mControllerCallback = new IControllerCallback() {

        @Override
        public void onClickBack() {
            mPlayerViewCallback.onClickSmallReturnBtn();
        }

        @Override
        public void onSwitchPlayMode(int playMode, int curQuality) {


            // Switching to the mode already in use does nothing. The full-screen window flag, the
            // controllers and the orientation are then left as they are.
            if (mCurrentPlayMode == playMode) {
                return;
            }

            //全屏(2)或者悬浮窗(5)模式下隐藏状态栏
            if (playMode == 2 || playMode == 5) {
                // The window flag and the comment background are updated before the layout switch.
                // If a layout-params early return fires below, the flag has still changed, but
                // mCurrentPlayMode has not, so the next request with the same mode is tried again.
                fullScreen(true);
                if (mDanmakuView != null) {
                    mWindowController.setDanmuBackGround(mDanmakuView.isShown());
                    mFullScreenController.setDanmuBackGround(mDanmakuView.isShown());
                }

            } else {
                fullScreen(false);
                if (mDanmakuView != null) {
                    mWindowController.setDanmuBackGround(mDanmakuView.isShown());
                    mFullScreenController.setDanmuBackGround(mDanmakuView.isShown());
                }
            }
            // Play mode values other than 1, 2, 4 and 5 match no case. They only clear the
            // full-screen flag and are then stored as the current mode.
            switch (playMode) {

                case 2:
                case 5:
                    //切换到全屏模式

                    if (mLayoutParamFullScreenMode == null) {
                        // mLayoutParamFullScreenMode is built in the post() runnable from
                        // initView. Until that runs, or if the reflection there failed, full
                        // screen cannot be entered.
                        return;
                    }
                    //移走小窗口控制条
                    removeView(mWindowController);
                    //移走大窗口控制条
                    removeView(mFullScreenController);
                    //增加大窗口控制条
                    addView(mFullScreenController, mVodControllerFullScreenParams);
                    // Above SDK 21 the reflected MATCH_PARENT params fill the parent. On older
                    // versions the width and height are swapped explicitly, with one extra pixel
                    // of height, to match the rotated screen.
                    if (Build.VERSION.SDK_INT > 21) {
                        setLayoutParams(mLayoutParamFullScreenMode);
                    } else {
                        setLayoutParams(new LinearLayout.LayoutParams(windowHeight, windowWith + 1));
                    }


                    //调节弹幕字体大小
                    if (mDanmakuView != null) {
                        // Full screen doubles the comment text scale and margin. The window branch
                        // below restores the values that initDanmaku sets, 1.5 and 20.
                        mDanmakuView.getConfig().setScaleTextSize(2.0f);
                        mDanmakuView.getConfig().setDanmakuMargin(40);
                    }

                    // Orientation is requested only after the layout has changed. Modes 2 and 5
                    // ask for landscape and reverse landscape.
                    rotateScreenOrientation(playMode);
                    if (mPlayerViewCallback != null) {
                        mPlayerViewCallback.onStartFullScreenPlay(curQuality);
                    }
                    break;
                case 1:
                case 4:

                    // mLayoutParamWindowMode is captured in initView's post() only while the view
                    // is still in window mode. Without it, returning to the window is refused.
                    if (mLayoutParamWindowMode == null) {
                        return;
                    }
                    //移走控制条后重新添加小窗口控制条
                    removeView(mFullScreenController);
                    removeView(mWindowController);
                    addView(mWindowController, mVodControllerWindowParams);
                    setLayoutParams(mLayoutParamWindowMode);

                    if (mDanmakuView != null) {
                        mDanmakuView.getConfig().setScaleTextSize(1.5f);
                        mDanmakuView.getConfig().setDanmakuMargin(20);
                    }

                    rotateScreenOrientation(playMode);
                    if (mPlayerViewCallback != null) {
                        mPlayerViewCallback.onStopFullScreenPlay(curQuality);
                    }
                    break;
            }


            // The new mode is stored only after a full switch, so getCurrentPlayMode reports the
            // old mode whenever an early return was taken.
            mCurrentPlayMode = playMode;

        }

        @Override
        public void onClickFloat() {
        }

        @Override
        public void onPause() {
            // On-demand video always pauses. For live playback only the mLivePlayer path can
            // pause; in TRTC mode (2) the room keeps running.
            if (mCurrentPlayType == 1) {
                mVodPlayer.pause();
            } else {
                if(mCurrentLiveMode == 1) {
                    mLivePlayer.pause();
                }
            }
        }

        @Override
        public void onResume() {
            // State 4 (ended) needs the on-demand URL to be loaded again because stopPlay has
            // already stopped the player. A live stream in that state is not restarted here.
            if (mCurrentPlayState == 4) {
                //如果播放的是视频，需要单独处理
                if (mCurrentPlayType != 2) {
                    playVodURL(mCurrentUrl);
                }
            } else if (mCurrentPlayState == 2) {
                //如果播放的是视频，需要单独处理
                if (mCurrentPlayType == 1) {
                    if (mVodPlayer != null) {
                        mVodPlayer.resume();
                    }
                } else {
                    if (mLivePlayer != null) {
                        mLivePlayer.resume();
                    }
                }
            }
            // The playing state is reported even if no branch above changed the player, for
            // example a live stream that had ended.
            updatePlayState(1);
        }

        @Override
        public void onSeekTo(int position) {
            // Seeking applies only to on-demand playback. For live streams both seek overloads do
            // nothing.
            if (mCurrentPlayType == 1) {
                if (mVodPlayer != null) {
                    mVodPlayer.seek(position);
                }
            }

        }

        @Override
        public void onSeekTo(float pos) {
            if (mCurrentPlayType == 1) {
                if (mVodPlayer != null) {
                    mVodPlayer.seek(pos);
                }
            }
        }

        @Override
        public void onDanmuToggle(boolean show) {
            if (show) {
                mDanmakuView.show();
            } else {
                mDanmakuView.hide();
            }
        }

        @Override
        public void onToggleMute(boolean isSilence) {
            if (mCurrentPlayType == 1) {
                // The value passed is isMute flipped when isSilence is true, and isMute unchanged
                // when it is false. A call with false therefore re-applies the current mute state,
                // and a call with true toggles it. For example, with isMute false,
                // onToggleMute(true) mutes the player and then sets isMute to true.
                mVodPlayer.setMute(isSilence ? !isMute : isMute);
            } else {
                if(mCurrentLiveMode == 1) {
                    mLivePlayer.setMute(isSilence ? !isMute : isMute);
                } else {
                    mTRTCCloud.muteAllRemoteAudio(isSilence ? !isMute : isMute);
                }

            }

            // The stored flag flips only on a real toggle. Both controllers are then told the
            // resulting state in either case.
            if (isSilence) {
                isMute = !isMute;
            }
            mWindowController.setMute(isMute);
            mFullScreenController.setMute(isMute);

        }

        @Override
        public void onRefresh() {
            // The live player is torn down and built again because stopPlay detaches the play
            // listener. A fresh player re-registers this view through initLivePlayer.
            if (mLivePlayer != null && mCurrentPlayType == 2) {
                //重新创建直播播放器
                mLivePlayer.stopPlay(true);
                // initLivePlayer returns at once while mLivePlayer is non-null, so this null
                // assignment is required for a new instance to be created.
                mLivePlayer = null;
                initLivePlayer(getContext());
                int playType = getPlayType(mCurrentUrl);
                mLivePlayer.setPlayerView(mCloudVideoView);
                mLivePlayer.startPlay(mCurrentUrl, playType);
            }

            if (mVodPlayer != null && mCurrentPlayType == 1) {
                playVodURL(mCurrentUrl);
            }

            // Re-applies the stored mute state to the newly created player, since a fresh player
            // starts without it.
            onToggleMute(false);


        }

        @Override
        public void onSwitchResolution(String url) {
            // The new URL is stored first so that later refreshes and resumes also use the
            // selected resolution.
            mCurrentUrl = url;
            if (mLivePlayer != null && mCurrentPlayType == 2) {
                //用新地址重新创建直播播放器
                mLivePlayer.stopPlay(true);
                mLivePlayer = null;
                initLivePlayer(getContext());
                int playType = getPlayType(mCurrentUrl);
                mLivePlayer.setPlayerView(mCloudVideoView);
                mLivePlayer.startPlay(mCurrentUrl, playType);
            }

            if (mVodPlayer != null && mCurrentPlayType == 1) {
                playVodURL(mCurrentUrl);
            }

            onToggleMute(false);
        }

        @Override
        public void onTogglePlay() {
            if (mCurrentPlayType == 1) {
                // State 4 (ended) and state 5 (error) cannot simply be resumed, because the player
                // was already stopped. Those states go through onRefresh to rebuild playback.
                if (mCurrentPlayState != 4 && mCurrentPlayState != 5) {
                    if (mVodPlayer.isPlaying()) {
                        mVodPlayer.pause();
                        if (mDanmakuView != null) {
                            mDanmakuView.pause();
                        }
                    } else {
                        mVodPlayer.resume();
                        if (mDanmakuView != null) {
                            mDanmakuView.resume();
                        }
                    }
                    mWindowController.setIsPlaying(mVodPlayer.isPlaying());
                    mFullScreenController.setIsPlaying(mVodPlayer.isPlaying());
                } else {
                    //播放结束或出错后重新加载
                    onRefresh();
                }
            } else if (mCurrentPlayState != 4 && mCurrentPlayState != 5) {
                // The live branch does not check mCurrentLiveMode. It acts on mLivePlayer even
                // when the TRTC room is showing.
                if (mLivePlayer.isPlaying()) {
                    mLivePlayer.pause();
                } else {
                    mLivePlayer.resume();
                }
                mWindowController.setIsPlaying(mLivePlayer.isPlaying());
                mFullScreenController.setIsPlaying(mLivePlayer.isPlaying());
            } else {
                onRefresh();
            }
        }


        @Override
        public void onQualityChange(TCVideoQuality quality) {

        }

        @Override
        public void onSpeedChange(float speedLevel) {

        }

        @Override
        public void onMirrorToggle(boolean isMirror) {

        }

        @Override
        public void onHWAccelerationToggle(boolean isAccelerate) {

        }

        @Override
        public void onResumeLive() {

        }

        @Override
        public void onClickInputComment() {

        }

        @Override
        public void onSnapshot() {

        }

        @Override
        public void onBackPressed(int playMode) {
        }

        @Override
        public void toggleNoLiveBg(boolean showBg) {
            // Shows or hides the "no live" background placed above the video views in initView.
            mNoLiveBg.setVisibility(showBg ? VISIBLE : GONE);
        }

        @Override
        public void onClickConnect() {
            // Status 1 asks the host to start connecting (argument 2). Status 2 or 3 returns the
            // view to plain live playback (setLiveMode(1)) and reports 1. mCurrentConnectStatus
            // itself changes only through updateConnectStatus.
            if (mCurrentConnectStatus == 1) {
                mPlayerViewCallback.onClickConnect(2);
            } else if (mCurrentConnectStatus == 2 || mCurrentConnectStatus == 3) {
                setLiveMode(1);
                mPlayerViewCallback.onClickConnect(1);
            }
        }


        @Override
        public void onChangeDisplay(int display) {
            // The display choice is only forwarded to both controllers; no video view is changed
            // here.
            mWindowController.setDisPlay(display);
            mFullScreenController.setDisPlay(display);
        }

        @Override
        public void onClickStore() {

        }

        @Override
        public void onClickLick() {

        }

        @Override
        public void onFloatPositionChange(int screenX, int screenY) {
        }
    };
    /**
     * Values written by updatePlayState in this class are 1 (playing or prepared), 3 (loading), 4
     * (ended) and 5 (error). onResume and onTogglePlay use them to decide between resuming and
     * reloading.
     */
    private int mCurrentPlayState = 1;//记录当前播放状态，做错误恢复播放

    /**
     * All three constructors run initView after the superclass constructor. At that point the
     * field initializers have run, so mCurrentPlayMode is 1 and isAnchorMode is false.
     */
    public LivePlayerView(Context context) {
        super(context);
        initView(context);
    }

    public LivePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LivePlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * 初始化View
     *
     * @param context
     */
    private void initView(Context context) {
        // The layout is inflated without a parent only to obtain its children. Each child is then
        // moved into this RelativeLayout, so the inflated root itself is never shown.
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        mContext = context;
        LayoutInflater inflater =
                LayoutInflater.from(context);
        mRootView = (ViewGroup) inflater.inflate(R.layout.view_live_player, null);
        //直播视图
        mCloudVideoView = (TXCloudVideoView) mRootView.findViewById(R.id.lv_cloud_video_view);
        //主要显示大屏视图
        mTRTCVideoView = (TXCloudVideoView) mRootView.findViewById(R.id.lv_trtc_video_view);
        //主讲人连麦小窗口
        mTRTCVideoSmallView = (TXCloudVideoView) mRootView.findViewById(R.id.lv_trtc_small_video_view);

        //连麦的本地视图
        mTRTCLocalVideoView = (TXCloudVideoView) mRootView.findViewById(R.id.lv_trtc_local_video_view);

        mNoLiveBg = mRootView.findViewById(R.id.lv_controller_no_living_bg);

        //全屏控制器
        mFullScreenController = (LPControllerFullScreen) mRootView.findViewById(R.id.lv_full_screen_controller);
        //窗口控制器
        mWindowController = (LPControllerWindow) mRootView.findViewById(R.id.lv_window_controller);

        mDanmakuView = (DanmakuView) mRootView.findViewById(R.id.lv_player_danmu);

        //直播控制器布局
        mVodControllerWindowParams =
                new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);

        mVodControllerFullScreenParams =
                new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);

        // A view can have only one parent, so each child must be removed from mRootView before
        // addView below. Otherwise addView throws IllegalStateException.
        removeAllViews();
        mRootView.removeView(mCloudVideoView);
        mRootView.removeView(mFullScreenController);
        mRootView.removeView(mWindowController);
        mRootView.removeView(mTRTCVideoView);
        mRootView.removeView(mTRTCVideoSmallView);
        mRootView.removeView(mTRTCLocalVideoView);
        mRootView.removeView(mNoLiveBg);
        mRootView.removeView(mDanmakuView);

        // The order of these addView calls sets the drawing order. The live video is at the
        // bottom, then the TRTC views, the "no live" background and the comments, and the
        // controller is added last so it is drawn on top.
        addView(mCloudVideoView);
        //添加连麦显示视图
        addView(mTRTCVideoView);
        //添加副播连麦小窗口
        addView(mTRTCVideoSmallView);
        //添加连麦本地视图
        addView(mTRTCLocalVideoView);

        addView(mNoLiveBg);

        // isAnchorMode is still false during construction, so the comment view is always added
        // here, even for a view later put into anchor mode.
        if (!isAnchorMode) {
            addView(mDanmakuView);
        }

        mWindowController.setCallback(mControllerCallback);
        mFullScreenController.setCallback(mControllerCallback);
        // Since mCurrentPlayMode starts at 1, the window controller is attached here, hidden, and
        // the full-screen controller stays detached until onSwitchPlayMode adds it.
        if (mCurrentPlayMode == 2) {
            addView(mFullScreenController);
            mFullScreenController.hide();

        } else if (mCurrentPlayMode == 1) {
            addView(mWindowController);
            mWindowController.hide();
        }

        initDanmaku();

        // Layout params exist only after the parent has attached this view, so they are read in a
        // posted runnable instead of directly in the constructor.
        post(new Runnable() {
            @Override
            public void run() {
                if (mCurrentPlayMode == 1) {
                    mLayoutParamWindowMode = getLayoutParams();
                }
                try {
                    // The full-screen params are built through reflection with the parent's own
                    // LayoutParams class and its (int, int) constructor. This keeps the params
                    // type valid for whatever parent holds this view. On failure
                    // mLayoutParamFullScreenMode stays null.
                    Constructor<?> constructor = getLayoutParams().getClass().getDeclaredConstructor(int.class, int.class);
                    mLayoutParamFullScreenMode = (ViewGroup.LayoutParams) constructor.newInstance(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


    }

    //初始化弹幕数据
    private void initDanmaku() {
        // 设置最大显示行数
        HashMap<Integer, Integer> maxLinesPair = new HashMap<>();
        // Limits right-to-left scrolling comments to 7 lines. The second map turns on overlap
        // prevention for scrolling and fixed-top comments.
        maxLinesPair.put(BaseDanmaku.TYPE_SCROLL_RL, 7); // 滚动弹幕最大显示7行
        // 设置是否禁止重叠
        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<>();
        overlappingEnablePair.put(BaseDanmaku.TYPE_SCROLL_RL, true);
        overlappingEnablePair.put(BaseDanmaku.TYPE_FIX_TOP, true);

        mDanmakuContext = DanmakuContext.create();
        // Sets the base text scale to 1.5 and the margin to 20; onSwitchPlayMode switches between
        // these values and 2.0 and 40. Duplicate merging is off, so identical texts are each
        // shown.
        mDanmakuContext.setDanmakuStyle(2, 3.0f)
                .setDuplicateMergingEnabled(false)
                .setScrollSpeedFactor(1.2f)
                .setScaleTextSize(1.5f)
                .setCacheStuffer(new BackgroundCacheStuffer(), mCacheStufferAdapter) // 绘制背景使用BackgroundCacheStuffer
                .setMaximumLines(maxLinesPair)
                .preventOverlapping(overlappingEnablePair)
                .setDanmakuMargin(20);


        if (mDanmakuView != null) {
            mDanmakuView.setCallback(new DrawHandler.Callback() {
                @Override
                public void updateTimer(DanmakuTimer timer) {
                }

                @Override
                public void prepared() {
                    // Drawing starts only after the view reports it is prepared. addDanmu can run
                    // before then, because it only queues items.
                    mDanmakuView.start();
                }

                @Override
                public void danmakuShown(BaseDanmaku danmaku) {
                }

                @Override
                public void drawingFinished() {

                }

            });
            // The parser supplies an empty set, so every comment shown comes from addDanmu at run
            // time.
            mDanmakuView.prepare(new BaseDanmakuParser() {

                @Override
                protected Danmakus parse() {
                    return new Danmakus();
                }
            }, mDanmakuContext);
            mDanmakuView.enableDanmakuDrawingCache(true);
            // Comments start hidden; onDanmuToggle shows them through the controllers.
            mDanmakuView.hide();
        }
    }


    //初始化live
    private void initLivePlayer(Context context) {

        //做判断先
        if (mLivePlayer != null) return;

        // SDK Player(直播)
        mLivePlayer = new TXLivePlayer(context);
        // 从全局配置中获取 LivePlayer 配置
        LivePlayerGlobalConfig playerConfig = LivePlayerGlobalConfig.getInstance();
        // A new config is created with each player. Both retry values are passed through to the
        // SDK as they are.
        mLivePlayConfig = new TXLivePlayConfig();


        // The connection is retried up to 10 times, with 30 as the interval setting, before the
        // SDK gives up.
        mLivePlayConfig.setConnectRetryCount(10);
        mLivePlayConfig.setConnectRetryInterval(30);
        mLivePlayer.setConfig(mLivePlayConfig);
        // 画面填充模式
        mLivePlayer.setRenderMode(playerConfig.renderMode);
        // 画面方向
        mLivePlayer.setRenderRotation(0);
        // Registering this view routes live events to onPlayEvent(int, Bundle). stopPlay removes
        // this registration.
        mLivePlayer.setPlayListener(this);
        //硬件加速
        mLivePlayer.enableHardwareDecode(playerConfig.enableHWAcceleration);
    }

    public void setPlayerViewCallback(OnLivePlayerViewCallback playerViewCallback) {
        this.mPlayerViewCallback = playerViewCallback;
    }


    /**
     * 设置标题
     *
     * @param title
     */
    public void setTitle(String title) {
        mWindowController.setTitle(title);
        mFullScreenController.setTitle(title);
    }

    /**
     * 设置热度值
     *
     * @param likes
     */
    public void setLikes(long likes) {
        mWindowController.setLikes(formatNum(likes));
        mFullScreenController.setLikes(formatNum(likes));
    }

    /**
     * 设置回播标签
     */
    public void setRecTag() {
        mWindowController.setRecTag();
        mFullScreenController.setRecTag();
    }

    /**
     * 根据传过来的模式，旋转屏幕
     *
     * @param playMode
     */
    private void rotateScreenOrientation(int playMode) {
        // mContext is cast to Activity without a check, so changing orientation requires the view
        // to be created with an Activity context. Any other mode value leaves the orientation
        // unchanged.
        switch (playMode) {
            case 1:
                ((Activity) mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case 2:
                ((Activity) mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            case 4:
                ((Activity) mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                break;
            case 5:
                ((Activity) mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                break;
        }
    }

    /**
     * 初始化数据
     *
     * @param urlPath
     */
    public void initWatch(String urlPath,
                          String userID, String roomId, String anchorID, String streamId, int codeRate) {

        // Both controllers are started and told the play type (2, live) before playback begins, so
        // their first state update matches live mode.
        mWindowController.start();
        mFullScreenController.start();
        mCurrentUrl = urlPath;
        mCurrentPlayType = 2;
        mFullScreenController.playType(mCurrentPlayType);
        mWindowController.playType(mCurrentPlayType);
        // The IDs must be stored before initTRTC, which reads mUserID, mRoomId and mStreamId to
        // build the room parameters.
        mUserID = userID;
        mRoomId = roomId;
        mAnchorID = anchorID;
        mStreamId = streamId;
        mCodeRate = codeRate;

        //初始化直播
        initLivePlayer(getContext());
        //设置渲染视图控件
        mLivePlayer.setPlayerView(mCloudVideoView);
        //判断播放类型，（rtmp,等）
        int playType = getPlayType(mCurrentUrl);
        mLivePlayer.startPlay(mCurrentUrl, playType);
        // The room parameters and listener are prepared here, but the room is entered only later,
        // through setLiveMode(2).
        initTRTC();
    }

    public void initAnchorMode(String userID, String roomId, String anchorID, String streamId, int codeRate) {
        // isAnchorMode must be set before initTRTC, which uses it to add the transcoding setup and
        // the render listener.
        isAnchorMode = true;
        mAnchorID = anchorID;
        mStreamId = streamId;
        mUserID = userID;
        mRoomId = roomId;
        mCodeRate = codeRate;
        mWindowController.start();
        mFullScreenController.start();
        mWindowController.anchorMode();
        mFullScreenController.anchorMode();

        initTRTC();

        // The live player is never created in anchor mode. Its view is hidden and the local camera
        // preview is shown instead.
        mCloudVideoView.setVisibility(GONE);
        mTRTCLocalVideoView.setVisibility(VISIBLE);

        // The mode is set directly instead of through setLiveMode, which would pause mLivePlayer
        // and enter the room a second time.
        mCurrentLiveMode = 2;

        // Starts microphone and camera preview before entering the room, in the same order as
        // enterTRTCRoom.
        mTRTCCloud.startLocalAudio();
        mTRTCCloud.startLocalPreview(false, mTRTCLocalVideoView);
        mTRTCCloud.enterRoom(mTRTCParams, TRTCCloudDef.TRTC_APP_SCENE_LIVE);
    }

    /**
     * 初始化点播数据
     *
     * @param videoURL
     */
    public void initVodWatch(String videoURL) {
        // The type is set to on-demand (1) first, so pause, resume and the controller callbacks
        // act on mVodPlayer from here on.
        mCurrentPlayType = 1;
        mWindowController.start();
        mFullScreenController.start();
        initVodPlayer(getContext());
        //设置视图
        mCurrentUrl = videoURL;
        // The view is bound before playVodURL, because playback starts as soon as startPlay is
        // called with auto-play on.
        mVodPlayer.setPlayerView(mCloudVideoView);

        playVodURL(mCurrentUrl);
        mFullScreenController.playType(mCurrentPlayType);
        mWindowController.playType(mCurrentPlayType);


    }

    /**
     * 播放点播地址
     *
     * @param playUrl
     */
    private void playVodURL(String playUrl) {
        //直播和点播地址不能为空
        if (playUrl == null || "".equals(playUrl)) {
            return;
        }
        //从播放地址里面判断是否播放的是多码流地址，从而设置控制器按钮状态
        if (playUrl.contains(".m3u8")) {
            // A ".m3u8" URL marks the stream as multi-bitrate. The flag is never set back to false
            // for later URLs.
            mIsMultiBitrateStream = true;
        }
        // Auto-play is set each time, so a reload from onResume or onRefresh starts playing
        // without a separate resume call.
        if (mVodPlayer != null) {
            mVodPlayer.setAutoPlay(true);//自动播放
            mVodPlayer.startPlay(playUrl);
        }
    }

    /**
     * 初始化点播播放器
     *
     * @param context
     */
    private void initVodPlayer(Context context) {

        // The on-demand player is created once per view and then reused for every URL.
        if (mVodPlayer != null) {
            return;
        }

        // SDK Player
        mVodPlayer = new TXVodPlayer(context);
        mVodPlayConfig = new TXVodPlayConfig();

        // The cache goes in a "txcache" folder under the app's external files directory. If that
        // directory is not available (null), no cache folder is set.
        File sdcardDir = context.getExternalFilesDir(null);
        if (sdcardDir != null) {
            mVodPlayConfig.setCacheFolderPath(sdcardDir.getPath() + "/txcache");
        }
        // The cache keeps at most 5 items. Connection retries use the same 10 and 30 settings as
        // the live player.
        mVodPlayConfig.setMaxCacheItems(5);
        mVodPlayConfig.setConnectRetryCount(10);
        mVodPlayConfig.setConnectRetryInterval(30);
        mVodPlayer.setConfig(mVodPlayConfig);
        // 画面填充模式
        mVodPlayer.setRenderMode(1);

        // Registering this view routes on-demand events to onPlayEvent(TXVodPlayer, int, Bundle)
        // and network stats to its onNetStatus overload.
        mVodPlayer.setVodListener(this);
        //关闭硬件加速
        mVodPlayer.enableHardwareDecode(false);

    }

    /**
     * 初始化连麦直播
     */
    private void initTRTC() {

        // mRoomId must parse as an int; Integer.parseInt throws NumberFormatException otherwise,
        // for example for "room12". The signature comes from GenerateTestUserSig for mUserID.
        mTRTCParams = new TRTCCloudDef.TRTCParams();
        mTRTCParams.sdkAppId = LiteAV.SDK_APP_ID;
        mTRTCParams.userId = mUserID;
        mTRTCParams.roomId = Integer.parseInt(mRoomId);
        mTRTCParams.userSig = GenerateTestUserSig.genTestUserSig(mUserID);
        // In anchor mode the room pushes mStreamId and prepares a transcoding config whose
        // settings are all fixed here except the video size, which onRenderVideoFrame later
        // replaces.
        if (isAnchorMode) {
            //添加连麦推流地址的细节
            mTRTCParams.streamId = mStreamId;

            //设置云上互动流
            mTransConfig.bizId = getContext().getResources().getInteger(R.integer.lv_bizid);
            mTransConfig.appId = LiteAV.SDK_APP_ID;
            mTransConfig.audioBitrate = 64;
            mTransConfig.audioChannels = 2;
            mTransConfig.audioSampleRate = 48000;
            mTransConfig.videoWidth = 1920;
            mTransConfig.videoHeight = 1080;
            mTransConfig.videoBitrate = 2000;
            mTransConfig.videoFramerate = 30;
            mTransConfig.videoGOP = 3;
            //主播默认加入混流对象（一定要是主播自己）
            TRTCCloudDef.TRTCMixUser user = new TRTCCloudDef.TRTCMixUser();
            // A width and height of zero are stored for each mix user here and in mixStream. The
            // anchor is added first, so it gets zOrder 0 when the list is renumbered.
            user.height = 0;
            user.width = 0;
            user.roomId = mRoomId;
            user.userId = mUserID;
            mMixUsers.add(user);

        } else {
            //添加客户端的细节
            mTRTCParams.streamId = mStreamId + "_client_" + mUserID;
        }
        mTRTCParams.role = TRTCCloudDef.TRTCRoleAnchor;//默认设置为主播角色
        //获取单列实例
        mTRTCCloud = TRTCCloud.sharedInstance(mContext.getApplicationContext());
        // mTRTCCloud is the SDK's shared instance, so the listener set below replaces any listener
        // another user of that instance had registered.
        mTRTCCloud.setLocalViewFillMode(TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FIT);

        // The render listener is keyed by mUserID.substring(7), so in anchor mode mUserID needs at
        // least 7 characters; substring throws otherwise. The same key is compared in
        // onRenderVideoFrame and cleared in destroy.
        if (isAnchorMode) {
            //监听字节回调，宽高
            mTRTCCloud.setRemoteVideoRenderListener(mUserID.substring(7), 1,
                    2, new TRTCCloudListener.TRTCVideoRenderListener() {
                        @Override
                        public void onRenderVideoFrame(String userId, int streamType, TRTCCloudDef.TRTCVideoFrame trtcVideoFrame) {
                            LivePlayerView.this.onRenderVideoFrame(userId, trtcVideoFrame);
                        }
                    });
        }


        // Each SDK event is forwarded to a public method of this view, so subclasses or callers
        // can drive the same handling.
        mTRTCCloud.setListener(new TRTCCloudListener() {
            @Override
            /**
             * 远端用户进房
             *
             * 如果是直播场景（TRTC_APP_SCENE_LIVE 或 TRTC_APP_SCENE_VOICE_CHATROOM），只有主播（角色为
             * TRTCRoleAnchor）才会触发该回调
             *
             * @param userId   用户标识
             */
            public void onRemoteUserEnterRoom(String userId) {
                //有用户进入房间
                LivePlayerView.this.onUserEnter(userId);
            }

            @Override
            public void onEnterRoom(long l) {
                LivePlayerView.this.onEnterRoom();
            }

            @Override
            /**
             * 远端用户是否存在可播放的视频流
             *
             * @param userId    用户标识
             * @param available 画面是否开启
             */
            public void onUserVideoAvailable(String userId, boolean available) {
                //有主播开始推送视频码流，或者主播的视频码流被关闭
                LivePlayerView.this.onUserVideoAvailable(userId, available);
            }

            @Override
            /**
             * 远端用户退出房间
             *
             * 如果是直播场景（TRTC_APP_SCENE_LIVE 或 TRTC_APP_SCENE_VOICE_CHATROOM），只有主播（角色为
             * TRTCRoleAnchor）才会触发该回调
             * @param userId 用户标识
             * @param reason 离开原因
             */
            public void onRemoteUserLeaveRoom(String userId, int reason) {
                //有用户离开房间
                LivePlayerView.this.onUserExit(userId, reason);
            }
        });
    }

    /**
     * 设置当前直播模式
     *
     * @param liveMode
     */
    public void setLiveMode(int liveMode) {
        // A repeated mode does nothing, so the room is never entered twice from here.
        if (mCurrentLiveMode == liveMode) {
            return;
        }

        // Switching to the room pauses the live stream instead of stopping it, so switching back
        // can resume without reconnecting. This needs mLivePlayer, which only initWatch creates.
        if (mCurrentLiveMode == 1) {
            //直播模式切换到连麦模式
            mLivePlayer.pause();
            mCloudVideoView.setVisibility(GONE);
            mTRTCLocalVideoView.setVisibility(VISIBLE);
            // The room is entered with the parameters built in initTRTC, so initTRTC must have run
            // first.
            enterTRTCRoom();

        } else {
            //连麦模式切换到直播模式
            mTRTCCloud.exitRoom();
            // Leaving the room resumes the paused live stream and hides every TRTC view that could
            // still be visible.
            mLivePlayer.resume();
            mCloudVideoView.setVisibility(VISIBLE);
            mTRTCLocalVideoView.setVisibility(GONE);
            mTRTCVideoSmallView.setVisibility(GONE);
        }
        // The controllers learn the new mode before mCurrentLiveMode is updated. Both are told
        // even though only one is attached.
        mWindowController.liveMode(liveMode);
        mFullScreenController.liveMode(liveMode);
        mCurrentLiveMode = liveMode;
    }

    private void enterTRTCRoom() {
        //启动本地音频采集
        mTRTCCloud.startLocalAudio();
        //开启视频预览
        mTRTCCloud.startLocalPreview(false, mTRTCLocalVideoView);
        mTRTCCloud.enterRoom(mTRTCParams, TRTCCloudDef.TRTC_APP_SCENE_LIVE);
    }

    /**
     * Called from the TRTC listener after the room is entered; no action is taken.
     */
    public void onEnterRoom() {

    }

    /**
     * 给播放类型赋值
     *
     * @param path
     * @return 1:FLV 链接, 其余为 0
     */
    protected int getPlayType(String path) {
        int playType;
        if (path.startsWith("rtmp://")) {
            playType = TXLivePlayer.PLAY_TYPE_LIVE_RTMP;
        } else if ((path.startsWith("http://") || path.startsWith("https://"))
                && path.contains(".flv")) {
            playType = TXLivePlayer.PLAY_TYPE_LIVE_FLV;
        } else {
            playType = TXLivePlayer.PLAY_TYPE_LIVE_RTMP;
        }

        return playType;
    }

    /**
     * 设置全屏
     *
     * @param fullScreen
     */
    private void fullScreen(boolean fullScreen) {
        // Only an Activity window can have its full-screen flag changed. With any other context
        // the call does nothing.
        if (getContext() instanceof Activity) {
            Activity activity = (Activity) getContext();
            if (fullScreen) {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    }

    /**
     * 容错销毁方法
     */
    public void destroy() {
        // The room is left and the listener cleared first, so no room callback reaches this view
        // after teardown. The render listener key uses the same substring(7) as in initTRTC.
        if (mTRTCCloud != null) {
            mTRTCCloud.exitRoom();
            mTRTCCloud.setListener(null);
            if (isAnchorMode) {
                mTRTCCloud.setRemoteVideoRenderListener(mUserID.substring(7), 1, 2, null);
            }
        }
        // Both players stop with true, which clears the last frame, unlike the false used in
        // stopPlay. The player fields are not cleared.
        if (mLivePlayer != null) {
            mLivePlayer.stopPlay(true);
        }
        if (mVodPlayer != null) {
            mVodPlayer.stopPlay(true);
        }
        // The comment view is released and its field set to null, so later null checks in pause,
        // resume and addDanmu skip it.
        if (mDanmakuView != null) {
            mDanmakuView.release();
            mDanmakuView = null;
        }
    }

    /**
     * 修改播放状态
     *
     * @param playState
     */
    private void updatePlayState(int playState) {

        // The state is stored for every type. For live playback the controllers are no longer
        // updated once liveFinished has set isFinish, so the finished screen is not overwritten.
        mCurrentPlayState = playState;
        if (mCurrentPlayType == 1) {
            mWindowController.updateVodPlayState(playState);
            mFullScreenController.updateVodPlayState(playState);
        } else {
            if (!isFinish) {
                mWindowController.updatePlayState(playState);
                mFullScreenController.updatePlayState(playState);
            }
        }

    }

    /**
     * 停止播放
     */
    private void stopPlay() {
        if (mLivePlayer != null && mCurrentPlayType == 2) {
            // Removing the listener first stops further live events from arriving during and after
            // the stop.
            mLivePlayer.setPlayListener(null);
            //stopPlay 方法会直接将图像停在原地，不会清空当前图像，如果需要清空当前图像，请使用 stopPlay(true)
            mLivePlayer.stopPlay(false);
            // stopPlay(false) keeps the last frame, and removeVideoView then takes the video
            // surface away from mCloudVideoView.
            mCloudVideoView.removeVideoView();
        }

        if (mVodPlayer != null && mCurrentPlayType == 1) {
            // Resetting playSecond to 0 makes updateVideoProgress skip its next call, so the
            // comment schedule starts over on the next playback.
            mVodPlayer.stopPlay(true);
            // The end message is shown for every on-demand stop, including stops caused by an
            // error event.
            playSecond = 0;
            mWindowController.VideoFinish(getResources().getString(R.string.lv_video_end_tips));
            mFullScreenController.VideoFinish(getResources().getString(R.string.lv_video_end_tips));

        }
    }

    /**
     * 暂停
     */
    public void pause() {
        // Live playback is paused only on the mLivePlayer path; in TRTC mode (2) the room keeps
        // running.
        if (mLivePlayer != null && mCurrentPlayType == 2) {
            if(mCurrentLiveMode == 1) {
                mLivePlayer.pause();
            }

        }

        if (mVodPlayer != null && mCurrentPlayType == 1) {
            mVodPlayer.pause();
        }
        // The comment view is paused only once prepared, since pausing before prepare has
        // completed has nothing to act on.
        if (mDanmakuView != null && mDanmakuView.isPrepared()) {
            mDanmakuView.pause();
        }

    }

    /**
     * 恢复
     */
    public void resume() {
        if (mLivePlayer != null && mCurrentPlayType == 2) {
            if(mCurrentLiveMode == 1) {
                mLivePlayer.resume();
            }
        }


        if (mVodPlayer != null && mCurrentPlayType == 1) {
            mVodPlayer.resume();
        }
        // The comment view is resumed only when it was actually paused, so resuming while already
        // running does nothing.
        if (mDanmakuView != null && mDanmakuView.isPrepared() && mDanmakuView.isPaused()) {
            mDanmakuView.resume();
        }
    }

    @Override
    public void onNetStatus(Bundle bundle) {

    }

    @Override
    public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {

    }

    @Override
    public void onAudioVolumeEvaluationChange(boolean speak) {

    }

    @Override
    public void onMuteLocalVideo(boolean mute) {
    }

    @Override
    public void onMuteLocalAudio(boolean mute) {
    }

    @Override
    public void onSnapshotLocalView(Bitmap bitmap) {

    }

    @Override
    public void onStartLinkMic() {

    }

    @Override
    public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
        // For on-demand video, 2013 and 2004 both report playing, 2005 carries progress and
        // duration in milliseconds, 2006 ends playback and 2007 reports loading. Any negative
        // event counts as an error.
        if (event == 2013) {
            //点播准备完成
            updatePlayState(1);
        } else if (event == 2005) {
            //播放进度
            int progress = param.getInt("EVT_PLAY_PROGRESS_MS");
            int duration = param.getInt("EVT_PLAY_DURATION_MS");
            updateVideoProgress(progress, duration);
        } else if (event == 2004) {
            //开始播放
            updatePlayState(1);
        } else if (event == 2006) {
            //播放结束
            updatePlayState(4);
            stopPlay();
        } else if (event == 2007) {
            //加载中
            updatePlayState(3);
        } else if (event < 0) {
            // For on-demand video the state is updated before stopping. The live handler below
            // stops first and then updates the state.
            updatePlayState(5);
            stopPlay();
        }
    }

    /**
     * Queues one right-to-left comment. It is dropped if the factory returns null or the comment
     * view has been released. mDanmakuContext always exists, because initDanmaku runs from the
     * constructor.
     */
    public void addDanmu(String msg, boolean isPriority, boolean isLive) {
        BaseDanmaku danmaku = mDanmakuContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
        if (danmaku != null && mDanmakuView != null) {
            danmaku.text = msg;
            danmaku.padding = 5;
            danmaku.priority = (byte) (isPriority ? 1 : 0);
            danmaku.isLive = isLive;
            // Each comment is scheduled between 0 and 1499 ms after the view's current time,
            // because (int)(Math.random() * 1500) falls in that range. This spreads comments that
            // arrive together.
            danmaku.setTime(mDanmakuView.getCurrentTime() + (int) (Math.random() * 1500));
            // The 8 dp text size is converted to pixels, and the padding of 5 set above is
            // replaced with 10 by BackgroundCacheStuffer.measure.
            danmaku.textSize = SizeUtils.dp2px(mContext, 8.0f);
            danmaku.textColor = Color.WHITE;
            mDanmakuView.addDanmaku(danmaku);
        }
    }

    /**
     * 更新视频进度条
     *
     * @param progress
     * @param duration
     */
    private void updateVideoProgress(long progress, long duration) {
        // Both controllers are updated on every progress event, before the once-per-second check
        // for scheduled comments.
        mWindowController.updateVideoProgress(progress, duration);
        mFullScreenController.updateVideoProgress(progress, duration);

        //视频会频繁调用，所以我们进行多次判断，
        //一秒调用一次
        //根据自定义的时间点显示弹幕
        if (playSecond != 0) {
            //判断如果时间秒数相同跳过不执行
            if (playSecond == LiveTimeUtil.formattedSecondTime(progress)) {
                // Several progress events can fall in the same second, as measured by
                // LiveTimeUtil.formattedSecondTime. Later events in that second are ignored, so
                // each second's comments are queued only once.
                return;
            }

            // playSecond is stored before comonDanmu runs, because comonDanmu reads the field to
            // look up the comments to show.
            int currentSecond = LiveTimeUtil.formattedSecondTime(progress);
            playSecond = currentSecond;

            if (mDanMap != null && mDanMap.get(playSecond) != null) {

                // The comments are added on an RxJava io thread instead of the player callback
                // thread. That thread reads playSecond when it runs.
                Observable.just(true)
                        .subscribeOn(Schedulers.io())
                        .doOnNext(aBoolean -> comonDanmu())
                        .subscribe();

            }

        } else {
            // While playSecond is 0, for example at start or after stopPlay, one progress event
            // only moves it to 1. The next event then sets it to the real second.
            playSecond++;
        }
    }

    @Override
    public void onPlayEvent(int event, Bundle param) {
        // For live streams, -2301 means the network connection was lost and is handled as an error
        // (5). 2007 and 2103 both report loading (3).
        if (event == 2013) {
            updatePlayState(1);
        } else if (event == 2004) {
            //开始播放
            updatePlayState(1);
        } else if (event == -2301) {
            //网络断开
            stopPlay();
            // The live player is stopped before the state changes, so the listener is already
            // detached when the controllers show the error.
            updatePlayState(5);
        } else if (event == 2006) {
            //播放结束
            stopPlay();
            updatePlayState(4);
            // The SDK's end message from the "EVT_MSG" key of the event bundle is shown to the
            // user.
            Toast.makeText(mContext, param.getString("EVT_MSG"), Toast.LENGTH_SHORT).show();
        } else if (event == 2007 || event == 2103) {
            updatePlayState(3);
        }
    }

    /**
     * 有用户进入房间
     *
     * @param userId
     */
    public void onUserEnter(String userId) {
        // A user entering only changes the mix; mixStream does nothing outside anchor mode.
        mixStream(userId);
    }

    /**
     * 展示评论通用逻辑处理
     */
    private void comonDanmu() {

        // Reads the list for the current playSecond. A second with no scheduled comments ends
        // here.
        ArrayList<String> danList = mDanMap.get(playSecond);
        if (danList == null) {
            return;
        }
        for (String string : danList) {
            boolean islive = true;
            //调用更新方法
            addDanmu(string, false, islive);
        }


    }

    /**
     * Linear search by user ID using TextUtils.equals, which is null-tolerant. Returns the first
     * match, or null when the user is not in the mix.
     */
    private TRTCCloudDef.TRTCMixUser getMixUser(String userId) {
        TRTCCloudDef.TRTCMixUser mixUser = null;
        for (TRTCCloudDef.TRTCMixUser user : mMixUsers) {
            if (TextUtils.equals(userId, user.userId)) {
                mixUser = user;
                break;
            }
        }
        return mixUser;
    }

    /**
     * 有用户离开房间
     */
    public void onUserExit(String userId, int reason) {
        //如果是主播的话，在用户离开房间以后，从混合流中移除该用户
        if (!isAnchorMode) {
            // Only the anchor manages the mix, so exits seen by a viewer are ignored.
            return;
        }

        TRTCCloudDef.TRTCMixUser findUser = null;

        // Finds the first entry with this user ID. Removing after the loop avoids changing the
        // list while iterating over it.
        for (TRTCCloudDef.TRTCMixUser user : mMixUsers) {
            if (TextUtils.equals(userId, user.userId)) {

                findUser = user;
                break;
            }

        }

        if (findUser != null) {
            mMixUsers.remove(findUser);
        }

        // The remaining users are renumbered so zOrder stays 0, 1, 2… with no gap. For example,
        // removing the second of three users moves the third user from zOrder 2 to 1.
        for (int i = 0; i < mMixUsers.size(); i++) {
            TRTCCloudDef.TRTCMixUser user = mMixUsers.get(i);
            user.zOrder = i;
            mMixUsers.set(i, user);
        }

        // The whole updated list is pushed again; the SDK receives the full mix on every change,
        // not just the difference.
        mTransConfig.mixUsers = mMixUsers;
        mTRTCCloud.setMixTranscodingConfig(mTransConfig);

    }

    /**
     * 更新混合流
     *
     * @param userId
     */
    private void mixStream(String userId) {
        //只有主播模式才混流
        if (!isAnchorMode) {
            return;
        }

        //根据收到的一起输入流通知去混流
        TRTCCloudDef.TRTCMixUser mixuser = getMixUser(userId);
        // An existing entry is reused, so a repeated enter or video event for the same user
        // updates it in place instead of adding a copy.
        if (mixuser == null) {
            mixuser = new TRTCCloudDef.TRTCMixUser();
        }
        mixuser.roomId = mRoomId;//房间号
        mixuser.userId = userId;


        // When the anchor's own ID enters the mix, comments are turned off in both controllers;
        // any other user turns them on. This runs only in anchor mode.
        if (TextUtils.equals(userId, mAnchorID)) {
            //主讲人本人时关闭弹幕
            mFullScreenController.setDanmu(false);
            mWindowController.setDanmu(false);
        } else {
            //游客可以发评论了
            mFullScreenController.setDanmu(true);
            mWindowController.setDanmu(true);
        }
        mixuser.height = 0;
        mixuser.width = 0;

        // The list is checked again so the entry is added only when it is new.
        if (getMixUser(userId) == null) {
            //防止重复进入混合流数组
            mMixUsers.add(mixuser);
        }

        //按顺序设置层级
        for (int i = 0; i < mMixUsers.size(); i++) {
            // zOrder follows list position, so users added later are drawn above earlier ones in
            // the mixed picture.
            TRTCCloudDef.TRTCMixUser user = mMixUsers.get(i);
            user.zOrder = i;
            mMixUsers.set(i, user);
        }

        //设置混合流
        mTransConfig.mixUsers = mMixUsers;


        // Sends the full config, including the size from onRenderVideoFrame, each time the mix
        // changes.
        mTRTCCloud.setMixTranscodingConfig(mTransConfig);

    }

    /**
     * 如果是主播的话，在视频尺寸变化的回调中拿到主播视频的画面尺寸，然后根据比例去设置混合流
     *
     * @param userId
     * @param frame
     */
    public void onRenderVideoFrame(String userId, TRTCCloudDef.TRTCVideoFrame frame) {
        // Only frames from the render listener's own user count. The check uses the same
        // mUserID.substring(7) key as initTRTC.
        if (TextUtils.equals(userId, mUserID.substring(7))) {
            // The mix is rebuilt only when the frame size changes, not on every frame. For
            // example, a first frame of 720×1280 replaces the 1920×1080 default once.
            if (anchorFrameHeight != frame.height || anchorFrameWidth != frame.width) {
                this.anchorFrameWidth = frame.width;
                this.anchorFrameHeight = frame.height;
                //设置混合流宽高，手动设置
                mTransConfig.videoHeight = anchorFrameHeight;
                mTransConfig.videoWidth = anchorFrameWidth;
                // Pushes the new output size through mixStream, which also sends the current user
                // list.
                mixStream(userId);

            }
        }

    }

    /**
     * 当用户视频可用时，回调该接口，打开对方画面
     *
     * @param userId
     * @param available
     */
    public void onUserVideoAvailable(String userId, boolean available) {
        // "share-" plus mAnchorID is the anchor's screen share and "video-" plus mAnchorID is the
        // anchor's camera. Other user IDs only reach the local audio and mix steps below.
        if (available && !TextUtils.isEmpty(userId)) {

            //需要区分主播的屏幕共享流与主播的摄像头流等，然后关联到不同的渲染容器
            if (TextUtils.equals(userId, "share-" + mAnchorID)) {
                //展示成功，计算窗口数量
                windowCount++;
                //如果是主播屏幕共享请求上屏
                if (windowCount == 1) {
                    mTRTCCloud.setRemoteViewFillMode(userId, TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FIT);
                    mTRTCCloud.startRemoteView(userId, mTRTCVideoView);
                } else {
                    mTRTCCloud.setRemoteViewFillMode(userId, TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FIT);
                    mTRTCCloud.startRemoteView(userId, mTRTCVideoView);
                    //如果是主播和共享流，悬浮窗
                    LayoutParams miniWindowLayoutParams = new LayoutParams(getWidth() / 4, getHeight() / 4);
                    miniWindowLayoutParams.addRule(ALIGN_PARENT_BOTTOM);
                    mTRTCVideoSmallView.setVisibility(VISIBLE);
                    mTRTCVideoSmallView.setLayoutParams(miniWindowLayoutParams);
                    // userId.substring(5) removes "share", so "share-abc" becomes "-abc" and the
                    // camera ID "video-abc" is rebuilt. The camera is moved into the small overlay
                    // while the share keeps the main view.
                    mTRTCCloud.setRemoteViewFillMode("video" + userId.substring(5), TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FIT);
                    mTRTCCloud.startRemoteView("video" + userId.substring(5), mTRTCVideoSmallView);
                }

                    /*当切换主讲人摄像头时，把分享流恢复全屏*/
            } else if (TextUtils.equals(userId, "video-" + mAnchorID)) {
                windowCount++;
                if (windowCount == 1) {
                    //如果是主播视频请求上屏
                    mTRTCCloud.setRemoteViewFillMode(userId, TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FIT);
                    mTRTCCloud.startRemoteView(userId, mTRTCVideoView);
                } else {
                    //设置share
                    mTRTCCloud.setRemoteViewFillMode("share" + userId.substring(5), TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FIT);
                    // When the camera arrives second, "video-abc".substring(5) gives "-abc", so
                    // the share stream "share-abc" is placed in the main view again. The camera
                    // itself goes to the small overlay.
                    mTRTCCloud.startRemoteView("share" + userId.substring(5), mTRTCVideoView);
                    //如果是主播和视频流，悬浮窗
                    LayoutParams miniWindowLayoutParams = new LayoutParams(getWidth() / 4, getHeight() / 4);
                    miniWindowLayoutParams.addRule(ALIGN_PARENT_BOTTOM);
                    mTRTCVideoSmallView.setVisibility(VISIBLE);
                    mTRTCVideoSmallView.setLayoutParams(miniWindowLayoutParams);
                    mTRTCCloud.setRemoteViewFillMode(userId, TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FIT);
                    mTRTCCloud.startRemoteView(userId, mTRTCVideoSmallView);
                }
            }

            // After any available stream, the microphone stays on while local video is muted and
            // its preview stopped, so the viewer is heard but not seen.
            mTRTCCloud.startLocalAudio();
            mTRTCCloud.muteLocalVideo(true);
            mTRTCCloud.stopLocalPreview();

        } else {
            // The remote view is stopped for any user whose video goes away. Only IDs containing
            // "video" or "share" change the window count.
            mTRTCCloud.stopRemoteView(userId);
            if (userId.contains("video") || userId.contains("share")) {
                //窗口数减少
                windowCount--;
                // If a stream is still showing after this one leaves, a departed share stream
                // makes the small view full size. A departed camera stream hides the small view.
                if (windowCount > 0) {
                    if (userId.contains("share")) {
                        LayoutParams fullLayoutParams = new LayoutParams(getWidth(), getHeight());
                        fullLayoutParams.addRule(ALIGN_PARENT_BOTTOM);
                        mTRTCVideoSmallView.setLayoutParams(fullLayoutParams);

                    } else {
                        mTRTCVideoSmallView.setVisibility(View.GONE);
                    }
                }
            }


        }

        // Runs for both the available and the unavailable case, but changes the mix only in anchor
        // mode.
        mixStream(userId);
    }

    public void EnableDanMuFalse() {
        mFullScreenController.setDanmu(false);
        mWindowController.setDanmu(false);
    }

    public int getCurrentConnectStatus() {
        return mCurrentConnectStatus;
    }

    public int getCurrentPlayMode() {
        return mCurrentPlayMode;
    }

    public void updateAudienceNum(long num) {
        mWindowController.updateAudienceNum(formatNum(num));
        mFullScreenController.updateAudienceNum(formatNum(num));
    }

    /**
     * Numbers below 10000 are returned as they are. Larger ones are divided by 10000, rounded down
     * to one decimal and given the suffix "w". For example, 12345 becomes 1.2 and gives "1.2w",
     * and 20000 becomes 2.0 and gives "2w".
     */
    public String formatNum(long originNum) {
        String result = originNum + "";
        if (originNum >= 10000) {
            BigDecimal decimal = new BigDecimal(originNum);
            // ROUND_FLOOR with scale 1 cuts off, never rounds up. For example, 19999 gives 1.9,
            // not 2.0.
            BigDecimal finalNum = decimal.divide(new BigDecimal(10000), 1, BigDecimal.ROUND_FLOOR);
            double roundNum = finalNum.doubleValue();
            // A whole result has its ".0" removed by going through intValue, so 30000 shows as
            // "3w", not "3.0w".
            if (roundNum % 1.0 == 0) {
                result = Double.valueOf(roundNum).intValue() + "w";
            } else {
                result = roundNum + "w";
            }
        }
        return result;
    }

    /**
     * This is the only place that changes mCurrentConnectStatus, which onClickConnect reads to
     * decide between connecting and disconnecting.
     */
    public void updateConnectStatus(int status) {
        this.mCurrentConnectStatus = status;
        mWindowController.updateConnectStatus(status);
        mFullScreenController.updateConnectStatus(status);
    }

    /**
     * Runs the same switch as a controller request, including its early returns when the mode is
     * already in use or the layout params are not ready.
     */
    public void switchPlayMode(int newPlayMode, int curQuality) {
        mControllerCallback.onSwitchPlayMode(newPlayMode, curQuality);
    }

    public void liveNotStart() {
        mFullScreenController.liveNotStart();
        mWindowController.liveNotStart();
    }

    /**
     * The map is stored as given; updateVideoProgress and comonDanmu read it during on-demand
     * playback.
     */
    public void initDanMu(Map<Integer, ArrayList<String>> map) {
        mDanMap = map;
    }

    /**
     * 禁止连麦
     *
     * @param forbidStatus true禁止，false允许连麦
     */
    public void forbidConnect(boolean forbidStatus) {
        mWindowController.forbidConnect(forbidStatus);
        mFullScreenController.forbidConnect(forbidStatus);
    }

    /**
     * 回播
     *
     * @param recordMap
     * @param curVid
     */
    public void setRecordMap(Map<String, String> recordMap, String curVid) {
        mFullScreenController.setRecordMap(recordMap, curVid);
        mWindowController.setRecordMap(recordMap, curVid);
    }

    /**
     * isFinish is set first, so the state updates from destroy and later events no longer reach
     * the controllers' live display.
     */
    public void liveFinished(String reason) {
        isFinish = true;
        mWindowController.liveFinished(reason);
        mFullScreenController.liveFinished(reason);
        destroy();
    }

    public DanmakuView getmDanmakuView() {
        return mDanmakuView;
    }

    /**
     * Releases the comment view in the same way as destroy. Callers that use getmDanmakuView must
     * handle null afterwards.
     */
    public void desotrymDanmakuView(){
        if(mDanmakuView != null) {
            mDanmakuView.release();
            mDanmakuView = null;
        }
    }

    /**
     * 带半透明背景的弹幕绘制
     */
    private static class BackgroundCacheStuffer extends SpannedCacheStuffer {
        /**
         * One Paint is kept per stuffer and its color is set again on each draw.
         */
        final Paint paint = new Paint();

        @Override
        public void measure(BaseDanmaku danmaku, TextPaint paint, boolean fromWorkerThread) {
            // Whatever padding addDanmu set is replaced with 10 before measuring, so the
            // background rectangle has room around the text.
            danmaku.padding = 10;  // 在背景绘制模式下增加padding
            super.measure(danmaku, paint, fromWorkerThread);
        }

        @Override
        public void drawBackground(BaseDanmaku danmaku, Canvas canvas, float left, float top) {
            // 0x1a000000 is black with alpha 0x1a, about 10% opacity. The rectangle is inset 2 px
            // on each side of the comment's painted size.
            paint.setColor(0x1a000000);
            canvas.drawRect(left + 2, top + 2, left + danmaku.paintWidth - 2, top + danmaku.paintHeight - 2, paint);
        }

        @Override
        public void drawStroke(BaseDanmaku danmaku, String lineText, Canvas canvas, float left, float top, Paint paint) {
            // 禁用描边绘制
        }
    }
}
