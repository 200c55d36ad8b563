/*
 * Moves message files to and from the file server and keeps one FileStateInfo per key in states,
 * plus each download request still in progress in running. Download and upload listeners both end
 * in the shared progress, finish and fail helpers, which update the state object and post EventBus
 * events. A message that asks for a file already downloading is queued in FileTaskHelper and
 * returns early; the running task's finish or fail pops every queued message and posts one event
 * for each. fetchFileInfoByTaskId reads the cache first and otherwise takes a finished entry from
 * the file SDK's own store.
 */
package com.drarezo.im.impl;

import com.drarezo.im.api.events.FileErrorEvent;
import com.drarezo.im.api.events.FileTransDoneEvent;
import com.drarezo.im.api.events.FileTransProcessEvent;
import com.drarezo.im.api.listener.DownloadListener;
import com.drarezo.im.api.manager.FileManager;
import com.drarezo.im.api.model.FileStateInfo;
import com.drarezo.im.api.model.IMFile;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.utils.ImMessageFileHelper;
import com.drarezo.im.network.file.FileTaskHelper;
import com.drarezo.imfile.FileSDK;
import com.drarezo.imfile.api.IMFileManagerV5;
import com.drarezo.imfile.api.listenter.IUploadListener;
import com.drarezo.imfile.api.model.IMFileTask;
import com.drarezo.imfile.api.request.From;
import com.drarezo.imfile.api.request.IMFileRequest;
import com.drarezo.imfile.db.IMFileStateInfo;
import com.drarezo.imfile.impl.FileKeyHelper;

import org.greenrobot.eventbus.EventBus;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Task-id files go through the same file server as file keys (the task id is the key in the
 * message's bucket); their progress is posted on EventBus as the task-id screens expect.
 */
public class FileManagerImpl implements FileManager {

    /**
     * Keyed by task id for downloads, and by mid or path for an upload until it succeeds, when its
     * server request id is added too. It is shared between callers and listener callbacks.
     */
    private final Map<String, FileStateInfo> states = new ConcurrentHashMap<>();
    /**
     * Only download requests are entered here, so an upload is never found by pause or counted as
     * already running.
     */
    private final Map<String, IMFileRequest> running = new ConcurrentHashMap<>();

    /**
     * Fetched from FileSDK on every call rather than kept in a field.
     */
    private IMFileManagerV5 transfer() {
        return FileSDK.getImFileManagerV5();
    }

    @Override
    public FileStateInfo fetchFileInfoByTaskId(String taskId) {
        FileStateInfo info = states.get(taskId);
        // On a cache miss only an entry the SDK marks DONE is copied in. An unknown or unfinished
        // key returns null and caches nothing, so the next call asks the SDK again.
        if (info == null) {
            IMFileStateInfo known = transfer().fetchFileInfoByFileKey(taskId);
            if (known != null && known.getState() == IMFileStateInfo.State.DONE) {
                info = new FileStateInfo(taskId, known.getFilePath());
                info.setFileSize(known.getFileSize());
                // Transferred equals size, so a finished file reads as fully transferred.
                info.setTransferred(known.getFileSize());
                info.setTransState(FileStateInfo.TRANS_STATE.DONE);
                states.put(taskId, info);
            }
        }
        return info;
    }

    @Override
    public void downloadFile(IMMessage message, String taskId) {
        // thum 0 asks for the full file under the task id itself.
        download(message, taskId, 0);
    }

    @Override
    public void downloadThum(IMMessage message, String taskId) {
        // The thumbnail has its own key, derived by FileKeyHelper from the task id and 1. Its
        // state, queue and running entry are therefore separate from the full file's.
        download(message, FileKeyHelper.getThumFileKey(taskId, 1), 1);
    }

    private void download(IMMessage message, String taskId, int thum) {
        // A message whose file is already on its way waits for the running task.
        FileTaskHelper.pushMessage(taskId, message);
        // The message is queued before this check, so a second request for a key already
        // downloading still gets the done or error event when the first task ends.
        if (running.containsKey(taskId)) {
            return;
        }
        // A fresh state replaces any cached one for the key, such as an earlier ERROR or PAUSE.
        FileStateInfo info = new FileStateInfo(taskId, null);
        states.put(taskId, info);
        IMFileRequest request = transfer().downloadV5(From.IM, taskId, message)
                .bucket(ImMessageFileHelper.getBucket(message))
                .thum(thum)
                .listener(new DownloadListener() {
                    @Override
                    public void onStart(String source, IMFileRequest request) {
                        info.setTransState(FileStateInfo.TRANS_STATE.TRANSING);
                    }

                    @Override
                    public void onSuccess(String source, IMFileRequest request, IMFileTask task) {
                        finish(info, task, message);
                    }

                    @Override
                    public void onError(String source, IMFileRequest request, Throwable e) {
                        // The error code comes from the SDK by task id, not from the throwable.
                        fail(info, transfer().getErrorCode(taskId), message);
                    }

                    @Override
                    public void onCancel(String source, IMFileRequest request) {
                        info.setTransState(FileStateInfo.TRANS_STATE.PAUSE);
                        // Queued messages stay in FileTaskHelper after a cancel; the next download
                        // of the key starts a new request, and its finish or fail pops them.
                        running.remove(taskId);
                    }

                    @Override
                    public void onProcess(String source, IMFileRequest request, long progress, long total) {
                        progress(info, progress, total, message);
                    }
                });
        // Stored before start(), so a callback that ends the task during start() removes this
        // entry rather than leaving one behind.
        running.put(taskId, request);
        request.start();
    }

    /**
     * Every progress callback sets TRANSING again, records total as the file size and posts one
     * event.
     */
    private void progress(FileStateInfo info, long done, long total, IMMessage message) {
        info.setTransState(FileStateInfo.TRANS_STATE.TRANSING);
        info.setFileSize(total);
        info.setTransferred(done);
        EventBus.getDefault().post(new FileTransProcessEvent(info.getTaskId(), info, message));
    }

    private void finish(FileStateInfo info, IMFileTask task, IMMessage message) {
        // running is cleared before any event is posted, so a subscriber that asks for the same
        // key again starts a new download instead of being queued behind a finished one.
        running.remove(info.getTaskId());
        info.setFilePath(task.getFilePath());
        info.setFileSize(task.getFileSize());
        info.setTransferred(task.getFileSize());
        info.setTransState(FileStateInfo.TRANS_STATE.DONE);
        // Every event for this task carries the same info object.
        for (IMMessage waiting : waiting(info.getTaskId(), message)) {
            EventBus.getDefault().post(new FileTransDoneEvent(info.getTaskId(), info, waiting));
        }
    }

    /** The messages a task's end is told to: those queued for a download, else the one it ran for (an upload). */
    private static List<IMMessage> waiting(String taskId, IMMessage message) {
        // For example, two messages asking for one key are both queued, so both get an event. An
        // upload never queues, so its own message is the only one told.
        List<IMMessage> messages = FileTaskHelper.popAllMessagesByTaskId(taskId);
        return messages.isEmpty() ? Collections.singletonList(message) : messages;
    }

    private void fail(FileStateInfo info, int code, IMMessage message) {
        // Mirrors finish: the key leaves running before the error events go out.
        running.remove(info.getTaskId());
        info.setError_code(code);
        info.setTransState(FileStateInfo.TRANS_STATE.ERROR);
        for (IMMessage waiting : waiting(info.getTaskId(), message)) {
            EventBus.getDefault().post(new FileErrorEvent.Builder().fileInfo(info).buildRemoteError(code, waiting, info.getTaskId()));
        }
    }

    @Override
    public void pause(String taskId, IMMessage message) {
        // An unknown or already finished key has no entry, and nothing happens.
        IMFileRequest request = running.remove(taskId);
        if (request != null) {
            request.cancel();
        }
    }

    /** Uploads the file; when done, the message body gets the task id (the server's key) and the event says so. */
    @Override
    public void sendFileReq(String sid, String path, IMFile.FileType type, IMMessage message) {
        // A message without a mid is tracked by its local path until the server returns a request
        // id.
        String localId = message.getMid() == null ? path : message.getMid();
        FileStateInfo info = new FileStateInfo(localId, path);
        states.put(localId, info);
        transfer().uploadV5(From.IM, path, message)
                .bucket(ImMessageFileHelper.getBucket(message))
                .listener(new IUploadListener() {
                    @Override
                    public void onStart(String taskId, IMFileRequest request) {
                        info.setTransState(FileStateInfo.TRANS_STATE.TRANSING);
                    }

                    @Override
                    public void onProcess(String taskId, IMFileRequest request, long progress, long total) {
                        progress(info, progress, total, message);
                    }

                    @Override
                    public void onSuccess(String taskId, IMFileRequest request, IMFileTask task) {
                        // The message body is filled before the done event, so subscribers see it
                        // already holding the server key.
                        ImMessageFileHelper.fillBody(message, task);
                        // A second state under the server's request id lets fetchFileInfoByTaskId
                        // find the file by that key. The localId entry is not updated and keeps
                        // its last state.
                        FileStateInfo done = new FileStateInfo(task.getRequestId(), path);
                        states.put(task.getRequestId(), done);
                        finish(done, task, message);
                    }

                    @Override
                    public void onError(String taskId, IMFileRequest request, Throwable e) {
                        // Upload errors always report ERROR_UNKNOWN, whatever the throwable.
                        fail(info, IMFileManagerV5.ERROR_UNKNOWN, message);
                    }

                    @Override
                    public void onCancel(String taskId, IMFileRequest request) {
                        // There is no running entry for an upload to remove; only the state
                        // changes.
                        info.setTransState(FileStateInfo.TRANS_STATE.PAUSE);
                    }
                }, null)
                .start();
    }
}
