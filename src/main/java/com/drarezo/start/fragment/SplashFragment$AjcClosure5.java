/*
 * AroundClosure for the advised execution of goTo(): run ignores its argument and calls
 * goTo_aroundBody4 with the fragment and join point kept in state.
 */
package com.drarezo.start.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SplashFragment$AjcClosure5 extends AroundClosure {
    public SplashFragment$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SplashFragment.goTo_aroundBody4((SplashFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
