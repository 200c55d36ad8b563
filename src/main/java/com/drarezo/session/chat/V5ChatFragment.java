package com.drarezo.session.chat;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.SharedElementCallback;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jakewharton.rxbinding2.view.RxView;
import com.drarezo.base.BaseActivity;
import com.drarezo.coco.CocoHelperKt;
import com.drarezo.contacts.activity.V5VCardActivity;
import com.drarezo.decorate.WaterMarkHelperKt;
import com.drarezo.favorites.Favorites;
import com.drarezo.favorites.MergeMsgListActivity;
import com.drarezo.http.rx.McObserver;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.listener.MessageListener;
import com.drarezo.im.api.listener.NonTraceMessageListener;
import com.drarezo.im.api.listener.TeamListener;
import com.drarezo.im.api.manager.AudioManager;
import com.drarezo.im.api.manager.ChatManager;
import com.drarezo.im.api.manager.GroupManager;
import com.drarezo.im.api.manager.MessageManager;
import com.drarezo.im.api.manager.NonTraceManagerKt;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.im.api.type.DataFetchType;
import com.drarezo.im.api.type.MessageType;
import com.drarezo.im.api.utils.ImMessageFileHelper;
import com.drarezo.im.utils.GsonHelper;
import com.drarezo.imfile.RxFileBus;
import com.drarezo.imfile.api.IMFileEvent;
import com.drarezo.log.MLog;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.session.activity.ChatFileActivity;
import com.drarezo.session.activity.ImageViewerActivity;
import com.drarezo.session.activity.MapActivity;
import com.drarezo.session.activity.MessageReadStateActivityV5;
import com.drarezo.session.roaming.Roaming;
import com.drarezo.session.setting.GroupSettingActivity;
import com.drarezo.session.utils.ChatPopupMenuHelper;
import com.drarezo.util.ToastUtils;
import com.drarezo.widget.dialog.McActionSheet;
import com.branoro.bean.ChatBean;
import com.branoro.bean.MessageBuilder;
import com.branoro.bean.MucServerListBean;
import com.branoro.bean.UserAppAccess;
import com.branoro.fragment.McBaseFragment;
import com.branoro.glide.GlideUtil;
import com.branoro.glide.McUri;
import com.branoro.map.en.R;
import com.branoro.utils.AppUtil;
import com.branoro.utils.NetDiskUtil;
import com.branoro.widget.watermark.WaterContainer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * 聊天序列
 *
 * */

public class V5ChatFragment extends McBaseFragment implements IChatFragment {

    /*每次加载的数据量*/
    public static final int PAGE_SIZE = 15;
    /*显示未读消息条数*/
    public static final int LAST_UNREAD_RECORD = 15;
    /*启动聊天页面时空闲加载数据*/
    private static final int IDLE = 0x01;
    /*向上滑动加载旧数据*/
    private static final int UP_LOAD_MORE = 0x02;
    /*向下滑动加载更新的数据*/
    private static final int DOWN_LOAD_MORE = 0x04;
    /*和要@我的人相关的消息列表*/
    private List<IMMessage> atMeMsgList;
    /* 与自己相关的信息控制器*/
    @BindView(R.id.chat_tips_layout)
    View chatTipsLayout;
    /* 未读消息 显示的layout */
    @BindView(R.id.chat_unread_layout)
    View chatUnreadLayout;
    /*新消息  显示的layout */
    @BindView(R.id.chat_new_msg_layout)
    View chatNewMsgLayout;
    /*新消息数*/
    @BindView(R.id.chat_new_msg_tv)
    TextView chatNewMsgTv;
    /*未读消息数*/
    @BindView(R.id.chat_unread_tv)
    TextView chatUnreadTv;
    /*聊天列表容器*/
    @BindView(R.id.chat_layout)
    FrameLayout chatLayout;
    /*消息列表*/
    @BindView(R.id.chat_list_view)
    RecyclerView chatListView;
    /*与自己相关的消息 提醒头像*/
    @BindView(R.id.chat_tips_head_iv)
    ImageView chatTipsHeadIv;
    TextView mAVChatTip;
    /*第一条未读消息*/
    private IMMessage firstUnReadMsg;
    /*需要定位的消息*/
    private IMMessage locationMsg;

    private boolean skipTouch = false;

    /*正在加载消息的类型*/
    private int loadingMsgData = 0;
    /* 没有数据的时候 所加载的类型*/
    private int noMoreData = 0;
    /*跳过一次向上加载*/
    private boolean skipUpLoadMore = false;
    /*适配器*/
    private V5ChatAdapter mChatAdapter;
    /*布局管理器*/
    private LinearLayoutManager linearLayoutManager;
    /**
     * This holds the result extras from the image viewer, which the next shared-element mapping
     * reads.
     */
    private Bundle mReenterState;

    /*图片预览请求码*/
    public static final int IMAGE_VIEWER_REQUEST_CODE = 1;


    /**
     * 创建一个新的fragment
     * */
    public static V5ChatFragment newInstance() {
        // No arguments are set here. Read-only history and the located message read theirs from
        // getArguments.
        return new V5ChatFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.p_session_fragment_chat, container, false);
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The live chat stacks from the end so that short histories sit at the bottom. Read-only
        // history fills from the top.
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        /*设置从后面*/
        linearLayoutManager.setStackFromEnd(!getChatEnv().isReadOnly());
        this.linearLayoutManager = linearLayoutManager;
        chatListView.setLayoutManager(linearLayoutManager);
        chatListView.setHasFixedSize(false);
        // With no item animator, the frequent notifyItemChanged calls, including those from the
        // 500 ms timer, redraw cells in place without a change animation.
        chatListView.setItemAnimator(null);
        chatListView.setLayoutAnimation(null);

        //实现chat adapter数据
        this.mChatAdapter = new V5ChatAdapter(this, getChatEnv()) {
            // When the message to locate is bound, it flashes after 500 ms. The task clears
            // locationMsg, so the null check inside it lets only the first bound holder flash.
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                /*定位消息绑定后闪烁提示*/
                if (locationMsg != null && locationMsg.equals(getItem(position))) {
                    //延迟闪烁
                    holder.itemView.postDelayed(() -> {
                        if (locationMsg != null) {
                            flashMsg(holder);
                            locationMsg = null;
                        }
                    }, 500);
                }
            }
        };

        if (!getChatEnv().isReadOnly()) {
            mChatAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                // This observer is registered only for the live chat. An insert right after the
                // last visible row means the user was at the bottom, so the list follows. With 20
                // items and row 19 visible, an insert at 20 scrolls. An insert at the tail while
                // the user is scrolled up shows the new-message tip. Any other insert does
                // neither.
                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    /*列表在底部时自动滚动，否则提示新消息*/
                    if (linearLayoutManager.findLastVisibleItemPosition() == positionStart - 1) {
                        scrollToBottom();
                    } else if (positionStart == mChatAdapter.getItemCount() - itemCount) {
                        showNewMsgTip();
                    }
                }
            });
        }

        addWaterMarkDrawable(chatLayout, getChatEnv().getSid(), getChatEnv().getName());

        View.OnTouchListener onTouchListener = (v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    // An avatar long press in a group sets skipTouch, so the ACTION_UP that ends
                    // that press does not close the panel and keyboard. Every ACTION_UP resets it.
                    // Returning false leaves the event to the list.
                    if (!skipTouch) {
                        getChatEnv().hidePanelAndKeyboard();
                    }
                    skipTouch = false;
                    break;
            }
            return false;
        };

        // The parent gets the same listener, so taps outside the rows, such as below a short list,
        // also close the panel.
        chatListView.setOnTouchListener(onTouchListener);
        ((View) chatListView.getParent()).setOnTouchListener(onTouchListener);
        ChatPopupMenuHelper chatPopupMenuHelper = new ChatPopupMenuHelper(getChatEnv());
        chatPopupMenuHelper.setChatAdapter(mChatAdapter);
        handleAudioPlay();



        mChatAdapter.setOnChatItemClickListener(new V5ChatAdapter.OnChatItemClickListener() {
            @Override
            public void onAvatarClick(View view, IMMessage message, int position) {
                startV5VCardActivity(message);
            }

            @Override
            public boolean onAvatarLongClick(View view, IMMessage message, int position) {
                if (getChatEnv().isGroupChat()) {
                    // The long press is consumed and the touch is marked to skip, so adding the
                    // remind is not followed by the panel closing.
                    skipTouch = true;
                    //群聊
                    getChatEnv().addRemind(message.getFId(), message.getfApp(), message.getFName());


                    return true;
                }
                /*忽略，不处理*/
                return false;
            }

            @Override
            public void onBubbleClick(V5ChatCellHolder holder, IMMessage message, int position) {

                switch (message.getMessageSubType()) {
                    //无痕文本
                    case MESSAGE_CHAT_NON_TRACE_TEXT: {
                        if (NonTraceManagerKt.needHide(message)) {
                            requestReadNonTrace(message);
                        }
                        break;
                    }
                    //图片
                    case MESSAGE_CHAT_IMAGE: {
                        if (!MucServerListBean.isVaild(message)) {
                            ToastUtils.showShort(getContext(), R.string.file_err_server);
                            return;
                        }
                        //文件过期判断
                        if (holder.asImageHolder().image.getTag(R.id.file_expire) == Boolean.TRUE) {
                            ToastUtils.showShort(getContext(), R.string.p_session_file_expire_tips);
                            return;
                        }
                        // Tags are compared by identity with Boolean.TRUE. An autoboxed true is
                        // always that instance, so the holder must set the tag with a boxed or
                        // constant true.
                        if (holder.asImageHolder().image.getTag(R.id.file_bucket_error) == Boolean.TRUE) {
                            ToastUtils.showShort(getContext(), R.string.p_session_file_bucket_error_tips);
                            return;
                        }
                        //uri 处理
                        previewImage(holder.asImageHolder().image, message, McUri.toImUri(message).appendQueryParameter("thum", "1").build().toString());
                        break;
                    }
                    case MESSAGE_CHAT_NON_TRACE_IMAGE: {
                        //无痕图片
                        if (!MucServerListBean.isVaild(message)) {
                            ToastUtils.showShort(getContext(), R.string.file_err_server);
                            return;
                        }
                        //文件过期判断
                        if (holder.asImageHolder().image.getTag(R.id.file_expire) == Boolean.TRUE) {
                            ToastUtils.showShort(getContext(), R.string.p_session_file_expire_tips);
                            return;
                        }
                        if (holder.asImageHolder().image.getTag(R.id.file_bucket_error) == Boolean.TRUE) {
                            ToastUtils.showShort(getContext(), R.string.p_session_file_bucket_error_tips);
                            return;
                        }

                        // A hidden non-trace message only sends a read notice from here. Otherwise
                        // the image opens in the viewer.
                        if (NonTraceManagerKt.needHide(message)) {
                            requestReadNonTrace(message);
                        } else {
                            ImageViewerActivity.previewImage(V5ChatFragment.this, holder.itemView.findViewById(com.daasuu.bl.R.id.image), message, true);
                        }
                        break;
                    }
                    //audio语音
                    case MESSAGE_CHAT_AUDIO: {
                        holder.asAudioHolder().audioView.play(message);
                        holder.tipsIcon.setVisibility(View.GONE);
                        // byScroll is false, so a tapped voice message is reported as read.
                        // Scrolling alone never reports it.
                        setMsgHasRead(Collections.singletonList(message), false);
                        break;
                    }
                    //位置消息
                    case MESSAGE_CHAT_LOCATION: {
                        /*定位地址消息*/
                        IMMessage.ElementLocation e = message.getElementLocation();
                        if (e != null) {
                            MapActivity.Companion.navigate(getContext(), Double.valueOf(e.latitude), Double.valueOf(e.longitude));
                        }
                        break;
                    }
                    //文件操作
                    case MESSAGE_CHAT_FILE: {
                        // The file screen starts from a copy of this activity's intent, so it
                        // keeps every extra the chat was opened with, plus the message.
                        Intent intent = new Intent(getActivity().getIntent());
                        intent.setComponent(new ComponentName(getContext(), ChatFileActivity.class));
                        intent.putExtra("message", message);
                        startActivity(intent);
                        break;
                    }
                    //share 共享处理
                    case MESSAGE_CHAT_SHARE: {
                        ChatMessageHelper.dealWithShare(getContext(), message.getElementShareInfo());
                        break;
                    }
                    //task 任务...
                    case MESSAGE_CHAT_TASKMNG: {
                        ChatMessageHelper.dealWithTaskmng(getContext(), message, getChatEnv().getSid());
                        break;
                    }
                    //red packet ..
                    case MESSAGE_CHAT_RED_PACKET: {
                        ChatMessageHelper.dealWithLuckMoney(getContext(), message, getChatEnv().getSid());
                        break;
                    }
                    //视频
                    case MESSAGE_CHAT_VIDEO: {
                        if (!MucServerListBean.isVaild(message)) {
                            ToastUtils.showShort(getContext(), R.string.file_err_server);
                            return;
                        }
                        if (holder.asVideoHolder().thumbnail.getTag(R.id.file_expire) == Boolean.TRUE) {
                            ToastUtils.showShort(getContext(), R.string.p_session_file_expire_tips);
                            return;
                        }
                        if (holder.asVideoHolder().thumbnail.getTag(R.id.file_bucket_error) == Boolean.TRUE) {
                            ToastUtils.showShort(getContext(), R.string.p_session_file_bucket_error_tips);
                            return;
                        }
                        // The video state decides what a tap does: open the file if it is
                        // downloaded, start the download if it is absent, pause it if it is
                        // downloading.
                        ChatBean.getInstance().getVideoState(message).compose(bindToLifecycle()).subscribe(state -> {
                            switch (state.getStateType()) {
                                case EXIST:
                                    ChatMessageHelper.openVideo(mContext, state.getVideoPath());
                                    break;
                                case NO_EXIST:
                                    ChatBean.getInstance().downVideo(message);
                                    break;
                                case DOWNLOAD:
                                    ChatBean.getInstance().pauseFile(message);
                                    break;
                            }

                        });
                        break;
                    }
                    case MESSAGE_CHAT_MERGE: {
                        MergeMsgListActivity.start(getContext(), getChatEnv().getName(), message);
                        break;
                    }
                    case MESSAGE_CHAT_COCO_TASK: {
                        //coco
                        CocoHelperKt.detail(getActivity(), message);
                        break;
                    }
                    case MESSAGE_CHAT_CLOUD_DISK: {
                        //netdisk
                        JsonElement jsonElement = message.getBodyElement();
                        if (jsonElement != null) {
                            JsonObject jsonObject = jsonElement.getAsJsonObject();
                            String link = jsonObject.getAsJsonPrimitive("sharelink").getAsString();
                            // groupId is optional and is passed as null when absent. sharelink is
                            // read unconditionally.
                            String groupId = jsonObject.has("groupId") ? jsonObject.getAsJsonPrimitive("groupId").getAsString() : null;
                            NetDiskUtil.toNetDiskShareList(getActivity(), link, groupId);
                        }
                        break;
                    }
                    case MESSAGE_CHAT_ZOOM_CONFERENCE: {
                        // 视频会议
                        clickZoomVideoItem(getActivity(), message);
                        break;
                    }
                }
            }

            @Override
            public boolean onBubbleLongClick(V5ChatCellHolder holder, IMMessage message, int position) {
                chatPopupMenuHelper.showMenu(((BaseActivity) getActivity()), holder, message, position);
                return true;
            }

            @Override
            public void onCheckChange(Set<IMMessage> selectedSet, boolean checkChange) {
                // All three actions are enabled exactly when at least one message is selected.
                if (getActivity() != null && getActivity() instanceof V5ChatActivity) {
                    ((V5ChatActivity) getActivity()).setMessageMoreLayoutEnable(selectedSet.size() > 0, selectedSet.size() > 0, selectedSet.size() > 0);
                }
            }

            @Override
            public void onRichTextClick(View view, IMMessage message, int position) {
                if (view instanceof ImageView) {
                    // The tapped image's tag is passed as the taskId parameter of the preview uri.
                    previewImage(view, message, McUri.toImUri(message).appendQueryParameter("thum", "1").appendQueryParameter("taskId", view.getTag().toString()).build().toString());
                }
            }

            @Override
            public void onTipsBtnClick(V5ChatCellHolder holder, IMMessage message, int position) {

                // While a voice message plays, this button switches the play mode instead of
                // resending.
                if (holder.innerHolder instanceof V5ChatCellHolder.AudioHolder) {
                    if (holder.asAudioHolder().audioView.isPlaying()) {
                        holder.asAudioHolder().audioView.switchPlayMode();
                        return;
                    }
                }

                IMMessage.DeliveryState state = message.getDeliveryStateType();
                //发送失败时重发
                if (state == IMMessage.DeliveryState.MSG_SEND_FAILED) {
                    // SENDING is set only long enough to draw the cell as sending. The original
                    // state is restored before reSend gets the message. Only failed sends and
                    // failed uploads are retried; any other state returns.
                    message.setMsgDeliveryState(IMMessage.DeliveryState.MSG_SENDING.getState());
                    mChatAdapter.refreshSendStatus(holder, message);
                    message.setMsgDeliveryState(state.getState());
                } else if (state == IMMessage.DeliveryState.FILE_UPLOAD_FAILED) {
                    message.setMsgDeliveryState(IMMessage.DeliveryState.MSG_SENDING.getState());
                    mChatAdapter.refreshSendStatus(holder, message);
                    message.setMsgDeliveryState(state.getState());
                } else {
                    return;
                }
                //重新发送
                ChatBean.getInstance().reSend(getContext(), message).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnError(throwable -> {
                    // A resend error marks the message as failed and redraws it.
                    message.setMsgDeliveryState(IMMessage.DeliveryState.MSG_SEND_FAILED.getState());
                    mChatAdapter.refreshSendStatus(holder, message);
                }).subscribe(result -> {
                }, MLog::e);

            }

            @Override
            public void onReadStateClick(int groupIndex, int childIndex, IMMessage message) {
                Intent intent = new Intent(getContext(), MessageReadStateActivityV5.class);
                intent.putExtra("msgId", message.getMid());
                startActivity(intent);
            }

            @Override
            public void onNoticeClick(View view, IMMessage message) {

                switch (message.getMessageSubType()) {
                    case MESSAGE_NOTIFICATION_GROUP_P2P_JOINED: {
                        GroupSettingActivity.intent(getContext()).sid(getChatEnv().getSid()).uid(getChatEnv().getUid()).name(getChatEnv().getName()).start();
                        break;
                    }
                    case MESSAGE_CHAT_TASK_NOTICE: {
                        ChatMessageHelper.dealWithTaskmng(getContext(), message, getChatEnv().getSid());
                        break;
                    }
                }
            }

            @Override
            public void onRecallReEditClick(View view, IMMessage msg) {
                getChatEnv().reEdit(msg);
            }

            @Override
            public void onHasRead(IMMessage message, int position) {
            }
        });

        chatListView.setAdapter(mChatAdapter);

        chatListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int first = linearLayoutManager.findFirstVisibleItemPosition();
                    // When scrolling stops, only rows completely visible at the bottom count as
                    // read. At the top, the first partly visible row already counts.
                    int last = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                    setHasRead(first, last);
                    if (chatNewMsgLayout.getVisibility() == View.VISIBLE) {
                        // The new-message tip goes away once the last item has been bound.
                        if (mChatAdapter.getItemCount() - 1 == mChatAdapter.getLastBindPosition()) {
                            hideNewMsgTip();
                        }
                    }
                    if (chatUnreadLayout.getVisibility() == View.VISIBLE) {
                        // The unread tip goes away once the first visible item is at or before the
                        // first unread one.
                        if (firstUnReadMsg != null && mChatAdapter.getItem(first).getTimestamp() <= firstUnReadMsg.getTimestamp()) {
                            hideUnreadTip();
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                //向上滑动的时候加载
                if (dy < 0 && linearLayoutManager.findFirstVisibleItemPosition() < 5) {
                    // Loading starts when scrolling up with the first visible position below 5.
                    // skipUpLoadMore swallows exactly one such event. scrollUpTo sets it so that
                    // its own movement does not load a page.
                    if (V5ChatFragment.this.skipUpLoadMore) {
                        V5ChatFragment.this.skipUpLoadMore = false;
                    } else {
                        getIMMessageList(UP_LOAD_MORE);
                    }
                }


                if (getChatEnv().isReadOnly()) {
                    //向下滑动
                    if (dy > 0 && (mChatAdapter.getItemCount() - linearLayoutManager.findLastVisibleItemPosition() < 5)) {
                        // Read-only history also loads newer pages when fewer than 5 rows remain
                        // below the last visible one.
                        getIMMessageList(DOWN_LOAD_MORE);
                    }
                }

                //滑动停止时， 消息更新
                if (dy == 0 && recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    // RecyclerView calls onScrolled with dy 0 after a layout that changes the
                    // visible range, such as a page being added. With the list idle, this marks
                    // the visible rows as read. It then moves to the located message or shows the
                    // @ tip.
                    int first = linearLayoutManager.findFirstVisibleItemPosition();
                    int last = linearLayoutManager.findLastVisibleItemPosition();

                    setHasRead(first, last);

                    if (locationMsg != null) {
                        int position = mChatAdapter.findItemPosition(locationMsg);
                        // If the located message is still above the view, the list scrolls to it
                        // once the queue is idle, after the current layout.
                        if (position < first) {
                            Looper.myQueue().addIdleHandler(() -> {
                                scrollUpTo(position);
                                return false;
                            });
                        }
                    } else {
                        showAtMsgTip();
                    }
                }
                if (chatNewMsgLayout.getVisibility() == View.VISIBLE) {
                    // These are the rows added below the last bound row. For example, 50 items
                    // with row 44 bound last give 50 - 1 - 44 = 5. Counts above 99 show "99+".
                    int newMsgCount = mChatAdapter.getItemCount() - 1 - mChatAdapter.getLastBindPosition();
                    if (newMsgCount > 0) {
                        chatNewMsgTv.setText(newMsgCount > 99 ? "99+" : String.valueOf(newMsgCount));
                    } else {
                        hideNewMsgTip();
                    }
                }
            }

            private void setHasRead(int fisrt, int last) {
                // Positions are -1 when nothing is laid out. The end is capped at the list size so
                // that a stale last position cannot overrun subList.
                if (fisrt >= 0 && last >= 0 && last >= fisrt) {
                    setMsgHasRead(mChatAdapter.getMsgList().subList(fisrt, Math.min(mChatAdapter.getMsgList().size(), last + 1)), true);
                }
            }
        });

        chatTipsLayout.setOnClickListener(new View.OnClickListener() {

            // The first tap scrolls up from the bottom-anchored view. Later taps scroll down,
            // walking atMeMsgList from its head. Each entry is removed before its jump.
            boolean first = true;

            @Override
            public void onClick(View v) {
                if (atMeMsgList != null && atMeMsgList.size() > 0) {
                    IMMessage msg = atMeMsgList.remove(0);
                    if (first) {
                        first = false;
                        scrollUpTo(mChatAdapter.findItemPosition(msg));
                    } else {
                        scrollDownTo(mChatAdapter.findItemPosition(msg));
                    }
                }

                // The tip slides out once every @ message has been visited.
                if (atMeMsgList != null && atMeMsgList.isEmpty()) {
                    v.startAnimation(AnimationUtils.loadAnimation(getContext(), com.branoro.wrap.R.anim.slide_out_right));
                    v.setVisibility(View.GONE);
                }

            }
        });

        chatUnreadLayout.setOnClickListener((View v) -> {
            // This jumps to the first unread row. For example, 60 items with 20 unread give row
            // 40. More unread than items gives 0.
            scrollUpTo(Math.max(0, mChatAdapter.getItemCount() - getChatEnv().getUnReadCount()));
            hideUnreadTip();
        });

        chatNewMsgLayout.setOnClickListener(v -> {
            scrollToBottom();
            hideNewMsgTip();
        });

        //im接受消息
        if (!getChatEnv().isReadOnly()) {
            // On a non-trace read event the cell is redrawn, and for an image the viewer opens.
            // view is null when the row is off screen.
            MIMClient.registerListener(getLifecycle(), new NonTraceMessageListener() {
                @Override
                public void read(IMMessage msg) {
                    //读取消息
                    int first = mChatAdapter.findItemPositionFromEnd(msg);
                    mChatAdapter.notifyItemChanged(first);
                    RecyclerView.ViewHolder holder = chatListView.findViewHolderForAdapterPosition(first);
                    ImageView view = null;
                    if (holder != null) {
                        view = holder.itemView.findViewById(com.daasuu.bl.R.id.image);
                    }

                    if (msg.getMessageSubType() == MessageType.SubType.MESSAGE_CHAT_NON_TRACE_IMAGE) {
                        ImageViewerActivity.previewImage(V5ChatFragment.this, view, msg, true);
                    }

                }
            });

            //receiver
            MIMClient.registerListener(getLifecycle(), new MessageListener() {
                @Override
                public void received(List<IMMessage> messages) {

                    for (IMMessage message : messages) {
                        // Messages without a session id, or for another session, are skipped. Each
                        // message is serialized before it is compared or added.
                        if (message == null || TextUtils.isEmpty(message.getSId())) continue;
                        if (TextUtils.equals(message.getSId(), getChatEnv().getSid())) {
                            ImMessageFileHelper.serial(message);//must serial
                            if (!mChatAdapter.contains(message)) {
                                // 更新群组昵称
                                if (message.getMessageSubType() == MessageType.SubType.MESSAGE_NOTIFICATION_GROUP_MEMBER_INFO_CHANGED) {
                                    // A member-info notice also refreshes that member's nickname
                                    // in the list. The member is fetched off the main thread.
                                    Observable.fromCallable(() -> GroupManager.get().getMember(getChatEnv().getSid(), message.getFId(), message.getfApp(), DataFetchType.LOCAL_REMOTE))
                                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                            .compose(bindToLifecycle())
                                            .doOnError(MLog::e).subscribe(member -> mChatAdapter.updateNickName(member.getAccount(), member.getNick_in_team()), throwable -> {
                                            });
                                }
                                // Adds and updates are only queued here. This callback may run off
                                // the main thread, so the UI-thread block below applies them all
                                // in one pass.
                                mChatAdapter.batchAdd(message);
                            } else {
                                mChatAdapter.batchUpdate(message);
                            }
                        }
                    }
                    runOnUiThread(() -> {
                        mChatAdapter.doBatchAdd();
                        mChatAdapter.doBatchUpdate();
                    });
                }

                @Override
                public void beforeSend(IMMessage message, Throwable err) {
                    sending(message);
                }

                @Override
                public void sending(IMMessage message) {
                    if (null == message) return;
                    // Messages with visible 0 never reach the list.
                    if (message.getVisible() == 0) return;//忽略
                    ImMessageFileHelper.serial(message);
                    // The session check and the contains test run together on the main thread, so
                    // a repeated sending event updates the existing row instead of adding a second
                    // one.
                    runOnUiThread(() -> {
                        if (TextUtils.equals(message.getSId(), getChatEnv().getSid())) {
                            //防止聊天列表中有重复数据
                            if (mChatAdapter.contains(message)) {
                                mChatAdapter.update(message);
                                MLog.d(message);
                            } else {
                                mChatAdapter.add(message);
                                MLog.d(message);
                            }
                        }
                    });
                }

                @Override
                public void sendFailed(IMMessage message, String errCode, String errMsg) {
                    if (message == null || message.getVisible() == 0) return;//忽略
                    if (!TextUtils.equals(message.getSId(), getChatEnv().getSid())) return;
                    ImMessageFileHelper.serial(message);
                    runOnUiThread(() -> mChatAdapter.updateSendStatus(message));
                }

                @Override
                public void sendSuccess(IMMessage message) {
                    if (message == null || message.getVisible() == 0) return;//忽略
                    ImMessageFileHelper.serial(message);
                    // The success update waits 100 ms. If the fragment is not resumed, the update
                    // is queued and onResume applies it.
                    postDelayed(() -> {
                                if (TextUtils.equals(message.getSId(), getChatEnv().getSid())) {
                                    if (((V5ChatFragment.this.isResumed()))) {
                                        mChatAdapter.update(message, 3);
                                    } else {
                                        mChatAdapter.batchUpdate(message);
                                    }
                                }
                            }, 100
                    );
                }

                // Because && binds tighter than ||, the first branch runs when sids is non-empty,
                // or mids is null or empty. That branch marks every loaded message as read, but
                // only if this session is among sids. Otherwise, only messages whose mid is in
                // mids are marked. Only the flags change; nothing is redrawn here.
                @Override
                public void mineRead(String[] mids, String[] sids) {
                    //更新 adapter 中的状态
                    if (sids != null && sids.length != 0 || mids == null || mids.length <= 0) {
                        if (sids != null && Arrays.asList(sids).contains(getChatEnv().getSid())) {
                            for (IMMessage imMessage : mChatAdapter.getMsgList()) {
                                imMessage.setIsLocalRead(1);
                            }
                        }
                    } else {
                        for (IMMessage imMessage : mChatAdapter.getMsgList()) {
                            if (Arrays.asList(mids).contains(imMessage.getMid())) {
                                imMessage.setIsLocalRead(1);
                            }
                        }
                    }
                }

                @Override
                public void hasRead(String... mids) {

                }

                @Override
                public void readStatusChange(IMMessage message) {

                    if (message == null || message.getVisible() == 0) return;//忽略

                    ImMessageFileHelper.serial(message);

                    runOnUiThread(() -> {
                        if (TextUtils.equals(message.getSId(), getChatEnv().getSid())) {
                            // If the fragment is not resumed, the update is queued for onResume.
                            if ((V5ChatFragment.this.isResumed())) {
                                mChatAdapter.updateReadStatus(message);
                            } else {
                                mChatAdapter.batchUpdate(message);
                            }
                        }
                    });
                }

                @Override
                public void recall(List<IMMessage> messages) {
                    // Recalled messages are queued and then applied in one pass, without a session
                    // check.
                    for (IMMessage msg : messages) {
                        mChatAdapter.batchUpdate(msg);
                    }
                    runOnUiThread(() -> mChatAdapter.doBatchUpdate());
                }

                @Override
                public void clear(String targetId) {
                    if (TextUtils.equals(targetId, getChatEnv().getSid())) {
                        // Clearing this session empties the adapter's own list and redraws
                        // everything.
                        mChatAdapter.getMsgList().clear();
                        mChatAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void notify(IMMessage msg) {
                    // Only local messages are routed through sending.
                    if (IMMessage.isLocalMsg(msg))
                        sending(msg);
                }


                @Override
                public void unhandled(List<IMMessage> messageList) {
                    boolean needUpdate = false;
                    for (IMMessage message : messageList) {
                        int subType = message.getSubType();
                        int type = message.getType();
                        // The end of a video conference rewrites the body of the message whose mid
                        // it carries, stores it, and queues a redraw. Any failure, including no
                        // stored message for that mid, is logged, and the rest of the list is
                        // still handled.
                        if (type == MessageType.MESSAGE_CHAT.getTypeValue() && subType == MessageType.SubType.MESSAGE_CHAT_ZOOM_CONFERENCE_END.getValue()) {
                            try {
                                if (message.getBodyElement() != null) {
                                    String mid = GsonHelper.getString(message.getBodyElement().getAsJsonObject(), "mid");
                                    if (!TextUtils.isEmpty(mid)) {
                                        IMMessage _message = MessageManager.get().queryByMid(mid);
                                        message.getBodyElement().getAsJsonObject().addProperty("mid", mid);
                                        _message.setBody(message.getBodyElement().toString());
                                        MessageManager.get().createOrUpdate(_message);
                                        ImMessageFileHelper.serial(_message);
                                        mChatAdapter.batchUpdate(_message);
                                        needUpdate = true;
                                    }
                                }

                            } catch (Exception err) {
                                MLog.e(err);
                            }
                        }
                    }
                    // The queued updates are applied on the main thread only if at least one
                    // message changed.
                    if (needUpdate) {
                        runOnUiThread(() -> mChatAdapter.doBatchUpdate());
                    }
                }

                @Override
                public void roamingSyncDone() {
                    // After a roaming sync, both bitmasks are reset before the list is cleared and
                    // reloaded. A leftover noMoreData bit would block the IDLE load.
                    runOnUiThread(() -> {
                        //ui 更新
                        loadingMsgData = 0;
                        noMoreData = 0;
                        mChatAdapter.clear();
                        getIMMessageList(IDLE);
                    });
                }

            });

            MIMClient.listener(new TeamListener() {
                @Override
                public void p2pJoined(TeamInfo teamInfo, IMMessage msg) {
                    // This reacts only when the current user owns the team, and ignores messages
                    // with visible 0.
                    if (!TextUtils.equals(teamInfo.getOwner(), MucSdk.uid())) return;
                    if (msg == null || msg.getVisible() == 0) return;
                    ImMessageFileHelper.serial(msg);

                    runOnUiThread(() -> {
                        if (TextUtils.equals(msg.getSId(), getChatEnv().getSid())) {
                            if (mChatAdapter.contains(msg)) {
                                mChatAdapter.update(msg);
                            } else {
                                mChatAdapter.add(msg);
                            }
                        }
                    });
                }
            }).lifecycle(getLifecycle()).register();
        }

        getIMMessageList(IDLE);


        RxFileBus.getDefault().toObservable(IMFileEvent.class).observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle()).subscribe(imFileEvent -> {

            if (imFileEvent.getRequest().getTag() instanceof IMMessage) {
                IMMessage message = (IMMessage) imFileEvent.getRequest().getTag();

                // Local chat files of any kind go on to the update below. Remote images, non-trace
                // images and voice messages are ignored, and all other messages proceed.
                if (ImMessageFileHelper.isLocalChatFile(message)) {
                } else if (message.getMessageSubType() == MessageType.SubType.MESSAGE_CHAT_IMAGE || message.getMessageSubType() == MessageType.SubType.MESSAGE_CHAT_NON_TRACE_IMAGE || message.getMessageSubType() == MessageType.SubType.MESSAGE_CHAT_AUDIO) {
                    return;
                }

                if (mChatAdapter.contains(message)) {
                    switch (imFileEvent.getState()) {
                        case ERROR: {
                            mChatAdapter.update(message);
                            break;
                        }
                        case PROCESS: {
                            message.setProcess(imFileEvent.getImFileTask().getProcess());
                            mChatAdapter.updateProgress(message);
                            break;
                        }
                        case DONE: {
                            // Done sets the progress to 1.0f, the full value, rather than the
                            // task's last reported figure.
                            message.setProcess(1.0f);
                            mChatAdapter.updateProgress(message);
                            break;
                        }
                    }
                }
            }

        }, MLog::e);
        startTimer();
    }

    private void startTimer() {
        // The timer ticks at once and then every 500 ms, and its handler runs on the main thread.
        // bindToLifecycle ends it with the fragment.
        Observable.interval(0, 500, TimeUnit.MILLISECONDS)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {

            checkReEditExpire();

        }, MLog::e);
    }

    private void requestReadNonTrace(IMMessage message) {
        Observable.fromCallable(new Callable<JsonObject>() {
            @Override
            public JsonObject call() throws Exception {
                // The read notice is built and sent on the app pool, and its result is ignored.
                MessageBuilder.notifyMsgBuilder().mids(message)
                        .visible(false)
                        .subType(MessageType.SubType.MESSAGE_NOTIFICATION_NORMAL_P2P_NON_TRACE)
                        .buildAndSend();
                return new JsonObject();
            }
        }).subscribeOn(AppUtil.appPool()).subscribe();
    }

    /**
     * This runs on every timer tick, but only while the fragment is resumed. A recalled text
     * message past the recall limit is re-notified on every tick for as long as it stays visible.
     */
    private void checkReEditExpire() {
        if (!isResumed()) return;
        int first = linearLayoutManager.findFirstVisibleItemPosition();
        int last = linearLayoutManager.findLastVisibleItemPosition();
        if (first < 0) return;
        while (first <= last) {
            IMMessage imMessage = mChatAdapter.getItem(first);
            if (imMessage.isRecalled()) {
                if (MessageType.isTextType(imMessage.getMessageSubType())) {
                    if (!ChatMessageHelper.isInRecallTimeLimit(imMessage)) {
                        // The position is looked up again when the post runs, because rows may
                        // have moved since this pass.
                        chatListView.post(() -> mChatAdapter.notifyItemChanged(mChatAdapter.findItemPosition(imMessage)));
                    }
                }
            }
            first++;
        }
    }

    private void updateNonTrackMessage() {
        if (!isResumed()) return;
        int first = linearLayoutManager.findFirstVisibleItemPosition();
        int last = linearLayoutManager.findLastVisibleItemPosition();
        if (first < 0) return;
        while (first <= last) {
            IMMessage imMessage = mChatAdapter.getItem(first);
            if (imMessage != null && NonTraceManagerKt.isNonTrackMsg(imMessage)) {
                int finalFirst = first;
                chatListView.post(() -> mChatAdapter.notifyItemChanged(finalFirst));
            }
            first++;
        }
    }

    /** A tap on the switch of the audio tip: plays on the other of speaker and receiver. */
    static void handleAudioPlayEvent(AudioManager audioManager, TextView modeTipView, String tipModel, String receiver,
                                     String speaker, TextView switchTipView, String tipSwitch, Object event) {
        if (audioManager.getPlayMode() == android.media.AudioManager.MODE_IN_COMMUNICATION) {
            audioManager.changeToSpeaker();
        } else {
            audioManager.changeToReceiver();
        }
        int playMode = audioManager.getPlayMode();
        modeTipView.setText(String.format(tipModel, playMode == android.media.AudioManager.MODE_IN_COMMUNICATION ? receiver : speaker));
        switchTipView.setText(String.format(tipSwitch, playMode == android.media.AudioManager.MODE_IN_COMMUNICATION ? speaker : receiver));
    }

    private void handleAudioPlay() {

        final String tipModel = getString(R.string.p_session_chat_audio_tips_mode);
        final String tipSwitch = getString(R.string.p_session_chat_audio_tips_switch);
        final String speaker = getString(R.string.p_session_chat_audio_tips_speaker);
        final String receiver = getString(R.string.p_session_chat_audio_tips_receiver);

        AudioManager audioManager = AudioManager.get();
        // 播放模式 3 为听筒
        final int mode = audioManager.getPlayMode();
        View tips = LayoutInflater.from(getActivity()).inflate(R.layout.p_session_chat_audio_tips, null, false);
        tips.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView modeTipView = tips.findViewById(R.id.p_session_audio_tip_mode);
        TextView switchTipView = tips.findViewById(R.id.p_session_audio_tip_switch);
        View close = tips.findViewById(R.id.p_session_audio_tip_close);
        modeTipView.setText(String.format(tipModel, mode == android.media.AudioManager.MODE_IN_COMMUNICATION ? receiver : speaker));
        switchTipView.setText(String.format(tipSwitch, mode == android.media.AudioManager.MODE_IN_COMMUNICATION ? speaker : receiver));
        RxView.clicks(close).throttleFirst(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(l -> tips.setVisibility(View.GONE));
        Observable<Object> observable = RxView.clicks(switchTipView).throttleFirst(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new AudioPlayConsumer(audioManager, modeTipView, tipModel, receiver, speaker, switchTipView, tipSwitch));

        chatLayout.addView(tips);
        tips.setVisibility(View.GONE);

        AudioManager.OnAudioListener onAudioListener = new AudioManager.OnAudioListener() {
            @Override
            public void onPlay() {
                //播放
                tips.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinish() {
                tips.setVisibility(View.GONE);
            }

            @Override
            public void onChangeMode() {
                final int playMode = audioManager.getPlayMode();
                modeTipView.setText(String.format(tipModel, playMode == android.media.AudioManager.MODE_IN_COMMUNICATION ? receiver : speaker));
                switchTipView.setText(String.format(tipSwitch, playMode == android.media.AudioManager.MODE_IN_COMMUNICATION ? speaker : receiver));
            }

            @Override
            public void onDestroy() {
                getChatEnv().getAudioManager().removeOnAudioModeChangeListener(this);
            }
        };
        getLifecycle().addObserver(onAudioListener);
        getChatEnv().getAudioManager().addOnAudioModeChangeListener(onAudioListener);

    }

    //聊天背景水印
    private void addWaterMarkDrawable(FrameLayout frameLayout, String sid, String name) {
        // The observer reruns whenever access changes. An empty watermark leaves the current
        // foreground in place, and lost access removes it.
        UserAppAccess.addObserver(getLifecycle(), () -> {
            if (UserAppAccess.hasBGWaterMark()) {
                String bgWaterMark = WaterMarkHelperKt.getChatWaterMarkBySid(getContext(), sid, MucSdk.uid(), MucSdk.curUserInfo().getName(), name);
                if (!TextUtils.isEmpty(bgWaterMark)) {
                    frameLayout.setForeground(WaterContainer.getDefaultDrawable(getContext(), bgWaterMark));
                }
            } else {
                frameLayout.setForeground(null);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // This applies the updates queued while paused by sendSuccess, readStatusChange and
        // received.
        mChatAdapter.doBatchUpdate();
    }

    private Observable<List<IMMessage>> getDataSource(int byId) {
        if (getChatEnv().isReadOnly()) {

            if (getArguments() == null) {
                return Observable.empty();
            }

            // Read-only mode pages through roaming history, anchored at the "date" argument,
            // instead of the local chat list. Without arguments nothing is emitted.
            return Observable
                    .just((Date) getArguments().getSerializable("date"))
                    .map(date -> {
                        String sid = getChatEnv().getSid();
                        // Only the part before the first "{&}" is used as the roaming session id.
                        if (sid.contains("{&}")) {
                            sid = sid.substring(0, sid.indexOf("{&}"));
                        }

                        // Older pages end at the mid of the first item and newer pages begin at
                        // the mid of the last item, 15 at a time. The first page asks for
                        // PAGE_SIZE * 2 = 30 messages for the date, which is passed in seconds.
                        // These anchors read the first and last items, so they need a non-empty
                        // list.
                        if (byId == UP_LOAD_MORE) {
                            return MessageManager.get().getRoamingMessageByEndId(sid, mChatAdapter.getItem(0).getMid(), 15, Roaming.getFilterSubType());
                        } else if (byId == DOWN_LOAD_MORE) {
                            return MessageManager.get().getRoamingMessageByBeginId(sid, mChatAdapter.getItem(mChatAdapter.getItemCount() - 1).getMid(), 15, Roaming.getFilterSubType());
                        } else {
                            return MessageManager.get().getRoamingMessage(sid, date.getTime() / 1000, PAGE_SIZE * 2, Roaming.getFilterSubType());
                        }
                    }).subscribeOn(Schedulers.io()).doOnNext(messageList -> {

                        // The first entry of a newer page is dropped. With 15 requested, a page of
                        // 15 leaves 14, which refreshMessageListUI still counts as a full page.
                        if (byId == DOWN_LOAD_MORE) {
                            if (messageList.size() > 0) {
                                messageList.remove(0);
                            }
                        }

                        // Each roaming message is stored as invisible, read locally and remotely,
                        // with state "3". The live listeners skip any message whose visible flag
                        // is 0.
                        if (messageList.size() > 0) {
                            for (IMMessage message : messageList) {
                                // Roaming timestamps are turned into milliseconds using the last
                                // three digits of timestamp_u. For example, timestamp 12 with
                                // timestamp_u 3456 gives 12000 + 456 = 12456.
                                message.setTimestamp(message.getTimestamp() * 1000 + message.getTimestamp_u() % 1000);
                                message.setVisible(0);
                                message.setIsLocalRead(1);
                                message.setMsgIsRemoteRead(1);
                                message.setMsgState("3");
                            }
                            MessageManager.get().createIfNotExists(messageList);
                        }
                    });
        } else {

            // The live chat reads from the local store. The requested count is PAGE_SIZE except on
            // the first load, and the current list size is passed along with it.
            return Observable.fromCallable(() -> {

                long offCount = PAGE_SIZE;//需要获得偏移量

                // The first load is widened so that all unread messages, the oldest unread @
                // message and the located message fall inside it, with one more page on top. For
                // example, 40 unread and an @ message 70 back give 15 + max(15, 40, 70) = 85.
                if (byId == IDLE) {
                    //至少加载全部未读消息
                    long unread_size = Math.max(PAGE_SIZE, getChatEnv().getUnReadCount());

                    // atMeMsgList is filled here on the loading thread. The tip and its click
                    // handler read it later on the main thread.
                    if (getChatEnv().isGroupChat()) {
                        atMeMsgList = getChatEnv().getMessageManager().queryAtMsgList(getChatEnv().getSid(), true);
                        if (atMeMsgList.size() > 0) {
                            IMMessage unreadAt = atMeMsgList.get(0);
                            unread_size = Math.max(unread_size, getChatEnv().getMessageManager().queryMsgOffset(unreadAt));
                        }
                    }
                    offCount = PAGE_SIZE + unread_size;

                    if (getArguments() != null) {
                        //定位消息
                        locationMsg = (IMMessage) getArguments().getSerializable("msgId");
                        // The located message comes from the "msgId" argument as a whole
                        // serialized message. Setting locationMsg here makes the first page skip
                        // the scroll to the bottom, and it lets the bind hook flash that message
                        // once.
                        if (locationMsg != null) {
                            //同时计算新消息和定位消息 取偏移量最大的一个
                            unread_size = Math.max(unread_size, getChatEnv().getMessageManager().getMsgOffset(getChatEnv().getSid(), locationMsg.getTimestamp()));
                            offCount = PAGE_SIZE + unread_size;
                        }
                    }
                }

                return getChatEnv().getMessageManager().queryChatList(getChatEnv().getSid(), offCount, mChatAdapter.getMsgList().size(), true);
            });
        }
    }

    /*
     * 获得消息 IDLE: 初次加载 UP_LOAD_MORE: 加载更早的消息 DOWN_LOAD_MORE: 加载更新的消息
     */

    private void getIMMessageList(int isLoadMore) {

        // Each load kind owns one bit in loadingMsgData: IDLE 0x01, UP_LOAD_MORE 0x02,
        // DOWN_LOAD_MORE 0x04. Loads of different kinds may overlap, but a kind that is already in
        // flight is dropped. The bit is set here before the load starts, and the XOR in onFinal
        // clears it.
        if ((loadingMsgData & isLoadMore) == isLoadMore) {
            return;//已经在加载
        }

        // A kind stops for good once one of its pages comes back short of a full page. A short
        // IDLE page stops every kind. With 10 messages in the first page, noMoreData becomes 0x01
        // and no later scroll loads anything. Where roamingSyncDone is registered, it resets this
        // state.
        if ((noMoreData & isLoadMore) == isLoadMore || (noMoreData & IDLE) == IDLE) {
            return;//已经没有数据
        }

        loadingMsgData |= isLoadMore;
        getDataSource(isLoadMore).doOnNext((messageList) -> {
                    for (IMMessage message : messageList) {
                        ImMessageFileHelper.serial(message);
                    }
                }
        )
                .subscribeOn(AppUtil.chatPool())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new McObserver<List<IMMessage>>(getContext()) {
                    @Override
                    public void onSuccess(List<IMMessage> messageList) {
                        refreshMessageListUI(messageList, isLoadMore);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        MLog.e(e);
                    }

                    @Override
                    public void onFinal() {
                        super.onFinal();
                        // The XOR flips back the bit that was set when this load started. It
                        // relies on that bit being set, because XOR on a clear bit would set it.
                        loadingMsgData = loadingMsgData ^ isLoadMore;
                    }

                    @Override
                    public void report(Context context, Throwable e) {

                    }
                });
    }

    private void refreshMessageListUI(List<IMMessage> messageList, int isLoadMore) {
        if (messageList != null) {
            // The threshold is PAGE_SIZE however many were asked for, or PAGE_SIZE - 1 for a newer
            // page whose anchor was dropped. An IDLE request for 55 that returns 20 still counts as
            // a full page.
            if (messageList.size() < (isLoadMore == DOWN_LOAD_MORE ? PAGE_SIZE - 1 : PAGE_SIZE)) {
                noMoreData |= isLoadMore;
            }

            if (isLoadMore == UP_LOAD_MORE) {
                // Older pages are inserted at the head. The data observer ignores inserts at the
                // head of a non-empty list, so no new-message tip appears for them.
                mChatAdapter.addAll(0, messageList);
            } else {
                // IDLE and DOWN pages are appended at the tail. The jump to the bottom and the
                // unread tip happen only in the live chat and only when no message is to be
                // located. When a message is to be located, the scroll listener moves to it
                // instead.
                mChatAdapter.addAll(messageList);
                if (!getChatEnv().isReadOnly()) {
                    if (locationMsg == null) {
                        scrollToBottom();/*滚动到底部*/
                        showUnreadTip();/*显示未读消息*/
                    }
                }
            }
        }
    }

    private void showAtMsgTip() {
        if (atMeMsgList == null || atMeMsgList.isEmpty()) {
            return;
        }
        // The tip is deferred until the main queue is idle, so the list is laid out first.
        // Returning false removes the handler after one run.
        Looper.myQueue().addIdleHandler(() -> {
            if (atMeMsgList != null && atMeMsgList.size() > 0) {
                chatTipsLayout.setVisibility(View.VISIBLE);
                IMMessage msg = atMeMsgList.get(0);
                GlideUtil.createContactHead(chatTipsHeadIv, msg);
                chatTipsLayout.startAnimation(AnimationUtils.loadAnimation(getContext(), com.branoro.wrap.R.anim.slide_in_right));
            }
            return false;
        });
    }

    private void hideAtMsgTip() {
        chatTipsLayout.startAnimation(AnimationUtils.loadAnimation(getContext(), com.branoro.wrap.R.anim.slide_out_right));
        chatTipsLayout.setVisibility(View.GONE);
    }

    private void showUnreadTip() {

        Looper.myQueue().addIdleHandler(() -> {
            // The unread tip appears only when more than LAST_UNREAD_RECORD = 15 messages are
            // unread. firstUnReadMsg is the item that many rows from the end. For example, 60
            // items and 20 unread give item 40.
            if (getChatEnv().getUnReadCount() > LAST_UNREAD_RECORD) {
                firstUnReadMsg = mChatAdapter.getItem(Math.max(0, mChatAdapter.getItemCount() - getChatEnv().getUnReadCount()));
                chatUnreadLayout.setVisibility(View.VISIBLE);
                chatUnreadTv.setText(getChatEnv().getUnReadCount() > 99 ? "99+" : String.valueOf(getChatEnv().getUnReadCount()));
                chatUnreadLayout.startAnimation(AnimationUtils.loadAnimation(getContext(), com.branoro.wrap.R.anim.slide_in_right));
            }
            return false;
        });
    }

    private void hideUnreadTip() {
        chatUnreadLayout.startAnimation(AnimationUtils.loadAnimation(getContext(), com.branoro.wrap.R.anim.slide_out_right));
        chatUnreadLayout.setVisibility(View.GONE);
    }

    private void showNewMsgTip() {
        Looper.myQueue().addIdleHandler(() -> {
            int count = mChatAdapter.getItemCount() - 1 - mChatAdapter.getLastBindPosition();
            if (count > 0) {
                chatNewMsgTv.setText(count > 99 ? "99+" : String.valueOf(count));
                // Only the first show animates; later calls just update the count.
                if (chatNewMsgLayout.getVisibility() != View.VISIBLE) {
                    chatNewMsgLayout.setVisibility(View.VISIBLE);
                    chatNewMsgLayout.startAnimation(AnimationUtils.loadAnimation(getContext(), com.branoro.wrap.R.anim.slide_in_right));
                }
            }
            return false;
        });
    }

    private void hideNewMsgTip() {
        chatNewMsgLayout.startAnimation(AnimationUtils.loadAnimation(getContext(), com.branoro.wrap.R.anim.slide_out_right));
        chatNewMsgLayout.setVisibility(View.GONE);


    }

    /**
     * @ messages that have been seen leave atMeMsgList. Messages not flagged as @ me are skipped.
     * The tip hides once the list is empty; otherwise it shows the next message's avatar.
     */
    private void removeAtMsgTip(List<IMMessage> dataList) {

        if (atMeMsgList == null || atMeMsgList.size() == 0) {
            return;
        }

        for (IMMessage message : dataList) {
            if (message.getIsAtMe() == 0) {
                continue;
            }
            for (Iterator<IMMessage> iterator = atMeMsgList.iterator(); iterator.hasNext(); ) {
                IMMessage msg = iterator.next();
                if (message.equals(msg)) {
                    iterator.remove();
                    break;
                }
            }
        }

        if (atMeMsgList.isEmpty()) {
            hideAtMsgTip();
        } else {
            GlideUtil.createContactHead(chatTipsHeadIv, atMeMsgList.get(0));
        }
    }

    /**
     * This reports messages as read and does nothing in read-only history. The session-wide
     * mine-read report is sent once if any message is still locally unread.
     */
    private void setMsgHasRead(List<IMMessage> dataList, boolean byScroll) {

        if (getChatEnv().isReadOnly()) return;

        removeAtMsgTip(dataList);
        boolean mineRead = false;
        for (IMMessage message : dataList) {
            if (message.getIsLocalRead() == 0) {
                mineRead = true;
                break;
            }
        }

        if (mineRead) {
            // hasMineRead is called right here, on the calling thread, to build the Callable. Only
            // the Callable itself runs on chatPool.
            Observable.fromCallable(ChatManager.get().hasMineRead(getChatEnv().getSid(),
                    MucSdk.curUserInfo().getName()))
                    .subscribeOn(AppUtil.chatPool())
                    .subscribe();
        }
        Observable.fromIterable(new ArrayList<>(dataList))
                .subscribeOn(Schedulers.io())
                .filter(message -> {
                    // A tap reports every message. A scroll reports only @-me messages that are
                    // not voice, so a voice message stays unread until it is played.
                    if (!byScroll) {
                        return true;
                    } else if (message.getMessageSubType() == MessageType.SubType.MESSAGE_CHAT_AUDIO) {
                        return false;
                    } else if (message.getIsAtMe() == 0) {
                        return false;
                    } else return true;
                }).filter(message -> {

            //服务器接收成功
            IMMessage.DeliveryState state = message.getDeliveryStateType();

            // Only messages the server accepted, or files that are downloading, are reported.
            if (state != null && (state == IMMessage.DeliveryState.MSG_SEND_SUCCESS || state == IMMessage.DeliveryState.FILE_DOWNLOADING)) {
                return true;
            } else {
                return false;
            }
        }).compose(bindToLifecycle())
                .subscribe(new McObserver<IMMessage>(getContext()) {
                    @Override
                    public void onSuccess(IMMessage message) {

                        ChatManager.get().hasRead(message, MucSdk.uid(), message.getfApp());
                        // After reporting, the @ flag is cleared, and a voice message stores its
                        // played mark.
                        message.setIsAtMe(0);
                        try {
                            if (message.getMessageSubType() == MessageType.SubType.MESSAGE_CHAT_AUDIO) {
                                message.setLocalExtValue("extra_audio_played", "1");
                                message.update();
                            }

                        } catch (Exception err) {
                            MLog.e(err);
                        }
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        MLog.e(e);
                    }

                    @Override
                    public void report(Context context, Throwable e) {

                    }
                });
    }

    private void flashMsg(final RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof V5ChatCellHolder) {
            final View flashView = ((V5ChatCellHolder) viewHolder).bubbleLayout;
            // The flash is four passes of 300 ms from 0.1 to full alpha: one pass plus three
            // reversed repeats, about 1.2 s in all.
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.1f, 1.0f);
            alphaAnimation.setDuration(300);
            alphaAnimation.setRepeatCount(3);
            alphaAnimation.setRepeatMode(Animation.REVERSE);
            alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (flashView != null) {
                        flashView.setAnimation(null);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            flashView.startAnimation(alphaAnimation);
        }
    }

    public void scrollToBottom() {
        if (chatListView == null || mChatAdapter == null) {
            return;
        }
        runOnUiThread(() -> {
            // When far from the bottom, the list jumps to 10 rows short of the end and animates
            // only those. For example, 100 items with row 40 visible jump to 90. The work is
            // posted to the UI thread, so callers may be on any thread.
            if (mChatAdapter.getItemCount() - linearLayoutManager.findLastVisibleItemPosition() > 10) {
                chatListView.scrollToPosition(mChatAdapter.getItemCount() - 10);
                chatListView.smoothScrollToPosition(mChatAdapter.getItemCount());
            } else {
                chatListView.smoothScrollToPosition(mChatAdapter.getItemCount());
            }
        });
    }

    public void scrollUpTo(int position) {
        if (chatListView == null || mChatAdapter == null) {
            return;
        }

        runOnUiThread(() -> {
            // This is set before scrolling so that the resulting scroll event does not load an
            // older page.
            skipUpLoadMore = true;
            // If the target is more than 30 rows above, the list jumps to 30 rows below it and
            // then animates after the layout. For example, going from row 100 to row 20 jumps to
            // 50 first.
            if (linearLayoutManager.findFirstVisibleItemPosition() - position > 30) {
                chatListView.scrollToPosition(position + 30);
                chatListView.post(() -> {
                    chatListView.smoothScrollToPosition(position);
                });
            } else {
                chatListView.smoothScrollToPosition(position);
            }
        });

    }

    public void scrollDownTo(int position) {
        if (chatListView == null || mChatAdapter == null) {
            return;
        }

        runOnUiThread(() -> {
            // The same applies downward: a target more than 30 rows below the last visible row
            // causes a jump to 30 rows above it first.
            if (position - linearLayoutManager.findLastVisibleItemPosition() > 30) {
                chatListView.scrollToPosition(position - 30);
                chatListView.post(() -> chatListView.smoothScrollToPosition(position));
            } else {
                chatListView.smoothScrollToPosition(position);
            }
        });
    }

    public void setEditMode(boolean editMode) {
        if (mChatAdapter != null) {
            mChatAdapter.setEditMode(editMode);
        }
    }

    /**
     * This is null until the view is created.
     */
    public Set<IMMessage> getSelectedMessage() {
        if (mChatAdapter != null) {
            return mChatAdapter.getSelectedSet();
        } else {
            return null;
        }
    }

    public V5ChatAdapter getChatAdapter() {
        return mChatAdapter;
    }

    public boolean isEditMode() {
        return null == mChatAdapter ? false : mChatAdapter.isEditMode();
    }

    public void setShowLeftPlaceholder(boolean b) {
        if (mChatAdapter != null) {
            mChatAdapter.setShowLeftPlaceholder(b);
        }
    }

    public void setShowRightPlaceholder(boolean b) {
        if (mChatAdapter != null) {
            mChatAdapter.setShowRightPlaceholder(b);
        }
    }


    private void previewImage(View view, IMMessage imMessage, String uri) {
        ImageViewerActivity.previewImage(this, view, imMessage.getSId(), uri, new SharedElementCallback() {
            @Override
            public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {

                // mReenterState comes back from the image viewer. If the user swiped to another
                // image, the view tagged with the end id replaces the shared element so that the
                // return transition lands on it. The state is used only once.
                if (mReenterState != null) {
                    String startId = mReenterState.getString("start_share_element_id");
                    String endId = mReenterState.getString("end_share_element_id");
                    if (!TextUtils.equals(startId, endId)) {
                        // 如果返回时的中间元素与到时候不一样（即滑动图片过），则把新的元素指定成共享元素
                        View sharedView = chatListView.findViewWithTag(endId);
                        if (sharedView != null) {
                            names.clear();
                            sharedElements.clear();
                            names.add(ViewCompat.getTransitionName(sharedView));
                            sharedElements.put(ViewCompat.getTransitionName(sharedView), sharedView);
                        }
                    }
                    mReenterState = null;
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == IMAGE_VIEWER_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // Only a successful result from the image viewer is kept.
            mReenterState = data.getExtras();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mAVChatTip != null) {
            ((ViewGroup) chatLayout.getParent().getParent()).removeView(mAVChatTip);
        }

    }

    public void showTransferMsgPopup() {
        if (getSelectedMessage() == null) {
            return;
        }
        // Messages that cannot be forwarded are removed from the selected set. Comparing the sizes
        // before and after decides the flow. If nothing was removed, the messages are forwarded at
        // once. If everything was removed, a dialog only explains why. Otherwise, a dialog offers
        // to forward the rest.
        final int size = getSelectedMessage().size();
        for (Iterator<IMMessage> iterator = getSelectedMessage().iterator(); iterator.hasNext(); ) {
            IMMessage message = iterator.next();
            if (!ChatMessageHelper.canForward(message)) {
                iterator.remove();
            }
        }

        //转发
        DialogInterface.OnClickListener onClick = (dialog, which) -> {

            // A single message is forwarded directly. Several messages open a sheet where the
            // first option passes false and any other option passes true.
            if (getSelectedMessage().size() == 1) {
                ChatMessageHelper.forwardMessages((BaseActivity) getActivity(), getSelectedMessage(), false);
            } else {
                String[] options = getResources().getStringArray(R.array.p_session_forward_option);
                McActionSheet.ListAdapter<String> listAdapter = new McActionSheet.ListAdapter<String>(options);
                listAdapter.setOnItemClickListener((sheet, holder, item) -> {
                    if (getActivity() == null || getSelectedMessage() == null) {
                        return;
                    }
                    if (holder.getAdapterPosition() == 0) {
                        ChatMessageHelper.forwardMessages((BaseActivity) getActivity(), getSelectedMessage(), false);
                    } else {
                        ChatMessageHelper.forwardMessages((BaseActivity) getActivity(), getSelectedMessage(), true);
                    }
                });

                new McActionSheet.Builder().setAdapter(listAdapter).build().show(getFragmentManager());
            }
        };

        if (size == (getSelectedMessage() == null ? 0 : getSelectedMessage().size())) {
            onClick.onClick(null, 0);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            if ((getSelectedMessage() == null ? 0 : getSelectedMessage().size()) == 0) {
                builder.setMessage(R.string.p_session_cannot_forward_unsupported_msg)
                        .setPositiveButton(android.R.string.ok, null);
            } else {
                builder.setMessage(R.string.p_session_forward_contain_unsupported_msg_tip)
                        .setPositiveButton(R.string.p_session_forward_remaining_msg, onClick)
                        .setNegativeButton(android.R.string.cancel, null);
            }

            builder.setOnDismissListener(dialog -> mChatAdapter.notifyAllCheckState());
            builder.setCancelable(false).show();
        }

    }

    public void favMsg() {
        if (getSelectedMessage() == null) {
            return;
        }

        // Favorites follow the same size comparison as forwarding.
        final int size = getSelectedMessage().size();
        for (Iterator<IMMessage> iterator = getSelectedMessage().iterator(); iterator.hasNext(); ) {
            IMMessage message = iterator.next();
            if (!Favorites.Companion.canFav(message.getMessageSubType())) {
                iterator.remove();
            }
        }

        DialogInterface.OnClickListener onClick = (dialog, which) -> {
            ChatMessageHelper.favMessages((BaseActivity) getActivity(), getSelectedMessage());
        };

        if (size == (getSelectedMessage() == null ? 0 : getSelectedMessage().size())) {
            onClick.onClick(null, 0);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            if ((getSelectedMessage() == null ? 0 : getSelectedMessage().size()) == 0) {
                builder.setMessage(R.string.p_session_cannot_fav_unsupported_msg).setPositiveButton(android.R.string.ok, null);
            } else {
                builder.setMessage(R.string.p_session_fav_contain_unsupported_msg_tip).setPositiveButton(R.string.p_session_fav_remaining_msg, onClick).setNegativeButton(android.R.string.cancel, null);
            }

            builder.setOnDismissListener(dialog -> mChatAdapter.notifyAllCheckState());
            builder.setCancelable(false).show();
        }
    }

    public void clickZoomVideoItem(Activity context, IMMessage imMessage) {
    }

    @Override
    public ChatEnv getChatEnv() {
        // The host context must implement ChatEnv, or the cast fails. Before the fragment is
        // attached, getContext returns null.
        return (ChatEnv) getContext();
    }

    private void startV5VCardActivity(IMMessage message) {
        Intent intent = new Intent(getContext(), V5VCardActivity.class);
        intent.putExtra("uid", message.getFId());
        intent.putExtra("appkey", message.getfApp());
        startActivity(intent);
    }
}
