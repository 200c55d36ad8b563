/*
 * Shows a live stream or the recording of a finished one, with comments, danmaku, likes and a
 * request to connect with the presenter. Start-up runs as a chain: onCreate reads the viewer's
 * identity from the intent and caches it in IMManager, initViews wires the player, initData
 * fetches user info only when none is cached, and getLiveData sends an entry record and loads the
 * room, after which startLiving branches on the room status. Live rooms join an IM group, and
 * onMessage handles its custom messages to update comments, like counts, comment and connect
 * permissions and the room status. Likes are batched and sent five seconds after the last tap, and
 * sensor rotation is debounced by 200 ms. A bound service can carry the player into a floating
 * window; while it is bound, pause and resume leave playback alone.
 */
package com.branoro.liteavlib;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.drarezo.aop.LiveAspect;
import com.drarezo.base.LifecycleActivity;
import com.drarezo.http.result.Result;
import com.drarezo.util.KeyboardUtils;
import com.drarezo.util.ToastUtils;
import com.branoro.commonui.CommonApplication;
import com.branoro.liteavlib.events.LiveAVCloseEvent;
import com.branoro.liteavlib.events.VideoStateEvent;
import com.branoro.liteavlib.im.CustomMessage;
import com.branoro.liteavlib.im.IMManager;
import com.branoro.liteavlib.im.UserComment;
import com.branoro.liteavlib.rest.AddCommentRequest;
import com.branoro.liteavlib.rest.CommentData;
import com.branoro.liteavlib.rest.LiteLiveBean;
import com.branoro.liteavlib.rest.PraiseRequest;
import com.branoro.liteavlib.rest.RecordDeviceInfoRequest;
import com.branoro.liteavlib.rest.RecordRequest;
import com.branoro.liteavlib.rest.RecordUserRequest;
import com.branoro.liteavlib.rest.RoomData;
import com.branoro.liteavlib.rest.UserInfoData;
import com.branoro.liteavlib.rest.UserInfoRequest;
import com.branoro.liteavlib.service.FloatVideoWindowService;
import com.branoro.liteavlib.widget.LivePlayerViewEx;
import com.branoro.liteavlib.widget.OnLivePlayerViewCallback;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMGroupTipsElem;
import com.tencent.imsdk.TIMMessagePriority;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.rtmp.ui.TXCloudVideoView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频直播观看和回放界面
 */

public class ExLiveAVActivity extends LifecycleActivity implements View.OnClickListener, OnLivePlayerViewCallback, IMManager.MessageListener {
    private final static String TAG = ExLiveAVActivity.class.getSimpleName();

    /**
     * Requested page size for stored comments; at this size one page request asks for every
     * comment in the time range.
     */
    private static final int DANMU_PAGE_SIZE = Integer.MAX_VALUE;
    private static final int COMMENT_PAGE_SIZE = 50;
    /**
     * Like total shown on screen; praise results are merged in by taking the larger value, and
     * setPraiseNum ignores values below it.
     */
    private long mCurrentLikeNum = 0;

    /**
     * Full-screen play mode reported by the player view callbacks. The values 2 and 3 make
     * setScreenOrientation drop sensor readings until the device reaches a matching orientation,
     * after which it is reset to 1.
     */
    private int mOrientationFrom = 1;

    /**
     * Last orientation mode taken from the sensor (1, 2, 4 or 5, as mapped in orientationChanged);
     * a repeated reading of the same mode is dropped.
     */
    private int orientationMode = 1;

    private LivePlayerViewEx mPlayerView;

    private OrientationEventListener mOrientationListener;
    private Handler mHandler = new Handler();
    /**
     * Applies orientationMode to the player once the 200 ms delay set in setScreenOrientation has
     * passed, and only when system auto-rotate is on.
     */
    private Runnable screenRun = new Runnable() {
        public void run() {
            // 判断是否可以旋转屏幕
            if (!isScreenOrientationLocked()) {
                mPlayerView.switchPlayMode(orientationMode, 1);
            }
        }
    };
    private RelativeLayout mInputRl,rlComment;
    private EditText etComment;
    /**
     * Smallest soft-input height reported so far, used as the keyboard-closed baseline; 0 means no
     * report has arrived yet.
     */
    private int minHeightOfSoftInput = 0;

    private String mGroupId;

    private String mUserID;
    private String mNickname;
    private String mChannel;
    private String mDept;
    private String mAvatar;

    private String mTitleStr;
    private String mDescriptionStr;
    private String mUrl;
    /**
     * True for live playback and false for a finished recording; it decides whether audience
     * counts update and whether the IM group is quit on destroy.
     */
    private boolean isLiveMode = true;
    private String mLiveId;
    /**
     * When true, incoming IM messages are ignored and the live stream is not started for this
     * viewer.
     */
    private boolean isAnchor = false;
    private IMManager mIMManager;
    private RoomData mRoomData;
    private RecordRequest recordRequest;
    private String mRoomId;
    /**
     * Taps not yet sent to the server; praise sends this amount and then resets it to 0.
     */
    private long mClickLikeNum = 0;
    private Disposable danmuDispose;
    /**
     * Last stored-comment page loaded; 0 means the next load starts over and clears DanMuList.
     */
    private int mDanCurrentPage = 0;
    private List<CommentData.Comment> DanMuList = new ArrayList<>();
    /**
     * Stored comments grouped by whole seconds after the actual start time; HandleCommonTime
     * builds it and hands it to the player's danmaku view.
     */
    private Map<Integer, ArrayList<String>> DanMuMap;
    /**
     * Last page that loaded successfully; it is copied back into mDanCurrentPage before a retry.
     */
    private int mDanSuccessPage = 0;
    private boolean mDanRetried = false;
    private boolean mHasNextPage = true;
    private int mCurrentPage = 0;
    private Disposable praiseDispose;

    /**
     * Time of the last Enter key event in milliseconds; dispatchKeyEvent uses it to drop a second
     * Enter that comes within one second.
     */
    private long beginTime = 0;

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Lays content out behind a transparent status bar; FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is
        // required for setStatusBarColor to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        // 保持屏幕常亮；从而用户虽未对设备执行任何操作、系统仍继续运行
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        window.setStatusBarColor(Color.TRANSPARENT);
        setContentView(R.layout.activity_live);
        // Paired with the unregister in onDestroy; VideoStateEvent arrives through onEvent on the
        // main thread.
        EventBus.getDefault().register(this);
        // Sensor readings reach orientationChanged only while the global LiteAV.orientationEnable
        // flag is set; the listener is also disabled in onPause and enabled again in onResume.
        mOrientationListener = new OrientationEventListener(ExLiveAVActivity.this,
                SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(int x) {
                if (LiteAV.orientationEnable) {
                    orientationChanged(x);
                }
            }
        };
        // On a device without a usable orientation sensor the listener stays off, so the screen
        // never rotates from sensor input.
        if (mOrientationListener.canDetectOrientation()) {
            mOrientationListener.enable();
        } else {
            mOrientationListener.disable();
        }
        // 获取页面传值
        mNickname = getIntent().getStringExtra("nickname");
        mUserID = getIntent().getStringExtra("userID");
        mChannel = getIntent().getStringExtra("channel");
        mDept = getIntent().getStringExtra("dept");
        mLiveId = getIntent().getStringExtra("liveId");
        mAvatar = getIntent().getStringExtra("avatar");
        // The listener is set before any group is joined, so messages reach onMessage from the
        // first join onward.
        mIMManager = IMManager.getInstance();
        mIMManager.setMessageListener(this);

        // Caches the intent identity with fallbacks: an empty nickname becomes the user ID, and an
        // empty dept, channel or avatar becomes an empty string. getLiveData later reads these
        // values back.
        mIMManager.cacheUserInfo(mUserID,
                !TextUtils.isEmpty(mNickname) ? mNickname : mUserID,
                !TextUtils.isEmpty(mDept) ? mDept : "",
                !TextUtils.isEmpty(mChannel) ? mChannel : "",
                !TextUtils.isEmpty(mAvatar) ? mAvatar : "");

        initViews();
    }

    private void initViews() {
        mPlayerView = (LivePlayerViewEx) findViewById(R.id.lv_live_player_view);
        mInputRl = findViewById(R.id.rl_input);
        rlComment = findViewById(R.id.rl_comment);
        etComment = findViewById(R.id.et_comment);

        mPlayerView.setPlayerViewCallback(this);
        // Tapping the input overlay closes it; the soft-input listener and dispatchKeyEvent reuse
        // this by calling performClick.
        mInputRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput();
            }
        });
        // The first reported height becomes the baseline, and later reports can only lower it.
        // When KeyboardUtils, checking against the baseline plus one pixel, says input is no
        // longer visible, the overlay is closed, so it does not stay open after the keyboard goes
        // away by other means.
        KeyboardUtils.registerSoftInputChangedListener(this, new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                if (minHeightOfSoftInput == 0) {
                    minHeightOfSoftInput = height;
                } else {
                    minHeightOfSoftInput = Math.min(height, minHeightOfSoftInput);
                    if (!KeyboardUtils.isSoftInputVisible(ExLiveAVActivity.this, minHeightOfSoftInput + 1)) {
                        mInputRl.performClick();
                    }
                }
            }
        });
        // The store entry follows isLiveWares, whose answer comes from LiveAspect; it is set
        // before data loading begins.
        if (isLiveWares()){
            mPlayerView.setShowStore(true);
        }else{
            mPlayerView.setShowStore(false);
        }
        initData();
    }

    @Override
    public void onClick(View view) {

    }


    private void initData() {
        // 缓存群组消息需要的用户信息
        if (!mIMManager.hasUserCached()) {
            UserInfoRequest request = new UserInfoRequest();
            UserInfoRequest.Header header = new UserInfoRequest.Header();
            header.setSourceSys("liveList");
            header.setUserId(CommonApplication.getApp().getLastUid());
            request.setHeader(header);
            LiteLiveBean.getInstance()
                    .getUserInfo(getApplicationContext(), request)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError(new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            mIMManager.cacheUserInfo(CommonApplication.getApp().getLastUid(),
                                    CommonApplication.getApp().getLastUid(),
                                    "",
                                    mChannel,
                                    "");
                            getLiveData();
                        }
                    })
                    .subscribe(new Consumer<UserInfoData>() {
                        @Override
                        public void accept(UserInfoData userInfoData) throws Exception {
                            String lastUid = CommonApplication.getApp().getLastUid();
                            String userName = lastUid;
                            if (userInfoData.getContent() != null
                                    && !TextUtils.isEmpty(userInfoData.getContent().getSetsOfBooksName())) {
                                userName = userInfoData.getContent().getSetsOfBooksName();
                            }

                            mIMManager.cacheUserInfo(lastUid,
                                    userName,
                                    "",
                                    mChannel,
                                    "");
                            getLiveData();
                        }
                    }, throwable -> Log.e(TAG, "getUserInfo: " + throwable.getMessage()));
        } else {
            getLiveData();
        }

    }

    /**
     * Maps sensor degrees to a mode in 20-degree bands: 81 to 99 gives 5, 171 to 189 gives 4, 261
     * to 279 gives 2, and below 10 or above 350 gives 1. A reading between bands, for example 45,
     * leaves the mode unchanged, so a tilted device does not flip the view.
     */
    private void orientationChanged(int x) {
        // Unknown readings, reported when the device lies flat, are ignored.
        if (x == OrientationEventListener.ORIENTATION_UNKNOWN) {
            return;
        }
        if (x <= 350 && x >= 10) {
            if (x > 80 && x < 100) {
                // lanscape reverse
                setScreenOrientation(5);
            } else if (x > 170 && x < 190) {
                // portrait reverse
                setScreenOrientation(4);
            } else if (x > 260 && x < 280) {
                // lanscape
                setScreenOrientation(2);
            }
        } else {
            setScreenOrientation(1);
        }
    }

    /**
     * Filters and debounces sensor modes before screenRun applies them. While mOrientationFrom is
     * 2, readings are dropped until mode 2 arrives; while it is 3, until mode 1 arrives. That
     * reading resets the flag to 1 and is itself dropped. Otherwise a new mode replaces any
     * pending switch, so only the latest mode reaches the player, 200 ms after the last change.
     */
    private void setScreenOrientation(int mode) {
        if (mOrientationFrom == 2) {
            if (mode == 2) {
                // 全屏时，只有当手机第一次重力方向为横屏时才去重置标志位
                mOrientationFrom = 1;
            }
            return;
        }

        if (mOrientationFrom == 3) {
            if (mode == 1) {
                // 全屏时，只有当手机第一次重力方向为竖屏时才去重置标志位
                mOrientationFrom = 1;
            }
            return;
        }

        if (orientationMode == mode) {
            return;
        }

        orientationMode = mode;

        // 延时
        mHandler.removeCallbacks(screenRun);
        mHandler.postDelayed(screenRun, 200);
    }

    /**
     * Reads the system auto-rotate setting, where 0 means rotation is locked. If the setting
     * cannot be read, rotation is treated as locked and screenRun does nothing.
     */
    private boolean isScreenOrientationLocked() {
        boolean isLocked = true;

        // 判断系统是否已经开启了屏幕旋转
        try {
            isLocked = Settings.System.getInt(getApplicationContext().getContentResolver(),
                    Settings.System.ACCELEROMETER_ROTATION) == 0;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }

        return isLocked;
    }

    private void getLiveData() {
        // Reads the identity back from IMManager, so the cached values, whether from the intent or
        // from initData, are used for the records and for every later message.
        mNickname = mIMManager.getNickname();
        mUserID = mIMManager.getUserID();
        mChannel = mIMManager.getChannel();
        mDept = mIMManager.getDept();
        mAvatar = mIMManager.getAvatar();


        // Kept in a field so onBackPressed can send the same record again with type EXIT.
        recordRequest = new RecordRequest();
        RecordDeviceInfoRequest recordDeviceInfoRequest = new RecordDeviceInfoRequest();
        RecordUserRequest recordUserRequest = new RecordUserRequest();

        recordUserRequest.setUid(mUserID);
        recordUserRequest.setStaffNo(mUserID);
        recordUserRequest.setDept(mDept);
        recordUserRequest.setUserName(mNickname);

        recordDeviceInfoRequest.setPlatform("APP");
        recordDeviceInfoRequest.setChannel(mChannel);

        recordRequest.setDeviceInfo(recordDeviceInfoRequest);
        recordRequest.setUser(recordUserRequest);

        recordRequest.setType("ENTER");
        recordRequest.setTargetId(mLiveId);
        // The result of the entry record is ignored and errors are only logged.
        LiteLiveBean.getInstance()
                .putRecord(getApplicationContext(), recordRequest)
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> { }, throwable -> Log.e(TAG, "putRecord: " + throwable.getMessage()));
        LiteLiveBean.getInstance()
                .getLiveData(getApplicationContext(), mLiveId)
                .subscribeOn(Schedulers.io())
                .compose(this.<Result<RoomData>>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        loadDataTime += 1;
                    }
                })
                .subscribe(new Consumer<Result<RoomData>>() {
                    @Override
                    public void accept(Result<RoomData> roomDataResult) throws Exception {
                        // Any code other than 0 shows the not-started view with the server's
                        // message, and playback does not start.
                        if (roomDataResult.getCode() == 0) {
                            mRoomData = roomDataResult.getData();
                            startLiving();
                        } else {
                            mPlayerView.liveNotStart();
                            ToastUtils.showLong(ExLiveAVActivity.this, roomDataResult.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed request is retried once: the first failure (count 1) calls
                        // getLiveData again, which also sends the ENTER record again, and the
                        // second failure (count 2) shows the not-started view.
                        if (loadDataTime > 1) {
                            mPlayerView.liveNotStart();
                        } else {
                            getLiveData();
                        }
                    }
                });

    }


    /**
     * Branches on the room status string: NotStart shows the waiting view, Started plays the live
     * stream and Finished plays the recording; any other status only sets the title and like
     * count. NotStart and Started both join the IM group, so a later start message can reach
     * onMessage, while Finished does not join.
     */
    private void startLiving() {
        mTitleStr = mRoomData.getLiveName();
        mDescriptionStr = mRoomData.getDescription();
        mPlayerView.setTitle(mTitleStr);
        mGroupId = mRoomData.getChatRoomId();
        // Concatenation turns the numeric ID into the string used by initWatch and by praise
        // requests.
        mRoomId = mRoomData.getId() + "";
        getPraiseNum();
        if (TextUtils.equals(mRoomData.getStatus(), "NotStart")) {
            mPlayerView.liveNotStart(mRoomData);
            // 设置视频是否支持录制
            if (mRoomData.getSupportRecord()) {
                mPlayerView.setRecTag();
            }
            joinIMGroup();
        } else if (TextUtils.equals(mRoomData.getStatus(), "Started")) {
            // 直播中
            joinIMGroup();
            if (mRoomData.getSupportRecord()) {
                mPlayerView.setRecTag();
            }
            // 开启弹幕
            LiteAV.danmuEnable = true;


            if (mRoomData.getRecordMap() != null) {
                // The stream URL is looked up with the code rate as a string key; for example,
                // code rate 2 reads key "2".
                mUrl = mRoomData.getRecordMap().get(mRoomData.getCodeRate() + "");
            }
            //直播中时，判断是否支持多码率
            if (LiteAV.resolutionEnable) {
                mPlayerView.setRecordMap(mRoomData.getRecordMap(), mRoomData.getCodeRate() + "");
            }
            // 防止视频码率获取不到,没有源地址异常问题
            if (TextUtils.isEmpty(mUrl)) {
                mUrl = mRoomData.getStreamBypassUrl();
            }
            isLiveMode = true;
            mCurrentLikeNum = mRoomData.getPraiseAmount();
            // With neither a mapped URL nor a bypass URL, the room is shown as not started instead
            // of playing.
            if (TextUtils.isEmpty(mUrl)) {
                mPlayerView.liveNotStart(mRoomData);
            } else {
                startWatch();
            }
            // A non-empty room notice is added to the comment list as a notice entry.
            addNotice(mRoomData.getNotice());
        } else if (TextUtils.equals(mRoomData.getStatus(), "Finished")) {
            // 点播
            mUrl = mRoomData.getVideoUrl();
            mPlayerView.setLikes(mRoomData.getPraiseAmount());
            mPlayerView.updateAudienceNum(mRoomData.getActualAudienceAmount());
            // With isLiveMode false, group tips and member counts no longer update the audience
            // number set just above.
            isLiveMode = false;
            if (TextUtils.isEmpty(mUrl)) {
                // 直播生成视频失败
                if (mRoomData.getSupportRecord()) {
                    // An empty video URL means there is nothing to play. The message shown depends
                    // on whether recording is supported, and liveFinished then closes any open
                    // bottom sheets.
                    mPlayerView.liveFinished(getResources().getString(R.string.lv_video_build_tips),
                        mRoomData.getSupportRecord());
                } else {
                    mPlayerView.liveFinished(getResources().getString(R.string.lv_live_finish_tips),
                        mRoomData.getSupportRecord());
                }

                liveFinished();
            } else {
                startWatch();
            }
        }
    }


    private void addNotice(String notice) {
        // Empty notices are skipped; a notice entry carries no name or avatar.
        if (!TextUtils.isEmpty(notice)){
            UserComment comment = new UserComment();
            comment.setContent(notice);
            comment.setNotice(true);
            comment.setName("");
            comment.setAvatar("");
            addComment(comment);
        }
    }

    /*开始播放*/
    private void startWatch() {
        // Recordings start VOD playback and load stored comments as danmaku. Live rooms start the
        // stream unless isAnchor is set, then apply the like count and comment permissions;
        // connecting is forbidden when the room's call status is false.
        if (!isLiveMode) {
            mPlayerView.initVodWatch(mUrl);
            hideSoftInput();
            loadAllComments();

        } else {
            if (!isAnchor) {
                mPlayerView.initWatch(mUrl, mUserID, mRoomId, mRoomData.getPresenterUid(),mRoomData.getStreamId(),mRoomData.getCodeRate());
            }
            getPraiseNum();
            isForbidComments();
            mPlayerView.forbidConnect(!mRoomData.isCallStatus());
        }
        mPlayerView.setTitle(mTitleStr);
        setPraiseNum(mCurrentLikeNum);
    }


    /**
     * A non-zero server amount replaces the local total. When the server reports zero, unsent taps
     * can raise it: with current 3 and 5 pending taps the total becomes 5. Nothing happens before
     * room data exists.
     */
    private void getPraiseNum() {
        if (mRoomData == null) {
            return;
        }
        if (mRoomData.getPraiseAmount() != 0) {
            mCurrentLikeNum = mRoomData.getPraiseAmount();
        } else if (mCurrentLikeNum < mClickLikeNum) {
            mCurrentLikeNum = mClickLikeNum;
        }
        setPraiseNum(mCurrentLikeNum);
    }

    // 请求加入IM群组
    private void joinIMGroup() {
        // Login must succeed before the join. A failure at either step marks comments as failed,
        // which still applies the comment-permission state. After joining, a join notice is sent
        // and the member count is fetched, and that count is shown only in live mode.
        mIMManager.login(mUserID, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                loadCommentFailed();
                refreshVideoState(VideoState.IMFail);
                Log.d(TAG, "joinIMGroup-login--onError: " + desc + "--" + code);
            }

            @Override
            public void onSuccess() {
                mIMManager.joinGroup(mGroupId, new TIMCallBack() {
                    @Override
                    public void onError(int code, String desc) {
                        loadCommentFailed();
                        refreshVideoState(VideoState.IMFail);
                        Log.e(TAG, "joinIMGroup--onError:" + code + "-" + desc);

                    }

                    @Override
                    public void onSuccess() {
                        loadCommentSuccess();
                        sendJoinGroupNotice();
                        IMManager.getInstance()
                                .getGroupMemberNum(mGroupId, new TIMValueCallBack<Long>() {
                                    @Override
                                    public void onSuccess(Long aLong) {
                                        if (isLiveMode) {
                                            mPlayerView.updateAudienceNum(aLong);
                                        }
                                    }

                                    @Override
                                    public void onError(int i, String s) {

                                    }
                                });
                    }
                });
            }
        });
    }

    // 发送加入房间消息
    private void sendJoinGroupNotice() {
        // Builds a custom message of type 2, subtype 29 with an empty body and the cached sender
        // identity, and serializes it with Gson; a send failure is only logged.
        CustomMessage message = new CustomMessage();
        message.setFromName(mNickname);
        message.setFromId(mUserID);
        message.setFromUserAvatar(mAvatar);
        message.setData(new CustomMessage.Data());
        message.getData().setType(2);
        message.getData().setSubType(29);
        message.getData().setBody("");
        mIMManager.sendGroupMessage(mGroupId, new Gson().toJson(message), TIMMessagePriority.Normal,
                new TIMCallBack() {
                    @Override
                    public void onError(int code, String desc) {
                        Log.e(TAG, "sendJoinGroupNotice--onError:" + code + "-" + desc);

                    }

                    @Override
                    public void onSuccess() {
                    }
                });

    }

    // 加载全部弹幕
    private void loadAllComments() {
        // Page 0 starts a fresh load, so earlier results are dropped; later pages append.
        if (mDanCurrentPage == 0) {
            DanMuList.clear();
        }
        Map<String, Object> params = new HashMap<>();
        params.put("liveId", mLiveId);
        // Audited rooms ask only for allowed comments.
        if (mRoomData.getNeedCommentAudit()) {
            params.put("auditStatus", "allow");
        }
        // The first request asks for page 1; after that, the next request uses the page number the
        // server reported plus one.
        params.put("pageNum", mDanCurrentPage + 1);
        // Asks only for comments between the actual start and end times, in ascending order.
        params.put("startTime", mRoomData.getActualStartTime());
        params.put("endTime", mRoomData.getActualEndTime());
        params.put("descend", false);
        params.put("pageSize", DANMU_PAGE_SIZE);
        // Cancelling the previous request keeps at most one page load in flight.
        if (danmuDispose != null && !danmuDispose.isDisposed()) {
            danmuDispose.dispose();
        }
        danmuDispose = LiteLiveBean.getInstance()
                .getComments(getApplicationContext(), params)
                .subscribeOn(Schedulers.io())
                .compose(this.<Result<CommentData>>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Result<CommentData>>() {
                    @Override
                    public void accept(Result<CommentData> commentResult) throws Exception {
                        // A non-zero code stops loading without a retry.
                        if (commentResult.getCode() == 0) {
                            // This stores the page just loaded. The error path restores it, so a
                            // retry asks for the page that failed.
                            CommentData data = commentResult.getData();
                            mDanCurrentPage = data.getPageNum();
                            mDanSuccessPage = mDanCurrentPage;
                            mDanRetried = false;
                            DanMuList.addAll(data.getList());
                            // Pages are chained by calling this method again until the server
                            // reports no next page; if the collected list is empty, no danmaku map
                            // is built.
                            if (data.isHasNextPage()) {
                                loadAllComments();
                            } else {
                                if (danmuDispose != null && !danmuDispose.isDisposed()) {
                                    danmuDispose.dispose();
                                }
                                if (DanMuList.size() > 0) {
                                    HandleCommonTime();
                                }
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On error the page counter is restored and the request is sent again once.
                        if (!mDanRetried) {
                            // A success clears mDanRetried, so each page gets one retry; a second
                            // failure on the same page stops loading.
                            mDanRetried = true;
                            mDanCurrentPage = mDanSuccessPage;
                            loadAllComments();
                        }
                    }
                });

    }

    /**
     * Runs on an IO thread. It turns each stored comment's send time into whole seconds after the
     * actual start, hands the resulting map to the player and empties DanMuList. For example, a
     * start at 10:00:00 and a send at 10:01:05 give 65000 ms, which is hour 0, minute 1, second 5,
     * so the key is 65.
     */
    private void HandleCommonTime() {

        Observable.just(true)
                .subscribeOn(Schedulers.io())
                .doOnNext(
                        aB -> {
                            DanMuMap = new HashMap<>();
                            for (int i = 0; i < DanMuList.size(); i++) {
                                String liveTimeString = DanMuList.get(i).getSendTime();
                                String startLiveTime = mRoomData.getActualStartTime();
                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                try {
                                    long startTime = simpleDateFormat.parse(startLiveTime).getTime();
                                    long sendTime = simpleDateFormat.parse(liveTimeString).getTime();
                                    // The modulo by one day drops any whole days, so only the
                                    // hours, minutes and seconds of the difference form the key.
                                    long tempTime = sendTime - startTime;
                                    long hour = tempTime % (24 * 60 * 60 * 1000) / (60 * 60 * 1000);
                                    long minute = tempTime % (24 * 60 * 60 * 1000) % (60 * 60 * 1000) / (60 * 1000);
                                    long second = tempTime % (24 * 60 * 60 * 1000) % ((60 * 60 * 1000)) % (60 * 1000) / 1000;
                                    int time = (int) (second + minute * 60 + hour * 60 * 60);
                                    try {
                                        // Each second keeps at most 100 comments; further comments
                                        // for that second are dropped.
                                        if (DanMuMap.get(time) != null && DanMuMap.get(time).size() < 100) {
                                            ArrayList<String> tempList = DanMuMap.get(time);
                                            tempList.add(DanMuList.get(i).getContent());
                                            DanMuMap.put(time, tempList);
                                        } else if (DanMuMap.get(time) == null) {
                                            ArrayList<String> tempList = new ArrayList<>();
                                            tempList.add(DanMuList.get(i).getContent());
                                            DanMuMap.put(time, tempList);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }

                            mPlayerView.initDanMu(DanMuMap);
                            DanMuList.clear();
                        }
                ).subscribe();
    }


    /*判断评论是否禁用*/
    private void isForbidComments() {
        if (mRoomData != null) {
            if (!TextUtils.equals(mRoomData.getStatus(), "Started")) {
                if (mRoomData.isCommentStatus()) {
                    mPlayerView.setCommentsState(false, getString(R.string.lv_live_not_start_comment_tips));
                } else {
                    mPlayerView.setCommentsState(true, getString(R.string.lv_input_comment));
                }
            } else {
                if (mRoomData.isCommentStatus()) {
                    mPlayerView.setCommentsState(false, getString(R.string.lv_forbid_comment));
                } else {
                    mPlayerView.setCommentsState(true, getString(R.string.lv_input_comment));
                }
            }

        } else {
            mPlayerView.setCommentsState(false, getString(R.string.lv_live_not_start_comment_tips));
        }
    }

    /**
     * Both IM outcomes apply the same comment-permission rules; they differ only in the state
     * passed to refreshVideoState.
     */
    private void loadCommentFailed() {
        refreshVideoState(VideoState.IMFail);
        isForbidComments();
    }

    private void loadCommentSuccess() {
        refreshVideoState(VideoState.IMSuccess);
        isForbidComments();
    }
    private Disposable commentDispose;


    // 更新点赞数量
    private void setPraiseNum(long num) {
        // Only raises the display: zero and values below the current total are ignored. With a
        // total of 10, a pushed 8 is dropped and 12 is shown; passing the current total itself
        // refreshes the view.
        if (mCurrentLikeNum <= num && num != 0) {
            mCurrentLikeNum = num;
            mPlayerView.setLikes(num);
            mPlayerView.formatNum(mCurrentLikeNum);
        }
    }


    // 发送评论
    private void sendComment(String content) {
        // The input is cleared as soon as the request is built, and the room's audit setting is
        // copied into the request. Success here is code 200, whereas the room, comment and praise
        // calls check for 0.
        AddCommentRequest request = new AddCommentRequest();
        request.setSenderName(mNickname);
        request.setSenderId(mUserID);
        request.setAvatar(mAvatar);
        request.setLiveId(mLiveId);
        request.setContent(content);
        request.setAudit(mRoomData.getNeedCommentAudit());
        etComment.setText(null);
        LiteLiveBean.getInstance()
                .addComment(getApplicationContext(), request)
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(objectResult -> {
                    if (objectResult.getCode() == 200) {
                        ToastUtils.showShort(ExLiveAVActivity.this, R.string.lv_publish_comment_success);
                    } else {
                        ToastUtils.showShort(ExLiveAVActivity.this, R.string.lv_publish_comment_failed);
                    }
                }, throwable -> ToastUtils.showShort(ExLiveAVActivity.this, R.string.lv_publish_comment_failed));
    }

    // 点赞
    private void praise() {
        // Sends the taps collected since the last send as the amount. The counter is reset right
        // after the request starts, so taps made during the request go into the next batch. The
        // returned total is merged with max, so a smaller reply never lowers the total, and a
        // missing reply value is ignored. Any earlier request still in flight is cancelled first.
        PraiseRequest request = new PraiseRequest();
        request.setChannel(mChannel);
        request.setDept(mDept);
        request.setLiveId(mRoomId);
        request.setUid(mUserID);
        request.setAmount(mClickLikeNum);
        if (praiseDispose != null && !praiseDispose.isDisposed()) {
            praiseDispose.dispose();
        }
        praiseDispose = LiteLiveBean.getInstance()
                .praise(getApplicationContext(), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Result<Double>>() {
                    @Override
                    public void accept(Result<Double> praiseNumberResult) throws Exception {

                        if (praiseNumberResult.getCode() == 0) {
                            try {
                                mCurrentLikeNum = Math.max((long) praiseNumberResult.getData().doubleValue(), mCurrentLikeNum);
                                setPraiseNum(mCurrentLikeNum);
                            } catch (Exception e) {
                            }
                        }
                        Log.d(TAG, "praise: " + praiseNumberResult.getCode());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.d(TAG, "praise: " + throwable.getMessage());
                        ToastUtils.showShort(ExLiveAVActivity.this, R.string.lv_praise_failed);
                    }
                });
        mClickLikeNum = 0;
    }

    /**
     * Posted by onClickLike with a 5-second delay and removed in onDestroy.
     */
    private Runnable mClickLikeRun = new Runnable() {
        @Override
        public void run() {
            praise();
        }
    };


    private void showSoftInput() {
        // Shows the overlay and keyboard, with the text wrapping up to five lines.
        mInputRl.setVisibility(View.VISIBLE);
        etComment.requestFocus();
        etComment.setHorizontallyScrolling(false);
        etComment.setMaxLines(5);
        KeyboardUtils.showSoftInput(etComment);
    }

    private void hideSoftInput() {
        mInputRl.setVisibility(View.GONE);
        KeyboardUtils.hideSoftInput(etComment);
    }
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER){
            if (new Date().getTime() - beginTime > 1000) {
                if (mRoomData != null && !TextUtils.isEmpty(etComment.getText())) {
                    sendComment(etComment.getText().toString());
                }
                mInputRl.performClick();
            }
            beginTime = new Date().getTime();
            return true;
        }
        return super.dispatchKeyEvent(event);

    }

    @Override
    public void onBackPressed() {
        // Back steps out one layer at a time: full-screen mode 2 returns to mode 1, an open input
        // overlay closes, and only then is the exit record sent, LiveAVCloseEvent posted and the
        // activity finished. Unlike the entry record, the exit request is not bound to the
        // lifecycle.
        if (mPlayerView.getCurrentPlayMode() == 2) {
            mPlayerView.switchPlayMode(1, 3);
        } else {
            if (mInputRl.getVisibility() == View.VISIBLE) {
                hideSoftInput();
            } else {
                // 直播数据尚未加载时没有进入记录
                if (recordRequest != null) {
                    recordRequest.setType("EXIT");
                    LiteLiveBean.getInstance()
                            .putRecord(getApplicationContext(), recordRequest)
                            .subscribeOn(Schedulers.io())
                            .subscribe(result -> { }, throwable -> Log.e(TAG, "putRecord: " + throwable.getMessage()));
                }
                EventBus.getDefault().post(new LiveAVCloseEvent());
                super.onBackPressed();
            }
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // While the floating service is bound, the player keeps running in the floating window, so
        // pausing video, the sensor and danmaku is skipped.
        if (!mServiceBound) {
            mPlayerView.pause();
            mOrientationListener.disable();
            if (mPlayerView.getmDanmakuView() != null){
                mPlayerView.getmDanmakuView().pause();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!mServiceBound) {
            mPlayerView.resume();
            if (mOrientationListener.canDetectOrientation()) {
                mOrientationListener.enable();
            }
            if (mPlayerView.getmDanmakuView() != null){
                mPlayerView.getmDanmakuView().resume();
            }
            // A rotation still pending from before the pause is cancelled, so the view does not
            // switch on return.
            mHandler.removeCallbacks(screenRun);
        }


    }

    @Override
    public void onMessage(CustomMessage message) {
        // Only custom messages addressed to this room's group are handled; messages for other
        // peers are ignored.
        if (isAnchor) {
            return;
        }

        if (TextUtils.equals(message.getPeer(), mGroupId)) {

            CustomMessage.Data data = message.getData();
            // Type 1 carries content: subtype 1 is a viewer comment shown as danmaku and in the
            // list, 22 is a notice added to the list, and 40 is a like total in the body that can
            // only raise the display.
            if (data.getType() == 1) {
                if (data.getSubType() == 1) {
                    UserComment comment = new UserComment();
                    comment.setContent(data.getBody());
                    comment.setName(message.getFromName());
                    comment.setAvatar(message.getFromUserAvatar());
                    mPlayerView.addDanmu(comment.getContent(),false,true);
                    addComment(comment);
                } else if (data.getSubType() == 22) {
                    UserComment comment = new UserComment();
                    comment.setContent(data.getBody());
                    comment.setNotice(true);
                    comment.setName(message.getFromName());
                    comment.setAvatar(message.getFromUserAvatar());
                    addComment(comment);
                }else if (data.getSubType() == 40){
                    try {
                        long praiseNum = Long.parseLong(data.getBody());
                        setPraiseNum(praiseNum);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            } else if (data.getType() == 2) {
                // Type 2 bodies are JSON with a userId; if the body fails to parse, the ID stays
                // empty. The connect subtypes act only when the ID equals this user.
                String connectUserId = "";
                try {
                    JSONObject jsonObject = new JSONObject(data.getBody());
                    connectUserId = jsonObject.optString("userId");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // For this user, 26 sets connect status 3 and live mode 2, 27 sets status 1 and
                // mode 1, and 28 sets status 1 without changing the mode; 27 and 28 both show the
                // connection-finished toast.
                if (data.getSubType() == 26) {
                    if (TextUtils.equals(mUserID, connectUserId)) {
                        mPlayerView.updateConnectStatus(3);
                        mPlayerView.setLiveMode(2);
                    }

                } else if (data.getSubType() == 27) {
                    if (TextUtils.equals(mUserID, connectUserId)) {
                        mPlayerView.updateConnectStatus(1);
                        Toast.makeText(this, R.string.lv_connect_finish, Toast.LENGTH_SHORT).show();
                        mPlayerView.setLiveMode(1);
                    }


                } else if (data.getSubType() == 28) {
                    if (TextUtils.equals(mUserID, connectUserId)) {
                        mPlayerView.updateConnectStatus(1);
                        Toast.makeText(this, R.string.lv_connect_finish, Toast.LENGTH_SHORT).show();
                    }
                } else if (data.getSubType() == 21) {
                    // Action "0" allows comments and any other value forbids them, after which
                    // permissions are applied again.
                    try {
                        JSONObject jsonObject = new JSONObject(data.getBody());
                        String action = jsonObject.optString("action");
                        if (TextUtils.equals(action, "0")) {
                            mRoomData.setCommentStatus(false);
                        } else {
                            mRoomData.setCommentStatus(true);
                        }
                        isForbidComments();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else if (data.getSubType() == 30) {
                    // 30 marks the room as started and runs startLiving again, which joins the
                    // group again and begins playback.
                    mRoomData.setStatus("Started");
                    startLiving();
                } else if (data.getSubType() == 31) {
                    // 31 shows the finished view, with the message chosen by whether recording is
                    // supported, and then closes bottom sheets.
                    mPlayerView.liveFinished(mRoomData.getSupportRecord() ? getResources().getString(R.string.lv_video_build_tips) : getResources().getString(R.string.lv_live_finish_tips), mRoomData.getSupportRecord());
                    liveFinished();
                } else if (data.getSubType() == 32) {
                    // Action "0" allows connecting. Any other action forbids it and resets any
                    // status other than 1 to 1; a viewer who was connected (status 3) is also
                    // moved back to live mode 1 with a toast.
                    try {
                        JSONObject jsonObject = new JSONObject(data.getBody());
                        String action = jsonObject.optString("action");
                        if (TextUtils.equals(action, "0")) {
                            mPlayerView.forbidConnect(false);
                        } else {
                            mPlayerView.forbidConnect(true);
                            if (mPlayerView.getCurrentConnectStatus() != 1) {
                                if (mPlayerView.getCurrentConnectStatus() == 3) {
                                    mPlayerView.setLiveMode(1);
                                    Toast.makeText(this, R.string.lv_connect_finish, Toast.LENGTH_SHORT).show();
                                }
                                mPlayerView.updateConnectStatus(1);

                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
        }
    }

    private void liveFinished() {
        // 隐藏输入框
        hideSoftInput();
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        for (Fragment fragment:fragmentList){
            if (fragment instanceof BottomSheetDialogFragment){
                BottomSheetDialogFragment bottomSheetDialogFragment = (BottomSheetDialogFragment) fragment;
                bottomSheetDialogFragment.dismiss();
            }
        }

    }

    private void addComment(UserComment comment) {
        mPlayerView.addComment(comment);
    }

    @Override
    public void onGroupTips(TIMGroupTipsElem elem) {
        // In live mode, any group tip triggers a fresh member count for that tip's group; errors
        // are ignored.
        if (isLiveMode) {
            IMManager manager = IMManager.getInstance();
            manager.getGroupMemberNum(elem.getGroupId(), new TIMValueCallBack<Long>() {
                @Override
                public void onSuccess(Long aLong) {
                    mPlayerView.updateAudienceNum(aLong);
                }

                @Override
                public void onError(int i, String s) {

                }
            });
        }
    }

    @Override
    public void onClickLike() {
        // Each tap raises the shown total at once and restarts a 5-second timer, so praise runs
        // only after five quiet seconds. For example, three taps one second apart send a single
        // request with amount 3.
        mClickLikeNum += 1;
        setPraiseNum(mCurrentLikeNum += 1);

        mHandler.removeCallbacks(mClickLikeRun);
        mHandler.postDelayed(mClickLikeRun, 5000);
    }

    @Override
    public void onClickInputComment() {
        showSoftInput();
    }

    @Override
    public void onClickStore() {
        // Wares clicks go through clickWaresList, whose behaviour LiveAspect decides.
        clickWaresList();
    }

    @Override
    public void onClickFloat() {
        startFloatingService();
    }

    /**
     * Counts room-data subscriptions; getLiveData uses it to allow one retry.
     */
    private int loadDataTime = 0;


    @Override
    public void onStartFullScreenPlay(int mode) {
        // The mode reported here is stored in mOrientationFrom, where 2 or 3 holds off sensor
        // rotation until the device matches; onStopFullScreenPlay does the same when full-screen
        // play stops.
        refreshVideoState(VideoState.Start);
        mOrientationFrom = mode;
    }

    @Override
    public void onStartFloatWindowPlay() {

    }

    @Override
    public void onStopFullScreenPlay(int mode) {
        refreshVideoState(VideoState.NotStart);
        mOrientationFrom = mode;
    }

    @Override
    public void onClickSmallReturnBtn() {
        onBackPressed();
    }

    @Override
    public void onClickFloatCloseBtn() {
    }

    @Override
    public void onClickConnect(final int connectStatus) {
        // Status 1 while the current status is 2 asks for confirmation first; every other request
        // is sent at once.
        if (connectStatus == 1) {
            if (mPlayerView.getCurrentConnectStatus() == 2) {
                showConnectCancelDialog(connectStatus);
            } else {
                sendConnectMsg(connectStatus);
            }
        } else {
            sendConnectMsg(connectStatus);
        }

    }

    // liveAV 与直播间连麦 接受或者拒绝
    private void sendConnectMsg(final int requestState) {
        // Builds a type 2 message whose body is a JSON object with this user's userId. Request 2
        // uses subtype 25 and updates the status only after a successful send. Request 1 uses 28
        // when the current status is 2 and 27 otherwise, and sets status 1 before sending. Any
        // other value sends the message without setting a subtype here.
        CustomMessage message = new CustomMessage();
        message.setFromName(mNickname);
        message.setFromId(mUserID);
        message.setFromUserAvatar(mAvatar);
        message.setData(new CustomMessage.Data());
        message.getData().setType(2);
        String body = "{\"userId\":\"" + mUserID + "\"}";
        message.getData().setBody(body);
        if (requestState == 2) {
            message.getData().setSubType(25);
        } else if (requestState == 1) {
            if (mPlayerView.getCurrentConnectStatus() == 2) {
                message.getData().setSubType(28);
            } else {
                message.getData().setSubType(27);
            }
            mPlayerView.updateConnectStatus(requestState);
        }
        // A failure shows a toast only for request 2; for request 1 the local status has already
        // changed.
        mIMManager.sendGroupMessage(mGroupId, new Gson().toJson(message), TIMMessagePriority.Normal, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                Log.e(TAG, "sendConnectMsg--onError:" + code + "-" + desc);
                if (requestState == 2) {
                    ToastUtils.showShort(ExLiveAVActivity.this, R.string.lv_send_failed);
                }
            }

            @Override
            public void onSuccess() {
                if (requestState == 2) {
                    ToastUtils.showShort(ExLiveAVActivity.this, R.string.lv_submit_request);
                    mPlayerView.updateConnectStatus(requestState);
                } else if (requestState == 1) {
                    ToastUtils.showShort(ExLiveAVActivity.this, R.string.lv_connect_finish);
                }
            }
        });
    }

    private void showConnectCancelDialog(final int connectStatus) {
        // Confirm sends the request and closes the dialog; cancel closes it and applies the
        // current status to the player view again.
        final AlertDialog cancelDialog = new AlertDialog.Builder(this, R.style.LiteLiveDialog).create();
        View cancelView = LayoutInflater.from(this).inflate(R.layout.view_cancel_connect_dialog, null);
        View cancelButton = cancelView.findViewById(R.id.lv_dialog_cancel);
        View okButton = cancelView.findViewById(R.id.lv_dialog_yes);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendConnectMsg(connectStatus);
                cancelDialog.dismiss();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelDialog.dismiss();
                mPlayerView.updateConnectStatus(mPlayerView.getCurrentConnectStatus());
            }
        });
        cancelDialog.setView(cancelView);
        cancelDialog.show();
    }

    private void refreshVideoState(VideoState state) {
    }

    /**
     * Only fetches the service from the binder; whether the service is bound is tracked in
     * mServiceBound.
     */
    private ServiceConnection mVideoCallServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            FloatVideoWindowService.CustomBinder binder = (FloatVideoWindowService.CustomBinder) service;
            binder.getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    /**
     * True from a successful bindService in startFloatingService until onRestart, a stop event or
     * onDestroy unbinds.
     */
    private boolean mServiceBound = false;


    public void startFloatingService() {
        // From API level M onward, the overlay permission is required, and without it a dialog
        // offers this package's settings page. With the permission, or on older levels, the task
        // moves to the back, the player view is handed over through Constents.mVideoViewLayout,
        // and the service is bound; bindService's return value sets mServiceBound.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                new AlertDialog.Builder(this).setTitle(R.string.lv_request_permission_title)
                        .setMessage(R.string.lv_request_float_permission)
                        .setPositiveButton(R.string.lv_request_permission_to_settings,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                                        intent.setData(Uri.parse("package:" + getPackageName()));
                                        startActivityForResult(intent, 100);
                                    }
                                })
                        .setNegativeButton(android.R.string.cancel, null)
                        .show();
            } else {
                moveTaskToBack(true);
                Constents.mVideoViewLayout = mPlayerView;
                mServiceBound = bindService(new Intent(this, FloatVideoWindowService.class),
                        mVideoCallServiceConnection,
                        Context.BIND_AUTO_CREATE);
            }
        } else {
            moveTaskToBack(true);
            Constents.mVideoViewLayout = mPlayerView;
            mServiceBound = bindService(new Intent(this, FloatVideoWindowService.class),
                    mVideoCallServiceConnection,
                    Context.BIND_AUTO_CREATE);
        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning to the activity ends floating play: the service is unbound, and if the
        // player's texture view has a parent, it is detached and added back to the cloud video
        // view.
        if (mServiceBound) {
            unbindService(mVideoCallServiceConnection);
            mServiceBound = false;
        }
        TXCloudVideoView cloudVideoView = mPlayerView.getCloudVideoView();
        TextureView textureView = cloudVideoView.getVideoView();
        if (textureView != null) {
            ViewGroup parent = (ViewGroup) textureView.getParent();
            if (parent != null) {
                parent.removeView(textureView);
                cloudVideoView.addVideoView(textureView);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VideoStateEvent event) {
        // A stop event unbinds the service and pauses playback when bound, then calls
        // onBackPressed, which may only leave full screen or close the input instead of finishing.
        if (event.isStop()) {
            if (mServiceBound) {
                unbindService(mVideoCallServiceConnection);
                mServiceBound = false;
                mPlayerView.pause();
                mOrientationListener.disable();
                if (mPlayerView.getmDanmakuView() != null){
                    mPlayerView.getmDanmakuView().pause();
                }
            }
           onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mServiceBound) {
            unbindService(mVideoCallServiceConnection);
            mServiceBound = false;
        }
        hideSoftInput();
        // A viewer whose connect status is 2 or 3 sends a request 1 message before teardown. The
        // group is quit only in live mode, since startLiving never joins it for a recording.
        if (mPlayerView.getCurrentConnectStatus() == 3 || mPlayerView.getCurrentConnectStatus() == 2) {
            sendConnectMsg(1);
        }
        mPlayerView.destroy();
        if (isLiveMode) {
            mIMManager.quitGroup(mGroupId);
        }
        // Pending requests and both handler timers are cleared, so no callback reaches the
        // destroyed activity.
        if (praiseDispose != null && !praiseDispose.isDisposed()) {
            praiseDispose.dispose();
        }
        if (danmuDispose != null && !danmuDispose.isDisposed()) {
            danmuDispose.dispose();
        }
        if (commentDispose != null && !commentDispose.isDisposed()) {
            commentDispose.dispose();
        }
        if (mHandler != null) {
            mHandler.removeCallbacks(mClickLikeRun);
        }
        if (mHandler != null) {
            mHandler.removeCallbacks(screenRun);
        }
        if (mPlayerView.getmDanmakuView() != null){
            mPlayerView.desotrymDanmakuView();
        }
    }

    // 是否显示商品入口由 LiveAspect 决定
    protected boolean isLiveWares() {
        // Builds a join point for this call and passes LiveAspect a closure that holds this
        // activity and the join point; the aspect's return value is the answer. If the aspect
        // proceeds, the closure runs isLiveWaresBody, which returns true.
        JoinPoint joinPoint = Factory.makeJP(isLiveWaresJoinPoint, this, this);
        LiveAspect aspect = LiveAspect.aspectOf();
        Object[] state = {this, joinPoint};
        return aspect.isExLiveWares(new IsLiveWaresClosure(state).linkClosureAndJoinPoint(69648));
    }

    // 商品列表点击交给 LiveAspect 处理
    protected void clickWaresList() {
        // Same arrangement as isLiveWares. Proceeding runs clickWaresListBody, which does nothing,
        // so any visible effect comes from LiveAspect.
        JoinPoint joinPoint = Factory.makeJP(clickWaresListJoinPoint, this, this);
        LiveAspect aspect = LiveAspect.aspectOf();
        Object[] state = {this, joinPoint};
        aspect.clickExWaresList(new ClickWaresListClosure(state).linkClosureAndJoinPoint(69648));
    }


    /**
     * A linear layout manager whose smooth scrolls take 1000 / densityDpi milliseconds per pixel;
     * at 480 dpi that is about 2.08 ms per pixel, so 100 pixels take roughly 208 ms.
     */
    public static class SmoothScrollLayoutManager extends LinearLayoutManager {

        public SmoothScrollLayoutManager(Context context) {
            super(context);
        }

        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                                           int position) {
            LinearSmoothScroller smoothScroller =
                    new LinearSmoothScroller(recyclerView.getContext()) {
                        @Override
                        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                            return 1000f / displayMetrics.densityDpi;
                        }
                    };
            smoothScroller.setTargetPosition(position);
            startSmoothScroll(smoothScroller);
        }
    }


    /**
     * Result used when LiveAspect proceeds with the wrapped call.
     */
    static final boolean isLiveWaresBody(ExLiveAVActivity activity, JoinPoint joinPoint) {
        return true;
    }

    static final void clickWaresListBody(ExLiveAVActivity activity, JoinPoint joinPoint) {
    }

    /**
     * Static descriptions of the two method executions, created once in the static block before
     * any instance can call isLiveWares or clickWaresList.
     */
    private static JoinPoint.StaticPart isLiveWaresJoinPoint;
    private static JoinPoint.StaticPart clickWaresListJoinPoint;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        // The factory records the source name and class; each static part pairs a method-execution
        // kind with a signature giving the name, declaring type and return type.
        Factory factory = new Factory("ExLiveAVActivity.java", ExLiveAVActivity.class);
        isLiveWaresJoinPoint =
                factory
                        .makeSJP(
                                "method-execution",
                                factory.makeMethodSig(
                                        "4",
                                        "isLiveWares",
                                        "com.branoro.liteavlib.ExLiveAVActivity",
                                        "",
                                        "",
                                        "",
                                        "boolean"),
                                1460);
        clickWaresListJoinPoint =
                factory
                        .makeSJP(
                                "method-execution",
                                factory.makeMethodSig(
                                        "4",
                                        "clickWaresList",
                                        "com.branoro.liteavlib.ExLiveAVActivity",
                                        "",
                                        "",
                                        "",
                                        "void"),
                                1468);
    }

}
