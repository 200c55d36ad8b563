/*
 * Routes report(name, bundle) through the around advice in DataRangersAspect. report builds a join
 * point, packs the arguments into a ReportClosure and hands it to the aspect, which may run the
 * closure to reach the empty reportBody. The static initializer builds the static part first, so
 * it exists before any report call.
 */
package com.drarezo.datatrace;

import android.os.Bundle;

import com.drarezo.aop.DataRangersAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class TraceReport {

    // AspectJ 代码
    private static JoinPoint.StaticPart reportJoinPoint;

    static {
        initJoinPoints();
    }

    // 初始化 AspectJ 连接点
    private static void initJoinPoints() {
        Factory factory = new Factory("TraceReport.java", TraceReport.class);
        reportJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("9", "report", "com.drarezo.datatrace.TraceReport", "java.lang.String:android.os.Bundle", "name:bundle", "", "void"), 12);
    }

    public static void report(String name, Bundle bundle) {
        // 交给 DataRangersAspect 的环绕通知处理
        JoinPoint joinPoint = Factory.makeJP(reportJoinPoint, null, null, name, bundle);
        DataRangersAspect.aspectOf().report(new ReportClosure(new Object[]{name, bundle, joinPoint}).linkClosureAndJoinPoint(65536));
    }

    // 原方法体，切面 proceed 时由闭包调用
    static final void reportBody(String name, Bundle bundle, JoinPoint joinPoint) {

    }
}
