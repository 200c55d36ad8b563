/*
 * AroundClosure for the advised execution of gotoMainActivity(): run ignores its argument and
 * calls gotoMainActivity_aroundBody6 with state[0] as fragment and state[1] as join point.
 */
package com.drarezo.start.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SplashFragment$AjcClosure7 extends AroundClosure {
    public SplashFragment$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SplashFragment.gotoMainActivity_aroundBody6((SplashFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
