/*
 * Player overlay that inflates top and bottom control panels, a loading spinner, a state panel and
 * a live comment list, and switches them between pre-live, live, finished, disconnected and
 * on-demand layouts. The player drives it through the IController methods such as start,
 * updatePlayState and updateVideoProgress, while taps, clicks and seekbar drags are forwarded to
 * the IControllerCallback. Shared flags tie these paths together: startLiving gates the
 * tap-to-toggle gesture and the audience count, isLiveMode gates comment auto-scroll, and
 * isBottomItem with newCommentCount decide between scrolling and the new-message tip. setCallback
 * must run before any play-state update or click, because most of those paths call mCallback
 * without a null check.
 */
package com.branoro.liteavlib.widget;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Xfermode;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.branoro.liteavlib.ExLiveAVActivity;
import com.branoro.liteavlib.R;
import com.branoro.liteavlib.im.LiveCommentAdapter;
import com.branoro.liteavlib.im.UserComment;
import com.branoro.liteavlib.rest.RoomData;
import com.branoro.liteavlib.utils.LiveTimeUtil;
import com.branoro.liteavlib.widget.praise.TCHeartLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.math.BigDecimal;
import java.util.Map;

public class LPControllerWindowEx extends RelativeLayout implements IController, View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    /**
     * 顶部的控制面板
     */
    private View mTopContainer;
    /**
     * Shown and hidden together with mTopContainer in hide, show and the pre-live and finished
     * layouts.
     */
    private View mTopHolderView;

    /**
     * 底部的控制面板
     */
    private View mBottomContainer;

    /**
     * 视频加载的动画
     */
    private View mLoadingView;
    /**
     * 直播是否显示顶部和底部
     */
    private boolean isShowing = true;
    /**
     * Set by anchorMode() and never cleared here; while true, updatePlayState status 1 does not
     * re-show the play button.
     */
    private boolean anchorMode = false;
    /**
     * True from start() until liveNotStart or liveFinished; single taps toggle the panels only
     * while it is true.
     */
    private boolean startLiving = false;
    /**
     * Set false by playType(1); when false, scrollToBottom returns early and the drag flag is no
     * longer updated.
     */
    private boolean isLiveMode = true;

    private View ivStore;

    //底部面板
    private View lvSeekBar;
    private View lvBackPlay;
    private View fvComment;
    private View lvCommentNew;
    private View lvRefresh;
    private View lvVideoInfo;

    //顶部面板
    private View ivClose;
    private TextView tvVideoTitle;
    private View ivShow;
    private TextView tvVideoCount;
    private View lvVideoState;
    private ImageView ivVideoState;
    private TextView tvVideoState;
    private View tvFloat;

    private ImageView ivVideoThumb;
    private TextView tvVideoTime;
    private TextView tvVideoSummary;

    private View mLikeLayout;
    private TextView mLikeNumText;

    private TCHeartLayout mHeartLayout;

    private RecyclerView mCommentList;
    private LinearLayoutManager mLinearLayoutManager;
    private LiveCommentAdapter mCommentAdapter;
    private TextView tvCommentNew;
    private TextView tvComment;
    private ImageView ivPlayState;

    private IControllerCallback mCallback;

    private TextView mCurrentText, mDurationText;
    private SeekBar seekbar;
    /**
     * Last reported position, clamped to zero or more; onStopTrackingTouch treats seekbar units as
     * milliseconds.
     */
    private long mProgress;
    private long mDuration;
    /**
     * True while the user drags the comment list in live mode, which blocks auto-scroll until the
     * list goes idle.
     */
    private boolean listIsScroll;
    /**
     * Starts true so the first comments auto-scroll; onScrolled sets it from whether the last item
     * is fully visible.
     */
    private boolean isBottomItem = true;
    /**
     * Non-notice comments received while scrolled away from the bottom; shown in the new-message
     * tip.
     */
    private int newCommentCount = 0;
    private GestureDetector mGestureDetector;
    /**
     * True during a seekbar drag, so progress updates do not move the thumb under the finger.
     */
    private boolean mIsChangingSeekBarProgress;
    /**
     * Makes the seekbar max come only from the first progress update; later durations do not
     * change it.
     */
    private boolean mSeekbarInited;

    /**
     * Used to tell a real drag from a touch shorter than 10 ms.
     */
    private long startTrackingTime;
    private Map<String, String> mRecordMap;
    private String mCurrentCodeRateStr;

    public LPControllerWindowEx(Context context) {
        super(context);
        init(context);
    }

    public LPControllerWindowEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LPControllerWindowEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        initView(context);
        // onTouchEvent feeds every touch here; a confirmed single tap, not half of a double tap,
        // toggles the panels, and returning true marks the tap handled.
        mGestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (startLiving) {
                    toggle();
                }
                return true;
            }
        });
        mGestureDetector.setIsLongpressEnabled(false);//长按不识别
    }

    private void initView(Context context) {
        // Inflating with this as root attaches the layout's children to this view, which the
        // findViewById calls below rely on.
        LayoutInflater.from(context).inflate(R.layout.view_window_controller_ex, this);
        mTopContainer = findViewById(R.id.rl_top);
        mTopHolderView = findViewById(R.id.view_top_holder);
        mBottomContainer = findViewById(R.id.ll_bottom);
        mLoadingView = findViewById(R.id.lv_controller_loading);
        ivClose = findViewById(R.id.iv_close);
        lvBackPlay = findViewById(R.id.lv_back_play);
        tvVideoTitle = findViewById(R.id.tv_video_title);
        ivShow = findViewById(R.id.iv_show);
        tvVideoCount = findViewById(R.id.tv_count);

        lvVideoState = findViewById(R.id.lv_video_state);
        ivVideoState = findViewById(R.id.iv_video_state);
        tvVideoState = findViewById(R.id.tv_video_state);
        lvRefresh = findViewById(R.id.lv_refresh);
        lvVideoInfo = findViewById(R.id.lv_video_info);

        ivVideoThumb = findViewById(R.id.iv_video_thumb);
        tvVideoTime = findViewById(R.id.tv_video_time);
        tvVideoSummary = findViewById(R.id.tv_video_summary);

        mLikeNumText = findViewById(R.id.lv_like_num_text);

        mLikeLayout = findViewById(R.id.lv_like_layout);
        mHeartLayout = findViewById(R.id.heart_layout);

        mCommentList = findViewById(R.id.rv_comment);
        lvCommentNew = findViewById(R.id.lv_comment_new);
        tvCommentNew = findViewById(R.id.tv_comment_new);

        fvComment = findViewById(R.id.fv_comment);
        tvComment = findViewById(R.id.tv_comment);

        lvSeekBar = findViewById(R.id.lv_seekbar);
        ivPlayState = findViewById(R.id.iv_play_state);
        mCurrentText = findViewById(R.id.tv_start_time);
        mDurationText = findViewById(R.id.tv_end_time);
        seekbar = findViewById(R.id.seekbar);
        ivStore = findViewById(R.id.iv_store);
        tvFloat = findViewById(R.id.tv_float);

        ivStore.setOnClickListener(this);
        lvCommentNew.setOnClickListener(this);
        lvRefresh.setOnClickListener(this);
        ivPlayState.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        fvComment.setOnClickListener(this);
        mLikeLayout.setOnClickListener(this);
        // The bottom panel has no case in onClick, but making it clickable lets it consume taps on
        // its background, so they do not reach onTouchEvent and hide the panels.
        mBottomContainer.setOnClickListener(this);
        tvFloat.setOnClickListener(this);


        seekbar.setOnSeekBarChangeListener(this);
        initListView();
    }

    private void initListView() {
        mCommentAdapter = new LiveCommentAdapter(getContext());
        // Must be a LinearLayoutManager, because onScrolled casts the list's layout manager to
        // one.
        mLinearLayoutManager = new ExLiveAVActivity.SmoothScrollLayoutManager(getContext());
        mCommentList.setLayoutManager(mLinearLayoutManager);
        mCommentList.setAdapter(mCommentAdapter);
        // The gradient runs from transparent at y 0 to opaque black at y 100 and clamps to black
        // beyond that, so with DST_IN the top 100 pixels of comments fade out toward the top edge.
        int[] colors = new int[]{0, Color.BLACK};

        final LinearGradient linearGradient = new LinearGradient(0, 0,
                0, 100, colors, null, Shader.TileMode.CLAMP);

        final Paint paint = new Paint();
        final Xfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
        paint.setXfermode(xfermode);

        mCommentList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.onDrawOver(c, parent, state);
                paint.setXfermode(xfermode);
                paint.setShader(linearGradient);
                // DST_IN keeps the layer's pixels scaled by the mask alpha; the band from 100 to
                // 200 has alpha 1, so only the top 100 pixels fade.
                c.drawRect(0, 0, parent.getRight(), 200, paint);

                paint.setXfermode(null);
                // Composites the layer opened in onDraw; onDraw runs before the items are drawn
                // and onDrawOver after, so each frame pairs one saveLayer with this restore.
                c.restoreToCount(layerId);
            }

            @Override
            public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.onDraw(c, parent, state);
                // Redirects the item drawing that follows into an offscreen layer; the id is kept
                // in a field so onDrawOver can restore it.
                layerId = c.saveLayer(0, 0, parent.getWidth(), parent.getHeight(), paint, Canvas.ALL_SAVE_FLAG);
            }

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
            }
        });

        mCommentAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                // When the list was at the bottom the new comment is scrolled into view; otherwise
                // the tip shows newCommentCount, for example 3 comments arriving while scrolled up
                // give a tip with 3.
                if (isBottomItem) {
                    scrollToBottom();
                } else {
                    showNewMsgTip();
                }
            }
        });

        listenListScroll();
    }

    private int layerId;

    private void listenListScroll() {
        mCommentList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (isLiveMode) {
                    // SCROLL_STATE_SETTLING leaves the flag as it was, so a fling keeps blocking
                    // auto-scroll until the list reaches idle.
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        listIsScroll = true;
                    } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        listIsScroll = false;
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                int findLastCompletelyVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
                // On an empty list both sides are -1, so an empty list counts as being at the
                // bottom; reaching the bottom also hides the tip.
                if (findLastCompletelyVisibleItemPosition == layoutManager.getItemCount() - 1) {
                    isBottomItem = true;
                    lvCommentNew.setVisibility(View.GONE);
                } else {
                    isBottomItem = false;
                }
            }
        });
    }

    private void showNewMsgTip() {
        // The tip appears only for a positive count; a count of zero hides it.
        if (newCommentCount > 0) {
            lvCommentNew.setVisibility(View.VISIBLE);
            tvCommentNew.setText(String.format(getResources().getString(R.string.new_comment_tips), newCommentCount));
        } else {
            lvCommentNew.setVisibility(View.GONE);
        }
    }

    /**
     * Resets the counter and hides the tip only when it goes on to scroll; in on-demand mode or
     * during a drag nothing changes.
     */
    public void scrollToBottom() {
        if (!isLiveMode)
            return;
        if (listIsScroll)
            return;
        newCommentCount = 0;
        lvCommentNew.setVisibility(View.GONE);
        if (mCommentList != null && mCommentAdapter != null) {
            // Posting defers the scroll to a later message on this thread's looper, so it runs
            // after the current insertion notification has finished.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    mCommentList.scrollToPosition(mCommentAdapter.getItemCount() - 1);
                }
            });
        }
    }

    /**
     * Uses GONE, so hidden views give up their space, unlike toggleViewAndEnable, which uses
     * INVISIBLE.
     */
    private void toggleView(View v, boolean flag) {
        v.setVisibility(flag ? View.VISIBLE : View.GONE);
    }

    private void onLoading(boolean flag) {
        // Disables the play button while buffering so it cannot be pressed in that state.
        ivPlayState.setEnabled(!flag);
    }

    private boolean mForbidConnect;

    @Override
    public void updateConnectStatus(int status) {

    }

    @Override
    public void updatePlayState(int status) {
        // Every status first clears the spinner and re-enables the button, so only status 3 leaves
        // loading shown; unlisted statuses do nothing more.
        toggleView(mLoadingView, false);
        onLoading(false);
        if (status == 1) {
            //开始播放
            mCallback.toggleNoLiveBg(false);
            // In anchor mode the play button stays hidden even when playback starts.
            if (!anchorMode) {
                toggleView(ivPlayState, true);
            }
            ivPlayState.setImageResource(R.mipmap.ic_lite_live_pause);
        } else if (status == 3) {
            //缓冲中
            toggleView(mLoadingView, true);
            onLoading(true);
        } else if (status == 2) {
            ivPlayState.setImageResource(R.mipmap.ic_lite_live_start);
        } else if (status == 4) {
            ivPlayState.setImageResource(R.mipmap.ic_lite_live_start);
        } else if (status == 5) {
            //视频流停止
            ivPlayState.setImageResource(R.mipmap.ic_lite_live_start);
            mCallback.toggleNoLiveBg(true);
            // Status 5 shows the no-live background and the failure panel with its refresh button.
            liveDisConnect();
        }
    }

    @Override
    public void updateVodPlayState(int status) {
        // Unlike the live path, the spinner is cleared only for statuses 1 and 6, so 2 and 4 only
        // swap the play icon and leave any spinner as it was.
        if (status == 1) {
            //开始播放
            toggleView(mLoadingView, false);
            onLoading(false);
            mCallback.toggleNoLiveBg(false);
            toggleView(ivPlayState, true);
            toggleView(lvSeekBar, true);
            ivPlayState.setImageResource(R.mipmap.ic_lite_live_pause);
        } else if (status == 3) {
            //缓冲中
            toggleView(mLoadingView, true);
            onLoading(true);
        } else if (status == 2) {
            ivPlayState.setImageResource(R.mipmap.ic_lite_live_start);
        } else if (status == 4) {
            ivPlayState.setImageResource(R.mipmap.ic_lite_live_start);
        } else if (status == 6) {
            //加载
            toggleView(mLoadingView, false);
            onLoading(false);
        }

    }

    /**
     * 隐藏顶部和底部面板
     */
    @Override
    public void hide() {
        mTopContainer.setVisibility(GONE);
        mTopHolderView.setVisibility(View.GONE);
        mBottomContainer.setVisibility(GONE);
        // The comment list and tip are hidden with the panels; isShowing records the result for
        // toggle.
        mCommentList.setVisibility(GONE);
        lvCommentNew.setVisibility(GONE);
        isShowing = false;
    }

    /**
     * 显示顶部和底部面板
     */
    @Override
    public void show() {
        mTopContainer.setVisibility(VISIBLE);
        mTopHolderView.setVisibility(View.VISIBLE);
        mBottomContainer.setVisibility(VISIBLE);
        mCommentList.setVisibility(VISIBLE);
        // Rebuilt from newCommentCount rather than simply made visible, so the tip returns only if
        // there are unseen comments.
        showNewMsgTip();
        isShowing = true;
    }

    @Override
    public void playType(int playType) {
        // 1 selects on-demand playback with the seekbar and back-play views; any other value
        // selects live, with comment input, likes and hearts.
        if (playType == 1) {
            isLiveMode = false;
            toggleView(fvComment, false);
            toggleView(lvSeekBar, true);
            toggleView(mLikeLayout, false);
            toggleView(lvBackPlay, true);
            toggleView(mHeartLayout, false);
        } else {
            isLiveMode = true;
            toggleView(lvSeekBar, false);
            toggleView(fvComment, true);
            toggleView(mLikeLayout, true);
            toggleView(lvBackPlay, false);
            toggleView(mHeartLayout, true);
        }
    }

    @Override
    public void liveMode(int liveMode) {
        // 1 shows the play button; any other value hides it.
        if (liveMode == 1)
            ivPlayState.setVisibility(View.VISIBLE);
        else
            ivPlayState.setVisibility(View.GONE);
    }


    /**
     * 设置标题
     *
     * @param title 标题
     */
    @Override
    public void setTitle(String title) {
        tvVideoTitle.setText(title);
    }

    /**
     * 设置播放状态
     */
    @Override
    public void setIsPlaying(boolean isPlaying) {
        ivPlayState.setImageResource(isPlaying ? R.mipmap.ic_lite_live_pause : R.mipmap.ic_lite_live_start);
    }

    /**
     * 设置观看人数
     *
     * @param count 数量
     */
    @Override
    public void updateAudienceNum(String count) {
        // The count is shown only after start(), but the text is always updated so it is current
        // when shown.
        if (startLiving) {
            toggleView(ivShow, true);
            toggleView(tvVideoCount, true);
        } else {
            toggleView(ivShow, false);
            toggleView(tvVideoCount, false);
        }
        tvVideoCount.setText(count);
    }

    @Override
    public void setLikes(String likes) {
        toggleView(mLikeNumText, true);
        mLikeNumText.setText(likes);
    }

    /**
     * Clearing both enabled and clickable stops taps on the comment entry from reaching onClick;
     * the text stays visible either way.
     */
    public void setCommentsState(boolean state, String text) {
        fvComment.setEnabled(state);
        fvComment.setClickable(state);
        tvComment.setText(text);
    }

    public void addComment(UserComment comment) {
        // Notices leave the counter unchanged; at the bottom the counter resets to 0, and it is
        // updated before the comment reaches the adapter.
        if (!comment.isNotice()) {//非公告消息才有计数
            if (!isBottomItem)
                ++newCommentCount;
            else
                newCommentCount = 0;
        }
        mCommentAdapter.add(comment);
    }

    @Override
    public void updateVideoProgress(long current, long duration) {
        // The max is cast to int once, from the first duration received.
        if (!mSeekbarInited) {
            seekbar.setMax((int) duration);
            mSeekbarInited = true;
        }
        mProgress = current <= 0 ? 0 : current;
        mDuration = duration <= 0 ? 0 : duration;
        mCurrentText.setText(LiveTimeUtil.formattedTime(mProgress));
        // Duration 0 gives ratio 1 and position 0 gives ratio 0; for example 30000 of 120000 gives
        // 0.25 and moves the thumb to 30000.
        float progressRatio = mDuration > 0 ? ((float) mProgress) / mDuration : 1;
        progressRatio = mProgress == 0 ? 0 : progressRatio;
        // A position past the duration, such as 130000 of 120000 (1.08), updates neither the thumb
        // nor the duration text.
        if (progressRatio >= 0 && progressRatio <= 1) {
            if (!mIsChangingSeekBarProgress) {
                seekbar.setProgress((int) current);
            }
            mDurationText.setText(LiveTimeUtil.formattedTime(mDuration));
        }
    }

    @Override
    public void anchorMode() {
        anchorMode = true;
        // INVISIBLE keeps the play button and seekbar in the layout while hiding them, and
        // disabling them stops them from taking input.
        toggleViewAndEnable(false, ivPlayState, lvSeekBar);
    }

    /**
     * 是否显示
     *
     * @param flag 是否显示
     */
    private void toggleViewAndEnable(boolean flag, View... views) {
        for (View view : views
        ) {
            view.setVisibility(flag ? View.VISIBLE : View.INVISIBLE);
            view.setEnabled(flag);
        }
    }

    @Override
    public void start() {
        // Marks the live stream as running, shows the panels and replaces the pre-live info and
        // state panels with playback controls.
        startLiving = true;
        show();
        toggleView(ivPlayState, true);
        toggleView(lvSeekBar, true);
        toggleView(fvComment, true);
        toggleView(lvVideoInfo, false);
        toggleView(lvVideoState, false);
        toggleView(ivShow, true);
        toggleView(tvVideoCount, true);
        setDanmu(true);
        if (null != mRecordMap) {
            mRecordMap.size();
        }
    }

    @Override
    public void liveNotStart() {
        // Hides the panels, spinner and playback controls and shows the no-live background; the
        // top bar stays hidden in this form.
        startLiving = false;
        hide();
        toggleView(mLoadingView, false);
        mCallback.toggleNoLiveBg(true);
        toggleView(ivPlayState, false);
        toggleView(lvSeekBar, false);
        toggleView(lvVideoState, false);
        toggleView(ivShow, false);
        toggleView(tvVideoCount, false);
    }

    @Override
    public void liveNotStart(RoomData roomData) {
        // Runs the plain layout first, then brings back the top bar with an info card built from
        // the room data.
        liveNotStart();
        toggleView(mTopContainer, true);
        toggleView(mTopHolderView, true);
        toggleView(lvVideoInfo, true);
        Glide.with(getContext()).load(roomData.getFirstPicUrl()).into(ivVideoThumb);
        // String concatenation turns any value returned here into text.
        tvVideoTime.setText(roomData.getStartTime() + "");
        tvVideoSummary.setText(roomData.getDescription() + "");
    }

    @Override
    public void liveFinished(String message) {
        startLiving = false;
        hide();
        toggleView(mTopContainer, true);
        toggleView(mTopHolderView, true);
        toggleView(mLoadingView, false);
        mCallback.toggleNoLiveBg(true);
        toggleView(ivPlayState, false);
        toggleView(lvSeekBar, false);
        toggleView(lvVideoInfo, false);
        toggleView(ivShow, false);
        toggleView(tvVideoCount, false);
        toggleView(lvVideoState, true);
        toggleView(ivVideoState, true);
        // The refresh button stays hidden because a finished live offers no retry, unlike
        // liveDisConnect.
        toggleView(lvRefresh, false);
    }

    @Override
    public void liveFinished(String message, boolean building) {
        liveFinished(message);
        ivVideoState.setImageResource(building ? R.mipmap.ic_lite_live_video_build : R.mipmap.ic_lite_live_video_finish);
        tvVideoState.setText(message);
    }

    /**
     * Shows the failure text with the refresh button and no state icon; clickRefresh hides this
     * panel again and calls onRefresh.
     */
    private void liveDisConnect() {
        toggleView(mLoadingView, false);
        toggleView(lvVideoState, true);
        toggleView(ivVideoState, false);
        toggleView(lvRefresh, true);
        tvVideoState.setText(R.string.live_loading_fail);
    }

    @Override
    public void VideoFinish(String message) {
        mCallback.toggleNoLiveBg(true);
    }

    @Override
    public void setMute(boolean flag) {
    }

    @Override
    public void setShowStore(boolean show) {
        toggleView(ivStore, show);
    }

    @Override
    public void forbidConnect(boolean forbid) {
        mForbidConnect = forbid;
    }

    /**
     * 切换顶部和底部面板的显示
     */
    private void toggle() {
        if (isShowing) {
            hide();
        } else {
            show();
        }
    }

    /**
     * 设置回掉接口
     *
     * @param callback 回掉
     */
    public void setCallback(IControllerCallback callback) {
        mCallback = callback;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.lv_refresh) {
            clickRefresh();
        } else if (id == R.id.iv_play_state) {
            mCallback.onTogglePlay();
        } else if (id == R.id.iv_close) {
            mCallback.onClickBack();
        } else if (id == R.id.lv_like_layout) {
            clickLike();
        } else if (id == R.id.fv_comment) {
            mCallback.onClickInputComment();
        } else if (id == R.id.lv_comment_new) {
            clickNewComment();
        } else if (id == R.id.iv_store) {
            clickStore();
        } else if (id == R.id.tv_float) {
            clickFloat();
        } else if (id == R.id.lv_controller_connect) {
            // The context is cast to Activity, so this branch needs the view to be hosted directly
            // in an activity.
            RxPermissions rxPermission = new RxPermissions((Activity) getContext());
            rxPermission.request(Manifest.permission.RECORD_AUDIO).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean granted) throws Exception {
                    // onClickConnect runs only when the microphone permission is granted; a denial
                    // or an error does nothing.
                    if (granted) {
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
        }
    }

    private void clickRefresh() {
        toggleView(lvVideoState, false);
        mCallback.onRefresh();
    }

    private void clickLike() {
        // Plays the local heart animation before reporting the like through the callback.
        mHeartLayout.addFavor();
        mCallback.onClickLick();
    }

    private void clickNewComment() {
        // Clearing the drag flag first stops scrollToBottom from returning early if a drag left it
        // set.
        listIsScroll = false;
        scrollToBottom();
    }

    private void clickStore() {
        mCallback.onClickStore();
    }

    private void clickFloat() {
        mCallback.onClickFloat();
    }

    private void toggleDanmu() {
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mGestureDetector != null) {
            mGestureDetector.onTouchEvent(event);
        }
        // Returning true keeps this view receiving the rest of each gesture after ACTION_DOWN,
        // which the detector needs to recognize taps.
        return true;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        mIsChangingSeekBarProgress = true;
        startTrackingTime = System.currentTimeMillis();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        long now = System.currentTimeMillis();
        long interval = now - startTrackingTime;
        // A touch shorter than 10 ms is not treated as a drag: the flag is cleared and no seek is
        // sent.
        if (interval < 10) {
            mIsChangingSeekBarProgress = false;
            return;
        }
        int progress = seekBar.getProgress();
        int max = seekBar.getMax();
        if (progress >= 0 && progress <= max) {
            if (null != mCallback) {
                // Divides progress by 1000 to three decimals, for example 65432 becomes 65.432.
                // ROUND_FLOOR never applies: an integer divided by 1000 is always exact at this
                // scale.
                BigDecimal progressValue = new BigDecimal(progress);
                BigDecimal divisor = new BigDecimal(1000);
                float time = progressValue.divide(divisor, 3, BigDecimal.ROUND_FLOOR).floatValue();
                // The position in seconds is sent to onSeekTo, and then onResume is called.
                mCallback.onSeekTo(time);
                mCallback.onResume();
            }
        }
        // Cleared last so progress updates move the thumb again after the seek.
        mIsChangingSeekBarProgress = false;
    }


    public void setRecordMap(Map<String, String> recordMap, String currentCodeRateStr) {
        // An empty map is ignored, and the earlier map and rate string are kept.
        if (recordMap.size() > 0) {
            mCurrentCodeRateStr = currentCodeRateStr;
            mRecordMap = recordMap;
        }
    }

    public void setRecTag() {


    }

    @Override
    public void setDanmu(boolean isOpen) {

    }

    @Override
    public void setDanmuBackGround(boolean isShow) {
    }
}
