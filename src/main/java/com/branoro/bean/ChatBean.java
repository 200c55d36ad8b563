/*
 * Builds and sends chat messages of many kinds, from plain text to images, audio, video and files,
 * drives their file uploads and downloads, and reacts to file-transfer events to update delivery
 * state. Plain messages go through sendChatMessage, which calls ChatManager.prepareSendMsg and
 * then sendMsg on the chat pool. File messages first carry TASKID_PATTERN as a placeholder task id
 * in their body. Their id is recorded in mUploadSet, and the upload starts through either the V5
 * file SDK, whose listeners finish the send, or FileManager, whose completion arrives as a
 * FileTransDoneEvent that swaps in the real task id and sends. Downloads record task ids in
 * mDownloadSet, so each event handler can tell a download from an upload; init or getInstance must
 * run first so the EventBus subscriptions exist.
 */
package com.branoro.bean;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.drarezo.base.BaseActivity;
import com.drarezo.base.BaseApplication;
import com.drarezo.http.rx.McObserver;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.events.FileErrorEvent;
import com.drarezo.im.api.events.FileTransDoneEvent;
import com.drarezo.im.api.events.FileTransProcessEvent;
import com.drarezo.im.api.listener.DownloadListener;
import com.drarezo.im.api.listener.MessageListener;
import com.drarezo.im.api.listener.UploadVideoListener;
import com.drarezo.im.api.manager.ChatManager;
import com.drarezo.im.api.manager.FileManager;
import com.drarezo.im.api.manager.IMTime;
import com.drarezo.im.api.manager.MessageManager;
import com.drarezo.im.api.manager.SidManager;
import com.drarezo.im.api.model.BaseInfo;
import com.drarezo.im.api.model.FileStateInfo;
import com.drarezo.im.api.model.IMFile;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.type.FileState;
import com.drarezo.im.api.type.MessageType;
import com.drarezo.im.api.type.MessageType.SubType;
import com.drarezo.im.api.type.SidType;
import com.drarezo.im.api.utils.ImMessageFileHelper;
import com.drarezo.im.model.IMElementFile;
import com.drarezo.im.network.file.FileTaskHelper;
import com.drarezo.imfile.FileSDK;
import com.drarezo.imfile.api.listenter.IUploadListener;
import com.drarezo.imfile.api.model.IMFileTask;
import com.drarezo.imfile.api.request.From;
import com.drarezo.imfile.api.request.IMFileRequest;
import com.drarezo.log.MLog;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.sticker.model.Sticker;
import com.drarezo.util.ToastUtils;
import com.branoro.Wrap;
import com.branoro.commonui.CommonApplication;
import com.branoro.database.dao.OrganizationUserDao;
import com.branoro.events.ShareFileDeleteEvent;
import com.branoro.luckymoney.event.LMSplitEvent;
import com.branoro.luckymoney.event.LmChatEvent;
import com.branoro.model.OrganizationUser;
import com.branoro.model.ShareInfo;
import com.branoro.model.VideoState;
import com.branoro.type.VideoStateType;
import com.branoro.utils.AppUtil;
import com.branoro.utils.BitmapUtil;
import com.branoro.utils.BuildConfigHelper;
import com.branoro.utils.FileUtil;
import com.branoro.wrap.R;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import static com.drarezo.im.api.model.IMMessage.DeliveryState.FILE_DOWNLOADING;

/**
 * Only getInstance creates the single instance, and no code here unregisters it from EventBus, so
 * it receives events for as long as the process lives.
 */
public class ChatBean {
    /**
     * Lazily created singleton, read and written only while holding the object lock.
     */
    private static ChatBean chatBean;
    /**
     * Lock guarding creation of chatBean.
     */
    private static final Object object = new Object();
    /**
     * Task ids of downloads started through FileManager by downVideo and downFile; the event
     * handlers treat a task id found here as a download and any other id as a possible upload.
     */
    private Set<String> mDownloadSet = new HashSet<>();
    /**
     * Ids (IMMessage.getId) of messages whose files are being uploaded through the non-V5 path or
     * chatFileObservable. Entries are added from Rx worker threads and read and removed on
     * EventBus background threads, hence the synchronized wrapper.
     */
    private Set<Integer> mUploadSet = Collections.synchronizedSet(new HashSet<>());

    private ChatBean() {
        EventBus.getDefault().register(this);
    }

    /**
     * Forces the singleton, and with it the EventBus registration, to exist before any
     * file-transfer event is posted.
     */
    public static void init() {
        getInstance();
    }

    /**
     * Every call takes the lock, not just the first, so creation happens at most once even when
     * threads race.
     */
    public static ChatBean getInstance() {
        synchronized (object) {
            if (chatBean == null) {
                chatBean = new ChatBean();
            }
            return chatBean;
        }
    }

    /**
     * After clearing, a FileTransDoneEvent for one of these tasks falls into the upload branch and
     * is acted on only if its message id is in mUploadSet.
     */
    public void clearDownloadSet() {
        if (this.mDownloadSet != null) {
            this.mDownloadSet.clear();
        }
    }

    /**
     * 特殊字符转义
     */
    public String escapeRegex(String s) {
        // Puts a backslash before every matched character. The range A-z also spans the characters
        // between Z and a ([, \, ], ^, _ and backtick), and the extra alternatives add [, \, ] and
        // ^ back. The net effect is that every character except ASCII letters, digits, underscore
        // and backtick is escaped. For example "#|" becomes "\#\|". The replacement "\\\\$1" is a
        // literal backslash followed by group 1.
        return Pattern.compile("([^a-zA-z0-9]|\\\\|\\[|\\]|\\^)")
                .matcher(s).replaceAll("\\\\$1");
    }

    /**
     * Cold Observable: nothing is prepared or sent until it is subscribed, and an exception from
     * either ChatManager call reaches the subscriber as onError. reSend also reuses it for failed
     * plain messages.
     */
    public Observable<Boolean> getSendChatMessageObservable(Context context, final IMMessage imMessage) {
        return Observable.fromCallable(() -> {
            ChatManager.get().prepareSendMsg(imMessage, true);
            ChatManager.get().sendMsg(imMessage);
            return true;
        });
    }

    /**
     * Sends a share card and then, optionally, a text message, both inside one callable on the
     * subscriber's thread. If the first sendMsg throws, the text is not sent. Unlike
     * getSendChatMessageObservable, neither message passes through prepareSendMsg here.
     */
    public Observable<Boolean> chatMessage(Context context, String sid, String uid, ShareInfo shareInfo, String message, String toAppKey) {
        return Observable.fromCallable(() -> {

            // The ShareInfo is serialised to JSON with Gson as the whole message body.
            IMMessage imMessageShare = MessageBuilder.builder()
                    .sid(sid)
                    .uid(uid)
                    .subType(MessageType.SubType.MESSAGE_CHAT_SHARE)
                    .body(new Gson().toJson(shareInfo))
                    .atIds(null)
                    .atAppkeys(null)
                    .toAppkey(toAppKey)
                    .build();
            ChatManager.get().sendMsg(imMessageShare);

            // The follow-up text goes out only when message is neither null nor empty.
            if (!TextUtils.isEmpty(message)) {
                IMMessage imMessage = MessageBuilder.builder()
                        .sid(sid)
                        .uid(uid)
                        .subType(MessageType.SubType.MESSAGE_CHAT_COMMON)
                        .body(message)
                        .toAppkey(toAppKey)
                        .build();
                ChatManager.get().sendMsg(imMessage);
            }
            return true;
        });
    }

    /**
     * Fire-and-forget send: the work runs on AppUtil.chatPool(), failures are only logged, and
     * success and report are ignored.
     */
    public void sendChatMessage(Context context, final IMMessage imMessage) {
        getSendChatMessageObservable(context, imMessage)
                .subscribeOn(AppUtil.chatPool())
                .subscribe(new McObserver<Boolean>(context.getApplicationContext()) {
                    @Override
                    public void onSuccess(Boolean sent) throws Exception {

                    }

                    @Override
                    public void onFailed(Throwable e) {
                        MLog.e(e);

                    }

                    @Override
                    public void report(Context context, Throwable apiException) {

                    }
                });
    }

    /**
     * Plain text with no @ mentions: atIds and atAppkeys are passed as null.
     */
    public void chatMessage(Context context, String sid, String uid, String message, String toAppKey) {
        chatMessage(context, sid, uid, message, null, null, toAppKey);
    }

    /**
     * The atIds and atAppkeys strings are passed straight to the builder in whatever format the
     * caller uses.
     */
    public void chatMessage(Context context, String sid, String uid, String message, String atIds, String atAppkeys, String toAppKey) {
        IMMessage imMessage = MessageBuilder.builder()
                .sid(sid)
                .uid(uid)
                .subType(MessageType.SubType.MESSAGE_CHAT_COMMON)
                .body(message)
                .atIds(atIds)
                .atAppkeys(atAppkeys)
                .toAppkey(toAppKey)
                .build();
        sendChatMessage(context, imMessage);
    }

    /**
     * Same flow as plain text, but with the bulletin subtype so receivers can show it as a notice.
     */
    public void chatBulletinMessage(Context context, String sid, String uid, String content, String atIds, String atAppkeys, String toAppkey) {
        IMMessage imMessage = MessageBuilder.builder()
                .sid(sid)
                .uid(uid)
                .subType(MessageType.SubType.MESSAGE_CHAT_BULLETIN)
                .body(content)
                .atIds(atIds)
                .atAppkeys(atAppkeys)
                .toAppkey(toAppkey)
                .build();
        sendChatMessage(context, imMessage);
    }

    /**
     * Coordinates are stored as decimal strings via String.valueOf, e.g. 31.5 becomes "31.5", and
     * address becomes desc, all serialised through ElementLocation.toJson into the body.
     */
    public void chatLocationMessage(Context context, String sid, String uid, double latitude, double longitude, String address, String toAppKey) {
        IMMessage.ElementLocation elementLocation = new IMMessage.ElementLocation();
        elementLocation.latitude = String.valueOf(latitude);
        elementLocation.longitude = String.valueOf(longitude);
        elementLocation.desc = address;
        IMMessage imMessage = MessageBuilder.builder()
                .sid(sid)
                .uid(uid)
                .subType(MessageType.SubType.MESSAGE_CHAT_LOCATION)
                .body(elementLocation.toJson())
                .atIds(null)
                .atAppkeys(null)
                .toAppkey(toAppKey)
                .build();
        sendChatMessage(context, imMessage);
    }

    /**
     * content is the JSON produced from an LmChatEvent in onEvent(LmChatEvent) and is sent
     * unchanged as the body.
     */
    public void chatLuckyMoneyMessage(Context context, String sid, String uid, String content, String toAppKey) {

        IMMessage message = MessageBuilder.builder()
                .sid(sid)
                .uid(uid)
                .subType(MessageType.SubType.MESSAGE_CHAT_RED_PACKET)
                .body(content)
                .atIds(null)
                .atAppkeys(null)
                .toAppkey(toAppKey)
                .build();
        sendChatMessage(context, message);
    }

    /**
     * Conference details are carried opaquely in content, with optional @ mentions.
     */
    public void chatVideoConferenceMessage(Context context, String sid, String uid, String content, String atIds, String atAppkeys, String toAppKey) {
        IMMessage message = MessageBuilder.builder()
                .sid(sid)
                .uid(uid)
                .subType(MessageType.SubType.MESSAGE_CHAT_VIDEO_CONFERENCE)
                .body(content)
                .atIds(atIds)
                .atAppkeys(atAppkeys)
                .toAppkey(toAppKey)
                .build();
        sendChatMessage(context, message);
    }

    /**
     * Observable.empty() completes at once, so the doOnTerminate block runs on an
     * AppUtil.appPool() thread. The message is therefore built off the caller's thread, and
     * sendChatMessage then moves the actual send to the chat pool.
     */
    public void chatSkyDriveShare(Context context, String sid, String uid, String body, String toAppKey) {
        Observable.empty()
                .subscribeOn(AppUtil.appPool())
                .doOnTerminate(() -> {
                    IMMessage imMessage = MessageBuilder.builder()
                            .sid(sid)
                            .uid(uid)
                            .subType(MessageType.SubType.MESSAGE_CHAT_CLOUD_DISK)
                            .body(body)
                            .atIds(null)
                            .atAppkeys(null)
                            .toAppkey(toAppKey)
                            .build();
                    sendChatMessage(context, imMessage);
                })
                .subscribe();
    }

    /**
     * The body is the sticker JSON, and the push text comes from Sticker.toShortString with the
     * application context.
     */
    public void chatStickerMessage(Context context, String sid, String id, Sticker sticker, String toAppKey) {
        IMMessage imMessage = MessageBuilder.builder()
                .sid(sid)
                .uid(id)
                .subType(MessageType.SubType.MESSAGE_CHAT_STICKER)
                .body(sticker.toJson())
                .push(sticker.toShortString(CommonApplication.getAppContext()))
                .toAppkey(toAppKey)
                .build();
        sendChatMessage(context, imMessage);
    }

    /**
     * Posts the tip shown when a split lucky-money packet is grabbed, using the same
     * empty-then-terminate trick to run on appPool. If someone else grabbed it, the tip is sent
     * normally. If the current user grabbed it, the tip is not sent at all: it is stored as
     * already sent and handed directly to every registered MessageListener as if it had been
     * received.
     */
    private void chatSplitLuckMoneyMessage(String sid, String uid, String body) {
        Observable.empty()
                .subscribeOn(AppUtil.appPool())
                .doOnTerminate(() -> {
                    IMMessage imMessage = MessageBuilder.builder()
                            .sid(sid)
                            .uid(uid)
                            .subType(MessageType.SubType.MESSAGE_NOTIFICATION_NORMAL_P2P_RED_PACKET_TIP)
                            .body(body)
                            .atIds(null)
                            .atAppkeys(null)
                            .toAppkey(SidManager.get().getCrossDomainAppkey(sid))
                            .build();
                    // Parses the same body that will be sent, so sendToId comes from the
                    // serialised LMSplitEvent.
                    IMMessage.ElementSplitLucyMoney elementSplitLucyMoney = new Gson().fromJson(body, IMMessage.ElementSplitLucyMoney.class);
                    // sendToId is compared with MIMClient.getUsername(); TextUtils.equals also
                    // treats two nulls as equal.
                    if (!TextUtils.equals(elementSplitLucyMoney.sendToId, MIMClient.getUsername())) {
                        ChatManager.get().sendMsg(imMessage);
                    } else {//自己是抢包人
                        imMessage.setSId(sid);
                        // The chat type decides who the locally stored tip is addressed to. Types
                        // other than CONTACT and GROUPCHAT leave toId unset.
                        switch (SidManager.get().getType(sid, SidManager.get().getCrossDomainAppkey(sid), MIMClient.getAppKey())) {
                            case CONTACT:
                                // In a one-to-one sid built from both uids joined by the
                                // delimiter, the other participant is taken as toId. For a sid
                                // made of uids A and B with self A, the second check sets toId to
                                // B. If neither part equals self, the second part wins. The
                                // delimiter is escaped so split treats it literally.
                                if (TextUtils.equals(uid, MucSdk.uid()) && sid.contains(Wrap.getSidDelimiter())) { // 自己发包，自己抢的
                                    String[] sids = sid.split(escapeRegex(Wrap.getSidDelimiter())); // 正则表达则要转义
                                    if (!TextUtils.isEmpty(sids[0]) && !TextUtils.equals(sids[0], MucSdk.uid())) {
                                        imMessage.setToId(sids[0]);
                                    }
                                    if (!TextUtils.isEmpty(sids[1]) && !TextUtils.equals(sids[1], MucSdk.uid())) {
                                        imMessage.setToId(sids[1]);
                                    }
                                } else { // 他人发包
                                    // A packet sent by someone else: the tip is addressed back to
                                    // that sender's uid.
                                    imMessage.setToId(uid);
                                }
                                break;
                            // In a group chat the tip is addressed to the group sid itself.
                            case GROUPCHAT:
                                imMessage.setToId(sid);
                                break;
                        }
                        // Marked as successfully sent before saving, so the local copy never shows
                        // a sending state.
                        imMessage.setMsgDeliveryState(IMMessage.DeliveryState.MSG_SEND_SUCCESS.getState());
                        MessageManager.get().createOrUpdate(imMessage);
                        // Each non-null MessageListener receives a one-element list on an io
                        // thread; other listener types are skipped.
                        Flowable.fromIterable(MIMClient.getListeners())
                                .filter(listener -> listener != null && listener instanceof MessageListener)
                                .observeOn(Schedulers.io())
                                .subscribe(listener -> ((MessageListener) listener).received(Collections.singletonList(imMessage)));
                    }
                })
                .subscribe();
    }

    /**
     * Builds an audio message whose body describes the file: name, size, duration and the
     * placeholder task id. It then hands the message to chatFileObservable on an io thread to
     * upload path. Any error in the chain is only logged.
     */
    public void chatAudioMessage(String sid, String id, String path, long duration, String toAppKey) {
        Observable.fromCallable(() -> {
                    File file = new File(path);
                    IMMessage imMessage = MessageBuilder.builder()
                            .sid(sid)
                            .uid(id)
                            .subType(MessageType.SubType.MESSAGE_CHAT_AUDIO)
                            .body("")
                            .atIds(null)
                            .atAppkeys(null)
                            .toAppkey(toAppKey)
                            .build();
                    IMElementFile elementFile = new IMElementFile();
                    elementFile.fName = file.getName();
                    elementFile.fSize = file.length();
                    elementFile.online = 0;
                    // Placeholder that the non-video branch of onEvent(FileTransDoneEvent)
                    // replaces with the real upload task id.
                    elementFile.taskId = TASKID_PATTERN;
                    elementFile.duration = duration;
                    imMessage.setBody(new Gson().toJson(elementFile));
                    // Stored under the same keys reSend reads back; duration is stored as a
                    // decimal string.
                    imMessage.setLocalExtValue("extra_file_path", path, "extra_duration", duration + "");
                    return imMessage;
                })
                .subscribeOn(Schedulers.io())
                .concatMap(imMessage -> chatFileObservable(imMessage, id, path))
                .doOnError(MLog::e)
                .subscribe();

    }


    /**
     * Same as the full overload with isNonTraceMode false.
     */
    public Observable<Boolean> chatImageObservable(Context context, String sid, String id, String path, String toAppKey) {
        return chatImageObservable(context, sid, id, path, toAppKey, false);
    }

    /**
     * Placeholder written into file message bodies until the real upload task id is known. Video
     * bodies append the path's hashCode, so the cover and video placeholders can be replaced one
     * at a time.
     */
    public static final String TASKID_PATTERN = "%taskid_pattern%";

    /**
     * 发送图片
     *
     * @param context          上下文
     * @param sid              目标SID
     * @param id               目标id
     * @param path             目标图片路径
     * @param toAppKey         目标APPkey
     * @param isNonTraceMode   是否是无痕模式图片
     */
    public Observable<Boolean> chatImageObservable(Context context, String sid, String id, String path, String toAppKey, boolean isNonTraceMode) {
        // The privilege check and the file check both end the stream empty after a toast rather
        // than with an error, so subscribers see completion with no value.
        return Observable.just(UserAppAccess.hasImageAccess())
                .filter(aBoolean -> {
                    if (aBoolean) {
                        return true;
                    } else {
                        ToastUtils.showShort(context, R.string.no_privilege_image_access);
                        return false;
                    }
                })
                .map(aBoolean -> new File(path))
                .filter(file -> {
                    if (file.exists()) {
                        return true;
                    } else {
                        ToastUtils.showShort(context, R.string.file_err_not_found);
                        return false;
                    }
                })
                .map(file -> {
                    // Multiplies in long so large images cannot overflow int; 50000 × 50000 =
                    // 2.5e9 exceeds Integer.MAX_VALUE.
                    int[] wh = BitmapUtil.getImageWidthHeight(path);
                    long pixel = (long) wh[0] * wh[1];
                    final SubType subType;
                    // Images at or over the size or pixel limit are sent as a generic file
                    // instead. With the defaults of 10 MB and 50,000,000 pixels, a 12 MB photo, or
                    // one of 8000 × 7000 = 56,000,000 pixels, becomes MESSAGE_CHAT_FILE. Smaller
                    // ones become an image, or a non-trace image when requested.
                    if (file.length() < BuildConfigHelper.intV("APP_IMAGE_MAX_SIZE", 10) * 1024 * 1024L &&
                            pixel < BuildConfigHelper.intV("APP_IMAGE_MAX_PIXEL", 50000000)) {
                        subType =  isNonTraceMode ? SubType.MESSAGE_CHAT_NON_TRACE_IMAGE : SubType.MESSAGE_CHAT_IMAGE;
                    } else {
                        subType = SubType.MESSAGE_CHAT_FILE;
                    }
                    IMMessage imMessage = MessageBuilder.builder()
                            .sid(sid)
                            .uid(id)
                            .subType(subType)
                            .body("")
                            .atIds(null)
                            .atAppkeys(null)
                            .toAppkey(toAppKey)
                            .build();
                    IMElementFile elementImage = new IMElementFile();
                    elementImage.fName = file.getName();
                    elementImage.fSize = file.length();
                    elementImage.online = 0;
                    elementImage.taskId = TASKID_PATTERN;
                    // Dimensions come from BitmapUtil.getImageWidthHeight on the original path,
                    // not from a decode of the file object.
                    elementImage.width = wh[0];
                    elementImage.height = wh[1];
                    imMessage.setBody(elementImage.toJson());
                    imMessage.setLocalExtValue("extra_file_path", path);
                    // Starts the displayed progress at zero; the progress and done events move it
                    // towards 1.0.
                    imMessage.setProcess(0f);
                    MLog.i(imMessage);
                    return imMessage;
                })
                .concatMap(imMessage -> chatFileObservable(imMessage, id, path));
    }



    /**
     * Treats path as already compressed and sends it as a normal image.
     */
    public void chatImage(Context context, String sid, String id, String path, String toAppKey) {
        chatImage(context, sid, id, path, toAppKey, false);
    }

    /**
     * compress=true is passed, so chatImageList skips BitmapUtil.compressImage for this single
     * path.
     */
    public void chatImage(Context context, String sid, String id, String path, String toAppKey, boolean isNonTraceMode) {
        chatImageList(context, sid, id, toAppKey, true, isNonTraceMode, path);
    }

    /**
     * 逐张发送图片
     *
     * @param context 上下文
     * @param sid     目标SID
     * @param id      目标id
     * @param appKey  目标APPkey
     * @param compress 图片是否已经压缩过
     * @param isNonTraceMode 图片是否是无痕模式（阅后即焚）
     * @param paths   目标图片路径
     */
    public void chatImageList(Context context, String sid, String id, String appKey, boolean compress, boolean isNonTraceMode, String... paths) {
        // Processes paths one by one on Schedulers.single(), and concatMap keeps them in the given
        // order. An error in any image stops the rest and is only logged. Images that fail the
        // privilege or existence checks contribute no element and do not stop the others.
        Observable.fromArray(paths)
                .subscribeOn(Schedulers.single())
                .map(path -> {
                    // The flag means already compressed: true uses the path as given, false
                    // compresses first.
                    if(compress){
                        return path;
                    }else {
                        return BitmapUtil.compressImage(context, path);
                    }
                })
                .concatMap(path -> chatImageObservable(context, sid, id, path, appKey,isNonTraceMode))
                .toList()
                .subscribe(new SingleObserver<List<Boolean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(List<Boolean> results) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        MLog.e(e);
                    }
                });
    }


    /**
     * Receives callbacks for V5 video uploads started in chatVideoObservable and reSend. The tag
     * is always the IMMessage passed to uploadVideoV5. Only onError and onCancel for non-video
     * parts mark the message as failed; onDone fills the body from both task results and sends it.
     */
    private final UploadVideoListener uploadVideoListener = new UploadVideoListener() {
            @Override
            public void onSuccess(boolean isVideo, String taskId, IMFileRequest manager, IMFileTask imFileTask) {

            }

            // Progress callbacks leave the message and its stored state unchanged.
            @Override
            public void onProcess(boolean isVideo, String taskId, IMFileRequest manager, long progress, long total) {
                if (isVideo) {
                    IMMessage imMessage = (IMMessage) manager.getTag();
                }
            }

            @Override
            public void onError(boolean isVideo, String taskId, IMFileRequest manager, Throwable e) {
                // Only failures reported with isVideo false change the stored state to
                // FILE_UPLOAD_FAILED.
                if (!isVideo) {
                    IMMessage imMessage = (IMMessage) manager.getTag();
                    imMessage.setMsgDeliveryState(IMMessage.DeliveryState.FILE_UPLOAD_FAILED.getState());
                    try {
                        MessageManager.get().createOrUpdate(imMessage);
                    } catch (SQLException e1) {
                        e1.printStackTrace();
                    }
                }
            }

            @Override
            public void onStart(boolean isVideo, String taskId, IMFileRequest manager) {
                if (!isVideo) {
                    IMMessage imMessage = (IMMessage) manager.getTag();
                }
            }

            @Override
            public void onCancel(boolean isVideo, String taskId, IMFileRequest manager) {
                if (!isVideo) {
                    IMMessage imMessage = (IMMessage) manager.getTag();
                    imMessage.setMsgDeliveryState(IMMessage.DeliveryState.FILE_UPLOAD_FAILED.getState());
                    try {
                        MessageManager.get().createOrUpdate(imMessage);
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }
            }

            // The body is filled from both uploaded tasks and stored before serial() and the send,
            // so the saved record already carries the final file references.
            @Override
            public void onDone(IMFileRequest manager, IMFileTask imgTask, IMFileTask videoTask) {
                IMMessage imMessage = (IMMessage) manager.getTag();
                imMessage.setMsgDeliveryState(IMMessage.DeliveryState.MSG_SENDING.getState());
                try {
                    ImMessageFileHelper.fillVideoBody(imMessage, videoTask, imgTask);
                    MessageManager.get().createOrUpdate(imMessage);
                    imMessage.serial();
                    imMessage.setProcess(1.0f);
                    ChatManager.get().sendMsg(imMessage);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        };

    /**
     * Checks the small-video privilege and that both the cover and video files exist, toasting and
     * completing empty otherwise. It then builds the video message on an io thread and starts its
     * upload. The placeholders are TASKID_PATTERN plus each path's hashCode; for a cover hash of
     * 12345 that gives "%taskid_pattern%12345". onEvent(FileTransDoneEvent) rebuilds the same
     * string from the event's file path, so both must use the same path string.
     */
    public Observable<Boolean> chatVideoObservable(Context context, String sid, String id, String coverPath, String videoPath, long duration, String toAppKey) {
        return Observable.just(UserAppAccess.hasSmallVideoAccess())
                .filter(aBoolean -> {
                    if (aBoolean) {
                        return true;
                    } else {
                        ToastUtils.showShort(context, R.string.no_privilege_video_access);
                        return false;
                    }
                })
                .map(aBoolean -> new File[]{new File(coverPath), new File(videoPath)})
                .filter(files -> {
                    if (files[0].exists() && files[1].exists()) {
                        return true;
                    } else {
                        ToastUtils.showShort(context, R.string.file_err_not_found);
                        return false;
                    }
                })
                .observeOn(Schedulers.io())
                .concatMap(files -> {
                    IMMessage imMessage = MessageBuilder.builder()
                            .sid(sid)
                            .uid(id)
                            .subType(MessageType.SubType.MESSAGE_CHAT_VIDEO)
                            .body("")
                            .atIds(null)
                            .atAppkeys(null)
                            .toAppkey(toAppKey)
                            .build();
                    // These local extras are what reSend and getVideoState read back later.
                    imMessage.setLocalExtValue("extra_file_path", coverPath, "extra_video_file_path", videoPath, "extra_duration", duration + "");
                    IMElementFile elementVideo = new IMElementFile();
                    elementVideo.fName = files[1].getName();
                    elementVideo.fSize = files[1].length();
                    elementVideo.coverFName = files[0].getName();
                    elementVideo.online = 0;
                    elementVideo.taskId = TASKID_PATTERN + coverPath.hashCode();
                    elementVideo.videoTaskId = TASKID_PATTERN + videoPath.hashCode();
                    elementVideo.duration = duration;
                    // Width and height come from the cover image, not from the video.
                    int[] wh = BitmapUtil.getImageWidthHeight(coverPath);
                    elementVideo.width = wh[0];
                    elementVideo.height = wh[1];
                    imMessage.setBody(elementVideo.toJson());
                    Observable<Boolean> booleanObservable;
                    // Prepares the message before any upload starts, so it exists locally while
                    // the files transfer.
                    ChatManager.get().prepareSendMsg(imMessage, true);
                    // With the V5 sender, one uploadVideoV5 call sends both files, and completion
                    // goes through uploadVideoListener instead of mUploadSet. The Observable emits
                    // true as soon as the upload is started.
                    if (FileSDK.v5Sender) {
                        FileSDK.getImFileManagerV5().uploadVideoV5(From.IM, new File(videoPath), new File(coverPath), imMessage)
                                .listener(uploadVideoListener).start();
                        booleanObservable = Observable.just(true);
                    } else {
                        // The legacy path uploads cover and video as two separate FileManager
                        // requests, and the message is sent once both placeholders are replaced.
                        mUploadSet.add(imMessage.getId());
                        booleanObservable = chatFileObservable(imMessage, id, coverPath, videoPath);
                    }
                    return booleanObservable;
                });
    }

    /**
     * Subscribes on io, and failures are only logged.
     */
    public void chatVideo(Context context, String sid, String id, String coverPath, String videoPath, long duration, String toAppKey) {
        chatVideoObservable(context, sid, id, coverPath, videoPath, duration, toAppKey)
                .subscribeOn(Schedulers.io())
                .subscribe(new McObserver<Boolean>(context) {
                    @Override
                    public void onSuccess(Boolean aBoolean) throws Exception {

                    }

                    @Override
                    public void onFailed(Throwable e) {
                        MLog.e(e);
                    }

                    @Override
                    public void report(Context context, Throwable apiException) {

                    }
                });
    }

    /**
     * Sends an arbitrary file after an existence check and the per-user size limit. The body
     * records name, size and, when the file decodes as an image, its dimensions.
     */
    public Observable<Boolean> chatFileObservable(Context context, String sid, String id, String path, String toAppKey) {
        return Observable.just(new File(path))
                .filter(file -> {
                    if (file.exists()) {
                        return true;
                    } else {
                        ToastUtils.showShort(context, R.string.file_err_not_found);
                        return false;
                    }
                })
                .filter(file -> {
                    int fileLimit = UserAppAccess.getFileLimit();
                    // A limit of zero or below means unlimited. Otherwise it is in megabytes: with
                    // a limit of 100, a 150 MB file triggers the toast and the stream ends empty.
                    // fileLimit * 1024 is computed in int before the final multiply widens to
                    // long.
                    if (fileLimit > 0 && file.length() > fileLimit * 1024 * 1024L) {
                        ToastUtils.showShort(context, String.format(context.getString(R.string.send_file_limit_msg), file.getName(), fileLimit));
                        return false;
                    } else {
                        return true;
                    }
                })
                .map(file -> {
                    IMMessage imMessage = MessageBuilder.builder()
                            .sid(sid)
                            .uid(id)
                            .subType(MessageType.SubType.MESSAGE_CHAT_FILE)
                            .body("")
                            .atIds(null)
                            .atAppkeys(null)
                            .toAppkey(toAppKey)
                            .build();
                    IMElementFile elementFile = new IMElementFile();
                    elementFile.fName = file.getName();
                    elementFile.fSize = file.length();
                    elementFile.online = 0;
                    elementFile.taskId = TASKID_PATTERN;
                    // Decodes bounds only, with no pixel allocation. A file that is not an image
                    // leaves outWidth and outHeight at -1 under Android's bounds-decode behaviour,
                    // and any exception is swallowed so the file is still sent.
                    try {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(path, options);
                        elementFile.height = options.outHeight;
                        elementFile.width = options.outWidth;
                    } catch (Exception e) {
                    }
                    imMessage.setBody(elementFile.toJson());
                    imMessage.setLocalExtValue("extra_file_path", path);
                    return imMessage;
                })
                .concatMap(imMessage -> chatFileObservable(imMessage, id, path));
    }

    /**
     * Runs the file send on io, and failures are only logged.
     */
    public void chatFile(Context context, String sid, String id, String path, String toAppKey) {
        chatFileObservable(context, sid, id, path, toAppKey)
                .subscribeOn(Schedulers.io())
                .subscribe(new McObserver<Boolean>(context) {
                    @Override
                    public void onSuccess(Boolean aBoolean) throws Exception {

                    }

                    @Override
                    public void onFailed(Throwable e) {
                        MLog.e(e);
                    }

                    @Override
                    public void report(Context context, Throwable apiException) {

                    }
                });
    }

    /**
     * Shared upload starter. It prepares the message, records its id in mUploadSet, and starts one
     * upload per path. It emits true once all uploads have been started, not when they finish.
     * Callers pass the peer id or toId as sid.
     */
    public Observable<Boolean> chatFileObservable(IMMessage imMessage, String sid, String... paths) {
        return Observable.just(imMessage)
                .map(im -> {
                    ChatManager.get().prepareSendMsg(im, true);
                    mUploadSet.add(imMessage.getId());
                    return paths;
                })
                .map(strings -> {
                    // For a non-V5 video the two paths become two requests. Each completion
                    // arrives as its own FileTransDoneEvent carrying the same message.
                    for (String path : strings) {
                        if (FileSDK.v5Sender) {
                            // V5 results come back through mUploadListener with imMessage as the
                            // request tag.
                            FileSDK.getImFileManagerV5().uploadV5(From.IM, path, imMessage)
                                    .listener(mUploadListener, null)
                                    .start();
                        } else {
                            // Offline-file request; its progress, completion and failure arrive as
                            // the EventBus events handled below.
                            FileManager.get().sendFileReq(sid, path, IMFile.FileType.FILE_TYPE_OFFLINE, imMessage);
                        }
                    }
                    return true;
                });
    }


    /**
     * Completes V5 uploads from chatFileObservable. On success it fills the body from the uploaded
     * task, stores the message, serialises it, sets progress to 1 and sends. On error or cancel it
     * marks the message FILE_UPLOAD_FAILED.
     */
    private IUploadListener mUploadListener = new IUploadListener() {
        @Override
        public void onSuccess(String taskId, IMFileRequest manager, IMFileTask imFileTask) {
            IMMessage imMessage = (IMMessage) manager.getTag();
            imMessage.setMsgDeliveryState(IMMessage.DeliveryState.MSG_SENDING.getState());
            try {
                ImMessageFileHelper.fillBody(imMessage, imFileTask);
                MessageManager.get().createOrUpdate(imMessage);
                imMessage.serial();
                imMessage.setProcess(1.0f);
                ChatManager.get().sendMsg(imMessage);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onProcess(String taskId, IMFileRequest manager, long progress, long total) {

        }

        @Override
        public void onError(String taskId, IMFileRequest manager, Throwable e) {
            MLog.e(e);
            // Errors reuse the cancel path, so both end in FILE_UPLOAD_FAILED stored via
            // createOrUpdateForNotify.
            onCancel(taskId, manager);
        }

        @Override
        public void onStart(String taskId, IMFileRequest manager) {
        }

        @Override
        public void onCancel(String taskId, IMFileRequest manager) {
            IMMessage imMessage = (IMMessage) manager.getTag();
            imMessage.setMsgDeliveryState(IMMessage.DeliveryState.FILE_UPLOAD_FAILED.getState());
            try {
                MessageManager.get().createOrUpdateForNotify(imMessage);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    };




    /**
     * Listener for V5 file downloads started by downFile. Only a successful download of a file
     * message in a one-to-one chat triggers the download receipt; the other callbacks do nothing.
     */
    private DownloadListener mDownloadListener = new DownloadListener() {
        @Override
        public void onStart(String source, IMFileRequest manager) {
        }

        @Override
        public void onSuccess(String source, IMFileRequest manager, IMFileTask task) {
            // The instanceof check also rejects a null tag, so non-message requests are ignored.
            if(manager.getTag() != null &&  manager.getTag() instanceof IMMessage){
                IMMessage imMessage = (IMMessage) manager.getTag();
                if (SidManager.get().getType(imMessage.getSId(), SidManager.get().getCrossDomainAppkey(imMessage.getSId()), MIMClient.getAppKey()) == SidType.CONTACT && imMessage.getMessageSubType() == SubType.MESSAGE_CHAT_FILE) {
                    downloadCompleted(imMessage, CommonApplication.getAppContext().getLastName());
                }
            }

        }

        @Override
        public void onError(String source, IMFileRequest manager, Throwable e) {
        }

        @Override
        public void onCancel(String source, IMFileRequest manager) {
        }

        @Override
        public void onProcess(String source, IMFileRequest manager, long progress, long total) {
        }
    };

    /**
     * V5 videos download by video id and bucket with no listener and no state change here. Legacy
     * videos download only when the message is not already downloading: the message is marked
     * FILE_DOWNLOADING and stored, and its videoTaskId is tracked so the events below treat the
     * transfer as a download. The legacy branch runs on the caller's thread, since no scheduler is
     * set, and errors are logged.
     */
    public void downVideo(IMMessage message) {
        if(ImMessageFileHelper.isWithV5File(message)){
            FileSDK.getImFileManagerV5().downloadV5(From.IM,ImMessageFileHelper.videoId(message),message)
                    .bucket(ImMessageFileHelper.getBucket(message))
                    .start();
        } else if (message.getDeliveryStateType() != FILE_DOWNLOADING) {
            Observable.just(message)
                    .map(imMessage -> {
                        imMessage.setMsgDeliveryState(FILE_DOWNLOADING.getState());
                        MessageManager.get().createOrUpdate(imMessage);
                        IMElementFile elementFile = ImMessageFileHelper.elementFile(message);
                        mDownloadSet.add(elementFile.videoTaskId);
                        FileManager.get().downloadFile(imMessage,elementFile.videoTaskId);
                        return true;
                    })
                    .doOnError(MLog::e)
                    .subscribe();
        }
    }

    /**
     * V5 files download by file key with mDownloadListener, so a completed download can send the
     * receipt. Legacy files follow the same guard, state change and tracking as downVideo, keyed
     * by ImMessageFileHelper.id.
     */
    public void downFile(IMMessage message){
        if(ImMessageFileHelper.isWithV5File(message)){
            FileSDK.getImFileManagerV5().downloadV5(From.IM,ImMessageFileHelper.fileKey(message),message)
                    .bucket(ImMessageFileHelper.getBucket(message))
                    .listener(mDownloadListener)
                    .fileName(ImMessageFileHelper.elementFile(message).fName)
                    .start();

        }else if (message.getDeliveryStateType() != FILE_DOWNLOADING) {
            Observable.just(message)
                    .map(imMessage -> {
                        imMessage.setMsgDeliveryState(FILE_DOWNLOADING.getState());
                        MessageManager.get().createOrUpdate(imMessage);
                        String id = ImMessageFileHelper.id(message);
                        mDownloadSet.add(id);
                        FileManager.get().downloadFile(imMessage,id);
                        return true;
                    })
                    .doOnError(MLog::e)
                    .subscribe();
        }
    }

    /**
     * V5 transfers are cancelled by their message tag. Legacy ones are paused by id, and
     * FileTaskHelper.popAllMessagesByTaskId is then called for that task id.
     */
    public void pauseFile(IMMessage message) {
        if(ImMessageFileHelper.isWithV5File(message)){
            FileSDK.getImFileManagerV5().cancelByTag(message);
        }else {
            Observable.fromCallable(() -> {
                String id = ImMessageFileHelper.id(message);
                FileManager.get().pause(id,message);
                FileTaskHelper.popAllMessagesByTaskId(id);
                return true;
            })
                    .doOnError(MLog::e)
                    .subscribe();

        }
    }


    /**
     * Retries a failed message and returns an Observable that does nothing until subscribed. A
     * send failure goes through the plain send again. An upload failure restarts the upload from
     * the paths saved in local extras: a V5 video through uploadVideoV5, a legacy video with both
     * paths, anything else with extra_file_path. Any other delivery state, or missing local
     * extras, yields false.
     */
    public Observable<Boolean> reSend(Context context, IMMessage message) {
        Observable<Boolean> booleanObservable;
        // Sets the flag bit valued 4 if it is not already set; addFlags is called only when that
        // bit is clear.
        if ((message.getFlags() & 4) != 4){
            message.addFlags(4);
        }
        switch (message.getDeliveryStateType()) {
            case MSG_SEND_FAILED:
                message.setMsgDeliveryState(IMMessage.DeliveryState.MSG_SENDING.getState());
                booleanObservable = getSendChatMessageObservable(context,message);
                break;
            case FILE_UPLOAD_FAILED:
                // Local extras are parsed into a raw Map; the keys are those written by the send
                // methods above.
                Map map = new Gson().fromJson(message.getMsgLocalExt(), Map.class);
                message.setMsgDeliveryState(IMMessage.DeliveryState.MSG_SENDING.getState());
                if (map != null && message.getMessageSubType() == SubType.MESSAGE_CHAT_VIDEO && FileSDK.v5Sender) {
                    String coverPath = (String) map.get("extra_file_path");
                    String videoPath = (String) map.get("extra_video_file_path");
                    booleanObservable = Observable.just(message).map(im -> {
                        ChatManager.get().prepareSendMsg(im, true);
                        FileSDK.getImFileManagerV5().uploadVideoV5(From.IM, new File(videoPath), new File(coverPath), im)
                                .listener(uploadVideoListener).start();
                        return true;
                    });
                } else if (map != null && message.getMessageSubType() == SubType.MESSAGE_CHAT_VIDEO) {
                    // Uses toId as the sid argument of chatFileObservable.
                    booleanObservable = chatFileObservable(message, message.getToId(), (String) map.get("extra_file_path"), (String) map.get("extra_video_file_path"));
                } else if (map != null) {
                    booleanObservable = chatFileObservable(message, message.getToId(), (String) map.get("extra_file_path"));
                } else {
                    booleanObservable = Observable.just(false);
                }
                break;
            default:
                booleanObservable = Observable.just(false);
                break;
        }
        return booleanObservable;
    }

    /**
     * Forwards each message in order and then the optional extra text as a plain message. An
     * exception stops the loop and propagates, leaving earlier messages already forwarded.
     */
    public void forwardMsg(Collection<IMMessage> msgs, String tempMessage, boolean isTeam, String to, String appKey) throws Exception {
        for (IMMessage message : msgs) {
            forwardMsg(message, isTeam, to, appKey);
        }
        if (!TextUtils.isEmpty(tempMessage)) {
            IMMessage message = MessageBuilder.builder()
                    .sid(to)
                    .uid(to)
                    .subType(MessageType.SubType.MESSAGE_CHAT_COMMON)
                    .body(tempMessage)
                    .toAppkey(appKey)
                    .build();
            forwardMsg(message, isTeam, to, appKey);
        }

    }

    /**
     * Forwards a deep clone, so the original keeps its sid, target and sender. One-to-one targets
     * get a sid built from the target and own uid, then made unique across the two app keys. The
     * scene is "p2p_pc" when forwarding to oneself and "p2p" otherwise. Team targets use the team
     * id as both sid and toId with scene "team_g". The sender fields are then overwritten with the
     * current user before ChatManager.forwardMsg.
     */
    public boolean forwardMsg(IMMessage message, boolean isTeam, String to, String appKey) throws Exception {

        IMMessage clone = message.deepClone();
        if (!isTeam) {
            // When no app key is given, the organisation user record for the target supplies one;
            // if none is found, appKey stays empty.
            if (TextUtils.isEmpty(appKey)) {
                OrganizationUser user = OrganizationUserDao.getInstance().queryForId(to, appKey);
                if (user != null) {
                    appKey = user.getAppkey();
                }
            }
            clone.setSId(SidManager.get().getChatSid(to, CommonApplication.getAppContext().getLastUid()));//格式化为Sid
            clone.setSId(SidManager.get().createUniqueSid(clone.getSId(), MIMClient.getAppKey(), appKey));//转换为唯一SID
            clone.setToId(to);
            clone.setApp_key(appKey);
            if (TextUtils.equals(to, CommonApplication.getAppContext().getLastUid())) {
                clone.setScene("p2p_pc");
            } else {
                clone.setScene("p2p");
            }

        } else {
            clone.setSId(to);
            clone.setToId(to);
            clone.setScene("team_g");
            clone.setApp_key(appKey);
        }
        ImMessageFileHelper.serial(clone);
        clone.setFId(CommonApplication.getAppContext().getLastUid());
        clone.setFName(CommonApplication.getAppContext().getLastName());
        return ChatManager.get().forwardMsg(clone);
    }


    /**
     * 文件(含图片，含视频)上传/下载结果
     */
    @Subscribe(priority = 3, threadMode = ThreadMode.BACKGROUND)
    public synchronized void onEvent(FileTransDoneEvent event) {
        // Handles a finished transfer; it is synchronized so its checks and updates to the two
        // sets run one event at a time. A tracked task id means a download: for video messages the
        // id is kept until the video file itself finishes, while other messages release it and may
        // send a receipt. Otherwise, if the message id is tracked, it is an upload that swaps the
        // placeholder for the real task id. For video, with "%taskid_pattern%111" and
        // "%taskid_pattern%222" in the body, the event whose path hashes to 111 replaces only that
        // one; the send waits until the 222 event removes the last placeholder.
        if (event.getFileStateInfo() == null) {
            return;
        }
        String taskId = event.getTaskId();
        if (mDownloadSet.contains(taskId)) {
            if (event.getMessage() != null && event.getMessage().getMessageSubType() == SubType.MESSAGE_CHAT_VIDEO) {
                // The cover image of a video completes before the video, so only a completion
                // whose path looks like a video file ends the download.
                if (event.getFileStateInfo() != null && FileUtil.isVideoFile(event.getFileStateInfo().getFilePath().toLowerCase())) {//视频图片会先下载完成
                    mDownloadSet.remove(taskId);
                }
            } else {
                mDownloadSet.remove(taskId);

                IMMessage imMessage = event.getMessage();
                // The receipt is sent only for file messages in one-to-one chats, matching
                // mDownloadListener.
                if (imMessage != null && SidManager.get().getType(imMessage.getSId(), SidManager.get().getCrossDomainAppkey(imMessage.getSId()), MIMClient.getAppKey()) == SidType.CONTACT && imMessage.getMessageSubType() == SubType.MESSAGE_CHAT_FILE) {
                    downloadCompleted(imMessage, CommonApplication.getAppContext().getLastName());
                }


            }
        } else {//上传完成
            IMMessage message = event.getMessage();
            if (message != null && mUploadSet.contains(message.getId())) {
                try {
                    if (message.getMessageSubType() == SubType.MESSAGE_CHAT_VIDEO) {
                        String placeholder = TASKID_PATTERN + event.getFileStateInfo().getFilePath().hashCode();
                        message.setBody(message.getBody().replace(placeholder, taskId));
                        MessageManager.get().createOrUpdate(message);
                        ImMessageFileHelper.serial(message);
                        if (!message.getBody().contains(TASKID_PATTERN)) {
                            message.setMsgDeliveryState(IMMessage.DeliveryState.MSG_SENDING.getState());
                            message.setProcess(1.0f);
                            ChatManager.get().sendMsg(message);
                            mUploadSet.remove(message.getId());
                        }
                    } else {
                        message.setMsgDeliveryState(IMMessage.DeliveryState.MSG_SENDING.getState());
                        // String.replace swaps every occurrence of the bare placeholder, so the
                        // body carries the real task id before it is stored and sent.
                        message.setBody(message.getBody().replace(TASKID_PATTERN, taskId));
                        MessageManager.get().createOrUpdate(message);
                        ImMessageFileHelper.serial(message);
                        message.setProcess(1.0f);
                        ChatManager.get().sendMsg(message);
                        mUploadSet.remove(message.getId());
                    }

                } catch (Exception e) {
                    // Any exception while finishing an upload marks the message failed and always
                    // removes its id, so later events for it are ignored.
                    message.setMsgDeliveryState(IMMessage.DeliveryState.FILE_UPLOAD_FAILED.getState());
                    try {
                        MessageManager.get().createOrUpdate(message);
                    } catch (SQLException e1) {
                        e1.printStackTrace();
                    } finally {
                        mUploadSet.remove(message.getId());
                    }
                }
            }
        }
    }

    /**
     * 文件（含图片，含视频）上传/下载进度
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(FileTransProcessEvent event) throws SQLException {
        // Progress is saved only for transfers this class tracks, by task id for downloads or
        // message id for uploads. Events for finished or unknown transfers are dropped. Every
        // event that passes is written to storage, so the displayed progress follows the file.
        FileStateInfo fileStateInfo = event.getFileStateInfo();
        if (fileStateInfo != null) {
            if (!mDownloadSet.contains(fileStateInfo.getTaskId()) && !mUploadSet.contains(event.getMessage().getId())) { //发送完成后不接受进度事件
                return;
            }
            if (event.getMessage().getMessageSubType() == SubType.MESSAGE_CHAT_VIDEO) {
                // For video only the video file's progress is shown; the cover image's progress is
                // ignored.
                if (FileUtil.isVideoFile(event.getFileStateInfo().getFilePath().toLowerCase())) {//视频图片会先下载完成
                    float progress = event.getFileStateInfo().getProcessF();
                    event.getMessage().setProcess(progress);
                }
            } else if (event.getMessage().getMessageSubType() == SubType.MESSAGE_CHAT_FILE) {
                float progress = event.getFileStateInfo().getProcessF();
                event.getMessage().setProcess(progress);
            } else {
                float progress = event.getFileStateInfo().getProcessF();
                event.getMessage().setProcess(progress);
            }
            MessageManager.get().createOrUpdate(event.getMessage());
        }
    }

    /**
     * 文件（含图片，含视频）上传, 下载失败
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(FileErrorEvent event) throws SQLException {
        // A tracked download ends as FILE_DOWNLOAD_OUT_OF_DATE for error code 18008 and as
        // FILE_DOWNLOAD_FAILED otherwise. A tracked upload ends as FILE_UPLOAD_FAILED. Either way
        // the entry is removed and the message stored; untracked errors are only logged.
        MLog.d("ChatBean#FileErrorEvent ErrorCode: " + event.getDes());
        String taskId = event.getTaskId();
        IMMessage message = event.getMessage();
        if (mDownloadSet.contains(taskId)) {
            if (event.getCode() == 18008) {
                message.setMsgDeliveryState(IMMessage.DeliveryState.FILE_DOWNLOAD_OUT_OF_DATE.getState());
            } else {
                message.setMsgDeliveryState(IMMessage.DeliveryState.FILE_DOWNLOAD_FAILED.getState());
            }

            mDownloadSet.remove(taskId);
            MessageManager.get().createOrUpdate(message);
        } else if (mUploadSet.contains(message.getId())) {
            mUploadSet.remove(message.getId());
            message.setMsgDeliveryState(IMMessage.DeliveryState.FILE_UPLOAD_FAILED.getState());
            MessageManager.get().createOrUpdate(message);
        }
    }

    /**
     * Sends a one-to-one notification back to the file's sender, saying the current user finished
     * downloading it. Nothing is sent when the sender is the current user on this app key. The
     * body carries the original sid, the file name and, when present, the task id and file key.
     * The reply goes to the sender's app key from imMessage.getfApp().
     */
    public synchronized void downloadCompleted(IMMessage imMessage, String name) {
        String uid = CommonApplication.getAppContext().getLastUid();
        //不发送给自己啦
        if (TextUtils.equals(imMessage.getFId(), uid) && TextUtils.equals(imMessage.getfApp(), MucSdk.appKey())) {
            return;
        }
        IMMessage rstMessage = new IMMessage();

        JSONObject body = new JSONObject();
        try {
            // The original, not the unique cross-domain, sid is used so the sender can match its
            // own conversation.
            String orignSid = SidManager.get().getOriginalSid(imMessage.getSId());
            IMElementFile elementFile = ImMessageFileHelper.elementFile(imMessage);

            body.put("sid", orignSid);
            if (null != elementFile) {
                body.put("fName", elementFile.fName);
                if (!TextUtils.isEmpty(elementFile.taskId)) {
                    body.put("taskId", elementFile.taskId);
                }
                if (!TextUtils.isEmpty(elementFile.fileKey)) {
                    body.put("fileKey", elementFile.fileKey);
                }
            }
            rstMessage.setSId(orignSid);
            rstMessage.setBody(body.toString());
            rstMessage.setFId(uid);
            rstMessage.setFName(name);
            rstMessage.setfApp(MIMClient.getAppKey());
            rstMessage.setApp_key(imMessage.getfApp());
            rstMessage.setScene("p2p");
            rstMessage.setTimestamp(IMTime.currentTimeMillis());
            rstMessage.setToId(imMessage.getFId());
            rstMessage.setType(MessageType.MESSAGE_NOTIFICATION_NORMAL.getTypeValue());
            rstMessage.setSubType(MessageType.SubType.MESSAGE_NOTIFICATION_NORMAL_P2P_FILE_TIP.getValue());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ChatManager.get().sendMsg(rstMessage);
    }


    public synchronized void hasRead(IMMessage imMessages, String p2pSid, String p2pUid) {
    }

    public synchronized void hasMineRead(IMMessage imMessage, String p2pSid) {
    }

    public synchronized void hasMineRead(String teamId, String p2pSid, boolean isZero) {
    }

    public synchronized void hasMineRead(Set<String> teamIds, String p2pSid) {
    }

    public void recall(IMMessage message,String sid){
    }
    public void recall(IMMessage message,String sid,SubType subType){
    }


    /**
     * Marks shared files as deleted remotely. The body is JSON whose "mids" value is itself a JSON
     * array of message ids. Each non-blank mid found in storage has its delivery state set to
     * FILE_REMOTE_DELETE, and unknown mids are skipped. Parse and database errors are printed and
     * stop processing.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(ShareFileDeleteEvent event) {
        String body = event.getBody();
        if (TextUtils.isEmpty(body)) {
            return;
        }

        try {
            JSONObject object = new JSONObject(body);
            String mids = object.optString("mids");
            String[] midarray = new Gson().fromJson(mids, String[].class);
            for (String mid : midarray) {
                if (!TextUtils.isEmpty(mid)){
                    IMMessage imMessage = MessageManager.get().queryByMid(mid);
                    if (imMessage != null) {
                        MessageManager.get().updateDeliveryState(imMessage.getMid(), IMMessage.DeliveryState.FILE_REMOTE_DELETE.getState());
                        imMessage.setMsgDeliveryState(IMMessage.DeliveryState.FILE_REMOTE_DELETE.getState());
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }


    /**
     * Runs on the main thread. The event's receiveId is used as the sid and receiveUid as the uid,
     * with the cross-domain app key looked up by receiveUid. The whole event, serialised by Gson,
     * is the body.
     */
    @Subscribe(priority = 3, threadMode = ThreadMode.MAIN)
    public void onEvent(LmChatEvent lmChatEvent) {
        chatLuckyMoneyMessage(CommonApplication.getApp(), lmChatEvent.getReceiveId(), lmChatEvent.getReceiveUid(), new Gson().toJson(lmChatEvent), SidManager.get().getCrossDomainAppkey(lmChatEvent.getReceiveUid()));
    }

    /**
     * The whole event, serialised by Gson, is the body that chatSplitLuckMoneyMessage both parses
     * and sends.
     */
    @Subscribe(priority = 3, threadMode = ThreadMode.MAIN)
    public void onEvent(LMSplitEvent lmSplitEvent) {
        chatSplitLuckMoneyMessage(lmSplitEvent.getSid(), lmSplitEvent.getUid(), new Gson().toJson(lmSplitEvent));
    }

    public static void notifyInput(String sid){
    }


    @Deprecated
    public void chatMideaCallMessage(String uid, String id, String messageFinal,String appKey) {
    }


    HashMap<IMMessage,VideoState> cache = new HashMap<>();
    /**
     * Emits exactly one VideoState and completes; the work runs on io and is delivered on the
     * Android main thread. A local video path in extras that exists on disk counts as present with
     * progress 1. Otherwise the helper's file state decides: DONE gives the stored path, PROCESS
     * gives the current download progress, and anything else gives NO_EXIST with progress 0.
     */
    public Observable<VideoState> getVideoState(IMMessage message){
        return Observable.create((ObservableOnSubscribe<VideoState>) emitter -> {
            VideoState state = cache.get(message);
            if(state==null){
                state = new VideoState();
            }
            String videoPath = message.getLocalExtValue("extra_video_file_path");
            if(!TextUtils.isEmpty(videoPath) && com.drarezo.util.FileUtil.isExist(videoPath)){
                state.setStateType(VideoStateType.EXIST);
                state.setVideoPath(videoPath);
                state.setProcess(1);
                emitter.onNext(state);
                emitter.onComplete();
                return;
            }
            FileState fileState = ImMessageFileHelper.getFileState(message);
            switch (fileState){
                case DONE:
                    state.setStateType(VideoStateType.EXIST);
                    state.setVideoPath(ImMessageFileHelper.filePath(message));
                    state.setProcess(1);
                    emitter.onNext(state);
                    emitter.onComplete();
                    break;
                case PROCESS:
                    state.setStateType(VideoStateType.DOWNLOAD);
                    state.setProcess(ImMessageFileHelper.getDownloadProcess(message));
                    state.setVideoPath("");
                    emitter.onNext(state);
                    emitter.onComplete();
                    break;
                default:
                    state.setStateType(VideoStateType.NO_EXIST);
                    state.setProcess(0);
                    state.setVideoPath("");
                    emitter.onNext(state);
                    emitter.onComplete();
                    break;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends an extension message with raw subtype 30 to the fixed uid "demo_user". The same quoted
     * string is used as body and push, and the sid is built from own username and that uid.
     */
    public void chatExCommon(Context context){
        String sid = SidManager.get().getChatSid(MIMClient.getUsername(), "demo_user");
        IMMessage imMessage = MessageBuilder.builder()
                .sid(sid)
                .uid("demo_user")
                .body("{'exCommonName':'testName','exCommonValue':1}")
                .atIds(null)
                .atAppkeys(null)
               .toAppkey(MIMClient.getAppKey())
                .build();
        imMessage.setSubType(30);
        imMessage.setPush("{'exCommonName':'testName','exCommonValue':1}");
        imMessage.setMsgDeliveryState(IMMessage.DeliveryState.MSG_SENDING.getState());
        sendChatMessage(context, imMessage);
    }

    /**
     * Sends an extension message from the given BaseInfo on appPool and only logs the returned
     * result.
     */
    public void chatExOther(BaseInfo baseInfo){
        Observable.empty()
                .subscribeOn(AppUtil.appPool())
                .doOnTerminate(() -> {
                    MLog.d("result1:" + ChatManager.get().sendExtendMsg(baseInfo));
                })
                .subscribe();
    }

    /**
     * File variant of the extension message with raw subtype 31, addressed to "demo_user". It
     * checks existence and the same megabyte size limit as chatFileObservable, records name, size
     * and image bounds, and uploads via chatFileObservable on io. Here limit is a long, so the
     * size product is computed in long throughout.
     */
    public void chatExFile(String path,String push){
        Observable.empty()
                .subscribeOn(AppUtil.appPool())
                .doOnTerminate(() -> {
                    File file = new File(path);
                    if (file.exists()) {
                        long limit = UserAppAccess.getFileLimit();
                        if(limit>0 && file.length()>limit * 1024 * 1024){
                            ToastUtils.showShort(CommonApplication.getApp(),String.format(CommonApplication.getApp().getString(R.string.send_file_limit_msg),file.getName(),limit));
                            return;
                        }
                        String sid = SidManager.get().getChatSid("demo_user", MIMClient.getUsername());
                        IMMessage imMessage = MessageBuilder.builder()
                                .sid(sid)
                                .uid("demo_user")
                                .body(push)
                                .atIds(null)
                                .atAppkeys(null)
                                .toAppkey(MIMClient.getAppKey())
                                 .build();
                        IMElementFile elementFile = new IMElementFile();
                        elementFile.fName = file.getName();
                        elementFile.fSize = file.length();
                        elementFile.online = 0;
                        elementFile.taskId = TASKID_PATTERN;
                        try {
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inJustDecodeBounds = true;
                            BitmapFactory.decodeFile(path, options);
                            elementFile.height = options.outHeight;
                            elementFile.width = options.outWidth;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        imMessage.setBody(elementFile.toJson());
                        imMessage.setLocalExtValue("extra_file_path", path);
                        imMessage.setSubType(31);
                        imMessage.setPush(push);
                        imMessage.setMsgDeliveryState(IMMessage.DeliveryState.MSG_SENDING.getState());
                        imMessage.setBody(elementFile.toJson());
                        chatFileObservable(imMessage, "demo_user", path).subscribeOn(Schedulers.io()).subscribe();

                    } else {
                        ToastUtils.showShort(CommonApplication.getApp(),R.string.file_err_not_found);
                    }
                })
                .subscribe();
    }

    /**
     * Unlike the other senders, the @ fields are passed as empty strings rather than null.
     */
    public void zoomVideoMessage(Context context, String sid, String id, String toAppKey, String message) {
        IMMessage imMessage = MessageBuilder.builder()
                .sid(sid)
                .uid(id)
                .subType(SubType.MESSAGE_CHAT_ZOOM_CONFERENCE)
                .body(message)
                .atIds("")
                .atAppkeys("")
                .toAppkey(toAppKey)
                .build();
        sendChatMessage(context, imMessage);
    }

    /**
     * Sends a camera capture. It checks the file on the main thread and shows a loading state. It
     * then compresses on io and broadcasts a media-scan intent so the compressed copy appears in
     * the gallery. Finally it passes the path to chatImage, which will not compress again. The
     * chain is bound to the activity lifecycle, and onFinal hides the dialog whether it succeeds
     * or fails.
     */
    public <T extends BaseApplication> void chatCaptureImage(final BaseActivity<T> activity, final String picFilePath, String sid, String uid, String appKey, boolean isNonTraceMode){
        Observable.just(new File(picFilePath))
                .subscribeOn(AndroidSchedulers.mainThread())
                .filter(file -> {
                    if (file.exists()) {
                        activity.showLoading();
                        return true;
                    }
                    // A missing file shows a tip and ends the stream empty, so the compress and
                    // send steps never run.
                    activity.showTips(3,activity.getString(R.string.can_not_find_file));
                    return false;
                })
                .observeOn(Schedulers.io())
                .map(f -> {
                    String pic = BitmapUtil.compressImage(activity, f.getPath());
                    File compressedFile = new File(pic);
                    Intent localIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(compressedFile));
                    activity.sendBroadcast(localIntent);
                    return pic;
                })
                .compose(activity.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new McObserver<String>(activity) {
                    @Override
                    public void onSuccess(String it) throws Exception {
                        ChatBean.getInstance().chatImage(activity, sid, uid, it, appKey,isNonTraceMode);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        MLog.e(e);

                    }

                    @Override
                    public void report(Context context, Throwable apiException) {
                        activity.getAppContext().reportException(apiException);

                    }

                    @Override
                    public void onFinal() {
                        activity.hideTipsDialog();
                    }
                });
    }

}
