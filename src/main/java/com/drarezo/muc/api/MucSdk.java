/*
 * Process-wide entry point to the login core. init builds the single instance around a MucCoreImpl
 * and calls MucRepository.migrateToKvStore, and getInstance refuses to work before that. Each
 * instance method forwards to the core. Some static helpers turn failures into empty strings, null
 * or false instead of throwing.
 */
package com.drarezo.muc.api;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;

import com.drarezo.http.error.McHttpException;
import com.drarezo.http.result.Result;
import com.drarezo.muc.api.callback.MucAuthListener;
import com.drarezo.muc.api.callback.MucLoginCallback;
import com.drarezo.muc.api.callback.MucPwdInvalidListener;
import com.drarezo.muc.api.callback.MucUserInfoCallback;
import com.drarezo.muc.api.error.MucAuthException;
import com.drarezo.muc.api.model.LoginInfo;
import com.drarezo.muc.api.model.UploadPhotoInfo;
import com.drarezo.muc.api.model.UserDetail;
import com.drarezo.muc.api.model.UserInfo;
import com.drarezo.muc.core.MucCoreImpl;
import com.drarezo.muc.core.MucRepository;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.Collection;

/**
 * <p>
 * Mc Core Sdk
 */
public class MucSdk implements MucCore {

    /**
     * volatile so the double-checked locking in init publishes a fully built instance to other
     * threads.
     */
    private volatile static MucSdk INSTANCE;

    private final MucCore mMucCoreImpl;

    /**
     * Keeps the application context so the core never holds on to a short-lived Activity or
     * Service context.
     */
    private MucSdk(Context ctx, MucOption option) {
        mMucCoreImpl = new MucCoreImpl(ctx.getApplicationContext(), option);
    }

    /**
     * Only the first call has effect; later calls, even with a different option, are ignored, and
     * the migration runs once, right after the instance exists.
     */
    public static void init(Context ctx, MucOption option) {
        if (INSTANCE == null) {
            synchronized (MucSdk.class) {
                if (INSTANCE == null) {
                    INSTANCE = new MucSdk(ctx, option);
                    MucRepository.migrateToKvStore(ctx);
                }
            }
        }
    }

    /**
     * Throws IllegalStateException before init, so each helper below that goes through it also
     * needs init first.
     */
    public static MucSdk getInstance() {
        if (INSTANCE == null) {
            throw new IllegalStateException("must invoke init first");
        }
        return INSTANCE;
    }

    /**
     * Turns auth events into a password-invalid signal. Only a failed login whose error is an
     * McHttpException with code 61018 reaches the listener, as the string "61018" plus the
     * localized message; success and logout are ignored.
     */
    public static void regPwdInvalid(final MucPwdInvalidListener listener, Lifecycle lifecycle) {
        MucAuthListener authListener = new MucAuthListener() {

            @Override
            public void onLoginSuccess(LoginInfo loginInfo) {

            }

            @Override
            public void onLoginFail(Throwable e) {
                if (listener != null && e instanceof McHttpException) {
                    if (((McHttpException) e).getErrorCode() == 61018) {
                        listener.onResult(String.valueOf(((McHttpException) e).getErrorCode()), e.getLocalizedMessage());
                    }
                }
            }

            @Override
            public void onLogout() {

            }
        };
        // With a lifecycle, the wrapper is also registered as its observer; without one, it is
        // only added to the core's listener collection.
        if (lifecycle != null) {
            lifecycle.addObserver(authListener);
        }
        getInstance().getAuthListener().add(authListener);
    }

    public static void regAuthCallback(MucAuthListener callback, Lifecycle lifecycle) {
        if (lifecycle != null) {
            lifecycle.addObserver(callback);
        }
        getInstance().getAuthListener().add(callback);
    }

    /**
     * Returns an empty string, never null, when the token is null or empty or when any exception
     * is thrown, including before init.
     */
    public static String accessToken() {
        try {
            String token = getInstance().getLoginInfo().getAccessToken();
            if (!TextUtils.isEmpty(token)) {
                return token;
            }
        } catch (Exception e) {
            return "";
        }
        return "";
    }


    /**
     * True only when the stored password is non-empty and getLoginInfo returns without throwing;
     * its result is discarded, so the call serves only as a check.
     */
    public static boolean canLogin() {
        try {
            if (TextUtils.isEmpty(getInstance().mMucCoreImpl.lastPassword())) {
                return false;
            }
            getInstance().mMucCoreImpl.getLoginInfo();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * From here to idmToken, each method forwards unchanged to the core implementation.
     */
    @Override
    public void pwdLogin(String account, String pwd, MucLoginCallback callback) {
        mMucCoreImpl.pwdLogin(account, pwd, callback);
    }

    @Override
    public Observable<Result<LoginInfo>> pwdLogin(String account, String pwd) {
        return mMucCoreImpl.pwdLogin(account, pwd);
    }

    @Override
    public LoginInfo getLoginInfo() {
        return mMucCoreImpl.getLoginInfo();
    }

    @Override
    public Collection<MucAuthListener> getAuthListener() {
        return mMucCoreImpl.getAuthListener();
    }

    @Override
    public Context getContext() {
        return mMucCoreImpl.getContext();
    }

    @Override
    public String lastAccount() {
        return mMucCoreImpl.lastAccount();
    }

    @Override
    public void autoLogin(MucLoginCallback callback) {
        mMucCoreImpl.autoLogin(callback);
    }

    @Override
    public Observable<Result<LoginInfo>> autoLogin() {
        return mMucCoreImpl.autoLogin();
    }

    @Override
    public Observable<Result<LoginInfo>> renewAccessToken() {
        return mMucCoreImpl.renewAccessToken();
    }

    @Override
    public Observable<Result<UploadPhotoInfo>> uploadPhoto(String base64, String fileName) {
        return mMucCoreImpl.uploadPhoto(base64, fileName);
    }

    @Override
    public void logout() {
        mMucCoreImpl.logout();
    }

    @Override
    public Disposable getUserInfo(MucUserInfoCallback callback) {
        return mMucCoreImpl.getUserInfo(callback);
    }

    @Override
    public UserDetail getUserInfo() {
        return mMucCoreImpl.getUserInfo();
    }

    @Override
    public MucOption getOption() {
        return mMucCoreImpl.getOption();
    }

    @Override
    public String lastPassword() {
        return mMucCoreImpl.lastPassword();
    }

    @Override
    public Observable<Boolean> updateSignature(String signature) {
        return mMucCoreImpl.updateSignature(signature);
    }

    @Override
    public void updateIdmToken() {
        mMucCoreImpl.updateIdmToken();
    }

    @Override
    public String idmToken() {
        return mMucCoreImpl.idmToken();
    }

    /**
     * Null when no user is logged in.
     */
    public static UserInfo curUserInfo() {
        // Only MucAuthException is caught, so calling this before init still throws
        // IllegalStateException.
        try {
            return getInstance().getLoginInfo().getUserInfo();
        } catch (MucAuthException e) {
            return null;
        }
    }

    /**
     * Reads the key from the option given at init.
     */
    public static String appKey() {
        return getInstance().getOption().appKey;
    }

    /**
     * The repository's stored emp id wins over the current login info, so a value can come back
     * even when no login info is available. The result is "" when the stored id is empty and
     * getLoginInfo throws MucAuthException.
     */
    public static String empId() {
        String empId = MucRepository.lastEmpId();
        if (!TextUtils.isEmpty(empId)) {
            return empId;
        }
        try {
            return getInstance().getLoginInfo().getUserInfo().getEmpId();
        } catch (MucAuthException e) {
            return "";
        }
    }

    /**
     * Same order as empId: the stored uid first, then the login info, then "".
     */
    public static String uid() {
        String uid = MucRepository.lastUid();
        if (!TextUtils.isEmpty(uid)) {
            return uid;
        }
        try {
            return getInstance().getLoginInfo().getUserInfo().getUid();
        } catch (MucAuthException e) {
            return "";
        }
    }

    /**
     * Calls the core's static method directly, without going through the instance.
     */
    public static void clearLoginInfo() {
        MucCoreImpl.clearLoginInfo();
    }
}
