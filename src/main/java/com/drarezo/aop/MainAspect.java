/*
 * Adds behaviour after login, logout and a service-chat screen's init, and moves methods marked
 * for single-thread IM transactions onto one executor. On login success it schedules a wake-up
 * broadcast to TrackReceiver when a tracking URL is set and needGpsc says yes; on logout it
 * cancels that same broadcast and clears related state. The bodies of needGpsc and loginAction run
 * only through CustomAspect's around advice, reached via the two closure classes. The static block
 * must set the join-point parts and the singleton before aspectOf can succeed.
 */
package com.drarezo.aop;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.drarezo.aop.track.TrackReceiver;
import com.drarezo.im.api.manager.SessionManager;
import com.drarezo.im.core.ImConnect;
import com.drarezo.log.MLog;
import com.drarezo.notification.V5NotificationHelper;
import com.branoro.ConnectApplication;
import com.branoro.bean.MucServerListBean;
import com.branoro.bean.SettingBean;
import com.branoro.bean.UserAppAccess;
import com.branoro.commonui.CommonApplication;
import com.branoro.map.sdk.MapSDK;
import com.branoro.utils.BuildConfigHelper;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.CountDownLatch;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.runtime.reflect.Factory;

@Aspect
public class MainAspect {
    /**
     * Keeps whatever postClinit threw, so aspectOf can report it as the cause when no instance
     * exists.
     */
    private static Throwable initFailureCause;
    public static MainAspect ajc$perSingletonInstance = null;
    private static JoinPoint.StaticPart needGpscJoinPoint = null;

    static {
        // preClinit runs first because it fills the static parts that needGpsc and loginAction
        // pass to Factory.makeJP.
        preClinit();
        try {
            postClinit();
        } catch (Throwable th) {
            initFailureCause = th;
        }
    }

    private static void preClinit() {
        Factory factory = new Factory("MainAspect.java", MainAspect.class);
        // Each static part describes the execution of a no-argument method here: needGpsc
        // returning boolean and loginAction returning void.
        needGpscJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("9", "needGpsc", "com.drarezo.aop.MainAspect", "", "", "", "boolean"), 97);
        loginActionJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("2", "loginAction", "com.drarezo.aop.MainAspect", "", "", "", "void"), 198);
    }

    private static void postClinit() {
        ajc$perSingletonInstance = new MainAspect();
    }

    /**
     * Returns the single instance made in postClinit; if creating it failed, throws
     * NoAspectBoundException carrying that failure.
     */
    public static MainAspect aspectOf() {
        MainAspect mainAspect = ajc$perSingletonInstance;
        if (mainAspect != null) {
            return mainAspect;
        }
        throw new NoAspectBoundException("com.drarezo.aop.MainAspect", initFailureCause);
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

    @Pointcut("execution(* com.drarezo.aop.AOPPoint.loginSuccess(..))")
    public void onLoginSuccess() {
    }

    @Pointcut("execution(* com.drarezo.aop.AOPPoint.loginOut(..))")
    public void onLoginOut() {
    }

    /**
     * Runs after each AOPPoint.loginSuccess; any Exception from scheduling is only logged, so the
     * login flow goes on.
     */
    @After("onLoginSuccess()")
    public void waveToLoginSuccess(JoinPoint joinPoint) {
        try {
            loginAction();
        } catch (Exception e) {
            MLog.e(e);
        }
    }

    /**
     * Runs after AOPPoint.loginOut. The intent uses the same action, class, data and request code
     * 0 as setAlarmTime, which lets cancel match that alarm.
     */
    @After("onLoginOut()")
    public void waveToLoginOut(JoinPoint joinPoint) {
        MLog.i("解除持续定位");
        MucServerListBean.clearFileServerStore();
        Intent intent = new Intent("com.drarezo.tracking");
        intent.setClass(ConnectApplication.getAppContext(), TrackReceiver.class);
        intent.setData(Uri.parse("content://tracking"));
        PendingIntent broadcast = PendingIntent.getBroadcast(ConnectApplication.getAppContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) ConnectApplication.getAppContext().getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            alarmManager.cancel(broadcast);
        }
        V5NotificationHelper.Companion.getInstance(ConnectApplication.getAppContext()).cancelAll();
        MapSDK.setRolesTag("");
    }

    /**
     * Returns true at once if the map user holds any of four roles; if that check throws, it is
     * logged and the result falls to login state plus UserAppAccess.hasGpsC().
     */
    static final boolean needGpscBody(JoinPoint joinPoint) {
        try {
            if (MapSDK.hasRole("supplier_shipper") || MapSDK.hasRole("supplier_driver") || MapSDK.hasRole("NEW_CSS_SHGCS") || MapSDK.hasRole("iRMS_064")) {
                MLog.i("needGpsc true");
                return true;
            }
        } catch (Exception e) {
            MLog.e(e);
        }
        return CommonApplication.getApp().isLogin() && UserAppAccess.hasGpsC();
    }

    /**
     * Does not call needGpscBody directly: it packs a join point into a closure, and
     * CustomAspect.needGpsc decides whether the body runs and what is returned. Any throwable
     * leaves unwrapped through rethrow.
     */
    public static boolean needGpsc() {
        try {
            JoinPoint makeJP = Factory.makeJP(needGpscJoinPoint, null, null);
            CustomAspect aspectOf = CustomAspect.aspectOf();
            Object[] objArr = {makeJP};
            return aspectOf.needGpsc(new MainAspect$AjcClosure1(objArr).linkClosureAndJoinPoint(65536));
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * The interval defaults to 600000 ms, ten minutes, and a non-numeric value throws
     * NumberFormatException. With no URL nothing is scheduled, and the current time as trigger
     * makes the first broadcast due now.
     */
    public static void localtion() {
        String trackingUrl = BuildConfigHelper.string("tracking_url");
        long intervalMs = Long.parseLong(BuildConfigHelper.string("tracking_interval", "600000"));
        MLog.i("持续定位:" + trackingUrl);
        if (!TextUtils.isEmpty(trackingUrl) && needGpsc()) {
            setAlarmTime(intervalMs, System.currentTimeMillis());
        }
    }

    /**
     * intervalMs is the interval in ms and triggerAtMs the wall-clock trigger time in ms. Any alarm
     * for the same PendingIntent is cancelled first, so repeated calls do not stack alarms.
     */
    public static void setAlarmTime(long intervalMs, long triggerAtMs) {
        Intent intent = new Intent("com.drarezo.tracking");
        intent.setClass(ConnectApplication.getAppContext(), TrackReceiver.class);
        intent.setData(Uri.parse("content://tracking"));
        PendingIntent broadcast = PendingIntent.getBroadcast(ConnectApplication.getAppContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) ConnectApplication.getAppContext().getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            alarmManager.cancel(broadcast);
        }
        // Checked again because this public method can be called without localtion's checks; if
        // either fails, the cancel above leaves no alarm.
        if (CommonApplication.getApp().isLogin() && needGpsc()) {
            if (alarmManager != null) {
                MLog.i("start alarm repeating");
                // From API 19 on, the alarm fires once at the exact time, and from API 23 on even
                // while idle; only the branch for older versions repeats.
                if (Build.VERSION.SDK_INT >= 23) {
                    alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAtMs, broadcast);
                } else if (Build.VERSION.SDK_INT >= 19) {
                    alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerAtMs, broadcast);
                } else {
                    // The first trigger is triggerAtMs - intervalMs. With triggerAtMs = now and
                    // intervalMs = 600000 it lies ten minutes in the past, so it is already due,
                    // and repeats follow every intervalMs ms.
                    alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, triggerAtMs - intervalMs, intervalMs, broadcast);
                }
            }
        }
    }

    @After("execution(*  com.branoro.ConnectApplication.onCreate(..))")
    public void afterOnCreate(JoinPoint joinPoint) {
    }

    /**
     * Runs each method annotated with IMTransactionSingleThread on ImConnect's transaction
     * executor and blocks the caller until it ends, then returns its value or rethrows what it
     * threw. The one-element arrays carry the outcome out of the Runnable, and the latch makes
     * those writes visible after await.
     */
    @Around("execution(@com.drarezo.im.utils.IMTransactionSingleThread * *(..))")
    public Object weaveIMTransactionSingleThread(final ProceedingJoinPoint proceedingJoinPoint) throws Throwable {
        final Object[] result = new Object[1];
        final Throwable[] error = new Throwable[1];
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        ImConnect.getTransactionExecutor().execute(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                try {
                    result[0] = proceedingJoinPoint.proceed();
                } catch (Throwable th) {
                    error[0] = th;
                }
                // Counted down after either outcome, so the waiting caller is released even when
                // proceed throws.
                countDownLatch.countDown();
            }
        });
        try {
            // An interrupt ends the wait early. The interrupt flag is restored and the
            // InterruptedException is rethrown to the caller.
            countDownLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
            throw e;
        }
        if (error[0] == null) {
            return result[0];
        }
        throw error[0];
    }

    @After("execution(* com.branoro.serviceno.ServiceChatActivity.init(..))")
    public void refreshSNAidUnread(JoinPoint joinPoint) {
        // The sid extra defaults to 0 when absent, which the check skips; only positive ids that
        // SettingBean lists trigger the refresh.
        int sid = ((Activity) joinPoint.getTarget()).getIntent().getIntExtra("sid", 0);
        if (sid > 0 && SettingBean.getInstance().inSNAid(Integer.valueOf(sid))) {
            // The refresh runs on the io scheduler, and nothing reads its result.
            Observable.fromCallable(SessionManager.get().refreshAidUnreadCount(2, true)).subscribeOn(Schedulers.io()).subscribe();
        }
    }

    // Set in preClinit(), which runs from the static block above.
    private static JoinPoint.StaticPart loginActionJoinPoint;

    /**
     * Like needGpsc, hands this instance and a join point to CustomAspect.loginAction, whose
     * advice decides whether loginActionBody and so localtion run.
     */
    private void loginAction() {
        try {
            JoinPoint makeJP = Factory.makeJP(loginActionJoinPoint, this, this);
            CustomAspect aspectOf = CustomAspect.aspectOf();
            Object[] objArr = {this, makeJP};
            aspectOf.loginAction(new MainAspect$AjcClosure3(objArr).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    static final void loginActionBody(MainAspect mainAspect, JoinPoint joinPoint) {
        localtion();
    }

    /**
     * Throws the throwable unchanged; the unchecked generic cast lets checked exceptions pass
     * without wrapping, and the return type only lets callers write throw rethrow(th).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
