/*
 * Binder stub that gives a client process access to plugin features held in this process. It hands
 * scan and page extras from PluginUtil over to PluginBean, starts and stops shake detection,
 * builds a media-picker intent, posts tab unread counts, and downloads a file before opening it in
 * a viewer chosen by its extension. Most methods fetch the PluginBean or PluginUtil singleton with
 * the application context on every call. As a result, state stored by one call, such as
 * setScanExtras, is what a later call such as getScanExtras reads. initScan is the step that moves
 * pending extras from PluginUtil into PluginBean.
 */
package com.branoro.web.impl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.RemoteException;
import android.text.TextUtils;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.drarezo.base.AppManager;
import com.drarezo.log.MLog;
import com.drarezo.matisse.Matisse;
import com.drarezo.matisse.MimeType;
import com.branoro.ConnectApplication;
import com.branoro.commonui.util.PluginUtil;
import com.branoro.events.UpdateTabUnreadEvent;
import com.branoro.map.sdk.bean.PluginBean;
import com.branoro.web.IPlugin;
import com.branoro.web.cb.IFlyTekCallBack;
import com.branoro.web.cb.IOpenFileCallBack;
import com.branoro.web.cb.IShakeCallBack;

import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;

public class IPluginImpl extends IPlugin.Stub {
    private Context mContext;


    /**
     * Only the application context is kept, which is why every activity started from this class
     * adds FLAG_ACTIVITY_NEW_TASK.
     */
    public IPluginImpl(Context mContext) {
        this.mContext = mContext.getApplicationContext();
    }

    @Override
    public void speakAction(String uid, String message, String name, IFlyTekCallBack callBack) throws RemoteException {
    }

    @Override
    public void initScan(String openIdentifier) {
        // Each pending value is copied into PluginBean and then cleared in PluginUtil, so it is
        // handed over once; a second initScan leaves PluginBean's copy alone because the source is
        // now empty.
        PluginBean.getInstance(mContext).setOpenIdentifier(openIdentifier);
        if (PluginUtil.getInstance(mContext).getExtras() != null) {
            PluginBean.getInstance(mContext).setExtras(PluginUtil.getInstance(mContext).getExtras());
            PluginUtil.getInstance(mContext).setExtras(null);
        }
        if (!TextUtils.isEmpty(PluginUtil.getInstance(mContext).getScanExtras())) {
            PluginBean.getInstance(mContext).setScanExtras(PluginUtil.getInstance(mContext).getScanExtras());
            PluginUtil.getInstance(mContext).setScanExtras(null);
        }
    }

    @Override
    public String getExtra() {
        return "";
    }

    @Override
    public String getUrlExtras(String tag) {
        return PluginBean.getInstance(mContext).getUrlExtras(tag).toString();
    }

    @Override
    public void shakeStop() {
        PluginBean.getInstance(mContext).shakeStop();
    }

    @Override
    public void shakeStart(IShakeCallBack callBack) {
        // A RemoteException from the client callback, raised when its process is gone, is logged
        // and not passed back into the shake detector.
        PluginBean.getInstance(mContext).shakeStart(() -> {
            if (callBack != null) {
                try {
                    callBack.OnFinish();
                } catch (RemoteException e) {
                    MLog.e(e.getMessage());
                }
            }
        });
    }

    @Override
    public String getOpenIdentifier() {
        return PluginBean.getInstance(mContext).getOpenIdentifier();
    }

    @Override
    public String getScanExtras() {
        String scanExtras = PluginBean.getInstance(mContext).getScanExtras();
        try {
            // When PluginBean holds nothing, the extras still waiting in PluginUtil are returned
            // as text; if those are null too, the exception is logged and the bean's empty or null
            // value comes back.
            if (TextUtils.isEmpty(scanExtras)) {
                scanExtras = PluginUtil.getInstance(mContext).getExtras().toString();
            }
        } catch (Exception e) {
            MLog.e(e.getMessage());
        }
        return scanExtras;
    }

    @Override
    public void setScanExtras(String scanExtras) {
        PluginBean.getInstance(mContext).setScanExtras(scanExtras);
    }

    @Override
    public void setExtra(String extras) {
        PluginBean.getInstance(mContext).setExtrasStr(extras);
    }

    /**
     * param is a JSON array: index 0 sets the maximum selection (default 9), index 2 picks videos
     * when it equals 1 and images otherwise, and index 1 is not read. Example: [3,0,1] allows up
     * to 3 videos, and [5] allows up to 5 images. Malformed JSON is logged, and any value assigned
     * before the failure is kept.
     */
    @Override
    public Intent getMatisseIntent(String param) {
        int count = 9;
        Set<MimeType> mimes = MimeType.ofImage();
        if (!TextUtils.isEmpty(param)) {
            JSONArray array = null;
            try {
                array = new JSONArray(param);
                if (array.length() > 0)
                    count = array.getInt(0);
                if (array.length() > 2)
                    mimes = array.getInt(2) == 1 ? MimeType.ofVideo() : MimeType.ofImage();//2为0是默认传的是图片

            } catch (JSONException e) {
                MLog.e(e.getMessage());
            }
        }
        // The intent is built from the current foreground activity, with numbered selection,
        // portrait orientation only and thumbnails at 85 percent scale.
        return Matisse.from(AppManager.getCurrentActivity())
                .choose(mimes)
                .countable(true)
                .maxSelectable(count)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .getIntent(ConnectApplication.getInstance());
    }

    @Override
    public void setExtraNull() {
        PluginBean.getInstance(mContext).setExtras(null);
    }

    @Override
    public void joinMeeting(String meetingId, String pwd) throws RemoteException {
    }

    @Override
    public String getExtra1(String extraNames, Map map) {
        // extraNames must parse as a JSON array; a parse error or any failure inside PluginBean is
        // logged and yields null.
        try {
            return PluginBean.getInstance(mContext)
                    .getExtra(mContext, new JSONArray(extraNames), map).toString();
        } catch (Exception e) {
            MLog.e(e.getMessage());
        }
        return null;
    }

    @Override
    public String getExtra2(String extraNames) {
        // Same as getExtra1 but without the extra map.
        try {
            return PluginBean.getInstance(mContext)
                    .getExtra(mContext, new JSONArray(extraNames)).toString();
        } catch (Exception e) {
            MLog.e(e.getMessage());
        }
        return null;
    }

    @Override
    public void updateTabUnread(int unreadNum, String tab) {
        // Posted on the default EventBus with the tab string passed through unchanged.
        EventBus.getDefault().post(new UpdateTabUnreadEvent(unreadNum, tab));
    }

    /**
     * Downloads url into the app's private files directory and lets the downloader name the file
     * there, then opens it; the client callback fires on both success and error, so the client can
     * stop waiting in either case.
     */
    @Override
    public void openFile(final String url, final IOpenFileCallBack openFileCallBack) throws RemoteException {
        // Force re-download fetches the file even when a copy already exists, and the sync
        // callback delivers listener calls on the download thread rather than the main thread; a
        // fixed browser-style User-Agent header is sent.
        FileDownloader.getImpl().create(url)
                .addHeader("User-Agent", "Mozilla/5.0 (Linux; U; Android 8.0.0; zh-CN; MI 6 Build/OPR1.170623.027) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/57.0.2987.108 UCBrowser/12.1.4.994 Mobile Safari/537.36")
                .setPath(mContext.getFilesDir().getPath(), true)
                .setSyncCallback(true)
                .setForceReDownload(true)
                .setListener(new FileDownloadListener() {

                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        // onFinish is called before a viewer is chosen, so the client learns the
                        // download ended even if starting the activity fails.
                        if (openFileCallBack != null) {
                            try {
                                openFileCallBack.onFinish();
                            } catch (RemoteException e) {
                                MLog.e(e.getMessage());
                            }
                        }
                        String name = task.getFilename();
                        // Files without an extension fall through to the generic VIEW intent
                        int dot = name.lastIndexOf('.');
                        // Only the text from the last dot on is compared, lowercased with
                        // Locale.US so case and locale do not affect the match. Example:
                        // Report.PDF gives .pdf and the PDF viewer, while archive.tar.gz gives .gz
                        // and the generic branch.
                        String kind = dot >= 0 ? name.substring(dot).toLowerCase(Locale.US) : "";
                        String path = task.getTargetFilePath();
                        String activityName = "";
                        // The four document branches only set a class name and fall through to the
                        // shared FILE intent below; the image and generic branches start their own
                        // activity and return.
                        if (kind.endsWith(".doc") || kind.endsWith(".docx")
                                || kind.endsWith(".txt")) {
                            activityName = "com.olivephone.WordActivity";
                        } else if (kind.endsWith(".xls") || kind.endsWith(".xlsx")) {
                            activityName = "com.olivephone.SpreadsheetActivity";
                        } else if (kind.endsWith(".ppt") || kind.endsWith(".pptx")) {
                            activityName = "com.olivephone.PresentationIMGActivity";
                        } else if (kind.endsWith(".pdf")) {
                            activityName = "com.olivephone.PDFActivity";
                        } else if (kind.endsWith(".png") || kind.endsWith(".jpg") || kind.endsWith(".jpeg")
                                || kind.endsWith(".bmp") || kind.endsWith(".gif")) {
                            // The picture viewer receives a one-element array holding the local
                            // download path, with position 0 as the first image shown.
                            String[] urlArrary = new String[1];
                            urlArrary[0] = path;
                            Intent picIntent = new Intent();
                            picIntent.setComponent(new ComponentName(mContext, "com.branoro.activity.PicViewerActivity"));
                            picIntent.putExtra("urls", urlArrary);
                            picIntent.putExtra("url_pos", 0);
                            picIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(picIntent);
                            return;
                        } else {
                            // Unrecognised types are opened with a VIEW intent on the original
                            // remote url rather than the downloaded copy, and the system picks the
                            // handler.
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            Uri uri = Uri.parse(url);
                            intent.setData(uri);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(intent);
                            return;
                        }
                        // A ComponentName built from the context takes this app's package, so each
                        // viewer class name must be an activity declared under it; the local path
                        // goes in the FILE extra.
                        ComponentName componetName = new ComponentName(mContext, activityName);
                        Intent intent = new Intent();
                        intent.setComponent(componetName);
                        intent.putExtra("FILE", path);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        // On error no viewer is opened; the client is only told that the attempt
                        // ended.
                        if (openFileCallBack != null) {
                            try {
                                openFileCallBack.onFinish();
                            } catch (RemoteException e1) {
                                MLog.e(e1.getMessage());
                            }
                        }
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                    }
                }).start();
    }

}
