package com.drarezo.imfile.api.request;

import com.drarezo.im.api.listener.DownloadListener;
import com.drarezo.im.api.listener.UploadVideoListener;
import com.drarezo.imfile.RxFileBus;
import com.drarezo.imfile.api.IMFileEvent;
import com.drarezo.imfile.api.IMFileManagerV5;
import com.drarezo.imfile.api.listenter.IUploadListener;
import com.drarezo.imfile.api.model.Bucket;

import java.io.File;

import io.reactivex.Completable;
import io.reactivex.Observable;

/**
 * One upload or download, set up with the builder methods and begun with start() (or get(),
 * which begins it and gives its outcome). tag is the caller's (usually the message).
 */
public class IMFileRequest {

    public enum Kind {
        UPLOAD,
        UPLOAD_VIDEO,
        DOWNLOAD
    }

    private final IMFileManagerV5 manager;
    private final From from;
    private final Kind kind;
    private final String fileKey;
    private String name;
    private final File file;
    private final File cover;
    private Object tag;
    private Bucket bucket;
    private int thum;
    private DownloadListener downloadListener;
    private IUploadListener uploadListener;
    private UploadVideoListener videoListener;
    private volatile boolean cancelled;

    public IMFileRequest(IMFileManagerV5 manager, From from, Kind kind, String fileKey, String name, File file, File cover, Object tag) {
        this.manager = manager;
        this.from = from;
        this.kind = kind;
        this.fileKey = fileKey;
        this.name = name;
        this.file = file;
        this.cover = cover;
        this.tag = tag;
    }

    public IMFileRequest bucket(Bucket bucket) {
        this.bucket = bucket;
        return this;
    }

    public IMFileRequest thum(int level) {
        this.thum = level;
        return this;
    }

    /** Name of the downloaded file (default: the last part of the key). */
    public IMFileRequest fileName(String name) {
        this.name = name;
        return this;
    }

    public IMFileRequest tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public IMFileRequest listener(DownloadListener listener) {
        this.downloadListener = listener;
        return this;
    }

    /** The upload's listener; with a second listener, the download one for a request that is both. */
    public IMFileRequest listener(IUploadListener listener, DownloadListener download) {
        this.uploadListener = listener;
        if (download != null) {
            this.downloadListener = download;
        }
        return this;
    }

    public IMFileRequest listener(UploadVideoListener listener) {
        this.videoListener = listener;
        return this;
    }

    public void start() {
        manager.enqueue(this);
    }

    /** Begins the transfer on subscription, once its events are listened to, and gives its DONE or ERROR event. */
    public Observable<IMFileEvent> get() {
        return RxFileBus.getDefault().toObservable(IMFileEvent.class)
                .filter(event -> event.getRequest() == this
                        && (event.getState() == IMFileEvent.STATE.DONE || event.getState() == IMFileEvent.STATE.ERROR))
                .take(1)
                .mergeWith(Completable.fromAction(this::start));
    }

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public Object getTag() {
        return tag;
    }

    public From getFrom() {
        return from;
    }

    public Kind getKind() {
        return kind;
    }

    public String getFileKey() {
        return fileKey;
    }

    public String getName() {
        return name;
    }

    public File getFile() {
        return file;
    }

    public File getCover() {
        return cover;
    }

    public Bucket getBucket() {
        return bucket;
    }

    public int getThum() {
        return thum;
    }

    public DownloadListener getDownloadListener() {
        return downloadListener;
    }

    public IUploadListener getUploadListener() {
        return uploadListener;
    }

    public UploadVideoListener getVideoListener() {
        return videoListener;
    }
}
