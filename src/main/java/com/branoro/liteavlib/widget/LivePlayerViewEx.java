/*
 * Hosts video for one live room and switches between three playback paths: pulling a live stream
 * with the live player, playing recorded video with the VOD player, and joining a TRTC room either
 * as an audience member connecting to the mic or as the anchor who publishes a cloud-mixed stream.
 * The window controller overlay sends user actions through mControllerCallback. That callback
 * turns them into calls on whichever player the integer state fields select, and reports clicks
 * and full-screen changes to OnLivePlayerViewCallback. A danmaku overlay shows scrolling comments,
 * added live through addDanmu or once per second from a map during VOD progress. Callers start
 * with exactly one of initWatch, initAnchorMode or initVodWatch, and release through destroy or
 * liveFinished.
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
import com.branoro.liteavlib.im.UserComment;
import com.branoro.liteavlib.rest.RoomData;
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
import master.flame.danmaku.danmaku.model.IDisplayer;
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * Implements the live-player, VOD-player and TRTC view listeners, so this one object receives
 * every player event; the mode codes below decide which branch each event and control action
 * takes.
 */
public class LivePlayerViewEx extends RelativeLayout implements ITXLivePlayListener, TRTCCloudManager.IView, ITXVodPlayListener {
    /**
     * Set only by initAnchorMode; initView reads it during construction, while it is still false,
     * so the danmaku view is always added as a child.
     */
    private boolean isAnchorMode;// 是否为主播模式

    private String mUserID;
    private String mRoomId;
    private String mAnchorID;
    private String mStreamId;
    private int mCodeRate;

    /**
     * Last frame size seen on the watched remote stream; both start at 0, and onRenderVideoFrame
     * compares against them so the mix config is rewritten only when the size changes.
     */
    private int anchorFrameWidth;
    private int anchorFrameHeight;
    private OnLivePlayerViewCallback mPlayerViewCallback;
    /**
     * Set by callers; on API 21 and below, full screen uses these swapped, as windowHeight wide
     * and windowWith + 1 tall.
     */
    public int windowWith;
    public int windowHeight;
    /**
     * URL last started; refresh, resume after end, and resolution switch replay it.
     */
    private String mCurrentUrl;
    private ViewGroup mRootView;
    private Context mContext;
    private TXCloudVideoView mCloudVideoView;
    private TXLivePlayer mLivePlayer;
    private TXLivePlayConfig mLivePlayConfig;
    /**
     * Overlay with the on-screen controls; its user actions arrive through mControllerCallback.
     */
    private LPControllerWindowEx mWindowController;
    private View mNoLiveBg;//封面背景图
    private DanmakuContext mDanmakuContext;
    private DanmakuView mDanmakuView;


    //trtc片段
    private AudioManager mAudioManager;
    private TXCloudVideoView mTRTCVideoView;
    private TXCloudVideoView mTRTCVideoSmallView;
    private TXCloudVideoView mTRTCLocalVideoView;
    private TRTCCloud mTRTCCloud;
    private TRTCCloudDef.TRTCParams mTRTCParams;
    /**
     * Cloud mix settings, filled for anchor mode in initTRTC and updated with mMixUsers and the
     * anchor frame size before each setMixTranscodingConfig.
     */
    private TRTCCloudDef.TRTCTranscodingConfig mTransConfig = new TRTCCloudDef.TRTCTranscodingConfig();
    /**
     * Users in the cloud mix; each user's list index is written into its zOrder.
     */
    private ArrayList<TRTCCloudDef.TRTCMixUser> mMixUsers = new ArrayList<>();
    private TXVodPlayConfig mVodPlayConfig;
    //播放器状态
    private int mCurrentPlayMode = 1; //1竖屏 2横屏
    private int mCurrentLiveMode = 1; //1观众RTMP拉流 2观众TRTC加入流
    private int mCurrentPlayState = 1;//1播放中 2播放失败 3加载中 4直播结束 5回放提示
    private TXVodPlayer mVodPlayer;
    private RelativeLayout.LayoutParams mVodControllerWindowParams;
    private RelativeLayout.LayoutParams mVodControllerFullScreenParams;
    private boolean mIsMultiBitrateStream;
    /**
     * Windowed params are captured in the post in initView, and the full-screen params are a
     * MATCH_PARENT instance of the same params class; both stay null until that post runs, and
     * onSwitchPlayMode returns early while the one it needs is null.
     */
    private ViewGroup.LayoutParams mLayoutParamWindowMode;
    private ViewGroup.LayoutParams mLayoutParamFullScreenMode;
    private boolean isMute = false;
    private int mCurrentPlayType = 2;//1点播 2直播
    private int mCurrentConnectStatus = 1;//1可连麦 2排麦 3连麦
    /**
     * Set by liveFinished; after that, live play-state changes are stored but not shown, while VOD
     * updates still reach the controller.
     */
    private boolean isFinish = false;
    /**
     * Whole second of VOD progress last used for timed danmaku; 0 means no progress event has been
     * handled yet, and stopPlay resets it for VOD.
     */
    private int playSecond = 0;
    private Map<Integer, ArrayList<String>> mDanMap;//弹幕map，key:时间 value:对应时间点弹幕

    /**
     * Count of the anchor's camera and share streams now shown; it decides whether a newly
     * available stream fills the big view or brings up the small view.
     */
    private int windowCount = 0;

    /**
     * All three constructors run initView, so every inflation path builds the same child tree.
     */
    public LivePlayerViewEx(Context context) {
        super(context);
        initView(context);
    }

    public LivePlayerViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LivePlayerViewEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflates the layout only to take its children out and add them directly to this view in
     * z-order: live view, TRTC big, small and local views, cover background, danmaku, then the
     * controller on top.
     */
    private void initView(Context context) {
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        mContext = context;
        mRootView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.view_live_player_ex, null);
        mCloudVideoView = (TXCloudVideoView) mRootView.findViewById(R.id.lv_cloud_video_view);
        mTRTCVideoView = (TXCloudVideoView) mRootView.findViewById(R.id.lv_trtc_video_view);
        mTRTCVideoSmallView = (TXCloudVideoView) mRootView.findViewById(R.id.lv_trtc_small_video_view);
        mTRTCLocalVideoView = (TXCloudVideoView) mRootView.findViewById(R.id.lv_trtc_local_video_view);
        mNoLiveBg = mRootView.findViewById(R.id.lv_controller_no_living_bg);
        mWindowController = (LPControllerWindowEx) mRootView.findViewById(R.id.lv_window_controller);
        mDanmakuView = (DanmakuView) mRootView.findViewById(R.id.lv_player_danmu);
        mVodControllerWindowParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mVodControllerFullScreenParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Each child is detached from the inflated root first, because a view that still has a
        // parent cannot be added to another.
        this.removeAllViews();
        mRootView.removeView(mCloudVideoView);
        mRootView.removeView(mWindowController);
        mRootView.removeView(mTRTCVideoView);
        mRootView.removeView(mTRTCVideoSmallView);
        mRootView.removeView(mTRTCLocalVideoView);
        mRootView.removeView(mNoLiveBg);
        mRootView.removeView(mDanmakuView);
        this.addView(mCloudVideoView);
        // 插入一个TRTCVideoViewLayout
        this.addView(mTRTCVideoView);
        this.addView(mTRTCVideoSmallView);
        this.addView(mTRTCLocalVideoView);
        this.addView(mNoLiveBg);
        if (!isAnchorMode) {
            this.addView(mDanmakuView);
        }

        mWindowController.setCallback(mControllerCallback);
        // mCurrentPlayMode starts at 1, so the controller is always added and shown at
        // construction.
        if (mCurrentPlayMode == 1) {
            this.addView(mWindowController);
            mWindowController.show();
        }
        initDanmaku();
        // Deferred with post because getLayoutParams is set only once a parent has added this
        // view, which is not yet the case inside the constructor.
        this.post(new Runnable() {
            @Override
            public void run() {
                if (mCurrentPlayMode == 1)
                    mLayoutParamWindowMode = getLayoutParams();
                try {
                    // 以当前LayoutParams的类型构造一个全屏的LayoutParams
                    Constructor constructor = getLayoutParams().getClass().getDeclaredConstructor(int.class, int.class);
                    mLayoutParamFullScreenMode = (ViewGroup.LayoutParams) constructor.newInstance(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Configures the shared danmaku context: up to 7 lines of right-to-left scrolling text, true
     * passed to preventOverlapping for scrolling and top items, stroke style with width 3, 1.2x
     * scroll speed, 1.5x text and a 20px margin, drawn by BackgroundCacheStuffer. The view is
     * prepared with a parser that returns an empty set, so items only arrive through addDanmu, and
     * it starts hidden until the controller toggles it on.
     */
    private void initDanmaku() {
        // 设置最大显示行数
        HashMap<Integer, Integer> maxLinesPair = new HashMap<Integer, Integer>();
        maxLinesPair.put(BaseDanmaku.TYPE_SCROLL_RL, 7); // 滚动弹幕最大显示7行

        // 设置是否禁止重叠
        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<Integer, Boolean>();
        overlappingEnablePair.put(BaseDanmaku.TYPE_SCROLL_RL, true);
        overlappingEnablePair.put(BaseDanmaku.TYPE_FIX_TOP, true);

        mDanmakuContext = DanmakuContext.create();
        mDanmakuContext.setDanmakuStyle(IDisplayer.DANMAKU_STYLE_STROKEN, 3)
                .setDuplicateMergingEnabled(false)
                .setScrollSpeedFactor(1.2f)
                .setScaleTextSize(1.5f)
                .setCacheStuffer(new BackgroundCacheStuffer(), mCacheStufferAdapter)
                .setMaximumLines(maxLinesPair)
                .preventOverlapping(overlappingEnablePair)
                .setDanmakuMargin(20);

        if (mDanmakuView != null) {
            mDanmakuView.setCallback(new DrawHandler.Callback() {
                @Override
                public void prepared() {
                    // The library calls prepared once parsing ends; starting here runs the danmaku
                    // clock that addDanmu reads through getCurrentTime.
                    mDanmakuView.start();
                }

                @Override
                public void updateTimer(DanmakuTimer timer) {
                }

                @Override
                public void danmakuShown(BaseDanmaku danmaku) {
                }

                @Override
                public void drawingFinished() {
                }
            });
            mDanmakuView.prepare(new BaseDanmakuParser() {

                @Override
                protected Danmakus parse() {
                    return new Danmakus();
                }
            }, mDanmakuContext);
            mDanmakuView.enableDanmakuDrawingCache(true);
            mDanmakuView.hide();
        }
    }

    /**
     * Routes controller actions to the active player: play type 1 uses the VOD player, type 2 with
     * live mode 1 uses the live player, and other cases go to the TRTC cloud.
     */
    private IControllerCallback mControllerCallback = new IControllerCallback() {


        @Override
        public void onSwitchPlayMode(int requestPlayMode, int playerState) {
            if (mCurrentPlayMode == requestPlayMode) {
                return;
            }
            // The window flag and the danmaku button state change before the layout-params null
            // checks below, so they apply even when the resize is skipped.
            if (requestPlayMode == 2 || requestPlayMode == 5) {
                fullScreen(true);
                if (mDanmakuView != null)
                    mWindowController.setDanmuBackGround(mDanmakuView.isShown());
            } else {
                fullScreen(false);
                if (mDanmakuView != null)
                    mWindowController.setDanmuBackGround(mDanmakuView.isShown());
            }
            // 全屏播放模式
            if (requestPlayMode == 2 || requestPlayMode == 5) {
                if (mLayoutParamFullScreenMode == null) {
                    return;
                }
                LivePlayerViewEx.this.removeView(mWindowController);
                // On API 22 and above the reflected MATCH_PARENT params are used; on older
                // versions the size comes from the public window size fields, wrapped in
                // LinearLayout params.
                if (Build.VERSION.SDK_INT > 21) {
                    LivePlayerViewEx.this.setLayoutParams(mLayoutParamFullScreenMode);
                } else {
                    LivePlayerViewEx.this.setLayoutParams(new LinearLayout.LayoutParams(windowHeight, windowWith + 1));
                }
                if (mDanmakuView != null) {
                    mDanmakuView.getConfig().setScaleTextSize(2.0f);
                    mDanmakuView.getConfig().setDanmakuMargin(40);
                }
                rotateScreenOrientation(requestPlayMode);
                if (mPlayerViewCallback != null) {
                    mPlayerViewCallback.onStartFullScreenPlay(playerState);
                }

            } else if (requestPlayMode == 1 || requestPlayMode == 4) {
                if (mLayoutParamWindowMode == null) {
                    return;
                }
                LivePlayerViewEx.this.removeView(mWindowController);
                // Re-adding the controller places it on top of the other children again for
                // windowed mode.
                LivePlayerViewEx.this.addView(mWindowController, mVodControllerWindowParams);
                LivePlayerViewEx.this.setLayoutParams(mLayoutParamWindowMode);
                if (mDanmakuView != null) {
                    mDanmakuView.getConfig().setScaleTextSize(1.5f);
                    mDanmakuView.getConfig().setDanmakuMargin(20);
                }
                rotateScreenOrientation(requestPlayMode);
                if (mPlayerViewCallback != null) {
                    mPlayerViewCallback.onStopFullScreenPlay(playerState);
                }
            }
            // Reached only when the needed layout params exist; an early return keeps the old
            // mode, so the same request can run again later.
            mCurrentPlayMode = requestPlayMode;
        }

        @Override
        public void onPause() {
            if (mCurrentPlayType == 1) {
                mVodPlayer.pause();
            } else {
                if (mCurrentLiveMode == 1) mLivePlayer.pause();
            }

        }

        @Override
        public void onResume() {
            if (mCurrentPlayState == 4) {
                if (mCurrentPlayType != 2) playVodURL(mCurrentUrl);
            } else if (mCurrentPlayState == 2) {
                if (mCurrentPlayType == 1) {
                    if (mVodPlayer != null) mVodPlayer.resume();
                } else {
                    if (mLivePlayer != null) mLivePlayer.resume();
                }
            }
            updatePlayState(1);

        }

        @Override
        public void onSeekTo(int position) {
            if (mCurrentPlayType == 1 && mVodPlayer != null)
                mVodPlayer.seek(position);
        }

        @Override
        public void onSeekTo(float progress) {
            if (mCurrentPlayType == 1 && mVodPlayer != null)
                mVodPlayer.seek(progress);
        }

        @Override
        public void onMirrorToggle(boolean isMirror) {

        }

        @Override
        public void onHWAccelerationToggle(boolean isAccelerate) {

        }

        @Override
        public void onSpeedChange(float speedLevel) {

        }

        @Override
        public void onChangeDisplay(int displayMode) {
        }

        @Override
        public void onDanmuToggle(boolean isShow) {
            if (mDanmakuView == null) {
                return;
            }
            if (isShow) {
                mDanmakuView.show();
            } else {
                mDanmakuView.hide();
            }

        }

        @Override
        public void onToggleMute(boolean isToggleMute) {//是否切换音量
            if (mCurrentPlayType == 1) {
                mVodPlayer.setMute(isToggleMute ? !isMute : isMute);
            } else if (mCurrentLiveMode == 1) {
                mLivePlayer.setMute(isToggleMute ? !isMute : isMute);
            } else {
                mTRTCCloud.muteAllRemoteAudio(isToggleMute ? !isMute : isMute);
            }
            if (isToggleMute) isMute = !isMute;
            mWindowController.setMute(isMute);

        }

        @Override
        public void onRefresh() {
            if (null != mLivePlayer && mCurrentPlayType == 2) {
                mLivePlayer.stopPlay(true);
                mLivePlayer = null;
                initLivePlayer(getContext());
                int playType = getPlayType(mCurrentUrl);
                mLivePlayer.setPlayerView(mCloudVideoView);
                mLivePlayer.startPlay(mCurrentUrl, playType);
            }
            if (null != mVodPlayer && mCurrentPlayType == 1) {
                playVodURL(mCurrentUrl);
            }
            onToggleMute(false);
        }

        @Override
        public void onSwitchResolution(String url) {
            mCurrentUrl = url;
            if (null != mLivePlayer && mCurrentPlayType == 2) {
                mLivePlayer.stopPlay(true);
                mLivePlayer = null;
                initLivePlayer(getContext());
                int playType = getPlayType(mCurrentUrl);
                mLivePlayer.setPlayerView(mCloudVideoView);
                mLivePlayer.startPlay(mCurrentUrl, playType);
            }
            if (null != mVodPlayer && mCurrentPlayType == 1) {
                playVodURL(mCurrentUrl);
            }
            onToggleMute(false);

        }

        @Override
        public void onQualityChange(TCVideoQuality quality) {

        }

        @Override
        public void onResumeLive() {

        }

        @Override
        public void onSnapshot() {

        }

        @Override
        public void onBackPressed(int playMode) {

        }

        @Override
        public void onTogglePlay() {
            if (mCurrentPlayType == 1) {
                if (mCurrentPlayState == 2 || mCurrentPlayState == 4 || mCurrentPlayState == 5) {
                    this.onRefresh();
                } else {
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
                }
            } else {
                if (mCurrentPlayState == 4 || mCurrentPlayState == 5) this.onRefresh();
                else {
                    if (mLivePlayer.isPlaying()) mLivePlayer.pause();
                    else mLivePlayer.resume();
                    mWindowController.setIsPlaying(mLivePlayer.isPlaying());
                }
            }
        }

        @Override
        public void onFloatPositionChange(int x, int y) {

        }

        @Override
        public void onClickBack() {
            mPlayerViewCallback.onClickSmallReturnBtn();
        }

        //连麦
        @Override
        public void onClickConnect() {
            if (mCurrentConnectStatus == 1) {
                mPlayerViewCallback.onClickConnect(2);
            } else if (mCurrentConnectStatus == 2 || mCurrentConnectStatus == 3) {
                setLiveMode(1);

                mPlayerViewCallback.onClickConnect(1);
            }

        }

        @Override
        public void toggleNoLiveBg(boolean isShow) {
            mNoLiveBg.setVisibility(isShow ? VISIBLE : GONE);

        }

        @Override
        public void onClickLick() {
            mPlayerViewCallback.onClickLike();

        }

        @Override
        public void onClickInputComment() {
            mPlayerViewCallback.onClickInputComment();
        }

        @Override
        public void onClickStore() {
            mPlayerViewCallback.onClickStore();
        }

        @Override
        public void onClickFloat() {
            mPlayerViewCallback.onClickFloat();

        }
    };

    /**
     * Most controller clicks call this listener without a null check, so it needs to be set before
     * the user can tap.
     */
    public void setPlayerViewCallback(OnLivePlayerViewCallback mCallback) {
        mPlayerViewCallback = mCallback;
    }

    public void setTitle(String title) {
        mWindowController.setTitle(title);
    }

    /**
     * Shown through formatNum, so 12345 likes appear as 1.2w.
     */
    public void setLikes(long likes) {
        mWindowController.setLikes(formatNum(likes));
    }

    public void setRecTag() {
        mWindowController.setRecTag();
    }

    public void setCommentsState(boolean mIsCommentDisable, String mReason) {
        mWindowController.setCommentsState(mIsCommentDisable, mReason);
    }

    /**
     * Maps play modes to orientations: 1 portrait, 2 landscape, 4 reverse portrait, 5 reverse
     * landscape; other values leave orientation as it is. The cast needs mContext to be an
     * Activity.
     */
    private void rotateScreenOrientation(int mode) {
        switch (mode) {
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
            default:
                break;
        }

    }

    /**
     * Audience entry: stores the room identifiers, starts the live player on mUrl with the type
     * from getPlayType, then builds TRTC parameters without entering a room; setLiveMode(2) enters
     * later. mRoomId must parse as an int, because initTRTC parses it.
     */
    public void initWatch(String mUrl, String mUserID, String mRoomId, String mAnchorID, String mStreamId, int mCodeRate) {
        mWindowController.start();
        mCurrentUrl = mUrl;
        mCurrentPlayType = 2;
        mWindowController.playType(mCurrentPlayType);
        this.mUserID = mUserID;
        this.mRoomId = mRoomId;
        this.mAnchorID = mAnchorID;
        this.mStreamId = mStreamId;
        this.mCodeRate = mCodeRate;
        initLivePlayer(getContext());
        mLivePlayer.setPlayerView(mCloudVideoView);
        int playType = getPlayType(mCurrentUrl);
        mLivePlayer.startPlay(mCurrentUrl, playType);

        initTRTC();

    }

    /**
     * Anchor entry, using TRTC only and no live player. isAnchorMode is set first because initTRTC
     * reads it to build the mix config and render listener; the local camera preview replaces the
     * live view and the room is entered at once.
     */
    public void initAnchorMode(String mUserID, String mRoomId, String mAnchorID, String mStreamId, int mCodeRate) {
        this.isAnchorMode = true;
        this.mAnchorID = mAnchorID;
        this.mStreamId = mStreamId;
        this.mUserID = mUserID;
        this.mRoomId = mRoomId;
        this.mCodeRate = mCodeRate;
        mWindowController.start();
        mWindowController.anchorMode();
        initTRTC();
        mCloudVideoView.setVisibility(GONE);
        mTRTCLocalVideoView.setVisibility(VISIBLE);
        // Live mode 2 sends mute to TRTC and makes pause and resume skip the live player.
        mCurrentLiveMode = 2;
        mTRTCCloud.startLocalAudio();
        mTRTCCloud.startLocalPreview(false, mTRTCLocalVideoView);
        mTRTCCloud.enterRoom(mTRTCParams, TRTCCloudDef.TRTC_APP_SCENE_LIVE);

    }

    /**
     * VOD entry; play type 1 is set first so updatePlayState reports to the VOD controller method
     * and controller actions use the VOD player.
     */
    public void initVodWatch(String mUrl) {
        mCurrentPlayType = 1;
        mWindowController.start();
        initVodPlayer(getContext());
        mCurrentUrl = mUrl;
        mVodPlayer.setPlayerView(mCloudVideoView);
        playVodURL(mCurrentUrl);
        mWindowController.playType(mCurrentPlayType);
    }

    /**
     * Null or empty URLs are ignored, and nothing plays unless initVodPlayer has created the
     * player; auto-play starts playback as soon as the source loads.
     */
    private void playVodURL(String url) {
        if (url == null) return;
        if ("".equals(url)) return;
        if (url.contains(".m3u8")) mIsMultiBitrateStream = true;

        if (mVodPlayer != null) {
            mVodPlayer.setAutoPlay(true);
            mVodPlayer.startPlay(url);
        }
    }

    /**
     * Creates the player once per view, and later calls return early. It caches up to 5 items in a
     * txcache folder under the app's external files dir when that dir exists, retries the
     * connection 10 times at interval 30, uses render mode 0, and decodes in software.
     */
    private void initVodPlayer(Context context) {

        if (mVodPlayer != null) {
            return;
        }
        mVodPlayer = new TXVodPlayer(context);

        mVodPlayConfig = new TXVodPlayConfig();
        File sdcardDir = context.getExternalFilesDir(null);
        if (sdcardDir != null) {
            mVodPlayConfig.setCacheFolderPath(sdcardDir.getPath() + "/txcache");
        }
        // 点播缓冲设置
        mVodPlayConfig.setMaxCacheItems(5);

        mVodPlayConfig.setConnectRetryCount(10);
        mVodPlayConfig.setConnectRetryInterval(30);
        mVodPlayer.setConfig(mVodPlayConfig);
        mVodPlayer.setRenderMode(0);
        mVodPlayer.setVodListener(this);
        mVodPlayer.enableHardwareDecode(false);
    }

    /**
     * Also created once; callers that need a fresh player set mLivePlayer to null first. Render
     * mode and hardware decoding come from the LivePlayerGlobalConfig instance, and retry settings
     * match the VOD player.
     */
    private void initLivePlayer(Context context) {
        if (mLivePlayer != null) {
            return;
        }
        mLivePlayer = new TXLivePlayer(context);

        LivePlayerGlobalConfig config = LivePlayerGlobalConfig.getInstance();

        mLivePlayConfig = new TXLivePlayConfig();

        mLivePlayConfig.setConnectRetryCount(10);
        mLivePlayConfig.setConnectRetryInterval(30);
        mLivePlayer.setConfig(mLivePlayConfig);
        mLivePlayer.setRenderMode(config.renderMode);
        mLivePlayer.setRenderRotation(0);
        mLivePlayer.setPlayListener(this);
        mLivePlayer.enableHardwareDecode(config.enableHWAcceleration);
    }

    /**
     * Builds enter-room params for both roles, with the role always set to anchor so the user can
     * publish; roomId comes from Integer.parseInt, which throws on non-numeric ids. In anchor mode
     * the mix outputs 1920x1080 at bitrate 2000, 30 fps, GOP 3 and 48000 Hz stereo audio at
     * bitrate 64, with the anchor first in the mix list. An audience member publishes to mStreamId
     * + "_client_" + mUserID, e.g. s1_client_u9.
     */
    private void initTRTC() {
        mTRTCParams = new TRTCCloudDef.TRTCParams();
        mTRTCParams.sdkAppId = LiteAV.SDK_APP_ID;
        mTRTCParams.userId = mUserID;
        mTRTCParams.roomId = Integer.parseInt(mRoomId);
        mTRTCParams.userSig = GenerateTestUserSig.genTestUserSig(mUserID);

        if (isAnchorMode) {
            mTRTCParams.streamId = mStreamId;
            // 配置云端画面混合
            mTransConfig.bizId = getContext().getResources().getInteger(R.integer.lv_bizid);
            mTransConfig.appId = LiteAV.SDK_APP_ID;
            // 配置推流的音频质量
            mTransConfig.audioSampleRate = 48000;
            mTransConfig.audioBitrate = 64;
            mTransConfig.audioChannels = 2;
            // 配置推流的视频质量
            mTransConfig.videoWidth = 1920;
            mTransConfig.videoHeight = 1080;
            mTransConfig.videoBitrate = 2000;
            mTransConfig.videoFramerate = 30;
            mTransConfig.videoGOP = 3;

            TRTCCloudDef.TRTCMixUser anchorInfo = new TRTCCloudDef.TRTCMixUser();
            anchorInfo.height = 0;
            anchorInfo.width = 0;
            anchorInfo.roomId = mRoomId;
            anchorInfo.userId = mUserID;
            mMixUsers.add(anchorInfo);
        } else {
            mTRTCParams.streamId = mStreamId + "_client_" + mUserID;
        }
        mTRTCParams.role = TRTCCloudDef.TRTCRoleAnchor;
        // sharedInstance returns one process-wide TRTC object, so this view configures a shared
        // instance.
        mTRTCCloud = TRTCCloud.sharedInstance(mContext.getApplicationContext());
        mTRTCCloud.setLocalViewFillMode(TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FIT);
        // The render listener watches the id formed from mUserID after its first seven characters,
        // the same id onRenderVideoFrame and destroy use; substring(7) needs mUserID to have at
        // least seven characters.
        if (isAnchorMode)
            mTRTCCloud.setRemoteVideoRenderListener(mUserID.substring(7), 1, 2, new TRTCCloudListener.TRTCVideoRenderListener() {

                @Override
                public void onRenderVideoFrame(String userId, int streamType, TRTCCloudDef.TRTCVideoFrame frame) {
                    LivePlayerViewEx.this.onRenderVideoFrame(userId, frame);
                }
            });
        // Routes room callbacks to this view's methods: users who enter are mixed, video
        // availability drives the views, and users who leave are removed from the mix.
        mTRTCCloud.setListener(new TRTCCloudListener() {
            @Override
            public void onRemoteUserEnterRoom(String userId) {
                LivePlayerViewEx.this.onUserEnter(userId);
            }

            @Override
            public void onUserVideoAvailable(String userId, boolean available) {
                LivePlayerViewEx.this.onUserVideoAvailable(userId, available);
            }

            @Override
            public void onRemoteUserLeaveRoom(String userId, int reason) {
                LivePlayerViewEx.this.onUserExit(userId, reason);
            }

            @Override
            public void onEnterRoom(long result) {
                LivePlayerViewEx.this.onEnterRoom();
            }
        });
    }

    /**
     * Switches an audience member between pulling the stream (1) and joining TRTC (2); asking for
     * the current mode does nothing. Going to 2 pauses rather than stops the live player, so
     * returning to 1 can resume it; going back exits the room and hides the TRTC local and small
     * views.
     */
    public void setLiveMode(int mode) {
        if (mCurrentLiveMode == mode) {
            return;
        }
        if (mCurrentLiveMode == 1) {
            mLivePlayer.pause();
            mCloudVideoView.setVisibility(GONE);
            mTRTCLocalVideoView.setVisibility(VISIBLE);
            enterTRTCRoom();
        } else {
            mTRTCCloud.exitRoom();
            mLivePlayer.resume();
            mCloudVideoView.setVisibility(VISIBLE);
            mTRTCLocalVideoView.setVisibility(GONE);
            mTRTCVideoSmallView.setVisibility(GONE);
        }
        mWindowController.liveMode(mode);
        mCurrentLiveMode = mode;
    }

    /**
     * Audio and preview start before enterRoom, using the params built in initTRTC.
     */
    private void enterTRTCRoom() {
        mTRTCCloud.startLocalAudio();
        mTRTCCloud.startLocalPreview(false, mTRTCLocalVideoView);
        mTRTCCloud.enterRoom(mTRTCParams, TRTCCloudDef.TRTC_APP_SCENE_LIVE);
    }

    protected int getPlayType(String url) {
        int playType;
        if (url.startsWith("rtmp://")) {
            playType = TXLivePlayer.PLAY_TYPE_LIVE_RTMP;
        } else if ((url.startsWith("http://") || url.startsWith("https://")) && url.contains(".flv")) {
            playType = TXLivePlayer.PLAY_TYPE_LIVE_FLV;
        } else {
            playType = TXLivePlayer.PLAY_TYPE_LIVE_RTMP;
        }
        return playType;
    }

    /**
     * Only sets or clears the window's fullscreen flag to hide or show the status bar, and does
     * nothing when the context is not an Activity.
     */
    private void fullScreen(boolean fullScreen) {
        if (getContext() instanceof Activity) {
            Activity activity = (Activity) getContext();
            if (fullScreen) {
                //取消状态栏
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    }

    /**
     * Releases everything in any mode: leaves the room and clears the TRTC listeners, stops both
     * players with true, and releases the danmaku view, setting it to null so later danmaku calls
     * see null and skip it.
     */
    public void destroy() {
        if (mTRTCCloud != null) {
            mTRTCCloud.exitRoom();
            mTRTCCloud.setListener(null);
            if (isAnchorMode)
                mTRTCCloud.setRemoteVideoRenderListener(mUserID.substring(7), 1, 2, null);
        }
        if (mLivePlayer != null) {
            mLivePlayer.stopPlay(true);
        }
        if (mVodPlayer != null) {
            mVodPlayer.stopPlay(true);
        }
        if (mDanmakuView != null) {
            mDanmakuView.release();
            mDanmakuView = null;
        }
    }

    /**
     * Stores the state first, then forwards it to the VOD or live controller method; after
     * liveFinished the live branch stores it but no longer displays it.
     */
    private void updatePlayState(int playState) {//更新播放状态
        mCurrentPlayState = playState;
        if (mCurrentPlayType == 1) {
            mWindowController.updateVodPlayState(playState);
        } else {
            if (isFinish) return;
            mWindowController.updatePlayState(playState);
        }
    }

    /**
     * Live: the listener is removed before stopping so no further events reach onPlayEvent, and
     * the video view is cleared. VOD: stops, resets playSecond so timed danmaku restart from the
     * beginning, and shows the end tips.
     */
    private void stopPlay() {//停止播放
        if (mLivePlayer != null && mCurrentPlayType == 2) {
            mLivePlayer.setPlayListener(null);
            mLivePlayer.stopPlay(false);
            mCloudVideoView.removeVideoView();
        }
        if (mVodPlayer != null && mCurrentPlayType == 1) {
            mVodPlayer.stopPlay(true);
            playSecond = 0;
            mWindowController.VideoFinish(getResources().getString(R.string.lv_video_end_tips));
        }
    }

    /**
     * Lifecycle pause from the host. TRTC is left running; the danmaku view pauses only once it is
     * prepared.
     */
    public void pause() {
        if (mLivePlayer != null && mCurrentPlayType == 2) {
            if (mCurrentLiveMode == 1) mLivePlayer.pause();
        }
        if (mTRTCCloud != null && mCurrentPlayType == 2) {
        }
        if (mVodPlayer != null && mCurrentPlayType == 1)
            mVodPlayer.pause();
        if (mDanmakuView != null && mDanmakuView.isPrepared()) {
            mDanmakuView.pause();
        }
    }

    /**
     * Mirrors pause; the danmaku view resumes only if it is prepared and paused.
     */
    public void resume() {
        if (mLivePlayer != null && mCurrentPlayType == 2) {
            if (mCurrentLiveMode == 1) mLivePlayer.resume();
        }
        if (mVodPlayer != null && mCurrentPlayType == 1)
            mVodPlayer.resume();
        if (mDanmakuView != null && mDanmakuView.isPrepared() && mDanmakuView.isPaused()) {
            mDanmakuView.resume();
        }
    }

    @Override
    public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
        if (event == 2013) {//视频加载完成
            updatePlayState(1);

        } else if (event == 2005) {//视频播放进度
            // Progress and duration in milliseconds come from the event bundle and drive both the
            // progress bar and timed danmaku.
            int progress = param.getInt("EVT_PLAY_PROGRESS_MS");
            int duration = param.getInt("EVT_PLAY_DURATION_MS");
            updateVideoProgress(progress, duration);
        } else if (event == 2004) {//视频播放开始
            updatePlayState(1);

        } else if (event == 2006) {//视频播放结束
            updatePlayState(4);
            stopPlay();
        } else if (event == 2007) {//视频播放loading
            updatePlayState(3);
        } else if (event == 2014) {//视频loading结束
            updatePlayState(6);
        } else if (event < 0) {//视频播放出错
            updatePlayState(2);
            stopPlay();

        }
    }

    public void addComment(UserComment mComment) {
        mWindowController.addComment(mComment);
    }

    /**
     * Creates a right-to-left item timed up to 1.5 s after the danmaku clock, so a batch added
     * together spreads out: e.g. clock 10000 ms and random 0.4 give 10600. Own messages get
     * priority 1. It returns without adding once the danmaku view is released.
     */
    public void addDanmu(String text, boolean self, boolean isLive) {

        BaseDanmaku danmaku = mDanmakuContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
        if (danmaku == null || mDanmakuView == null) {
            return;
        }
        danmaku.text = text;
        danmaku.padding = 5;
        danmaku.priority = (byte) (self ? 1 : 0);
        danmaku.isLive = isLive;
        danmaku.setTime(mDanmakuView.getCurrentTime() + (int) (Math.random() * 1500));
        danmaku.textSize = SizeUtils.dp2px(mContext, 8);
        danmaku.textColor = Color.WHITE;
        mDanmakuView.addDanmaku(danmaku);

    }

    /**
     * Adds stored danmaku once per second of progress. The first progress event only moves
     * playSecond from 0 to 1. After that, whenever LiveTimeUtil's second for the progress differs
     * from playSecond, playSecond takes that value and the list mDanMap holds for it is added; a
     * null map or a second with no list adds nothing.
     */
    private void updateVideoProgress(long progress, long durition) {
        mWindowController.updateVideoProgress(progress, durition);
        if (playSecond != 0) {
            if (playSecond != LiveTimeUtil.formattedSecondTime(progress)) {//判断弹幕 弹幕时间间隔1秒
                playSecond = LiveTimeUtil.formattedSecondTime(progress);
                if (null == mDanMap || mDanMap.get(playSecond) == null) return;
                final ArrayList<String> danmus = mDanMap.get(playSecond);
                // The list is added on an RxJava IO-scheduler thread rather than the progress
                // callback's thread; any error is only printed.
                Observable.just(true).subscribeOn(Schedulers.io()).doOnNext((aBoolean) -> {
                    for (String s : danmus) {
                        addDanmu(s, false, true);
                    }
                }).subscribe(aBoolean -> {
                }, Throwable::printStackTrace);

            }

        } else {
            playSecond++;
        }

    }

    @Override
    public void onPlayEvent(int event, Bundle param) {
        if (event == 2013) updatePlayState(1);//播放器初始化加载完成
        else if (event == 2004) updatePlayState(1);//'2004', message: '视频播放开始
        else if (event == -2301) {//, message: 网络断连, 且经三次重连亦不能恢复，更多重试请自行重启播放
            stopPlay();
            updatePlayState(5);

        } else if (event == 2006) {//, message: '视频播放结束
            stopPlay();
            updatePlayState(4);

            Toast.makeText(mContext, param.getString("EVT_MSG"), Toast.LENGTH_SHORT).show();
        } else if (event == 2007 || event == 2103) updatePlayState(3);//播放器正在加载

    }

    @Override
    public void onNetStatus(Bundle bundle) {
    }

    @Override
    public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {

    }

    @Override
    public void onStartLinkMic() {//trtc端获取流成功 开始trtc视频流

    }

    @Override
    public void onAudioVolumeEvaluationChange(boolean enable) {
    }

    public void onEnterRoom() {
    }

    @Override
    public void onMuteLocalAudio(boolean mute) {
    }

    @Override
    public void onMuteLocalVideo(boolean mute) {
    }

    @Override
    public void onSnapshotLocalView(Bitmap bitmap) {
    }

    /**
     * Adds the user to the cloud mix; mixStream does nothing outside anchor mode.
     */
    public void onUserEnter(String userId) {//进入房间回调
        mixStream(userId);
    }

    private void comonDanmu() {
        for (String s : mDanMap.get(playSecond)) {
            addDanmu(s, false, true);
        }
    }

    /**
     * Linear search by user id that returns null when the id is absent; TextUtils.equals also
     * matches two null ids.
     */
    private TRTCCloudDef.TRTCMixUser getMixUser(String userId) {
        TRTCCloudDef.TRTCMixUser user = null;
        for (TRTCCloudDef.TRTCMixUser mixUser : mMixUsers) {
            if (TextUtils.equals(userId, mixUser.userId)) {
                user = mixUser;
                break;
            }
        }
        return user;
    }


    /**
     * Anchor mode only: drops the leaving user from the mix, renumbers zOrder by list position so
     * layers stay 0..n-1, and sends the config; an unknown id still resends the unchanged list.
     */
    public void onUserExit(String userId, int reason) {//退出房间回调
        if (isAnchorMode) {
            TRTCCloudDef.TRTCMixUser user = null;
            for (TRTCCloudDef.TRTCMixUser mixUser : mMixUsers) {
                if (TextUtils.equals(userId, mixUser.userId)) {
                    user = mixUser;
                    break;
                }
            }
            if (user != null) {
                mMixUsers.remove(user);
            }
            // zOrder 层级关系类似PS的图层，避免多画面之间的层级遮挡
            for (int i = 0; i < mMixUsers.size(); i++) {
                TRTCCloudDef.TRTCMixUser mixUser = mMixUsers.get(i);
                mixUser.zOrder = i;
            }
            mTransConfig.mixUsers = mMixUsers;
            mTRTCCloud.setMixTranscodingConfig(mTransConfig);
        }
    }

    /**
     * Adds or refreshes a user in the mix: an existing entry is updated in place, a new one is
     * appended once, and width and height are set to 0. The controller's danmaku switch is turned
     * off when the user is mAnchorID and on otherwise. Then zOrder is renumbered and the whole
     * config, including the latest frame size, is sent.
     */
    private void mixStream(String userId) {
        if (isAnchorMode) {
            TRTCCloudDef.TRTCMixUser mixUser = getMixUser(userId);
            if (mixUser == null) {
                mixUser = new TRTCCloudDef.TRTCMixUser();
            }
            mixUser.roomId = mRoomId;
            mixUser.userId = userId;
            if (TextUtils.equals(userId, mAnchorID)) {
                mWindowController.setDanmu(false);
            } else {
                mWindowController.setDanmu(true);

            }
            mixUser.height = 0;
            mixUser.width = 0;
            // Looked up again so an entry already in the list is not added twice.
            if (getMixUser(userId) == null) {
                mMixUsers.add(mixUser);
            }
            // zOrder 层级关系类似PS的图层，避免多画面之间的层级遮挡
            for (int i = 0; i < mMixUsers.size(); i++) {
                mixUser = mMixUsers.get(i);
                mixUser.zOrder = i;
            }
            mTransConfig.mixUsers = mMixUsers;
            mTRTCCloud.setMixTranscodingConfig(mTransConfig);
        }
    }

    /**
     * Only frames from the watched user count. When its size changes, e.g. from 1920x1080 to
     * 1280x720, the mix output is set to 1280x720 and the mix is sent again; frames of the same
     * size return early, so the mix is sent once per size change.
     */
    public void onRenderVideoFrame(String userId, TRTCCloudDef.TRTCVideoFrame frame) {// trtc接收和渲染画面回调 单独拉取主播的流并计算出其画面的分辨率
        if (!TextUtils.equals(userId, mUserID.substring(7))) {
            return;
        }
        if (anchorFrameHeight != frame.height || anchorFrameWidth != frame.width) {
            anchorFrameWidth = frame.width;
            anchorFrameHeight = frame.height;

            mTransConfig.videoHeight = anchorFrameHeight;
            mTransConfig.videoWidth = anchorFrameWidth;
            mixStream(userId);
        }
    }

    /**
     * Lays out the anchor's two possible streams, "video-" and "share-" plus mAnchorID. The first
     * stream to become available fills the big view; when the second arrives, windowCount reaches
     * 2, the share takes the big view and the camera moves to a quarter-size view at the bottom.
     * substring(5) swaps the prefix, e.g. share-a1 becomes video-a1.
     */
    public void onUserVideoAvailable(String userId, boolean available) {//trtc回调，远端画面可用状态发生变化时刷新画面并混流
        // An unavailable stream or empty id stops the remote view, and for camera or share ids
        // lowers windowCount. If a stream is left, losing the share enlarges the small view to
        // this view's full size so the camera fills it, and losing the camera hides the small
        // view.
        if (!available || TextUtils.isEmpty(userId)) {
            mTRTCCloud.stopRemoteView(userId);
            //移除remoteView
            if (userId.contains("video") || userId.contains("share")) {
                windowCount--;
                if (windowCount > 0) {
                    if (userId.contains("share")) {
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(getWidth(), (getHeight()));
                        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        mTRTCVideoSmallView.setLayoutParams(params);
                    } else {
                        mTRTCVideoSmallView.setVisibility(GONE);
                    }
                }
            }

        } else {
            if (TextUtils.equals(userId, "share-" + mAnchorID)) {
                ++windowCount;
                if (windowCount == 1) {
                    mTRTCCloud.setRemoteViewFillMode(userId, TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FIT);
                    //1，画面大的
                    mTRTCCloud.startRemoteView(userId, mTRTCVideoView);
                } else {
                    mTRTCCloud.setRemoteViewFillMode(userId, TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FIT);
                    //2，这次画面小的
                    mTRTCCloud.startRemoteView(userId, mTRTCVideoView);

                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(getWidth() / 4, (getHeight() / 4));
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    mTRTCVideoSmallView.setVisibility(VISIBLE);
                    mTRTCVideoSmallView.setLayoutParams(params);
                    mTRTCCloud.setRemoteViewFillMode("video" + userId.substring(5), TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FIT);
                    mTRTCCloud.startRemoteView("video" + userId.substring(5), mTRTCVideoSmallView);
                }
            } else if (TextUtils.equals(userId, "video-" + mAnchorID)) {
                ++windowCount;
                if (windowCount == 1) {
                    mTRTCCloud.setRemoteViewFillMode(userId, TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FIT);
                    //1，画面大的
                    mTRTCCloud.startRemoteView(userId, mTRTCVideoView);
                } else {
                    mTRTCCloud.setRemoteViewFillMode("share" + userId.substring(5), TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FIT);
                    //2，这次画面小的
                    mTRTCCloud.startRemoteView("share" + userId.substring(5), mTRTCVideoView);

                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(getWidth() / 4, (getHeight() / 4));
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    mTRTCVideoSmallView.setVisibility(VISIBLE);
                    mTRTCVideoSmallView.setLayoutParams(params);
                    mTRTCCloud.setRemoteViewFillMode(userId, TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FIT);
                    mTRTCCloud.startRemoteView(userId, mTRTCVideoSmallView);
                }
            }
            // Whenever a remote stream becomes available, local audio starts while local video is
            // muted and its preview stopped.
            mTRTCCloud.startLocalAudio();
            mTRTCCloud.muteLocalVideo(true);
            mTRTCCloud.stopLocalPreview();
        }
        // Runs for both available and removed streams, so in anchor mode every change refreshes
        // the mix.
        mixStream(userId);//刷新混合视频流
    }


    public void EnableDanMuFalse() {
        mWindowController.setDanmu(false);
    }

    public int getCurrentConnectStatus() {
        return mCurrentConnectStatus;
    }

    public int getCurrentPlayMode() {
        return mCurrentPlayMode;
    }

    public void updateAudienceNum(long number) {
        mWindowController.updateAudienceNum(formatNum(number));

    }

    /**
     * Below 10000 it returns the plain number. From 10000 it divides by 10000, floors to one
     * decimal and appends w, dropping a trailing .0: e.g. 12345 gives 1.2w, 19999 gives 1.9w,
     * 20000 gives 2w.
     */
    public String formatNum(long count) {
        String counts = "" + count;
        if (count >= 10000) {
            BigDecimal bigDecimal = new BigDecimal(count).divide(new BigDecimal(10000), 1, BigDecimal.ROUND_FLOOR);
            double tenThousands = bigDecimal.doubleValue();
            double mod = tenThousands % 1.0;
            counts = mod == 0.0 ? Double.valueOf(bigDecimal.doubleValue()).intValue() + "w" : bigDecimal.doubleValue() + "w";
        }
        return counts;
    }

    /**
     * The stored status decides which branch onClickConnect takes.
     */
    public void updateConnectStatus(int status) {
        mCurrentConnectStatus = status;
        mWindowController.updateConnectStatus(status);
    }

    /**
     * Lets the host request the same resize and rotation as the controller's full-screen control.
     */
    public void switchPlayMode(int playMode, int state) {
        mControllerCallback.onSwitchPlayMode(playMode, state);
    }

    public void liveNotStart() {
        mWindowController.liveNotStart();

    }

    public void liveNotStart(RoomData roomData) {
        mWindowController.liveNotStart(roomData);
    }

    /**
     * Keeps a reference to the caller's map, keyed by second; updateVideoProgress reads from it as
     * progress advances.
     */
    public void initDanMu(Map<Integer, ArrayList<String>> maps) {
        this.mDanMap = maps;
    }

    public void forbidConnect(boolean forbidConnect) {
        mWindowController.forbidConnect(forbidConnect);

    }

    public void setRecordMap(Map<String, String> map, String mHourStart) {
        mWindowController.setRecordMap(map, mHourStart);
    }

    /**
     * isFinish is set before destroy, so later live state updates cannot replace the finished view
     * shown by the controller.
     */
    public void liveFinished(String tips, boolean hasTimeStamp) {
        isFinish = true;
        mWindowController.liveFinished(tips, hasTimeStamp);
        destroy();
    }

    public void setShowStore(boolean showStore) {
        mWindowController.setShowStore(showStore);

    }

    public DanmakuView getmDanmakuView() {
        return mDanmakuView;
    }

    /**
     * Same release as in destroy; once the view is null, later calls do nothing.
     */
    public void desotrymDanmakuView() {
        if (mDanmakuView != null) {
            mDanmakuView.release();
            mDanmakuView = null;
        }
    }

    public TXCloudVideoView getCloudVideoView() {
        return mCloudVideoView;
    }

    /**
     * Danmaku renderer that sets padding 10 before measuring, draws no stroke, and fills a
     * rectangle with color 0x1A000000, inset 2px inside each item's bounds, behind the text.
     */
    private static class BackgroundCacheStuffer extends SpannedCacheStuffer {
        // 通过扩展SimpleTextCacheStuffer或SpannedCacheStuffer个性化你的弹幕样式
        final Paint paint = new Paint();

        @Override
        public void measure(BaseDanmaku danmaku, TextPaint paint, boolean fromWorkerThread) {
            // Replaces the padding of 5 set in addDanmu, so every item is measured with 10.
            danmaku.padding = 10;  // 在背景绘制模式下增加padding
            super.measure(danmaku, paint, fromWorkerThread);
        }

        @Override
        public void drawStroke(BaseDanmaku danmaku, String lineText, Canvas canvas, float left, float top, Paint paint) {
            // 禁用描边绘制
        }

        @Override
        public void drawBackground(BaseDanmaku danmaku, Canvas canvas, float left, float top) {
            paint.setColor(0x1A000000);
            // E.g. an item at left 100, top 50 with paint size 80x30 gets a rectangle from (102,
            // 52) to (178, 78).
            canvas.drawRect(left + 2, top + 2, left + danmaku.paintWidth - 2, top + danmaku.paintHeight - 2, paint);
        }
    }

    private BaseCacheStuffer.Proxy mCacheStufferAdapter = new BaseCacheStuffer.Proxy() {

        @Override
        public void prepareDrawing(final BaseDanmaku danmaku, boolean fromWorkerThread) {
            if (danmaku.text instanceof Spanned) {
            }
        }

        @Override
        public void releaseResource(BaseDanmaku danmaku) {
        }
    };

}
