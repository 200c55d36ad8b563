/*
 * Implements the player's overlay control layer for windowed and full-screen viewing. It inflates
 * one layout, routes every button and the seek bar to this class, and turns user actions into
 * calls on the IControllerCallback given to setCallback. The player drives it the other way
 * through the IController methods, which switch views and icons for live and replay states, anchor
 * mode, connection status, progress and the danmu button. Single taps pass through a
 * GestureDetector that shows or hides the top and bottom bars, with a 7-second auto-hide posted on
 * the view's handler. A resolution panel is built from a name-to-URL map by the inner adapter.
 * Most methods use mCallback directly, so setCallback must come before state updates or clicks.
 */
package com.branoro.liteavlib.widget;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.branoro.liteavlib.LiteAV;
import com.branoro.liteavlib.R;
import com.branoro.liteavlib.rest.DisPlayBean;
import com.branoro.liteavlib.rest.RoomData;
import com.branoro.liteavlib.utils.LiveTimeUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * 播放器控制层窗口和全屏观看
 */
public class LPControllerWindow extends RelativeLayout implements IController,
        View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    private IControllerCallback mCallback;
    private View mLoadingView;
    private TextView mNoLiveText;
    private TextView mAudienceNumText;
    private TextView mVodAudienceNumText;
    private TextView mTitle;
    private GestureDetector mGestureDetector;
    private View mTopContainer;
    private View mBottomContainer;
    private View mFullBtn;
    private View mBack;
    private View mRefresh;
    private View mBottomPlaceHolder;
    private ImageView mConnectIcon;
    private ImageView mVoice;
    private ImageView mPlay;
    private ImageView mDanmuBtn;
    private View mLiveLogo;
    private View mLiveRightTop;
    private View mVodRightTop;
    private View mVodProgressContainer;
    private TextView mLikes;
    private TextView mCurrentAnchor;
    private RelativeLayout mSelectDisplayRl;
    private LinearLayout mRec;
    private TextView mDisplayBt;
    private RecyclerView mDisplayRecycle;
    /**
     * Created by setRecordMap; stays null until a non-empty map arrives, and setDisPlay does
     * nothing while it is null.
     */
    private ResolutionsAdapter mResolutionsAdapter;
    /**
     * Rebuilt by the ResolutionsAdapter constructor in the same sorted order as the adapter's
     * resolutionNames, so a list position names the same resolution in both.
     */
    private List<DisPlayBean> mDisPlayBean;

    private TextView mDurationText;
    private TextView mCurrentText;
    private SeekBar mSeekBarProgress;
    private View mTopRightContainer;

    private long mDuration;
    private long mProgress;
    private boolean mForbidConnect;
    private boolean mDanmuOn;
    /**
     * True while the user drags the seek bar; updateVideoProgress then leaves the thumb alone so
     * playback updates do not pull it away from the finger.
     */
    private boolean mIsChangingSeekBarProgress;
    /**
     * Wall-clock time when a drag starts, used in onStopTrackingTouch to tell a quick tap from a
     * real drag.
     */
    private long startTrackingTime;
    private boolean isShowing = true; // 是否是显示的, true 为当前显示, false 为当前隐藏
    /**
     * Keys are the resolution names shown in the panel; liveMode and start show the resolution
     * button only when this holds at least one entry.
     */
    private Map<String,String> mRecordMap;
    /**
     * Name of the resolution currently in use; the adapter marks the matching entry selected and
     * switchResolution ignores a choice equal to it.
     */
    private String mCurrentCodeRateStr;

    /**
     * All three constructors end in init, so the views and the gesture detector exist however the
     * widget is created.
     */
    public LPControllerWindow(Context context) {
        super(context);
        init(context);
    }

    public LPControllerWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LPControllerWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        initView(context);

        // onSingleTapConfirmed fires only once a double tap is ruled out, so a single tap toggles
        // the bars after a short delay.
        mGestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                toggle();
                return true;
            }
        });
        // With long press off, holding a finger down never reports a long press, so only taps
        // matter to the detector.
        mGestureDetector.setIsLongpressEnabled(false);
    }

    private void initView(Context context) {
        // Inflating with this as root attaches the layout to this view, so the findViewById calls
        // below search the inflated children.
        LayoutInflater.from(context).inflate(R.layout.view_window_controller, this);
        mFullBtn = findViewById(R.id.lv_window_full);
        mTopContainer = findViewById(R.id.lv_full_top_container);
        mBottomContainer = findViewById(R.id.lv_full_bottom_container);
        mLoadingView = findViewById(R.id.lv_controller_loading);
        mNoLiveText = (TextView) findViewById(R.id.lv_controller_no_living_text);
        mTitle = (TextView) findViewById(R.id.lv_living_title);
        mBack = findViewById(R.id.lv_window_back);
        mLiveLogo = findViewById(R.id.lv_living_logo);
        mAudienceNumText = (TextView) findViewById(R.id.lv_player_audience_num);
        mPlay = (ImageView) findViewById(R.id.lv_controller_pause);
        mRefresh = findViewById(R.id.lv_controller_refresh);
        mVoice = (ImageView) findViewById(R.id.lv_controller_voice);

        mVodAudienceNumText = (TextView) findViewById(R.id.lv_vod_audience_num);

        mLiveRightTop = findViewById(R.id.lv_controller_live_container); // 直播右上角部分
        mVodRightTop = findViewById(R.id.lv_controller_vod_container); // 回放右上角部分

        mLikes = (TextView) findViewById(R.id.lv_controller_likes); //点赞数
        mConnectIcon = (ImageView) findViewById(R.id.lv_controller_connect);
        mBottomPlaceHolder = findViewById(R.id.lv_bottom_place_holder);

        mVodProgressContainer = findViewById(R.id.lv_vod_progress_container);

        mDurationText = (TextView) findViewById(R.id.lv_video_duration);
        mCurrentText = (TextView) findViewById(R.id.lv_video_current);
        mCurrentAnchor = (TextView) findViewById(R.id.lv_video_current_anchor);
        mSeekBarProgress = (SeekBar) findViewById(R.id.lv_seek_bar);

        mTopRightContainer = findViewById(R.id.lv_top_right_container);
        mDanmuBtn = (ImageView) findViewById(R.id.lv_controller_danmu);

        mSelectDisplayRl = (RelativeLayout) findViewById(R.id.select_display_rl);
        mDisplayBt = (TextView) findViewById(R.id.display_bt);
        mDisplayRecycle = (RecyclerView) findViewById(R.id.display_recycle);
        mRec = (LinearLayout) findViewById(R.id.rec_ll);

        // The danmu button starts hidden when the library-wide flag is off; setDanmu checks the
        // same flag, so it can never show it later.
        toggleView(mDanmuBtn, LiteAV.danmuEnable);

        mFullBtn.setOnClickListener(this);
        mVoice.setOnClickListener(this);
        mRefresh.setOnClickListener(this);
        mPlay.setOnClickListener(this);
        mBack.setOnClickListener(this);
        // A view with a click listener becomes clickable and consumes its own taps, so taps on the
        // bars do not reach this layout's onTouchEvent and never toggle visibility.
        mTopContainer.setOnClickListener(this);
        mBottomContainer.setOnClickListener(this);
        mConnectIcon.setOnClickListener(this);
        mSeekBarProgress.setOnSeekBarChangeListener(this);
        mDanmuBtn.setOnClickListener(this);
        mSelectDisplayRl.setOnClickListener(this);
        mDisplayBt.setOnClickListener(this);
    }

    /**
     * Uses GONE, which also frees the layout space, unlike toggleViewAndEnable, which keeps the
     * space.
     */
    private void toggleView(View view, boolean show) {
        view.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Disables the play button while loading, so play or pause cannot be sent in the middle of a
     * load.
     */
    private void onLoading(boolean show) {
        mPlay.setEnabled(!show);
    }

    /**
     * 处理播放状态
     *
     * @param state 播放状态
     */
    @Override
    public void updatePlayState(int state) {
        // Each call first clears the no-live text and the loading view and re-enables play; a
        // state that is not handled below leaves only this reset.
        toggleView(mNoLiveText, false);
        toggleView(mLoadingView, false);
        onLoading(false);
        if (state == 1) {
            mCallback.toggleNoLiveBg(false);
            // In anchor mode the play and connect buttons stay hidden; the connect icon also stays
            // hidden while forbidConnect has set the flag.
            if (!anchorMode) {
                toggleView(mPlay, true);
            }
            if (!mForbidConnect && !anchorMode) {
                toggleView(mConnectIcon, true);
            }
            mPlay.setBackgroundResource(R.drawable.lv_icon_pause);
        } else if (state == 3) {
            toggleView(mLoadingView, true);
            onLoading(true);
        } else if (state == 2) {
            mPlay.setBackgroundResource(R.drawable.lv_icon_play);
        } else if (state == 4) {
            mPlay.setBackgroundResource(R.drawable.lv_icon_play);
        } else if (state == 5) {
            mPlay.setBackgroundResource(R.drawable.lv_icon_play);
            mCallback.toggleNoLiveBg(true);
            toggleView(mConnectIcon, false);
        }
    }

    @Override
    public void updateVodPlayState(int state) {
        // Replay never uses the connect or refresh buttons, so every replay state hides them
        // first.
        toggleView(mConnectIcon, false);
        toggleView(mRefresh, false);
        toggleView(mLoadingView, false);
        onLoading(false);
        if (state == 1) {
            mCallback.toggleNoLiveBg(false);
            toggleView(mNoLiveText, false);
            toggleView(mPlay, true);
            // State 1 swaps the bottom placeholder for the progress bar, which playType hid at
            // first.
            toggleView(mBottomPlaceHolder, false);
            toggleView(mVodProgressContainer, true);
            mPlay.setBackgroundResource(R.drawable.lv_icon_pause);
        } else if (state == 3) {
            toggleView(mLoadingView, true);
            onLoading(true);
        } else if (state == 2) {
            mPlay.setBackgroundResource(R.drawable.lv_icon_play);
        } else if (state == 4) {
            mPlay.setBackgroundResource(R.drawable.lv_icon_play);
        } else if (state == 5) {
            toggleView(mNoLiveText, true);
            mCallback.toggleNoLiveBg(true);
            mPlay.setBackgroundResource(R.drawable.lv_icon_play);
        }
    }

    /**
     * Shared by toggle and the seek bar callbacks; removing it before posting again keeps only one
     * pending hide.
     */
    private Runnable mHideViewRun = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    /**
     * 隐藏
     */
    @Override
    public void hide() {
        // Also closes the resolution panel; show does not reopen it.
        mSelectDisplayRl.setVisibility(GONE);
        mTopContainer.setVisibility(View.GONE);
        mBottomContainer.setVisibility(View.GONE);
        isShowing = false;
    }


    @Override
    public void show() {
        mTopContainer.setVisibility(View.VISIBLE);
        mBottomContainer.setVisibility(View.VISIBLE);
        isShowing = true;
    }

    /**
     * 根据播放类型隐藏/显示视图
     *
     * @param type 1：回放，2：直播
     */
    @Override
    public void playType(int type) {
        // Any value other than 1 takes the live branch, and both branches start with the progress
        // bar hidden behind the placeholder.
        if (type == 1) {
            toggleView(mVodRightTop, true);
            toggleView(mLiveRightTop, false);
            toggleView(mBottomPlaceHolder, true);
            toggleView(mVodProgressContainer, false); // 回放进度条初始隐藏
            toggleView(mRefresh, false);
        } else {
            toggleView(mVodRightTop, false);
            toggleView(mLiveRightTop, true);
            toggleView(mBottomPlaceHolder, true);
            toggleView(mVodProgressContainer, false); // 回放进度条初始隐藏
        }
    }

    /**
     * 直播状态下的控制器
     */
    @Override
    public void liveMode(int liveStatus) {

        // Only status 1 shows play and refresh; the resolution button also needs a non-empty map
        // from setRecordMap. Other values hide play and refresh but leave the resolution button as
        // it is.
        if (liveStatus == 1) {
            mPlay.setVisibility(View.VISIBLE);
            mRefresh.setVisibility(View.VISIBLE);
            if (mRecordMap !=null && mRecordMap.size()>0)
            {
                mDisplayBt.setVisibility(View.VISIBLE);
            }


        } else {
            mPlay.setVisibility(View.GONE);
            mRefresh.setVisibility(View.GONE);
        }

    }

    /**
     * 设置标题
     *
     * @param title
     */
    @Override
    public void setTitle(String title) {
        mTitle.setText(title);
    }

    /**
     * 更新播放按钮的状态
     *
     * @param isPlaying
     */
    @Override
    public void setIsPlaying(boolean isPlaying) {
        mPlay.setBackgroundResource(isPlaying ? R.drawable.lv_icon_pause : R.drawable.lv_icon_play);
    }

    /**
     * 设置静音！
     */
    @Override
    public void setMute(boolean mute) {
        mVoice.setBackgroundResource(mute ? R.drawable.lv_icon_mute_voice : R.drawable.lv_icon_voice);
    }

    /**
     * 更新观众人数
     */
    @Override
    public void updateAudienceNum(String number) {
        mAudienceNumText.setText(number);
        mVodAudienceNumText.setText(number);
    }

    /**
     * 设置直播间点赞数量
     */
    @Override
    public void setLikes(String number) {
        mLikes.setText(number);
    }

    /**
     * 打开标签
     */
    public void setRecTag() {
        mRec.setVisibility(VISIBLE);
    }

    /**
     * 直播未开始
     */
    @Override
    public void liveNotStart() {
        mNoLiveText.setText(R.string.lv_live_not_start);
        toggleView(mLoadingView, false);
        toggleView(mNoLiveText, true);
        mCallback.toggleNoLiveBg(true);
        toggleView(mPlay, false);
        toggleView(mRefresh, false);
        toggleView(mVodProgressContainer, false);
        toggleView(mVoice, false);
        toggleView(mBottomPlaceHolder, true);
    }

    /**
     * 更新连接状态
     *
     * @param status 1:未连接，2:连接中，3:连接通话中
     */
    @Override
    public void updateConnectStatus(int status) {
        // Status 1 brings back the resolution button and status 3 hides it; status 2 only changes
        // the icon.
        if (status == 1) {
            mConnectIcon.setBackgroundResource(R.drawable.lv_icon_connect_common);
            mDisplayBt.setVisibility(VISIBLE);
        } else if (status == 2) {
            mConnectIcon.setBackgroundResource(R.drawable.lv_icon_connect_requesting);
        } else if (status == 3) {
            mConnectIcon.setBackgroundResource(R.drawable.lv_icon_connect_talk);
            mDisplayBt.setVisibility(GONE);
        }
        // Re-enables the icon that onClick disabled after the audio permission was granted, so a
        // tap cannot send another connect request until a status arrives.
        mConnectIcon.setEnabled(true);
    }

    /**
     * 更新进度
     *
     * @param progress 当前进度
     * @param duration 总时长
     */
    @Override
    public void updateVideoProgress(long progress, long duration) {
        // The seek bar maximum is taken from the first call only; later duration changes update
        // the text but not the bar's range.
        if (!mSeekbarInited) {
            mSeekBarProgress.setMax((int) duration);
            // For durations of at least one hour (3,600,000 ms) the anchor text is set to the hour
            // form.
            if (duration >= 60 * 60 * 1000L)
                mCurrentAnchor.setText("00:00:00");
            mSeekbarInited = true;
        }

        // Negative values are clamped to 0 for the stored fields and the texts, but setProgress
        // below is given the raw argument.
        mProgress = progress < 0L ? 0L : progress;
        mDuration = duration < 0L ? 0L : duration;
        mCurrentText.setText(LiveTimeUtil.formattedTime(mProgress));

        // Ratio used only as a range check. With progress 30,000 and duration 120,000 it is 0.25
        // and the bar updates. A zero duration gives 1, or 0 when progress is 0. Progress past the
        // duration gives more than 1, and the bar and duration text are left unchanged.
        float videoProgress = 0;
        if (mDuration > 0) {
            videoProgress = (mProgress * 1.0f) / mDuration;
        } else {
            videoProgress = 1;
        }
        if (mProgress == 0)
            videoProgress = 0;

        if (videoProgress >= 0 && videoProgress <= 1) {

            if (!mIsChangingSeekBarProgress)
                mSeekBarProgress.setProgress((int) progress);

            mDurationText.setText(LiveTimeUtil.formattedTime(mDuration));
        }

    }

    /**
     * 进入主播模式
     */
    @Override
    public void anchorMode() {
        // The flag is read by updatePlayState and forbidConnect, so later updates keep play and
        // connect hidden.
        anchorMode = true;
        toggleViewAndEnable(false, mPlay, mRefresh, mVodProgressContainer, mConnectIcon, mVoice);
        mTopRightContainer.setVisibility(GONE);
    }

    /**
     * INVISIBLE keeps each view's layout space, so nearby views do not shift, and disabling also
     * blocks clicks.
     */
    private void toggleViewAndEnable(boolean show, View... views) {
        for (View v : views) {
            v.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
            v.setEnabled(show);
        }
    }

    /**
     * 直播开播
     */
    @Override
    public void start() {
        // Shows the full live control set; setDanmu(true) takes effect only when the library flag
        // enables danmu.
        startLiving = true;
        mTopRightContainer.setVisibility(View.VISIBLE);
        toggleView(mPlay, true);
        toggleView(mRefresh, true);
        toggleView(mVodProgressContainer, true);
        toggleView(mVoice, true);
        toggleView(mBottomPlaceHolder, false);
        setDanmu(true);
        // The resolution button appears only after setRecordMap has supplied a non-empty map.
        if (mRecordMap!=null && mRecordMap.size()>0)
        {
            mDisplayBt.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 直播结束
     */
    @Override
    public void liveFinished(String text) {
        // Besides the not-started views, this also hides the live top-right area, danmu, connect
        // and resolution buttons.
        mNoLiveText.setText(text);
        toggleView(mLoadingView, false);
        toggleView(mNoLiveText, true);
        mCallback.toggleNoLiveBg(true);
        toggleView(mPlay, false);
        toggleView(mRefresh, false);
        toggleView(mVodProgressContainer, false);
        toggleView(mVoice, false);
        toggleView(mBottomPlaceHolder, true);
        toggleView(mLiveRightTop, false);
        toggleView(mDanmuBtn, false);
        toggleView(mConnectIcon, false);
        mDisplayBt.setVisibility(GONE);
    }

    /**
     * 回放结束
     */
    @Override
    public void VideoFinish(String text) {
        mNoLiveText.setText(text);
        toggleView(mNoLiveText, true);
        mCallback.toggleNoLiveBg(true);
    }

    @Override
    public void liveNotStart(RoomData info) {
    }

    /**
     * The showView flag is not used; this always runs the same teardown as liveFinished(String).
     */
    @Override
    public void liveFinished(String text, boolean showView) {
        liveFinished(text);
    }

    @Override
    public void setDanmu(boolean openDanmu) {
        if (LiteAV.danmuEnable)
            toggleView(mDanmuBtn, openDanmu);
    }

    @Override
    public void setDanmuBackGround(boolean openDanmu) {
        // Keeping mDanmuOn in step means the next tap in toggleDanmu flips from the state set
        // here.
        mDanmuOn = openDanmu;
        if (openDanmu)
            mDanmuBtn.setBackgroundResource(R.drawable.lv_icon_danmuku_on);
        else
            mDanmuBtn.setBackgroundResource(R.drawable.lv_icon_danmuku_off);
    }

    @Override
    public void setShowStore(boolean isShow) {

    }

    @Override
    public void forbidConnect(boolean forbid) {
        // The flag is stored even in anchor mode, so updatePlayState honours it later without
        // changing visibility now.
        if (!anchorMode)
            mConnectIcon.setVisibility(forbid ? View.GONE : View.VISIBLE);
        mForbidConnect = forbid;
    }

    // 切换显示
    private void toggle() {
        // A tap while showing hides at once; a tap while hidden shows the bars and restarts the
        // 7-second (7000 ms) auto-hide.
        if (isShowing) {
            hide();
        } else {
            show();
            getHandler().removeCallbacks(mHideViewRun);
            getHandler().postDelayed(mHideViewRun, 7 * 1000);
        }
    }

    public void setCallback(IControllerCallback callback) {
        mCallback = callback;
    }

    /**
     * Clears every selection flag, marks the one at index display, redraws the list and sets the
     * button label. The index must lie within the list built by the adapter, and this does nothing
     * before setRecordMap has created the adapter.
     */
    public void setDisPlay(int display) {
        if (mResolutionsAdapter != null) {
            for (int i = 0; i < mDisPlayBean.size(); i++) {
                mDisPlayBean.get(i).setSelect(false);
            }

            mDisPlayBean.get(display).setSelect(true);
            mResolutionsAdapter.notifyDataSetChanged();
            mDisplayBt.setText(mDisPlayBean.get(display).getResolutionNames() + "P");
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Tapping the full-screen button always asks the callback to switch play mode with the
        // fixed pair (2, 2).
        if (id == R.id.lv_window_full)
            mCallback.onSwitchPlayMode(2, 2);
        else if (id == R.id.lv_full_top_container) {
        } else if (id == R.id.lv_full_bottom_container) {
        } else if (id == R.id.lv_controller_refresh) {
            mCallback.onRefresh();
        } else if (id == R.id.lv_controller_voice) {
            // The voice button always passes true; the icon changes only when the player calls
            // setMute.
            mCallback.onToggleMute(true);
        } else if (id == R.id.lv_controller_pause) {
            mCallback.onTogglePlay();
        } else if (id == R.id.lv_window_back) {
            mCallback.onClickBack();
        } else if (id == R.id.lv_controller_connect) {
            // The cast requires the hosting context to be an Activity. After RECORD_AUDIO is
            // granted, the icon is disabled until updateConnectStatus enables it again. A denial
            // or an error leaves the icon unchanged.
            new RxPermissions((Activity) getContext())
                    .request(Manifest.permission.RECORD_AUDIO)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean granted) throws Exception {
                            if (granted) {
                                mConnectIcon.setEnabled(false);
                                mCallback.onClickConnect();
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                        }
                    });
        } else if (id == R.id.lv_controller_danmu) {
            toggleDanmu();
        } else if (id == R.id.display_bt) {
            // The resolution button opens the panel, and a tap on the panel's own background
            // closes it.
            mSelectDisplayRl.setVisibility(View.VISIBLE);

        } else if (id == R.id.select_display_rl) {
            mSelectDisplayRl.setVisibility(GONE);
        }
    }

    /**
     * Flips the local state, updates the icon, then reports the new state to the callback if one
     * is set.
     */
    private void toggleDanmu() {
        mDanmuOn = !mDanmuOn;
        if (mDanmuOn)
            mDanmuBtn.setBackgroundResource(R.drawable.lv_icon_danmuku_on);
        else
            mDanmuBtn.setBackgroundResource(R.drawable.lv_icon_danmuku_off);
        if (mCallback != null)
            mCallback.onDanmuToggle(mDanmuOn);
    }



    /**
     * Always returning true claims the whole touch sequence, which the detector needs in order to
     * confirm a single tap.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mGestureDetector != null)
            mGestureDetector.onTouchEvent(event);
        return true;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // A pending auto-hide is cancelled so the bars cannot disappear during a drag.
        getHandler().removeCallbacks(mHideViewRun);
        mIsChangingSeekBarProgress = true;
        startTrackingTime = System.currentTimeMillis();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // A release under 10 ms after the press counts as a tap and sends no seek, but the
        // auto-hide and the drag flag are still restored.
        long interval = System.currentTimeMillis() - startTrackingTime;
        if (interval < 10) {
            getHandler().postDelayed(mHideViewRun, 7 * 1000);
            mIsChangingSeekBarProgress = false;
            return;
        }

        int progress = seekBar.getProgress();
        int max = seekBar.getMax();
        if (progress >= 0 && progress <= max) {
            // Bar units are milliseconds, since the maximum came from the duration; dividing by
            // 1000 at three decimals gives seconds, so 125,437 becomes 125.437.
            BigDecimal bigDecimal = new BigDecimal(progress);
            BigDecimal divide = bigDecimal.divide(new BigDecimal(1000), 3, BigDecimal.ROUND_FLOOR);
            float time = divide.floatValue();
            if (mCallback != null) {
                mCallback.onSeekTo(time);
                mCallback.onResume();
            }
        }
        getHandler().postDelayed(mHideViewRun, 7 * 1000);
        mIsChangingSeekBarProgress = false;
    }

    private boolean mSeekbarInited;
    private boolean anchorMode = false;
    private boolean startLiving = false;

    /**
     * Acts only when the map is non-empty and the connect icon is GONE; otherwise no adapter is
     * built. The current name is stored before the adapter is built because its constructor marks
     * the matching entry selected. A name such as "720" is labelled "720P".
     */
    public void setRecordMap(Map<String, String> recordMap,String mRecordStr) {
        if (recordMap.size() >0 && mConnectIcon.getVisibility() ==GONE ) {
            mDisplayBt.setVisibility(VISIBLE);
            mDisplayBt.setText(mRecordStr +"P");
            mCurrentCodeRateStr = mRecordStr;
            mResolutionsAdapter = new ResolutionsAdapter(recordMap);
            mDisplayRecycle.setAdapter(mResolutionsAdapter);
            mDisplayRecycle.setLayoutManager(new LinearLayoutManager(getContext()));
            mRecordMap = recordMap;
        }
    }

    /**
     * 切换清晰度
     *
     * @param resolutionName 名字
     */
    private void switchResolution(final String resolutionName) {
        // Choosing the resolution already in use sends nothing, and the label stays as it is.
        if (TextUtils.equals(resolutionName, mCurrentCodeRateStr)) {
            return;
        }
        // The map turns the shown name into the stream URL handed to the callback.
        final String streamUrl = mRecordMap.get(resolutionName);
        mDisplayBt.setText(resolutionName +"P");
        mCurrentCodeRateStr = resolutionName;
        mCallback.onSwitchResolution(streamUrl);
    }

    /**
     * Lists the resolution names from the record map as selectable rows; it also fills the outer
     * mDisPlayBean list as a side effect.
     */
    class ResolutionsAdapter extends RecyclerView.Adapter<ResolutionHolder> {
        private String[] resolutionNames;

        public ResolutionsAdapter(Map<String, String> recordMap) {
            mDisPlayBean = new ArrayList<>();
            // Keys are sorted by numeric value, so {"1080", "480", "720"} becomes 480, 720, 1080;
            // every key must parse as an integer or Integer.parseInt throws.
            resolutionNames = recordMap.keySet().toArray(new String[0]);
            Arrays.sort(resolutionNames, new Comparator<String>() {
                @Override
                public int compare(String o1, String o2) {
                    return Integer.parseInt(o1) - Integer.parseInt(o2);
                }
            });

            for (String resolution : resolutionNames) {
                DisPlayBean disPlayBean = new DisPlayBean();
                disPlayBean.setResolutionNames(resolution);
                // At most the entry equal to the current name starts selected; if none matches,
                // nothing is highlighted.
                if (resolution.equals(mCurrentCodeRateStr)) {
                    disPlayBean.setSelect(true);
                }
                mDisPlayBean.add(disPlayBean);
            }
        }

        @Override
        public ResolutionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ResolutionHolder(
                    LayoutInflater.from(parent.getContext()).inflate(
                            R.layout.view_resolutions_pop_item
                            , parent, false));
        }

        @Override
        public void onBindViewHolder(ResolutionHolder holder, final int position) {
            ((TextView) holder.itemView).setText(mDisPlayBean.get(position).getResolutionNames() + "P");

            if (mDisPlayBean.get(position).isSelect()) {
                ((TextView) holder.itemView).setTextColor(getResources().getColor(R.color.lv_select_display));
            } else {
                ((TextView) holder.itemView).setTextColor(getResources().getColor(R.color.white80));
            }

            // A row tap closes the panel, switches by the name at this position and reports the
            // position. The highlight itself changes only when setDisPlay runs.
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSelectDisplayRl.setVisibility(GONE);
                    switchResolution(resolutionNames[position]);
                    mCallback.onChangeDisplay(position);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mDisPlayBean.size();
        }
    }

    /**
     * Plain holder: rows are bound straight through itemView, so it keeps no fields of its own.
     */
    class ResolutionHolder extends RecyclerView.ViewHolder {

        public ResolutionHolder(View itemView) {
            super(itemView);
        }
    }
}
