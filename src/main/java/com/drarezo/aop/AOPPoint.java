/*
 * Gives the app fixed static entry points for login, logout, user-info arrival and main-page
 * display. Login and logout each log a line, then build an AspectJ join point from a static part
 * prepared once at class load and hand it to MainAspect's advice. The other two methods only write
 * a log line.
 */
package com.drarezo.aop;

import android.app.Activity;

import com.drarezo.log.MLog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Points in the app's life that aspects attach to: login success and logout (MainAspect's
 * advice, woven here by hand), the user info arriving, and the main page showing.
 */
public final class AOPPoint {
    private static final String TAG = "AOPPoint";
    /**
     * Built once in the static block and shared by every loginSuccess call; only the join point
     * that wraps it is new each time.
     */
    private static JoinPoint.StaticPart loginSuccessPart;
    private static JoinPoint.StaticPart loginOutPart;

    static {
        Factory factory = new Factory("AOPPoint.java", AOPPoint.class);
        loginSuccessPart = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("9", "loginSuccess", "com.drarezo.aop.AOPPoint", "", "", "", "void"), 25);
        loginOutPart = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("9", "loginOut", "com.drarezo.aop.AOPPoint", "", "", "", "void"), 33);
    }

    private AOPPoint() {
    }

    public static void loginSuccess() {
        // There is no this, target or argument array, because the method is static and takes no
        // parameters.
        JoinPoint joinPoint = Factory.makeJP(loginSuccessPart, null, null);
        MLog.i(TAG, "login success");
        // The advice runs after the log line, on the caller's thread.
        MainAspect.aspectOf().waveToLoginSuccess(joinPoint);
    }

    public static void loginOut() {
        JoinPoint joinPoint = Factory.makeJP(loginOutPart, null, null);
        MLog.i(TAG, "logout");
        MainAspect.aspectOf().waveToLoginOut(joinPoint);
    }

    public static void getUserInfoSuccess(AOPUserInfo userInfo) {
        // userInfo must not be null, because its uid is read for the log.
        MLog.i(TAG, "user info of %s", userInfo.uid);
    }

    public static void showInMain(Activity activity) {
        MLog.i(TAG, "main page shown: %s", activity.getClass().getSimpleName());
    }
}
