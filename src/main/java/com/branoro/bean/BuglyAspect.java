/*
 * Hooks into the application's crash-handler setup: once ConnectApplication.setCrashHandler has
 * run, the advice installs a BuglyCrashReport into CrashReporter. A single instance of the aspect
 * serves every advice call and is reached through aspectOf.
 */
package com.branoro.bean;

import com.drarezo.util.CrashReporter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;

/**
 * After the application has set its crash handler, makes Bugly the app's crash reporter; the
 * application starts it with CrashReporter.init.
 */
@Aspect
public class BuglyAspect {
    /**
     * Kept so that aspectOf can report why the single instance could not be created.
     */
    private static Throwable initFailureCause;
    public static BuglyAspect ajc$perSingletonInstance = null;

    static {
        try {
            ajc$perSingletonInstance = new BuglyAspect();
        } catch (Throwable th) {
            initFailureCause = th;
        }
    }

    /**
     * Returns the instance made in the static block; if that construction threw, it throws
     * NoAspectBoundException carrying the saved cause.
     */
    public static BuglyAspect aspectOf() {
        BuglyAspect aspect = ajc$perSingletonInstance;
        if (aspect != null) {
            return aspect;
        }
        throw new NoAspectBoundException("com.branoro.bean.BuglyAspect", initFailureCause);
    }

    @After("execution(* com.branoro.ConnectApplication.setCrashHandler(..))")
    public void init(JoinPoint joinPoint) {
        CrashReporter.setCrashReport(new BuglyCrashReport());
    }
}
