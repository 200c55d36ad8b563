/*
 * Packages the name, bundle and join point of a report call so that running the closure calls
 * TraceReport.reportBody with them.
 */
package com.drarezo.datatrace;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// report 的环绕闭包，执行原方法体
public class ReportClosure extends AroundClosure {

    public ReportClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] objects) {
        // The state order is set by TraceReport.report (name, bundle, join point); any other order
        // breaks these casts. Always returns null.
        TraceReport.reportBody((String) this.state[0], (Bundle) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
