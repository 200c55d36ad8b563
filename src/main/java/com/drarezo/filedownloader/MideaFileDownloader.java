/*
 * Sets up FileDownloader with an OkHttp connection and a foreground-service notification, and
 * manages one serial download queue. The init methods must run first, because they create the
 * static Md5Interceptor that getLength reads and that stores MD5 values for later requests. The
 * singleton keeps the serial queue and a list of paused tasks. pauseQueue moves unfinished tasks
 * into that list, and resumePauseTasks puts them back on a fresh queue.
 */
package com.drarezo.filedownloader;

import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;
import androidx.core.app.NotificationCompat;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.services.ForegroundServiceConfig;
import com.liulishuo.filedownloader.util.FileDownloadSerialQueue;
import com.drarezo.aop.UpgradeAspect;
import com.drarezo.filedownloader.http.Md5Interceptor;
import com.drarezo.filedownloader.http.OkHttp3Connection;

import com.drarezo.util.DeviceUtils;
import com.drarezo.util.ResUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public final class MideaFileDownloader {

    private static MideaFileDownloader INSTANCE;
    private FileDownloadSerialQueue mQueue;
    private List<BaseDownloadTask> mPauseTasks;

    private static final int CONNECT_TIMEOUT = 30; // s
    private static final int READ_TIMEOUT = 30;   // s
    private static Md5Interceptor md5Interceptor;

    // Join points passed to UpgradeAspect after each init call
    private static JoinPoint.StaticPart initPart = null;
    private static JoinPoint.StaticPart initWithBuilderPart = null;

    static {
        initJoinPoints();
    }

    /**
     * Builds the static join-point records once, in the class initializer, so each init call only
     * has to attach its runtime arguments.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("MideaFileDownloader.java", MideaFileDownloader.class);
        initPart = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("9", "init", "com.drarezo.filedownloader.MideaFileDownloader",
                        "android.content.Context:boolean", "context:isDebug", "", "void"), 44);
        initWithBuilderPart = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("9", "init", "com.drarezo.filedownloader.MideaFileDownloader",
                        "android.content.Context:okhttp3.OkHttpClient$Builder:boolean", "context:builder:isDebug", "", "void"),
                48);
    }

    /**
     * Uses the default 30-second builder. The finally block makes sure UpgradeAspect is notified
     * even if setup throws.
     */
    public static void init(final Context context, boolean isDebug) {
        JoinPoint point = Factory.makeJP(initPart, null, null, context, Conversions.booleanObject(isDebug));
        try {
            init(context, getDefaultOkHttpClientBuilder(context), isDebug);
        } finally {
            UpgradeAspect.aspectOf().fileDownloaderInit(point);
        }
    }

    /**
     * Every call replaces the static md5Interceptor and its store, so getLength and
     * getMd5Interceptor see only the latest one. The application context is cast to Application,
     * which setupOnApplicationOnCreate requires.
     */
    public static void init(final Context context, OkHttpClient.Builder builder, boolean isDebug) {
        JoinPoint point = Factory.makeJP(initWithBuilderPart, null, null,
                new Object[]{context, builder, Conversions.booleanObject(isDebug)});
        try {
            builder.addNetworkInterceptor(md5Interceptor = new Md5Interceptor(context.getApplicationContext()));

            String appName = DeviceUtils.getApplicationName(context);
            String notificationChannelName = context.getString(R.string.default_filedownloader_notification_title, appName);
            String notificationChannelDescription = context.getString(R.string.default_filedownloader_notification_content, appName);
            String channelId = ResUtils.getAttrString(context, R.attr.notificationChannelOtherId);
            // The notification's channel id and icon come from theme attributes, so the context
            // must carry a theme that defines them.
            Notification notification = new NotificationCompat.Builder(context, channelId)
                .setContentTitle(notificationChannelName)
                .setContentText(notificationChannelDescription)
                .setSmallIcon(ResUtils.getAttrResId(context, R.attr.appStatusIcon))
                .build();

            FileDownloader.setupOnApplicationOnCreate((Application) context.getApplicationContext())
                    .connectionCreator(new OkHttp3Connection.Creator(builder))
                .foregroundServiceConfig(new ForegroundServiceConfig.Builder()
                    .notificationChannelName(ResUtils.getAttrString(context, R.attr.notificationChannelOtherName))
                        .needRecreateChannelId(true)
                    .notification(notification)
                    .build())
                    .commit();
        } finally {
            UpgradeAspect.aspectOf().fileDownloaderInit(point);
        }
    }


    /**
     * Returns a new builder with 30-second read and connect timeouts, so callers can add their own
     * settings before passing it to init.
     */
    public static OkHttpClient.Builder getDefaultOkHttpClientBuilder(@NonNull final Context context){
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder
            .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
            .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS);
        return builder;
    }

    public static MideaFileDownloader getInstance() {

        if (INSTANCE == null) {
            synchronized (MideaFileDownloader.class) {
                if (INSTANCE == null) {
                    INSTANCE = new MideaFileDownloader();
                }
            }
        }

        return INSTANCE;
    }

    /**
     * Creates and configures the task but does not start it; the caller starts it or hands it to
     * enqueue.
     */
    public BaseDownloadTask newTask(String url, String targetPath, FileDownloadListener downloadListener) {

        return FileDownloader.getImpl().create(url)
                .setPath(targetPath)
                .setListener(downloadListener);

    }

    /**
     * Parses Content-Length from the headers of the last response the interceptor saw, for example
     * "1048576" gives 1048576. It returns 0 when init has not run, or when the header is missing,
     * empty or not all digits.
     */
    @UiThread
    public long getLength() {
        if (md5Interceptor != null) {
            synchronized (LENGTH_OBJ) {
                try {
                    String header = md5Interceptor.getHeader("Content-Length");
                    if (!TextUtils.isEmpty(header) && TextUtils.isDigitsOnly(header)) {
                        return Long.parseLong(header);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return 0;
    }

    public static Md5Interceptor getMd5Interceptor() {
        return md5Interceptor;
    }

    private MideaFileDownloader() {
    }

    /**
     * Lock object used only by getLength.
     */
    private static final Object LENGTH_OBJ = new Object();

    /**
     * The serial queue reports 0 as the working task id when no task is running.
     */
    public boolean hasRunningQueueTask() {
        return mQueue != null && mQueue.getWorkingTaskId() != 0;
    }

    public boolean hasPauseTask() {
        return mPauseTasks != null && mPauseTasks.size() > 0;
    }

    /**
     * Creates the queue lazily. pauseQueue and shutdownQueue set it to null, so the next enqueue
     * starts a new one.
     */
    public void enqueue(BaseDownloadTask task) {

        if (mQueue == null) {
            mQueue = new FileDownloadSerialQueue();
        }
        // 顺序下载  下一个自动启动
        mQueue.enqueue(task);
    }

    /**
     * Drops both the queue and any paused tasks, so nothing is left for resumePauseTasks.
     */
    public void shutdownQueue() {
        if (mQueue != null) {
            mQueue.shutdown();
            mQueue = null;
        }
        if (mPauseTasks != null) {
            mPauseTasks.clear();
        }
        mPauseTasks = null;
    }

    //停止顺序下载队列
    public List<BaseDownloadTask> pauseQueue() {
        // The tasks returned by shutdown are added to any tasks already in the list, so tasks
        // added through addPauseTask are kept. Setting the queue to null makes the next enqueue
        // build a new one.
        if (mQueue == null) {
            return null;
        }
        if (mPauseTasks != null) {
            List<BaseDownloadTask> list = mQueue.shutdown();
            mPauseTasks.addAll(list);
        } else {
            mPauseTasks = mQueue.shutdown();
        }
        mQueue = null;

        return mPauseTasks;
    }

    public void addPauseTask(BaseDownloadTask que) {
        if (mPauseTasks == null) {
            mPauseTasks = new ArrayList<>();
        }
        mPauseTasks.add(que);
    }

    /**
     * reuse resets each task so it can be started again. Each task is then re-enqueued in list
     * order, and the list is cleared afterwards so the tasks are not resumed twice.
     */
    public void resumePauseTasks() {
        if (mPauseTasks == null) {
            return;
        }
        for (BaseDownloadTask que : mPauseTasks) {
            que.reuse();
            enqueue(que);
        }
        mPauseTasks = null;
    }

    /**
     * pauseAll stops every FileDownloader task, not only the queued ones. Clearing INSTANCE makes
     * the next getInstance build a fresh downloader.
     */
    public void destroy() {
        if (mQueue != null) {
            mQueue.shutdown();
        }
        FileDownloader.getImpl().pauseAll();
        INSTANCE = null;
    }

}
