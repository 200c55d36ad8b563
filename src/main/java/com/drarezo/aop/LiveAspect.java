package com.drarezo.aop;

import com.drarezo.log.MLog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.runtime.internal.Conversions;

/**
 * Live room advice: the wares (shop) list of a live room runs the room's own code, and the tools
 * process's live set-up is logged.
 */
@Aspect
public class LiveAspect {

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

    @Around("execution(* com.branoro.liteavlib.LiveAVActivity.isLiveWares(..))")
    public boolean isLiveWares(ProceedingJoinPoint joinPoint) {
        return Conversions.booleanValue(proceed(joinPoint));
    }

    @Around("execution(* com.branoro.liteavlib.LiveAVActivity.clickWaresList(..))")
    public Object clickWaresList(ProceedingJoinPoint joinPoint) {
        return proceed(joinPoint);
    }

    @Around("execution(* com.branoro.liteavlib.ExLiveAVActivity.isLiveWares(..))")
    public boolean isExLiveWares(ProceedingJoinPoint joinPoint) {
        return Conversions.booleanValue(proceed(joinPoint));
    }

    @Around("execution(* com.branoro.liteavlib.ExLiveAVActivity.clickWaresList(..))")
    public Object clickExWaresList(ProceedingJoinPoint joinPoint) {
        return proceed(joinPoint);
    }

    private static Object proceed(ProceedingJoinPoint joinPoint) {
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
