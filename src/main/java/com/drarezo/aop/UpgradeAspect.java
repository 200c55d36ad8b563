/*
 * Intercepts the app's upgrade entry points with AspectJ advice and runs them as one flow: check
 * for a newer version, show an update dialog, download the APK and install it. The around advice
 * for checkForUpgrade, clickVersionUpdate and upgradeApp never calls proceed, so the bodies of
 * those methods do not run, while showUpdateDialog proceeds only outside ModuleWebActivity.
 * Version data is shared through MamSdk's cached appVersion, which showDownloadDialog refreshes
 * before it reads it. Downloads built by getUpdateAppTask report through EventBus events, which
 * the single instance receives on the main thread and turns into dialog text, a hidden dialog or
 * an install in setDownloadProgress.
 */
package com.drarezo.aop;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadHelper;
import com.drarezo.base.AppManager;
import com.drarezo.base.BaseActivity;
import com.drarezo.base.TipsDialogDelegate;
import com.drarezo.filedownloader.MideaFileDownloadListener;
import com.drarezo.filedownloader.MideaFileDownloader;
import com.drarezo.filedownloader.http.Md5Interceptor;
import com.drarezo.filedownloader.http.OkHttp3Connection;
import com.drarezo.http.result.Result;
import com.drarezo.log.MLog;
import com.drarezo.main.MainHelper;
import com.drarezo.main.activity.MainActivity;
import com.drarezo.mam.MamSdk;
import com.drarezo.me.activity.AboutActivity;
import com.drarezo.util.AppUtils;
import com.drarezo.widget.dialog.McTipsDialogDelegate;
import com.branoro.ConnectApplication;
import com.branoro.IApplication;
import com.branoro.activity.ModuleWebActivity;
import com.branoro.common.sdk.util.URL;
import com.branoro.fragment.AppUpdateFragment;
import com.branoro.fragment.McDialogFragment;
import com.branoro.map.en.R;
import com.branoro.map.sdk.MapSDK;
import com.branoro.map.sdk.event.MdEvent;
import com.branoro.map.sdk.event.UpgradeAppProgressEvent;
import com.branoro.map.sdk.model.VersionInfo;
import com.branoro.map.sdk.rest.result.CheckUpdate;
import com.branoro.web.WebAidlManger;
import com.branoro.widget.UpdateAppDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Collections;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressWarnings("unused")
@Aspect
public class UpgradeAspect {
    /**
     * Holds what the constructor threw during static setup, so aspectOf can attach it as the cause
     * when no instance exists.
     */
    private static Throwable initFailureCause;
    public static UpgradeAspect ajc$perSingletonInstance = null;

    static {
        // The one instance registers itself on the default EventBus, so it must be created once,
        // after the application installed that bus.
        try {
            ajc$perSingletonInstance = new UpgradeAspect();
        } catch (Throwable th) {
            initFailureCause = th;
        }
    }

    /**
     * Returns the one instance made in the static block. If construction failed, it throws
     * NoAspectBoundException carrying initFailureCause instead of returning null.
     */
    public static UpgradeAspect aspectOf() {
        UpgradeAspect upgradeAspect = ajc$perSingletonInstance;
        if (upgradeAspect != null) {
            return upgradeAspect;
        }
        throw new NoAspectBoundException("com.drarezo.aop.UpgradeAspect", initFailureCause);
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

    /**
     * Consulted only when checkForUpgrade runs from a MainActivity, where a set flag drops the
     * check result before any dialog or listener call.
     */
    private boolean isUpdateDialogShow = false;

    public UpgradeAspect() {
        // Registration is what lets the two @Subscribe handlers below receive download progress
        // events.
        EventBus.getDefault().register(this);
    }

    @After("execution(* com.drarezo.filedownloader.MideaFileDownloader.init(..))")
    public void fileDownloaderInit(final JoinPoint joinPoint) {
        // Expects init's arguments as (Context, OkHttpClient.Builder, ...). With fewer than three,
        // FileDownloader is left unconfigured by this advice.
        if (joinPoint.getArgs().length >= 3) {
            Context context = (Context) joinPoint.getArgs()[0];
            OkHttpClient.Builder builder = (OkHttpClient.Builder) joinPoint.getArgs()[1];
            // Forces HTTP/1.1 and connection retry on the caller's builder, which the
            // OkHttp3Connection creator then uses for every download connection.
            builder.protocols(Collections.singletonList(Protocol.HTTP_1_1));
            builder.retryOnConnectionFailure(true);
            // Uses the application context so the setup does not hold on to an Activity passed as
            // the first argument.
            FileDownloader.setupOnApplicationOnCreate((Application) context.getApplicationContext())
                    .connectionCreator(new OkHttp3Connection.Creator(builder))
                    .connectionCountAdapter(
                            new FileDownloadHelper.ConnectionCountAdapter() {
                                @Override
                                public int determineConnectionCount(int downloadId, String url, String path,
                                                                    long totalLength) {
                                    // Returning 1 for every task keeps each download on a single
                                    // connection rather than splitting it into byte ranges.
                                    return 1;
                                }
                            }).commit();
        }
    }

    @Around("execution(* com.drarezo.main.MainHelper.checkForUpgrade(..))")
    public void checkForUpgrade(final ProceedingJoinPoint joinPoint) {
        // The first argument must be a BaseActivity, because it is later passed to
        // showDownloadDialog.
        final BaseActivity activity = (BaseActivity) joinPoint.getArgs()[0];
        MamSdk
                .restClient()
                .checkUpdate()
                .subscribeOn(Schedulers.io())
                .filter(new Predicate<Result<CheckUpdate>>() {
                    @Override
                    public boolean test(@NonNull Result<CheckUpdate> tResult) throws Exception {
                        // Results that failed or carry no data are dropped for every caller, so
                        // neither the dialog nor the listener runs for them.
                        if (activity instanceof MainActivity) {
                            return tResult.isSuccess() && tResult.getData() != null && !isUpdateDialogShow;
                        }
                        return tResult.isSuccess() && tResult.getData() != null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Result<CheckUpdate>>() {
                    @Override
                    public void accept(@NonNull Result<CheckUpdate> result) throws Exception {
                        // Refreshing the cache first means the hasNewVersion checks below compare
                        // against the version just fetched.
                        MamSdk.refreshAppVersion(result.getData().getLatestVersion());
                        MainHelper.Companion.UpdateCheckListener listener = (MainHelper.Companion.UpdateCheckListener) joinPoint.getArgs()[1];
                        // The third argument is unboxed, so it must be a non-null Boolean.
                        boolean isUpdate = (boolean) joinPoint.getArgs()[2];
                        if (isUpdate && MamSdk.appVersion() != null && MamSdk.appVersion().hasNewVersion()) {
                            showDownloadDialog(activity, result.getData().getLatestVersion(), false);
                        }
                        // The listener is told whether a newer version exists even when isUpdate
                        // is false and no dialog was shown.
                        if (listener != null) {
                            listener.onSuccess(MamSdk.appVersion() != null && MamSdk.appVersion().hasNewVersion());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // Network or parsing failures are only logged, and the listener is not
                        // called in that case.
                        Log.e("Throwable", String.valueOf(throwable.getMessage()));
                    }
                });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpgradeAppProgressEvent event) {
        // Progress from the AIDL upgradeApp path, where isToolsProcess is true.
        setDownloadProgress(event.getProgress(), event.getPath());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MdEvent.RefreshAppUpdateProgressEvent event) {
        // Progress from the in-app download path, where isToolsProcess is false.
        setDownloadProgress(event.getProgress(), event.getPath());
    }

    private void setDownloadProgress(int progress, String path) {
        // Acts on whatever activity AppManager reports as current, which can differ from the one
        // that started the download.
        final Activity activity = AppManager.getCurrentActivity();
        // Integer.MIN_VALUE is handled as a sentinel that only closes the loading dialog.
        if (progress == Integer.MIN_VALUE) {
            ((BaseActivity) activity).hideTipsDialog();
            return;
        }
        // Values up to 100 update the text. Anything larger, such as the Integer.MAX_VALUE posted
        // on completion, falls through to install.
        if (progress <= 100) {
            Observable
                    .just(((BaseActivity) activity).getDialogDelegate())
                    .filter(new Predicate<TipsDialogDelegate>() {
                        @Override
                        public boolean test(TipsDialogDelegate delegate) throws Exception {
                            // Only an McTipsDialogDelegate exposes the dialog whose tip text is
                            // rewritten, so for any other delegate the chain emits nothing.
                            return delegate instanceof McTipsDialogDelegate;
                        }
                    }).map(new Function<TipsDialogDelegate, TextView>() {
                @Override
                public TextView apply(TipsDialogDelegate delegate) throws Exception {
                    return (TextView) ((McTipsDialogDelegate) ((BaseActivity) activity).getDialogDelegate())
                            .getDialog().findViewById(com.branoro.wrap.R.id.dialog_tip);
                }
            }).observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(new Consumer<TextView>() {
                        @Override
                        public void accept(TextView tipsTextView) throws Exception {
                            // A progress of -1 means the total size is unknown and shows text
                            // without a number. A progress of 42 fills 42 into the percent string.
                            tipsTextView.setText(progress == -1 ?
                                    activity.getString(R.string.p_main_downloading_no_percent) :
                                    activity.getString(R.string.p_main_downloading_percent, progress));
                        }
                    }).subscribe();
        } else {
            BaseActivity baseActivity = (BaseActivity) activity;
            baseActivity.hideTipsDialog();
            // Installs the file at the path carried by the event, passing the strings for the
            // install-permission prompt and its settings and cancel buttons.
            AppUtils.installApk(baseActivity, path, activity.getString(com.branoro.wrap.R.string.need_install_permission), activity.getString(com.branoro.wrap.R.string.install_setting), activity.getString(android.R.string.cancel));
        }
    }

    @Around("execution(* com.drarezo.me.activity.AboutActivity.clickVersionUpdate(..))")
    public void clickVersionUpdate(final ProceedingJoinPoint joinPoint) {
        // A null cached version means no check has stored one yet, so the user is told it is still
        // being fetched.
        if (MamSdk.appVersion() != null) {
            if (MamSdk.appVersion().hasNewVersion()) {
                // The target is the AboutActivity whose method was intercepted, and it uses the
                // in-app download path.
                showDownloadDialog((AboutActivity) joinPoint.getTarget(), MamSdk.appVersion(), false);
            } else {
                Toast.makeText(MapSDK.getContext(), R.string.setting_about_is_latest_version, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(MapSDK.getContext(), R.string.setting_about_getting_new_version_tips, Toast.LENGTH_SHORT).show();
        }
    }

    /*******************************************************************************/
    /******************************  云工具sdk版本对比更新 **********************************/
    /*******************************************************************************/
    @Around("execution(* com.branoro.fragment.AppUpdateFragment.showUpdateDialog(..))")
    public void showUpdateDialog(final ProceedingJoinPoint joinPoint) {
        AppUpdateFragment  fragment = (AppUpdateFragment) joinPoint.getTarget();

        // From ModuleWebActivity the fragment's own dialog is replaced by this one, with downloads
        // routed through the AIDL interface.
        if (fragment.getActivity() instanceof ModuleWebActivity) {
            VersionInfo versionInfo = (VersionInfo) joinPoint.getArgs()[0];
            showDownloadDialog((ModuleWebActivity) fragment.getActivity(), versionInfo, true);
        } else {
            try {
                // Other hosts keep the fragment's original behaviour. Anything it throws is
                // printed and not rethrown.
                joinPoint.proceed();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    /**
     * 升级app
     */
    @Around("execution(* com.branoro.web.impl.IApplicationImpl.upgradeApp(..))")
    public void upgradeApp(final ProceedingJoinPoint joinPoint) {
        // Arguments are (download URL, APK file name), and both must be Strings.
        String url = (String) joinPoint.getArgs()[0];
        String apkName = (String) joinPoint.getArgs()[1];
        //以下为下载实现逻辑
        BaseDownloadTask installTask = getUpdateAppTask(url, URL.CACHE_PATH, apkName, true);
        // Uses isToolsProcess true, so progress is posted as UpgradeAppProgressEvent.
        installTask.start();
    }

    private BaseDownloadTask getUpdateAppTask(String url, String savePath, String fileName, boolean isToolsProcess) {
        // Joins the folder and file name with the platform separator, for example "dir" and
        // "a.apk" giving "dir/a.apk" on Android.
        String targetFilePath = TextUtils.concat(savePath, File.separator, fileName).toString();
        // setSyncCallback(true) lets the listener run on the download thread. The subscribers ask
        // for ThreadMode.MAIN, so EventBus still delivers on the main thread.
        return MideaFileDownloader.getInstance().newTask(url, targetFilePath, new MideaFileDownloadListener() {

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                super.progress(task, soFarBytes, totalBytes);
                try {
                    // When the reported byte counts fail the base listener's check, a substitute
                    // total from MideaFileDownloader is tried instead.
                    if (isInvalidBytes(soFarBytes, totalBytes)) {
                        if (realTotalBytes == -1L) {
                            long length = MideaFileDownloader.getInstance().getLength();
                            // The fetched length is kept only if it is non-zero and not smaller
                            // than the bytes already received, since a smaller total would give
                            // more than 100 percent.
                            if (length != 0 && length >= soFarBytes) {
                                realTotalBytes = length;
                            }
                        }
                        if (realTotalBytes >= soFarBytes) {
                            if (isToolsProcess) {
                                // Multiplying by 100L keeps the arithmetic in long. For 30,000,000
                                // bytes received, times 100 is 3,000,000,000, which is past the
                                // int limit; divided by a total of 60,000,000 it gives 50.
                                EventBus.getDefault().post(new UpgradeAppProgressEvent((int) (soFarBytes * 100L / realTotalBytes), task.getTargetFilePath(), getXMd5()));
                            } else {
                                EventBus.getDefault().post(new MdEvent.RefreshAppUpdateProgressEvent((int) (soFarBytes * 100L / realTotalBytes), task.getTargetFilePath(), getXMd5()));
                            }
                        } else {
                            if (isToolsProcess) {
                                // With no usable total, -1 is posted, which setDownloadProgress
                                // shows as text without a percentage.
                                EventBus.getDefault().post(new UpgradeAppProgressEvent(-1, task.getTargetFilePath(), getXMd5()));
                            } else {
                                EventBus.getDefault().post(new MdEvent.RefreshAppUpdateProgressEvent(-1, task.getTargetFilePath(), getXMd5()));
                            }
                        }
                    } else {
                        if (isToolsProcess) {
                            // Valid counts use the reported total directly. For example, 512,000
                            // of 1,024,000 bytes gives 50.
                            EventBus.getDefault().post(new UpgradeAppProgressEvent((int) (soFarBytes * 100L / totalBytes), task.getTargetFilePath(), getXMd5()));
                        } else {
                            EventBus.getDefault().post(new MdEvent.RefreshAppUpdateProgressEvent((int) (soFarBytes * 100L / totalBytes), task.getTargetFilePath(), getXMd5()));
                        }
                    }
                } catch (Exception e) {
                    // Any exception while computing progress is logged and posted as an error
                    // event, so it never leaves the download callback.
                    MLog.e(e);
                    if (isToolsProcess) {
                        EventBus.getDefault().post(new UpgradeAppProgressEvent(e));
                    } else {
                        EventBus.getDefault().post(new MdEvent.RefreshAppUpdateProgressEvent(e));
                    }
                }
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                super.completed(task);
                if (isToolsProcess) {
                    // Integer.MAX_VALUE is above 100, which makes setDownloadProgress hide the
                    // dialog and install the file at this path.
                    EventBus.getDefault().post(new UpgradeAppProgressEvent(Integer.MAX_VALUE, task.getTargetFilePath(), getXMd5()));
                } else {
                    EventBus.getDefault().post(new MdEvent.RefreshAppUpdateProgressEvent(Integer.MAX_VALUE, task.getTargetFilePath(), getXMd5()));
                }
            }

            @Override
            public void error(BaseDownloadTask task, Throwable e) {
                if (isToolsProcess) {
                    EventBus.getDefault().post(new UpgradeAppProgressEvent(e));
                } else {
                    EventBus.getDefault().post(new MdEvent.RefreshAppUpdateProgressEvent(e));
                }
            }

            private String getXMd5() {
                Md5Interceptor md5Interceptor = MideaFileDownloader.getMd5Interceptor();
                if (md5Interceptor != null) {
                    // Reads the X-Md5 header recorded by the interceptor, or returns an empty
                    // string when no interceptor is set.
                    return md5Interceptor.getHeader("X-Md5");
                }
                return "";
            }
        }).setSyncCallback(true);
    }

    /**
     * The accessor AspectJ gives code woven with this aspect (AboutActivity's hand-woven
     * clickVersionUpdate) to reach the private showDownloadDialog.
     */
    public static void ajc$inlineAccessMethod$com_drarezo_aop_UpgradeAspect$com_drarezo_aop_UpgradeAspect$showDownloadDialog(
            UpgradeAspect aspect, BaseActivity<ConnectApplication> activity, VersionInfo versionInfo, boolean isToolsProcess) {
        aspect.showDownloadDialog(activity, versionInfo, isToolsProcess);
    }

    private void showDownloadDialog(final BaseActivity<ConnectApplication> activity, final VersionInfo
            versionInfo, final boolean isToolsProcess) {
        // Caches the given version first, because the message, release note and file name below
        // all read MamSdk.appVersion.
        MamSdk.refreshAppVersion(versionInfo);
        // The version goes into the dialog text, followed by the release note on a new line.
        String message = String.format(activity.getString(R.string.tips_version_update), getUpdateAppVersion());
        message += "\n" + MamSdk.appVersion().getReleaseNote();
        UpdateAppDialog.Builder builder = new UpdateAppDialog.Builder(activity);
        builder
                .setTitle(activity.getString(R.string.dialog_tips))
                .setMessage(message)
                .setPositiveButton(null, v -> {
                    //目标位置
                    final String apkName = "MideaConnect" + MamSdk.appVersion().getVersion() + ".apk";

                    // Shows a non-cancellable loading dialog with no percentage. The progress
                    // events later rewrite its text or close it.
                    String showMessage = activity.getString(R.string.p_main_downloading_no_percent);
                    activity.showLoading(showMessage, false);
                    if (isToolsProcess) {
                        //云工具sdk更新
                        IApplication iApplication = WebAidlManger.getInterface().getIApplication();
                        try {
                            // In this branch the download runs through the AIDL interface, whose
                            // implementation is intercepted by upgradeApp above.
                            iApplication.upgradeApp(versionInfo.getBundle(), apkName);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                            // If the remote call fails, no progress events will arrive, so the
                            // loading dialog is closed here.
                            activity.hideTipsDialog();
                        }
                    } else {
                        // In-app path: the download URL is built from the cached version's bundle,
                        // and progress comes back as RefreshAppUpdateProgressEvent.
                        String url = URL.getDownloadUrl(MamSdk.appVersion().getBundle());
                        BaseDownloadTask installTask = getUpdateAppTask(url, URL.CACHE_PATH, apkName, false);
                        installTask.start();
                    }
                })
                .setForceUpdate(versionInfo.isForceUpdate());
        // The dialog is hosted in a cancellable fragment. Whether a forced update can still be
        // dismissed depends on UpdateAppDialog's handling of setForceUpdate.
        McDialogFragment fragment = McDialogFragment.newInstance(builder.create());
        fragment.setCancelable(true);
        fragment.show(activity.getSupportFragmentManager());
    }

    //拼接成新的版本号
    private String getUpdateAppVersion() {
        // Splits on literal dots and rejoins them. For "1.2.3" the loop builds "1.2.3." and the
        // trailing dot is then cut off, giving "1.2.3".
        String[] updateAppVersionArray = MamSdk.appVersion().getVersion().split("\\.");
        String updateAppVersion = "";
        for (String anUpdateAppVersionArray : updateAppVersionArray) {
            updateAppVersion += anUpdateAppVersionArray + ".";
        }
        if (updateAppVersion.endsWith(".")) {
            updateAppVersion = updateAppVersion.substring(0, updateAppVersion.length() - 1);
        }
        return updateAppVersion;
    }

    private boolean isUpGradeActivity(Activity activity) {
        // True only for the three activity types from which this aspect opens its update dialog.
        return activity instanceof MainActivity || activity instanceof AboutActivity || activity instanceof ModuleWebActivity;
    }
}
