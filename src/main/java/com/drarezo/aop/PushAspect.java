/*
 * Routes PushUtil's calls to the UnifiedPush client: after init it configures the client from
 * build settings, after register and unregister it registers or removes the user, and getPushToken
 * is replaced outright. The single instance is made in the static block; if that fails, aspectOf
 * throws with the stored cause.
 */
package com.drarezo.aop;

import android.content.Context;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.notification.V5NotificationHelper;
import com.drarezo.push.core.PushConfig;
import com.drarezo.push.core.UnifiedPush;
import com.drarezo.util.BuildConfigHelper;
import com.drarezo.util.LocaleHelper;

import okhttp3.OkHttpClient;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

@Aspect
public class PushAspect {
    private static Throwable initFailureCause;
    public static PushAspect ajc$perSingletonInstance = null;

    static {
        try {
            postClinit();
        } catch (Throwable th) {
            initFailureCause = th;
        }
    }

    private static void postClinit() {
        ajc$perSingletonInstance = new PushAspect();
    }

    public static PushAspect aspectOf() {
        PushAspect pushAspect = ajc$perSingletonInstance;
        if (pushAspect != null) {
            return pushAspect;
        }
        throw new NoAspectBoundException("com.drarezo.aop.PushAspect", initFailureCause);
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

    @After("execution(* com.drarezo.util.PushUtil.init(..))")
    public void init(JoinPoint joinPoint) {
        // The first argument of PushUtil.init must be a Context; any other type throws
        // ClassCastException.
        Context context = (Context) joinPoint.getArgs()[0];
        // Takes the push URL, secret and app key from BuildConfigHelper, adds an OkHttp builder
        // with Stetho's network interceptor, and sets the message notification channel id.
        UnifiedPush.getInstance().initContext(context, new PushConfig.Builder().setUrl(BuildConfigHelper.pushApi()).setSecret(BuildConfigHelper.pushSecret()).setAppKey(BuildConfigHelper.appKey()).setOkHttpClientBuilder(new OkHttpClient.Builder().addNetworkInterceptor(new StethoInterceptor())).setChannelId(V5NotificationHelper.getMsgChannelId(context)).build());
    }

    @After("execution(* com.drarezo.util.PushUtil.register(..))")
    public void register(JoinPoint joinPoint) {
        // Registers under MucSdk.uid() with null as the second argument and the locale's string
        // form, such as en_US, taken from the first argument.
        UnifiedPush.getInstance().register(MucSdk.uid(), null, LocaleHelper.getLocale((Context) joinPoint.getArgs()[0]).toString());
    }

    @After("execution(* com.drarezo.util.PushUtil.unregister(..))")
    public void unregister(JoinPoint joinPoint) {
        UnifiedPush.getInstance().unRegister();
    }

    /**
     * As around advice that never calls proceed, it skips PushUtil.getPushToken's body and returns
     * UnifiedPush's token instead.
     */
    @Around("execution(* com.drarezo.util.PushUtil.getPushToken(..))")
    public String getPushToken(JoinPoint joinPoint) {
        return UnifiedPush.getInstance().getToken();
    }

    @After("execution(* com.drarezo.util.PushUtil.destroy(..))")
    public void destroy(JoinPoint joinPoint) {
    }
}
