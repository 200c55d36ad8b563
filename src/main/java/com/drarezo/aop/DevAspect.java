/*
 * Logs at debug level the short signature of every afterViews method, in any class, once that
 * method finishes. The single instance is created at class load and handed out by aspectOf.
 */
package com.drarezo.aop;

import com.drarezo.log.MLog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;

/**
 * Developer tracing: logs each page whose views have been set up.
 */
@Aspect
public class DevAspect {

    private static Throwable initFailureCause;
    /**
     * Stays null when construction failed; hasAspect reports that case and aspectOf throws.
     */
    public static DevAspect ajc$perSingletonInstance = null;

    static {
        try {
            ajc$perSingletonInstance = new DevAspect();
        } catch (Throwable th) {
            initFailureCause = th;
        }
    }

    public static DevAspect aspectOf() {
        DevAspect aspect = ajc$perSingletonInstance;
        if (aspect != null) {
            return aspect;
        }
        throw new NoAspectBoundException("com.drarezo.aop.DevAspect", initFailureCause);
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

    /**
     * After advice runs whether the method returns normally or throws.
     */
    @After("execution(* *.afterViews(..))")
    public void afterAfterViews(JoinPoint joinPoint) {
        MLog.d("DevAspect", "views ready: %s", joinPoint.getSignature().toShortString());
    }
}
