/*
 * Holds one shared instance of the aspect, created when the class loads, plus an around advice for
 * the routing methods. If building the instance throws, the cause is kept, and aspectOf reports it
 * through NoAspectBoundException instead of returning null. hasAspect lets a caller check first.
 */
package com.drarezo.start.bean;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

/**
 * Wraps the splash and guide routing (SplashFragment.goTo, GuidePageActivity.handleRoute, woven
 * by hand). The advice always lets the routing run.
 */
@Aspect
public class PwCompat4Aspect {
    private static Throwable initFailureCause;
    public static PwCompat4Aspect ajc$perSingletonInstance = null;

    static {
        try {
            ajc$perSingletonInstance = new PwCompat4Aspect();
        } catch (Throwable th) {
            initFailureCause = th;
        }
    }

    public static PwCompat4Aspect aspectOf() {
        // Reads the shared instance once, so the null check and the return use the same value.
        PwCompat4Aspect aspect = ajc$perSingletonInstance;
        if (aspect != null) {
            return aspect;
        }
        throw new NoAspectBoundException("com.drarezo.start.bean.PwCompat4Aspect", initFailureCause);
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

    /**
     * Matches goTo both where it is called and where it runs, but matches handleRoute only at its
     * call sites.
     */
    @Around("call(* com.drarezo.start.fragment.SplashFragment.goTo()) || execution(* com.drarezo.start.fragment.SplashFragment.goTo())"
            + " || call(* com.drarezo.start.activity.GuidePageActivity.handleRoute())")
    public Object handlerPwCompat(ProceedingJoinPoint joinPoint) {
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
