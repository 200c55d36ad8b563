/*
 * Wraps MainAspect's needGpsc body so CustomAspect's around advice can run it when it chooses.
 */
package com.drarezo.aop;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class MainAspect$AjcClosure1 extends AroundClosure {
    public MainAspect$AjcClosure1(Object[] objArr) {
        super(objArr);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] objArr) {
        // state[0] holds the join point, and the boolean result is boxed because run returns an
        // Object.
        return Conversions.booleanObject(MainAspect.needGpscBody((JoinPoint) this.state[0]));
    }
}
