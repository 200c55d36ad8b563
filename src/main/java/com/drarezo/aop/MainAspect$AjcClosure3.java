/*
 * Wraps MainAspect's loginAction body so CustomAspect's around advice can run it when it chooses.
 */
package com.drarezo.aop;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MainAspect$AjcClosure3 extends AroundClosure {
    public MainAspect$AjcClosure3(Object[] objArr) {
        super(objArr);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] objArr) {
        // state[0] is the aspect and state[1] the join point, matching the array built in
        // loginAction; the body returns nothing.
        MainAspect.loginActionBody((MainAspect) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
