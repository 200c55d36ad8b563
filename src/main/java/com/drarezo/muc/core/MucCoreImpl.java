/*
 * Handles account login and session upkeep for the SDK. It builds signed parameter maps, sends
 * them through a REST client that is built on first use, checks and caches the returned LoginInfo,
 * and passes login events to the registered auth listeners. Password login and auto login share
 * one login observable: it reuses the cached LoginInfo until the current time passes its local
 * create date, and otherwise makes a blocking call on the IO scheduler. Other methods upload
 * photos, fetch user details, update the signature and refresh an IDM single sign-on token,
 * keeping persistent values in MucRepository.
 */
package com.drarezo.muc.core;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.drarezo.aop.DataRangers;
import com.drarezo.datatrace.TraceReport;
import com.drarezo.http.core.HttpClientFactory;
import com.drarezo.http.core.McSign;
import com.drarezo.http.core.OkHttpClientFactory;
import com.drarezo.http.error.McHttpException;
import com.drarezo.http.interceptor.McLanguageInterceptor;
import com.drarezo.http.result.Result;
import com.drarezo.http.rx.McFunction;
import com.drarezo.http.rx.McObserver;
import com.drarezo.log.MLog;
import com.drarezo.muc.api.MucCore;
import com.drarezo.muc.api.MucOption;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.muc.api.callback.MucAuthListener;
import com.drarezo.muc.api.callback.MucLoginCallback;
import com.drarezo.muc.api.callback.MucUserInfoCallback;
import com.drarezo.muc.api.error.MucAuthException;
import com.drarezo.muc.api.interceptor.MucRestInterceptor;
import com.drarezo.muc.api.model.IdmInfo;
import com.drarezo.muc.api.model.LoginInfo;
import com.drarezo.muc.api.model.UploadPhotoInfo;
import com.drarezo.muc.api.model.UserDetail;
import com.drarezo.muc.api.rest.MucRestClient;
import com.drarezo.util.AlgorithmUtils;
import com.drarezo.util.AppUtils;
import com.drarezo.util.DeviceUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.commons.io.FileUtils;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Response;

public class MucCoreImpl implements MucCore {
    private final Context mContext;
    private final MucOption mOption;
    /**
     * Volatile because it is written inside the login observable on an IO thread and read from
     * caller threads; it holds the last LoginInfo that passed validation, or null after logout.
     */
    private volatile LoginInfo loginInfo;
    /**
     * Minimum gap between IDM refreshes: 7 × 60 × 60 × 1000 = 25,200,000 ms, which is seven hours.
     */
    private static final long IDM_TOKEN_TIMEOUT = 7 * 60 * 60 * 1000;
    /**
     * Start time of the last IDM refresh attempt; 0 means none is pending, so the next
     * updateIdmToken call proceeds at once.
     */
    private long idmUpdateTime = 0;
    private MucRestClient mucRestClient;
    /**
     * Copy-on-write, so handlerListener can iterate it on the listener scheduler while listeners
     * are added from other threads.
     */
    private final List<MucAuthListener> mListeners = new CopyOnWriteArrayList<>();

    public MucCoreImpl(Context context, MucOption mOption) {
        this.mContext = context;
        this.mOption = mOption;
        // CoreAuthListener is registered first, so it is the first listener zipped in
        // handlerListener.
        mListeners.add(new CoreAuthListener());
    }

    @Override
    public Observable<Result<LoginInfo>> autoLogin() {
        // Auto login sends the stored auto password with passwordType 1, so listeners get
        // onStartLogin(true).
        Map<String, String> params = packAutoParams();
        return setHandlerListener(params, login(params));
    }

    @Override
    public Observable<Result<LoginInfo>> renewAccessToken() {
        // Same request as autoLogin, but without setHandlerListener, so a token renewal fires no
        // listener events.
        Map<String, String> params = packAutoParams();
        return login(params);
    }

    @Override
    public Observable<Result<UploadPhotoInfo>> uploadPhoto(String fileType, String filePath) {
        File file = new File(filePath);
        // the file is read before the request starts: a body failing half-sent leaves its pooled connection out of step
        return Observable.fromCallable(() ->
                RequestBody.create(MediaType.parse("multipart/form-data"), FileUtils.readFileToByteArray(file)))
                .map(requestFile -> MultipartBody.Part.createFormData("file", file.getName(), requestFile))
                .concatMap(body -> provideMucRestClient(mContext).uploadPhoto(body));
    }

    @Override
    public void autoLogin(final MucLoginCallback mucLoginCallback) {
        Map<String, String> params = packAutoParams();
        login(params, mucLoginCallback);
    }

    @Override
    public Observable<Result<LoginInfo>> pwdLogin(String userName, String password) {
        // Account and password are stored when the stream is subscribed, not when this method is
        // called. The stored account keeps its original case, but the request uses the lowercased
        // form.
        return Observable.just(userName).map(s -> {
            MucRepository.storeLastAccount(userName);
            MucRepository.storePassword(password);
            return s;
        }).map(account -> packLoginParams(account.toLowerCase(),password)).concatMap(map -> setHandlerListener(map, login(map)));
    }

    @Override
    public void pwdLogin(String userName,String password, MucLoginCallback mucLoginCallback) {
        // Unlike the Observable variant, this stores the credentials immediately, before any
        // request is made.
        MucRepository.storeLastAccount(userName);
        MucRepository.storePassword(password);
        login(packLoginParams(userName.toLowerCase(),password), mucLoginCallback);
    }

    @DataRangers
    private void login(Map<String, String> params, final MucLoginCallback mucLoginCallback) {
        // Subscribing starts the request. Listener events come from setHandlerListener, and the
        // optional callback gets the data or the error through McObserver.
        setHandlerListener(params, login(params)).subscribe(new McObserver<Result<LoginInfo>>(mContext) {
            @Override
            public void onSuccess(Result<LoginInfo> result) {
                if (mucLoginCallback != null) {
                    mucLoginCallback.success(result.getData());
                }
            }

            @Override
            public void onFailed(Throwable e) {
                if (mucLoginCallback != null) {
                    mucLoginCallback.error(e);
                }
            }

            @Override
            public void report(Context context, Throwable e) {
                // Failures are only logged here; the callback has already received them in
                // onFailed.
                MLog.e(e);
            }
        });

    }

    @DataRangers
    private Observable<Result<LoginInfo>> login(Map<String, String> params) {
        return Observable.<Result<LoginInfo>>create(emitter -> {
            long now = System.currentTimeMillis();
            // The lock is on the class, not the instance, so logins from every instance run one at
            // a time. A login that waits here can then find the LoginInfo the previous one cached
            // and skip the network.
            synchronized (MucCoreImpl.class) {
                // The cache is reused only while the current time is at or before
                // getLocalCreateDate(). For example, if that value is 1000 and now is 999, the
                // cached data is emitted with code 0.
                if (loginInfo != null && now <= loginInfo.getLocalCreateDate()) {
                    MLog.i("muc has already login");
                    Result<LoginInfo> body = new Result<>();
                    body.setCode(0);
                    body.setData(loginInfo);
                    emitter.onNext(body);
                } else {
                    // This is a blocking execute, which is why the observable below subscribes on
                    // Schedulers.io().
                    Response<Result<LoginInfo>> response = getLoginResponse(params);
                    if (response.isSuccessful()) {
                        Result<LoginInfo> body = response.body();
                        if (body == null) {
                            emitter.onError(new IllegalStateException("login response is null"));
                        } else {
                            // A server-side failure (isSuccess false) is not an error here: it
                            // still goes out through onNext without touching the cache, and
                            // onLoginResult reports it to listeners as an McHttpException.
                            if (body.isSuccess()) {
                                //校验token等
                                IllegalStateException error = null;
                                // Data, user info, empId and the access token must all be present.
                                // The first missing one becomes the error, and the cached
                                // loginInfo keeps its previous value.
                                if (body.getData() == null) {
                                    error = new IllegalStateException("getUserInfo is null");
                                } else if (body.getData().getUserInfo() == null) {
                                    error = new IllegalStateException("getUserInfo is null");
                                } else if (body.getData().getUserInfo().getEmpId() == null) {
                                    error = new IllegalStateException("empId is null");
                                } else if (body.getData().getAccessToken() == null) {
                                    error = new IllegalStateException("accessToken is null");
                                }
                                if (error != null) {
                                    emitter.onError(error);
                                    return;
                                }
                                loginInfo = body.getData();
                            }
                            MLog.i("muc result.isSuccess():" + body.isSuccess());
                            emitter.onNext(body);

                        }
                    } else {
                        // A non-2xx HTTP status becomes an HttpException that wraps the raw
                        // response.
                        emitter.onError(new HttpException(response));
                    }
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .concatMap(new McFunction<Result<LoginInfo>, Observable<Result<LoginInfo>>>(mContext));
    }

    private Observable<Result<LoginInfo>> setHandlerListener(Map<String, String> params, Observable<Result<LoginInfo>> loginObservable) {
        // Each hook calls handlerListener, which schedules the listener calls and returns at once.
        // doOnSubscribe fires onStartLogin, map fires success or failure without changing the
        // value, and doOnError fires onLoginFail for thrown errors.
        return loginObservable.doOnError(error -> handlerListener(error, this::onLoginError))
                .doOnSubscribe(s -> handlerListener(params, this::onLoginStart))
                .map(loginInfoResult -> handlerListener(loginInfoResult, this::onLoginResult));

    }

    private Response<Result<LoginInfo>> getLoginResponse(Map<String, String> params) throws IOException {
        return provideMucRestClient(mContext).loginCall(params).execute();
    }

    private MucAuthListener onLoginStart(Map<String, String> params, MucAuthListener mucAuthListener) {
        try {
            // The flag is true unless passwordType is "0". Password login sends "0" and gets
            // false; auto login sends "1" and gets true.
            mucAuthListener.onStartLogin(!(TextUtils.equals(params.get("passwordType"), "0")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mucAuthListener;
    }

    private MucAuthListener onLoginError(Throwable throwable, MucAuthListener mucAuthListener) {
        try {
            mucAuthListener.onLoginFail(throwable);
        } catch (Exception e) {
            MLog.e("onLoginError:" + e.getMessage());
        }
        return mucAuthListener;
    }

    private MucAuthListener onLoginResult(Result<LoginInfo> loginInfoResult, MucAuthListener mucAuthListener) {
        try {
            MLog.i("muc onLoginResult:" + loginInfoResult.isSuccess());
            if (loginInfoResult.isSuccess()) {
                mucAuthListener.onLoginSuccess(loginInfoResult.getData());
            } else {
                mucAuthListener.onLoginFail(new McHttpException(loginInfoResult.getCode(), loginInfoResult.getMsg()));
            }
        } catch (Throwable e) {
            MLog.e(e);
        }
        return mucAuthListener;
    }

    /**
     * Built once and then cached. Interceptors from the option are added as application
     * interceptors, and MucRestInterceptor and then McLanguageInterceptor as network interceptors.
     * Changes made to the option afterwards are not seen.
     */
    private MucRestClient provideMucRestClient(Context context) {
        if (mucRestClient == null) {
            String baseUrl = mOption.host;
            OkHttpClient.Builder okHttpClientBuilder = OkHttpClientFactory.getBuilder();
            if (mOption.interceptors != null) {
                for (Interceptor interceptor : mOption.interceptors) {
                    okHttpClientBuilder.addInterceptor(interceptor);
                }
            }
            okHttpClientBuilder.addNetworkInterceptor(new MucRestInterceptor()).addNetworkInterceptor(new McLanguageInterceptor(context));
            mucRestClient = new HttpClientFactory.Builder().okHttpClientBuilder(okHttpClientBuilder).url(baseUrl).build(MucRestClient.class);
        }
        return mucRestClient;
    }

    public LoginInfo getLoginInfo() {
        // Falls back to the last persisted LoginInfo and caches it in memory. If neither exists,
        // it throws MucAuthException instead of returning null.
        if (loginInfo == null) {
            loginInfo = MucRepository.lastLoginInfo();
        }
        if (loginInfo == null) {
            throw new MucAuthException("loginInfo == null");
        }
        return loginInfo;
    }

    public String lastAccount() {
        return MucRepository.lastAccount();
    }

    /**
     * Static: clears only the persisted login info, not this instance's in-memory loginInfo.
     */
    public static void clearLoginInfo() {
        MucRepository.clearLoginInfo();
    }

    public void logout() {
        // Clears only in-memory state. Resetting idmUpdateTime lets the next login refresh the IDM
        // token at once, and the onLogout listeners come from MucSdk's instance.
        loginInfo = null;
        idmUpdateTime = 0;
        for (MucAuthListener listener : MucSdk.getInstance().getAuthListener()) {
            listener.onLogout();
        }
    }

    public UserDetail getUserInfo() {
        return MucRepository.userInfo();
    }

    @Override
    public Disposable getUserInfo(MucUserInfoCallback mucUserInfoCallback) {
        McObserver<Result<UserDetail>> resultMcObserver = new McObserver<Result<UserDetail>>(mContext) {
            @Override
            public void onSuccess(Result<UserDetail> result) {
                // User details are stored only when a callback was given and the data is non-null.
                if (mucUserInfoCallback != null && result.getData() != null) {
                    MucRepository.storeUserInfo(result.getData());
                    mucUserInfoCallback.success(result.getData());
                }
            }

            @Override
            public void onFailed(Throwable e) {
                if (mucUserInfoCallback != null) {
                    mucUserInfoCallback.error(e);
                }
            }

        };
        provideMucRestClient(mContext)
                .userInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resultMcObserver);
        // The observer itself is returned as the Disposable, so the caller can cancel the request;
        // results arrive on the main thread.
        return resultMcObserver;
    }

    public MucOption getOption() {
        return mOption;
    }

    @Override
    public String lastPassword() {
        return MucRepository.lastPassword();
    }

    @Override
    public Observable<Boolean> updateSignature(String signature) {
        Map<String, String> map = new HashMap<>(1);
        map.put("signature", signature);
        // Emits true only when the server result reports success; transport errors go through
        // onError.
        return provideMucRestClient(mContext).updateSignature(map).map(Result::isSuccess);
    }

    @Override
    public void updateIdmToken() {
        if (MucSdk.canLogin()) {
            long now = System.currentTimeMillis();
            // Throttle: with idmUpdateTime at 0, any current time passes. After a refresh starts
            // at time T, calls before T + 25,200,000 ms are skipped.
            if ((now - idmUpdateTime) >= IDM_TOKEN_TIMEOUT) {
                // The time is set before the request, so calls made while it is still running are
                // skipped too.
                idmUpdateTime = now;
                update4AToken();
                provideMucRestClient(mContext).getIDMSingleSignOnInfo(packIdmParams())
                        .doOnNext(result -> {
                            // A server failure is thrown from doOnNext, which sends it to onFailed
                            // and resets the throttle.
                            if (!result.isSuccess()) {
                                throw new McHttpException(result.getCode(), result.getMsg());
                            }
                            IdmInfo info = result.getData();
                            if (!TextUtils.isEmpty(info.getSiamtgt())) {
                                // The IDM info is persisted before the cookie is set, so
                                // idmToken() returns the value even if the reflective call throws.
                                MucRepository.storeIdmInfo(new Gson().toJson(info));
                                // Set the SIAMTGT cookie through reflection
                                Class.forName("com.drarezo.hybird.CookieExtBean")
                                        .getMethod("setCookie", String.class, String.class)
                                        .invoke(null,"SIAMTGT",info.getSiamtgt());
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .subscribe(new McObserver<Result<IdmInfo>>(mContext) {
                            @Override
                            public void onSuccess(Result<IdmInfo> infoResult) throws Exception {
                            }

                            @Override
                            public void onFailed(Throwable e) {
                                // Resetting to 0 lets the next updateIdmToken call retry at once
                                // instead of waiting seven hours.
                                idmUpdateTime = 0;
                            }
                        });
            }
        }
    }

    @Override
    public String idmToken() {
        IdmInfo info = MucRepository.lastIdmInfo();
        // Returns an empty string, never null, when no IDM info has been stored.
        return info != null ? info.getSiamtgt() : "";
    }

    @Override
    public Collection<MucAuthListener> getAuthListener() {
        return mListeners;
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    private <T> T handlerListener(T t, BiFunction<T, MucAuthListener, MucAuthListener> biFunction) {
        // The infinite repeat of t is zipped with the finite listener collection, so zip ends
        // after one biFunction call per listener. The calls run on the option's listener
        // scheduler, and t is returned without waiting for them.
        Observable.just(t).repeat()
                .subscribeOn(MucSdk.getInstance().getOption().getListenerScheduler())
                .zipWith(getAuthListener(), biFunction).doOnError(MLog::e).subscribe();
        return t;
    }

    private Map<String, String> packIdmParams() {
        // A TreeMap keeps the keys sorted, so McSign always sees them in the same order: account,
        // appKey, password.
        Map<String, String> params = new TreeMap<>(String::compareTo);
        params.put("account", MucRepository.lastAccount());
        params.put("password", MucRepository.lastPassword());
        params.put("appKey", mOption.appKey);
        String sign = McSign.sign(params);
        // sign is added after signing, so it is not part of the signed content.
        params.put("sign", sign);
        return params;
    }

    private Map<String, String> packAutoParams() {
        // Reports the log_automatic trace event on every auto-login or renewal parameter build.
        TraceReport.report("log_automatic", null);
        Map<String, String> params = new TreeMap<>(String::compareTo);
        params.put("account", MucRepository.lastAccount());
        // The stored auto password is sent as is with encrypt false; packLoginParams instead
        // DES-encrypts the typed password with the appKey and sets encrypt true.
        params.put("password", MucRepository.lastAutoPassword());
        params.put("appName", DeviceUtils.getApplicationName(mContext));
        params.put("appKey", mOption.appKey);
        params.put("appVersion", AppUtils.getVersionName(mContext));
        params.put("platform", String.valueOf(2));
        params.put("osVersion", Build.VERSION.RELEASE);
        params.put("deviceId", DeviceUtils.getAndroidID(mContext));
        params.put("deviceName", Build.MODEL);
        params.put("passwordType", String.valueOf(1));
        params.put("encrypt", String.valueOf(false));
        params.put("createTokenPwd", String.valueOf(true));
        String sign = McSign.sign(params);
        params.put("sign", sign);
        return params;
    }

    private Map<String, String> packLoginParams(String userName,String password) {
        Map<String, String> params = new TreeMap<>(String::compareTo);
        params.put("account", userName);
        // The password is encrypted with the appKey as the key before signing, so the signature
        // covers the encrypted value.
        params.put("password", AlgorithmUtils.DES.encryptString(mOption.appKey, password));
        params.put("appName", DeviceUtils.getApplicationName(mContext));
        params.put("appKey", mOption.appKey);
        params.put("appVersion", AppUtils.getVersionName(mContext));
        params.put("platform", String.valueOf(2));
        params.put("osVersion", Build.VERSION.RELEASE);
        params.put("deviceId", DeviceUtils.getAndroidID(mContext));
        params.put("deviceName", Build.MODEL);
        params.put("passwordType", String.valueOf(0));
        params.put("encrypt", String.valueOf(true));
        params.put("createTokenPwd", String.valueOf(true));
        String sign = McSign.sign(params);
        params.put("sign", sign);
        return params;
    }
    private void update4AToken(){
    }

}
