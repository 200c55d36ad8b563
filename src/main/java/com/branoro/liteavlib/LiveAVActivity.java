/*
 * Shows a live or recorded broadcast room: a player, a comment list fed by paged REST requests and
 * IM group messages, a like counter and a details tab. onCreate caches the viewer's identity in
 * IMManager, and initViews either fetches user info first or goes straight to getLiveData.
 * getLiveData posts an ENTER record and loads RoomData, and startLiving then branches on the room
 * status to join the IM group, page in comments and start playback. Later IM messages reach
 * onMessage, which changes comments, likes, mute state, mic-connect state and live status.
 * mRoomData, isLiveMode and the two like counters are shared by most of these paths.
 */
package com.branoro.liteavlib;

import android.content.Context;
import android.graphics.Color;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent;
import com.drarezo.aop.LiveAspect;
import com.drarezo.base.LifecycleActivity;
import com.drarezo.http.result.Result;
import com.drarezo.util.KeyboardUtils;
import com.drarezo.util.ToastUtils;
import com.branoro.commonui.CommonApplication;
import com.branoro.liteavlib.events.LiveAVCloseEvent;
import com.branoro.liteavlib.im.CommentAdapter;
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
import com.branoro.liteavlib.widget.LivePlayerView;
import com.branoro.liteavlib.widget.OnLivePlayerViewCallback;
import com.branoro.liteavlib.widget.praise.TCHeartLayout;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMGroupTipsElem;
import com.tencent.imsdk.TIMMessagePriority;
import com.tencent.imsdk.TIMValueCallBack;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 房间内交互界面
 */
public class LiveAVActivity extends LifecycleActivity implements View.OnClickListener, OnLivePlayerViewCallback, IMManager.MessageListener {


    /**
     * Page size for each loadVodComments request. The next page number comes from mCurrentPage.
     */
    private static final int COMMENT_PAGE_SIZE = 50;
    /**
     * Page size for loadAllComments. With Integer.MAX_VALUE the whole time range normally comes
     * back in one page, but the loop still follows hasNextPage.
     */
    private static final int DANMU_PAGE_SIZE = Integer.MAX_VALUE;

    /**
     * Static join-point descriptors for isLiveWares and clickWaresList. Factory.makeJP reads them
     * on every call, so they must be filled before any instance calls those methods.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static final String TAG;

    static {
        // Runs first in the static initializer, so both descriptors exist before TAG is set and
        // before any activity instance is created.
        ajc$preClinit();
        TAG = LiveAVActivity.class.getSimpleName();
    }

    /**
     * Builds one method-execution StaticPart for each of the two advised methods, using the
     * Factory bound to this class.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("LiveAVActivity.java", LiveAVActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "isLiveWares", "com.branoro.liteavlib.LiveAVActivity", "", "", "", "boolean"),
                1888);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "clickWaresList", "com.branoro.liteavlib.LiveAVActivity", "", "", "", "void"),
                1896);
    }

    private LivePlayerView mPlayerView;
    private ViewSwitcher mViewSwitcher;
    private View mCommentTab;
    private View mDetailsTab;
    private TextView mDetailsText;
    private View mDetailsLine;
    private TextView mCommentText;
    private View mCommentLine;
    private View mListEmpty;
    private View mCommentLoadFail;
    private TextView mCommentEdit;
    private TextView mLikeNumText;
    private View mLikeLayout;
    private ImageView mLikeIcon;
    private TextView mLikeText;
    private TextView mDetailsDes;
    private TextView mDetailsTitle;
    private View mBottomLine;
    private View mBottomView;
    private View mCommentsSend;
    private View mCommentContainer;
    private RecyclerView mCommentList;

    /**
     * Stays null until getLiveData gets a result with code 0. addComment, getPraiseNum and
     * isForbidComments check for null before using it.
     */
    private RoomData mRoomData;
    private String mUserID;
    private String mChannel;
    private String mDept;
    private String mLiveId;
    private String mNickname;
    /**
     * IM group ID taken from the room's chatRoomId. It is used to join, send and quit, and
     * onMessage only handles messages whose peer equals it.
     */
    private String mGroupId;

    /**
     * Likes tapped since the last praise() call. praise() sends this count as the amount and then
     * sets it back to 0, so taps that come while a request is in flight go into the next batch.
     */
    private long mClickLikeNum = 0;

    private IMManager mIMManager;

    private CommentAdapter mCommentAdapter;
    /**
     * True for NotStart and Started rooms, false once a Finished room is loaded. It sets the
     * comment order, the paging direction on scroll, auto-scroll, audience-count updates and
     * whether onDestroy quits the IM group.
     */
    private boolean isLiveMode = true;
    /**
     * The like count on screen. setPraiseNum only raises it and ignores zero, so a lower server
     * value never replaces a higher local one.
     */
    private long mCurrentLikeNum = 0;
    private View mRootView;
    private int mRootHeight;
    private int mRootWidth;
    private boolean isAnchor = false;
    private String mRoomId;
    /**
     * Number of the last comment page loadVodComments received. The next request asks for
     * mCurrentPage + 1, so 0 means no page has been loaded yet.
     */
    private int mCurrentPage = 0;

    /**
     * Collects comments across loadAllComments pages until the last page arrives. HandleCommonTime
     * then groups them into DanMuMap and clears this list.
     */
    List<CommentData.Comment> DanMuList = new ArrayList<>();
    /**
     * Maps seconds since the broadcast's actual start to the comment texts sent in that second,
     * with at most 100 texts per second. The map is handed to the player's danmu layer.
     */
    Map<Integer, ArrayList<String>> DanMuMap;
    private String MsgStartTime;
    /**
     * Once the server reports no next page, loadVodComments returns at once on every later call.
     */
    private boolean mHasNextPage = true;
    /**
     * Last page number loadAllComments received. When it is 0, the next call starts over and
     * clears DanMuList.
     */
    private int mDanCurrentPage = 0;
    private View mContentContainer;
    /**
     * Play mode last reported by the player view on entering or leaving full screen. While it is 2
     * or 3, setScreenOrientation ignores sensor readings until the device reaches the matching
     * orientation, and then resets it to 1.
     */
    private int mOrientationFrom = 1;
    private String mTitleStr;
    private String mDescriptionStr;
    private LinearLayoutManager mLinearLayoutManager;
    private String mUrl;
    private EditText msgText;
    private TCHeartLayout mHeartLayout;
    private View mTabBar;
    private View mTopLine;
    private View mDetailsTitleTips;
    private View mDetailsDesTips;
    private Gson gsonFormat;

    private boolean listIsScroll;
    private AlertDialog devDialog;
    private View devModeView;
    /**
     * Time of the last counted tap on each hidden dev-mode target. 0 means no tap sequence is in
     * progress.
     */
    private long mPreDevTime1;
    private long mPreDevTime2;
    /**
     * Taps still needed on each dev-mode target. Each fast tap counts down from 5, and the dialog
     * opens when both reach 0.
     */
    private int mDevCount1 = 5;
    private int mDevCount2 = 5;
    private String mAvatar;
    /**
     * Last page loadAllComments received. After a failure the loop goes back to it, and
     * mDanRetried allows one retry before the loop stops.
     */
    private int mDanSuccessPage = 0;
    private boolean mDanRetried = false;
    private AudioManager mAudioManager;
    private int mOldVolume;
    private RelativeLayout mInputRl;
    private CheckBox mInputNoName;
    private TextView mSendTv;
    private EditText mInputEt;
    private View mIconStore;
    private OrientationEventListener mOrientationListener;

    /**
     * Last orientation code chosen from the sensor: 1, 2, 4 or 5. screenRun passes it to the
     * player.
     */
    private int orientationMode = 1;

    /**
     * Applies orientationMode to the player after the 200 ms debounce in setScreenOrientation. It
     * does nothing while system auto-rotate is off.
     */
    private Runnable screenRun = new Runnable() {
        @Override
        public void run() {
            if (!isScreenOrientationLocked()) {
                mPlayerView.switchPlayMode(orientationMode, 1);
            }
        }
    };
    /**
     * Adds a fixed test danmu and then calls testDanmu, which posts this runnable again after 500
     * ms. Once started, it keeps repeating through the handler.
     */
    private Runnable danmuRun = new Runnable() {
        @Override
        public void run() {
            mPlayerView.addDanmu("测试弹幕测试弹幕啊", false, true);
            testDanmu();
        }
    };
    /**
     * Built by getLiveData with type ENTER. onBackPressed switches the same object to EXIT and
     * posts it again, so it is null until getLiveData has run.
     */
    RecordRequest recordRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display on and turns it on while this room is in the foreground.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_live_av);

        // Passes raw sensor angles to orientationChanged only while LiteAV.orientationEnable is
        // set. The dev-mode dialog can toggle that flag.
        mOrientationListener = new OrientationEventListener(this, SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(int i) {
                if (LiteAV.orientationEnable) {
                    orientationChanged(i);
                }
            }
        };
        // Devices that cannot report orientation get no callbacks. onResume runs the same check
        // again after onPause disables the listener.
        if (mOrientationListener.canDetectOrientation()) {
            mOrientationListener.enable();
        } else {
            mOrientationListener.disable();
        }

        // Any extra may be missing and read as null. The cacheUserInfo call below replaces an
        // empty nickname with the user ID and other empty values with "".
        mNickname = getIntent().getStringExtra("nickname");
        mUserID = getIntent().getStringExtra("userID");
        mChannel = getIntent().getStringExtra("channel");
        mDept = getIntent().getStringExtra("dept");
        mLiveId = getIntent().getStringExtra("liveId");
        mAvatar = getIntent().getStringExtra("avatar");
        mIMManager = IMManager.getInstance();
        // Sends IM group messages and tips to onMessage and onGroupTips.
        mIMManager.setMessageListener(this);
        mIMManager.cacheUserInfo(mUserID, TextUtils.isEmpty(mNickname) ? mUserID : mNickname, TextUtils.isEmpty(mDept) ? "" : mDept, TextUtils.isEmpty(mChannel) ? "" : mChannel, TextUtils.isEmpty(mAvatar) ? "" : mAvatar);

        // Must run after the identity is cached, because initViews may call getLiveData at once,
        // and that reloads the identity from IMManager.
        initViews();

    }

    /**
     * Turns a sensor angle in degrees into an orientation code. For example, 85 gives 5, 175 gives
     * 4, 265 gives 2, and 5 or 355 gives 1, while 45 falls between the windows and is ignored.
     */
    private void orientationChanged(int rotation) {
        if (rotation == OrientationEventListener.ORIENTATION_UNKNOWN) return;//手机平放时，检测不到有效的角度

        // Angles from 10 to 350 only count inside ±10° windows around 90, 180 and 270. Anything
        // below 10 or above 350 counts as upright.
        if ((rotation <= 350 && rotation >= 10)) {
            if (rotation > 80 && rotation < 100) {
                setScreenOrientation(5);
            } else if (rotation > 170 && rotation < 190) {
                setScreenOrientation(4);
            } else if (rotation > 260 && rotation < 280) {
                setScreenOrientation(2);
            } else {
                return;
            }
        } else {
            setScreenOrientation(1);
        }
        // Logged only when a code was passed on; ignored angles return before this line.
        Log.d(TAG, "onOrientationChanged: " + rotation);
    }

    /**
     * Debounced gate between sensor codes and the player. For example, after the player enters
     * full screen with mode 2, every reading is dropped until code 2 (about 270°) arrives. That
     * reading resets mOrientationFrom to 1 but is still dropped, and sensor control resumes with
     * the next reading.
     */
    private void setScreenOrientation(int requestedOrientation) {
        if (mOrientationFrom == 2) {
            if (requestedOrientation == 2) {
                mOrientationFrom = 1;
            }
            return;
        }
        if (mOrientationFrom == 3) {
            if (requestedOrientation == 1) {
                mOrientationFrom = 1;
            }
            return;
        }
        // Repeated readings in the same orientation do not reschedule the switch.
        if (orientationMode == requestedOrientation) return;
        orientationMode = requestedOrientation;
        // Restarting the 200 ms delay means that, during quick turns, only the last code is
        // applied.
        mHandler.removeCallbacks(screenRun);
        mHandler.postDelayed(screenRun, 200);

    }

    /**
     * 判断系统是否关闭了自动旋转
     */
    private boolean isScreenOrientationLocked() {
        // If the setting cannot be read, this stays 0, so the screen counts as locked and
        // screenRun does nothing.
        int isLocked = 0;
        try {
            isLocked = Settings.System.getInt(getApplicationContext().getContentResolver(), Settings.System.ACCELEROMETER_ROTATION);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return isLocked == 0;
    }

    private void initViews() {
        mPlayerView = findViewById(R.id.lv_live_player_view);

        mViewSwitcher = findViewById(R.id.lv_view_switcher);

        // The comment page (child 0) is shown first, to match the tab colors set in onClick.
        mViewSwitcher.setDisplayedChild(0);

        mCommentTab = findViewById(R.id.lv_comment_tab);
        mDetailsTab = findViewById(R.id.lv_live_details_tab);
        mCommentLoadFail = findViewById(R.id.lv_comment_load_fail);

        mCommentList = findViewById(R.id.lv_comment_list);

        mRootView = findViewById(R.id.lv_root);

        mContentContainer = findViewById(R.id.lv_content_container);


        mDetailsText = findViewById(R.id.lv_live_details_tab_text);
        mDetailsLine = findViewById(R.id.lv_live_details_tab_line);
        mCommentText = findViewById(R.id.lv_comment_tab_text);
        mCommentLine = findViewById(R.id.lv_comment_tab_line);
        mListEmpty = findViewById(R.id.lv_comment_list_empty);
        mCommentEdit = findViewById(R.id.lv_comment_edit);
        mLikeNumText = findViewById(R.id.lv_like_num_text);
        mLikeLayout = findViewById(R.id.lv_like_layout);
        mLikeIcon = findViewById(R.id.lv_icon_like);
        mLikeText = findViewById(R.id.lv_like_text);

        mDetailsDes = findViewById(R.id.lv_details_describe);
        mDetailsTitle = findViewById(R.id.lv_details_title);


        mBottomLine = findViewById(R.id.lv_bottom_line);
        mBottomView = findViewById(R.id.lv_bottom_view);
        mCommentsSend = findViewById(R.id.lv_comments_send);
        mCommentContainer = findViewById(R.id.lv_comment_container);

        mHeartLayout = findViewById(R.id.heart_layout);

        mTabBar = findViewById(R.id.lv_tab_bar);
        mTopLine = findViewById(R.id.lv_live_top_line);

        mDetailsTitleTips = findViewById(R.id.lv_details_title_tips);
        mDetailsDesTips = findViewById(R.id.lv_details_describe_tips);
        mInputRl = (RelativeLayout) findViewById(R.id.input_rl);
        mInputNoName = (CheckBox) findViewById(R.id.input_no_name);
        mSendTv = (TextView) findViewById(R.id.send_tv);
        mInputEt = (EditText) findViewById(R.id.input_et);

        // Inflates the dev-mode view and creates gsonFormat. onMessage uses both in debug mode, so
        // this must run before any IM message can arrive.
        devModeView();

        mDetailsTitleTips.setOnClickListener(this);
        mDetailsDesTips.setOnClickListener(this);

        // Both send buttons stay disabled until the text-change subscriber below sees non-empty
        // input.
        mCommentsSend.setEnabled(false);
        mSendTv.setEnabled(false);
        mCommentsSend.setVisibility(View.GONE);
        initListView();
        mCommentTab.setOnClickListener(this);

        mDetailsTab.setOnClickListener(this);
        mPlayerView.setPlayerViewCallback(this);
        mLikeLayout.setOnClickListener(this);
        mCommentLoadFail.setOnClickListener(this);
        mCommentsSend.setOnClickListener(this);
        mCommentContainer.setOnClickListener(this);
        mCommentList.setOnClickListener(this);
        mDetailsTitle.setOnClickListener(this);
        mLikeLayout.setEnabled(true);
        // The load-failed view is only clickable after joinIMGroup fails. The onClick handler
        // disables it again before it retries.
        mCommentLoadFail.setEnabled(false);
        // 获取View可见区域的高度
        ViewTreeObserver viewTreeObserver = mRootView.getViewTreeObserver();
        // Real metrics include the system bars, so the player gets the full physical screen size
        // to use in full-screen mode.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
        mPlayerView.windowWith = displayMetrics.widthPixels;
        mPlayerView.windowHeight = displayMetrics.heightPixels;

        // One-time sizing after the first layout. The player gets the root width and 9/16 of that
        // as its height, so a 1080 px wide root gives 607.5, cast to 607 px. The listener then
        // removes itself, so later layouts, such as the keyboard opening, do not resize the
        // player.
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {


                mRootHeight = mRootView.getMeasuredHeight();
                mRootWidth = mRootView.getMeasuredWidth();

                float height = mRootWidth * 0.5625f;
                mPlayerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) height));
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);


                mRootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        // Tapping the comment field opens the separate input overlay and gives focus and the
        // keyboard to its EditText.
        mCommentEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mInputRl.setVisibility(View.VISIBLE);
                mInputEt.requestFocus();
                KeyboardUtils.showSoftInput(mInputEt);
            }
        });

        // Tapping the overlay's background closes it without sending.
        mInputRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mInputRl.setVisibility(View.GONE);
                KeyboardUtils.hideSoftInput(mInputEt);
            }
        });

        // Sends through the REST call in addComment, not through IM. The list is not updated here.
        mSendTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addComment(mInputEt.getText().toString());
                mInputRl.setVisibility(View.GONE);
                KeyboardUtils.hideSoftInput(mInputEt);
            }
        });
        // skipInitialValue stops the first empty text from firing. Empty input greys out and
        // disables the overlay's send text, and non-empty input enables it. mCommentsSend is only
        // ever enabled here and stays enabled afterwards, so its click handler checks for empty
        // input itself.
        RxTextView.afterTextChangeEvents(mInputEt).skipInitialValue().subscribe(new Consumer<TextViewAfterTextChangeEvent>() {
            @Override
            public void accept(TextViewAfterTextChangeEvent event) throws Exception {
                if (TextUtils.isEmpty(mInputEt.getText().toString())) {
                    mSendTv.setEnabled(false);
                    mSendTv.setTextColor(Color.parseColor("#999999"));

                } else {
                    mSendTv.setEnabled(true);
                    mSendTv.setTextColor(Color.parseColor("#FF5028"));

                    mCommentsSend.setEnabled(true);
                    mCommentsSend.setVisibility(View.VISIBLE);
                }

            }
        });
        mIconStore = findViewById(R.id.lv_icon_store);
        // The answer comes from LiveAspect's around advice. If the advice proceeds, the plain body
        // returns false and the store icon stays hidden.
        if (isLiveWares()) {
            mIconStore.setVisibility(View.VISIBLE);
            mIconStore.setOnClickListener(this);
        } else {
            mIconStore.setVisibility(View.GONE);
        }
        // getLiveData only runs once a user is cached. If none is cached yet, user info is fetched
        // first, and both the success and error paths cache an identity and then call getLiveData.
        if (!mIMManager.hasUserCached()) {
            UserInfoRequest userInfoRequest = new UserInfoRequest();
            UserInfoRequest.Header header = new UserInfoRequest.Header();
            header.setSourceSys("liveList");
            header.setUserId(CommonApplication.getApp().getLastUid());
            userInfoRequest.setHeader(header);

            LiteLiveBean.getInstance().getUserInfo(getApplicationContext(), userInfoRequest)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError(new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // On failure the last logged-in UID serves as both ID and name.
                            // Department and avatar are left empty.
                            mIMManager.cacheUserInfo(CommonApplication.getApp().getLastUid(), CommonApplication.getApp().getLastUid(), "", mChannel, "");
                            getLiveData();
                        }
                    })
                    .subscribe(new Consumer<UserInfoData>() {
                        @Override
                        public void accept(UserInfoData userInfoData) throws Exception {
                            String lastUid = CommonApplication.getApp().getLastUid();
                            String name = lastUid;
                            if (userInfoData.getContent() != null) {
                                // The display name falls back to the UID when the response has no
                                // content or an empty name.
                                name = TextUtils.isEmpty(userInfoData.getContent().getSetsOfBooksName()) ? lastUid : userInfoData.getContent().getSetsOfBooksName();
                            }
                            mIMManager.cacheUserInfo(lastUid, name, "", mChannel, "");
                            getLiveData();
                        }
                    }, throwable -> {
                    });

        } else {
            getLiveData();
        }
    }

    private void testDanmu() {
        mHandler.postDelayed(danmuRun, 500);
    }

    private void getLiveData() {
        // Reloads the identity from IMManager, so values from the user-info request replace the
        // intent extras used in onCreate.
        mNickname = mIMManager.getNickname();
        mUserID = mIMManager.getUserID();
        mChannel = mIMManager.getChannel();
        mDept = mIMManager.getDept();
        mAvatar = mIMManager.getAvatar();
        recordRequest = new RecordRequest();
        RecordDeviceInfoRequest deviceInfoRequest = new RecordDeviceInfoRequest();
        RecordUserRequest recordUserRequest = new RecordUserRequest();
        recordUserRequest.setUid(mUserID);
        recordUserRequest.setStaffNo(mUserID);
        recordUserRequest.setDept(mDept);
        recordUserRequest.setUserName(mNickname);
        deviceInfoRequest.setPlatform("APP");
        deviceInfoRequest.setChannel(mChannel);
        recordRequest.setDeviceInfo(deviceInfoRequest);
        recordRequest.setUser(recordUserRequest);
        recordRequest.setType("ENTER");
        recordRequest.setTargetId(mLiveId);
        // ENTER record, sent and forgotten. Both the result and any error are ignored.
        LiteLiveBean.getInstance().putRecord(getApplicationContext(), recordRequest)
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(r -> {
                }, throwable -> {
                });
        LiteLiveBean.getInstance().getLiveData(getApplicationContext(), mLiveId)
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .subscribe(new Consumer<Result<RoomData>>() {
                    @Override
                    public void accept(Result<RoomData> roomData) throws Exception {
                        // Only code 0 counts as success. Any other code shows the not-started
                        // state and the server's message, and a transport error shows only the
                        // not-started state.
                        if (roomData.getCode() == 0) {
                            LiveAVActivity.this.mRoomData = roomData.getData();
                            startLiving();
                        } else {
                            mPlayerView.liveNotStart();
                            ToastUtils.showLong(LiveAVActivity.this, roomData.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mPlayerView.liveNotStart();
                    }
                });
    }

    /**
     * Called once the room data arrives, and again from onMessage when subtype 30 switches the
     * status to Started. Each call re-applies the title, group and counts from mRoomData.
     */
    private void startLiving() {
        mTitleStr = mRoomData.getLiveName();
        mDescriptionStr = mRoomData.getDescription();
        mDetailsTitle.setText(mTitleStr);
        mDetailsDes.setText(mDescriptionStr);
        mPlayerView.setTitle(mTitleStr);
        mGroupId = mRoomData.getChatRoomId();
        // The numeric room ID becomes a string here. praise() and initWatch both use it.
        mRoomId = mRoomData.getId() + "";
        // Hides the anonymous checkbox when the room does not allow anonymous comments. addComment
        // still reads its checked state.
        if (!mRoomData.isAllowAnonymous()) {
            mInputNoName.setVisibility(View.GONE);
        }
        getPraiseNum();
        if (TextUtils.equals(mRoomData.getStatus(), "NotStart")) {//未开始
            mPlayerView.liveNotStart();
            if (mRoomData.getSupportRecord()) {
                mPlayerView.setRecTag();
            }
            // A room that has not started still joins the IM group. This is how subtype 30 (start)
            // and other room messages reach onMessage.
            joinIMGroup();
            loadVodComments();

        } else if (TextUtils.equals(mRoomData.getStatus(), "Started")) {//直播中

            joinIMGroup();
            if (mRoomData.getSupportRecord()) {
                mPlayerView.setRecTag();
            }
            loadVodComments();
            LiteAV.danmuEnable = true;
            // The recorded stream URL is looked up by the room's code rate as a string. For
            // example, code rate 720 looks up key "720". If there is no map or no entry, the
            // bypass stream URL below is used.
            if (mRoomData.getRecordMap() != null) {
                mUrl = mRoomData.getRecordMap().get(mRoomData.getCodeRate() + "");
            }
            if (LiteAV.resolutionEnable) {
                mPlayerView.setRecordMap(mRoomData.getRecordMap(), mRoomData.getCodeRate() + "");
            }

            if (TextUtils.isEmpty(mUrl)) {
                mUrl = mRoomData.getStreamBypassUrl();
            }

            isLiveMode = true;
            mCurrentLikeNum = mRoomData.getPraiseAmount();
            // With neither a recorded nor a bypass URL, the live room shows the not-started state
            // instead of playing.
            if (TextUtils.isEmpty(mUrl)) {
                mPlayerView.liveNotStart();
            } else {
                startWatch();
            }

        } else if (TextUtils.equals(mRoomData.getStatus(), "Finished")) {//已结束
            // A finished room plays its stored video. With no video URL it shows a notice, hides
            // the input bar and still loads the comment history.
            mUrl = mRoomData.getVideoUrl();
            mPlayerView.setLikes(mRoomData.getPraiseAmount());
            mPlayerView.updateAudienceNum(mRoomData.getActualAudienceAmount());
            isLiveMode = false;
            if (TextUtils.isEmpty(mUrl)) {
                mPlayerView.liveFinished(getResources().getString(R.string.lv_video_empty_tips));
                mBottomLine.setVisibility(View.GONE);
                mBottomView.setVisibility(View.GONE);
                loadVodComments();
            } else {
                startWatch();
            }

        }

    }

    private void getHistoryMsg() {
        mIMManager.getHistoryMessage(mGroupId);

    }

    /**
     * Also adds a new scroll listener on every call. In VOD mode it pages comments in ascending
     * order and loads the full timed comment set for the danmu layer. In live mode it starts the
     * player and applies the like, mute and mic-connect state.
     */
    private void startWatch() {
        listenListScroll();

        if (!isLiveMode) {
            mPlayerView.initVodWatch(mUrl);
            mBottomLine.setVisibility(View.GONE);
            mBottomView.setVisibility(View.GONE);
            loadVodComments();
            loadAllComments();
        } else {
            if (!isAnchor) {
                // Player setup needs the presenter UID, stream ID and code rate from mRoomData, so
                // this only runs after getLiveData has filled it.
                mPlayerView.initWatch(mUrl, mUserID, mRoomId, mRoomData.getPresenterUid(), mRoomData.getStreamId(), mRoomData.getCodeRate());
            }
            mLikeLayout.setEnabled(true);
            getPraiseNum();
            isForbidComments();
            // A room with isCallStatus true allows mic-connect, so forbidConnect gets the inverse.
            mPlayerView.forbidConnect(mRoomData.isCallStatus() ? false : true);

        }
        mPlayerView.setTitle(mTitleStr);
        // setPraiseNum ignores 0 and any value below the current count, so this line only shows a
        // count that has already been set.
        setPraiseNum(mCurrentLikeNum);

    }

    /**
     * Sets the comment field from the mute flag. When isCommentStatus is true, comments are
     * blocked. The hint differs between a live room and any other status, and with no room data
     * commenting is off.
     */
    private void isForbidComments() {


        if (mRoomData != null) {
            if (TextUtils.equals(mRoomData.getStatus(), "Started")) {//直播中
                if (mRoomData.isCommentStatus()) {
                    mCommentEdit.setEnabled(false);
                    mCommentEdit.setHint(R.string.lv_forbid_comment);
                } else {
                    mCommentEdit.setEnabled(true);
                    mCommentEdit.setHint(R.string.lv_comment_publish);
                }
            } else {
                if (mRoomData.isCommentStatus()) {
                    mCommentEdit.setEnabled(false);
                    mCommentEdit.setHint(R.string.lv_live_not_start_comment_tips);
                } else {
                    mCommentEdit.setEnabled(true);
                    mCommentEdit.setHint(R.string.lv_comment_publish);
                }
            }


        } else {
            mCommentEdit.setEnabled(false);
            mCommentEdit.setHint(R.string.lv_live_not_start_comment_tips);
        }

    }

    /**
     * A non-zero server total always wins. When the server reports 0, local taps still show, so
     * with 0 from the server, 0 on screen and 3 taps, the count becomes 3.
     */
    private void getPraiseNum() {
        if (mRoomData == null) return;

        if (mRoomData.getPraiseAmount() != 0) {
            mCurrentLikeNum = mRoomData.getPraiseAmount();
        } else if (mCurrentLikeNum < mClickLikeNum) {
            mCurrentLikeNum = mClickLikeNum;
        }
        setPraiseNum(mCurrentLikeNum);

    }


    /**
     * Pages through every comment between the room's actual start and end time in ascending order,
     * and collects them for the danmu timeline. Each successful page calls this method again for
     * the next page, until the last page hands the whole list to HandleCommonTime.
     */
    private void loadAllComments() {
        if (mDanCurrentPage == 0) {
            DanMuList.clear();
        }
        Map<String, Object> queryMap = new HashMap<>();
        queryMap.put("liveId", mLiveId);
        if (mRoomData.getNeedCommentAudit()) {
            queryMap.put("auditStatus", "allow");
        }
        // Page numbers are 1-based on the server, so the first call (mDanCurrentPage 0) asks for
        // page 1.
        queryMap.put("pageNum", mDanCurrentPage + 1);
        queryMap.put("startTime", mRoomData.getActualStartTime());
        queryMap.put("endTime", mRoomData.getActualEndTime());
        queryMap.put("descend", false);
        queryMap.put("pageSize", DANMU_PAGE_SIZE);

        // Cancels any request still in flight, so only one page loop runs at a time.
        if (danmuDispose != null && !danmuDispose.isDisposed()) {
            danmuDispose.dispose();
        }
        danmuDispose = LiteLiveBean.getInstance().getComments(getApplicationContext(), queryMap)
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Result<CommentData>>() {
                    @Override
                    public void accept(Result<CommentData> commentDataResult) throws Exception {
                        if (commentDataResult.getCode() == 0) {
                            // Records the page just loaded; the error handler goes back to it and
                            // asks once more for the page that failed.
                            CommentData data = commentDataResult.getData();

                            // The server's page number becomes the next starting point. Clearing
                            // mDanRetried gives the next page its own single retry.
                            mDanCurrentPage = data.getPageNum();
                            mDanSuccessPage = mDanCurrentPage;
                            mDanRetried = false;
                            DanMuList.addAll(data.getList());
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
                        // A second failure in a row leaves the flag set and stops the loop. The
                        // comments collected so far are never grouped.
                        if (!mDanRetried) {
                            mDanRetried = true;
                            mDanCurrentPage = mDanSuccessPage;
                            loadAllComments();
                        }
                    }
                });
    }

    private Disposable danmuDispose;
    private Disposable commentDispose;

    /**
     * Runs on the io scheduler and puts each comment in a bucket by whole seconds since the actual
     * start. Days are left out of the key: a comment sent at 10:01:05 for a 10:00:00 start gives
     * 65000 ms, which is 1 min 5 s, so the key is 65. A comment sent 25 hours in gets key 3600.
     */
    private void HandleCommonTime() {
        Observable.just(true).subscribeOn(Schedulers.io()).doOnNext(m -> {
            DanMuMap = new HashMap<>();
            for (int i = 0; i < DanMuList.size(); i++) {
                String sendTime = DanMuList.get(i).getSendTime();
                String actualStartTime = mRoomData.getActualStartTime();
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date dateStart = null;
                try {
                    // A start or send time that cannot be parsed with this pattern skips only that
                    // comment. The stack trace is printed.
                    dateStart = formatter.parse(actualStartTime);
                    long startTime = dateStart.getTime();
                    Date dateTarget = formatter.parse(sendTime);
                    long targetTime = dateTarget.getTime();
                    long elapsed = targetTime - startTime;
                    long day = elapsed / (24 * 60 * 60 * 1000);
                    long hour = (elapsed / (60 * 60 * 1000) - day * 24);
                    long min = ((elapsed / (60 * 1000)) - day * 24 * 60 - hour * 60);
                    long second = (elapsed / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);
                    // A comment sent before the recorded start time gives a negative elapsed value
                    // and so a negative key.
                    int allTime = (int) (second + min * 60 + hour * 60 * 60);
                    try {
                        // A bucket holds at most 100 entries; once it is full, further entries
                        // for that second are dropped.
                        if (DanMuMap.get(allTime) != null && DanMuMap.get(allTime).size() < 100) {
                            ArrayList<String> list = DanMuMap.get(allTime);
                            list.add(DanMuList.get(i).getContent());
                            DanMuMap.put(allTime, list);
                        } else if (DanMuMap.get(allTime) == null) {
                            ArrayList<String> list = new ArrayList<>();
                            list.add(DanMuList.get(i).getContent());
                            DanMuMap.put(allTime, list);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            // Hands the finished map to the player. The list is cleared afterwards, so a later run
            // starts with no comments.
            mPlayerView.initDanMu(DanMuMap);
            DanMuList.clear();
        }).subscribe();
    }

    /**
     * Loads the next page of comments for the list. The scroll listener calls it again when the
     * user reaches the loading edge. After the last page it does nothing, and a failed request
     * changes no state, so the same page is requested next time.
     */
    private void loadVodComments() {
        if (!mHasNextPage) return;
        Map<String, Object> queryMap = new HashMap<>();
        queryMap.put("liveId", mLiveId);
        if (mRoomData.getNeedCommentAudit()) {
            queryMap.put("auditStatus", "allow");
        }
        // Only VOD mode sends descend=false. In live mode the flag is left out and each page is
        // reversed below before it goes to the adapter.
        if (!isLiveMode) {
            queryMap.put("descend", false);
        }
        queryMap.put("pageNum", mCurrentPage + 1);
        queryMap.put("pageSize", COMMENT_PAGE_SIZE);
        // Any earlier page request is cancelled, so responses cannot arrive out of order.
        if (commentDispose != null && !commentDispose.isDisposed()) {
            commentDispose.dispose();
        }
        commentDispose = LiteLiveBean.getInstance().getComments(getApplicationContext(), queryMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Result<CommentData>>() {
                    @Override
                    public void accept(Result<CommentData> commentDataResult) throws Exception {
                        if (commentDataResult.getCode() == 0) {
                            CommentData data = commentDataResult.getData();
                            mHasNextPage = data.isHasNextPage();
                            mCurrentPage = data.getPageNum();
                            List<CommentData.Comment> list = commentDataResult.getData().getList();
                            if (isLiveMode) {
                                Collections.reverse(list);
                            }


                            mCommentAdapter.addList(list, isLiveMode);
                            // A non-empty adapter shows the list. An empty page does not switch
                            // the empty view on; loadCommentSuccess handles that.
                            if (mCommentAdapter.getItemCount() > 0) {
                                mCommentLoadFail.setVisibility(View.GONE);
                                mCommentList.setVisibility(View.VISIBLE);
                                mListEmpty.setVisibility(View.GONE);

                            }

                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * Posts the comment through REST, with the room's audit flag and the anonymous checkbox. Both
     * inputs are cleared before the request, so the text must be typed again if it fails. This
     * call treats code 200 as success, while the room and comment requests use 0.
     */
    private void addComment(String str) {
        if (mRoomData == null) {
            ToastUtils.showShort(this, R.string.lv_publish_comment_failed);
            return;
        }
        AddCommentRequest addComment = new AddCommentRequest();
        addComment.setSenderName(mNickname);
        addComment.setSenderId(mUserID);
        addComment.setAvatar(mAvatar);
        addComment.setLiveId(mLiveId);
        addComment.setAnonymous(mInputNoName.isChecked());
        addComment.setContent(str);
        addComment.setAudit(mRoomData.getNeedCommentAudit());
        mCommentEdit.setText(null);
        mInputEt.setText(null);
        LiteLiveBean.getInstance().addComment(getApplicationContext(), addComment)
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(r -> {
                    if (r.getCode() == 200) {
                        ToastUtils.showShort(this, R.string.lv_publish_comment_success);

                    } else {
                        ToastUtils.showShort(this, R.string.lv_publish_comment_failed);
                    }

                }, error -> {
                    ToastUtils.showShort(this, R.string.lv_publish_comment_failed);
                });

    }

    /**
     * Sends a chat message straight to the IM group as type 1, subtype 1, the same pair onMessage
     * shows as text. The local copy is only added after the send succeeds, and the danmu is marked
     * with true, where incoming ones use false.
     */
    private void sendComment(String trim) {
        CustomMessage customMessage = new CustomMessage();
        customMessage.setFromName(mNickname);
        customMessage.setFromId(mUserID);
        customMessage.setFromUserAvatar(mAvatar);
        customMessage.setData(new CustomMessage.Data());
        customMessage.getData().setType(1);
        customMessage.getData().setSubType(1);
        customMessage.getData().setBody(trim);

        mCommentEdit.setText(null);
        mInputEt.setText(null);
        mIMManager.sendGroupMessage(mGroupId, new Gson().toJson(customMessage), new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                ToastUtils.showShort(LiveAVActivity.this, R.string.lv_publish_comment_failed);

                Log.e(TAG, "sendComment--onError:" + i + "-" + s);
            }

            @Override
            public void onSuccess() {
                UserComment userComment = new UserComment();
                userComment.setName(mNickname);
                userComment.setContent(trim);
                mCommentAdapter.add(userComment);
                mPlayerView.addDanmu(userComment.getContent(), true, true);
                mListEmpty.setVisibility(View.GONE);
                mCommentList.setVisibility(View.VISIBLE);
                mCommentLoadFail.setVisibility(View.GONE);
                scrollToBottom();


            }
        });
    }

    /**
     * Sends a type 2, subtype 29 message with an empty body after each successful group join.
     * Errors are only logged.
     */
    private void sendJoinGroupNotice() {
        CustomMessage customMessage = new CustomMessage();
        customMessage.setFromName(mNickname);
        customMessage.setFromId(mUserID);
        customMessage.setFromUserAvatar(mAvatar);
        customMessage.setData(new CustomMessage.Data());
        customMessage.getData().setType(2);
        customMessage.getData().setSubType(29);
        customMessage.getData().setBody("");
        mIMManager.sendGroupMessage(mGroupId, new Gson().toJson(customMessage), TIMMessagePriority.Normal, new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                Log.e(TAG, "sendJoinGroupNotice--onError:" + i + "-" + s);

            }

            @Override
            public void onSuccess() {
            }
        });
    }


    /**
     * Item and layout animations are off. In live mode, every insertion calls scrollToBottom,
     * which keeps the newest comment in view until the user drags the list.
     */
    private void initListView() {
        mCommentAdapter = new CommentAdapter(getApplicationContext());
        mLinearLayoutManager = new SmoothScrollLayoutManager(this);
        mCommentList.setLayoutManager(mLinearLayoutManager);
        mCommentList.setAdapter(mCommentAdapter);
        mCommentList.setItemAnimator(null);
        mCommentList.setLayoutAnimation(null);
        mCommentAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                Log.d(TAG, "onItemRangeInserted: " + positionStart);
                if (isLiveMode) {
                    scrollToBottom();
                }
            }
        });
    }

    /**
     * Sets up paging on scroll. In live mode, reaching the first item loads another page when
     * scrolling stops. In VOD mode, reaching the last item does. For example, with 50 items, last
     * visible position 49 asks for page 2.
     */
    private void listenListScroll() {
        mCommentList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (isLiveMode) {
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        // listIsScroll is only ever set to true. After the first drag in live
                        // mode, scrollToBottom stops scrolling for the rest of the activity.
                        listIsScroll = true;
                    } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition() == 0) {
                            loadVodComments();
                        }
                    }
                } else {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();

                        int lastVisibleItem = -1;
                        if (manager instanceof GridLayoutManager) {
                            //通过LayoutManager找到当前显示的最后的item的position
                            lastVisibleItem = ((GridLayoutManager) manager).findLastVisibleItemPosition();
                        } else if (manager instanceof LinearLayoutManager) {
                            lastVisibleItem = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
                        }
                        //时判断界面显示的最后item的position是否等于itemCount总数-1也就是最后一个item的position
                        //如果相等则说明已经滑动到最后了
                        if (lastVisibleItem == (recyclerView.getLayoutManager().getItemCount() - 1)) {
                            loadVodComments();

                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }


        });
    }


    /**
     * Shows the retry view instead of the list and the empty view. The comment field still follows
     * the room's mute state.
     */
    private void loadCommentFailed() {
        mCommentLoadFail.setVisibility(View.VISIBLE);
        mCommentList.setVisibility(View.GONE);
        mListEmpty.setVisibility(View.GONE);
        isForbidComments();

    }

    /**
     * Shows either the list or the empty view, depending on the adapter's size. The comment field
     * is enabled first, and isForbidComments then applies the room's mute state, which may disable
     * it again.
     */
    private void loadCommentSuccess() {
        mCommentLoadFail.setVisibility(View.GONE);
        if (mCommentAdapter.getItemCount() > 0) {
            mCommentList.setVisibility(View.VISIBLE);
            mListEmpty.setVisibility(View.GONE);

        } else {
            mCommentList.setVisibility(View.GONE);
            mListEmpty.setVisibility(View.VISIBLE);
        }


        mCommentEdit.setEnabled(true);
        mCommentEdit.setHint(R.string.lv_comment_publish);
        isForbidComments();


    }


    /**
     * Logs in to IM first and joins the group only after a successful login. A failure at either
     * step shows the retry view and makes it clickable. A successful join shows the comments,
     * announces the viewer and, in live mode, updates the audience count.
     */
    private void joinIMGroup() {
        mIMManager.login(mUserID, new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                loadCommentFailed();
                mCommentLoadFail.setEnabled(true);
                Log.d(TAG, "joinIMGroup-login--onError: " + s + "--" + i);
            }

            @Override
            public void onSuccess() {
                mIMManager.joinGroup(mGroupId, new TIMCallBack() {
                    @Override
                    public void onError(int i, String s) {
                        loadCommentFailed();
                        mCommentLoadFail.setEnabled(true);
                        Log.e(TAG, "joinIMGroup--onError:" + i + "-" + s);
                    }

                    @Override
                    public void onSuccess() {
                        loadCommentSuccess();
                        sendJoinGroupNotice();
                        IMManager.getInstance().getGroupMemberNum(mGroupId, new TIMValueCallBack<Long>() {
                            @Override
                            public void onError(int i, String s) {

                            }

                            @Override
                            public void onSuccess(Long aLong) {
                                if (isLiveMode) {
                                    mPlayerView.updateAudienceNum(aLong);
                                }
                            }
                        });
                    }
                });
            }

        });
    }

    @Override
    public void onClickStore() {

    }

    @Override
    public void onClickFloat() {
    }

    @Override
    public void onClickInputComment() {

    }

    @Override
    public void onClickLike() {

    }

    /**
     * Handles clicks for every view registered with this activity. The input-overlay controls use
     * their own listeners.
     */
    @Override
    public void onClick(View v) {

        int id = v.getId();

        if (id == R.id.lv_comment_tab) {
            mViewSwitcher.setDisplayedChild(0);
            mCommentText.setTextColor(getResources().getColor(R.color.lv_text_red));
            mCommentLine.setVisibility(View.VISIBLE);
            mDetailsText.setTextColor(getResources().getColor(R.color.lv_text_gray_1));
            mDetailsLine.setVisibility(View.GONE);
            // The input bar only comes back on the comment tab for a loaded live room that has not
            // finished.
            if (mRoomData != null && isLiveMode && !TextUtils.equals("Finished", mRoomData.getStatus())) {
                mBottomView.setVisibility(View.VISIBLE);
                mBottomLine.setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.lv_live_details_tab) {
            mViewSwitcher.setDisplayedChild(1);
            mDetailsText.setTextColor(getResources().getColor(R.color.lv_text_red));
            mDetailsLine.setVisibility(View.VISIBLE);
            mCommentText.setTextColor(getResources().getColor(R.color.lv_text_gray_1));
            mCommentLine.setVisibility(View.GONE);
            mBottomView.setVisibility(View.GONE);
            mBottomLine.setVisibility(View.GONE);


        } else if (id == R.id.lv_comments_send) {
            // mCommentsSend stays enabled once any text has been typed, so empty input is caught
            // here with a focus request and a toast.
            if (TextUtils.isEmpty(mInputEt.getText())) {
                mInputEt.requestFocus();
                ToastUtils.showShort(LiveAVActivity.this, R.string.lv_comment_not_empty);
                return;
            }
            addComment(mInputEt.getText().toString());

        }
        //点赞
        else if (id == R.id.lv_like_layout) {
            // Likes are batched. Each tap updates the display at once and restarts a 5-second
            // timer, so three taps within 5 s send one praise request with amount 3.
            mHeartLayout.addFavor();
            mClickLikeNum++;
            mCurrentLikeNum++;
            setPraiseNum(mCurrentLikeNum);
            mHandler.removeCallbacks(mClickLikeRun);
            mHandler.postDelayed(mClickLikeRun, 5 * 1000);

        } else if (id == R.id.lv_comment_load_fail) {

            // Disabled before retrying, so repeated taps cannot start overlapping join attempts.
            // joinIMGroup enables it again on failure.
            mCommentLoadFail.setEnabled(false);
            joinIMGroup();
        } else if (id == R.id.lv_comment_container || id == R.id.lv_comment_list) {
            KeyboardUtils.hideSoftInput(mCommentEdit);
        } else if (id == R.id.lv_details_title_tips) {
            // First step of the hidden dev-mode gesture. Each tap within 2 s of the previous one
            // counts mDevCount1 down from 5, so five quick taps bring it to 0. A pause of 2 to 10
            // s resets the count, a pause over 10 s starts a new sequence, and a sixth quick tap
            // wraps the count back to 5.
            long currentTimeMillis = System.currentTimeMillis();
            if (mPreDevTime1 == 0 || currentTimeMillis - mPreDevTime1 > 1000 * 10) {
                mPreDevTime1 = currentTimeMillis;
                mDevCount1 = 5;
            }
            if (currentTimeMillis - mPreDevTime1 < 1000 * 2) {
                mDevCount1--;
                mPreDevTime1 = currentTimeMillis;
                if (mDevCount1 < 0) {
                    mDevCount1 = 5;
                }
            } else {
                mDevCount1 = 5;
                mPreDevTime1 = 0;
            }

        } else if (id == R.id.lv_details_describe_tips) {
            // Second step: counts only after the title step has reached exactly 0. It counts
            // mDevCount2 down the same way, and at 0 it resets both sequences and opens the dev
            // dialog.
            if (mDevCount1 > 0) return;
            long currentTimeMillis = System.currentTimeMillis();
            if (mPreDevTime2 == 0 || currentTimeMillis - mPreDevTime2 > 1000 * 10) {
                mPreDevTime2 = currentTimeMillis;
                mDevCount2 = 5;
            }
            if (currentTimeMillis - mPreDevTime2 < 1000 * 2) {
                mDevCount2--;
                mPreDevTime2 = currentTimeMillis;
                if (mDevCount1 < 0) {
                    mDevCount1 = 5;
                }
                if (mDevCount2 == 0 && mDevCount1 == 0) {
                    mDevCount1 = 5;
                    mDevCount2 = 5;
                    mPreDevTime1 = 0;
                    mPreDevTime2 = 0;
                    showDevModeDialog();
                }
            } else {
                mDevCount2 = 5;
                mPreDevTime2 = 0;
            }

        } else if (id == R.id.lv_icon_store) {
            // The store click goes through LiveAspect's around advice. The plain body does
            // nothing.
            clickWaresList();
        }
    }

    /**
     * Wraps the call in a join point and closure so that LiveAspect's around advice supplies the
     * result. If the advice proceeds, the closure runs isLiveWares_aroundBody0.
     */
    protected boolean isLiveWares() {
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this);
        return LiveAspect.aspectOf().
                isLiveWares(new LiveAVActivity$AjcClosure1(new Object[]{this, point}).linkClosureAndJoinPoint(69648));
    }

    /**
     * The plain body reached when the advice proceeds; it always answers false.
     */
    static final boolean isLiveWares_aroundBody0(LiveAVActivity activity, JoinPoint point) {
        return false;
    }

    /**
     * Same pattern as isLiveWares: LiveAspect's advice receives a closure that leads to
     * clickWaresList_aroundBody2.
     */
    protected void clickWaresList() {
        JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this);
        LiveAspect.aspectOf().clickWaresList(new LiveAVActivity$AjcClosure3(new Object[]{this, point}).linkClosureAndJoinPoint(69648));
    }

    static final void clickWaresList_aroundBody2(LiveAVActivity activity, JoinPoint point) {

    }

    /**
     * Created once and reused, so the switches and fields in devModeView keep their state between
     * openings.
     */
    private void showDevModeDialog() {
        if (devDialog == null) {
            devDialog = new AlertDialog.Builder(this).create();
            devDialog.setView(devModeView);
        }
        devDialog.show();

    }

    /**
     * Builds the dev panel once. Its switches write straight to the global LiteAV flags
     * (orientation, resolution, danmu, debug), it can show mRoomData as JSON, and it can send a
     * custom IM message to the group.
     */
    private void devModeView() {


        devModeView = LayoutInflater.from(this).inflate(R.layout.view_lv_dev_mode, null);
        EditText msgType = devModeView.findViewById(R.id.lv_dev_msg_type);
        EditText msgSubtype = devModeView.findViewById(R.id.lv_dev_msg_subtype);
        EditText msgBody = devModeView.findViewById(R.id.lv_dev_msg_body);
        Button button = devModeView.findViewById(R.id.lv_dev_send_msg);
        EditText roomData = devModeView.findViewById(R.id.lv_dev_room_data);
        Button showRoomData = devModeView.findViewById(R.id.lv_dev_show_room_data);
        Switch orientationSwitch = devModeView.findViewById(R.id.lv_dev_orientation_switch);
        Switch resolutionsSwitch = devModeView.findViewById(R.id.lv_dev_resolutions_switch);
        Switch danmuSwitch = devModeView.findViewById(R.id.lv_dev_danmu_switch);
        Switch debugSwitch = devModeView.findViewById(R.id.lv_dev_debug_switch);
        Button showMsg = devModeView.findViewById(R.id.lv_dev_show_message);
        msgText = devModeView.findViewById(R.id.lv_dev_message);

        // Each switch starts from the current global flag, so changes made in an earlier session
        // show up here.
        orientationSwitch.setChecked(LiteAV.orientationEnable);
        resolutionsSwitch.setChecked(LiteAV.resolutionEnable);
        danmuSwitch.setChecked(LiteAV.danmuEnable);

        orientationSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                LiteAV.orientationEnable = b;

            }
        });
        resolutionsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                LiteAV.resolutionEnable = b;
            }
        });
        danmuSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                LiteAV.danmuEnable = b;

            }
        });
        debugSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                LiteAV.debugMode = b;
                // In debug mode onMessage writes each incoming message into msgText, so the view
                // is shown as soon as debugging is turned on.
                if (b) {
                    msgText.setVisibility(View.VISIBLE);
                } else {
                    msgText.setVisibility(View.GONE);
                }

            }
        });
        // Null fields are included and the output is pretty-printed, so the room-data view and the
        // debug message dump show every field.
        gsonFormat = new GsonBuilder().serializeNulls().setPrettyPrinting().create();

        showRoomData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (roomData.getVisibility() == View.GONE) {
                    roomData.setVisibility(View.VISIBLE);


                    // If the room data has not loaded, Gson writes the text null.
                    roomData.setText(gsonFormat.toJson(mRoomData));
                    showRoomData.setText(R.string.lv_hide_room_data);
                } else {
                    roomData.setVisibility(View.GONE);
                    showRoomData.setText(R.string.lv_show_room_data);
                }
            }
        });

        showMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (msgText.getVisibility() == View.GONE) {
                    msgText.setVisibility(View.VISIBLE);
                    showMsg.setText(R.string.lv_hide_msg);
                } else {
                    msgText.setVisibility(View.GONE);
                    showMsg.setText(R.string.lv_show_msg);
                }
            }
        });

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String type = msgType.getText().toString();
                String subType = msgSubtype.getText().toString();
                String body = msgBody.getText().toString();

                CustomMessage customMessage = new CustomMessage();
                customMessage.setFromName(mNickname);
                customMessage.setFromId(mUserID);
                customMessage.setFromUserAvatar(mAvatar);
                customMessage.setData(new CustomMessage.Data());
                // Both fields must hold integers, because parseInt throws NumberFormatException
                // otherwise.
                customMessage.getData().setType(Integer.parseInt(type));
                customMessage.getData().setSubType(Integer.parseInt(subType));
                customMessage.getData().setBody(body);

                // The message is built when the button is tapped and sent 3 seconds later through
                // the activity's handler. The result is only logged.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mIMManager.sendGroupMessage(mGroupId, new Gson().toJson(customMessage), TIMMessagePriority.Normal, new TIMCallBack() {
                            @Override
                            public void onError(int i, String s) {
                                Log.e(TAG, "sendGroupMessage--onError:" + i + "-" + s);
                            }

                            @Override
                            public void onSuccess() {
                                Log.w(TAG, "sendGroupMessage--onSuccess");

                            }
                        });
                    }
                }, 3000);

            }
        });

    }

    /**
     * Asks for confirmation before a mic-connect action. Confirming sends the message, and
     * cancelling re-applies the player's current connect status so its controls go back to the
     * state before the tap.
     */
    private void showConnectCancelDialog(int connectStatus) {
        AlertDialog dialog = new AlertDialog.Builder(this,R.style.LiteLiveDialog).create();
        View view = LayoutInflater.from(this).inflate(R.layout.view_cancel_connect_dialog, null);
        View no = view.findViewById(R.id.lv_dialog_cancel);
        view.findViewById(R.id.lv_dialog_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendConnectMsg(connectStatus);
                dialog.dismiss();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                mPlayerView.updateConnectStatus(mPlayerView.getCurrentConnectStatus());
            }
        });
        dialog.setView(view);
        dialog.show();
    }


    /**
     * Sends the likes tapped since the last call. The server returns its total, and the higher of
     * that total and the local count is kept, so a local 120 against a server total of 118 stays
     * 120. A failed request shows a toast, and the tapped count is not restored.
     */
    private void praise() {
        PraiseRequest request = new PraiseRequest();
        request.setChannel(mChannel);
        request.setDept(mDept);
        request.setLiveId(mRoomId);
        request.setUid(mUserID);
        request.setAmount(mClickLikeNum);
        // Cancels a praise request still in flight, so only the latest response updates the count.
        if (praiseDispose != null && !praiseDispose.isDisposed()) {
            praiseDispose.dispose();
        }
        praiseDispose = LiteLiveBean.getInstance().praise(getApplicationContext(), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Result<Double>>() {
                    @Override
                    public void accept(Result<Double> doubleResult) throws Exception {
                        if (doubleResult.getCode() == 0) {
                            try {
                                mCurrentLikeNum = Math.max(doubleResult.getData().longValue(), mCurrentLikeNum);
                                setPraiseNum(mCurrentLikeNum);
                            } catch (Exception e) {
                            }
                        }
                        Log.d(TAG, "praise: " + doubleResult.getCode());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.d(TAG, "praise: " + throwable.getMessage());
                        ToastUtils.showShort(LiveAVActivity.this, R.string.lv_praise_failed);

                    }
                });
        // Reset as soon as the request is built, so taps made while it is in flight start the next
        // batch.
        mClickLikeNum = 0;
    }

    private Disposable praiseDispose;
    private Disposable getPraiseDispose;

    /**
     * Scrolls to the newest comment in live mode only, and only until the user has dragged the
     * list. The scroll is posted so it runs after the code that inserted the item has returned.
     */
    public void scrollToBottom() {
        if (!isLiveMode) return;
        if (listIsScroll) {
            return;
        }

        if (mCommentList != null && mCommentAdapter != null) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    mCommentList.scrollToPosition(mCommentAdapter.getItemCount() - 1);
                }
            });
        }
    }

    /**
     * 发送连麦相关消息
     *
     * @param requestState 2-申请连麦; 1-结束连麦
     */
    private void sendConnectMsg(int requestState) {
        // Tells the group about this viewer's mic-connect request. A request (2) sends subtype 25.
        // Ending (1) sends subtype 28 while the status is 2, otherwise subtype 27, and resets the
        // local status before sending. A request only changes the local status after the send
        // succeeds.
        CustomMessage customMessage = new CustomMessage();
        customMessage.setFromName(mNickname);
        customMessage.setFromId(mUserID);
        customMessage.setFromUserAvatar(mAvatar);
        customMessage.setData(new CustomMessage.Data());
        customMessage.getData().setType(2);
        // Receivers read the user ID with optString.
        customMessage.getData().setBody("{\"userId\":\"" + mUserID + "\"}");
        if (requestState == 2) {//申请连麦
            customMessage.getData().setSubType(25);
        } else if (requestState == 1) {//结束连麦
            if (mPlayerView.getCurrentConnectStatus() == 2) {
                customMessage.getData().setSubType(28);
            } else {
                customMessage.getData().setSubType(27);
            }
            mPlayerView.updateConnectStatus(requestState);

        }

        mIMManager.sendGroupMessage(mGroupId, new Gson().toJson(customMessage), TIMMessagePriority.Normal, new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                Log.e(TAG, "sendConnectMsg--onError:" + i + "-" + s);
                if (requestState == 2) {
                    ToastUtils.showShort(LiveAVActivity.this, R.string.lv_send_failed);
                }

            }

            @Override
            public void onSuccess() {
                if (requestState == 2) {
                    ToastUtils.showShort(LiveAVActivity.this, R.string.lv_submit_request);
                    mPlayerView.updateConnectStatus(requestState);
                } else if (requestState == 1) {
                    ToastUtils.showShort(LiveAVActivity.this, R.string.lv_connect_finish);
                }

            }
        });
    }

    @Override
    public void onClickConnect(int type) {
        // Ending while the status is 2 asks for confirmation first. Every other case sends at
        // once.
        if (type == 1) {

            if (mPlayerView.getCurrentConnectStatus() == 2) {
                showConnectCancelDialog(type);
            } else {
                sendConnectMsg(type);
            }
        } else {
            sendConnectMsg(type);
        }

    }

    /**
     * Leaves the room. An active or pending mic-connect (status 3 or 2) is ended, the player
     * stops, the group is quit in live mode, and requests and handler callbacks are cancelled.
     * Likes still waiting for the 5-second flush are therefore never sent.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPlayerView.getCurrentConnectStatus() == 3 || mPlayerView.getCurrentConnectStatus() == 2) {
            sendConnectMsg(1);
        }
        mPlayerView.destroy();
        if (isLiveMode) {
            mIMManager.quitGroup(mGroupId);
        }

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
        if (mPlayerView.getmDanmakuView() != null) {
            mPlayerView.desotrymDanmakuView();

        }
    }

    /**
     * Created when the activity is constructed on the main thread, so every posted runnable runs
     * on the UI thread.
     */
    private Handler mHandler = new Handler();
    private Runnable mClickLikeRun = new Runnable() {
        @Override
        public void run() {
            praise();
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        mPlayerView.pause();
        // The listener stays off while the activity is in the background. onResume turns it back
        // on and drops any pending screenRun.
        mOrientationListener.disable();
        if (mPlayerView.getmDanmakuView() != null) {
            mPlayerView.getmDanmakuView().pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPlayerView.resume();
        if (mOrientationListener.canDetectOrientation()) {
            mOrientationListener.enable();
        }
        if (mPlayerView.getmDanmakuView() != null) {
            mPlayerView.getmDanmakuView().resume();
        }
        // Drops a rotation queued before the pause, so it does not fire right after the activity
        // comes back.
        mHandler.removeCallbacks(screenRun);
    }

    /**
     * Only raises the count and ignores zero. With 10 on screen, a call with 8 does nothing and a
     * call with 12 shows 12. Formatted strings of 8 or more characters use the smaller text size.
     */
    private void setPraiseNum(long currentLikeNum) {
        if (mCurrentLikeNum <= currentLikeNum && currentLikeNum != 0) {
            mCurrentLikeNum = currentLikeNum;
            String numStr = mPlayerView.formatNum(currentLikeNum);
            if (numStr.length() >= 8) {
                mLikeNumText.setTextSize(7);
            } else {
                mLikeNumText.setTextSize(8);
            }
            mLikeNumText.setText(mPlayerView.formatNum(mCurrentLikeNum));
            mLikeNumText.setVisibility(mCurrentLikeNum == 0 ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * When a finger lifts outside the focused EditText, the keyboard is hidden first. The touch is
     * still dispatched normally either way.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        boolean handled = super.dispatchTouchEvent(ev);
        Log.d(TAG, "dispatchTouchEvent: " + handled);
        return handled;
    }

    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Checks the touch against the focused EditText's bounds in window coordinates. For an
     * EditText at (0, 1500) that is 1080 by 120 px, a lift at y = 1400 lies outside, so the
     * keyboard hides. A focused view that is not an EditText never triggers hiding.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] location = {0, 0};
            v.getLocationInWindow(location);
            int left = location[0] + 0,
                    top = location[1] + 0,
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // Back first leaves full-screen play (mode 2), then closes the input overlay, and only
        // then leaves the room.
        if (mPlayerView.getCurrentPlayMode() == 2) {
            mPlayerView.switchPlayMode(1, 3);
        } else if (mInputRl.getVisibility() == View.VISIBLE) {
            mInputRl.setVisibility(View.GONE);
        } else {
            // 直播数据加载完成前 recordRequest 尚未创建
            if (recordRequest != null) {
                // Reuses the ENTER request as an EXIT record. Unlike ENTER, it is not bound to the
                // lifecycle, and its result is ignored.
                recordRequest.setType("EXIT");
                LiteLiveBean.getInstance().putRecord(getApplicationContext(), recordRequest)
                        .subscribeOn(Schedulers.io())
                        .subscribe(r -> {
                        }, throwable -> {
                        });
            }
            // Posted on the default EventBus so other subscribers learn that the room is closing.
            EventBus.getDefault().post(new LiveAVCloseEvent());
            super.onBackPressed();
        }
    }

    @Override
    public void onClickFloatCloseBtn() {

    }

    @Override
    public void onClickSmallReturnBtn() {
        // The player's small back button follows the same steps as the system back key.
        onBackPressed();
    }


    /**
     * Handles IM messages for this room only; messages from other groups are ignored. Type 1
     * covers chat: subtype 1 text adds a list row and a danmu, 22 adds a notice row, and 40
     * carries a like total. Type 2 covers room control: 26–28 only act when the body's userId is
     * this viewer. 21 sets muting, 30 and 31 start and finish the broadcast, and 32 sets whether
     * mic-connect is allowed.
     */
    @Override
    public void onMessage(CustomMessage customMessage) {
        if (LiteAV.debugMode) {
            msgText.setText(gsonFormat.toJson(customMessage));
        }

        if (isAnchor) {
            return;
        }
        if (TextUtils.equals(customMessage.getPeer(), mGroupId)) {
            CustomMessage.Data data = customMessage.getData();
            if (data.getType() == 1) {//聊天类型
                if (data.getSubType() == 1) {//文字聊天
                    UserComment userComment = new UserComment();
                    userComment.setContent(data.getBody());
                    userComment.setName(customMessage.getFromName());
                    userComment.setAvatar(customMessage.getFromUserAvatar());
                    mCommentAdapter.add(userComment);
                    mPlayerView.addDanmu(userComment.getContent(), false, true);
                    mListEmpty.setVisibility(View.GONE);
                    mCommentList.setVisibility(View.VISIBLE);
                    mCommentLoadFail.setVisibility(View.GONE);

                } else if (data.getSubType() == 22) {//通知消息
                    UserComment userComment = new UserComment();
                    userComment.setContent(data.getBody());
                    userComment.setNotice(true);
                    userComment.setName(customMessage.getFromName());
                    userComment.setAvatar(customMessage.getFromUserAvatar());
                    mCommentAdapter.add(userComment);
                    mListEmpty.setVisibility(View.GONE);
                    mCommentList.setVisibility(View.VISIBLE);
                    mCommentLoadFail.setVisibility(View.GONE);
                } else if (data.getSubType() == 40) {
                    //设置点赞数
                    try {
                        // The body must be a plain number. Anything else is logged and the count
                        // stays as it is.
                        setPraiseNum(Long.parseLong(data.getBody()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            } else if (data.getType() == 2) {//通知类型
                // A body that is not JSON leaves body empty and only logs the exception.
                String body = "";
                try {
                    JSONObject object = new JSONObject(data.getBody());
                    body = object.optString("userId");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (data.getSubType() == 26) {//上麦
                    if (TextUtils.equals(mUserID, body)) {
                        mPlayerView.updateConnectStatus(3);
                        mPlayerView.setLiveMode(2);

                    }

                } else if (data.getSubType() == 27) {// 下麦
                    if (TextUtils.equals(mUserID, body)) {
                        mPlayerView.updateConnectStatus(1);
                        Toast.makeText(this, R.string.lv_connect_finish,Toast.LENGTH_SHORT).show();
                        mPlayerView.setLiveMode(1);
                    }
                } else if (data.getSubType() == 28) {//取消申请连麦
                    if (TextUtils.equals(mUserID, body)) {
                        mPlayerView.updateConnectStatus(1);
                        Toast.makeText(this, R.string.lv_connect_finish,Toast.LENGTH_SHORT).show();
                    }
                } else if (data.getSubType() == 21) {//禁言取消禁言
                    try {
                        JSONObject object = new JSONObject(data.getBody());
                        body = object.optString("action");
                        // An action of "0" lifts the mute. Any other value, including a missing
                        // one, turns muting on.
                        if (TextUtils.equals(body, "0")) {
                            mRoomData.setCommentStatus(false);
                        } else {
                            mRoomData.setCommentStatus(true);
                        }
                        isForbidComments();


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                } else if (data.getSubType() == 30) {//更改状态为直播中
                    // The status is changed before startLiving runs, so its Started branch joins
                    // the group, loads comments and starts playback.
                    mRoomData.setStatus("Started");
                    startLiving();


                } else if (data.getSubType() == 31) {
                    mRoomData.setStatus("Finished");
                    mBottomView.setVisibility(View.GONE);
                    mBottomLine.setVisibility(View.GONE);
                    mPlayerView.liveFinished(getResources().getString(R.string.lv_live_end_tips));
                    Toast.makeText(this, R.string.lv_live_end_tips,Toast.LENGTH_SHORT).show();
                } else if (data.getSubType() == 32) {//禁止连麦开关
                    try {
                        JSONObject object = new JSONObject(data.getBody());
                        body = object.optString("action");
                        // An action of "0" allows mic-connect. Any other value forbids it and ends
                        // this viewer's connect state. Only an active connect (status 3) also
                        // switches the player back to mode 1 and shows a toast.
                        if (TextUtils.equals(body, "0")) {
                            mPlayerView.forbidConnect(false);
                        } else {
                            mPlayerView.forbidConnect(true);
                            if (mPlayerView.getCurrentConnectStatus() != 1) {
                                if (mPlayerView.getCurrentConnectStatus() == 3) {
                                    mPlayerView.setLiveMode(1);
                                    Toast.makeText(this, R.string.lv_connect_finish,Toast.LENGTH_SHORT).show();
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


    /**
     * Any group tip in live mode triggers a new member count, which is shown as the audience
     * number. Errors are ignored.
     */
    @Override
    public void onGroupTips(TIMGroupTipsElem timGroupTipsElem) {
        if (isLiveMode) {
            IMManager.getInstance().getGroupMemberNum(timGroupTipsElem.getGroupId(), new TIMValueCallBack<Long>() {
                @Override
                public void onError(int i, String s) {

                }

                @Override
                public void onSuccess(Long aLong) {
                    mPlayerView.updateAudienceNum(aLong);
                }
            });
        }
    }

    /**
     * Hides everything below the player in full screen. The player's mode is stored so that
     * setScreenOrientation ignores the sensor until the device reaches the matching orientation.
     */
    @Override
    public void onStartFullScreenPlay(int mode) {
        mContentContainer.setVisibility(View.GONE);
        mOrientationFrom = mode;
    }

    @Override
    public void onStartFloatWindowPlay() {

    }

    /**
     * Shows the content area again and stores the mode the player reports when full screen ends.
     */
    @Override
    public void onStopFullScreenPlay(int mode) {
        mContentContainer.setVisibility(View.VISIBLE);
        mOrientationFrom = mode;
    }

    /**
     * A layout manager whose smooth scrolls move at 1000 ms per inch. The library's
     * LinearSmoothScroller default is 25, so scrolls here are slower. At 480 dpi that is about
     * 2.08 ms per pixel.
     */
    public class SmoothScrollLayoutManager extends LinearLayoutManager {


        public SmoothScrollLayoutManager(Context context) {
            super(context);
        }


        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, final int position) {
            LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {


                @Override
                protected float calculateSpeedPerPixel(final DisplayMetrics displayMetrics) {
                    return 1000f / displayMetrics.densityDpi;
                }

            };
            scroller.setTargetPosition(position);
            startSmoothScroll(scroller);

        }
    }
}
