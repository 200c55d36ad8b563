package com.drarezo.start.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure for the goTo call in onViewCreated. Running it calls goTo.
 */
public class SplashFragment$AjcClosure1 extends AroundClosure {
    public SplashFragment$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // State holds the fragment, the call target and the join point, matching onViewCreated.
        SplashFragment.goTo_aroundBody0((SplashFragment) state[0], (SplashFragment) state[1], (JoinPoint) state[2]);
        return null;
    }
}
