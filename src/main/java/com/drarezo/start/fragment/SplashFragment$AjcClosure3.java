package com.drarezo.start.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure for the password-compatibility advice on goTo execution. Running it performs the
 * routing in goTo_aroundBody2.
 */
public class SplashFragment$AjcClosure3 extends AroundClosure {
    public SplashFragment$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // State holds the fragment at 0 and the join point at 1, matching goTo_aroundBody4.
        SplashFragment.goTo_aroundBody2((SplashFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
