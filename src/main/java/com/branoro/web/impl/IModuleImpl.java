/*
 * Binder stub that serves module operations to a client process by delegating to the ModuleBean,
 * ModuleDao and ModuleHistoryDao singletons, EventBus, the MamSdk and MIMClient SDKs, and the
 * runtime permission helper. Every lookup uses the stored application context. Widget loads report
 * completion through an AIDL callback. getWidget tries the server first and falls back to the
 * local database. Module file paths are resolved against the module folder and rejected when they
 * lead outside it. login saves the username, asks for permissions and, once all are granted,
 * connects the IM client on the app thread pool.
 */
package com.branoro.web.impl;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.os.RemoteException;
import android.text.TextUtils;

import com.drarezo.http.error.AccessTokenExpiredException;
import com.drarezo.http.error.ErrorHandler;
import com.drarezo.http.result.Result;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.MIMSdkOption;
import com.drarezo.log.MLog;
import com.drarezo.mam.MamSdk;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.util.ToastUtils;
import com.branoro.bean.ConfigBean;
import com.branoro.common.sdk.util.URL;
import com.branoro.common.sdk.util.rxpermissions.RxPermissionsUtils;
import com.branoro.commonui.CommonApplication;
import com.branoro.events.ModuleClickEvent;
import com.branoro.events.RefreshModuleTaskCountEvent;
import com.branoro.map.sdk.bean.ModuleBean;
import com.branoro.map.sdk.database.dao.ModuleDao;
import com.branoro.map.sdk.database.dao.ModuleHistoryDao;
import com.branoro.map.sdk.model.ModuleInfo;
import com.branoro.utils.AppUtil;
import com.branoro.web.IModule;
import com.branoro.web.cb.IAfterGetWidgets;

import io.reactivex.Observable;

import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class IModuleImpl extends IModule.Stub {
    private Context mContext;

    /**
     * Only the application context is kept, so the binder never holds a shorter-lived caller
     * context.
     */
    public IModuleImpl(Context mContext) {
        this.mContext = mContext.getApplicationContext();
    }

    @Override
    public ModuleInfo queryForIdentifier(String name) throws RemoteException {
        ModuleInfo refModule = null;
        try {
            // Reads the module row from the local database; a SQLException is logged and null is
            // returned instead of failing the remote call.
            refModule = ModuleDao.getInstance(mContext).queryForIdentifier(name);
        } catch (SQLException e) {
            MLog.e(e);
        }
        return refModule;
    }

    @Override
    public void getWidgets(IAfterGetWidgets iAfterGetWidgets,boolean needAsyncLoadData) throws RemoteException {
        // The completion is relayed to the remote callback; a RemoteException raised when the
        // caller's process is gone is printed and dropped, and a null callback still triggers the
        // load.
        ModuleBean.getInstance(mContext).getWidgets(() -> {
            if (iAfterGetWidgets != null) {
                try {
                    iAfterGetWidgets.doAfter();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        },needAsyncLoadData);
    }

    @Override
    public ModuleInfo getWidget(String appId) throws RemoteException {
        try{
            // Blocks the binder thread for up to 3000 ms waiting on the Observable's result; a
            // timeout or any other error lands in the catch below.
            Result<ModuleInfo> result = ModuleBean.getInstance(mContext).getWidget(appId).toFuture().get(3000, TimeUnit.MILLISECONDS);
            AccessTokenExpiredException t = ErrorHandler.parseResult(result);
            if (t != null){
                // The expired-token exception thrown here is caught by the catch below as well, so
                // an expired token also ends in the local lookup.
                throw t;
            }
            return result.getData();
        }catch (Exception e){
            MLog.e(e);
        }
        // Fallback for every failure path: the cached row from queryForIdentifier, which may
        // itself be null.
        return queryForIdentifier(appId);
    }

    @Override
    public void getWidgetsWithoutToken(IAfterGetWidgets iAfterGetWidgets , boolean needAsyncLoadData) throws RemoteException {
        // Same callback relay as getWidgets, but using ModuleBean's token-free load.
        ModuleBean.getInstance(mContext).getWidgetsWithoutToken(() -> {
            if (iAfterGetWidgets != null) {
                try {
                    iAfterGetWidgets.doAfter();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        },needAsyncLoadData);
    }

    @Override
    public boolean isExits(ModuleInfo module) throws RemoteException {

        return ModuleBean.getInstance(mContext).isExits(module);
    }

    @Override
    public void add(ModuleInfo module) throws RemoteException {
        ModuleBean.getInstance(mContext).addFavorite(module);
    }

    @Override
    public void update(ModuleInfo module) throws RemoteException {
        ModuleBean.getInstance(mContext).update(module);
    }

    @Override
    public int increaseCount(ModuleInfo module) throws RemoteException {
        try {
            return ModuleHistoryDao.getInstance(mContext).increaseCount(module);
        } catch (SQLException e) {
            // Only the message crosses the binder; the SQLException's type and stack trace stay in
            // this process.
            throw new RemoteException(e.getMessage());
        } finally {
            // This sits in finally, so the click event is posted even when the count update
            // throws.
            EventBus.getDefault().post(new ModuleClickEvent(module));
        }
    }

    @Override
    public void refreshModule(ModuleInfo module) throws RemoteException {
        // A null module, or one without a task-count URL, is ignored; only the identifier travels
        // in the event.
        if (module != null && !TextUtils.isEmpty(module.getTaskCountUrl())) {
            EventBus.getDefault().post(new RefreshModuleTaskCountEvent(module.getIdentifier()));
        }
    }

    @Override
    public String getSDFile(String imgName) throws RemoteException {
        return URL.getSDFile(imgName);
    }

    @Override
    public String getSDFile2(String name, String path) throws RemoteException {
        // A null or empty path falls back to getSDFile with the same name.
        if (TextUtils.isEmpty(path)) {
            return getSDFile(name);
        } else {
            String base = URL.getModulePath(name);
            // Example: with module folder /m/app, the path ../other/x.html canonicalizes to
            // /m/other/x.html, which does not start with /m/app/, so the call throws.
            if (!isInsideModule(base, path)) {
                throw new RemoteException("path outside module: " + path);
            }
            // The path is appended unchanged, so a query or fragment that was stripped for the
            // check still appears in the returned file URL.
            return "file://" + base + path;
        }

    }

    /**
     * Cuts everything from the first '?' and then from the first '#', URL-decodes the rest, and
     * resolves it against the canonical module directory. It accepts only that directory itself or
     * a path beneath it. The separator added before startsWith keeps a sibling such as /m/app2
     * from passing for /m/app. Any IOException during canonicalization counts as outside.
     */
    private static boolean isInsideModule(String base, String path) {
        String target = path;
        int cut = target.indexOf('?');
        if (cut >= 0) {
            target = target.substring(0, cut);
        }
        cut = target.indexOf('#');
        if (cut >= 0) {
            target = target.substring(0, cut);
        }
        try {
            File dir = new File(base).getCanonicalFile();
            File file = new File(dir, Uri.decode(target)).getCanonicalFile();
            return file.equals(dir) || file.getPath().startsWith(dir.getPath() + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public String getModulePath(String name) throws RemoteException {
        return URL.getModulePath(name);
    }

    @Override
    public void login(String username, String password) throws RemoteException {
        // Empty credentials show a toast and return before anything is saved or requested.
        if (TextUtils.isEmpty(username)
                || TextUtils.isEmpty(password)) {
            ToastUtils.showShort(mContext, "username password can't be null");
            return;
        }

        String[] permissions;
        // ACCESS_BACKGROUND_LOCATION exists only from API 29, and from API 30 a request that joins
        // it to foreground location is denied, so it is requested only on API 29.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {//Android 10
            permissions = new String[]{
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION};
        } else {
            permissions = new String[]{
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_PHONE_STATE};
        }

        // The username is stored before the permission prompt, so it is kept even when permissions
        // are refused.
        ConfigBean.getInstance().config("sys_last_login_page_username", username);
        // The request is asynchronous: login returns to the caller before the user answers, and
        // the outcome is reported only by toast or log.
        RxPermissionsUtils.request(CommonApplication.getAppContext(), permissions)
                .subscribe(isGrantAll -> {
                    if (isGrantAll) {
                        ConfigBean.getInstance().config("sys_login_from_h5", true);//标识为H5登录
                        MamSdk.refreshUid(username);
                        // Observable.empty completes at once on the app pool thread it is
                        // subscribed on, so doOnTerminate runs the IM connect there rather than on
                        // the permission callback's thread.
                        Observable.empty().subscribeOn(AppUtil.appPool()).doOnTerminate(() -> {
                            try {
                                // The employee id and access token are read from MucSdk at connect
                                // time; a failure to build the options or to connect is only
                                // logged.
                                MIMSdkOption option = MIMSdkOption.builder()
                                        .username(username)
                                        .empId(MucSdk.empId())
                                        .accessToken(MucSdk.accessToken()).build();
                                MIMClient.connect(option);
                            } catch (Exception e) {
                                MLog.e(e.getMessage());
                            }
                        }).subscribe();
                    } else {
                        ToastUtils.showShort(mContext, "Permissions grant failed , please go to setting");
                    }
                }, throwable -> {
                    MLog.e(throwable);
                });
    }


    @Override
    public void pwdLogin(String username, String password)
            throws RemoteException {
    }

    @Override
    public void resumeDownload() throws RemoteException {
        // Resumes only when MamSdk reports a pending download task.
        if (MamSdk.hasDownloadTask()) {
            MamSdk.resumeDownloadTask();
        }
    }

}
