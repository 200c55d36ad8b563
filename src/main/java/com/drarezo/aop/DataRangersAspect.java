/*
 * Logs usage events and then lets each TraceReport.report call run unchanged. The single aspect
 * instance is made at class load. init runs before ConnectApplication.setCrashHandler and sets
 * started; from then on the around advice on report logs the event name and its Bundle. proceed
 * always runs the original body and rethrows whatever it throws without wrapping.
 */
package com.drarezo.aop;

import android.os.Bundle;

import com.drarezo.log.MLog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;

/**
 * Usage events (TraceReport.report). No analytics service is built in: once started with the
 * application, each event is written to the log, then the report body runs.
 */
@Aspect
public class DataRangersAspect {
    private static final String TAG = "DataRangers";
    /**
     * False until init runs; events reported before then are not logged but still proceed.
     */
    private boolean started;

    private static Throwable initFailureCause;
    public static DataRangersAspect ajc$perSingletonInstance = null;

    static {
        try {
            ajc$perSingletonInstance = new DataRangersAspect();
        } catch (Throwable th) {
            // Kept so that aspectOf can report why the instance is missing.
            initFailureCause = th;
        }
    }

    public static DataRangersAspect aspectOf() {
        DataRangersAspect aspect = ajc$perSingletonInstance;
        if (aspect != null) {
            return aspect;
        }
        // Reached only when construction failed, and the stored cause travels with the exception.
        throw new NoAspectBoundException("com.drarezo.aop.DataRangersAspect", initFailureCause);
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

    @Before("execution(* com.branoro.ConnectApplication.setCrashHandler(..))")
    public void init(JoinPoint joinPoint) {
        started = true;
        MLog.i(TAG, "event reporting started for %s", joinPoint.getThis());
    }

    @Around("execution(* com.drarezo.datatrace.TraceReport.report(..))")
    public Object report(ProceedingJoinPoint joinPoint) {
        if (started) {
            Object[] args = joinPoint.getArgs();
            // Expects report's second argument to be a Bundle; args[0] is logged as the event.
            Bundle bundle = (Bundle) args[1];
            MLog.i(TAG, "event %s %s", args[0], bundle);
        }
        // Runs whether or not started is set, so logging never changes the result.
        return proceed(joinPoint);
    }

    private static Object proceed(ProceedingJoinPoint joinPoint) {
        try {
            return joinPoint.proceed();
        } catch (Throwable throwable) {
            // The throw is written at the call site so the compiler sees the branch end;
            // sneakyThrow itself never returns.
            throw sneakyThrow(throwable);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException, so a checked Throwable passes through with no throws
        // clause and no wrapper.
        throw (T) thrown;
    }
}
