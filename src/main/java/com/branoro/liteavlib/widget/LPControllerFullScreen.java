/*
 * Drives the full-screen player overlay: it inflates its layout, mirrors the player, connection
 * and progress state pushed in through the IController methods, and forwards taps, seeks and
 * resolution choices to the IControllerCallback given to setCallback. Single taps on the bare
 * overlay toggle the top and bottom bars, and showing them schedules an auto-hide after 7000 ms,
 * which a seek drag pauses. Flags such as anchorMode, mForbidConnect and mRecordMap outlast each
 * call and limit what later state updates may reveal. setRecordMap builds an inner adapter whose
 * selection list is shared with setDisPlay and switchResolution. setCallback must run before any
 * state update or click that reaches mCallback.
 */
package com.branoro.liteavlib.widget;

import android.Manifest;
import android.annotation.SuppressLint;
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
 * Suppresses the unused-result lint for the RxPermissions subscription made in onClick.
 */
@SuppressLint("CheckResult")
public class LPControllerFullScreen extends RelativeLayout implements IController, View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    private View mFullBtn;
    private TextView mNoLiveText;
    private TextView mTitle;
    private View mBack;
    private View mTopContainer;
    private View mBottomContainer;
    private View mLoadingView;
    private TextView mAudienceNumText;
    private TextView mVodAudienceNumText;
    private ImageView mPlay;
    private ImageView mVoice;
    private View mRefresh;
    private View mLiveRightTop;
    private View mVodRightTop;
    private View mTopRightContainer;

    private View mBottomPlaceHolder;
    private View mVodProgressContainer;
    private TextView mLikes;
    private ImageView mConnectIcon;
    private TextView mDurationText;
    private TextView mCurrentText;
    private TextView mCurrentAnchor;
    private SeekBar mSeekBarProgress;
    private View mLiveLogo;
    private IControllerCallback mCallback;
    private RelativeLayout mSelectDisplayRl;
    private TextView mDisplayBt;
    private RecyclerView mDisplayRecycle;
    private ResolutionsAdapter mResolutionsAdapter;
    /**
     * Last position and duration handed to updateVideoProgress, stored after negative values are
     * clamped to zero.
     */
    private long mProgress;
    private long mDuration;
    private ImageView mDanmuBtn;
    /**
     * Current on/off state of the danmu button; flipped by toggleDanmu and overwritten without a
     * callback by setDanmuBackGround.
     */
    private boolean mDanmuOn;
    /*分辨率列表，每项带有是否选中的标识 */
    private List<DisPlayBean> mDisPlayBean;
    private LinearLayout mRec;

    public LPControllerFullScreen(Context context) {
        super(context);
        init(context);
    }

    public LPControllerFullScreen(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LPControllerFullScreen(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Layout and listeners are set up before the gesture detector; the detector only turns
     * confirmed single taps into toggle().
     */
    private void init(Context context) {
        initView(context);

        mGestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                toggle();
                return true;
            }
        });
        // With long press disabled, holding a finger down does not swallow the gesture, so a later
        // release can still count as a tap.
        mGestureDetector.setIsLongpressEnabled(false);
    }


    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_full_screen_controller, this);

        mFullBtn = findViewById(R.id.lv_window_full);
        mTopContainer = findViewById(R.id.lv_full_top_container);
        mBottomContainer = findViewById(R.id.lv_full_bottom_container);
        mLoadingView = findViewById(R.id.lv_controller_loading);
        mNoLiveText = findViewById(R.id.lv_controller_no_living_text);
        mTitle = findViewById(R.id.lv_living_title);
        mBack = findViewById(R.id.lv_window_back);
        mLiveLogo = findViewById(R.id.lv_living_logo);
        mAudienceNumText = findViewById(R.id.lv_player_audience_num);
        mPlay = findViewById(R.id.lv_controller_pause);
        mRefresh = findViewById(R.id.lv_controller_refresh);
        mVoice = findViewById(R.id.lv_controller_voice);
        mVodAudienceNumText = findViewById(R.id.lv_vod_audience_num);
        mLiveRightTop = findViewById(R.id.lv_controller_live_container);
        mVodRightTop = findViewById(R.id.lv_controller_vod_container);
        mLikes = findViewById(R.id.lv_controller_likes);
        mConnectIcon = findViewById(R.id.lv_controller_connect);
        mBottomPlaceHolder = findViewById(R.id.lv_bottom_place_holder);
        mVodProgressContainer = findViewById(R.id.lv_vod_progress_container);
        mDurationText = findViewById(R.id.lv_video_duration);
        mCurrentText = findViewById(R.id.lv_video_current);
        mCurrentAnchor = findViewById(R.id.lv_video_current_anchor);
        mSeekBarProgress = findViewById(R.id.lv_seek_bar);
        mTopRightContainer = findViewById(R.id.lv_top_right_container);

        mSelectDisplayRl = findViewById(R.id.select_display_rl);
        mDisplayBt = findViewById(R.id.display_bt);
        mDisplayRecycle = findViewById(R.id.display_recycle);
        mRec = findViewById(R.id.rec_ll);
        mDanmuBtn = (ImageView) findViewById(R.id.lv_controller_danmu);
        // The danmu button starts hidden (GONE) unless the global LiteAV.danmuEnable flag is on;
        // setDanmu checks the same flag later.
        toggleView(mDanmuBtn, LiteAV.danmuEnable);
        mFullBtn.setOnClickListener(this);
        mVoice.setOnClickListener(this);
        mRefresh.setOnClickListener(this);
        mPlay.setOnClickListener(this);
        mBack.setOnClickListener(this);
        // The two containers get click listeners even though onClick does nothing for them; being
        // clickable, they take taps on the bars, so those taps never reach onTouchEvent and do not
        // hide the controls.
        mTopContainer.setOnClickListener(this);
        mBottomContainer.setOnClickListener(this);
        mConnectIcon.setOnClickListener(this);
        mSeekBarProgress.setOnSeekBarChangeListener(this);
        mSelectDisplayRl.setOnClickListener(this);
        mDisplayBt.setOnClickListener(this);
        mDanmuBtn.setOnClickListener(this);

    }


    /**
     * Uses INVISIBLE rather than GONE, so the views keep their layout space, and also disables
     * them so they ignore clicks.
     */
    private void toggleViewAndEnable(boolean enable, View... views) {
        for (View view : views) {
            view.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
            view.setEnabled(enable);
        }
    }

    /**
     * GONE removes the view from layout; unlike toggleViewAndEnable, this leaves the enabled flag
     * alone.
     */
    private void toggleView(View view, boolean enable) {
        view.setVisibility(enable ? View.VISIBLE : View.GONE);
    }



    /**
     * The play button is disabled while loading so it cannot be toggled mid-buffer.
     */
    private void onLoading(boolean isLoading) {
        mPlay.setEnabled(!isLoading);
    }



    /**
     * Every call first clears the no-live text and the loading view and re-enables play; only then
     * does the state add its own changes. A value outside 1 to 5 therefore just clears those
     * views. State 1 shows the pause icon and reveals play and connect unless anchorMode or
     * mForbidConnect block them; 3 shows loading and disables play; 2 and 4 show the play icon; 5
     * shows the play icon, the no-live background, and hides connect.
     */
    @Override
    public void updatePlayState(int state) {
        toggleView(mNoLiveText, false);
        toggleView(mLoadingView, false);
        onLoading(false);
        switch (state) {
            case 1:
                mCallback.toggleNoLiveBg(false);
                if (!anchorMode) {
                    toggleView(mPlay, true);
                }
                if (!mForbidConnect && !anchorMode) {
                    toggleView(mConnectIcon, true);
                }
                mPlay.setBackgroundResource(R.drawable.lv_icon_pause);
                break;
            case 3:
                toggleView(mLoadingView, true);
                onLoading(true);
                break;
            case 2:
                mPlay.setBackgroundResource(R.drawable.lv_icon_play);
                break;
            case 4:
                mPlay.setBackgroundResource(R.drawable.lv_icon_play);
                break;
            case 5:
                mPlay.setBackgroundResource(R.drawable.lv_icon_play);
                mCallback.toggleNoLiveBg(true);
                toggleView(mConnectIcon, false);
                break;
        }
    }

    /**
     * On-demand counterpart of updatePlayState: connect and refresh are hidden for every state.
     * State 1 also swaps the bottom placeholder for the progress container, and 5 shows the
     * no-live text.
     */
    @Override
    public void updateVodPlayState(int state) {
        toggleView(mConnectIcon, false);
        toggleView(mRefresh, false);
        toggleView(mLoadingView, false);
        onLoading(false);
        switch (state) {
            case 1:
                mCallback.toggleNoLiveBg(false);
                toggleView(mNoLiveText, false);
                toggleView(mPlay, true);
                toggleView(mBottomPlaceHolder,false);
                toggleView(mVodProgressContainer, true);
                mPlay.setBackgroundResource(R.drawable.lv_icon_pause);
                break;
            case 3:
                toggleView(mLoadingView, true);
                onLoading(true);
                break;
            case 2:
                mPlay.setBackgroundResource(R.drawable.lv_icon_play);
                break;
            case 4:
                mPlay.setBackgroundResource(R.drawable.lv_icon_play);
                break;
            case 5:
                toggleView(mNoLiveText, true);
                mCallback.toggleNoLiveBg(true);
                mPlay.setBackgroundResource(R.drawable.lv_icon_play);
                break;
        }
    }

    /**
     * Also closes the resolution panel, and show() does not reopen it, so a tap-to-hide always
     * dismisses that list.
     */
    @Override
    public void hide() {
        mSelectDisplayRl.setVisibility(GONE);
        mTopContainer.setVisibility(GONE);
        mBottomContainer.setVisibility(GONE);
        isShowing = false;
    }

    @Override
    public void show() {
        mTopContainer.setVisibility(VISIBLE);
        mBottomContainer.setVisibility(VISIBLE);
        isShowing = true;
    }


    /**
     * Type 1 shows the on-demand top-right group and also hides refresh; any other value shows the
     * live group. Both branches show the placeholder in place of the progress bar until playback
     * begins.
     */
    @Override
    public void playType(int type) {
        if (type == 1) {
            toggleView(mVodRightTop, true);
            toggleView(mLiveRightTop, false);
            toggleView(mBottomPlaceHolder, true);
            toggleView(mVodProgressContainer, false);
            toggleView(mRefresh, false);
        } else {
            toggleView(mVodRightTop, false);
            toggleView(mLiveRightTop, true);
            toggleView(mBottomPlaceHolder, true);
            toggleView(mVodProgressContainer, false);
        }
    }

    /**
     * In mode 1 the resolution button comes back only if setRecordMap has already stored a
     * non-empty map; otherwise it stays as it was.
     */
    @Override
    public void liveMode(int mode) {
        if (mode==1){
            mPlay.setVisibility(VISIBLE);
            mRefresh.setVisibility(VISIBLE);
            if (mRecordMap!=null&&mRecordMap.size()>0){
                mDisplayBt.setVisibility(VISIBLE);
            }
        }else {
            mPlay.setVisibility(GONE);
            mRefresh.setVisibility(GONE);
            mDisplayBt.setVisibility(GONE);
        }
    }

    @Override
    public void setMute(boolean mute) {
        mVoice.setBackgroundResource(mute ? R.drawable.lv_icon_mute_voice : R.drawable.lv_icon_voice);
    }

    @Override
    public void setTitle(String title) {
        mTitle.setText(title);
    }

    @Override
    public void setIsPlaying(boolean isPlaying) {
        mPlay.setBackgroundResource(isPlaying ? R.drawable.lv_icon_pause : R.drawable.lv_icon_play);
    }

    /**
     * The same text goes to both the live and the on-demand counters, since only one of their
     * containers is visible per playType.
     */
    @Override
    public void updateAudienceNum(String audienceNum) {
        mAudienceNumText.setText(audienceNum);
        mVodAudienceNumText.setText(audienceNum);
    }

    @Override
    public void setLikes(String likeNum) {
        mLikes.setText(likeNum);
    }

    public void setRecTag() {
        mRec.setVisibility(VISIBLE);
    }

    /**
     * Status 1 shows the resolution button and 3 hides it. Every status, including unknown ones,
     * re-enables the connect icon, undoing the disable done after a granted permission in onClick.
     */
    @Override
    public void updateConnectStatus(int status) {
        if (status == 1) {//未连麦
            mConnectIcon.setBackgroundResource(R.drawable.lv_icon_connect_common);
            mDisplayBt.setVisibility(VISIBLE);
        } else if (status == 2) {//申请中
            mConnectIcon.setBackgroundResource(R.drawable.lv_icon_connect_requesting);
        } else if (status == 3) {//连麦中
            mConnectIcon.setBackgroundResource(R.drawable.lv_icon_connect_talk);
            mDisplayBt.setVisibility(GONE);
        }
        mConnectIcon.setEnabled(true);
    }

    private GestureDetector mGestureDetector;
    private boolean isShowing = true;
    /**
     * Posted with a 7000 ms delay by toggle and the seek handlers; removing it before reposting
     * keeps only one pending hide.
     */
    private Runnable mHideViewRun = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    /**
     * Hiding is immediate. Showing restarts the 7000 ms countdown, so tapping twice in quick
     * succession does not leave an earlier, shorter timer running.
     */
    private void toggle() {
        if (isShowing) {
            hide();
        } else {
            show();
            getHandler().removeCallbacks(mHideViewRun);
            getHandler().postDelayed(mHideViewRun, 7000);
        }
    }

    /**
     * Wall-clock time at which a seek drag began; onStopTrackingTouch uses it to tell a bare tap
     * from a real drag.
     */
    private long startTrackingTime;
    /**
     * Kept even in anchor mode, so a later updatePlayState(1) still honours it.
     */
    private boolean mForbidConnect;

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    /**
     * Cancels the auto-hide so the bars stay up while dragging, and sets the flag that stops
     * updateVideoProgress from moving the thumb under the finger.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        getHandler().removeCallbacks(mHideViewRun);
        mIsChangingSeekBarProgress = true;
        startTrackingTime = System.currentTimeMillis();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // A release within 10 ms of the press is treated as no seek: the hide timer is restarted
        // and the flag cleared, but no callback fires.
        if (System.currentTimeMillis() - startTrackingTime < 10) {
            getHandler().postDelayed(mHideViewRun, 7000);
            mIsChangingSeekBarProgress = false;
            return;
        }

        int progressValue = seekBar.getProgress();
        int max = seekBar.getMax();
        // The progress is divided by 1000 and floored to three decimals; for example 65432 becomes
        // 65.432f. That matches the millisecond scale that updateVideoProgress uses for the bar
        // maximum, so onSeekTo receives seconds. onResume follows at once, so seeking also resumes
        // playback.
        if (progressValue >= 0 && progressValue <= max && mCallback != null) {
            mCallback.onSeekTo(new BigDecimal(progressValue).divide(new BigDecimal(1000), 3, BigDecimal.ROUND_FLOOR).floatValue());
            mCallback.onResume();
        }
        getHandler().postDelayed(mHideViewRun, 7000);
        mIsChangingSeekBarProgress = false;
    }

    public void setCallback(IControllerCallback callback) {
        mCallback = callback;
    }

    /**
     * The bar maximum is set only from the first call's duration; later durations update the text
     * but never the maximum.
     */
    @Override
    public void updateVideoProgress(long progress, long duration) {
        if (!mSeekbarInited) {
            mSeekBarProgress.setMax((int) duration);
            // Durations of an hour or more (3600 * 1000 and up) switch the anchor label to the
            // hour-bearing "00:00:00" format.
            if (duration >= 3600 * 1000) {
                mCurrentAnchor.setText("00:00:00");
            }
            mSeekbarInited = true;
        }
        if (progress < 0) {
            progress = 0;
        }
        if (duration < 0) {
            duration = 0;
        }
        mProgress = progress;
        mDuration = duration;

        mCurrentText.setText(LiveTimeUtil.formattedTime(mProgress));
        // A zero duration gives rate 1 and a zero progress forces rate 0, so either case still
        // updates the UI. A progress past the duration, for example 5000 of 4000 giving 1.25,
        // skips both the thumb and the duration text.
        float rate = duration > 0 ? (float) progress / duration : 1f;

        if (progress == 0) {
            rate = 0f;
        }

        if (rate >= 0 && rate <= 1f) {
            // Skipped during a drag, so player ticks cannot pull the thumb away from where the
            // user is dragging.
            if (!mIsChangingSeekBarProgress) {
                mSeekBarProgress.setProgress((int) progress);
            }
            mDurationText.setText(LiveTimeUtil.formattedTime(mDuration));
        }
    }

    private boolean mIsChangingSeekBarProgress;
    private boolean mSeekbarInited;
    private boolean anchorMode = false;
    private boolean startLiving = false;

    /**
     * Sets the flag first so later updatePlayState and forbidConnect calls will not bring back
     * play or connect, then hides and disables the listener-side controls.
     */
    @Override
    public void anchorMode() {
        anchorMode = true;
        toggleViewAndEnable(false, mPlay, mRefresh, mVodProgressContainer, mConnectIcon, mVoice);
        mTopRightContainer.setVisibility(GONE);
    }

    /**
     * The danmu button appears only if LiteAV.danmuEnable is on, because setDanmu checks it. The
     * resolution button appears only if a map was stored earlier.
     */
    @Override
    public void start() {
        startLiving = true;
        mTopRightContainer.setVisibility(VISIBLE);
        toggleView(mRefresh, true);
        toggleView(mVodProgressContainer, true);
        toggleView(mVoice, true);
        toggleView(mBottomPlaceHolder, false);
        setDanmu(true);
        if (mRecordMap!=null&&mRecordMap.size()>0){
            mDisplayBt.setVisibility(VISIBLE);
        }
    }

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
        toggleView(mBottomPlaceHolder,true);
    }

    @Override
    public void liveNotStart(RoomData roomData) {

    }

    @Override
    public void setShowStore(boolean isShow) {

    }

    /**
     * Unlike liveNotStart, this also hides the live top-right group, the danmu and connect
     * buttons, and the resolution button.
     */
    @Override
    public void liveFinished(String endTip) {
        mNoLiveText.setText(endTip);
        toggleView(mLoadingView, false);
        toggleView(mNoLiveText, true);
        mCallback.toggleNoLiveBg(true);
        toggleView(mPlay, false);
        toggleView(mRefresh, false);
        toggleView(mVodProgressContainer, false);
        toggleView(mVoice, false);
        toggleView(mBottomPlaceHolder,true);
        toggleView(mLiveRightTop,false);
        toggleView(mDanmuBtn,false);
        toggleView(mConnectIcon,false);
        mDisplayBt.setVisibility(GONE);
    }

    /**
     * The store flag is ignored; behaviour is the single-argument liveFinished.
     */
    @Override
    public void liveFinished(String endTip, boolean isShowStore) {
        this.liveFinished(endTip);
    }

    @Override
    public void VideoFinish(String tips) {
        mNoLiveText.setText(tips);
        toggleView(mNoLiveText, true);
        mCallback.toggleNoLiveBg(true);
    }

    /**
     * When LiteAV.danmuEnable is off, the call does nothing, so the button stays as initView left
     * it.
     */
    @Override
    public void setDanmu(boolean show) {
        if (LiteAV.danmuEnable) {
            toggleView(mDanmuBtn, show);
        }
    }

    /**
     * Syncs the stored state and icon without calling onDanmuToggle, unlike a user tap through
     * toggleDanmu.
     */
    @Override
    public void setDanmuBackGround(boolean danmuOn) {
        this.mDanmuOn = danmuOn;
        if (this.mDanmuOn) {
            mDanmuBtn.setBackgroundResource(R.drawable.lv_icon_danmuku_on);
        } else {
            mDanmuBtn.setBackgroundResource(R.drawable.lv_icon_danmuku_off);
        }
    }

    /**
     * In anchor mode, visibility is left alone and only the flag is stored.
     */
    @Override
    public void forbidConnect(boolean forbid) {
        if (!anchorMode) {
            mConnectIcon.setVisibility(forbid ? GONE : VISIBLE);
        }
        mForbidConnect = forbid;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.lv_window_full) {
            // Both the full-screen button and the back button send the same (1, 3) switch request.
            mCallback.onSwitchPlayMode(1, 3);
        } else if (id == R.id.lv_full_top_container) {
        } else if (id == R.id.lv_full_bottom_container) {
        } else if (id == R.id.lv_controller_refresh) {
            mCallback.onRefresh();
        } else if (id == R.id.lv_controller_voice) {
            // The voice button always passes true; the resulting mute state comes back through
            // setMute.
            mCallback.onToggleMute(true);
        } else if (id == R.id.lv_controller_pause) {
            mCallback.onTogglePlay();
        } else if (id == R.id.lv_window_back) {
            mCallback.onSwitchPlayMode(1, 3);
        } else if (id == R.id.lv_controller_connect) {
            // 申请权限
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
        } else if (id == R.id.display_bt) {
            // Opens the resolution panel; tapping the panel's own background (select_display_rl)
            // closes it again.
            mSelectDisplayRl.setVisibility(VISIBLE);
        } else if (id == R.id.select_display_rl) {
            mSelectDisplayRl.setVisibility(GONE);
        }else if (id==R.id.lv_controller_danmu){
            toggleDanmu();
        }
    }

    /**
     * User-driven flip: updates the icon, then tells the callback the new state if one is set.
     */
    private void toggleDanmu() {
        this.mDanmuOn = !mDanmuOn;
        if (this.mDanmuOn) {
            mDanmuBtn.setBackgroundResource(R.drawable.lv_icon_danmuku_on);
        } else {
            mDanmuBtn.setBackgroundResource(R.drawable.lv_icon_danmuku_off);
        }
        if (mCallback != null) {
            mCallback.onDanmuToggle(mDanmuOn);
        }
    }

    /**
     * Always returns true so this view receives the whole touch sequence, including the down event
     * the detector needs to recognise a tap.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (null != mGestureDetector) {
            mGestureDetector.onTouchEvent(event);
        }
        return true;
    }

    /**
     * Does nothing until setRecordMap has built the adapter. Clears every flag, then marks one, so
     * exactly one entry is highlighted; position must be a valid index into the sorted list.
     */
    public void setDisPlay(int position) {
        if (mResolutionsAdapter != null) {
            for (int i = 0; i < mDisPlayBean.size(); i++) {
                mDisPlayBean.get(i).setSelect(false);
            }
            mDisPlayBean.get(position).setSelect(true);
            mResolutionsAdapter.notifyDataSetChanged();
            mDisplayBt.setText(mDisPlayBean.get(position).getResolutionNames() + "P");
        }
    }

    class ResolutionHolder extends RecyclerView.ViewHolder {
        public ResolutionHolder(View itemView) {
            super(itemView);
        }
    }

    private String mCurrentCodeRateStr;
    private Map<String, String> mRecordMap;

    /**
     * Lists the keys of the record map in ascending numeric order, one row each, labelled with a
     * trailing "P". The current key is coloured with lv_select_display.
     */
    class ResolutionsAdapter extends RecyclerView.Adapter<ResolutionHolder> {
        private String resolutionNames[];//分辨率名字列表

        public ResolutionsAdapter(Map<String, String> dataSrc) {
            // Replaces the outer list, so any earlier adapter's selection state is dropped.
            mDisPlayBean = new ArrayList<>();
            resolutionNames = dataSrc.keySet().toArray(new String[]{});
            // Keys must parse as integers or Integer.parseInt throws here; for example
            // {"720","360","1080"} sorts to 360, 720, 1080.
            Arrays.sort(resolutionNames, new Comparator<String>() {
                @Override
                public int compare(String o1, String o2) {
                    return Integer.parseInt(o1) - Integer.parseInt(o2);
                }
            });
            for (String tempData : resolutionNames) {
                DisPlayBean displayBean = new DisPlayBean();
                displayBean.setResolutionNames(tempData);
                // Reads mCurrentCodeRateStr, so setRecordMap must assign it before constructing
                // the adapter.
                if (tempData.equals(mCurrentCodeRateStr)) {
                    displayBean.setSelect(true);
                }
                mDisPlayBean.add(displayBean);
            }
        }

        @Override
        public ResolutionHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_resolutions_pop_item, parent, false);
            return new ResolutionHolder(view);
        }

        @Override
        public void onBindViewHolder(final ResolutionHolder holder, final int position) {
            final TextView displayTextView = ((TextView) holder.itemView);
            displayTextView.setText(mDisPlayBean.get(position).getResolutionNames() + "P");
            if (mDisPlayBean.get(position).isSelect()) {
                ((TextView) holder.itemView).setTextColor(getResources().getColor(R.color.lv_select_display));
            } else {
                ((TextView) holder.itemView).setTextColor(getResources().getColor(R.color.white80));
            }
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes the panel first, then switches the stream by key. The callback is
                    // then told the index, which matches the entry in mDisPlayBean because both
                    // lists share one order.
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
     * Returns without change for an empty map, or while the connect icon is not GONE, so the
     * picker is only built when connect is hidden. Key order matters: the current key is stored
     * before the adapter reads it, and mRecordMap is set last, once the list exists.
     */
    public void setRecordMap(final Map<String, String> recordMap, String currentKey) {
        if (recordMap.size() <= 0 || mConnectIcon.getVisibility() != GONE) {
            return;
        }
        mDisplayBt.setVisibility(VISIBLE);
        mDisplayBt.setText(currentKey + "P");
        mCurrentCodeRateStr = currentKey;
        mResolutionsAdapter = new ResolutionsAdapter(recordMap);
        mDisplayRecycle.setAdapter(mResolutionsAdapter);
        mDisplayRecycle.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecordMap = recordMap;
    }

    /**
     * 切换分辨率
     */
    private void switchResolution(String currentKey) {
        if (TextUtils.equals(currentKey, mCurrentCodeRateStr)) {
            return;
        }
        String path = mRecordMap.get(currentKey);
        mDisplayBt.setText(currentKey + "P");
        mCurrentCodeRateStr = currentKey;
        mCallback.onSwitchResolution(path);
    }


}
