package com.drarezo.start.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PatternLockTipFragment$GoToMainClosure extends AroundClosure {
    public PatternLockTipFragment$GoToMainClosure(Object[] args) {
        super(args);
    }

    /**
     * Runs doGoToMain with the fragment and join point stored in state[0] and state[1].
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        PatternLockTipFragment.doGoToMain((PatternLockTipFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
