/*
 * Acts as a single entry point that picks one push channel at startup and forwards registration,
 * alias and tag calls to it. initContext must run first: it loads the cached token, builds a
 * Retrofit client whose interceptor adds Basic auth and JSON headers, and loads by reflection an
 * FCM client, one primary client and, in the main process only, an IM client. register decides
 * which client receives the registration and records that client's name as the model. When no
 * client fits, it calls bind, which posts the account, token, model, language, icon and channel id
 * straight to the server and reports the result through UnifiedPushDispatcher.
 */
package com.drarezo.push.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.drarezo.push.R;
import com.drarezo.util.ProcessUtils;
import com.drarezo.util.RomUtils;

import log.Logger;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class UnifiedPush implements IPushClient {

    private static final String PREF_NAME = "push_pref";
    private static final String PREF_TOKEN = "pushToken";
    private String mLang = null;
    private Context mContext;
    private IPushClient mIPushClient;
    private IPushClient mFcmPushClient;
    private IPushClient mImPushClient;
    private PushRestClient mPushRestClient;
    /**
     * Mirrors the value stored under PREF_TOKEN: it is loaded in initContext and replaced whenever
     * bind receives a non-empty token.
     */
    String mToken = null;
    private PushConfig mConfig;
    /**
     * Set by initContext; bind returns early while this is false, because mConfig and
     * mPushRestClient would still be null.
     */
    private boolean mInitialized = false;

    private static volatile UnifiedPush INSTANCE;

    /**
     * Double-checked locking; INSTANCE is volatile so other threads never see a half-built object.
     */
    public static UnifiedPush getInstance() {
        if (INSTANCE == null) {
            synchronized (UnifiedPush.class) {
                if (INSTANCE == null) {
                    INSTANCE = new UnifiedPush();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Works on the singleton. A non-empty token is cached first, so spare3 then holds that same
     * token. A null or empty token is sent as "", and the cached one goes in cur_token instead.
     * Example: bind("abc") followed later by bind(null) sends token "" with cur_token "abc".
     */
    public static void bind(final String token) {
        if (!getInstance().mInitialized) {
            Logger.e("UnifiedPush", "bind before init");
            return;
        }
        if (!TextUtils.isEmpty(token)) {
            getInstance().cacheToken(token);
        }
        PushBindRequest.BindData bindData = new PushBindRequest.BindData(getInstance().mConfig.getAccount()
                , token == null ? "" : token, getInstance().mConfig.getModel(), getInstance().mLang);
        bindData.spare2 = getInstance().mConfig.getIcon();
        bindData.spare1 = getInstance().mConfig.getChannelId();
        bindData.spare3 = getInstance().getToken();
        PushBindRequest.Android androidInfo = new PushBindRequest.Android(bindData.token, bindData.model);
        androidInfo.setChannel_id(bindData.spare1);
        androidInfo.setIcon(bindData.spare2);
        CharSequence currentToken = androidInfo.getToken();
        //没有 token 时带上缓存的 token
        if (currentToken == null || currentToken.length() == 0) {
            androidInfo.setCur_token(bindData.spare3);
        }
        // Runs asynchronously. Both outcomes dispatch command 2028: status 200 for any HTTP
        // response, including error codes, and 400 when the call itself fails.
        getInstance().mPushRestClient.bind(new PushBindRequest(bindData.alias, bindData.lang, androidInfo)).enqueue(new Callback<PushResult>() {
            @Override
            public void onResponse(Call<PushResult> call, Response<PushResult> response) {
                Logger.i("UnifiedPush", response.message());
                UnifiedPushDispatcher.INSTANCE.dispatchCommandResult(getInstance().mContext, 2028, 200, token, response.toString(), null);
            }

            @Override
            public void onFailure(Call<PushResult> call, Throwable t) {
                Logger.e("UnifiedPush", "bind error", t);
                UnifiedPushDispatcher.INSTANCE.dispatchCommandResult(getInstance().mContext, 2028, 400, token, null, t.getMessage());
            }
        });
    }

    @Override
    public final void initContext(Context context, final PushConfig config) {
        mInitialized = true;
        // The application context is kept so that the long-lived singleton does not hold on to an
        // Activity.
        mContext = context.getApplicationContext();
        mConfig = config;
        final SharedPreferences sp = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        mToken = sp.getString(PREF_TOKEN, null);
        // A builder supplied by the caller is reused so its settings apply, and the auth
        // interceptor is added on top of it.
        OkHttpClient.Builder builder = config.getOkHttpClientBuilder();
        if (builder == null) {
            builder = new OkHttpClient.Builder();
        }
        builder.addInterceptor(new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                // Credentials are read from mConfig on every request. NO_WRAP keeps the Base64
                // text of "appKey:secret" on one line, so the header gets no newline.
                Request.Builder builder = request.newBuilder().addHeader("Authorization",
                        "Basic " + Base64.encodeToString((mConfig.getAppKey() + ":" + mConfig.getSecret()).getBytes(), Base64.NO_WRAP))
                        .addHeader("Content-Type", "application/json");
                return chain.proceed(builder.build());
            }
        });
        mPushRestClient = new Retrofit.Builder()
                .baseUrl(config.getUrl())
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(PushRestClient.class);
        Class<?> baseClientClass = null;
        // Loaded by reflection so the FCM module stays optional; a missing class is only logged.
        try {
            mFcmPushClient = (IPushClient) Class.forName("com.drarezo.push.fcm.FcmPushClient").newInstance();
            mFcmPushClient.initContext(mContext, config);
        } catch (ClassNotFoundException e) {
            Logger.e("UnifiedPush", "com.drarezo.push.fcm.FcmPushClient not found");
        } catch (Throwable t) {
            Logger.e("UnifiedPush", "im push initContext error", t);
        }
        // Primary client priority: Ali, then JPush, then a vendor client chosen by ROM. The first
        // class found wins.
        try {
            baseClientClass = Class.forName("com.drarezo.push.ali.AliPushClient");
        } catch (ClassNotFoundException e) {
            Logger.e("UnifiedPush", "com.drarezo.push.ali.AliPushClient not found");
        }
        if (baseClientClass == null) {
            try {
                baseClientClass = Class.forName("com.drarezo.push.jpush.JPushClient");
            } catch (ClassNotFoundException e) {
                Logger.e("UnifiedPush", "com.drarezo.push.jpush.JPushClient not found");
            }
        }
        if (baseClientClass == null) {
            try {
                if (RomUtils.isEmuiRom()) {
                    baseClientClass = Class.forName("com.drarezo.push.hms.HmsPushClient");
                } else if (RomUtils.isXiaomi()) {
                    baseClientClass = Class.forName("com.drarezo.push.xiaomi.XiaomiPushClient");
                } else if (RomUtils.isVivoRom()) {
                    baseClientClass = Class.forName("com.drarezo.push.vivo.VivoPushClient");
                } else if (RomUtils.isOppoRom()) {
                    baseClientClass = Class.forName("com.drarezo.push.oppo.OppoPushClient");
                } else {
                    // On any other ROM the class name comes from a string resource; an empty name
                    // leaves no primary client.
                    String name = context.getString(R.string.default_oem_client);
                    if (!TextUtils.isEmpty(name)) {
                        baseClientClass = Class.forName(name);
                    }
                }
            } catch (ClassNotFoundException e) {
                Logger.e("UnifiedPush", "oem push client not found");
            }
        }
        if (baseClientClass != null) {
            try {
                mIPushClient = (IPushClient) baseClientClass.newInstance();
                mIPushClient.initContext(mContext, config);
            } catch (Throwable t) {
                Logger.e("UnifiedPush", "im push initContext error", t);
            }
        }
        // The IM client starts only when the current process name equals the package name, which
        // is the main process.
        if (mContext.getPackageName().equals(ProcessUtils.getProcessName(android.os.Process.myPid()))) {
            try {
                mImPushClient = (IPushClient) Class.forName("com.drarezo.push.im.ImPushClient").newInstance();
                mImPushClient.initContext(mContext, config);
            } catch (Throwable t) {
                Logger.e("UnifiedPush", "initContext error:" + t.getMessage());
            }
        }
    }

    @Override
    public final void register(String account, String token, String lang) {
        mLang = lang;
        mConfig.setAccount(account);
        mConfig.setImToken(token);

        if (mIPushClient == null) {
            if (mFcmPushClient != null && mFcmPushClient.isSupport(mContext)) {
                mConfig.setModel(mFcmPushClient.getName());
                mFcmPushClient.register(account, token, lang);
            } else {
                mConfig.setModel(getName());
                // With no usable channel, the model is "OTHER" and the server binding is made with
                // an empty token.
                bind(null);//没有可用推送通道时直接向服务端绑定
            }
        } else {
            if (mIPushClient.isOem()) {
                //厂商通道时
                if (mFcmPushClient != null && mFcmPushClient.isSupport(mContext)) {
                    mConfig.setModel(mFcmPushClient.getName());
                    mFcmPushClient.register(account, token, lang);
                } else {
                    mConfig.setModel(mIPushClient.getName());
                    mIPushClient.register(account, token, lang);
                }
            } else {
                //三方通道时
                mConfig.setModel(mIPushClient.getName());
                mIPushClient.register(account, token, lang);
            }
        }

        // The IM client registers in addition to whichever channel was chosen above.
        if (mImPushClient != null) mImPushClient.register(account, token, lang);
    }

    @Override
    public final void unRegister() {
        if (mIPushClient != null) {
            mIPushClient.unRegister();
        } else {
            if (mFcmPushClient != null && mFcmPushClient.isSupport(mContext)) {
                mFcmPushClient.unRegister();
            } else {
                bind(null);
            }
        }
        if (mImPushClient != null) mImPushClient.unRegister();
        // Removes the persisted token, so the next initContext starts with mToken null.
        mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().remove(PREF_TOKEN).apply();
    }

    @Override
    public final void bindAlias(String alias) {
        // Alias and tag operations reach only the primary client; they do nothing when none was
        // loaded.
        if (mIPushClient != null) mIPushClient.bindAlias(alias);
    }

    @Override
    public final void unBindAlias(String alias) {
        if (mIPushClient != null) mIPushClient.unBindAlias(alias);
    }

    @Override
    public final void addTag(String tag) {
        if (mIPushClient != null) mIPushClient.addTag(tag);
    }

    @Override
    public final void deleteTag(String tag) {
        if (mIPushClient != null) mIPushClient.deleteTag(tag);
    }

    @Override
    public final String getAccount() {
        return mConfig.getAccount();
    }

    @Override
    public final String getToken() {
        return mToken;
    }

    /**
     * apply writes to disk asynchronously, while mToken is updated immediately.
     */
    private void cacheToken(String token) {
        mToken = token;
        SharedPreferences sp = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        sp.edit().putString(PREF_TOKEN, mToken).apply();
    }

    @Override
    public final String getName() {
        // Reported as the model when no push channel is available.
        return "OTHER";
    }

    @Override
    public final boolean isOem() {
        return false;
    }

    @Override
    public final boolean isSupport(Context context) {
        return true;
    }
}
