/*
 * Each public method builds a join point that carries the given context and passes it to the
 * matching PushAspect advice method; PushUtil does nothing else, so the behavior lives in the
 * aspect. The static parts are created once when the class loads and are reused on every call.
 * getPushToken returns whatever its advice returns.
 */
package com.drarezo.util;

import android.content.Context;

import com.drarezo.aop.PushAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Push registration. What each call does is PushAspect's advice, woven here by hand: it runs
 * after init/register/unregister/destroy, and in place of getPushToken.
 */
public final class PushUtil {
    /**
     * Holds one static join point description per public method, each built once in the static
     * block below.
     */
    private static JoinPoint.StaticPart initPart;
    private static JoinPoint.StaticPart registerPart;
    private static JoinPoint.StaticPart unregisterPart;
    private static JoinPoint.StaticPart getPushTokenPart;
    private static JoinPoint.StaticPart destroyPart;

    static {
        // The factory's file name and class tie the signatures built below to PushUtil.
        Factory factory = new Factory("PushUtil.java", PushUtil.class);
        // Each signature names the method, its declaring class, its parameter type and name, and
        // its return type. Advice that inspects the join point's signature therefore sees the
        // method it stands for.
        initPart = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("9", "init", "com.drarezo.util.PushUtil", "android.content.Context", "context", "", "void"), 20);
        registerPart = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("9", "register", "com.drarezo.util.PushUtil", "android.content.Context", "context", "", "void"), 24);
        unregisterPart = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("9", "unregister", "com.drarezo.util.PushUtil", "android.content.Context", "context", "", "void"), 28);
        getPushTokenPart = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("9", "getPushToken", "com.drarezo.util.PushUtil", "android.content.Context", "context", "", "java.lang.String"), 32);
        destroyPart = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("9", "destroy", "com.drarezo.util.PushUtil", "android.content.Context", "context", "", "void"), 36);
    }

    private PushUtil() {
    }

    public static void init(Context context) {
        // The this and target are null because the method is static; the context is the single
        // argument the advice can read from the join point.
        PushAspect.aspectOf().init(Factory.makeJP(initPart, null, null, context));
    }

    public static void register(Context context) {
        PushAspect.aspectOf().register(Factory.makeJP(registerPart, null, null, context));
    }

    public static void unregister(Context context) {
        PushAspect.aspectOf().unregister(Factory.makeJP(unregisterPart, null, null, context));
    }

    public static String getPushToken(Context context) {
        // The token comes only from the advice's return value.
        return PushAspect.aspectOf().getPushToken(Factory.makeJP(getPushTokenPart, null, null, context));
    }

    public static void destroy(Context context) {
        PushAspect.aspectOf().destroy(Factory.makeJP(destroyPart, null, null, context));
    }
}
