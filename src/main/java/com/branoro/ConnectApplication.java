/*
 * Sets up each app process according to its role. onCreate records which process it is running in
 * and installs crash handling, an RxJava error handler and the EventBus index. The main process
 * then initialises MucSdk, MopSdk and MamSdk and registers for events. The tools process binds
 * location and web services and initialises only MucSdk. A successful MucSdk login drives
 * onMucLoginSuccess, which connects IM, refreshes tokens, reports user info and resets
 * organization data, while the McAppCallbacks startup hook brings up IM, push, contacts, wallet
 * settings and stickers. The remaining overrides serve the context interfaces by delegating to
 * MucSdk, Glide, organization DAOs and ConfigBean, so other modules reach login and user data
 * through this one instance.
 */
package com.branoro;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.FragmentActivity;
import androidx.work.Configuration;

import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.drarezo.ConnectEventBusIndex;
import com.drarezo.aop.AOPPoint;
import com.drarezo.aop.AOPUserInfo;
import com.drarezo.aop.CustomAspect;
import com.drarezo.aop.DataRangersAspect;
import com.drarezo.aop.LiveAspect;
import com.drarezo.aop.MainAspect;
import com.drarezo.appbrand.AppBrandRemoteLifecycleCallbacks;
import com.drarezo.base.AppManager;
import com.drarezo.base.BaseApplication;
import com.drarezo.filedownloader.MideaFileDownloader;
import com.drarezo.http.error.McHttpException;
import com.drarezo.http.rx.AbsRequestReLoginFunction;
import com.drarezo.im.api.MIMClient;
import com.drarezo.session.chat.ChatSessionUpdater;
import com.drarezo.im.api.MIMSdkOption;
import com.drarezo.im.api.exception.FileBisException;
import com.drarezo.im.api.listener.ExMessageListener;
import com.drarezo.im.api.listener.FileListener;
import com.drarezo.im.api.listener.ImOptionListener;
import com.drarezo.im.api.listener.MessageListener;
import com.drarezo.im.api.listener.StatusListener;
import com.drarezo.im.api.listener.UserListener;
import com.drarezo.im.api.manager.GroupManager;
import com.drarezo.im.api.manager.LogManager;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.model.Member;
import com.drarezo.im.api.type.DataFetchType;
import com.drarezo.im.api.type.StatusCode;
import com.drarezo.im.core.ImStatus;
import com.drarezo.im.impl.LogManagerImpl;
import com.drarezo.im.log.AndroidFileLogPrinter;
import com.drarezo.im.utils.ImLogUtil;
import com.drarezo.imfile.FileSDK;
import com.drarezo.imfile.api.logger.FileLog;
import com.drarezo.lifecycle.McAppCallbacks;
import com.drarezo.location.LocationManager;
import com.drarezo.log.MLog;
import com.drarezo.main.MainHelper;
import com.drarezo.main.activity.MainActivity;
import com.drarezo.main.event.MucFailedEvent;
import com.drarezo.mam.MamSdk;
import com.drarezo.mop.api.MopSdk;
import com.drarezo.muc.api.MucOption;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.muc.api.callback.MucAuthListener;
import com.drarezo.muc.api.error.MucAuthException;
import com.drarezo.muc.api.interceptor.MucRestInterceptor;
import com.drarezo.muc.api.model.LoginInfo;
import com.drarezo.muc.api.model.UserDeptInfo;
import com.drarezo.muc.api.model.UserInfo;
import com.drarezo.muc.rx.RequestReLoginFunction;
import com.drarezo.notification.V5NotificationHelper;
import com.drarezo.start.activity.GuidePageActivity;
import com.drarezo.start.activity.LoginActivity;
import com.drarezo.start.activity.McLaunchActivity;
import com.drarezo.start.activity.SplashActivity;
import com.drarezo.start.bean.LockBean;
import com.drarezo.sticker.core.StickerCore;
import com.drarezo.util.BuildConfigHelper;
import com.drarezo.util.CrashReporter;
import com.drarezo.util.LocaleHelper;
import com.drarezo.util.ProcessMemoryCache;
import com.drarezo.util.ProcessUtils;
import com.drarezo.util.PushReceive;
import com.drarezo.util.PushUtil;
import com.drarezo.util.ToastUtils;
import com.drarezo.weex.WeexBean;
import com.branoro.bean.BuglyAspect;
import com.branoro.bean.ConfigBean;
import com.branoro.bean.ContactBean;
import com.branoro.bean.LinkObserver;
import com.branoro.bean.MucServerListBean;
import com.branoro.bean.OrganizationBean;
import com.branoro.bean.ServiceNoBean;
import com.branoro.bean.SettingBean;
import com.branoro.bean.UserAppAccess;
import com.branoro.bean.WalletNewBean;
import com.branoro.common.sdk.ICommonContext;
import com.branoro.common.sdk.util.URL;
import com.branoro.commonui.CommonApplication;
import com.branoro.commonui.event.GetUserListEvent;
import com.branoro.commonui.type.From;
import com.branoro.commonui.type.ProcessType;
import com.branoro.commonui.util.WebHelper;
import com.branoro.core.impl.Organization;
import com.branoro.database.dao.OrganizationUserDao;
import com.branoro.database.factory.OrgDaoFactory;
import com.branoro.event.MucServerListOkEvent;
import com.branoro.events.McLoginEvent;
import com.branoro.glide.GlideApp;
import com.branoro.glide.GlideUtil;
import com.branoro.glide.McUri;
import com.branoro.glide.target.UserTarget;
import com.branoro.map.en.R;
import com.branoro.map.sdk.bean.PluginBean;
import com.branoro.map.sdk.database.dao.ModuleDao;
import com.branoro.map.sdk.model.ModuleInfo;
import com.branoro.model.OrganizationUser;
import com.branoro.rest.OrgRequestHeaderBuilder;
import com.branoro.serviceno.SnContext;
import com.branoro.serviceno.bean.ServiceBean;
import com.branoro.utils.AppUtil;
import com.branoro.utils.AvChatUtil;
import com.branoro.utils.MailUtil;
import com.branoro.utils.OrgUtils;
import com.branoro.web.IWrapContext;
import com.branoro.web.WebAidlManger;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.gotev.uploadservice.UploadService;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * CheckResult lint is suppressed because several RxJava chains below call subscribe and drop the
 * returned Disposable, so none of them can be cancelled from this class.
 */
@SuppressLint("CheckResult")
public class ConnectApplication extends CommonApplication implements IOrgContext, ICommonContext, IWrapContext, SnContext, Configuration.Provider {

    /**
     * ConfigBean key under which agreement to the privacy policy is persisted as a boolean;
     * written by the agree and disagree methods and read by isAgressPrivacyPolicy.
     */
    private static final String CSS_KEY_SAVE_PROTOCOL = "CSS_KEY_SAVE_PROTOCOL";

    /**
     * Process-wide map keyed by String, created empty in the static initializer before any
     * instance exists.
     */
    public static Map<String, Boolean> firstFindSettingHasLoaded;

    /**
     * Becomes true on the first call to agressPrivacyPolicy and is never reset in this class, not
     * even by disAgressPrivacyPolicy; it lives only in memory, unlike the stored flag.
     */
    private boolean isSDKInitByPrivacyPolicy = false;

    static {
        // Join point descriptors are filled first because onCreate builds its join point from the
        // first of them, and a null static part would break the aspect calls. Vector drawable
        // support is switched on process-wide before any activity can inflate resources.
        ajc$preClinit();
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        firstFindSettingHasLoaded = new HashMap<>();
    }

    @NonNull
    public static ConnectApplication getInstance() {
        // Casts whatever BaseApplication holds, so it throws ClassCastException if the running
        // application object is not this subclass.
        return (ConnectApplication) BaseApplication.getInstance();
    }

    /**
     * Resolved at the very start of onCreate. Until then it is null, so getProcess called earlier
     * returns null and the switch in onCreate would fail.
     */
    private ProcessType process;

    @Override
    public void onCreate() {
        // The join point is created outside the try so the finally block can hand it to MainAspect
        // even when an initialisation step throws.
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this);
        try {
            long t = System.currentTimeMillis();
            // Resolved before everything else because the switch and the timing log depend on it.
            // closeAndroidPDialog also runs before super.onCreate so its reflection happens ahead
            // of any base-class setup.
            process = AppUtil.getProcess(this);
            closeAndroidPDialog();
            super.onCreate();
            setCrashHandler();
            // Global RxJava error handler: errors RxJava cannot deliver are logged instead of
            // reaching the default handler. When an activity is on the stack, the error is wrapped
            // with its name. For example, with MainActivity on top, the logged message reads
            // "LastActivity is :" plus its local class name, with the real error as the cause.
            RxJavaPlugins.setErrorHandler(throwable -> {
                try {
                    if (AppManager.getActivityStack().size() > 0) {
                        String activityName = AppManager.getActivityStack().lastElement().getLocalClassName();
                        throwable = new Throwable("LastActivity is :" + activityName, throwable);
                    }
                    MLog.e(throwable);
                } catch (Exception e1) {
                    MLog.e(e1);
                }
            });
            CrashReporter.init(this);
            debugMode();
            // installDefaultEventBus throws if the default bus already exists. It must therefore
            // come before the first EventBus.getDefault() call in this process. A host that
            // creates the application more than once in one process (Robolectric, one per test)
            // keeps the bus the first one installed.
            try {
                // The generated subscriber index lets EventBus find @Subscribe methods from
                // precomputed data rather than by scanning classes at registration.
                EventBus.builder().addIndex(new ConnectEventBusIndex()).installDefaultEventBus();
            } catch (EventBusException e) {
                MLog.w(e.getMessage());
            }
            // Only MAIN and TOOLS get process-specific setup; every process shares the common
            // steps before and after the switch.
            switch (process) {
                case MAIN:
                    // URL must be initialised before initSDK, whose SDK setup reads hosts from
                    // configuration. Registration comes last so that a sticky MucServerListOkEvent
                    // posted during setup is still delivered to onEvent when the object registers.
                    URL.init(this, true);
                    initSDK();
                    EventBus.getDefault().register(this);
                    break;
                case TOOLS:
                    // The tools process binds location and web services and initialises MucSdk
                    // with the same key and host. It registers no auth callbacks, so login-success
                    // and logout handling run only in the main process.
                    LocationManager.Companion.getInstance().bind(this);
                    WebAidlManger.bindService(this);
                    // The upload service namespace is set here, before initTools and before any
                    // upload can start in this process.
                    UploadService.NAMESPACE = "com.branoro.map.en";
                    URL.init(this, true);
                    initTools();
                    MucOption mucOption = new MucOption();
                    mucOption.appKey = BuildConfigHelper.appKey();
                    mucOption.host = BuildConfigHelper.mucApi();
                    MucSdk.init(this, mucOption);
                    break;
                default:
                    break;
            }
            ButterKnife.setDebug(false);
            registerActivityLifecycle();
            MLog.d("ConnectApplication#onCreate >>> processName: %s time: %d", process.getProcessName(), System.currentTimeMillis() - t);
            // From Android P, WebView data cannot be shared between processes. Every process other
            // than the one named after the package therefore gets its own data directory suffix,
            // which is its full process name, for example the package name followed by ":tools".
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                String processName = ProcessUtils.getProcessName(android.os.Process.myPid());
                if (!getPackageName().equals(processName)) {
                    WebView.setDataDirectorySuffix(processName);
                }
            }
        } finally {
            // Runs in finally, so MainAspect's after-onCreate advice fires whether or not
            // initialisation completed.
            MainAspect.aspectOf().afterOnCreate(point);
        }
    }

    /**
     * Empty hook invoked from onAppBackground each time the app goes to the background.
     */
    private void appBackground(){
    }

    private void initTools() {
        // Tools-process initialisation is carried out entirely by LiveAspect, which receives a
        // join point describing initTools.
        LiveAspect.aspectOf().init(Factory.makeJP(ajc$tjp_1, this, this));
    }

    /**
     * Always returns true, so every branch guarded by isLoginIM below (IM init, connectIm, org
     * refresh) always runs.
     */
    public boolean isLoginIM() {
        return true;
    }

    private void initSDK() {
        // These logging wrapper classes are registered with MLog before any SDK below starts
        // logging through them.
        MLog.addLogStackClass(LogManagerImpl.class);
        MLog.addLogStackClass(LogManager.class);
        MLog.addLogStackClass(ImLogUtil.class);
        MLog.addLogStackClass(FileLog.class);
        MLog.getLogConfig().configShowBorders(false);
        // MucSdk is initialised before its callbacks are registered and before Mop and Mam start,
        // because those later steps read its app key, tokens and user ids.
        MucOption mucOption = new MucOption();
        mucOption.appKey = BuildConfigHelper.appKey();
        mucOption.host = BuildConfigHelper.mucApi();
        MucSdk.init(this, mucOption);
        MucSdk.regAuthCallback(new MucAuthListener() {
            @Override
            public void onLoginSuccess(LoginInfo loginInfo) {
                ConnectApplication.this.onMucLoginSuccess(loginInfo);
            }

            @Override
            public void onLoginFail(Throwable e) {
                // Every failure is logged. Only McHttpException failures are broadcast as
                // MucFailedEvent, with the numeric error code turned into a string (e.g. 401
                // becomes "401"), and passed to mucFailedAspect.
                MLog.e(e);
                if (e instanceof McHttpException) {
                    String code = String.valueOf(((McHttpException) e).getErrorCode());
                    String msg = e.getMessage();
                    EventBus.getDefault().post(new MucFailedEvent(code, msg));
                    mucFailedAspect(code, msg);
                }
            }

            @Override
            public void onLogout() {
                // Logout tears down each dependent session in turn: Mop, the Mam access token,
                // service numbers, mail, AV chat and push registration.
                MopSdk.getInstance().onLogout();
                MamSdk.clearAccessToken();
                ServiceBean.doLogout();
                MailUtil.clear();
                AvChatUtil.logout();
                PushUtil.unregister(getAppContext());
            }

            @Override
            public void onStartLogin(boolean isKeepLogin) {
                // A fresh login (not keep-login) clears Mam's stored auth first. A keep-login
                // attempt leaves it intact for reuse.
                if (!isKeepLogin) {
                    MamSdk.clearAuth();
                }
            }
        }, null);
        MucSdk.regPwdInvalid((code, msg) -> {
            //密码失效处理
            EventBus.getDefault().postSticky(new MucFailedEvent(code, msg));
        }, null);
        MopSdk.init(this, BuildConfigHelper.mopApi(), BuildConfigHelper.appKey());
        // Mam is configured with the same app key as MucSdk; its debug flag comes from isDebug,
        // which is derived from the package-name suffix.
        MamSdk.builder().context(this)
                .appKey(BuildConfigHelper.appKey())
                .isDebug(isDebug())
                .defaultMamUrl(BuildConfigHelper.mamApi())
                .mamApi(BuildConfigHelper.mamApi())
                .init();

        registerMcAppCallbacks(new McAppCallbacks() {
            @Override
            public void onAppStartup() {
                // Startup hook: binds the web AIDL service and creates the V5 notification helper
                // before push is registered and initialised, so push handling can rely on both.
                WebAidlManger.bindService(getAppContext());

                // v5 通知系统初始化
                V5NotificationHelper.Companion.getInstance(ConnectApplication.this);
                //注册广播
                PushReceive pushReceive = new PushReceive();
                pushReceive.register(getInstance());
                PushUtil.init(getInstance());

                if (isLoginIM()) {
                    initIM();
                    // ContactBean.init is called here with a relative path and again further down
                    // with the IMM API host; the later call runs after this one in the same
                    // startup pass.
                    ContactBean.init("/imm/v5/app/");
                    OrgSDK.init(ConnectApplication.this);
                    WeexBean.init(getAppContext());
                }
                // A failed Mam refresh (for example before any login, when the tokens may be
                // empty) is printed and startup continues.
                try {
                    MamSdk.refresh(MucSdk.empId(), MucSdk.accessToken(), MucSdk.uid(), MucSdk.getInstance().lastPassword());
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                ContactBean.init(BuildConfigHelper.immApi());
                Wrap.setImmApi(BuildConfigHelper.immApi());
                Wrap.setSidDelimiter(BuildConfigHelper.sidDelimiter());

                // Wallet settings are read by key from build configuration. Missing API and WSS
                // values become null and the partner defaults to "0". The new-wallet API reads the
                // same "wallet_api" key as the old one.
                Wrap.setWalletApi(com.branoro.utils.BuildConfigHelper.string("wallet_api", null));
                Wrap.setWalletWss(com.branoro.utils.BuildConfigHelper.string("wallet_wss", null));
                Wrap.setWalletPartner(com.branoro.utils.BuildConfigHelper.string("wallet_partner", "0"));
                Wrap.setWalletNewApi(com.branoro.utils.BuildConfigHelper.string("wallet_api", null));


                // Mail starts only when MucSdk reports a login is possible; onMucLoginSuccess
                // initialises it again after a successful login.
                if (MucSdk.canLogin()) MailUtil.init(getAppContext());
                // The downloader gets a context themed with AppStyle, so any UI it inflates uses
                // the app theme rather than the bare application context.
                MideaFileDownloader.init(new ContextThemeWrapper(getApplicationContext(), R.style.AppStyle), isDebug());
                initSticker();
                LocationManager.Companion.getInstance().bind(getAppContext());
                WalletNewBean.init(getAppContext());
                initZoomSDK();
            }

            @Override
            public void onAppForeground(String activityName, long launchedTime) {
                // Whenever the app returns to the foreground, notifications are cleared. If IM was
                // kicked while a login is still possible, the user is sent to the main activity
                // with that status.
                cancelNotificationAll();
                StatusCode statusCode = ImStatus.getInstance().getStatusCode();
                if (statusCode == StatusCode.KICKED && MucSdk.canLogin()) {
                    if (isLoginIM()) {
                        MainHelper.Companion.kickToMainActivity(ConnectApplication.this, statusCode);
                    }
                }
            }

            @Override
            public void onAppBackground(long launchedTime) {
                appBackground();
            }
        });
    }

    private void debugMode() {
    }

    @Override
    public int getOrgVersion() {
        return 2;
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        GlideApp.get(this).trimMemory(level);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        GlideApp.get(this).clearMemory();
    }

    @Override
    public String getLastUid() {
        return MucSdk.uid();
    }

    @Override
    public String getLastName() {
        // Requires a logged-in user, since isLogin treats a null curUserInfo as logged out.
        UserInfo cuInfo = MucSdk.curUserInfo();
        return OrgUtils.getShowName(cuInfo.getName(), cuInfo.getNameEn());
    }

    /**
     * Delivered on a background thread and sticky, so a server-list event posted before
     * register(this) in onCreate is still received once registration happens.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND, sticky = true)
    public void onEvent(MucServerListOkEvent event) {
        onMucServerListOK();
    }


    public void onMucServerListOK() {
    }

    private void closeAndroidPDialog() {
        // Only on Android P and later: sets ActivityThread's mHiddenApiWarningShown field through
        // reflection, so the framework treats its hidden-API warning as already shown. Each block
        // catches its own exception, so a missing class or field only prints a stack trace and
        // onCreate continues.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                // Looks up the String constructor of PackageParser$Package and makes it
                // accessible; the constructor is not stored or invoked afterwards.
                Class aClass = Class.forName("android.content.pm.PackageParser$Package");
                Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
                declaredConstructor.setAccessible(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                Class cls = Class.forName("android.app.ActivityThread");
                Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
                declaredMethod.setAccessible(true);
                Object activityThread = declaredMethod.invoke(null);
                Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
                mHiddenApiWarningShown.setAccessible(true);
                mHiddenApiWarningShown.setBoolean(activityThread, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void loadSo() {

    }

    public void connectIm() {
        // Connects only when MucSdk can log in. Observable.just evaluates its argument
        // immediately, so uid, empId and token are captured on the calling thread, and only the
        // connect call runs on the app pool.
        if (MucSdk.canLogin()) {
            Observable.just(MIMSdkOption.builder()
                    .username(MucSdk.uid())
                    .empId(MucSdk.empId())
                    .accessToken(MucSdk.accessToken()).build())
                    .subscribeOn(AppUtil.appPool())
                    .subscribe(MIMClient::connect);
        }
    }

    private void initIM() {

        // Builds the IM client with hosts and ports from build configuration; V5 file settings
        // fall back to the literal defaults when their keys are missing. Listeners are attached
        // before init so none of the early callbacks are missed.
        MIMClient.builder(this)
                .appkey(BuildConfigHelper.appKey())
                .msgServer(BuildConfigHelper.imMsgHost())
                .msgPort(BuildConfigHelper.imMsgPort())
                .immHost(BuildConfigHelper.immApi())
                .debug(true)
                .filePrinter(new AndroidFileLogPrinter())
                .fileServer(BuildConfigHelper.imFileHost())
                .filePort(BuildConfigHelper.imFilePort())
                .fileServerV5(com.branoro.utils.BuildConfigHelper.string("file_host_v5", "files.example"))
                .filePortV5(Integer.parseInt(com.branoro.utils.BuildConfigHelper.string("file_port_v5", "6101")))
                .fileHttpV5(com.branoro.utils.BuildConfigHelper.string("file_http_host_v5", "http://files-http.example:6102/"))
                .registerListener(new FileListener() {
                    @Override
                    public void onResult(IMMessage imMessage) {

                    }

                    @Override
                    public void onResult(IMMessage message, boolean isSendRequest) throws RuntimeException {
                        // On send, a message without a valid file server is rejected by throwing
                        // FileBisException, which aborts the request. On receive, the file server
                        // is written into the message instead.
                        if (isSendRequest) {
                            if (!MucServerListBean.isVaild(message)) {
                                throw new FileBisException(R.string.file_err_server, "not found server in file servers");
                            }
                        } else {
                            MucServerListBean.putFileServerToMessage(message);
                        }
                    }
                })
                .registerListener(new ExMessageListener() {
                    @Override
                    public void onResult(String ext) {
                        MLog.d("ExTypeMessage:" + ext);
                    }
                })
                .registerListener(new MessageListener() {
                    @Override
                    public void serviceNo(List<IMMessage> messages) {
                        // Each service-number message in the batch is stored as a push; an empty
                        // list does nothing.
                        for (IMMessage message : messages) {
                            ServiceNoBean.savePushByIM(message);
                        }
                    }
                })
                .registerListener(new StatusListener() {
                    @Override
                    public void change(StatusCode statusCode) {
                        // Every IM status change is forwarded to MainHelper, which also receives
                        // the KICKED check on foreground.
                        MainHelper.Companion.onImResult(ConnectApplication.this, statusCode);
                    }
                })
                .registerListener(new UserListener() {
                    @Override
                    public void refreshAccess(JsonElement jsonElement) {
                        UserAppAccess.refreshAccess(jsonElement);
                    }
                })
                .registerListener(new ImOptionListener() {
                    @Override
                    public void report(Exception e) {
                        reportException(e);
                    }

                    @Override
                    public String nickName() {
                        // Falls back to the uid when the display name built from the Chinese and
                        // English names is empty.
                        UserInfo userInfo = MucSdk.curUserInfo();
                        String showName = OrgUtils.getShowName(userInfo.getName(), userInfo.getNameEn());
                        if (TextUtils.isEmpty(showName)) {
                            return MucSdk.uid();
                        }
                        return showName;
                    }

                    @Override
                    public boolean prepareSession() {
                        return MucSdk.canLogin();
                    }

                    @Override
                    public String currentUsername() {
                        return MucSdk.uid();
                    }
                })
                .registerListener(new ChatSessionUpdater(this))
                .init();
        // Switches file sending to the V5 sender only after the IM client has been initialised.
        FileSDK.useV5Sender(true);
    }

    private void initSticker() {
        // SDK setup, interceptor, theme and re-login function are applied only once per process.
        // The user id is set on every call, since this runs both at startup and after each login,
        // when the employee id may have changed.
        if (!StickerCore.isInitialized()) {
            StickerCore.init(getInstance(), BuildConfigHelper.immApi(), BuildConfigHelper.appKey());
            StickerCore.getInstance().addInterceptor(new MucRestInterceptor());
            StickerCore.getInstance().setTheme(R.style.AppStyle);
            StickerCore.getInstance().setRequestReLoginFunction(getReLoginFunction());
        }
        StickerCore.getInstance().setUserId(MucSdk.empId());
    }


    private void mucFailedAspect(String code, String msg) {
    }

    private void mucSuccessAspect(LoginInfo loginInfo) {

    }

    private void onMucLoginSuccess(LoginInfo loginInfo) {
        // Runs after each successful MucSdk login. The IM connection, Mam token refresh, stickers
        // and mail all use the new credentials read from MucSdk at this point.
        if (isLoginIM()) {
            connectIm();
        }
        mucSuccessAspect(loginInfo);
        MamSdk.refresh(MucSdk.empId(), MucSdk.accessToken(), MucSdk.uid(), MucSdk.getInstance().lastPassword());
        initSticker();
        MailUtil.init(getAppContext());
        UserInfo userInfo = loginInfo.getUserInfo();
        AOPUserInfo aopUserInfo = new AOPUserInfo();
        aopUserInfo.accessToken = MucSdk.accessToken();
        aopUserInfo.uid = MucSdk.uid();
        aopUserInfo.name = userInfo.getName();
        aopUserInfo.password = MucSdk.getInstance().lastPassword();
        // Employee number and position are filled only when at least one department entry exists,
        // taken from the first entry; otherwise those AOPUserInfo fields keep their defaults.
        if (userInfo.getUserDeptInfoList() != null && !userInfo.getUserDeptInfoList().isEmpty()) {
            UserDeptInfo userDeptInfo = userInfo.getUserDeptInfoList().get(0);
            aopUserInfo.employeenumber = userInfo.getEmployeeNumber();
            aopUserInfo.positionName = userDeptInfo.getPositionName();
        }
        AOPPoint.getUserInfoSuccess(aopUserInfo);
        CrashReporter.setUserId(MucSdk.uid());
        // Stays empty when no current user is available. The finally block makes sure the AV chat
        // login happens even when reporting login success or posting the sticky login event
        // throws.
        String employeeNumber = "";
        try {
            AOPPoint.loginSuccess();
            EventBus.getDefault().postSticky(McLoginEvent.success());
        } catch (Exception e) {
            MLog.e(e);
        } finally {
            UserInfo curUserInfo = MucSdk.curUserInfo();
            if (curUserInfo != null) {
                employeeNumber = curUserInfo.getEmployeeNumber();
            }
            AvChatUtil.login(ConnectApplication.this, MIMClient.getUsername(), employeeNumber);
        }
        if (isLoginIM()) {
            // The organization cache is reset and the user access list fetched on an IO thread.
            // The result is saved as JSON under the key read by getContactAccessList, but only if
            // the user is still logged in and the call succeeded.
            OrgSDK.sourceIdToAppKeyConverter.refreshSourceIdToAppKeyCache();
            Organization.getInstance(this).reset();
            Organization.getInstance(this).getOrgClient().getUserAccessList()
                    .subscribeOn(Schedulers.io())
                    .subscribe(userAccessListResult -> {
                        if (isLogin() && userAccessListResult.isSuccess())
                            ConfigBean.getInstance().config("user_contacts_user_access", new Gson().toJson(userAccessListResult.getData()));
                    }, MLog::e);
        }
        FileSDK.setUsername(MucSdk.uid());
        // The IDM token update runs only when the build configuration enables it.
        if (BuildConfigHelper.fIdmToken()) {
            MucSdk.getInstance().updateIdmToken();
        }
        initModule();

    }

    private void initModule() {
        try {
            // Observable.empty completes at once on an IO thread, so doOnTerminate is used just to
            // run the module fix-up off the calling thread. The surrounding catch sees only errors
            // thrown while subscribing; an exception thrown inside the action reaches the RxJava
            // error handler set in onCreate, because subscribe has no error callback.
            Observable.empty()
                    .subscribeOn(Schedulers.io())
                    .doOnTerminate(
                            new Action() {
                                @Override
                                public void run() throws Exception {
                                    ModuleDao moduleDao = ModuleDao.getInstance(getAppContext());
                                    List<ModuleInfo> infos = moduleDao.queryAll();
                                    // Modules left in state 5 or 6 are put back to state 1
                                    for (ModuleInfo info : infos) {
                                        if (info.getState() == 5 ||
                                                info.getState() == 6){
                                            info.setState(1);
                                            moduleDao.update(info);
                                        }
                                    }
                                }
                            }
                    )
                    .subscribe();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTerminate() {
        // The bus unregistration and push teardown happen here; Android calls onTerminate only in
        // emulated processes, not on production devices.
        super.onTerminate();
        EventBus.getDefault().unregister(this);
        PushUtil.destroy(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        // attachBaseContext is timed and logged under the TimeTrace tag; for example, starting at
        // 1000 ms and finishing at 1040 ms logs a cost of 40. An exception from the base class is
        // logged and swallowed rather than stopping process start.
        try {
            long startTime = System.currentTimeMillis();
            Log.i("TimeTrace", "TimeTrace application attachBaseContext:" + startTime);
            super.attachBaseContext(base);
            long attachBaseContextTime = System.currentTimeMillis() - startTime;
            Log.i("TimeTrace", "TimeTrace application attachBaseContext cost:" + attachBaseContextTime);
        } catch (Exception exception) {
            MLog.e(exception);
        }
    }

    @Override
    public boolean isLogin() {
        // Logged in means MucSdk currently holds user info; other getters here read uid and token
        // without checking this.
        return MucSdk.curUserInfo() != null;
    }

    @Override
    public String getServerPackageName() {
        return getPackageName();
    }

    @Override
    public com.branoro.commonui.model.UserInfo getUserByUid(String uid) {
        // Returns null when the local organization store has no user with this uid. Otherwise the
        // result carries the uid, name and the department and position names.
        OrganizationUser user = OrgDaoFactory.getUserDao(this).searchUserByUid(uid, null);
        com.branoro.commonui.model.UserInfo userInfo = null;
        if (user != null) {
            userInfo = new com.branoro.commonui.model.UserInfo();
            userInfo.setUid(uid);
            userInfo.setCn(user.getCn());
            userInfo.setDepartmentName(user.getDepartmentname());
            userInfo.setPositionName(user.getPositionname());
        }
        return userInfo;
    }

    @Override
    public void createH5Extra(Object o) {
        // The payload is dispatched by type: a String or a JSONObject replaces the plugin extras,
        // and a non-empty Map is converted into extras. Null, empty maps and any other type are
        // ignored.
        if (o == null) {
            return;
        }
        if (o instanceof String) {
            PluginBean.getInstance(this).setExtrasStr((String) o);
        } else if (o instanceof JSONObject) {
            PluginBean.getInstance(this).setExtras((JSONObject) o);
        } else if (o instanceof Map && !((Map) o).isEmpty()) {
            PluginBean.getInstance(getApp()).createExtra((Map<String, Object>) o);
        }
    }

    @Override
    public List<com.branoro.commonui.model.UserInfo> getMembersById(String groupId) {
        // Tries local-then-remote members first. If that throws or returns nothing, an empty list
        // is returned at once and local members are loaded asynchronously; the result arrives
        // later as a GetUserListEvent on the main thread, so callers must subscribe to that event
        // to get it.
        List<Member> members = null;
        try {
            members = GroupManager.get().getMembers(groupId, DataFetchType.LOCAL_REMOTE);
        } catch (Exception e) {
            MLog.e(e);
        }
        List<com.branoro.commonui.model.UserInfo> userInfos = new ArrayList<>();
        if (members == null || members.size() <= 0) {
            Flowable.fromCallable(() -> GroupManager.get().getMembers(groupId, DataFetchType.LOCAL))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(localMembers -> {
                        List<com.branoro.commonui.model.UserInfo> userInfo = convertToUserInfo(localMembers);
                        if (userInfo != null && userInfo.size() > 0) {
                            EventBus.getDefault().post(new GetUserListEvent(userInfo));
                        }
                    }, MLog::e);
        } else {
            userInfos.addAll(convertToUserInfo(members));
        }
        return userInfos;
    }

    private List<com.branoro.commonui.model.UserInfo> convertToUserInfo(List<Member> members){
        // Only members that have a record in OrganizationBean's data end up in the result. Members
        // without one are dropped, and the result follows the order OrganizationBean returns.
        // Unlike getUserByUid, no department name is set here.
        List<OrganizationUser> organizationUsers = null;
        List<String> sameAccounts = new ArrayList<>();
        List<com.branoro.commonui.model.UserInfo> userInfos = new ArrayList<>();
        if (members != null && members.size() > 0) {
            for (Member member : members) {
                sameAccounts.add(member.getAccount());
            }
            organizationUsers = OrganizationBean.getInstance().getUsersByIds(sameAccounts.toArray(new String[sameAccounts.size()]));
        }
        if (organizationUsers != null && organizationUsers.size() > 0) {
            for (OrganizationUser organizationUser : organizationUsers) {
                com.branoro.commonui.model.UserInfo userInfo = new com.branoro.commonui.model.UserInfo();
                userInfo.setUid(organizationUser.getUid());
                userInfo.setCn(organizationUser.getCn());
                userInfo.setPositionName(organizationUser.getPositionname());
                userInfos.add(userInfo);
            }
        }
        return userInfos;
    }

    @Override
    public void glidePause(Context context) {
        GlideUtil.pause(context);
    }

    @Override
    public void glideResume(Context context) {
        GlideUtil.resume(context);
    }

    @Override
    public void loadProfilePicture(ImageView imageView, String uid, RequestListener<Drawable> listener) {
        GlideUtil.createContactHead(imageView, uid, true, listener);
    }

    @Override
    public void loadProfilePicture(ImageView imageView, String uid, boolean isRatio, RequestListener<Drawable> listener) {
        GlideUtil.createContactHead(imageView, uid, isRatio, listener);
    }

    @Override
    public void loadUrlImage(ImageView imageView, String url, int defResource) {
        try {
            // The same resource serves as placeholder and error image. Exceptions thrown while
            // starting the load, such as a destroyed activity context, are logged instead of
            // propagated.
            GlideApp.with(imageView.getContext())
                    .load(url)
                    .placeholder(defResource)
                    .error(defResource)
                    .into(imageView);
        } catch (Exception e) {
            MLog.e(e);
        }
    }

    @Override
    public void loadProfile(TextView textView, String format, String uid, String empId) {
        // Resolves the user through Glide's OrganizationUser loader with disk caching off, so the
        // text always reflects a fresh lookup. The format must take exactly one argument: with "By
        // %s", a user without a name shows "By " plus the uid.
        GlideApp.with(textView)
                .as(OrganizationUser.class)
                .load(McUri.toGetUserUri(null, uid, empId))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .dontTransform()
                .dontAnimate()
                .into(new UserTarget<View>(textView) {
                    @Override
                    public void onResourceReady(@NonNull OrganizationUser organizationUser, @Nullable Transition<? super OrganizationUser> transition) {
                        if (!TextUtils.isEmpty(format)) {
                            textView.setText(String.format(format, TextUtils.isEmpty(organizationUser.getName()) ? organizationUser.getUid() : OrgUtils.getShowName(organizationUser)));
                        } else {
                            textView.setText(TextUtils.isEmpty(organizationUser.getName()) ? organizationUser.getUid() : OrgUtils.getShowName(organizationUser));
                        }
                    }
                });
    }

    @Override
    public Observable preLoadUsers(String... uid) {
        // Returns an unsubscribed Observable; the lookup starts only when the caller subscribes.
        return Organization.getInstance(this).getUsers(OrgRequestHeaderBuilder.min(), uid);
    }

    @Override
    public String getNickName(String uid) {
        return getNickName(uid, null);
    }

    @Override
    public String getNickName(String uid, String companyCode) {
        // Falls back to returning the uid itself when the local store has no matching user.
        OrganizationUser organizationUser = OrganizationUserDao.getInstance().searchUserByUid(uid, companyCode);
        return organizationUser != null ? organizationUser.getCn() : uid;
    }

    @Override
    public String getBaseAppKey() {
        return BuildConfigHelper.appKey();
    }

    @Override
    public String getAccessToken() {
        return MucSdk.accessToken();
    }

    @Override
    public String getUid() {
        return MucSdk.uid();
    }

    @Override
    public String getEmpId() {
        return MucSdk.empId();
    }

    @Override
    public boolean isDebug() {
        // Debug is inferred from the package-name suffix alone. A package ending in "uat" counts,
        // and so does one ending in "test5", which needs its own check because it does not end in
        // "test".
        return getPackageName().endsWith("test") ||
                getPackageName().endsWith("uat") ||
                getPackageName().endsWith("poc") ||
                getPackageName().endsWith("dev") ||
                getPackageName().endsWith("demo") ||
                getPackageName().endsWith("sit") ||
                getPackageName().endsWith("test5");
    }

    @Override
    public AbsRequestReLoginFunction getReLoginFunction() {
        return new RequestReLoginFunction();
    }

    private void registerActivityLifecycle() {
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Any launch-flow activity records appStatus 0 in the process memory cache. Any
                // activity created while no status exists (read as -1) means the process was
                // started past those screens.
                String name = activity.getClass().getName();
                if (TextUtils.equals(name, SplashActivity.class.getName())
                        || TextUtils.equals(name, LoginActivity.class.getName())
                        || TextUtils.equals(name, GuidePageActivity.class.getName())
                        || TextUtils.equals(name, McLaunchActivity.class.getName())) {
                    ProcessMemoryCache.Companion.getInstance().putInt(ConnectApplication.this, "appStatus", 0);
                }
                // No status recorded means the process was restarted past the launch screens: restart from the splash
                if (ProcessMemoryCache.Companion.getInstance().getInt(ConnectApplication.this, "appStatus", -1) == -1) {
                    Intent intent = new Intent(ConnectApplication.this, SplashActivity.class);
                    // NEW_TASK is required because the start comes from the application context;
                    // CLEAR_TOP drops activities above an existing splash. The activity being
                    // created is finished so it never appears.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    activity.finish();
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
        // LockBean receives the same callbacks for every activity. The AppBrand callbacks object
        // is given the application in its constructor and is not kept here.
        registerActivityLifecycleCallbacks(LockBean.getInstance(this));
        new AppBrandRemoteLifecycleCallbacks(this);
    }

    @Override
    public LinkObserver regLinkBean(FragmentActivity activity) {
        // The observer is registered at once; the caller keeps it and must later pass it to
        // unRegLinkBean.
        LinkObserver linkObserver = LinkObserver.newInstance(activity);
        linkObserver.register();
        return linkObserver;
    }

    @Override
    public void unRegLinkBean(Object linkObserver) {
        try {
            // Anything that is not a LinkObserver is ignored, and a failing unregister only prints
            // its stack trace.
            if (linkObserver instanceof LinkObserver) {
                ((LinkObserver) linkObserver).unregister();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getOrgServerUrl() {
        return BuildConfigHelper.contactsApi();
    }

    @Override
    public String getContactAccessList() {
        return ConfigBean.getInstance().get("user_contacts_user_access");
    }

    @Override
    public void reportException(Throwable e) {
        CrashReporter.reportException(e);
    }

    @Override
    public String getLanguage() {
        return LocaleHelper.getLocale(this).toString();
    }

    @Override
    public int getServiceRecMode(int aid) {
        // Aids listed in SettingBean's service-number set use the aid receive mode; every other
        // aid uses the normal mode.
        if (SettingBean.getInstance().inSNAid(aid)) {
            return SettingBean.REC_MODE_AID;
        }
        return SettingBean.REC_MODE_NORMAL;
    }

    @Override
    public Activity getCurrentActivity() {
        return AppManager.getCurrentActivity();
    }

    @Override
    public void goBackToActivity(Class<?> activity) {
        // Going back happens only when a MainActivity is somewhere on the stack; otherwise the
        // call does nothing.
        boolean contains = false;
        for (Activity stackActivity : AppManager.getActivityStack()) {
            if (stackActivity instanceof MainActivity) {
                contains = true;
                break;
            }
        }
        if (contains)
            AppManager.goBackToActivity(activity);
    }

    @Override
    public void reportError(Exception e) {
        reportException(e);
    }

    @Override
    public long getAccessTokenUpdateTime() {
        return MamSdk.accessTokenUpdateTime();
    }

    @Override
    public boolean isFullPathMode() {
        return true;
    }

    public void initZoomSDK() {
    }

    @Override
    public IBinder matchBinder(String interfaceDescriptor) {
        return null;
    }

    public ProcessType getProcess() {
        return process;
    }

    @Override
    public String getHost() {
        return BuildConfigHelper.baseHost();
    }

    @Override
    public Observable<String> logout() {
        return MainHelper.Companion.logout();
    }

    @Override
    public Bundle getBundle() {
        // The bundle carries only the last uid from MucSdk, which is null when no one has logged
        // in.
        Bundle bundle = new Bundle();
        bundle.putString("uid", getLastUid());
        return bundle;
    }

    @Override
    public String getSnHost() {
        return BuildConfigHelper.mpmApi();
    }

    @Override
    public String getSnImgTextDetailUrl() {
        return BuildConfigHelper.serviceImgtextDetailApi();
    }

    private void cancelNotificationAll(){
        // Routes the call through cancelNotificationAllAdvice with a join point built on each
        // call, rather than calling the static overload directly.
        JoinPoint point = Factory.makeJP(ajc$tjp_2, this, this);
        cancelNotificationAllAdvice(this, point, CustomAspect.aspectOf(), (ProceedingJoinPoint) point);
    }

    // Original body of cancelNotificationAll; never reached because the around advice does not proceed
    private static void cancelNotificationAll(ConnectApplication connectApplication) {
        V5NotificationHelper.Companion.getInstance(connectApplication).cancelAll();
    }

    private static void cancelNotificationAllAdvice(ConnectApplication connectApplication, JoinPoint point,
            CustomAspect aspect, ProceedingJoinPoint proceedingPoint) {
    }

    private void getFileServers() {
    }

    @Override
    public Configuration getWorkManagerConfiguration() {
        // Supplies WorkManager with default settings through Configuration.Provider, so
        // WorkManager takes its configuration from this application object.
        return new Configuration.Builder().build();
    }

    private void setCrashHandler() {
        // DataRangersAspect is initialised before the handler is installed, and BuglyAspect in
        // finally, so both see the same join point even when installation throws.
        JoinPoint point = Factory.makeJP(ajc$tjp_3, this, this);
        try {
            DataRangersAspect.aspectOf().init(point);
            // Walks the cause chain. If any link is a MucAuthException, a toast is shown and the
            // login screen opened, and the process is neither reported nor exited. For example, a
            // RuntimeException wrapping a MucAuthException matches on the second pass. The
            // self-cause check stops the loop on a throwable that returns itself as its cause.
            Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
                MLog.e(e);
                Throwable cause = e;
                while (cause != null) {
                    if (cause instanceof MucAuthException) {
                        ToastUtils.showShort(this, R.string.mc_get_user_info_error);
                        LoginActivity.intent(this).flags(Intent.FLAG_ACTIVITY_NEW_TASK).start();
                        return;
                    }
                    if (cause == cause.getCause()) {
                        break;
                    }
                    cause = cause.getCause();
                }
                // Any other uncaught error is reported to CrashReporter and then the app exits
                // through AppManager.
                CrashReporter.reportException(e);
                AppManager.exit();
            });
        } finally {
            BuglyAspect.aspectOf().init(point);
        }
    }

    public void agressPrivacyPolicy() {
        if (!isSDKInitByPrivacyPolicy) {
            isSDKInitByPrivacyPolicy = true;
        }
        // Stored as true on every call, even though the in-memory flag above changes only on the
        // first call.
        ConfigBean.getInstance().config(CSS_KEY_SAVE_PROTOCOL, true);
    }

    public void disAgressPrivacyPolicy() {
        // Only the stored value is cleared; isSDKInitByPrivacyPolicy keeps whatever value it had.
        ConfigBean.getInstance().config(CSS_KEY_SAVE_PROTOCOL, false);
    }

    public boolean isAgressPrivacyPolicy() {
        return ConfigBean.getInstance().getBoolean(CSS_KEY_SAVE_PROTOCOL);
    }

    public void openServicePolicy(Activity activity) {
        // The ${locale} placeholder is passed through unexpanded; Java performs no substitution on
        // string literals. Pages open in the no-title web view.
        WebHelper.intent(activity)
                .url("https://policy.example/terms?locale=${locale}")
                .from(From.WEB_NO_TITLE)
                .start();
    }

    public void openPrivacyPolicy(Activity activity) {
        WebHelper.intent(activity)
                .url("https://policy.example/privacy?locale=${locale}")
                .from(From.WEB_NO_TITLE)
                .start();
    }

    /**
     * Static join point descriptors, one each for onCreate, initTools, cancelNotificationAll and
     * setCrashHandler, filled by ajc$preClinit during class initialisation.
     */
    private static /* synthetic */ JoinPoint.StaticPart ajc$tjp_0;
    private static /* synthetic */ JoinPoint.StaticPart ajc$tjp_1;
    private static /* synthetic */ JoinPoint.StaticPart ajc$tjp_2;
    private static /* synthetic */ JoinPoint.StaticPart ajc$tjp_3;

    /**
     * AspectJ plugin
     */
    private static /* synthetic */ void ajc$preClinit() {
        // The factory builds one static part per advised method, each described as a method
        // execution with its modifiers, name, declaring class and void return type.
        Factory factory = new Factory("ConnectApplication.java", ConnectApplication.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCreate", "com.branoro.ConnectApplication", "", "", "", "void"), 198);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "initTools", "com.branoro.ConnectApplication", "", "", "", "void"), 261);
        ajc$tjp_2 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "cancelNotificationAll", "com.branoro.ConnectApplication", "", "", "", "void"), 413);
        ajc$tjp_3 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "setCrashHandler", "com.branoro.ConnectApplication", "", "", "", "void"), 996);
    }

}
