/*
 * Changes how live room activities decide whether to show a wares entry and what their wares-list
 * click does. Both room classes read the IS_LIVEWARES boolean and the LIVEWARES_URL string from
 * the intent that started them. The around advice combines that flag with the room's own
 * isLiveWares, and it opens the URL in a web page before the room's own click body runs. After
 * ConnectApplication.initTools a line is logged.
 */
package com.drarezo.aop;

import android.app.Activity;
import android.text.TextUtils;

import com.branoro.commonui.type.From;
import com.branoro.commonui.util.WebHelper;
import com.drarezo.log.MLog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.runtime.internal.Conversions;

/**
 * Live room advice: a room's wares (shop) entry follows the IS_LIVEWARES/LIVEWARES_URL extras the
 * live plugin passes, and the tools process's live set-up is logged.
 */
@Aspect
public class LiveAspect {

    private static final String IS_LIVEWARES = "IS_LIVEWARES";
    private static final String LIVEWARES_URL = "LIVEWARES_URL";
    private static Throwable initFailureCause;
    public static LiveAspect ajc$perSingletonInstance = null;

    static {
        try {
            ajc$perSingletonInstance = new LiveAspect();
        } catch (Throwable th) {
            initFailureCause = th;
        }
    }

    public static LiveAspect aspectOf() {
        LiveAspect aspect = ajc$perSingletonInstance;
        if (aspect != null) {
            return aspect;
        }
        throw new NoAspectBoundException("com.drarezo.aop.LiveAspect", initFailureCause);
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

    @After("execution(* com.branoro.ConnectApplication.initTools(..))")
    public void init(JoinPoint joinPoint) {
        MLog.i("LiveAspect", "live rooms ready in the tools process");
    }

    /**
     * A room shows its wares entry only when the live plugin opened it with IS_LIVEWARES (and the
     * room's own body agrees).
     */
    @Around("execution(* com.branoro.liteavlib.LiveAVActivity.isLiveWares(..))")
    public boolean isLiveWares(ProceedingJoinPoint joinPoint) {
        // With ||, a true extra returns true without running the room's own isLiveWares; only when
        // the extra is false does the original method decide.
        return hasWares(joinPoint) || Conversions.booleanValue(proceed(joinPoint));
    }

    /** The wares list is the LIVEWARES_URL page the live plugin passed, opened in the web page. */
    @Around("execution(* com.branoro.liteavlib.LiveAVActivity.clickWaresList(..))")
    public Object clickWaresList(ProceedingJoinPoint joinPoint) {
        // The web page is started first, and then the room's own body still runs.
        openWares(joinPoint);
        return proceed(joinPoint);
    }

    @Around("execution(* com.branoro.liteavlib.ExLiveAVActivity.isLiveWares(..))")
    public boolean isExLiveWares(ProceedingJoinPoint joinPoint) {
        // With &&, a false extra returns false and skips the room's own method, so both must be
        // true: an extra of true with a body of false gives false.
        return hasWares(joinPoint) && Conversions.booleanValue(proceed(joinPoint));
    }

    @Around("execution(* com.branoro.liteavlib.ExLiveAVActivity.clickWaresList(..))")
    public Object clickExWaresList(ProceedingJoinPoint joinPoint) {
        openWares(joinPoint);
        return proceed(joinPoint);
    }

    private static boolean hasWares(JoinPoint joinPoint) {
        // The advised object is cast to Activity to read its intent, and an absent extra counts as
        // false.
        Activity activity = (Activity) joinPoint.getThis();
        return activity.getIntent().getBooleanExtra(IS_LIVEWARES, false);
    }

    private static void openWares(JoinPoint joinPoint) {
        Activity activity = (Activity) joinPoint.getThis();
        String url = activity.getIntent().getStringExtra(LIVEWARES_URL);
        // A missing or empty URL opens nothing, and the room's own click body still runs.
        if (!TextUtils.isEmpty(url)) {
            WebHelper.intent(activity).url(url).from(From.WEB).start();
        }
    }

    private static Object proceed(ProceedingJoinPoint joinPoint) {
        // Returns the original body's result, and its exceptions pass through unchanged by way of
        // sneakyThrow.
        try {
            return joinPoint.proceed();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
