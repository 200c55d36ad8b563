/*
 * Resolves a message URI into an InputStream for Glide by finding the chat message it points at
 * and returning either a local copy of its file or a downloaded one. loadData takes the message
 * from the MSG option, the body parameter, the mid or a non-zero numeric id, in that order, and
 * narrows a rich-text message to one image element. It then reports only the file state, opens the
 * path stored in the message's local extension, or downloads through the V5 path (file key,
 * thumbnail levels, blocking RxJava observer) or the V4 path (task id, EventBus Sync, latch). Both
 * downloads block the loading thread; cancel() counts down the latch, unregisters Sync and
 * disposes the observer, and cleanup() closes the stream of the last load.
 */
package com.branoro.glide.model;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarezo.im.api.events.FileErrorEvent;
import com.drarezo.im.api.events.FileTransDoneEvent;
import com.drarezo.im.api.events.FileTransProcessEvent;
import com.drarezo.im.api.manager.FileManager;
import com.drarezo.im.api.manager.IMTime;
import com.drarezo.im.api.manager.MessageManager;
import com.drarezo.im.api.model.FileStateInfo;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.type.MessageType;
import com.drarezo.im.api.utils.ImMessageFileHelper;
import com.drarezo.imfile.FileSDK;
import com.drarezo.imfile.api.IMFileEvent;
import com.drarezo.imfile.api.ThumLevel;
import com.drarezo.imfile.api.request.From;
import com.drarezo.imfile.impl.FileKeyHelper;
import com.drarezo.log.MLog;
import com.branoro.bean.MessageBuilder;
import com.branoro.glide.exception.FileException;
import com.branoro.utils.AppUtil;

import io.reactivex.Observable;
import io.reactivex.internal.observers.BlockingFirstObserver;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.apache.commons.io.IOUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class IMUriFetcher implements DataFetcher<InputStream> {
    public static final String PARAM_BODY = "body";
    public static final String PARAM_MID = "mid";
    public static final String PARAM_ID = "id";
    public static final String PARAM_THUM = "thum";
    public static final String PARAM_FILE_KEY = "file_key";
    public static final String PARAM_FILE_SIZE = "file_size";
    public static final String PARAM_TASK_ID = "taskid";

    public static final String PARAM_INDEX = "index";
    public static final String PARAM_ONLY_STATE = "only_state";
    public static final String PARAM_RAW = "raw";

    /**
     * Latch for one download wait, counted down by the Sync callback or by cancel(). The fallback
     * to the full image waits on a new one.
     */
    private volatile CountDownLatch latch;
    /**
     * Set by cancel(); read when the V4 thumbnail fallback replaces the latch, so a cancel that
     * came before the replacement does not leave the new wait blocked.
     */
    private volatile boolean cancelled;
    /**
     * V4 state for the task id: first the cached lookup, then whatever the Sync callback delivers;
     * null or a missing path after the wait means failure.
     */
    private FileStateInfo mFileStateInfo;
    private Context mContext;
    private Uri mUri;
    private InputStream mInputStream;
    private FileManager mFileManager;
    /**
     * Reset before each V4 wait and set by onError for codes 18008 or 18016; after the wait it
     * becomes FileException(18023).
     */
    private boolean expire;
    private IMMessage message;
    private Options mOptions;
    /**
     * Kept so cancel() can unregister it from EventBus.
     */
    private Sync syncTask;
    public static final String FILE_TYPE = "file";
    public static final String IMAGE_TYPE = "image";
    public static final String AUDIO_TYPE = "audio";
    public static final String VIDEO_TYPE = "video";

    /**
     * The creation time is compared once in requestDownload with the message's timestamp to decide
     * whether to delay the first request.
     */
    IMUriFetcher(Context context, Uri uri, Options options) {
        this.mContext = context;
        this.mUri = uri;
        this.mFileManager = FileManager.get();
        this.latch = new CountDownLatch(1);
        this.mOptions = options;
        this.constructorTimestamp = IMTime.currentTimeMillis();
    }

    /**
     * Replaced for every thumbnail level requested, so cancel() disposes only the newest request.
     */
    private BlockingFirstObserver<IMFileEvent> blockingObserver;

    @Override
    public void loadData(Priority priority, DataCallback<? super InputStream> dataCallback) {
        try {
            // The first path segment is the type (image, audio, file or video);
            // IMUriLoader.handles only accepts URIs with at least one segment.
            String type = mUri.getPathSegments().get(0);
            String id = mUri.getQueryParameter(PARAM_ID);
            String body = mUri.getQueryParameter(PARAM_BODY);
            String mid = mUri.getQueryParameter(PARAM_MID);
            // A message passed in the options wins over anything in the query.
            message = mOptions.get(IMUriLoader.MSG);
            if (message == null && !TextUtils.isEmpty(body))
                message = MessageBuilder.builder()
                        .subType(MessageType.SubType.MESSAGE_CHAT_FILE)
                        .body(body)
                        .build();

            if (message == null && !TextUtils.isEmpty(mid))
                message = MessageManager
                        .get()
                        .queryByMid(mid);

            // An id of "0" is skipped; a non-numeric id makes Integer.valueOf throw, which the
            // catch below reports through onLoadFailed.
            if (message == null && !TextUtils.isEmpty(id) && !"0".equals(id))
                message = MessageManager
                        .get()
                        .queryById(Integer.valueOf(id));
            if (message == null)
                throw new IllegalArgumentException("Message can not be null." + "Uri:" + mUri.toString());

            // A copy of a rich-text message is turned into an image message whose body is the image
            // element matched by file_key or taskid; the caller's message is left as it is. The
            // download paths below then treat it as a single image. If no element matches, the
            // body stays as it was but the subtype still changes.
            if (message.getMessageSubType() == MessageType.SubType.MESSAGE_CHAT_RICHTEXT) {
                message = message.deepClone();
                message.serial();
                List<IMMessage.ElementRichText> elementContents = message.getElementContents();
                for (IMMessage.ElementRichText elementContent : elementContents) {
                    //按fileKey或taskId找到对应的图片元素
                    if (IMAGE_TYPE.equals(elementContent.type) && ((!TextUtils.isEmpty(elementContent.fileKey) && TextUtils.equals(elementContent.fileKey, mUri.getQueryParameter(PARAM_FILE_KEY))) || (!TextUtils.isEmpty(elementContent.taskId) && TextUtils.equals(elementContent.taskId, mUri.getQueryParameter(PARAM_TASK_ID))))) {
                        message.setBody(IMMessage.getGson().toJson(elementContent));
                        break;
                    }
                }
                message.setSubType(MessageType.SubType.MESSAGE_CHAT_IMAGE.getValue());
            }
            // only_state skips all downloading and returns just the name of the file state as a
            // text stream.
            if (mUri.getBooleanQueryParameter(PARAM_ONLY_STATE, false)) {
                dataCallback.onDataReady(IOUtils.toInputStream(ImMessageFileHelper.getFileState(message).name()));
                return;
            }
            //如果从本地聊天文件中获取
            if (isLocalChatFile(message)) {
                TypeToken<Map<String, String>> token = new TypeToken<Map<String, String>>() {
                };
                // The local extension is read as a JSON string map; if the file at extra_file_path
                // does not exist, mInputStream stays null and the download branch below runs.
                Map<String, String> extMap = new Gson().fromJson(message.getMsgLocalExt(), token.getType());
                if (extMap != null) {
                    String path = extMap.get("extra_file_path");
                    File localFile = new File(path);
                    if (localFile.exists()) {
                        mInputStream = new FileInputStream(localFile);
                    }
                }
            }
            //走线上下载逻辑
            if (mInputStream == null) {
                // Both download methods store their result in mInputStream, which is why their
                // return values are not used here.
                if (ImMessageFileHelper.isWithV5File(message)) {
                    downloadV5(id);
                } else {
                    downloadV4(type, getThumLevel());
                }
            }
            dataCallback.onDataReady(mInputStream);
        } catch (Exception e) {
            MLog.i(message);
            MLog.i(e);
            dataCallback.onLoadFailed(e);
        }
    }

    private long constructorTimestamp;
    //5.0 retry multiLevel
    private InputStream downloadV5(String messageId) throws Exception {
        String fileKey;
        String fileKeyParam = mUri.getQueryParameter(PARAM_FILE_KEY);
        if (TextUtils.isEmpty(fileKeyParam)) {
            fileKey = ImMessageFileHelper.fileKey(message);
        } else {
            fileKey = URLDecoder.decode(fileKeyParam, "UTF-8");
        }
        if (TextUtils.isEmpty(fileKey)) {
            throw new IllegalStateException("FileKey can not be null,message id :" + messageId);
        }
        int sourceLevel = getThumLevel();
        long fileSize = 0;
        // A missing or non-numeric file_size makes Long.valueOf throw, so fileSize stays 0.
        try {
            fileSize = Long.valueOf(mUri.getQueryParameter(PARAM_FILE_SIZE));
        } catch (Exception ignored) {
        }
        String localPath;
        //并行糟糕的实现 bug:如果文件被误删就很尴尬了
        if (ImMessageFileHelper.isOk(fileKey, fileSize) && !TextUtils.isEmpty(localPath = ImMessageFileHelper.filePath(fileKey))) {
            mInputStream = new FileInputStream(new File(localPath));
        } else {
            // A level above 0 means a thumbnail was asked for, so a cached copy of that thumbnail
            // key is enough.
            if (sourceLevel > 0) {
                String multiFileKey = FileKeyHelper.getThumFileKey(fileKey, sourceLevel);
                if (ImMessageFileHelper.isOk(multiFileKey)) {
                    String filePath = ImMessageFileHelper.filePath(multiFileKey);
                    //并行糟糕的实现 bug:缓存和真正的文件绑定了，如果文件被误删就很尴尬了
                    if (!TextUtils.isEmpty(filePath)) {
                        mInputStream = new FileInputStream(new File(filePath));
                        return mInputStream;
                    }
                }
            }
            IMFileEvent fileEvent = requestDownload(message, fileKey, sourceLevel);

            // null here means every thumbnail level was tried without success. The error is the
            // asked file's (the last level tried is fileKey itself; a video's cover, not its video).
            if (fileEvent == null || fileEvent.getState() != IMFileEvent.STATE.DONE) {
                throw new FileException(ImMessageFileHelper.getErrorCode(fileKey));
            }
            mInputStream = new FileInputStream(fileEvent.getImFileTask().getFilePath());
        }
        return mInputStream;
    }

    /**
     * Requests the key for sourceLevel and blocks for the first event. A missing event or an ERROR
     * state moves to ThumLevel.getSecondaryLevel(sourceLevel - 1) and recurses; when that returns
     * the same level the chain ends with null.
     */
    private IMFileEvent requestDownload(IMMessage message, String fileKey, int sourceLevel) {
        String multiFileKey = FileKeyHelper.getThumFileKey(fileKey, sourceLevel);
        // A TAG option is handed to the file SDK as the download tag in place of the message.
        Object tag = mOptions.get(IMUriLoader.TAG);
        this.blockingObserver = new BlockingFirstObserver<>();
        Observable<IMFileEvent> call = FileSDK.getImFileManagerV5().downloadV5(From.IM, multiFileKey, null, tag == null ? message : tag)
                .bucket(ImMessageFileHelper.getBucket(message)).thum(sourceLevel)
                .get();
        //消息刚到时延迟一秒再请求
        if (constructorTimestamp != 0 && constructorTimestamp - message.getMillisTimestamp() < 1000) {
            constructorTimestamp = 0;//only once
            Observable<IMFileEvent> source = call;
            call = Observable.timer(DELAY, TimeUnit.MILLISECONDS).concatMap(aLong -> source);
        }
        // The timeout wraps the delayed chain, so the optional 1 s delay counts against the 15 s.
        call.timeout(TIMEOUT, TimeUnit.MILLISECONDS).subscribe(blockingObserver);
        // A stream that completes without an event yields null here, while an error such as the
        // timeout is rethrown by blockingGet instead of leading to a fallback level.
        IMFileEvent imFileEvent = blockingObserver.blockingGet();
        if (imFileEvent == null || imFileEvent.getState() == IMFileEvent.STATE.ERROR) {
            //切换缩略图级别
            int nextLevel = ThumLevel.getSecondaryLevel(sourceLevel - 1);
            if (nextLevel == sourceLevel) {
                return null;
            } else {
                return requestDownload(message, fileKey, nextLevel);
            }
        }
        return imFileEvent;
    }

    /**
     * Milliseconds; also the base unit of TIMEOUT.
     */
    private static final long DELAY = 1000;
    private static final long TIMEOUT = 15 * DELAY;//15s

    /**
     * The task id comes from the taskid parameter (URL-decoded), else for images from the element
     * at index, else from the helper; an out-of-range index throws. If no finished, existing file
     * is known, a Sync is registered, the download started and the thread waits for a callback.
     */
    private InputStream downloadV4(String type, int level) throws Exception {
        ImMessageFileHelper.serial(message);
        String taskId;
        if (!TextUtils.isEmpty(mUri.getQueryParameter(PARAM_TASK_ID))) {//指定从TASK_ID中拿
            taskId = URLDecoder.decode(mUri.getQueryParameter(PARAM_TASK_ID), "UTF-8");
        } else if (IMAGE_TYPE.equalsIgnoreCase(type) && !TextUtils.isEmpty(mUri.getQueryParameter(PARAM_INDEX))) {
            int index = Integer.valueOf(mUri.getQueryParameter(PARAM_INDEX));
            taskId = message.getElementContents().get(index).taskId;
        } else if (VIDEO_TYPE.equalsIgnoreCase(type) && mUri.getBooleanQueryParameter(PARAM_ONLY_STATE, false)) {
            taskId = ImMessageFileHelper.videoId(message);
        } else {
            taskId = ImMessageFileHelper.id(message);
        }
        if (TextUtils.isEmpty(taskId)) {
            throw new IllegalArgumentException("TaskId cannot be null:" + message);
        }
        mFileStateInfo = mFileManager.fetchFileInfoByTaskId(taskId);

        // && binds tighter than ||, so the last test reads "a path is set and that file is
        // missing".
        if (mFileStateInfo == null || mFileStateInfo.getTransState() != FileStateInfo.TRANS_STATE.DONE || !TextUtils.isEmpty(mFileStateInfo.getFilePath()) && !new File(mFileStateInfo.getFilePath()).exists()) {
            expire = false;
            // Registered before the download call, so a matching event posted during that call
            // still reaches it.
            syncTask = new Sync(taskId, new Callback() {
                @Override
                public void onSuccess(FileStateInfo fileStateInfo) {
                    mFileStateInfo = fileStateInfo;
                    latch.countDown();
                }

                @Override
                public void onError(int errorCode, FileStateInfo fileStateInfo) {
                    mFileStateInfo = fileStateInfo;
                    expire = errorCode == 18008 || errorCode == 18016;
                    latch.countDown();
                }
            });
            // Images fetch the thumbnail only when a level above 0 was asked; videos always fetch
            // the thumbnail; files and audio the whole file. Other types start nothing, so the
            // wait ends only on a matching event or cancel().
            switch (type) {
                case IMAGE_TYPE:
                    if (level > 0) {//指定请求缩略图
                        mFileManager.downloadThum(message, taskId);
                    } else {
                        mFileManager.downloadFile(message, taskId);
                    }
                    break;
                case VIDEO_TYPE:
                    mFileManager.downloadThum(message, taskId);
                    break;
                case FILE_TYPE:
                case AUDIO_TYPE:
                    mFileManager.downloadFile(message, taskId);
                    break;
            }
            // Waits with no timeout; onSuccess, onError or cancel() releases it.
            latch.await();
        }
        if (expire) {
            throw new FileException(18023);
        }
        if (mFileStateInfo != null && !TextUtils.isEmpty(mFileStateInfo.getFilePath())) {
            String filePath = mFileStateInfo.getFilePath();
            File file = new File(filePath);
            if (!file.exists()) {
                throw new IllegalStateException("File does not exists :" + file);
            }
            mInputStream = new FileInputStream(file);
        } else if (IMAGE_TYPE.equals(type) && level > 0) {//图片缩略图下载失败，尝试请求原片
            // The previous latch is already at zero, so the full-image retry needs a new one; the
            // recursive call at level 0 has no further fallback and throws when it fails.
            latch = new CountDownLatch(1);
            if (cancelled) {
                latch.countDown();
            }
            return downloadV4(type, 0);
        } else {
            throw new IllegalStateException("FileStateInfo error:" + mFileStateInfo);
        }
        return mInputStream;
    }

    /**
     * Never true for state-only requests, and requires the local extension to mention
     * extra_file_path.
     */
    private boolean isLocalChatFile(IMMessage message) {
        return !mUri.getBooleanQueryParameter(PARAM_ONLY_STATE, false) && message.getMsgLocalExt() != null && message.getMsgLocalExt().contains("extra_file_path");
    }

    /**
     * Example: thum=20 gives 20 and thum=abc gives 0; with no thum parameter the THUM option is
     * used, or 0 when that is absent.
     */
    private int getThumLevel() {
        String level = mUri.getQueryParameter(PARAM_THUM);
        if (TextUtils.isEmpty(level)) {
            if (mOptions != null) {
                //兼容not null
                Integer optionLevel = mOptions.get(IMUriLoader.THUM);
                return optionLevel == null ? 0 : optionLevel;
            }
            return 0;
        } else {
            try {
                return Integer.parseInt(level);
            } catch (Exception e) {
                return 0;
            }
        }
    }

    @Override
    public void cleanup() {
        if (mInputStream != null) {
            try {
                mInputStream.close();
            } catch (IOException e) {
                MLog.e(e);
            } finally {
                mInputStream = null;
            }
        }
    }

    @Override
    public void cancel() {
        cleanup();
        cancelled = true;
        latch.countDown();
        if (this.syncTask != null) {
            this.syncTask.destroy();
        }
        if (this.blockingObserver != null) {
            this.blockingObserver.dispose();
        }
        if (message != null)
            AppUtil.getAppThreadPool().submit(() -> {
                if (message != null && !isLocalChatFile(message)) {
                    ImMessageFileHelper.pause(ImMessageFileHelper.id(message), message);
                }
            });
    }

    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override
    public DataSource getDataSource() {
        return DataSource.REMOTE;
    }

    /**
     * Bridges EventBus file events to a Callback for one task id: an error event, a progress event
     * whose state is DONE, or a done event calls the callback and unregisters, so only the first
     * of them is delivered.
     */
    public static class Sync {
        private Callback mCallback;
        private String taskId;

        public Sync(String taskId, Callback callback) {
            this.taskId = taskId;
            EventBus.getDefault().register(this);
            this.mCallback = callback;
        }

        @Subscribe
        public void onEvent(FileErrorEvent event) {
            if (TextUtils.equals(event.getTaskId(), taskId)) {
                mCallback.onError(event.getCode(), event.getFileStateInfo());
                EventBus.getDefault().unregister(this);
            }
        }

        @Subscribe
        public void onEvent(FileTransProcessEvent event) {
            if (TextUtils.equals(event.getTaskId(), taskId)) {
                if (event.getFileStateInfo().getTransState() == FileStateInfo.TRANS_STATE.DONE) {
                    mCallback.onSuccess(event.getFileStateInfo());
                    EventBus.getDefault().unregister(this);
                }
            }
        }

        @Subscribe
        public void onEvent(FileTransDoneEvent event) {
            if (TextUtils.equals(event.getTaskId(), taskId)) {
                mCallback.onSuccess(event.getFileStateInfo());
                EventBus.getDefault().unregister(this);
            }
        }

        public void destroy() {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * onSuccess and onError each receive the state carried by the event that fired.
     */
    interface Callback {
        void onSuccess(FileStateInfo state);

        void onError(int code, FileStateInfo state);
    }
}
