/*
 * Builds the chat screen's add panel: a paged grid of extension entries picked from the user's
 * access flags and the chat environment, and runs the action for whichever entry is tapped.
 * onViewCreated collects the entries in display order, and show hands them to ChatExtAdapter and
 * routes each click by the entry's icon resource. Several actions first request runtime
 * permissions, then start a picker or recorder with a request code. onActivityResult matches that
 * code and sends the chosen file, location, picture or video through ChatBean. The host context
 * must be a ChatEnv, which supplies the sid, uid and mode flags used throughout.
 */
package com.drarezo.session.chat;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarezo.base.BaseActivity;
import com.drarezo.coco.CocoHelperKt;
import com.drarezo.coco.TaskType;
import com.drarezo.favorites.FavoritesActivity;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.manager.GroupManager;
import com.drarezo.im.api.manager.SidManager;
import com.drarezo.im.api.manager.UserManager;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.im.api.type.DataFetchType;
import com.drarezo.im.api.type.SidType;
import com.drarezo.log.MLog;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.session.activity.MapActivity;
import com.drarezo.session.widget.pagerManager.PagerGridLayoutManager;
import com.drarezo.session.widget.pagerManager.PagerGridSnapHelper;
import com.drarezo.util.BuildConfigHelper;
import com.drarezo.util.ToastUtils;
import com.branoro.avchat.LoginAvChat;
import com.branoro.avchat.UIHelper;
import com.branoro.avchat.model.IMESSchedule;
import com.branoro.avchat.model.User;
import com.branoro.bean.ChatBean;
import com.branoro.bean.UserAppAccess;
import com.branoro.commonui.util.ClassUtil;
import com.branoro.core.impl.Organization;
import com.branoro.filepicker.activity.FilePickerAcitivty;
import com.branoro.fragment.McBaseFragment;
import com.branoro.fragment.PermissionSettingDialog;
import com.branoro.luckymoney.activity.CreateActivity;
import com.branoro.luckymoney.type.LMType;
import com.branoro.rest.OrgRequestHeaderBuilder;
import com.branoro.videorecord.record.CameraActivity;
import com.branoro.wrap.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import rx.functions.Action1;

public class ChatAddFragment extends McBaseFragment implements IChatFragment {

    /**
     * Column count handed to the paging grid manager in onViewCreated.
     */
    private static final int COLUMN = 4;


    /**
     * Shared entry definitions, each pairing a name string with an icon drawable. show picks an
     * entry's action by its icon id, so the icon also serves as the click key.
     */
    static ChatExt LOCATION = new ChatExt(R.string.chat_activity_position, com.branoro.map.en.R.drawable.p_session_chat_ext_location_icon);//位置

    static ChatExt FILE = new ChatExt(com.branoro.map.en.R.string.chat_activity_file, com.branoro.map.en.R.drawable.p_session_chat_ext_file_icon);//文件
    static ChatExt FAVORITE = new ChatExt(com.branoro.map.en.R.string.p_favorites_title, com.branoro.map.en.R.drawable.p_session_chat_ext_fav_icon);//收藏

    static ChatExt RED_PACKET = new ChatExt(com.branoro.map.en.R.string.chat_activity_red_packets, com.branoro.map.en.R.drawable.p_session_chat_ext_red_packet_icon);//红包

    static ChatExt SMALL_VIDEO = new ChatExt(R.string.chat_activity_small_video, com.branoro.map.en.R.drawable.p_session_chat_ext_video_icon);
    static ChatExt AUDIO_VIDEO = new ChatExt(R.string.chat_activity_av_chat, com.branoro.map.en.R.drawable.p_session_chat_ext_avchat_icon);

    static ChatExt COCO_TASK = new ChatExt(R.string.chat_activity_coco_task, com.branoro.map.en.R.drawable.p_session_chat_ext_coco_task_icon);
    static ChatExt COCO_SCHEDULE = new ChatExt(R.string.chat_activity_coco_schedule, com.branoro.map.en.R.drawable.p_session_chat_ext_coco_schedule_icon);
    static ChatExt COCO_MEETING = new ChatExt(R.string.chat_activity_coco_metting, com.branoro.map.en.R.drawable.p_session_chat_ext_coco_meeting_icon);
    static ChatExt COCO_TODO = new ChatExt(R.string.chat_activity_coco_todo, com.branoro.map.en.R.drawable.p_session_chat_ext_video_icon);

    /**
     * Toggles non-trace mode instead of opening a screen, and is offered only in one-to-one chats.
     */
    static ChatExt NON_TRACE = new ChatExt(R.string.chat_activity_non_trace, com.branoro.map.en.R.drawable.p_session_chat_ext_non_trace);

    /**
     * Filled by ButterKnife in onCreateView through ChatAddFragment_ViewBinding and set back to
     * null on unbind, so it is usable only between those two points.
     */
    @BindView(com.branoro.map.en.R.id.chat_add_recycler)
    RecyclerView chatAddList;

    /**
     * Takes no arguments, because everything the panel needs is read from the host ChatEnv when
     * the view is created.
     */
    public static ChatAddFragment newInstance() {
        return new ChatAddFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.branoro.map.en.R.layout.fragment_chat_add, container, false);
        // Binding has to happen here, before onViewCreated sets the layout manager and adapter on
        // chatAddList.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Paging grid with COLUMN columns, and the snap helper attached below works with this
        // manager to page the scrolling.
        PagerGridLayoutManager manager = new PagerGridLayoutManager(2, COLUMN, 1);
        chatAddList.setLayoutManager(manager);

        PagerGridSnapHelper helper = new PagerGridSnapHelper();
        helper.attachToRecyclerView(chatAddList);

        // The order of the adds below is the order shown in the grid. Red packet, small video and
        // location are left out of file-transfer chats even when the user has access, and
        // favourites is always added, so the list is never empty.
        ArrayList<ChatExt> list = new ArrayList<>();

        if (UserAppAccess.hasFileAccess()) {
            list.add(FILE);
        }

        if (UserAppAccess.hasRedPackageAccess()) {
            if (!getChatEnv().isFileTransfer()) {
                list.add(RED_PACKET);
            }
        }

        if (UserAppAccess.hasSmallVideoAccess() ) {
            if (!getChatEnv().isFileTransfer()) {
                list.add(SMALL_VIDEO);
            }
        }
        // Audio/video needs both the access flag and the av-chat classes being present at runtime.
        if (UserAppAccess.hasWY_AVCHAT() && ClassUtil.isAvChatPresent() ) {
            list.add(AUDIO_VIDEO);
        }

        if (UserAppAccess.hasSEND_LOCATION_IN_MAP() ) {
            if (!getChatEnv().isFileTransfer()) {
                list.add(LOCATION);
            }
        }

        list.add(FAVORITE);

        // Coco entries appear only when Coco is enabled, and even then each one also needs its own
        // send permission.
        if (CocoHelperKt.isCocoEnable()) {
            if (UserAppAccess.hasCOCO_SEND_TASK()) {
                list.add(COCO_TASK);
            }
            if (UserAppAccess.hasCOCO_SEND_SCHEDULE()) {
                list.add(COCO_SCHEDULE);
            }
            if (UserAppAccess.hasCOCO_SEND_MEETING()){
                list.add(COCO_MEETING);
            }
        }

        // Non-trace is shown only outside group chats, and only when the build flag enables it.
        if (!getChatEnv().isGroupChat() && BuildConfigHelper.fShowNonTrace()) {
            list.add(NON_TRACE);
        }

        show(list);
    }


    /**
     * Wraps the entries in a ChatExtAdapter and dispatches each click by icon resource. Entries
     * that share an icon run the same case, and an icon with no case does nothing.
     */
    private void show(ArrayList<ChatExt> exts) {

        ChatExtAdapter adapter = new ChatExtAdapter(exts.toArray(new ChatExt[0]));
        adapter.setOnItemClickListener(ext -> {
            switch (ext.getIconRes()) {
                case com.branoro.map.en.R.drawable.p_session_chat_ext_file_icon:
                    clickFile();
                    break;
                case com.branoro.map.en.R.drawable.p_session_chat_ext_red_packet_icon:
                    clickLuckyMoney();
                    break;
                case com.branoro.map.en.R.drawable.p_session_chat_ext_video_icon:
                    clickSmallVideo();
                    break;
                case com.branoro.map.en.R.drawable.p_session_chat_ext_location_icon:
                    clickLocation();
                    break;
                case com.branoro.map.en.R.drawable.p_session_chat_ext_non_trace:
                    clickNonTrace();
                    break;
                case com.branoro.map.en.R.drawable.p_session_chat_ext_avchat_icon:
                    // The user lookup runs on an io thread and onNext is delivered on the main
                    // thread. The lifecycle binding cuts it short if the view goes away.
                    Organization.getInstance(getContext()).getUser(OrgRequestHeaderBuilder.min(), getChatEnv().getUid(), MucSdk.appKey())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(bindToLifecycle()).subscribe(new Observer<User>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(User user) {
                            // The av-chat screen takes a list of callees, and here the list holds
                            // only the peer user just fetched.
                            final ArrayList<User> data = new ArrayList<>();
                            data.add(user);
                            Log.i("AvChat", "clickAvChat(av chat params need to get coco user)：");
                            // The sid type is computed only for the log line below and plays no
                            // part in starting the call.
                            SidType type = MIMClient.getManager(SidManager.class).getType(getChatEnv().getSid(), SidManager.get().getCrossDomainAppkey(getChatEnv().getSid()), BuildConfigHelper.appKey());
                            MLog.i("clickAvChat.getUid="+getChatEnv().getUid()+",sid= "+getChatEnv().getSid()+",type="+type+",isme="+getChatEnv().getUid().equals(UserManager.get().getMyUid()));
                            // Callback handed to the av-chat screen, and it only logs.
                            Action1<IMESSchedule> ac = new Action1<IMESSchedule>() {
                                @Override
                                public void call(IMESSchedule iimeSchedule) {
                                    MLog.i("AvChat","call@主叫");
                                }
                            };
                            // Passes the av-chat login app key and token together with this chat's
                            // sid and uid.
                            UIHelper.goToAVChatActivity(mActivity, data, LoginAvChat.appKey(),LoginAvChat.getToken(mActivity),getChatEnv().getSid(), getChatEnv().getUid(), ac);

                        }

                        // A failed lookup opens nothing and is logged and shown as a tip.
                        @Override
                        public void onError(Throwable e) {
                            MLog.e(e);
                            showTips(3, e.getMessage());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });


                    break;
                case com.branoro.map.en.R.drawable.p_session_chat_ext_coco_task_icon:
                    // Task, schedule and meeting all go through createTask and differ only by
                    // TaskType. The cast requires the host activity to be a BaseActivity.
                    CocoHelperKt.createTask((BaseActivity) getActivity(), getChatEnv().getSid(), null, TaskType.Mission);
                    break;
                case com.branoro.map.en.R.drawable.p_session_chat_ext_coco_schedule_icon:
                    CocoHelperKt.createTask((BaseActivity) getActivity(), getChatEnv().getSid(), null, TaskType.Schedule);
                    break;
                case com.branoro.map.en.R.drawable.p_session_chat_ext_coco_meeting_icon:
                    CocoHelperKt.createTask((BaseActivity) getActivity(), getChatEnv().getSid(), null, TaskType.Meeting);

                    break;
                case com.branoro.map.en.R.drawable.p_session_chat_ext_fav_icon:
                    // 打开选择页
                    FavoritesActivity.Companion.startForChat(getContext(), getActivity().getIntent());
                    break;
                default:
                    break;
            }
        });
        // The adapter is set last, so the grid appears only once every entry and the click
        // listener are in place.
        chatAddList.setAdapter(adapter);
    }

    /**
     * Camera, microphone and storage are requested together, and one combined result decides. When
     * granted, CameraActivity starts with a 10 second record limit under request code 18232, which
     * onActivityResult handles.
     */
    private void clickSmallVideo() {
        new RxPermissions(getActivity()).requestEachCombined(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO
                , Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(permission -> {
                    if (permission.granted) {
                        Intent intent = new Intent(getActivity(), CameraActivity.class);
                        intent.putExtra("record_time_limit", 10);
                        startActivityForResult(intent, 18232);
                    } else {
                        // The combined result names all its permissions in one string joined by ",
                        // ", and splitting recovers them. The first one whose rationale may not be
                        // shown, such as one denied with don't-ask-again, opens the settings
                        // dialog, and break keeps it to a single dialog.
                        for (String name : permission.name.split(", ")) {
                            if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), name)) {
                                new PermissionSettingDialog().showDialog(getFragmentManager(), name);
                                break;
                            }
                        }
                    }
                });
    }

    /**
     * 发红包
     */
    void clickLuckyMoney() {
        // The sid type picks the packet kind. A CONTACT sid opens a single common packet for the
        // peer uid, and any other sid is treated as a group and opens a lucky packet carrying its
        // member count.
        SidManager manager = MIMClient.getManager(SidManager.class);
        SidType type = manager.getType(getChatEnv().getSid(), SidManager.get().getCrossDomainAppkey(getChatEnv().getSid()),
                BuildConfigHelper.appKey());
        if (type == SidType.CONTACT) {
            Intent i = new Intent(getActivity(), CreateActivity.class);
            i.putExtra("type", LMType.Common);
            i.putExtra("isSingle", true);
            i.putExtra("uid", getChatEnv().getUid());
            i.putExtra("sid", getChatEnv().getSid());

            getActivity().startActivity(i);
        } else {
            try {
                // The team is read from the local cache only. Any exception here, including one
                // from reading the team, is logged and shown as a tip instead of opening the
                // screen.
                TeamInfo team = GroupManager.get().getTeam(getChatEnv().getSid(), DataFetchType.LOCAL);
                Intent i = new Intent(getActivity(), CreateActivity.class);
                i.putExtra("members", team.getMember_num());
                i.putExtra("type", LMType.Lucky);
                i.putExtra("change", true);
                i.putExtra("uid", getChatEnv().getUid());
                i.putExtra("sid", getChatEnv().getSid());
                getActivity().startActivity(i);
            } catch (Exception e) {
                MLog.e(e);
                showTips(3, e.getMessage());
            }
        }
    }

    /**
     * 发送位置信息
     */
    void clickLocation() {
        String[] permissions;
        // Background location is requested only on Android Q, where it is a separate
        // permission that may still be requested together with foreground location.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION};
        } else {
            permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        }
        // When granted, MapActivity opens under request code 15, and the picked point comes back
        // through onActivityResult.
        new RxPermissions(getActivity()).requestEachCombined(permissions)
                .subscribe(permission -> {
                    if (permission.granted) {
                        Intent intent = new Intent(getContext(), MapActivity.class);
                        startActivityForResult(intent, 15);
                    } else {
                        // Denial is handled the same way as in clickSmallVideo.
                        for (String name : permission.name.split(", ")) {
                            if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), name)) {
                                new PermissionSettingDialog().showDialog(getFragmentManager(), name);
                                break;
                            }
                        }
                    }
                });
    }

    /**
     * 选择文件
     */
    void clickFile() {
        // Only read access to storage is requested, and the picker returns under request code 1.
        new RxPermissions(getActivity()).requestEachCombined(Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(permission -> {
                    if (permission.granted) {
                        startActivityForResult(new Intent(mActivity, FilePickerAcitivty.class), 1);
                    } else {
                        // Denial is handled the same way as in clickSmallVideo.
                        for (String name : permission.name.split(", ")) {
                            if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), name)) {
                                new PermissionSettingDialog().showDialog(getFragmentManager(), name);
                                break;
                            }
                        }
                    }
                });
    }

    /**
     * Delegates to the host. ChatEnv's default toggleNonTraceMode is empty, so a host that does
     * not override it shows no change.
     */
    void clickNonTrace() {
        getChatEnv().toggleNonTraceMode();
    }

    @Override
    public ChatEnv getChatEnv() {
        // The host context must implement ChatEnv, or this cast throws ClassCastException. Before
        // the fragment is attached, getContext is null and so is the result.
        return (ChatEnv) getContext();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each case matches a request code started above. Any other code skips straight to super.
        switch (requestCode) {
            case 18232:// 短视频
                // Result 102 carries only a picture path, which is sent as an image with the
                // current non-trace flag. Result 101 carries a picture, a video and a duration,
                // which are sent as a video. A null intent sends nothing.
                if (resultCode == 102) {
                    if (data != null) {
                        String pathPhoto = data.getStringExtra("data_picture");
                        ChatBean.getInstance().chatImage(getContext(),
                                getChatEnv().getSid(),
                                getChatEnv().getUid(),
                                pathPhoto,
                                SidManager.get().getCrossDomainAppkey(getChatEnv().getSid()),
                                getChatEnv().isNonTraceMode());
                    }
                } else if (resultCode == 101) {
                    if (data != null) {
                        String pathPhoto = data.getStringExtra("data_picture");
                        String pathVideo = data.getStringExtra("data_video");
                        // Duration falls back to 0 when the recorder did not put it.
                        int duration = data.getIntExtra("data_duration", 0);
                        String fromAppKey = SidManager.get().getCrossDomainAppkey(getChatEnv().getSid());
                        ChatBean.getInstance().chatVideo(getContext(), getChatEnv().getSid(), getChatEnv().getUid(), pathPhoto, pathVideo, duration, fromAppKey);
                    }
                }
                break;
            case 15:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    double latitude = data.getDoubleExtra("latitude", 0);
                    double longitude = data.getDoubleExtra("longitude", 0);
                    String address = data.getStringExtra("address");

                    // Missing coordinates default to 0 and fail this check. Both coordinates
                    // being 0 or an empty address shows the error toast instead of sending.
                    if ((latitude != 0 || longitude != 0) && !TextUtils.isEmpty(address)) {
                        MLog.d("latitude=" + latitude + " longitude=" + longitude + " address=" + address);
                        ChatBean.getInstance().chatLocationMessage(getContext(),
                                getChatEnv().getSid(),
                                getChatEnv().getUid(),
                                latitude,
                                longitude,
                                address,
                                SidManager.get().getCrossDomainAppkey(getChatEnv().getSid()));
                    } else {
                        ToastUtils.showShort(getContext(), com.branoro.map.en.R.string.tips_send_location_error);
                    }
                }
                break;
            case 1:// 普通文件
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // Each non-empty path becomes its own file message, sent in the picker's
                    // order, and empty strings are skipped.
                    ArrayList<String> paths = data.getStringArrayListExtra("data");
                    for (String s : paths) {
                        if (!TextUtils.isEmpty(s)) {
                            ChatBean.getInstance().chatFile(getContext(),
                                    getChatEnv().getSid(),
                                    getChatEnv().getUid(),
                                    s,
                                    SidManager.get().getCrossDomainAppkey(getChatEnv().getSid()));
                        }
                    }
                }
                break;
        }
        // super runs for every request code, after this fragment's own handling.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
