/*
 * Runs v5 file transfers: callers build an IMFileRequest with downloadV5, uploadV5 or
 * uploadVideoV5 and enqueue it, and one of three worker threads then performs it through
 * HttpFileTransfer. A map from file key to IMFileStateInfo, shared by all requests, records
 * waiting, running, finished and failed downloads as well as finished uploads, and isWaiting,
 * isProcess, getErrorCode and fetchFileInfoByFileKey read it. A second map holds the requests
 * still queued or running so cancelByTag can reach them. Each step is posted as an IMFileEvent and
 * also passed to whatever listeners the request has. Registered FileListeners can refuse a
 * transfer tied to a message by throwing.
 */
package com.drarezo.imfile.api;

import com.google.gson.JsonObject;
import com.drarezo.im.api.listener.FileListener;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.core.ImListeners;
import com.drarezo.imfile.FileSDK;
import com.drarezo.imfile.RxFileBus;
import com.drarezo.imfile.api.logger.FileLog;
import com.drarezo.imfile.api.model.Bucket;
import com.drarezo.imfile.api.model.IMFileTask;
import com.drarezo.imfile.api.request.From;
import com.drarezo.imfile.api.request.IMFileRequest;
import com.drarezo.imfile.db.IMFileStateInfo;
import com.drarezo.imfile.impl.HttpFileTransfer;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Transfers by file key (v5) over HTTP at the file server (fileHttpV5): uploads give the key the
 * server keeps the file under, downloads keep files under FileSDK's download dir. Every step is
 * posted on RxFileBus and told to the request's listener.
 */
public class IMFileManagerV5 {

    public static final int ERROR_UNKNOWN = 18001;
    public static final int ERROR_EXPIRED = 18008;
    public static final int ERROR_BUCKET = 18009;
    public static final int ERROR_CONNECT = 18015;

    /**
     * Keyed by file key; an entry stays after DONE or ERROR and is dropped only when a download is
     * cancelled.
     */
    private final Map<String, IMFileStateInfo> states = new ConcurrentHashMap<>();
    /**
     * Used as a concurrent set of the requests between enqueue and the end of their run.
     */
    private final Map<IMFileRequest, Boolean> running = new ConcurrentHashMap<>();
    /**
     * At most three transfers run at once; later ones wait in the pool's queue.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(3, r -> new Thread(r, "imfile"));
    private final HttpFileTransfer transfer = new HttpFileTransfer();

    private File localFile(String fileKey, String name) {
        String fileName = name;
        if (fileName == null || fileName.isEmpty()) {
            // Without a name, the last path part of the key is used: key "im/2/photo.jpg" gives
            // photo.jpg, and a key ending in "/" gives "file".
            String base = fileKey.substring(fileKey.lastIndexOf('/') + 1);
            fileName = base.isEmpty() ? "file" : base;
        }
        // Each key downloads into a folder named by its hash in hex, which keeps same-named files
        // of different keys apart.
        File dir = new File(FileSDK.getOption().getDownloadDir(), Integer.toHexString(fileKey.hashCode()));
        return new File(dir, fileName.replace('#', '_'));
    }

    /** What is known of the key: a transfer here, or a file already downloaded. */
    public IMFileStateInfo fetchFileInfoByFileKey(String fileKey) {
        // A state entry wins over the disk, so a running or failed download is reported as such.
        IMFileStateInfo info = states.get(fileKey);
        if (info != null) {
            return info;
        }
        // With no entry, the key's download folder is checked; the first file listed there counts
        // as a finished download and is cached as DONE for later calls, and null means nothing is
        // known.
        File dir = localFile(fileKey, null).getParentFile();
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null && files.length > 0) {
            info = new IMFileStateInfo(fileKey, files[0].getAbsolutePath());
            info.setFileSize(files[0].length());
            info.setState(IMFileStateInfo.State.DONE);
            states.put(fileKey, info);
        }
        return info;
    }

    public boolean isWaiting(String fileKey) {
        IMFileStateInfo info = states.get(fileKey);
        return info != null && info.getState() == IMFileStateInfo.State.WAITING;
    }

    public boolean isProcess(String fileKey) {
        IMFileStateInfo info = states.get(fileKey);
        return info != null && info.getState() == IMFileStateInfo.State.PROCESS;
    }

    public int getErrorCode(String fileKey) {
        IMFileStateInfo info = states.get(fileKey);
        // Zero unless the last recorded state is ERROR, so a retry that is waiting or running
        // reports no error.
        return info == null || info.getState() != IMFileStateInfo.State.ERROR ? 0 : info.getErrorCode();
    }

    public IMFileRequest downloadV5(From from, String fileKey, Object tag) {
        return downloadV5(from, fileKey, null, tag);
    }

    public IMFileRequest downloadV5(From from, String fileKey, String name, Object tag) {
        // Only builds the request; the transfer begins when it is enqueued. The bucket follows the
        // request's origin, the IM bucket for IM.
        return new IMFileRequest(this, from, IMFileRequest.Kind.DOWNLOAD, fileKey, name, null, null, tag)
                .bucket(FileSDK.getBucket(from));
    }

    public IMFileRequest uploadV5(From from, String path, Object tag) {
        return new IMFileRequest(this, from, IMFileRequest.Kind.UPLOAD, null, null, new File(path), null, tag)
                .bucket(FileSDK.getBucket(from));
    }

    public IMFileRequest uploadVideoV5(From from, File video, File cover, Object tag) {
        return new IMFileRequest(this, from, IMFileRequest.Kind.UPLOAD_VIDEO, null, null, video, cover, tag)
                .bucket(FileSDK.getBucket(from));
    }

    /** Has the server copy each file key to the key at the same place of toKeys. */
    public void copy(List<Integer> bucketIds, List<String> fileKeys, List<String> toKeys) {
        // Runs on the transfer pool; a failed copy is only logged, and the caller gets no
        // callback.
        executor.execute(() -> {
            try {
                transfer.copy(bucketIds, fileKeys, toKeys);
            } catch (IOException e) {
                FileLog.e("copy", e);
            }
        });
    }

    public void cancelByTag(Object tag) {
        for (IMFileRequest request : running.keySet()) {
            // Matches by identity or equals, so a null tag cancels the requests made without a
            // tag. Cancelling only marks the request, which the transfer notices at its next
            // progress callback.
            if (request.getTag() == tag || (request.getTag() != null && request.getTag().equals(tag))) {
                request.cancel();
            }
        }
    }

    public void enqueue(IMFileRequest request) {
        if (request.getKind() == IMFileRequest.Kind.DOWNLOAD) {
            // A key already known keeps its entry and path, so repeated downloads of one key share
            // one state and one target file; the state is reset to WAITING either way.
            IMFileStateInfo info = states.computeIfAbsent(request.getFileKey(),
                    key -> new IMFileStateInfo(key, localFile(key, request.getName()).getAbsolutePath()));
            info.setState(IMFileStateInfo.State.WAITING);
        }
        // Recorded before scheduling so cancelByTag can reach a request still in the queue; the
        // finally removes it even when run throws.
        running.put(request, Boolean.TRUE);
        executor.execute(() -> {
            try {
                run(request);
            } finally {
                running.remove(request);
            }
        });
    }

    /** The app may refuse a transfer of a message's file (FileListener throws). */
    private static void checkWithApp(IMFileRequest request, boolean isSend) {
        // Only requests tagged with an IMMessage are checked; an exception from a listener aborts
        // the transfer through the caller's catch, which ends it in ERROR.
        if (request.getTag() instanceof IMMessage) {
            for (FileListener listener : ImListeners.getInstance().getList(FileListener.class)) {
                listener.onResult((IMMessage) request.getTag(), isSend);
            }
        }
    }

    private void post(IMFileRequest request, IMFileEvent.STATE state, IMFileTask task, int errorCode) {
        RxFileBus.getDefault().post(new IMFileEvent(request, state, task, errorCode));
    }

    private void run(IMFileRequest request) {
        switch (request.getKind()) {
            case DOWNLOAD:
                download(request);
                break;
            case UPLOAD:
                upload(request, request.getFile(), false);
                break;
            case UPLOAD_VIDEO:
                // The cover goes first and the video only after it succeeds; onDone fires only
                // when both uploads return tasks, so a failed or cancelled cover also stops the
                // video.
                IMFileTask cover = upload(request, request.getCover(), false);
                IMFileTask video = cover == null ? null : upload(request, request.getFile(), true);
                if (video != null && request.getVideoListener() != null) {
                    request.getVideoListener().onDone(request, cover, video);
                }
                break;
        }
    }

    private static int errorCode(Throwable e) {
        if (e instanceof HttpFileTransfer.HttpError) {
            int status = ((HttpFileTransfer.HttpError) e).status;
            // For example, status 410 gives ERROR_EXPIRED, 403 ERROR_BUCKET and 500 ERROR_UNKNOWN;
            // an IOException that is not an HTTP error gives ERROR_CONNECT, and any other
            // throwable gives ERROR_UNKNOWN.
            return status == 404 || status == 410 ? ERROR_EXPIRED : status == 403 ? ERROR_BUCKET : ERROR_UNKNOWN;
        }
        return e instanceof IOException ? ERROR_CONNECT : ERROR_UNKNOWN;
    }

    private void download(IMFileRequest request) {
        String key = request.getFileKey();
        // Relies on enqueue having created the entry for this key; its path names the target file.
        IMFileStateInfo info = states.get(key);
        File target = new File(info.getFilePath());
        // written apart and moved onto target whole: a reader of target (another download of the key) never sees it cut short
        File part = new File(target.getPath() + "." + System.identityHashCode(request));
        try {
            // The app check runs before any state change or event, so a refused download goes
            // straight from WAITING to ERROR.
            checkWithApp(request, false);
            info.setState(IMFileStateInfo.State.PROCESS);
            post(request, IMFileEvent.STATE.PRE, null, 0);
            if (request.getDownloadListener() != null) {
                request.getDownloadListener().onStart(key, request);
            }
            Bucket bucket = request.getBucket();
            // The fraction is done over total: 512 of 2048 gives 0.25, and a total of 0 or less
            // gives 0. Returning false once the request is cancelled asks the transfer to stop.
            long size = transfer.download(bucket, key, request.getThum(), part, (done, total) -> {
                info.setFileSize(total);
                post(request, IMFileEvent.STATE.PROCESS, new IMFileTask(key, target.getAbsolutePath(), total, 0,
                        total <= 0 ? 0f : done / (float) total), 0);
                if (request.getDownloadListener() != null) {
                    request.getDownloadListener().onProcess(key, request, done, total);
                }
                return !request.isCancelled();
            });
            if (request.isCancelled()) {
                // The entry is dropped so the key reads as unknown, or as downloaded if a file
                // already sits in its folder, and the partial file is removed.
                states.remove(key);
                part.delete();
                if (request.getDownloadListener() != null) {
                    request.getDownloadListener().onCancel(key, request);
                }
                return;
            }
            // The move happens before DONE is recorded, so anyone who sees DONE finds the whole
            // file at the target path.
            part.renameTo(target);
            info.setFileSize(size);
            info.setState(IMFileStateInfo.State.DONE);
            IMFileTask task = new IMFileTask(key, target.getAbsolutePath(), size, 0, 1f);
            post(request, IMFileEvent.STATE.DONE, task, 0);
            if (request.getDownloadListener() != null) {
                request.getDownloadListener().onSuccess(key, request, task);
            }
        } catch (Exception e) {
            FileLog.e("download " + key, e);
            part.delete();
            // The failure's code is kept on the entry for getErrorCode, and the partial file has
            // already been removed.
            info.setErrorCode(errorCode(e));
            info.setState(IMFileStateInfo.State.ERROR);
            post(request, IMFileEvent.STATE.ERROR, null, info.getErrorCode());
            if (request.getDownloadListener() != null) {
                request.getDownloadListener().onError(key, request, e);
            }
        }
    }

    private IMFileTask upload(IMFileRequest request, File file, boolean isVideo) {
        // Until the server gives a file key, the upload is known by the request's identity hash,
        // with "v" appended for the video half so listeners can tell it from the cover.
        String id = String.valueOf(System.identityHashCode(request)) + (isVideo ? "v" : "");
        try {
            checkWithApp(request, true);
            post(request, IMFileEvent.STATE.PRE, null, 0);
            if (request.getUploadListener() != null) request.getUploadListener().onStart(id, request);
            if (request.getVideoListener() != null) request.getVideoListener().onStart(isVideo, id, request);
            JsonObject answer = transfer.upload(request.getBucket(), file, (done, total) -> {
                post(request, IMFileEvent.STATE.PROCESS, new IMFileTask(id, file.getAbsolutePath(), total, 0,
                        total <= 0 ? 0f : done / (float) total), 0);
                if (request.getUploadListener() != null) request.getUploadListener().onProcess(id, request, done, total);
                if (request.getVideoListener() != null) request.getVideoListener().onProcess(isVideo, id, request, done, total);
                return !request.isCancelled();
            });
            // A cancelled upload tells its listeners but posts no bus event and records no state.
            if (request.isCancelled()) {
                if (request.getUploadListener() != null) request.getUploadListener().onCancel(id, request);
                if (request.getVideoListener() != null) request.getVideoListener().onCancel(isVideo, id, request);
                return null;
            }
            // The answer must carry fileKey, since a missing member makes get return null and the
            // catch below reports an error; expiredDay is 0 when absent.
            String fileKey = answer.get("fileKey").getAsString();
            int expiredDay = answer.has("expiredDay") ? answer.get("expiredDay").getAsInt() : 0;
            IMFileStateInfo info = new IMFileStateInfo(fileKey, file.getAbsolutePath());
            info.setFileSize(file.length());
            info.setState(IMFileStateInfo.State.DONE);
            // Registering the upload under its new key lets fetchFileInfoByFileKey and the state
            // queries report the local original as done, with no download needed.
            states.put(fileKey, info);
            IMFileTask task = new IMFileTask(fileKey, file.getAbsolutePath(), file.length(), expiredDay, 1f);
            post(request, IMFileEvent.STATE.DONE, task, 0);
            if (request.getUploadListener() != null) request.getUploadListener().onSuccess(id, request, task);
            if (request.getVideoListener() != null) request.getVideoListener().onSuccess(isVideo, id, request, task);
            return task;
        } catch (Exception e) {
            FileLog.e("upload " + file, e);
            // Upload errors are posted with a code but leave no state entry, since the file has no
            // key yet.
            post(request, IMFileEvent.STATE.ERROR, null, errorCode(e));
            if (request.getUploadListener() != null) request.getUploadListener().onError(id, request, e);
            if (request.getVideoListener() != null) request.getVideoListener().onError(isVideo, id, request, e);
            return null;
        }
    }
}
